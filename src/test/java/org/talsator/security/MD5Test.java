/*
 * Tests the hex digests that MainTest.main prints, and the null result for an unknown algorithm.
 */
package org.talsator.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.talsator.MainTest;

public class MD5Test {

   @Test
   public void mainTestPrintsSha256AndMd5() throws Exception {
      PrintStream old = System.out;
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      // The output is captured here, and finally restores System.out.
      System.setOut(new PrintStream(out, true, "UTF-8"));
      try {
         MainTest.main(new String[0]);
      } finally {
         System.setOut(old);
      }
      // Expects a 64-digit SHA-256 line, then a 32-digit MD5 line; removing \r keeps the check
      // independent of the platform's line separator.
      assertEquals("ca978112ca1bbdcafac231b39a23dc4da786eff8147c4e72b9807785afee48bb\n"
            + "0cc175b9c0f1b6a831c399e269772661\n", out.toString("UTF-8").replace("\r", ""));
   }

   @Test
   public void unknownAlgorithmGivesNull() {
      assertNull(MD5.Encrypt("a", "NO-SUCH-DIGEST"));
   }
}
