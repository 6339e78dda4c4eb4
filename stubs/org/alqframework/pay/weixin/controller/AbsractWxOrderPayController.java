/*
 * Stand-in for the maker's WeChat Pay notification controller (billing, not served); see PayNotification.
 * WeChat posts its notification as XML.
 */
package org.alqframework.pay.weixin.controller;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.alqframework.pay.PayNotification;
import org.apache.commons.io.IOUtils;

public abstract class AbsractWxOrderPayController extends PayNotification {

	protected String payback(HttpServletRequest req, HttpServletResponse resp, String apiKey) {
		try {
			String xml = IOUtils.toString(req.getInputStream(), "UTF-8");
			return answer(element(xml, "out_trade_no"), element(xml, "total_fee"));
		} catch (IOException e) {
			return "fail";
		}
	}

	private static String element(String xml, String name) {
		Matcher matcher = Pattern.compile("<" + name + ">(?:<!\\[CDATA\\[)?(.*?)(?:\\]\\]>)?</" + name + ">").matcher(xml);
		return matcher.find() ? matcher.group(1) : null;
	}
}
