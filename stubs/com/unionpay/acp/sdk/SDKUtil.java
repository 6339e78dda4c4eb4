/*
 * Stand-in for the UnionPay ACP SDK (billing, not served). The signature of a notification
 * can't be checked here, so validate refuses every notification unless a test's own call
 * to setValid(true) lets it through.
 */
package com.unionpay.acp.sdk;

import java.util.Map;

public class SDKUtil {

	private static volatile boolean valid;

	/** For tests only. */
	public static void setValid(boolean value) {
		valid = value;
	}

	public static boolean validate(Map<String, String> resData, String encoding) {
		return valid && resData != null;
	}
}
