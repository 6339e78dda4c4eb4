/*
 * Stand-in for the maker's framework (org.alqframework), which is not served.
 */
package org.alqframework.collection;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionUtils {

	public static <T> List<T> toList(Iterable<T> iterable) {
		List<T> list = new ArrayList<T>();
		iterable.forEach(list::add);
		return list;
	}
}
