/*
 * Static helpers that read the device clock in the default time zone and shift yyyy-MM-dd dates.
 */
package com.example.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期时间工具类
 */
public class DataUtils {

	/** 当前的小时(0-23) */
	public static int getHour() {
		return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
	}

	/** 当前的月份(1-12) */
	public static int getMonth() {
		// Calendar months start at 0, hence the +1.
		return Calendar.getInstance().get(Calendar.MONTH) + 1;
	}

	/** 当前时间的毫秒数 */
	public static long getToday2L() {
		return System.currentTimeMillis();
	}

	/** 给定日期(yyyy-MM-dd)的下一天 */
	public static String getNextday(String day) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		Calendar calendar = Calendar.getInstance();
		try {
			calendar.setTime(format.parse(day));
		} catch (ParseException e) {
			// Input that cannot be parsed comes back unchanged.
			return day;
		}
		// Calendar rolls the month and year over, so the last day of a month becomes the first of
		// the next.
		calendar.add(Calendar.DAY_OF_MONTH, 1);
		return format.format(calendar.getTime());
	}
}
