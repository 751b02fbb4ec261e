/*
 * Helpers for reading servlet request parameters as strings or enum constants, and for UTF-8 URL
 * decoding.
 */
package com.fy.wetoband.utils;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import javax.servlet.http.HttpServletRequest;

/**
 * 请求参数工具类
 */
public class RequestUtil {

	/**
	 * URI解码（UTF-8）
	 */
	public static String decodeUri(String uri) {
		// '+' decodes to a space.
		return URLDecoder.decode(uri, StandardCharsets.UTF_8);
	}

	public static String getStringParameter(HttpServletRequest request, String name) {
		return request.getParameter(name);
	}

	/**
	 * 取参数值所指名称的枚举常量，参数为空或没有该常量时返回null
	 */
	public static Enum<?> getEnumParameter(HttpServletRequest request, String name, Class<? extends Enum<?>> enumClass) {
		String value = getStringParameter(request, name);
		for (Enum<?> constant : enumClass.getEnumConstants()) {
			// The match is exact and case-sensitive: for HasUI, "YES" gives YES, while "yes" or a
			// missing parameter gives null.
			if (constant.name().equals(value)) {
				return constant;
			}
		}
		return null;
	}
}
