/*
 * Holds one static RestTemplate, built when the class loads, that sends requests through Apache
 * HttpClient with its own connection pool. It uses a fixed converter list, CustomErrorHandler and
 * CustomInterceptor. init() assembles it from getRequestFactory() and getHttpMessageConverters().
 * The request overloads forward to RestTemplate.exchange with URI variables given as a map, as
 * positional values or not at all. Calling init() again replaces the shared instance, and with it
 * the pool, for every later call.
 */
package com.fy.tre.http;

import com.fy.tre.http.interceptor.CustomInterceptor;
import com.fy.tre.http.restTemplateExceptionHandler.CustomErrorHandler;
import com.fy.tre.http.restTemplateMapper.TextMappingJackson2HttpMessageConverter;
import com.fy.tre.system.SystemConstants;

import java.nio.charset.Charset;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;

import org.apache.http.client.config.RequestConfig;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.ssl.SSLContexts;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.http.converter.ByteArrayHttpMessageConverter;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.client.RestTemplate;

/**
 * RestTemplate工具类。
 */
public class RestTemplateUtil {

	/**
	 * 全局变量 restTemplate
	 */
	private static RestTemplate restTemplate;

	static {
		// Runs on first use of the class, so the request methods see a null restTemplate only if
		// init() throws here.
		init();
	}

	/**
	 * The converters are set after construction and replace the defaults RestTemplate builds. The
	 * interceptor is appended to the template's existing interceptor list.
	 */
	public static void init(){
		restTemplate = new RestTemplate(getRequestFactory());
		restTemplate.setMessageConverters(getHttpMessageConverters());
		restTemplate.setErrorHandler(new CustomErrorHandler());
		restTemplate.getInterceptors().add(new CustomInterceptor());
	}

	/**
	 * 获取restTemplate请求工厂
	 */
	public static HttpComponentsClientHttpRequestFactory getRequestFactory() {
		// Both timeouts come from SystemConstants here. The pool-wait timeout is always
		// HTTP_CONN_REQUEST_TIMEOUT_MS, in this form and in the two-argument form.
		return getRequestFactory(SystemConstants.HTTP_CONN_TIMEOUT_MS, SystemConstants.HTTP_SOCKET_TIMEOUT_MS);
	}

	/**
	 * 获取restTemplate请求工厂
	 *
	 * @param connectTimeout 链接超时
	 * @param socketTimeout  socket超时
	 * @return HttpComponentsClientHttpRequestFactory
	 */
	public static HttpComponentsClientHttpRequestFactory getRequestFactory(int connectTimeout, int socketTimeout) {

		// Zero or negative values fall back to the defaults. For example, getRequestFactory(0,
		// 5000) uses HTTP_CONN_TIMEOUT_MS for connecting and 5000 ms for reading.
		connectTimeout = connectTimeout > 0 ? connectTimeout : SystemConstants.HTTP_CONN_TIMEOUT_MS;
		socketTimeout = socketTimeout > 0 ? socketTimeout : SystemConstants.HTTP_SOCKET_TIMEOUT_MS;

		PlainConnectionSocketFactory socketFactory = PlainConnectionSocketFactory.getSocketFactory();
		SSLContext sslcontext = null;
		try {
			sslcontext = SSLContexts.custom()
					// 使用JDK默认的受信证书校验。
					.loadTrustMaterial((KeyStore) null, null).build();
		} catch (KeyManagementException | NoSuchAlgorithmException | KeyStoreException e) {
			// On failure, sslcontext stays null and is still passed to the SSL socket factory
			// below.
			e.printStackTrace();
		}
		SSLConnectionSocketFactory sslsf = new SSLConnectionSocketFactory(sslcontext);
		Registry<ConnectionSocketFactory> registry = RegistryBuilder.<ConnectionSocketFactory>create()
				.register("http", socketFactory).register("https", sslsf).build();
		// Each call builds a fresh pool of at most 20 connections, 10 per route. Factories from
		// separate calls therefore share no connections with each other or with
		// HttpClientConnectionManager.
		PoolingHttpClientConnectionManager connectionManager = new PoolingHttpClientConnectionManager(registry);
		connectionManager.setMaxTotal(20);
		connectionManager.setDefaultMaxPerRoute(10);

		// 设置httpclient超时设置
		RequestConfig requestConfig = RequestConfig.custom()
				.setConnectionRequestTimeout(SystemConstants.HTTP_CONN_REQUEST_TIMEOUT_MS)// 从连接池中取连接超时时间
				.setConnectTimeout(connectTimeout)// 连接超时时间
				.setSocketTimeout(socketTimeout)// 客户端读取服务器响应数据 超时时间
				.build();
		CloseableHttpClient closeableHttpClient = HttpClients.custom().setDefaultRequestConfig(requestConfig)
				// 连接池 链接管理
				.setConnectionManager(connectionManager).build();

		// The factory is handed the configured client instead of creating its own, so the timeouts
		// and pool above apply to every request it makes.
		HttpComponentsClientHttpRequestFactory factory = new HttpComponentsClientHttpRequestFactory();
		factory.setHttpClient(closeableHttpClient);

		return factory;
	}

