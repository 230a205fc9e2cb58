/*
 * Converts between date strings, epoch times and Date objects with SimpleDateFormat, and turns a
 * yyyy-MM-dd HH:mm:ss string into a Chinese label for how long ago it was. Each method builds a
 * new formatter per call, so no formatter is shared between threads. Results use the device's
 * default time zone, and getShortTime relies on getDateByString for its parsing.
 */
package com.example.library.xutils.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间工具类
 */
public class DateHelpers {
    private static final long minute = 60 * 1000;// 1分钟
    private static final long hour = 60 * minute;// 1小时
    private static final long day = 24 * hour;// 1天
    private static final long month = 31 * day;// 月
    private static final long year = 12 * month;// 年
    
    /**
     * 获取yyyy-MM-dd HH:mm格式的日期
     * @param time
     * @return
     */
    public static String getDatehhmm(String time) {
    	Date date = null;
		String date_format = "yyyy-MM-dd HH:mm";
		SimpleDateFormat formats = new SimpleDateFormat(date_format);
		try {
			// Parsing and then formatting again normalizes the text. Parse stops once the pattern
			// is matched, so an input with trailing seconds loses them, and input that does not
			// match is returned unchanged.
			date = formats.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
			return time;// 格式不对时原样返回
		}
		return formats.format(date);
    }
    /**
     * 根据时间戳获取格式化时间
     * @param time  秒数
     * @return
     */
    public static String getDateMMDD(String time) {
		// time is epoch seconds and is multiplied by 1000 to get milliseconds, so "86400" is one
		// day after the epoch. Non-numeric input throws an uncaught NumberFormatException.
		long beginDate = Long.parseLong(time);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(new Date(beginDate * 1000l));
	}
    
    /**
     * 日期转换成字符窜，到分钟
     * @param time
     * @return
     */
    public static String getDateToString(long time) { 
        Date d = new Date(time); 
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm"); 
        return sf.format(d); 
    }

    
    
    /**
     * 格式化时间
     * @param date  日期，long
     * @param format  需要的时间格式="yyyy-MM-dd HH:mm"
     * @return
     */
    public static String getDateFormat(Long date, String format){
    	String da = "";
    	try{
    		SimpleDateFormat sdf = new SimpleDateFormat(format);
        	// format(Object) reads the Long as epoch milliseconds. A null date or a bad pattern
        	// throws IllegalArgumentException, which is swallowed here, so the result is "".
        	da= sdf.format(date);
    	}catch(Exception e){}
    	return da;
    }
    
    /**
     * 字符窜转换成日期
     * @param date  需要转换的时间
     * @param format  转换时间的格式
     */
    public static java.util.Date datetoDate(String date, String format){
    	java.util.Date da = null;
    	try{
    		SimpleDateFormat sdf = new SimpleDateFormat(format);
        	// Any failure, such as a bad pattern or text that cannot be parsed, leaves da null.
        	da = sdf.parse(date);
    	}catch(Exception e){}
    	return da;
    }
	
    public static Date getDateByString(String time){  
    	Date date = null;
    	if(time != null){
    		String date_format = "yyyy-MM-dd HH:mm:ss";
    		SimpleDateFormat format = new SimpleDateFormat(date_format);  
    		try {  
    			date = format.parse(time);  
    		} catch (ParseException e) {  
    			e.printStackTrace();  
    		}
    	}
    	return date;
    }  
    
    /**
     * 把yyyy-MM-dd HH:mm:ss格式的时间转换为距现在的简短描述，空值返回一月前
     * @param time
     */
    public static String getShortTime(String time){
		if(time != null && !time.equals("null") && !time.equals("")){
			String s = null;
			long now = Calendar.getInstance().getTimeInMillis(); //当前时间 ms为单位 
			Date date = getDateByString(time);
			
			if(date != null){
				long deltime = (now - date.getTime()) / 1000; //时间差  秒为单位
				// The thresholds are strict: exactly 3600 seconds falls through to "60分钟前", and
				// 90000 seconds gives "1天前". A future time makes deltime negative and gives "1秒前".
				// A time that cannot be parsed returns null, not the one-month label.
				if (deltime > 86400) {//大于一天的时间
					int days = (int) (deltime / 86400);
					if(days >= 30){
						s = "一月前";
					}else if(days < 30){
						s =days+"天前";
					}
				}
				else if(deltime > 3600){
					s = (int)(deltime / 3600) + "小时前";
				}else if(deltime > 60){
					s = (int)(deltime / 60) + "分钟前";
				}else if(deltime > 1){
					s = deltime  + "秒前";
				}else{
					s = "1秒前";
				}
			}
			return s;
		}else{
			return "一月前";
		}
	}

    public void getDateToday() {}

}
