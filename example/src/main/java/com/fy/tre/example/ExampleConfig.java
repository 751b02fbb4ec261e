/*
 * Spring configuration for the example host. It scans tre's exception package and this package,
 * connects to RabbitMQ on localhost:5672 and resolves views to JSP files. exception_queue feeds a
 * listener container whose listener is tre's ExceptionHandler, so exception reports pushed to the
 * queue are consumed in this same process.
 */
package com.fy.tre.example;

import com.fy.tre.exception.ExceptionHandler;

import java.util.List;

import org.springframework.amqp.core.Queue;
import org.springframework.amqp.rabbit.connection.CachingConnectionFactory;
import org.springframework.amqp.rabbit.connection.ConnectionFactory;
import org.springframework.amqp.rabbit.core.RabbitAdmin;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.amqp.rabbit.listener.SimpleMessageListenerContainer;
import org.springframework.amqp.support.converter.SimpleMessageConverter;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.EnableWebMvc;
import org.springframework.web.servlet.view.InternalResourceViewResolver;

/**
 * 宿主服务的Spring配置：扫描tre的异常处理组件，提供RabbitMQ（localhost:5672）和JSP视图
 */
@Configuration
@EnableWebMvc
@ComponentScan({"com.fy.tre.exception", "com.fy.tre.example"})
public class ExampleConfig {

	@Bean
	public ConnectionFactory connectionFactory() {
		return new CachingConnectionFactory("localhost", 5672);
	}

	@Bean
	public RabbitTemplate amqpTemplate(ConnectionFactory connectionFactory) {
		return new RabbitTemplate(connectionFactory);
	}

	@Bean
	public SimpleMessageConverter messageConverter() {
		SimpleMessageConverter converter = new SimpleMessageConverter();
		// This converter deserializes Java-serialized message bodies only for classes matching
		// com.fy.* or java.*.
		converter.setAllowedListPatterns(List.of("com.fy.*", "java.*"));
		return converter;
	}

	@Bean
	public RabbitAdmin rabbitAdmin(ConnectionFactory connectionFactory) {
		return new RabbitAdmin(connectionFactory);
	}

	@Bean
	public Queue exceptionQueue() {
		// RabbitAdmin declares Queue beans on the broker when a connection opens, so the queue is
		// created there if missing.
		return new Queue("exception_queue");
	}

	@Bean
	public SimpleMessageListenerContainer exceptionListener(ConnectionFactory connectionFactory, Queue exceptionQueue, ExceptionHandler exceptionHandler) {
		SimpleMessageListenerContainer container = new SimpleMessageListenerContainer(connectionFactory);
		container.setQueues(exceptionQueue);
		// Every message on exception_queue is handed to the ExceptionHandler bean.
		container.setMessageListener(exceptionHandler);
		return container;
	}

	@Bean
	public InternalResourceViewResolver viewResolver() {
		// Prefix and suffix wrap view names, so pages/error/errorPage becomes
		// /pages/error/errorPage.jsp.
		return new InternalResourceViewResolver("/", ".jsp");
	}
}
