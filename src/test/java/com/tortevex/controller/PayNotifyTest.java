/*
 * Checks the payment notification endpoints, which are posted without login, against static
 * switches the test sets on PayNotification and SDKUtil. unpaid resets both switches after each
 * test so no state leaks into other tests. Through MockMvc the order lookup does not accept P100,
 * so every endpoint answers fail whether paid is false or true. A controller subclass whose
 * sumitOrder accepts P100 at 9.9 shows that success comes only when paid is also true.
 */
package com.tortevex.controller;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.tortevex.WebTestSupport;
import com.tortevex.controller.view.alipay.web.PcAliPayOrderPayController;
import com.unionpay.acp.sdk.SDKUtil;

import org.alqframework.pay.PayNotification;
import org.junit.After;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class PayNotifyTest extends WebTestSupport {

	@After
	public void unpaid() {
		PayNotification.setPaid(false);
		SDKUtil.setValid(false);
	}

	@Test
	public void gatewayNotificationsAreAnsweredWithoutLoginAndFailUntilPaid() throws Exception {
		String[][] notifications = { { "/view/web/webalipay/webalipay-notify", "out_trade_no", "total_fee" },
				{ "/view/mobile/mobilealipay/mobilealipay-notify", "out_trade_no", "total_fee" },
				{ "/view/web/webaipg/aippg_receive_url", "orderNo", "payAmount" } };
		for (boolean paid : new boolean[] { false, true }) {
			PayNotification.setPaid(paid);
			for (String[] notification : notifications) {
				// Each row gives the url and the parameter names that endpoint uses for order
				// number and amount; the last row uses orderNo and payAmount.
				mvc.perform(post(notification[0]).param(notification[1], "P100").param(notification[2], "9.9")).andExpect(content().string("fail"));
			}
			// This endpoint takes an XML body instead of form parameters.
			mvc.perform(post("/view/wxorderpay/wxpay-notify").content("<xml><out_trade_no>P100</out_trade_no><total_fee>990</total_fee></xml>"))
					.andExpect(content().string("fail"));
		}
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.addParameter("out_trade_no", "P100");
		request.addParameter("total_fee", "9.9");
		PcAliPayOrderPayController accepting = new PcAliPayOrderPayController() {
			@Override
			public boolean sumitOrder(String preOrderNum, Double orderPrice) {
				return "P100".equals(preOrderNum) && orderPrice == 9.9;
			}
		};
		PayNotification.setPaid(false);
		assertEquals("fail", accepting.paySuccess(request));
		PayNotification.setPaid(true);
		assertEquals("success", accepting.paySuccess(request));
	}

	@Test
	public void unionPayNotificationsSucceedOnlyWhenTheirSignatureIsValid() throws Exception {
		// With the signature check off, both an empty post and one with encoding and orderId
		// answer fail. Once SDKUtil reports valid, the filled post answers success, an empty post
		// still fails, and GET is refused with 405.
		mvc.perform(post("/view/mobile/mobileunionpay/app_unionPay_backUrl")).andExpect(content().string("fail"));
		mvc.perform(post("/view/mobile/mobileunionpay/app_unionPay_backUrl").param("encoding", "UTF-8").param("orderId", "U1"))
				.andExpect(content().string("fail"));
		SDKUtil.setValid(true);
		mvc.perform(post("/view/mobile/mobileunionpay/app_unionPay_backUrl").param("encoding", "UTF-8").param("orderId", "U1").param("blank", ""))
				.andExpect(content().string("success"));
		mvc.perform(post("/view/mobile/mobileunionpay/app_unionPay_backUrl")).andExpect(content().string("fail"));
		mvc.perform(get("/view/mobile/mobileunionpay/app_unionPay_backUrl")).andExpect(status().isMethodNotAllowed());
	}
}
