/*
 * RestTemplate error handler: for responses the inherited check marks as errors (4xx and 5xx), it
 * throws a TreException with REQUEST_ERROR that holds the status and body.
 */
package com.fy.tre.http.restTemplateExceptionHandler;

import com.fy.tre.exception.ErrorCode;
import com.fy.tre.exception.TreException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.springframework.http.client.ClientHttpResponse;
import org.springframework.web.client.DefaultResponseErrorHandler;

/**
 * RestTemplate错误处理器，4xx、5xx的响应转为TreException
 */
public class CustomErrorHandler extends DefaultResponseErrorHandler {

	@Override
	public void handleError(ClientHttpResponse response) throws IOException {
		// getResponseBody yields an empty array when the body can't be read, so the message still
		// builds.
		String body = new String(getResponseBody(response), StandardCharsets.UTF_8);
		throw new TreException("HTTP请求出错,状态码=" + response.getRawStatusCode() + ",响应体=" + body, ErrorCode.REQUEST_ERROR);
	}
}
