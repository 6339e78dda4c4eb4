/*
 * Stand-in for the maker's framework (org.alqframework), which is not served:
 * one property of each element of a collection.
 */
package org.alqframework.convert;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.springframework.beans.PropertyAccessorFactory;

public class ConvertUtils {

	@SuppressWarnings("unchecked")
	public static <T> List<T> convertElementPropertyToList(Collection<?> collection, String propertyName) {
		List<T> list = new ArrayList<T>();
		for (Object element : collection) {
			list.add((T) PropertyAccessorFactory.forBeanPropertyAccess(element).getPropertyValue(propertyName));
		}
		return list;
	}
}
