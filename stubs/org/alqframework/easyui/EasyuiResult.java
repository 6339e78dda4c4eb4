/*
 * Stand-in for the maker's framework (org.alqframework), which is not served:
 * a page of rows for EasyUI's datagrid, {"total":…,"rows":…}.
 */
package org.alqframework.easyui;

import com.fasterxml.jackson.annotation.JsonProperty;

public class EasyuiResult<T> {

	private long total;

	private T t;

	public EasyuiResult(long total, T t) {
		this.total = total;
		this.t = t;
	}

	public long getTotal() {
		return total;
	}

	@JsonProperty("rows")
	public T getT() {
		return t;
	}
}
