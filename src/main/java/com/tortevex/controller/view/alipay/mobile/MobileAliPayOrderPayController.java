/*
 * Maps view/mobile/mobilealipay/mobilealipay-notify to paySuccess, which passes the request to the
 * inherited payback method and writes the returned string directly as the response body rather
 * than as a view name.
 */
package com.tortevex.controller.view.alipay.mobile;

import javax.servlet.http.HttpServletRequest;

import org.alqframework.pay.alipay.v48.controller.AbsractMobileAliPayOrderPayController;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("view/mobile/mobilealipay")
public class MobileAliPayOrderPayController extends AbsractMobileAliPayOrderPayController {
	@RequestMapping("mobilealipay-notify")
	@ResponseBody
	@Override
	public String paySuccess(HttpServletRequest request) {
		return payback(request);
	}

	/**
	 * Ignores both arguments and always returns false.
	 */
	@Override
	public boolean sumitOrder(String preOrderNum, Double orderPrice) {
		return false;
	}
}
