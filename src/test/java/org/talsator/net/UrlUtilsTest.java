/*
 * Tests UrlUtils decoding URL-encoded UTF-8, and converting GBK bytes that were misread as
 * ISO-8859-1.
 */
package org.talsator.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class UrlUtilsTest {

   @Test
   public void decodeUTF8() {
      assertEquals("中文 a", UrlUtils.decodeUTF8("%E4%B8%AD%E6%96%87+a"));
      assertNull(UrlUtils.decodeUTF8(null));
   }

   @Test
   public void toChineseStringRereadsIsoBytesAsGbk() throws Exception {
      // Builds the garbled form by decoding GBK bytes as ISO-8859-1, one char per byte;
      // toChineseString reverses this, and null gives an empty string.
      String garbled = new String("中文".getBytes("GBK"), "ISO-8859-1");
      assertEquals("中文", UrlUtils.toChineseString(garbled));
      assertEquals("", UrlUtils.toChineseString(null));
   }
}
