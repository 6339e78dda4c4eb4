/*
 * Stand-in for the UnionPay ACP SDK (billing, not served): its log calls.
 */
package com.unionpay.acp.sdk;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LogUtil {

	private static final Logger logger = LoggerFactory.getLogger("ACP_SDK_LOG");

	public static void writeLog(String message) {
		logger.info(message);
	}

	public static void printRequestLog(Map<String, String> reqParam) {
		logger.info("报文参数: {}", reqParam);
	}
}
