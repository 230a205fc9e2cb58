/*
 * Lists two multipart modes, STRICT and BROWSER_COMPATIBLE, with no behavior of their own.
 */
package com.example.library.xutils.http.client.multipart.content;

/**
 * HttpMultipartMode选择的模式。
 */
public enum HttpMultipartMode {

    STRICT,

    BROWSER_COMPATIBLE
}
