/*
 * Stand-in for the maker's framework (org.alqframework), which is not served:
 * turns a Spring Data page into a datagrid result.
 */
package org.alqframework.easyui;

import java.util.List;

import org.springframework.data.domain.Page;

public class EasyUtils {

	public static <T> EasyuiResult<List<T>> returnPage(Class<T> clazz, Page<T> page) {
		return new EasyuiResult<List<T>>(page.getTotalElements(), page.getContent());
	}
}
