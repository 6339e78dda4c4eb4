/*
 * Builds a signed form POST that pushes a notification to every device under a tag, sends it with
 * HttpURLConnection and returns the message id from the JSON reply. pushTagMessage reads the
 * endpoint URL and both keys from InitParam's constant map on each call. It gathers the parameters
 * in a TreeMap and has sign hash those sorted pairs before the sign entry itself is added. A
 * status other than 200, or an error_code in the reply, surfaces as an IOException.
 */
package com.tortevex.component.baidu;

import com.tortevex.init.InitParam;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.DigestUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * 百度云推送 REST API 3.0：按标签推送通知。
 * 地址和密钥取自常量 BAIDUPUSHURL、BAIDUAPIKEY、BAIDUSECRETKEY。
 */
@Component
public class BaiduYun {

	private static Logger logger = LoggerFactory.getLogger(BaiduYun.class);

	/**
	 * One mapper both writes the msg JSON and parses replies; nothing reconfigures it after
	 * creation.
	 */
	private static final ObjectMapper MAPPER = new ObjectMapper();

	@Autowired
	private InitParam initParam;

	/**
	 * 向标签下的设备推送通知，失败时抛出异常
	 * @return 百度云返回的消息id
	 */
	public String pushTagMessage(String tag, String title, String content) throws IOException {
		Map<String, String> constants = initParam.getConstantMap();
		String url = constants.get("BAIDUPUSHURL");
		Map<String, String> msg = new HashMap<String, String>();
		// A null title becomes an empty string, but content is not defaulted, so a null content is
		// written as JSON null.
		msg.put("title", title == null ? "" : title);
		msg.put("description", content);
		// The TreeMap keeps keys in name order (apikey, msg, msg_type, tag, timestamp, type), and
		// both sign and the body loop iterate that same order.
		Map<String, String> params = new TreeMap<String, String>();
		params.put("apikey", constants.get("BAIDUAPIKEY"));
		// Unix time in seconds, not milliseconds.
		params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
		params.put("type", "1");
		params.put("tag", tag);
		params.put("msg_type", "1");
		params.put("msg", MAPPER.writeValueAsString(msg));
		// sign sees every pair except sign itself; putting sign earlier would put it into its own
		// hash.
		params.put("sign", sign("POST", url, params, constants.get("BAIDUSECRETKEY")));
		StringBuilder body = new StringBuilder();
		for (Map.Entry<String, String> param : params.entrySet()) {
			// Only values are URL-encoded, and the first pair gets no leading ampersand, e.g.
			// apikey=k&msg=%7B...
			body.append(body.length() == 0 ? "" : "&").append(param.getKey()).append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setConnectTimeout(5000);
		connection.setReadTimeout(10000);
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
		try (OutputStream out = connection.getOutputStream()) {
			out.write(body.toString().getBytes(StandardCharsets.UTF_8));
		}
		int status = connection.getResponseCode();
		// Error statuses from 400 up have their body on the error stream, so the reply is read
		// from there to still get error_code and error_msg.
		try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
			JsonNode answer = MAPPER.readTree(IOUtils.toString(in, StandardCharsets.UTF_8));
			// path().asText() yields an empty string for a missing field, so a 500 with no error
			// fields gives a message with blank code and text.
			if (status != 200 || answer.has("error_code")) {
				throw new IOException("百度云推送失败：" + answer.path("error_code").asText() + " " + answer.path("error_msg").asText());
			}
			// A reply without response_params returns an empty id rather than throwing.
			String msgId = answer.path("response_params").path("msg_id").asText();
			logger.info("百度云推送成功，标签：" + tag + "，消息id：" + msgId);
			return msgId;
		}
	}

	/** 签名：md5(urlencode(方法 + 地址 + 按名排序的 k=v + secretKey)) */
	static String sign(String method, String url, Map<String, String> params, String secretKey) throws IOException {
		StringBuilder text = new StringBuilder(method).append(url);
		for (Map.Entry<String, String> param : params.entrySet()) {
			text.append(param.getKey()).append('=').append(param.getValue());
		}
		text.append(secretKey);
		return DigestUtils.md5DigestAsHex(URLEncoder.encode(text.toString(), "UTF-8").getBytes(StandardCharsets.UTF_8));
	}
}
