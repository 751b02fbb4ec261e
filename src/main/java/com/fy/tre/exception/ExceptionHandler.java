/*
 * Forwards exceptions to an external exception-collection service over HTTP. onMessage turns an
 * incoming AMQP message back into an Exception with the injected MessageConverter and passes it to
 * sendException. ExceptionResolver also calls sendException directly when queue push is off.
 * sendException flattens the exception into string pairs with
 * ExceptionUtils.wrapperExceptionParam, logs each pair and posts them to
 * SystemConstants.WTB_EXCEPTION_URL plus "/api/received".
 */
package com.fy.tre.exception;

import com.alibaba.fastjson.JSONObject;
import com.fy.tre.http.RestTemplateUtil;
import com.fy.tre.system.SystemConstants;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.core.Message;
import org.springframework.amqp.core.MessageListener;
import org.springframework.amqp.support.converter.MessageConverter;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpEntity;
import org.springframework.stereotype.Component;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@Component
public class ExceptionHandler implements MessageListener {
	private static final Logger logger = LoggerFactory.getLogger(ExceptionHandler.class);

    @Autowired
    private MessageConverter messageConverter;

	
	public void onMessage(Message message) {
		// The payload must deserialize to an Exception; any other body type throws
		// ClassCastException at this cast.
		Exception ex = (Exception)messageConverter.fromMessage(message);
		sendException(ex);
	}
	
	
	public void sendException(Exception ex) {
		Map<String, String> params = ExceptionUtils.wrapperExceptionParam(ex);
		for(Map.Entry<String, String> entry:params.entrySet()){
			logger.info("发送到异常系统的键值对=" + entry.getKey() +  "-" + entry.getValue());
		}
		String url = SystemConstants.WTB_EXCEPTION_URL+"/api/received";
		// setAll wraps each single value in a one-element list, and a MultiValueMap body makes
		// RestTemplate send the pairs as form fields rather than JSON.
		MultiValueMap<String, String> pMap=new LinkedMultiValueMap<>();
		pMap.setAll(params);
		HttpEntity<MultiValueMap<String,String>> rEntity=new HttpEntity<>(pMap,null);
		// Failures are logged and swallowed, so an unreachable collection service never replaces
		// the caller's own error handling.
		try{
			RestTemplateUtil.getRestTemplate().postForObject(url,rEntity,JSONObject.class);
		}catch(Exception e){
			logger.info("WTB_EXCEPTION_URL:{}",url);
			logger.error("发送异常到异常系统失败",e);
		}
	}
}
