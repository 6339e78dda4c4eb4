/*
 * Stand-in for the maker's framework (org.alqframework), which is not served:
 * the base of the project's services.
 */
package org.alqframework.orm;

public interface BaseService<T> {

	T saveAndModify(T t);

	boolean delete(Long id);

	T get(Long id);
}
