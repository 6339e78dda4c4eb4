/*
 * Stand-in for the maker's framework (org.alqframework), which is not served:
 * answers of the handlers and the current request.
 */
package org.alqframework.webmvc.springmvc;

import javax.servlet.http.HttpServletRequest;

import org.springframework.validation.BindingResult;
import org.springframework.validation.FieldError;
import org.springframework.validation.ObjectError;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public class SpringMVCUtils {

	public static Result returnSuccess(String message) {
		return new Result(true, message);
	}

	public static Result returnError(String message) {
		return new Result(false, message);
	}

	/** The first error of the binding, with the field it belongs to. */
	public static Result returnError(BindingResult bindingResult) {
		ObjectError error = bindingResult.getAllErrors().get(0);
		String field = error instanceof FieldError ? ((FieldError) error).getField() + " " : "";
		return returnError(field + error.getDefaultMessage());
	}

	public static HttpServletRequest getRequest() {
		return ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes()).getRequest();
	}
}
