package com.example.library.xutils.http.client.multipart.content;

import com.example.library.xutils.http.client.multipart.MultipartEntity;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The MIME Content-Description 
 * 正文描述
 */
public interface ContentBody extends ContentDescriptor {
	
	/**
	 * the filename is null if no filename content-disposition
	 * @return
	 */
	public String getFilename();

	/**
	 * 设置上传进度回调信息
	 * @param callBackInfo
	 */
	public void setCallBackInfo(MultipartEntity.CallBackInfo callBackInfo);
	
	/**
	 * Writes the body's bytes to out; an IOException from the stream propagates to the caller.
	 */
	public void writeTo(OutputStream out) throws IOException;
}
