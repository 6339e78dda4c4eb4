/*
 * Stand-in for the maker's framework (org.alqframework), which is not served:
 * the base repository of the project's DAOs.
 */
package org.alqframework.orm.hibernate;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.repository.NoRepositoryBean;

@NoRepositoryBean
public interface BaseDao<T> extends JpaRepository<T, Long>, JpaSpecificationExecutor<T> {
}
