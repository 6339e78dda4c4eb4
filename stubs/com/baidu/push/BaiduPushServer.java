/*
 * Stand-in for Baidu Cloud Push (a server that sends to devices, not to be had here):
 * a tiny HTTP server on this machine that takes the REST API 3.0 tag push
 * (POST /rest/3.0/push/tags), checks its parameters and signature with the given keys,
 * prints what it received and answers as the service does.
 * Run: java -cp target/classes com.baidu.push.BaiduPushServer [port] [apiKey] [secretKey]
 */
package com.baidu.push;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicLong;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class BaiduPushServer {

	private final AtomicLong ids = new AtomicLong(System.currentTimeMillis());
	private final String apiKey;
	private final String secretKey;

	public BaiduPushServer(String apiKey, String secretKey) {
		this.apiKey = apiKey;
		this.secretKey = secretKey;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
		start(port, args.length > 1 ? args[1] : "apikey", args.length > 2 ? args[2] : "secretkey");
		System.out.println("Baidu push stand-in listening on http://localhost:" + port + "/rest/3.0/push/tags");
	}

	public static HttpServer start(int port, String apiKey, String secretKey) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/rest/3.0/push/tags", new BaiduPushServer(apiKey, secretKey)::handle);
		server.start();
		return server;
	}

	private void handle(HttpExchange exchange) throws IOException {
		byte[] body = readAll(exchange);
		Map<String, String> params = new TreeMap<String, String>();
		for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
			String[] kv = pair.split("=", 2);
			if (kv.length == 2) {
				params.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
			}
		}
		System.out.println("received " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + params);
		String sign = params.remove("sign");
		String url = "http://" + exchange.getRequestHeaders().getFirst("Host") + exchange.getRequestURI();
		// Only the method, tag and msg are checked here. The real service also requires timestamp
		// among its common parameters, and this stub does not refuse a request that lacks it.
		if (!"POST".equals(exchange.getRequestMethod()) || params.get("tag") == null || params.get("msg") == null) {
			answer(exchange, 400, "{\"request_id\":" + ids.incrementAndGet() + ",\"error_code\":30602,\"error_msg\":\"Request Params Not Valid\"}");
		} else if (!apiKey.equals(params.get("apikey")) || !sign(url, params).equals(sign)) {
			answer(exchange, 401, "{\"request_id\":" + ids.incrementAndGet() + ",\"error_code\":30603,\"error_msg\":\"Authentication Failed\"}");
		} else {
			answer(exchange, 200, "{\"request_id\":" + ids.incrementAndGet() + ",\"response_params\":{\"msg_id\":\"" + ids.incrementAndGet()
					+ "\",\"send_time\":" + System.currentTimeMillis() / 1000 + "}}");
		}
	}

	private String sign(String url, Map<String, String> params) throws IOException {
		StringBuilder text = new StringBuilder("POST").append(url);
		params.forEach((key, value) -> text.append(key).append('=').append(value));
		try {
			byte[] digest = MessageDigest.getInstance("MD5")
					.digest(URLEncoder.encode(text.append(secretKey).toString(), "UTF-8").getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IOException(e);
		}
	}

	private static byte[] readAll(HttpExchange exchange) throws IOException {
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = exchange.getRequestBody().read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static void answer(HttpExchange exchange, int status, String json) throws IOException {
		System.out.println("answered " + status + " " + json);
		byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
