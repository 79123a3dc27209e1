/*
 * Creates HttpURLConnections with the same timeouts, User-Agent and Keep-Alive header; HttpClient
 * calls open for every request.
 */
package com.alrarix.m.app.async;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Connection settings of an HttpClient: timeouts, user agent and keep-alive; opens configured
 * connections.
 */
class HttpClientHolder {
	final int connectTimeout;
	final int readTimeout;
	final String userAgent;
	long keepAliveDuration;

	HttpClientHolder(int connectTimeout, int readTimeout, String userAgent, long keepAliveDuration) {
		this.connectTimeout = connectTimeout;
		this.readTimeout = readTimeout;
		this.userAgent = userAgent;
		this.keepAliveDuration = keepAliveDuration;
	}

	HttpURLConnection open(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		// HttpURLConnection takes milliseconds here, and 0 means no timeout.
		conn.setConnectTimeout(connectTimeout);
		conn.setReadTimeout(readTimeout);
		conn.setRequestProperty("User-Agent", userAgent);
		// Integer division by 1000: 30000 gives "timeout=30" and 999 gives "timeout=0".
		conn.setRequestProperty("Keep-Alive", "timeout=" + keepAliveDuration / 1000);
		return conn;
	}
}
