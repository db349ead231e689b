/*
 * A stand-in for the Q-coin pay server, which is a billing service and can't be had here: a small
 * HTTP server on 127.0.0.1 with the apps and accounts of payserver.properties beside this file. It
 * answers the order query with a signed record and refuses payments (unpaid) unless a test's own
 * call to takePayments has set it to take them.
 */
package payserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public final class PayServer {
	private final Properties data = new Properties();
	private final Map<String, String[]> orders = new HashMap<>(); // order id: app key, ts, account, amount
	private final HttpServer server;
	private boolean takesPayments;

	public PayServer() throws IOException {
		try (InputStream in = new FileInputStream("stubs/payserver/payserver.properties")) {
			data.load(in);
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public String address() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** Only a test's own call sets this: without it a right pay password is answered unpaid. */
	public synchronized void takePayments() {
		takesPayments = true;
	}

	public synchronized String balance(String account) {
		return data.getProperty("account." + account).split("\\|", -1)[0];
	}

	private void handle(HttpExchange exchange) throws IOException {
		Map<String, String> form = form(exchange);
		JSONObject json;
		try {
			json = "/pay".equals(exchange.getRequestURI().getPath()) ? pay(form) : order(form);
		} catch (Exception e) {
			throw new IOException(e);
		}
		byte[] body = json.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private synchronized JSONObject order(Map<String, String> form) throws Exception {
		String app = data.getProperty("app." + form.get("app_id"));
		String account = data.getProperty("account." + form.get("account"));
		if (app == null) {
			return result("1001", "Unknown app");
		}
		if (account == null) {
			return result("1002", "Unknown account: " + form.get("account"));
		}
		String[] appFields = app.split("\\|", -1);
		String[] accountFields = account.split("\\|", -1);
		String ts = Long.toString(System.currentTimeMillis());
		TreeMap<String, String> record = new TreeMap<>();
		record.put("support_bank", appFields[2]);
		record.put("logName", form.get("account"));
		record.put("balance", accountFields[0]);
		record.put("haspaypwd", accountFields[1].isEmpty() ? "N" : "Y");
		record.put("product_name", form.get("product_name"));
		record.put("rec_amount", form.get("amount"));
		record.put("mer_display_name", appFields[1]);
		record.put("ts", ts);
		record.put("card_pay_type", "QCOIN");
		record.put("needLogin", "N");
		record.put("logged", "Y");
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, String> pair : record.entrySet()) {
			text.append(text.length() > 0 ? "&" : "").append(pair.getKey()).append('=').append(pair.getValue());
		}
		StringBuilder sign = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(
				(text + appFields[0]).getBytes(StandardCharsets.ISO_8859_1))) {
			sign.append(String.format("%02x", b));
		}
		record.put("sign", sign.toString());
		orders.put(form.get("order_id"), new String[] { appFields[0], ts, form.get("account"), form.get("amount") });
		return result("0000", "OK").put("record", new JSONObject(record));
	}

	private synchronized JSONObject pay(Map<String, String> form) throws Exception {
		String[] order = orders.get(form.get("order_id"));
		if (order == null || !order[2].equals(form.get("account"))) {
			return result("2001", "Unknown order");
		}
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(sixteen(order[0]), "AES"), new IvParameterSpec(sixteen(order[1])));
		String[] accountFields = data.getProperty("account." + order[2]).split("\\|", -1);
		String pwd;
		try {
			pwd = new String(cipher.doFinal(Base64.getDecoder().decode(form.get("pwd"))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			pwd = null;
		}
		if (accountFields[1].isEmpty() || !accountFields[1].equals(pwd)) {
			return result("2002", "Wrong pay password");
		}
		if (!takesPayments) {
			return result("2003", "Not paid: the stand-in pay server takes no payments");
		}
		BigDecimal balance = new BigDecimal(accountFields[0]).subtract(new BigDecimal(order[3]));
		data.setProperty("account." + order[2], balance.toPlainString() + "|" + accountFields[1]);
		orders.remove(form.get("order_id"));
		return result("0000", "Paid");
	}

	private static JSONObject result(String code, String message) throws Exception {
		return new JSONObject().put("result_code", code).put("result_msg", message);
	}

	/** The text's bytes in 16, cut or filled with zeros. */
	private static byte[] sixteen(String text) {
		byte[] bytes = new byte[16];
		byte[] src = text.getBytes(StandardCharsets.UTF_8);
		System.arraycopy(src, 0, bytes, 0, Math.min(16, src.length));
		return bytes;
	}

	private static Map<String, String> form(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return form;
	}
}
