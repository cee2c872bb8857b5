/*
 * Fetches a URL with an HTTP GET through Apache HttpClient and returns the response body decoded
 * as UTF-8; network failures reach the caller as IOException.
 */
package com.solvirio.gzmj;

import java.io.IOException;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class NetworkTool {
	/**
	 * 以GET方式取得url的内容，请求失败时抛出异常
	 */
	public static String getContent(String url) throws IOException {
		HttpClient httpClient = new DefaultHttpClient();
		return EntityUtils.toString(httpClient.execute(new HttpGet(url)).getEntity(), "UTF-8");
	}
}
