/*
 * Serves view/web/webalipay/webalipay-notify by passing the request to the inherited payback
 * method; @ResponseBody makes the returned string the raw HTTP response instead of a view to
 * resolve.
 */
package com.tortevex.controller.view.alipay.web;

import javax.servlet.http.HttpServletRequest;

import org.alqframework.pay.alipay.v48.controller.AbsractPcAliPayOrderPayController;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("view/web/webalipay")
public class PcAliPayOrderPayController extends AbsractPcAliPayOrderPayController {
	
	@RequestMapping("webalipay-notify")
	@ResponseBody
	@Override
	public String paySuccess(HttpServletRequest request) {
		return payback(request);
	}

	/**
	 * Returns false whatever order number or price is passed.
	 */
	@Override
	public boolean sumitOrder(String preOrderNum, Double orderPrice) {
		return false;
	}
	
}
