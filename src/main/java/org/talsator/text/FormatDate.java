package org.talsator.text;

import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * ------------------------------------------------------------ This class is
 * <B>used to handle the string and format date</B>. ------------------------------------------------------------
 * ------------------</br>
 */
public final class FormatDate {

    public static final int TIME = 0;            //short time
    public static final int SHORT = 1;            //short date style
    public static final int MEDIUM = 2;        //medium date style
    public static final int DATE_TIME = 3;        //yyyy-mm-dd hh:mm:ss
    public static final int LONG = 4;        //long date style
    public static final int FULL = 5;        //full date style
    public static final int FULL_DATE_TIME = 6;        //yyyy年mm月dd日 HH时mm分ss秒
    public static final int DATE_TIME_MS = 7;        //yyyy-MM-dd HH:mm:ss.SSS with MilliSeconds
    public static final int TOTAL_STYLE = 8;

    /**
     * to get a date represent using string with the style you want. <br/>
     * <pre>getFormatDate(FormatDate.SHORT)</pre> <br/>
     *
     * @param int dateType the style param of the date [in]
     * @return String the string represent of the date
     */
    public static String getFormatDate(int dateType) {
        // The current moment is formatted; for TIME the date passed on is ignored anyway.
        java.util.Date date = new java.util.Date();
        return getFormatDate(date, dateType);
    }

    /**
     * to get a date represent using string with the style you want <br/>
     * <pre>getFormatDate(newdate,FormatDate.SHORT);</pre> <br/>
     *
     * @param Date a Date class [in]
     * @param int  dateType the style param of the date [in]
     * @return String the string represent of the date
     */
    public static String getFormatDate(java.util.Date date, int dateType) {
        java.text.DateFormat dateFormat = null;

        switch (dateType) {
            case TIME:
                // TIME ignores the date argument and always reports the current clock time as
                // HH:mm:ss.
                Time time = new Time(System.currentTimeMillis());
                return time.toString();
            case SHORT:
                dateFormat = java.text.DateFormat.getDateInstance(java.text.DateFormat.SHORT);
                break;
            case MEDIUM:
                dateFormat = java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM);
                break;
            case DATE_TIME:
                dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                break;
            case LONG:
                dateFormat = java.text.DateFormat.getDateInstance(java.text.DateFormat.LONG);
                break;
            case FULL:
                dateFormat = java.text.DateFormat.getDateInstance(java.text.DateFormat.FULL);
                break;
            case FULL_DATE_TIME:
                dateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒");
                break;
            case DATE_TIME_MS:
                dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
                break;
            // An unknown style prints a message and returns null, so callers must handle a null
            // result.
            default:
                System.out.println("DateType parameter error, please use \"<FDate.getFormatDate(Date,FormatDate.TYPE)>\".");
                return null;
        }

        // Style instances are built per call, so no SimpleDateFormat is shared between threads.
        return dateFormat.format(date);
    }

    /**
     * 给指定日期增加若干天
     *
     * @param dataFormat 日期格式，如 "yyyy-MM-dd" 或 "yyyyMMdd"
     * @param dateString 指定日期
     * @param days       增加的天数
     * @return 按 dataFormat 格式化后的新日期，dateString解析不了时返回null
     */
    public static final String dateAdd(String dataFormat, String dateString, int days) {
        Calendar nowTime = Calendar.getInstance();
        DateFormat df = new SimpleDateFormat(dataFormat);
        try {
            nowTime.setTime(df.parse(dateString));//dateString是你要设置的日期
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        nowTime.add(Calendar.DATE, days);
        SimpleDateFormat sdNowDate = new SimpleDateFormat(dataFormat);
        return sdNowDate.format(nowTime.getTime());
    }

    /**
     * 给出两日期相隔天数d1 < d2
     *
     * @return long
     */
    public static final long betweenDays(Date d1, Date d2) {
        // 86400000 is milliseconds per day (24*60*60*1000).
        long msPerDay = 86400000L;
        // 按本地时间相减，跨夏令时切换的一天仍算一天
        TimeZone tz = TimeZone.getDefault();
        long msnum = d2.getTime() + tz.getOffset(d2.getTime()) - d1.getTime() - tz.getOffset(d1.getTime());
        // Integer division truncates toward zero: 1.9 days gives 1, and d1 later than d2 gives a
        // negative count.
        long days = msnum / msPerDay;
        return days;
    }

    /**
     * 根据不同日期格式，把String转换为 java.util.Date
     *
     * @param strDate
     * @return Date
     * @throws ParseException
     */
    public static final Date stringToDate(String strDate) throws ParseException {
        Date date = null;
        // The separators pick the parser: only ':' means time, only '-' means date, both means
        // date-time; all use the default locale's styles.
        if (strDate.indexOf(":") != -1 && strDate.indexOf("-") == -1) //只是time
            date = DateFormat.getTimeInstance().parse(strDate);
        if (strDate.indexOf("-") != -1 && strDate.indexOf(":") == -1) //只是date
            date = DateFormat.getDateInstance().parse(strDate);
        if (strDate.indexOf("-") != -1 && strDate.indexOf(":") != -1) //只是datetime
            date = DateFormat.getDateTimeInstance().parse(strDate);
        // A string with neither '-' nor ':' returns null without parsing.
        return date;
    }

    /**
     * 给出两日期相隔天数d1 < d2
     *
     * @return long
     */
    public static final long betweenDays(String d1, String d2) {
        // Stays 0 when parsing fails, so 0 also means an unparseable input.
        long day = 0L;
        try {
            Date date1 = stringToDate(d1);
            Date date2 = stringToDate(d2);
            // A null from stringToDate, for input with neither separator, makes this throw
            // NullPointerException, which the catch does not handle.
            day = betweenDays(date1, date2);
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        return day;
    }

}
