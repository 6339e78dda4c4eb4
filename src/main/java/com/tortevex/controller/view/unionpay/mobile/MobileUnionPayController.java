/*
 * Receives UnionPay's POST notification for mobile payments, copies every request parameter into a
 * new map after re-decoding it with the charset named by the encoding parameter, and checks the
 * signature with SDKUtil.validate. The plain-text reply is "success" when the signature passes,
 * and "fail" when it does not or when any step throws.
 */
package com.tortevex.controller.view.unionpay.mobile;

import com.tortevex.utils.unionpay.UnionPayUtils;
import com.unionpay.acp.sdk.LogUtil;
import com.unionpay.acp.sdk.SDKUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 银联移动支付web调用的后台类
 * 
 *
 */
@Controller
@RequestMapping("view/mobile/mobileunionpay")
public class MobileUnionPayController {

	/**
	 * 银联回调地址
	 * @param req
	 */
	@RequestMapping(value ="app_unionPay_backUrl", method = RequestMethod.POST)
	@ResponseBody
	public String unionPayResult(HttpServletRequest req ){
		String result = "success";
		try {
		LogUtil.writeLog("---------------客户端银联回调开始---------------");
		// This must run before the first getParameter call, because the container decodes
		// parameters only once, on first access.
		req.setCharacterEncoding("UTF-8");
		String encoding = req.getParameter("encoding");
		// 获取银联通知服务器发送的后台通知参数
		Map<String, String> reqParam = UnionPayUtils.getAllRequestParam(req);
		// 重要！验证签名前不要修改reqParam中的键值对的内容，否则会验签不过
		LogUtil.printRequestLog(reqParam);

		Map<String, String> valideData = null;
		// With no parameters, valideData stays null and is passed to validate as it is.
		if (null != reqParam && !reqParam.isEmpty()) {
			Iterator<Map.Entry<String, String>> it = reqParam.entrySet().iterator();
			valideData = new HashMap<String, String>(reqParam.size());
			while (it.hasNext()) {
				Map.Entry<String, String> e = it.next();
				String key = e.getKey();
				String value = e.getValue();
				// Each value is turned back into UTF-8 bytes and decoded with the charset that was
				// sent; if the encoding parameter is missing, this constructor throws and the
				// reply becomes "fail".
				value = new String(value.getBytes("UTF-8"), encoding);
				valideData.put(key, value);
			}
		}
		
		// 验证签名
		if (!SDKUtil.validate(valideData, encoding)) {
			LogUtil.writeLog("验证签名结果[失败].");
					result = "fail";
		} else {
			LogUtil.writeLog("验证签名结果[成功].");
			
			LogUtil.writeLog(valideData.get("orderId"));
			String orderNum=valideData.get("orderId");
			//获取reqReserved字段
			String payType=valideData.get("reqReserved");
			result = "success";
		}
		LogUtil.writeLog("---------------客户端银联回调结束---------------");
		
		} catch (Exception e) {
			// Any exception, from reading, decoding or validating, is caught here and reported
			// only as "fail".
			result = "fail";
		}
		return result;
	}
}
