package com.example.xywy.lw;

import com.example.utils.UrlHelpers;

/**
 * 日志用的常量：同一下标的广播、服务动作和上报地址相互对应
 */
public class Commons {

	/** LogReceiver听的广播：启动应用、注册成功 */
	public static final String[] BROADCASTACTIONS = { "app.start",
			"app.register" };

	/** LogService的动作 */
	public static final String[] SERVICEACTIONS = { "sendlog.service.appstart",
			"sendlog.service.addregister" };

	/** 日志上报地址 */
	public static final String[] ACTIONURL = {
			UrlHelpers.host_msg + "jibapp/log/appStart",
			UrlHelpers.host_msg + "jibapp/log/addRegister" };
}
