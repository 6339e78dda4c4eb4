/*
 * Helper that copies a servlet request's non-blank parameters into a flat map.
 */
package com.tortevex.utils.unionpay;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;

public class UnionPayUtils {

	/**
	 * 获取请求中的全部参数，空值不取
	 */
	public static Map<String, String> getAllRequestParam(HttpServletRequest request) {
		Map<String, String> params = new HashMap<String, String>();
		Enumeration<String> names = request.getParameterNames();
		while (names.hasMoreElements()) {
			String name = names.nextElement();
			// getParameter gives only the first value of a repeated parameter, so later values are
			// dropped.
			String value = request.getParameter(name);
			// Null, empty and whitespace-only values are left out, so an empty field looks the
			// same to callers as an absent one.
			if (StringUtils.isNotBlank(value)) {
				params.put(name, value);
			}
		}
		return params;
	}
}
