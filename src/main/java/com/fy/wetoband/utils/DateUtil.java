/*
 * Formats a date by a pattern, creating a new SimpleDateFormat on each call because that class
 * keeps mutable state.
 */
package com.fy.wetoband.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具类
 */
public class DateUtil {

	/**
	 * 按给定格式格式化日期
	 */
	public static String format(Date date, String pattern) {
		return new SimpleDateFormat(pattern).format(date);
	}
}
