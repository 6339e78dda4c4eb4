/*
 * Stand-in for the maker's framework (org.alqframework), which is not served:
 * the JSON answer of the add and delete handlers.
 */
package org.alqframework.webmvc.springmvc;

public class Result {

	private final boolean success;

	private final String message;

	public Result(boolean success, String message) {
		this.success = success;
		this.message = message;
	}

	public boolean isSuccess() {
		return success;
	}

	public String getMessage() {
		return message;
	}
}
