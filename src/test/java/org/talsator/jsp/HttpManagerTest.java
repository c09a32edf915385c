/*
 * Tests HttpManager's parsing of user-agent strings into labelled Chinese text, and its cookie
 * lookup by name.
 */
package org.talsator.jsp;

import static org.junit.Assert.assertEquals;

import javax.servlet.http.Cookie;

import org.junit.Test;

public class HttpManagerTest {

   @Test
   public void systemXpBefore2000() {
      // Windows NT 5.1 maps to XP and NT 5.0 to 2000; an agent with neither gives 未知.
      assertEquals("操作系统：Windows XP",
            HttpManager.getUserSystem("Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1)"));
      assertEquals("操作系统：Windows 2000",
            HttpManager.getUserSystem("Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.0)"));
      assertEquals("操作系统：未知", HttpManager.getUserSystem("Mozilla/5.0 (X11; Linux)"));
   }

   @Test
   public void browser() {
      // The MSIE version is kept as written, suffix b included; a NetCaptor token wins over MSIE,
      // and Firefox is named without its version.
      assertEquals("浏 览 器：Internet Explorer 6.0b",
            HttpManager.getUserBrowser("Mozilla/4.0 (compatible; MSIE 6.0b; Windows NT 5.0)"));
      assertEquals("浏 览 器：Internet Explorer 6.0",
            HttpManager.getUserBrowser("Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1)"));
      assertEquals("浏 览 器：NetCaptor 6.5.0",
            HttpManager.getUserBrowser("Mozilla/4.0 (compatible; MSIE 6.0; NetCaptor 6.5.0)"));
      assertEquals("浏 览 器：Firefox", HttpManager.getUserBrowser("Mozilla/5.0 Firefox/3.0"));
   }

   @Test
   public void contain() {
      Cookie[] cookies = { new Cookie("a", "1"), new Cookie("b", "2") };
      // Gives the index of the named cookie, or -1 when it is missing or either argument is null.
      assertEquals(1, HttpManager.contain(cookies, "b"));
      assertEquals(-1, HttpManager.contain(cookies, "c"));
      assertEquals(-1, HttpManager.contain(null, "b"));
      assertEquals(-1, HttpManager.contain(cookies, null));
   }
}
