package com.fy.wetoband.exception;

/**
 * 错误代码接口
 */
public interface IErrorCode {

	/**
	 * 错误消息
	 */
	String getMsg();

	/**
	 * 错误代码
	 */
	Integer getNo();

	/**
	 * 错误代码名称
	 */
	String getName();
}
