/*
 * Stand-in for the maker's Alipay notification controller (billing, not served); see PayNotification.
 */
package org.alqframework.pay.alipay.v48.controller;

import javax.servlet.http.HttpServletRequest;

import org.alqframework.pay.PayNotification;

public abstract class AbsractMobileAliPayOrderPayController extends PayNotification {

	public abstract String paySuccess(HttpServletRequest request);

	protected String payback(HttpServletRequest request) {
		return answer(request.getParameter("out_trade_no"), request.getParameter("total_fee"));
	}
}
