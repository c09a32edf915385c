/*
 * String helpers for request parameters: turning null into empty, URL-decoding as UTF-8, and
 * re-reading Latin-1 bytes as GBK.
 */
package org.talsator.net;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class UrlUtils {
   public static String decodeUTF8(String originString) {
      // A null input skips decoding and is returned as null; "a+b%20c" decodes to "a b c".
      if (originString != null) {
         try {
            originString = formatParam(originString);
            originString = URLDecoder.decode(originString, "UTF-8");
         } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
         }
      }
      return originString;
   }

   public static String formatParam(String str) {
      if (str == null) {
         return "";
      } else {
         return str;
      }
   }

   public static String toChineseString(String str) {
      String rtnStr = "";
      try {
    	  str = formatParam(str);
         // Undoes a Latin-1 decode: each char becomes one byte, and the bytes are then read as
         // GBK. A null input yields "".
         rtnStr = new String(str.getBytes("ISO-8859-1"), "GBK");
      } catch (UnsupportedEncodingException ex) {
         rtnStr = str;
         ex.printStackTrace();
      }
      return rtnStr;
   }
}
