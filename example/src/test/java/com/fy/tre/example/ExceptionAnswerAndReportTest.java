/*
 * Runs ExampleConfig in a mock web context and checks how tre's resolver answers a failing tool
 * run and how the exception gets reported. A local JDK HttpServer plays the exception system and
 * queues every report body it receives; nextReport waits for one and splits it into form fields.
 * Each test first resets the static SystemConstants switches to HTTP reporting at that server, so
 * tests that flip them do not leak into others. The RabbitMQ test needs a broker on
 * localhost:5672.
 */
package com.fy.tre.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.alibaba.fastjson.JSONObject;
import com.fy.tre.exception.ExceptionResolver;
import com.fy.tre.system.SystemConstants;
import com.fy.wetoband.bean.RunToolParam.RunToolParamBuilder;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletContext;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.support.AnnotationConfigWebApplicationContext;
import org.springframework.web.servlet.ModelAndView;

/**
 * 示例服务中真实的ExceptionResolver和ExceptionHandler：错误页/JSON应答，经HTTP或RabbitMQ上报异常
 */
class ExceptionAnswerAndReportTest {
	/**
	 * This is the answer expected for the ToolException; code 600004 is TOOL_INNER_ERROR, as the
	 * report test shows.
	 */
	private static final JSONObject JSON = JSONObject.parseObject("{\"result\":false,\"msg\":\"系统出错了-工具内部错误\",\"code\":600004}");
	private static final BlockingQueue<String> received = new LinkedBlockingQueue<>();
	private static HttpServer exceptionSystem;
	private static AnnotationConfigWebApplicationContext context;
	private static MockMvc mvc;

	@BeforeAll
	static void start() throws Exception {
		// Port 0 lets the system pick a free port, which is read back later through getAddress.
		exceptionSystem = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		exceptionSystem.createContext("/api/received", exchange -> {
			received.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			// Length -1 sends the 200 status with no body.
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		exceptionSystem.start();
		context = new AnnotationConfigWebApplicationContext();
		context.setServletContext(new MockServletContext());
		context.register(ExampleConfig.class);
		context.refresh();
		mvc = MockMvcBuilders.webAppContextSetup(context).build();
	}

	@AfterAll
	static void stop() {
		context.close();
		exceptionSystem.stop(0);
	}

	@BeforeEach
	void reportOverHttp() {
		SystemConstants.USE_MQ_EXCEPTION_PUSH = false;
		SystemConstants.WTB_EXCEPTION_URL = "http://127.0.0.1:" + exceptionSystem.getAddress().getPort();
		// Drops reports left over from a previous test so that nextReport reads only this test's
		// own.
		received.clear();
	}

	private static String tp(int hasUI) {
		// Uses tool 11, version 12 and band 13; hasUI sets whether the run counts as one with a
		// UI.
		return new RunToolParamBuilder().toolID(11L).toolVersionID(12L).bandID(13L).objectID("obj").developmentLanguage(1)
				.facilityBandID(14L).hasUI(hasUI).build().toString();
	}

	private static Map<String, String> nextReport() throws InterruptedException {
		// Waits up to 20 s; if no report arrives, form is null and split throws, which fails the
		// test.
		String form = received.poll(20, TimeUnit.SECONDS);
		Map<String, String> fields = new HashMap<>();
		for (String pair : form.split("&")) {
			// Limit 2 keeps any '=' inside the value; values are form-decoded as UTF-8.
			String[] kv = pair.split("=", 2);
			fields.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
		}
		return fields;
	}

	private static MvcResult perform(MockHttpServletRequestBuilder request) throws Exception {
		return mvc.perform(request).andReturn();
	}

	private static JSONObject json(MockHttpServletRequestBuilder request) throws Exception {
		return JSONObject.parseObject(perform(request).getResponse().getContentAsString(StandardCharsets.UTF_8));
	}

	@Test
	void failedToolRunShowsErrorPageOrJson() throws Exception {
		// A UI run without returnType is forwarded to the error JSP, with the answer fields as its
		// model.
		MvcResult page = perform(get("/tool/run").param("tp", tp(1)));
		assertEquals("/pages/error/errorPage.jsp", page.getResponse().getForwardedUrl());
		assertEquals(JSON, new JSONObject(page.getModelAndView().getModel()));
		assertEquals(JSON, json(get("/tool/run").param("tp", tp(1)).param("returnType", "VALUE")));
	}

	@Test
	void resolverAnswersJsonOutsideToolRunsWithUi() throws Exception {
		// Monitor paths, heartbeat requests and runs without a UI all get JSON, although they
		// otherwise match the page case.
		assertEquals(JSON, json(get("/monitor/tool/run").param("tp", tp(1))));
		assertEquals(JSON, json(get("/tool/run").param("tp", tp(1)).param("heartBeatFlag", "true")));
		assertEquals(JSON, json(get("/tool/run").param("tp", tp(0))));

		// Called directly with no handler and an exception from outside tre, the resolver falls
		// back to code 600000 and a view name without a leading slash.
		ModelAndView unknown = context.getBean(ExceptionResolver.class).resolveException(
				new MockHttpServletRequest("GET", "/tool/run"), new MockHttpServletResponse(), null, new IllegalStateException("x"));
		assertEquals("pages/error/errorPage", unknown.getViewName());
		assertEquals("系统出错了-600000-未知错误/600000", unknown.getModel().get("msg") + "/" + unknown.getModel().get("code"));
	}

	@Test
	void reportsExceptionOverHttp() throws Exception {
		perform(get("/tool/run").param("tp", tp(1)).param("returnType", "VALUE"));
		Map<String, String> report = nextReport();
		// Fields are joined with '/': source is band-tool (13-11), desc is the exception class and
		// service is a fixed label.
		assertEquals("600004/TOOL_INNER_ERROR/11/13-11/com.fy.tre.exception.ToolException/工具运行环境",
				report.get("code") + "/" + report.get("type") + "/" + report.get("toolID") + "/" + report.get("source") + "/"
						+ report.get("desc") + "/" + report.get("service"));
		assertTrue(report.get("stack").contains("at com.fy.tre.example.ToolController.run("), report.get("stack"));

		// Points reports at port 1, where nothing listens; the answer must still be the same JSON.
		SystemConstants.WTB_EXCEPTION_URL = "http://127.0.0.1:1";
		assertEquals(JSON, json(get("/tool/run").param("tp", tp(1)).param("returnType", "VALUE")));
	}

	@Test
	void reportsExceptionThroughRabbitMq() throws Exception {
		SystemConstants.USE_MQ_EXCEPTION_PUSH = true;
		assertEquals(JSON, json(get("/tool/run").param("tp", tp(1)).param("returnType", "VALUE")));
		Map<String, String> report = nextReport();
		assertEquals("600004/13-11", report.get("code") + "/" + report.get("source"));
		// The queue push must lead to exactly one HTTP report, never a second one.
		assertNull(received.poll(1, TimeUnit.SECONDS));
	}
}
