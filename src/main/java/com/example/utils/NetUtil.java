/*
 * Small HTTP and network helpers: they open a connection, append a query string to a URL, and
 * report whether the device has an active, usable network.
 */
package com.example.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetUtil {

	public static HttpURLConnection getConnection(String urlStr, String method) throws IOException {

		URL url = new URL(urlStr);

		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		// This only sets up the connection; nothing is sent until it is connected or its streams
		// are used.
		conn.setRequestMethod(method == null ? "GET" : method);
		conn.setConnectTimeout(60000);
		return conn;
	}
	
	public static String generateUrl(String simple_url, String[] paramsName, String[] paramsValue){
		if (paramsName != null && paramsValue != null) {
			simple_url = simple_url + generateUrlParas(paramsName, paramsValue);
		}
		return simple_url;
	}
	
	public static String generateUrlParas(String[] name, String[] value){
		if (name == null || value == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for(int i = 0; i < name.length ; i++){
			sb.append("&" + name[i] + "=" + value[i]);
		}
		// Each pair is given a leading "&", and then the first character is replaced by "?". Names
		// {a,b} with values {1,2} give "?a=1&b=2", and empty arrays give "?". Values are not
		// encoded, and value must be at least as long as name.
		sb.replace(0, 1, "?");
		return sb.toString();
	}
	public static String generateUrlParas(String[] name, int[] value){
		StringBuilder sb = new StringBuilder();
		
		for(int i = 0; i < name.length ; i++){
			sb.append("&" + name[i] + "=" + value[i]);
		}
		sb.replace(0, 1, "?");
		return sb.toString();
	}
	public static String[] generateParams(String... params){
		return params;
	}
	   //判断是否有网络
    public static boolean hasNetwork(Context context){
		ConnectivityManager con = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo workinfo = con.getActiveNetworkInfo();
		if (workinfo == null || !workinfo.isAvailable()) {
			return false;
		}else{
			return true;
		}
	}
}
