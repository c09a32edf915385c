/*
 * Tests Log writing to a file given by path: the line format at INFO, no output at OFF, separate
 * instances keeping separate files, and rejection of an unknown level.
 */
package org.talsator.jsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LogTest {

   @Rule
   public TemporaryFolder tmp = new TemporaryFolder();

   private static String read(File file) throws Exception {
      return new String(Files.readAllBytes(file.toPath()), "UTF-8");
   }

   @Test
   public void writesAtItsLevel() throws Exception {
      File file = new File(tmp.getRoot(), "info.log");
      new Log(file.getPath(), Log.LEVEL_INFO, false).logInfo("hello");
      // The expected line is the level, a dash, a Chinese timestamp ending in 秒, a colon, two
      // spaces and the message.
      assertTrue(read(file).matches("INFO - \\d{4}年.*秒:  hello\\s*"));
   }

   @Test
   public void offWritesNothing() throws Exception {
      File file = new File(tmp.getRoot(), "off.log");
      new Log(file.getPath(), Log.LEVEL_OFF, false).logInfo("hello");
      // Reading must succeed, so OFF still creates the file, only empty.
      assertEquals("", read(file));
   }

   @Test
   public void allWritesOnlyToItsOwnFile() throws Exception {
      File first = new File(tmp.getRoot(), "first.log");
      File second = new File(tmp.getRoot(), "second.log");
      Log log = new Log(first.getPath(), Log.LEVEL_ALL, false);
      // The second Log is made after the first, to check that the first keeps writing to its own
      // path.
      new Log(second.getPath(), Log.LEVEL_INFO, false).logInfo("second");
      log.logInfo("first");
      assertTrue(read(first).matches("INFO - .*:  first\\s*"));
      assertTrue(read(second).matches("INFO - .*:  second\\s*"));
   }

   /**
    * The constructor accepts level 99; it fails only when logging.
    */
   @Test(expected = IllegalArgumentException.class)
   public void unknownLevelThrowsOnLogInfo() {
      new Log(new File(tmp.getRoot(), "bad.log").getPath(), 99, false).logInfo("hello");
   }
}
