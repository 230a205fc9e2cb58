package com.baidu.mobstat;

/**
 * 统计服务的替身（本地桩）：代替第三方的移动统计 SDK，只保留 BaseActivity 用到的发送策略。
 */
public enum SendStrategyEnum {
	APP_START
}
