import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/**
 * 替身（stand-in）：平台的异常系统。只提供 POST /api/received，打印收到的每个表单字段 key=value，
 * 并回答 {"result":true}。启动：java stubs/ExceptionSystem.java PORT
 */
public class ExceptionSystem {

	public static void main(String[] args) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/api/received", exchange -> {
			String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			System.out.println("收到异常:");
			for (String pair : form.split("&")) {
				String[] kv = pair.split("=", 2);
				System.out.println(URLDecoder.decode(kv[0], StandardCharsets.UTF_8) + "="
						+ (kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : ""));
			}
			byte[] body = "{\"result\":true}".getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		System.out.println("异常系统替身已启动: http://127.0.0.1:" + args[0] + "/api/received");
	}
}
