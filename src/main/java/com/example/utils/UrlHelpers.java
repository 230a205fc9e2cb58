/*
 * Holds the app's endpoint strings as public static final fields. One group is relative paths and
 * the other is full addresses; the class has no methods, and callers read the fields directly.
 * Every field except sickassister is a compile-time constant. The compiler copies such constants
 * into the classes that use them, so when a value changes here, those classes must be recompiled
 * as well.
 */
package com.example.utils;

/**
 * Each relative path begins with the jibapp segment and has no leading slash, so it joins a base
 * that ends in a slash, such as host_msg, without a doubled separator. familydoctor is
 * familydoctor_pre with page and pagesize parameters added. doctor_info ends with an empty did
 * parameter, so its value has to be concatenated onto the end. change_photo and change_nickname
 * hold the same string.
 */
public class UrlHelpers {

	
	
	/**
	 * 用户登录
	 */
	public static final String login = "jibapp/user/login";
	/**
	 * 用户注册
	 */
	public static final String register = "jibapp/user/register";
	/**
	 * 用户帐号绑定
	 */
	public static final String accountBind = "jibapp/user/accountBind";
	/**
	 * 更改用户密码
	 */
	public static final String chagePwd = "jibapp/user/changePwd";
	/**
	 * 找回用户密码
	 */
	public static final String getUserPasswd = "jibapp/user/getUserPasswd";
	/**
	 * 用户个人中心主页
	 */
	public static final String center = "jibapp/fdoctor/center";
	/**
	 * 申请成为家庭医生页面
	 */
	public static final String jib = "jibapp/fdoctor/jib";
	/**
	 * 家庭医生评论页面
	 */
	public static final String comments = "jibapp/fdoctor/comments";
	/**
	 * 科室列表
	 */
	public static final String keshi = "jibapp/fdoctor/keshi";
	/**
	 * 我的定位页面
	 */
	public static final String myLoation = "jibapp/fdoctor/myLoation";
	/**
	 * 我的家庭医生页面
	 */
	public static final String myFdoctor = "jibapp/fdoctor/myFdoctor";
	/**
	 *   获取AppKey接口
	 */
	public static final String getAppkey = "jibapp/club/getAppKey";
	/**
	 *  我的跟贴接口
	 */
	public static final String myQuestion = "jibapp/club/myQuestion";
	/**
	 *  预约接口
	 */
	public static final String appoShow = "jibapp/zhuanjia/appoShow";
	/**
	 * 我的预约
	 */
	public static final String myAppointment = "jibapp/zhuanjia/myAppointment";
	/**
	 * 绑定抵用券
	 */
	public static final String voucherDraw = "jibapp/zhuanjia/voucherDraw";
	/**
	 * 取消预约
	 */
	public static final String appoCancel = "jibapp/zhuanjia/appoCancel";
	
	 /**
	   *  版本更新
	  */
	 public static final String getCheckVersion = "jibapp/index/getCheckVersion";
	 /**
	  *  同步时间戳
	  */
	 public static final String getServiceTimestamp = "jibapp/index/getServiceTimestamp";
	 /**
	  * 发送短信验证码
	  */
	 public static final String userSmsSend = "jibapp/user/userSmsSend";

	
	 
	 //主页
		public static final String familydoctor = "http://api.wws.healthportal.example/index.php?act=zhuanjia&fun=FamilyDoctor&tag=zj&sign=YOUR_SIGN_KEY&id=351&price=-1&province=1&job=1&isonline=1&hospital=-1&page=1&pagesize=3";
		//家庭医生页面
		public static final String familydoctor_pre = "http://api.wws.healthportal.example/index.php?act=zhuanjia&fun=FamilyDoctor&tag=zj&sign=YOUR_SIGN_KEY&id=351&price=-1&province=1&job=1&isonline=1&hospital=-1";
		//医学资讯页面
		public static final String healthnews = "http://m.healthportal.example/v2/consult";
		//母婴页面
		public static final String motherbaby = "http://3g.healthportal.example/baby";
		//附近医院的页面
		public static final String nearlyhospital = "http://3g.zhuanjia.healthportal.example/diqu-1.htm?fromurl=Mindex-2";
		//附近商店的页面
		public static final String nearlystore = "http://3g.yao.healthportal.example/store/list.htm?fromurl=Mindex-2";
		//科室页面
		public static final String subject="http://api.mobi.healthportal.example/jibapp/fdoctor/keshi?type=kslist&sign=YOUR_KESHI_SIGN";
		//医生的详细资料
		public static final String doctor_info = "http://api.wws.healthportal.example/index.php?act=zhuanjia&fun=FamilyDoctorDetalis&tag=zj&sign=YOUR_SIGN_KEY&did=";
		//服务的主机
		public static final String host_msg = "http://api.mobi.healthportal.example/";
		//用户头像更改
		public static final String change_photo = "http://api.passport.healthportal.example/web_oauth/editOauthInfo.php?";
		//修改用户的昵称
		public static final String change_nickname = "http://api.passport.healthportal.example/web_oauth/editOauthInfo.php?";
		//修改用户的密码
		public static final String change_code = "https://api.club.healthportal.example/mobile_app.php?act=UpdPassword";
		//反馈
		public static final String feedback = "http://api.m.healthportal.example/apitest/?m=Feedback&act=addEditquestion"; 
		//专家
		public static final String expert = "http://3g.healthportal.example/fangtan";
		//进入专家主页的前缀
		public static final String forewardpluss = "http://3g.zhuanjia.healthportal.example/";
		
		/**
		 * This field is built when the class is initialized: whatever MD5.KeyMD5 returns for the
		 * app number string is placed after the sign parameter. Because it needs a method call, it
		 * is not a compile-time constant. An exception thrown there would make the whole
		 * UrlHelpers class fail to load.
		 */
		public static final String sickassister=("http://api.app.information.healthportal.example/api/?m=Disease&act=Knowledge&appno=YOUR_APP_NO&sign=")+MD5.KeyMD5("YOUR_APP_NO");
}
