/*
 * Exposes the receive endpoint view/web/webaipg/aippg_receive_url, which passes each request to
 * the inherited payback method and returns its string as the response body.
 */
package com.tortevex.controller.view.aipg.web;

import javax.servlet.http.HttpServletRequest;

import org.alqframework.pay.aipg.controller.AbsractPcAipgOrderPayController;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("view/web/webaipg")
public class PcAipgOrderPayController  extends AbsractPcAipgOrderPayController {

	@Override
	@RequestMapping("aippg_receive_url")
	@ResponseBody
	public String paySuccess(HttpServletRequest request) {
		return payback(request);
	}

	/**
	 * Returns false for every order number and price, and uses neither argument.
	 */
	@Override
	public boolean sumitOrder(String preOrderNum, Double orderPrice) {
		
		return false;
	}

}
