/*
 * Tests MyString helpers for left and right substrings, repeated characters, and the text after a
 * last separator.
 */
package org.talsator.lang;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MyStringTest {

   @Test
   public void leftAndRight() {
      assertEquals("ab", MyString.left("abcdef", 2));
      assertEquals("ef", MyString.right("abcdef", 2));
      // A count beyond the length gives the whole string; zero or a negative count gives an empty
      // one.
      assertEquals("abc", MyString.left("abc", 5));
      assertEquals("abc", MyString.right("abc", 5));
      assertEquals("", MyString.left("abc", 0));
      assertEquals("", MyString.right("abc", -1));
   }

   @Test
   public void stringByCharAndLastSubString() {
      assertEquals("***", MyString.stringByChar('*', 3));
      assertEquals("", MyString.stringByChar('*', 0));
      assertEquals("Log.java", MyString.lastSubStringByChar("org/talsator/Log.java", '/'));
      // Without the separator, the whole string comes back.
      assertEquals("Log.java", MyString.lastSubStringByChar("Log.java", '/'));
   }
}
