/*
 * Stand-in for the maker's Allinpay notification controller (billing, not served); see PayNotification.
 */
package org.alqframework.pay.aipg.controller;

import javax.servlet.http.HttpServletRequest;

import org.alqframework.pay.PayNotification;

public abstract class AbsractPcAipgOrderPayController extends PayNotification {

	public abstract String paySuccess(HttpServletRequest request);

	protected String payback(HttpServletRequest request) {
		return answer(request.getParameter("orderNo"), request.getParameter("payAmount"));
	}
}
