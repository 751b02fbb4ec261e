/*
 * Builds, once per JVM, a shared pool of HTTP and HTTPS connections plus two Apache HttpClient
 * instances on top of it. One client handles ordinary requests and uses a cookie store; the other
 * handles long-running requests with a longer socket timeout. getInstance() creates the singleton
 * lazily, and its constructor runs initHttpClient(). That method sets the cookie store, pool and
 * request configs before building the clients that use them. Both clients draw from the same pool,
 * so together they share its limit of 10 connections.
 */
package com.fy.tre.http;

import com.fy.tre.system.SystemConstants;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;

import org.apache.http.client.CookieStore;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.ssl.SSLContexts;

/**
 * 链接池管理器
 */
public class HttpClientConnectionManager {

	/**
	 * volatile so that the double-checked locking in getInstance() never hands another thread a
	 * reference before the constructor's writes are visible.
	 */
	private static volatile HttpClientConnectionManager instance;

	public PoolingHttpClientConnectionManager connectionManager;

	public RequestConfig requestConfig;

	/**
	 * 长链接 链接池设置
	 */
	public RequestConfig longConnectionRequestConfig;

	public CookieStore cookieStore;

	/**
	 * The first null check avoids locking once the instance exists. The second, inside the lock,
	 * stops two threads that both saw null from each building a pool.
	 */
	public static HttpClientConnectionManager getInstance() {
		if (instance == null) {
			synchronized (HttpClientConnectionManager.class) {
				if (instance == null) {
					instance = new HttpClientConnectionManager();
				}
			}
		}
		return instance;
	}

	/**
	 * If building the SSL context fails, the stack trace is printed and the instance is still
	 * created, with both client fields keeping their null initial values.
	 */
	private HttpClientConnectionManager() {
		try {
			initHttpClient();
		} catch (KeyManagementException | NoSuchAlgorithmException | KeyStoreException e) {
			e.printStackTrace();
		}
	}

	public CloseableHttpClient closeableHttpClient = null;

	public CloseableHttpClient longConnectiontHttpClient = null;

	public void initHttpClient() throws KeyManagementException, NoSuchAlgorithmException, KeyStoreException {
		cookieStore = new BasicCookieStore();
		connectionManager = getConnectionManager();
		requestConfig = getRequestConfig();
		longConnectionRequestConfig = getLongConnectionRequestConfig();//长链接
		closeableHttpClient = HttpClients.custom().setDefaultRequestConfig(requestConfig)
				.setDefaultCookieStore(cookieStore).setConnectionManager(connectionManager).setMaxConnTotal(10)
				.build();
		// This client is not given cookieStore, so cookies collected by the ordinary client are
		// not sent with its requests.
		longConnectiontHttpClient = HttpClients.custom().setDefaultRequestConfig(longConnectionRequestConfig)
				.setConnectionManager(connectionManager).build();
	}

	public CloseableHttpClient getHttpClient() {
		return closeableHttpClient;
	}

	/**
	 * Differs from getRequestConfig() only in the socket read timeout,
	 * HTTP_LONG_CONNECTION_TIMEOUT_MS, so slow responses are waited on longer.
	 */
	public RequestConfig getLongConnectionRequestConfig(){
		return RequestConfig.custom()
				.setConnectionRequestTimeout(SystemConstants.HTTP_CONN_REQUEST_TIMEOUT_MS)
				.setConnectTimeout(SystemConstants.HTTP_CONN_TIMEOUT_MS)
				.setSocketTimeout(SystemConstants.HTTP_LONG_CONNECTION_TIMEOUT_MS)
				.build();
	}

	public RequestConfig getRequestConfig() {
		return RequestConfig.custom()
				.setConnectionRequestTimeout(SystemConstants.HTTP_CONN_REQUEST_TIMEOUT_MS)// 从连接池中取连接超时时间
				.setConnectTimeout(SystemConstants.HTTP_CONN_TIMEOUT_MS)// 连接超时时间
				.setSocketTimeout(SystemConstants.HTTP_SOCKET_TIMEOUT_MS).build();
	}

	public PoolingHttpClientConnectionManager getConnectionManager()
			throws KeyManagementException, NoSuchAlgorithmException, KeyStoreException {
		PlainConnectionSocketFactory socketFactory = PlainConnectionSocketFactory.getSocketFactory();
		// The null trust strategy adds no extra trust beyond the default store.
		SSLContext sslcontext = SSLContexts.custom()
				// 使用JDK默认的受信证书校验。
				.loadTrustMaterial((KeyStore) null, null).build();
		SSLConnectionSocketFactory sslsf = new SSLConnectionSocketFactory(sslcontext);
		Registry<ConnectionSocketFactory> registry = RegistryBuilder.<ConnectionSocketFactory>create()
				.register("http", socketFactory).register("https", sslsf).build();
		PoolingHttpClientConnectionManager connectionManager = new PoolingHttpClientConnectionManager(registry);
		// 指定了链接管理器时，HttpClientBuilder的setMaxConnTotal不生效，上限设置在链接池上
		connectionManager.setMaxTotal(10);
		// With 10 allowed per route and 10 in total, a single host can take the whole pool.
		connectionManager.setDefaultMaxPerRoute(10);
		return connectionManager;
	}
}
