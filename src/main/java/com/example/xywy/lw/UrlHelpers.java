/*
 * Holds the app's fixed web addresses and API path fragments as string constants, and builds
 * request urls from them. Absolute constants are complete urls. Host constants end with a slash
 * and path constants have no leading slash, so generateUrl can join a host and a path by plain
 * concatenation. It then appends a query string built from parallel name and value arrays.
 */
package com.example.xywy.lw;

/**
 * 
 * 一些常用的url及参数名
 * 
 */

public class UrlHelpers {
	
	public static final String test="32171911";
	
	
	
	public static final String change_photo= "http://api.passport.healthsite.example/web_oauth/editOauthInfo.php?";
	
	public static final String change_code = "https://api.club.healthsite.example/mobile_app.php?act=UpdPassword";//修改密码url
	
	
	/**
	 * que_host, yy_host and host_msg end with a slash, so a path such as que_m, yy_m or login can
	 * be concatenated directly after them.
	 */
	public static final String que_host = "http://api.club.healthsite.example/";
	public static final String que_m="mobile_app_new.php";
	
	public static final String que_s="mobile_app.php";
	
	
	public static final String yy_host = "http://api.wws.healthsite.example/";
	public static final String yy_m="index.php";
	public static final String yy_s="index.php";
	/**
	 * It matches familydoctor without the trailing page and pagesize parameters, so paging values
	 * can be appended to it.
	 */
	public static final String familydoctor_pre = "http://api.wws.healthsite.example/index.php?act=zhuanjia&fun=FamilyDoctor&tag=zj&sign=YOUR_SIGN_ZJ&id=351&price=-1&province=1&job=1&isonline=1&hospital=-1";//前部分url;
	
	/*********************************************** 家庭医生 ****************************************************/
	public static final String familydoctor = "http://api.wws.healthsite.example/index.php?act=zhuanjia&fun=FamilyDoctor&tag=zj&sign=YOUR_SIGN_ZJ&id=351&price=-1&province=1&job=1&isonline=1&hospital=-1&page=1&pagesize=3";
	
	/**
	 * Ends with "did=", so the doctor id is appended directly to form the request.
	 */
	public static final String doctor_info = "http://api.wws.healthsite.example/index.php?act=zhuanjia&fun=FamilyDoctorDetalis&tag=zj&sign=YOUR_SIGN_ZJ&did=";//根据医生id，获取医生基本信息；
	
	
	
	/*********************************************** 健康资讯 ****************************************************/
	public static final String nearlyhospital = "http://3g.zhuanjia.healthsite.example/diqu-1.htm?fromurl=Mindex-2";//附近医院
	public static final String nearlystore  = "http://3g.yao.healthsite.example/store/list.htm?fromurl=Mindex-2";//附近药店
	public static final String motherbaby = "http://3g.healthsite.example/baby";//母婴
	public static final String expert = "http://3g.healthsite.example/fangtan";//名医面对面
	public static final String healthnews = "http://m.healthsite.example/v2/consult";//健康要闻
	public static final String subject = "http://api.mobi.healthsite.example/jibapp/fdoctor/keshi?type=kslist&sign=YOUR_SIGN_KS";//网络会诊科室
	
	/*********************************************** 设置 ****************************************************/
	public static final String	getCheckVersion = "jibapp/index/getCheckVersion";
	public static final String	pingfen = "\thttp://zhushou.360.cn/detail/index/soft_id/YOUR_SOFT_ID";
	
	
	
	/*********************************************** 我的家庭医生 ****************************************************/
	public static final String userSmsSend = "jibapp/user/userSmsSend";
	/**
	 * These entries are relative paths under jibapp/ with no host, so they need a host prefix, for
	 * example through generateUrl.
	 */
	public static final String chagePwd = "jibapp/user/changePwd";
	public static final String comments = "jibapp/fdoctor/comments";
	public static final String getAppkey = "jibapp/club/getAppKey";
	public static final String login = "jibapp/user/login";//登录
	public static final String keshi = "jibapp/fdoctor/keshi";
	public static final String register = "jibapp/user/register";
	public static final String accountBind = "jibapp/user/accountBind";
	public static final String jib = "jibapp/fdoctor/jib";
	public static final String myQuestion = "jibapp/club/myQuestion";
	public static final String myLoation = "jibapp/fdoctor/myLoation";
	public static final String getUserPasswd = "jibapp/user/getUserPasswd";
	public static final String voucherDraw = "jibapp/zhuanjia/voucherDraw";
	public static final String appoShow = "jibapp/zhuanjia/appoShow";
	public static final String getServiceTimestamp = "jibapp/index/getServiceTimestamp";
	public static final String appoCancel = "jibapp/zhuanjia/appoCancel";
	public static final String myFdoctor = "jibapp/fdoctor/myFdoctor";
	public static final String myAppointment = "jibapp/zhuanjia/myAppointment";
	public static final String center = "jibapp/fdoctor/center";
	public static final String forewardpluss="http://3g.zhuanjia.healthsite.example/";
	
	public static final String host_msg="http://api.mobi.healthsite.example/";
	
	
	/* Builds a url from host, path and query parameters
	 
	 */
	public static String generateUrl(String host, String urlPath,String params[],String values[]){
		// Rejects a null host, and rejects name and value arrays of different lengths when both
		// are given; a null params array means no query string.
		if(host==null||(params!=null&&values!=null&&params.length!=values.length)){
			throw new RuntimeException("host equal null, or UrlHelpers params length not equal values length");
		}
		StringBuilder url=new StringBuilder();
		url.append(host);
		// No separator goes between host and path, so one of them must supply the slash.
		url.append(urlPath);
		if(params!=null){
			for(int i=0;i<params.length;i++){
				// The question mark goes only before the first pair, so an empty params array adds
				// no query string.
				if(i==0)url.append("?");
				url.append(params[i]);
				url.append("=");
				url.append(values[i]);
				// Leaving the loop on the last pair keeps a trailing ampersand off the url.
				if(i==params.length-1)break;
				url.append("&");
			}
		}
		url.toString();
		// Doubled separators collapse: que_host, path "mobile_app.php?" and params {"act"} with
		// values {"x"} build "...mobile_app.php??act=x", which becomes "...mobile_app.php?act=x";
		// both patterns are regular expressions, hence the escaped question marks.
		String urlStr=url.toString().replaceAll("&&", "&").replaceAll("\\?\\?", "\\?");
		System.out.println("run");
		return urlStr;
	}
	
	
}
