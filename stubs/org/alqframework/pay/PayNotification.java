/*
 * Stand-in for the maker's payment framework (org.alqframework.pay), a billing service
 * that is not served. A gateway's signature can't be checked here, so every notification
 * is answered unpaid ("fail"). Only a test's own call to setPaid(true) lets it through,
 * and then the controller's sumitOrder decides between "success" and "fail".
 */
package org.alqframework.pay;

import org.apache.commons.lang3.StringUtils;

public abstract class PayNotification {

	private static volatile boolean paid;

	/** Marks notifications as paid; for tests only. */
	public static void setPaid(boolean value) {
		paid = value;
	}

	public abstract boolean sumitOrder(String preOrderNum, Double orderPrice);

	protected String answer(String orderNum, String amount) {
		if (!paid || StringUtils.isAnyBlank(orderNum, amount)) {
			return "fail";
		}
		return sumitOrder(orderNum, Double.valueOf(amount)) ? "success" : "fail";
	}
}
