/*
 * Tests NumberChineseFormat's spelling of amounts as Chinese capital numerals in 元, 角 and 分.
 */
package org.talsator.text;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NumberChineseFormatTest {

   private static String format(double number) {
      return new NumberChineseFormat(number).format();
   }

   @Test
   public void amounts() {
      assertEquals("零元", format(0));
      assertEquals("伍分", format(0.05));
      // A missing 角 is written 零, runs of zeros collapse to one 零, and whole amounts end with 整.
      assertEquals("壹元零伍分", format(1.05));
      assertEquals("壹千贰佰叁拾肆元伍角陆分", format(1234.56));
      assertEquals("壹万元整", format(10000));
      assertEquals("叁千零伍元零柒分", format(3005.07));
      assertEquals("壹亿零壹万元整", format(100010000));
      assertEquals("壹亿元整", format(100000000));
      assertEquals("壹亿零伍元整", format(100000005));
      assertEquals("壹兆元整", format(1000000000000L));
      // 9.999 rounds to 10.00.
      assertEquals("壹拾元整", format(9.999));
   }

   @Test
   public void formatTwice() {
      NumberChineseFormat f = new NumberChineseFormat(1234.5);
      // format keeps no state between calls.
      assertEquals(f.format(), f.format());
   }
}
