/*
 * Maps a User-Agent string to fixed Chinese labels for the operating system and browser, and finds
 * a cookie's index by name. Each mapper tests substrings with case-sensitive indexOf in a fixed
 * order and returns the label of the first hit. More specific tokens must therefore stay ahead of
 * their shorter prefixes.
 */
package org.talsator.jsp;

import javax.servlet.http.Cookie;

/**
 * 根据User-Agent判断用户的操作系统和浏览器，以及查找cookie的方法
 */
public class HttpManager {

   //返回该用户的操作系统
   public static String getUserSystem(String browser) {
      String system = "";
      // "NT 5.1" is tested before "NT 5" because every XP string also contains "NT 5". A null
      // argument throws NullPointerException at the first indexOf.
      if (browser.indexOf("NT 5.1") >= 0) {
         system += "操作系统：Windows XP";
      } else if (browser.indexOf("Tel") >= 0) {
         system += "操作系统：Telport";
      } else if (browser.indexOf("webzip") >= 0) {
         system += "操作系统：Webzip";
      } else if (browser.indexOf("flashget") >= 0) {
         system += "操作系统：flashget";
      } else if (browser.indexOf("offline") >= 0) {
         system += "操作系统：offline";
      } else if (browser.indexOf("NT 5") >= 0) {
         system += "操作系统：Windows 2000";
      } else if (browser.indexOf("NT 4") >= 0) {
         system += "操作系统：Windows NT4";
      } else if (browser.indexOf("98") >= 0) {
         system += "操作系统：Windows 98";
      } else if (browser.indexOf("95") >= 0) {
         system += "操作系统：Windows 95";
      } else {
         system += "操作系统：未知";
      }
      return system;
   }

   //返回用户访问页面使用的浏览器
   public static String getUserBrowser(String browser) {
      String userBrowser;
      // Specific versions come before their general forms. "MSIE 6.0b" contains "MSIE 6.0", so
      // swapping those two tests would label 6.0b as 6.0. The same holds for "MSIE 5.01" before
      // "MSIE 5.0" and for the full NetCaptor version before plain NetCaptor.
      if (browser.indexOf("NetCaptor 6.5.0") >= 0) {
         userBrowser = "浏 览 器：NetCaptor 6.5.0";
      } else if (browser.indexOf("MyIe") >= 0) {
         userBrowser = "浏 览 器：MyIe";
      } else if (browser.indexOf("NetCaptor") >= 0) {
         userBrowser = "浏 览 器：NetCaptor";
      } else if (browser.indexOf("MSIE 5.5") >= 0) {
         userBrowser = "浏 览 器：Internet Explorer 5.5";
      } else if (browser.indexOf("MSIE 6.0b") >= 0) {
         userBrowser = "浏 览 器：Internet Explorer 6.0b";
      } else if (browser.indexOf("MSIE 6.0") >= 0) {
         userBrowser = "浏 览 器：Internet Explorer 6.0";
      } else if (browser.indexOf("MSIE 5.01") >= 0) {
         userBrowser = "浏 览 器：Internet Explorer 5.01";
      } else if (browser.indexOf("MSIE 5.0") >= 0) {
         userBrowser = "浏 览 器：Internet Explorer 5.00";
      } else if (browser.indexOf("MSIE") >= 0) {
         userBrowser = "浏 览 器：Internet Explorer";
      } else if (browser.indexOf("Firefox") >= 0) {
         userBrowser = "浏 览 器：Firefox";
      } else {
         userBrowser = "浏 览 器：未知";
      }
      return userBrowser;
   }

   /**
    * 如果包含cookie就返回该cookie的下标，不包含就返回-1
    *
    * @param cookies
    * @param cookieName
    * @return cookie的下标，或-1
    */
   public static int contain(Cookie cookies[], String cookieName) {
      // A linear scan returns the first cookie whose name equals cookieName exactly. The result -1
      // covers both no match and null arguments; for the null case a message is printed first.
      int flag = -1;
      if (cookies == null || cookieName == null) {
         System.out.println("cookies[] or cookieName shouldn't be null.");
         return flag;
      } else {
         for (int i = 0; i < cookies.length; i++) {
            if (cookies[i].getName().equals(cookieName)) {
               flag = i;
               break;
            }
         }
      }
      return flag;
   }

}
