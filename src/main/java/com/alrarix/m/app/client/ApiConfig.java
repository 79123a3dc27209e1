/*
 * Holds fixed client settings: connection, keep-alive and request timeouts, the user agent, gzip
 * and debug flags, and server addresses. The API and file endpoints are built from the base
 * address.
 */
package com.alrarix.m.app.client;

public class ApiConfig {
	public static final int connectionTimeout = 5000;
	public static final int keepaliveTime = 5000;
	public static final int requestTimeout = 30000;
	public static final String webAgent = "Mall Android App";
	public static final boolean useHttpGzip = false;

	public static final String baseUrl = "http://www.mall.example";
	public static final String imgHost = "http://img0.mall.example";
	/**
	 * Both endpoints are built from baseUrl when the class loads, so changing baseUrl moves both
	 * endpoints together.
	 */
	public static final String apiUrl = baseUrl + "/m.api";
	public static final String fileUrl = baseUrl + "/file.api";

	public static final String appIconUrl = "http://img0.mall.example/app/icon_1024.png";

	public static final boolean isDebug = true;
}
