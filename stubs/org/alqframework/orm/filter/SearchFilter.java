/*
 * Stand-in for the maker's framework (org.alqframework), which is not served:
 * a search condition parsed from a request key "OP_path" (EQ, NQ, LIKE).
 */
package org.alqframework.orm.filter;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class SearchFilter {

	public enum Operator {
		EQ, NQ, LIKE
	}

	public final String fieldName;
	public final Object value;
	public final Operator operator;

	public SearchFilter(String fieldName, Operator operator, Object value) {
		this.fieldName = fieldName;
		this.value = value;
		this.operator = operator;
	}

	/** Keys are "OP_path", such as "EQ_constantType.id"; blank values are skipped. */
	public static Map<String, SearchFilter> parse(Map<String, Object> searchParams) {
		Map<String, SearchFilter> filters = new HashMap<String, SearchFilter>();
		for (Map.Entry<String, Object> entry : searchParams.entrySet()) {
			Object value = entry.getValue();
			if (value == null || StringUtils.isBlank(value.toString())) {
				continue;
			}
			String[] names = StringUtils.split(entry.getKey(), "_", 2);
			if (names.length != 2) {
				throw new IllegalArgumentException(entry.getKey() + " is not a valid search filter name");
			}
			filters.put(entry.getKey(), new SearchFilter(names[1], Operator.valueOf(names[0]), value));
		}
		return filters;
	}
}
