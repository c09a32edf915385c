/*
 * Tests FormatDate's output styles, date arithmetic on strings, whole-day differences, and parsing
 * of date, time and date-time strings.
 */
package org.talsator.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

/**
 * 需以zh_CN及COMPAT区域设置运行(见pom.xml中Surefire的argLine)
 */
public class FormatDateTest {

   private static Date date(int year, int month, int day, int hour, int minute, int second) {
      Calendar cal = Calendar.getInstance();
      // clear() zeroes every field, milliseconds included, so dates compare exactly; month - 1 is
      // needed because Calendar months start at 0.
      cal.clear();
      cal.set(year, month - 1, day, hour, minute, second);
      return cal.getTime();
   }

   @Test
   public void styles() {
      Date d = date(2024, 1, 2, 13, 45, 6);
      assertEquals("24-1-2", FormatDate.getFormatDate(d, FormatDate.SHORT));
      assertEquals("2024-1-2", FormatDate.getFormatDate(d, FormatDate.MEDIUM));
      assertEquals("2024-01-02 13:45:06", FormatDate.getFormatDate(d, FormatDate.DATE_TIME));
      assertEquals("2024年1月2日", FormatDate.getFormatDate(d, FormatDate.LONG));
      assertEquals("2024年1月2日 星期二", FormatDate.getFormatDate(d, FormatDate.FULL));
      assertEquals("2024年01月02日 13时45分06秒", FormatDate.getFormatDate(d, FormatDate.FULL_DATE_TIME));
      assertEquals("2024-01-02 13:45:06.000", FormatDate.getFormatDate(d, FormatDate.DATE_TIME_MS));
      assertTrue(FormatDate.getFormatDate(FormatDate.TIME).matches("\\d\\d:\\d\\d:\\d\\d"));
      // TOTAL_STYLE is not a style and gives null.
      assertNull(FormatDate.getFormatDate(d, FormatDate.TOTAL_STYLE));
   }

   @Test
   public void dateAddAndBetweenDays() {
      // January has 31 days, so 30 January plus 4 is 3 February; the result keeps the given
      // pattern.
      assertEquals("2024-02-03", FormatDate.dateAdd("yyyy-MM-dd", "2024-01-30", 4));
      assertEquals("20231231", FormatDate.dateAdd("yyyyMMdd", "20240101", -1));
      // 2024 is a leap year, so 31 + 29 = 60 days; in the next case, 47 hours count as 1 whole
      // day.
      assertEquals(60, FormatDate.betweenDays(date(2024, 1, 1, 0, 0, 0), date(2024, 3, 1, 0, 0, 0)));
      assertEquals(1, FormatDate.betweenDays(date(2024, 1, 1, 0, 0, 0), date(2024, 1, 2, 23, 0, 0)));
      assertEquals(60, FormatDate.betweenDays("2024-01-01", "2024-03-01"));
   }

   @Test
   public void stringToDate() throws Exception {
      assertEquals(date(2024, 1, 2, 0, 0, 0), FormatDate.stringToDate("2024-01-02"));
      // A time alone falls on 1 January 1970; a string without separators gives null.
      assertEquals(date(1970, 1, 1, 13, 45, 0), FormatDate.stringToDate("13:45:00"));
      assertEquals(date(2024, 1, 2, 13, 45, 0), FormatDate.stringToDate("2024-01-02 13:45:00"));
      assertNull(FormatDate.stringToDate("20240102"));
   }
}