	/**
	 * 获取httpMsgConverter转换器
	 * @return List<HttpMessageConverter<?>>
	 */
	public static List<HttpMessageConverter<?>> getHttpMessageConverters() {
		// RestTemplate tries converters in list order and uses the first that can handle the type.
		// A String body therefore always goes through the UTF-8 StringHttpMessageConverter, and
		// the standard Jackson converter is tried before TextMappingJackson2HttpMessageConverter.
		List<HttpMessageConverter<?>> converters = new ArrayList<>();
		converters.add(new StringHttpMessageConverter(Charset.forName("UTF-8")));
		converters.add(new FormHttpMessageConverter());
		converters.add(new MappingJackson2HttpMessageConverter());
		converters.add(new ByteArrayHttpMessageConverter());
		converters.add(new TextMappingJackson2HttpMessageConverter());
		return converters;
	}

	/**
	 * @param url           url
	 * @param method        请求方法
	 * @param requestEntity 请求参数
	 * @param responseType  返回类型
	 * @param mapParam      map参数
	 * @param <T>           泛型参数
	 * @return ResponseEntity<T>
	 */
	public static <T> ResponseEntity<T> request(String url, HttpMethod method, HttpEntity<?> requestEntity,
			Class<T> responseType, Map<String, ?> mapParam) {
		// Values in mapParam fill URI template variables by name. For example, url "/items/{id}"
		// with {"id": 5} requests /items/5.
		return restTemplate.exchange(url, method, requestEntity, responseType, mapParam);
	}

	/**
	 * @param url           url
	 * @param method        请求方法
	 * @param requestEntity 请求参数
	 * @param responseType  返回类型
	 * @param objs          请求的模板参数
	 * @param <T>           泛型参数
	 * @return ResponseEntity<T>
	 */
	public static <T> ResponseEntity<T> request(String url, HttpMethod method, HttpEntity<?> requestEntity,
			Class<T> responseType, Object... objs) {
		// Here variables are filled by position from objs. For example, "/items/{id}" with 5 gives
		// /items/5.
		return restTemplate.exchange(url, method, requestEntity, responseType, objs);
	}

	/**
	 * @param url           url
	 * @param method        请求方法
	 * @param requestEntity 请求参数
	 * @param responseType  返回类型
	 * @param <T>           泛型参数
	 * @return ResponseEntity<T>
	 */
	public static <T> ResponseEntity<T> request(String url, HttpMethod method, HttpEntity<?> requestEntity,
			Class<T> responseType) {
		// For URLs that have no template variables.
		return restTemplate.exchange(url, method, requestEntity, responseType);
	}

	/**
	 * Exposes the shared instance. Changes made through it, such as extra interceptors, affect
	 * every request method here until init() replaces it.
	 */
	public static RestTemplate getRestTemplate(){
		return restTemplate;
	}

}
