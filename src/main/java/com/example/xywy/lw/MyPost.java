package com.example.xywy.lw;

/**
 * 账户页面持有的提交对象；上传由MyHttpRequest完成
 */
public class MyPost {
}
