/*
 * RestTemplate request interceptor that logs each outgoing request's method and URI at info level,
 * then passes the request on unchanged.
 */
package com.fy.tre.http.interceptor;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpRequest;
import org.springframework.http.client.ClientHttpRequestExecution;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.client.ClientHttpResponse;

/**
 * RestTemplate拦截器，记录每个请求后原样放行
 */
public class CustomInterceptor implements ClientHttpRequestInterceptor {
	private static final Logger logger = LoggerFactory.getLogger(CustomInterceptor.class);

	@Override
	public ClientHttpResponse intercept(HttpRequest request, byte[] body, ClientHttpRequestExecution execution) throws IOException {
		logger.info("发送HTTP请求:{} {}", request.getMethod(), request.getURI());
		// Hands the same request and body on down the chain; the body is never logged.
		return execution.execute(request, body);
	}
}
