/*
 * Tests the shared HTTP clients against local JDK servers. It covers RestTemplateUtil's decoding
 * and error mapping, the refusal of a self-signed HTTPS certificate by both the pooled Apache
 * client and RestTemplate, and whether the pooled clients answer and hold several connections to
 * one host at once. The shared server answers /fail with 500 and "boom", and every other path with
 * a small JSON body.
 */
package com.fy.tre.http;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fy.tre.exception.ErrorCode;
import com.fy.tre.exception.TreException;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;

import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.util.EntityUtils;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.http.HttpMethod;
import org.springframework.web.client.ResourceAccessException;

class HttpClientsTest {
	private static HttpServer server;
	private static String url;

	@BeforeAll
	static void startServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			boolean fail = exchange.getRequestURI().getPath().equals("/fail");
			byte[] body = (fail ? "boom" : "{\"tool\":\"ok\"}").getBytes(StandardCharsets.UTF_8);
			// The body is sent as text/plain; the first test expects RestTemplate to turn it into
			// a Map all the same.
			exchange.getResponseHeaders().set("Content-Type", "text/plain");
			exchange.sendResponseHeaders(fail ? 500 : 200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@AfterAll
	static void stopServer() {
		server.stop(0);
	}

	@Test
	void restTemplateReadsJsonServedAsText() {
		Map<?, ?> body = RestTemplateUtil.request(url + "/tool", HttpMethod.GET, null, Map.class).getBody();
		assertEquals("ok", body.get("tool"));
	}

	@Test
	void restTemplateTurnsErrorStatusIntoTreException() {
		// The test expects the 500 to surface as a TreException with REQUEST_ERROR, with the
		// status and body in its message.
		TreException e = assertThrows(TreException.class,
				() -> RestTemplateUtil.getRestTemplate().getForObject(url + "/fail", String.class));
		assertSame(ErrorCode.REQUEST_ERROR, e.getErrorCode());
		assertTrue(e.getMessage().contains("500") && e.getMessage().contains("boom"), e.getMessage());
	}

	@Test
	void httpsRefusesSelfSignedCertificates(@TempDir Path dir) throws Exception {
		File store = dir.resolve("self.p12").toFile();
		new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair",
				"-keystore", store.getPath(), "-storepass", "changeit", "-keyalg", "RSA", "-alias", "self",
				"-dname", "CN=127.0.0.1").inheritIO().start().waitFor();
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(KeyStore.getInstance(store, "changeit".toCharArray()), "changeit".toCharArray());
		SSLContext context = SSLContext.getInstance("TLS");
		// The server side only needs the key; null trust managers and a null random source take
		// the defaults.
		context.init(keys.getKeyManagers(), null, null);
		HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(context));
		https.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		https.start();
		try {
			String httpsUrl = "https://127.0.0.1:" + https.getAddress().getPort() + "/tool";
			// The certificate chains to no trusted root, so the handshake fails with SSLException.
			assertThrows(SSLException.class,
					() -> HttpClientConnectionManager.getInstance().getHttpClient().execute(new HttpGet(httpsUrl)).close());
			// RestTemplate wraps that I/O failure in a ResourceAccessException.
			assertThrows(ResourceAccessException.class,
					() -> RestTemplateUtil.request(httpsUrl, HttpMethod.GET, null, String.class));
		} finally {
			https.stop(0);
		}
	}

	@Test
	void pooledClientsGetAnswers() throws Exception {
		HttpClientConnectionManager manager = HttpClientConnectionManager.getInstance();
		// Both the pool's regular client and the long-connection client must fetch the body.
		for (CloseableHttpClient client : new CloseableHttpClient[] {manager.getHttpClient(), manager.longConnectiontHttpClient}) {
			try (CloseableHttpResponse response = client.execute(new HttpGet(url + "/tool"))) {
				assertEquals("{\"tool\":\"ok\"}", EntityUtils.toString(response.getEntity()));
			}
		}
	}

	@Test
	void pooledClientOpensMoreThanTwoConnectionsToOneServer() throws Exception {
		// Each handler counts down and then waits up to 5 s for the others, so the count reaches
		// zero only if three requests are held open at the same time.
		CountDownLatch arrived = new CountDownLatch(3);
		HttpServer busy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		ExecutorService threads = Executors.newCachedThreadPool();
		// A cached pool lets handlers run in parallel; HttpServer's default executor would run
		// them one at a time.
		busy.setExecutor(threads);
		busy.createContext("/", exchange -> {
			arrived.countDown();
			try {
				arrived.await(5, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		busy.start();
		try {
			String busyUrl = "http://127.0.0.1:" + busy.getAddress().getPort() + "/tool";
			for (int i = 0; i < 3; i++) {
				threads.execute(() -> {
					try {
						HttpClientConnectionManager.getInstance().getHttpClient().execute(new HttpGet(busyUrl)).close();
					} catch (Exception e) {
						// A failure ends only this task; the latch check below is what fails the
						// test.
						throw new IllegalStateException(e);
					}
				});
			}
			// This passes only if the pool opens at least three connections to this host; with
			// two, the third request waits until a handler's 5 s wait ends.
			assertTrue(arrived.await(2, TimeUnit.SECONDS), "三个并发请求应同时到达");
		} finally {
			busy.stop(0);
			threads.shutdown();
		}
	}
}
