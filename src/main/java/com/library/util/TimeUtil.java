/*
 * Formats times as strings: shared date and date-time patterns, zero padding, and getFriendlyTime.
 * getFriendlyTime turns a timestamp into a relative label measured against a server-supplied
 * current time. Labels come from string and plural resources, and each stage is logged under the
 * devlog tag.
 */
package com.library.util;

import android.content.Context;
import android.text.format.DateUtils;

import com.library.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式转换工具类
 */
public class TimeUtil {
	/**
	 * Shared static formatters that use the device default locale; now formats the device's
	 * current time with the date-time pattern.
	 */
	public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
	public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    
    public static String now() {
        return dateTimeFormat.format(new Date(System.currentTimeMillis()));
    }
    
    /**  
     * 将0-9的数字前面加上0，例如5变为05  
     */  
    public static String padTwoDigits(int i) {   
        // Pads only values below 10: 5 gives "05", while 12 stays "12".
        return i >= 10 ? String.valueOf(i) : "0" + String.valueOf(i);   
    }

    /**
     * 按服务器时间将时间戳转换为友好显示（刚刚、几分钟前等）
     */
    public static String getFriendlyTime(Context context, long serverSysTime, long date) {
        LogUtil.log("devlog", "TimeUtil#getFriendlyTime() date = " + date);
        
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        Date past = new Date(date);
        // This absolute yyyy-MM-dd HH:mm text is the result for timestamps outside the current
        // year; inside the year, one of the branches below replaces it.
        String result = format.format(past);
        
        // 确定要转换的时间是否为今年
        Date dateNow = new Date();
        // The year of date is compared with the device's current year; Date.getYear counts from
        // 1900, so equal values mean the same calendar year.
        if (past.getYear() == dateNow.getYear()) {
            
            Date now = new Date(serverSysTime);
            LogUtil.log("devlog", "serverSysTime = " + serverSysTime);
            
            // 计算时间差
            long diff = now.getTime() - date;
            LogUtil.log("devlog", "timeDiff = " + diff);
            
            // 1分钟内
            if (diff < DateUtils.MINUTE_IN_MILLIS) {
                result = context.getString(R.string.moment_ago);
            } else if (diff >= DateUtils.MINUTE_IN_MILLIS && diff < DateUtils.HOUR_IN_MILLIS) {
                // Integer division rounds down: a diff of 150000 ms gives 2, and that count both
                // picks the plural form and fills its placeholder.
                int minute = (int) (diff / DateUtils.MINUTE_IN_MILLIS);
                result = context.getResources().getQuantityString(R.plurals.minutes_ago, minute, minute);
            } else if (diff >= DateUtils.HOUR_IN_MILLIS && diff < DateUtils.DAY_IN_MILLIS) {
                int hour = (int) (diff / DateUtils.HOUR_IN_MILLIS);
                result = context.getResources().getQuantityString(R.plurals.hours_ago, hour, hour);
            } else if (diff >= DateUtils.DAY_IN_MILLIS && diff < DateUtils.WEEK_IN_MILLIS) {
                int day = (int) (diff / DateUtils.DAY_IN_MILLIS);
                result = context.getResources().getQuantityString(R.plurals.days_ago, day, day);
            } else {
                // For a week or more, the time is rebuilt as the device's current time minus diff
                // and shown as month-day hour:minute with no year; getMonth is zero-based, hence
                // the +1.
                Date newDate = new Date(System.currentTimeMillis() - diff);
                int month = newDate.getMonth() + 1;
                int day = newDate.getDate();
                int hour = newDate.getHours();
                int minute = newDate.getMinutes();
                result = padTwoDigits(month) + "-" + padTwoDigits(day) + " " + padTwoDigits(hour) + ":" + padTwoDigits(minute);
            }
        }
        LogUtil.log("devlog", "result = " + result);
        return result;
    }
}
