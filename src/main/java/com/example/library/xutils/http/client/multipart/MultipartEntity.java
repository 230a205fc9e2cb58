/*
 * Holder whose nested CallBackInfo type declares no members.
 */
package com.example.library.xutils.http.client.multipart;

/**
 * 多段上传；只有上传进度信息的类型被ContentBody用到
 */
public class MultipartEntity {

	public static class CallBackInfo {
	}
}
