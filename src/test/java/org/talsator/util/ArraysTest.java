/*
 * Checks Arrays.fill: values land in [min, max), over the whole array or an inclusive index span,
 * and bad bounds leave the array unchanged.
 */
package org.talsator.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ArraysTest {

   @Test
   public void fillPutsValuesInRange() {
      int[] a = new int[200];
      Arrays.fill(a, 10, 20);
      for (int i = 0; i < a.length; i++) {
         assertTrue(a[i] >= 10 && a[i] < 20);
      }
      int[] b = new int[10];
      Arrays.fill(b, 2, 4, 5, 8);
      for (int i = 0; i < b.length; i++) {
         // Indices 2 through 4 inclusive get values in [5, 8); all others keep zero.
         assertTrue(i >= 2 && i <= 4 ? b[i] >= 5 && b[i] < 8 : b[i] == 0);
      }
   }

   @Test
   public void badBoundsLeaveArrayUntouched() {
      int[] a = new int[5];
      Arrays.fill(a, 20, 10);
      Arrays.fill(a, 3, 1, 5, 8);
      // End index 5 equals the length, so the span is out of range.
      Arrays.fill(a, 0, 5, 5, 8);
      Arrays.fill(a, -1, 2, 5, 8);
      Arrays.fill(a, 0, 2, 8, 5);
      assertArrayEquals(new int[5], a);
      // Equal bounds are accepted and write 7.
      Arrays.fill(a, 7, 7);
      assertEquals(7, a[4]);
   }
}
