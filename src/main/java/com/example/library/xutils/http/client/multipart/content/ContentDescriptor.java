package com.example.library.xutils.http.client.multipart.content;

/**
 * 正文的描述(ContentBody的父接口)
 */
public interface ContentDescriptor {
}
