/*
 * Checks MyMath.round to a given number of decimals and MyMath.factorial as a BigInteger.
 */
package org.talsator.util;

import static org.junit.Assert.assertEquals;

import java.math.BigInteger;
import java.util.Locale;

import org.junit.Test;

public class MyMathTest {

   @Test
   public void round() {
      assertEquals(9.134, MyMath.round(9.134343, 3), 0);
      // A half rounds up: 2.5 gives 3.0.
      assertEquals(3.0, MyMath.round(2.5, 0), 0);
      Locale locale = Locale.getDefault();
      Locale.setDefault(Locale.GERMANY); // 小数点为','
      try {
         // The result must not change with the default locale.
         assertEquals(9.134, MyMath.round(9.134343, 3), 0);
      } finally {
         // Restored in finally so the German default never leaks into other tests.
         Locale.setDefault(locale);
      }
   }

   @Test
   public void factorial() {
      assertEquals(BigInteger.valueOf(120), MyMath.factorial(5));
      assertEquals(BigInteger.ONE, MyMath.factorial(0));
   }
}
