/*
 * Stand-in for the maker's framework (org.alqframework), which is not served:
 * request parameters by prefix.
 */
package org.alqframework.webmvc.servlet;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletRequest;

public class ServletUtils {

	/** The parameters whose names start with prefix, the prefix cut off. */
	public static Map<String, Object> getParametersStartingWith(ServletRequest request, String prefix) {
		Map<String, Object> params = new HashMap<String, Object>();
		Enumeration<String> names = request.getParameterNames();
		while (names.hasMoreElements()) {
			String name = names.nextElement();
			if (name.startsWith(prefix)) {
				params.put(name.substring(prefix.length()), request.getParameter(name));
			}
		}
		return params;
	}
}
