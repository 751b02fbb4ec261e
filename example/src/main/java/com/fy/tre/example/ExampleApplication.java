/*
 * Starts an embedded Tomcat with a root web app whose only servlet is a Spring DispatcherServlet
 * built from ExampleConfig. The exception URL and MQ push switch are copied from system properties
 * into SystemConstants first, and main then blocks until the server shuts down.
 */
package com.fy.tre.example;

import com.fy.tre.system.SystemConstants;

import java.io.File;
import java.nio.file.Files;

import javax.servlet.ServletRegistration;

import org.apache.catalina.Context;
import org.apache.catalina.startup.Tomcat;
import org.springframework.web.context.support.AnnotationConfigWebApplicationContext;
import org.springframework.web.servlet.DispatcherServlet;

/**
 * 示例服务：嵌入式Tomcat 9中的DispatcherServlet，由tre的ExceptionResolver和ExceptionHandler处理异常。
 * 系统属性：port、WTB_EXCEPTION_URL、USE_MQ_EXCEPTION_PUSH（默认值见pom.xml）
 */
public class ExampleApplication {

	public static void main(String[] args) throws Exception {
		SystemConstants.WTB_EXCEPTION_URL = System.getProperty("WTB_EXCEPTION_URL");
		// Boolean.getBoolean is true only when the property equals "true", ignoring case; unset
		// means HTTP reporting.
		SystemConstants.USE_MQ_EXCEPTION_PUSH = Boolean.getBoolean("USE_MQ_EXCEPTION_PUSH");

		File baseDir = Files.createTempDirectory("tre-example").toFile();
		Tomcat tomcat = new Tomcat();
		tomcat.setBaseDir(baseDir.getPath());
		// Integer.getInteger gives null when port is unset, and unboxing that null throws
		// NullPointerException.
		tomcat.setPort(Integer.getInteger("port"));
		// Creates the default connector; without one Tomcat 9 opens no port.
		tomcat.getConnector();
		Context context = tomcat.addWebapp("", baseDir.getPath());

		AnnotationConfigWebApplicationContext spring = new AnnotationConfigWebApplicationContext();
		spring.register(ExampleConfig.class);
		context.addServletContainerInitializer((classes, servletContext) -> {
			ServletRegistration.Dynamic dispatcher = servletContext.addServlet("dispatcher", new DispatcherServlet(spring));
			dispatcher.addMapping("/");
			dispatcher.setLoadOnStartup(1);
		}, null);

		tomcat.start();
		tomcat.getServer().await();
	}
}
