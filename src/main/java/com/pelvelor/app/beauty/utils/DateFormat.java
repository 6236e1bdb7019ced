/*
 * Converts between epoch milliseconds, Date objects and text in many fixed patterns, and works out
 * local calendar days. Each method builds its own SimpleDateFormat or Calendar in the default time
 * zone and locale. ONE_DAY is the only field, and it is shared by the day-arithmetic methods. Most
 * String overloads parse a full "yyyy-MM-dd HH:mm:ss" text and reformat it. The relative-day
 * labels first cut each instant to local midnight through getDayMillis, then compare the
 * difference against multiples of ONE_DAY.
 */
package com.pelvelor.app.beauty.utils;

import android.text.TextUtils;

import com.core.common.tool.LogManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateFormat {

    /**
     * One day in milliseconds, 24*60*60*1000 = 86,400,000. getDateCalender, getHotelDateCalender,
     * getDaysLeft and deleteOnDay all measure days with it, so changing it changes every one of
     * them.
     */
    public static long ONE_DAY=24*60*60*1000L;

    /**
     * long to mm:ss
     */
    public static String toMinutes(long time){
        // The long is read as an instant, not a duration, so only the minute and second within the
        // hour survive. 3,723,000 ms (1 h 2 min 3 s) prints "02:03" in a zone whose offset is
        // whole hours.
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        return sdf.format(new Date(time));
    }
    /**
     * long to yyyy-mm-dd
     */
    public static String toYearOfDay(long time){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date(time));
    }
    /**
     * Date to yyyy-mm-dd
     */
    public static String toYearOfDay(Date time){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(time);
    }
    /**
     * long to yyyy/MM/dd
     */
    public static String toYearOfDay4(long time){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        return sdf.format(new Date(time));
    }

    /**
     * long to yyyy年MM月dd日
     */
    public static String toYearOfDay5(long time){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        return sdf.format(new Date(time));
    }

    public static String toYearOfDay6(long time){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        return sdf.format(new Date(time));
    }

    /**
     * This 24-hour pattern is the one the String overloads below parse, so its output can be fed
     * straight back into them.
     */
    public static String toYearOfDay8(long time){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date(time));
    }
    /**
     * long to yyyy-MM-dd HH:mm
     */
    public static String toYearOfMin(long time){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(new Date(time));
    }

    /**
     * long to yyyy.MM.dd HH:mm:ss
     */
    public static String toYearOfSecond2(long time){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
        return sdf.format(new Date(time));
    }


    /**
     * long to yyyy.MM.dd
     */
    public static String toYearOfSecond3(long time){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        return sdf.format(new Date(time));
    }

    /**
     * long to yyyy年MM月dd日 HH:mm
     */
    public static String toYearOfSecond(long time){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        return sdf.format(new Date(time));
    }

    /**
     * long to MM/dd
     */
    public static String toMonthOfDay(long time){
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd");
        return sdf.format(new Date(time));
    }

    /**
     * long to MM月dd日
     */
    public static String toMonthOfDay2(long time){
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
        return sdf.format(new Date(time));
    }

    /**
     * long to yyyy.
     */
    public static String toYear(long time){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.");
        return sdf.format(new Date(time));
    }

    /**
     * 长时间戳转换为 MM.dd
     */
    public static String toMonthDay(long time){
        SimpleDateFormat sdf = new SimpleDateFormat("MM.dd");
        return sdf.format(new Date(time));
    }

    /**
     * long to yyyy/MM/dd
     */
    public static String toYearOfDay2(long time){
        // Produces the same output as toYearOfDay4(long).
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        return sdf.format(new Date(time));
    }
    /**
     * long to yyyy.MM.dd
     */
    public static String toYearOfDay7(long time){
        // Produces the same output as toYearOfSecond3(long).
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        return sdf.format(new Date(time));
    }


    /**
     * Date to yyyy.MM.dd
     */
    public static String toYearOfDay7(Date time){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        return sdf.format(time);
    }

    /**
     * long to yyyy.MM.dd HH:mm
     */
    public static String toYearOfDay9(long time){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        return sdf.format(new Date(time));
    }

    /**
     * long to yyyy/MM/dd HH:mm
     */
    public static String toYearOfDay3(long time){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        return sdf.format(new Date(time));
    }


    /**
     * string to Date
     */
    public static Date StrToDate(String str) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            // A string that does not match the pattern lands in the catch, and so does null
            // because parse throws on it. The caller then gets null and must check for it.
            date = format.parse(str);
        } catch (Exception e) {
            LogManager.e("字符串转日期错误：" + e.getLocalizedMessage());
        }
        return date;
    }

    /**
     * string 转format yyyy-MM-dd
     * @param time
     * @return
     */
    public static String toYearOfDay(String time){
        if (time==null){
            return "";
        }
        try {
            // Input must carry the time part. A date-only string throws ParseException and yields
            // "", and trailing text after the seconds is ignored by parse. toYearOfMin,
            // toYearOfDay4, toMonthOfDay and toYearOfDay7 with a String behave the same way.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d = sdf.parse(time);
            sdf = new SimpleDateFormat("yyyy-MM-dd");
            time = sdf.format(d);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return time;
    }
    /**
     * string 转format yyyy
     * @param time
     * @return
     */
    public static String toYear(String time){
        if (time==null){
            return "";
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date d = sdf.parse(time);
            // Unlike its siblings, this one expects "yyyy-MM-dd" input. Since parse ignores text
            // after the day, a full timestamp string parses too.
            sdf = new SimpleDateFormat("yyyy");
            time = sdf.format(d);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return time;
    }


    /**
     * string 转format yyyy/MM/dd
     * @param time
     * @return
     */
    public static String toYearOfDay2(String time){
        if (time==null){
            return "";
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d = sdf.parse(time);
            sdf = new SimpleDateFormat("yyyy/MM/dd");
            time = sdf.format(d);
        } catch (Exception e) {
            // This catch does not return, so an unparseable input comes back unchanged rather than
            // as "".
            e.printStackTrace();
        }
        return time;
    }
    /**
     * string 转format yyyy/MM/dd HH:mm
     * @param time
     * @return
     */
    public static String toYearOfMin(String time){
        if (time==null){
            return "";
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d = sdf.parse(time);
            sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
            time = sdf.format(d);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return time;
    }

    /**
     * string 转format yyyy年MM月dd日
     * @param time
     * @return
     */
    public static String toYearOfDay4(String time){
        if (time==null){
            return "";
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d = sdf.parse(time);
            sdf = new SimpleDateFormat("yyyy年MM月dd日");
            time = sdf.format(d);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return time;
    }


    /**
     * string 转format MM-dd
     * @param time
     * @return
     */
    public static String toMonthOfDay(String time){
        if (time==null){
            return "";
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d = sdf.parse(time);
            sdf = new SimpleDateFormat("MM-dd");
            time = sdf.format(d);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return time;
    }

    /**
     * long 转format MM/dd，并附加今天、明天、后天或星期
     * @param time
     * 时间戳
     * @param nowTime
     * 当前时间
     * @return  
     */
    public static String getDateCalender(long time,long nowTime){
        // The catch is empty, so anything thrown leaves the result null.
        String strdate = null; 
        try{  
            //获得Calendar对象  
            Calendar c = Calendar.getInstance();  
            Date date = new Date(time);  
            c.setTime(date);//放入一个时间  
            // Both instants are cut to local midnight first, so the interval counts calendar days,
            // not 24-hour spans. 23:00 today against 01:00 tomorrow still gives a gap of
            // 86,400,000 and the label 明天.
            long intervalTime=getDayMillis(time)-getDayMillis(nowTime);
            if (intervalTime<ONE_DAY){
                strdate=toMonthOfDay(time)+" 今天";
            }else if (ONE_DAY<=intervalTime&&intervalTime<2*ONE_DAY){
                strdate=toMonthOfDay(time)+" 明天";
            }else if (2*ONE_DAY<=intervalTime&&intervalTime<3*ONE_DAY){
                strdate=toMonthOfDay(time)+" 后天";
            }else if (c.get(Calendar.DAY_OF_WEEK) == 1){  
                strdate=toMonthOfDay(time)+" 周日";
            }else if (c.get(Calendar.DAY_OF_WEEK) == 2) {  
                strdate=toMonthOfDay(time)+" 周一";
            }else if (c.get(Calendar.DAY_OF_WEEK) == 3) {  
                strdate=toMonthOfDay(time)+" 周二";
            }else if (c.get(Calendar.DAY_OF_WEEK) == 4) {  
                strdate=toMonthOfDay(time)+" 周三";
            }else if (c.get(Calendar.DAY_OF_WEEK) == 5) {  
                strdate=toMonthOfDay(time)+" 周四";
            }else if (c.get(Calendar.DAY_OF_WEEK) == 6) {  
                strdate=toMonthOfDay(time)+" 周五";
            }else if (c.get(Calendar.DAY_OF_WEEK) == 7) {  
                strdate=toMonthOfDay(time)+" 周六";
            }  


        }catch (Exception e){

        }
        return strdate;
    }


    /**
     * Buckets days the same way as getDateCalender but prints MM月dd日. A time three or more days
     * ahead gets the bare date with no weekday suffix, and anything thrown leaves null.
     */
    public static String getHotelDateCalender(long time,long nowTime){
        String strdate = null;
        try{
            //获得Calendar对象
            Calendar c = Calendar.getInstance();
            Date date = new Date(time);
            c.setTime(date);//放入一个时间
            long intervalTime=getDayMillis(time)-getDayMillis(nowTime);
            if (intervalTime<ONE_DAY){
                strdate=toMonthOfDay2(time)+" 今天";
            }else if (ONE_DAY<=intervalTime&&intervalTime<2*ONE_DAY){
                strdate=toMonthOfDay2(time)+" 明天";
            }else if (2*ONE_DAY<=intervalTime&&intervalTime<3*ONE_DAY){
                strdate=toMonthOfDay2(time)+" 后天";
            }else{
                strdate=toMonthOfDay2(time);
            }
        }catch (Exception e){

        }
        return strdate;
    }

    /**
     * Returns local midnight of the day holding time by formatting it to yyyy-MM-dd and parsing
     * that back: an instant at 15:30 comes back as 00:00 of the same day. If the parse fails, the
     * input is returned unchanged.
     */
    public static long getDayMillis(long time){
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String d=sf.format(new Date(time));
        try {
            Date date=sf.parse(d);
            time=date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }


    /**
     * 字符串转成long
     */
    public static long strToLong(String str) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // -1 marks failure, including null input since parse throws on it; isPayTime tests for
        // this value.
        long time = -1;
        try {
            time = format.parse(str).getTime();
        } catch (Exception e) {
            LogManager.e("字符串转long型时间错误：" + e.getLocalizedMessage());
        }
        return time;
    }

    /**
     * Date-only twin of strToLong: it parses yyyy-MM-dd to local midnight and returns -1 on
     * failure.
     */
    public static long strToLong2(String str) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        long time = -1;
        try {
            time = format.parse(str).getTime();
        } catch (Exception e) {
            LogManager.e("字符串转long型时间错误：" + e.getLocalizedMessage());
        }
        return time;
    }


    /**
     * 是否超过支付结束时间
     */
    public static long isPayTime(String date) {
        // Returns 0 once the deadline has been reached or passed, and the milliseconds still left
        // otherwise. It returns -1 when the string does not parse, so callers must tell -1 apart
        // from a real remaining time. With the deadline 90,000 ms away it returns 90000.
        long time = strToLong(date);
        long systemTime = System.currentTimeMillis();
        if (time != -1) {
            if (systemTime >= time) {
                return 0;
            } else {
                return time - systemTime;
            }
        } else {
            return -1;
        }
    }

    /**
     * Maps Calendar.DAY_OF_WEEK (1 = Sunday through 7 = Saturday) to the full weekday name in the
     * default time zone; any other value gives "".
     */
    public static String getWeek(long time){
        int dayOfWeek = 0;
        String week = null;
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        dayOfWeek=cal.get(Calendar.DAY_OF_WEEK);
        switch (dayOfWeek) {
            case 1:
                week="星期日";
                break;
            case 2:
                week="星期一";
                break;
            case 3:
                week="星期二";
                break;
            case 4:
                week="星期三";
                break;
            case 5:
                week="星期四";
                break;
            case 6:
                week="星期五";
                break;
            case 7:
                week="星期六";
                break;
            default:
                week="";
                break;
        }
        return week;
    }

    public static int getYear(long time) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        return cal.get(Calendar.YEAR);
    }


    /**
     * Takes a full timestamp and returns yyyy.MM.dd, or "" for null or unparseable input.
     */
    public static String toYearOfDay7(String time) {
        if (time == null) {
            return "";
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d = sdf.parse(time);
            sdf = new SimpleDateFormat("yyyy.MM.dd");
            time = sdf.format(d);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return time;
    }

    /**
     * Gives the whole days left plus one: 36 hours left is 36/24 = 1, plus 1, so "2", and 0 ms
     * left gives "1". A past end time leaves null. So does an unparseable one, because strToLong's
     * -1 minus the current time is negative.
     */
    public static String getDaysLeft(String endTime){
        String str = null;
        try {
            long startTime = System.currentTimeMillis();
            int days = 0;
            long time = strToLong(endTime);
            time = time - startTime;
            if (time >= 0) {
                days = (int) (time / ONE_DAY) + 1;
                str = days + "";
            }
        } catch (Exception e) {
        }
        return str;
    }

    /**
     * Moves a full timestamp string back by exactly 86,400,000 ms and reformats it in the same
     * pattern, so the time of day stays as it was. Null or empty input is returned as is, and a
     * parse failure returns null.
     */
    public static String deleteOnDay(String str) {
        if (!TextUtils.isEmpty(str)){
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = null;
            try {
                date = format.parse(str);
                date.setTime(date.getTime()-ONE_DAY);
            } catch (Exception e) {
                LogManager.e("字符串转日期错误：" + e.getLocalizedMessage());
                return null;
            }
            return format.format(date);
        }
        return str;
    }
    /**
     * Calendar.MONTH is zero-based, so m = 0 means January. Hour, minute, second and millisecond
     * are kept from the current moment, so repeated calls with the same arguments differ. The
     * default Calendar is lenient, so d = 32 in a 31-day month lands on the first of the next
     * month.
     */
    public static long getTimeM(int y, int m, int d) {

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, y);
        calendar.set(Calendar.MONTH, m);
        calendar.set(Calendar.DATE, d);
        return calendar.getTimeInMillis();
    }
}
