/*
 * Exposes the WeChat Pay notify endpoint and leaves all handling of the notification to the
 * inherited payback, passing it the request, the response and a null apiKey. The string that
 * payback returns becomes the response body.
 */
package com.tortevex.controller.view.wxpay;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.alqframework.pay.weixin.controller.AbsractWxOrderPayController;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 微信支付回调地址类
 * 
 *
 */
@Controller
@RequestMapping("view/wxorderpay")
public class WxOrderPayController extends AbsractWxOrderPayController {

	
	
	@RequestMapping(value = "wxpay-notify")
	@ResponseBody
	public String paySuccess(HttpServletRequest req,HttpServletResponse resp){
		/**
		 * APIkey  apiKey秘钥值
		 */
		String apiKey=null;
		
		return payback(req, resp, apiKey);
	}

	/**
	 * Returns false for every order number and price.
	 */
	@Override
	//实现此抽象方法
	public boolean sumitOrder(String preOrderNum, Double orderPrice) {
		return false;
	}
	
	
}
