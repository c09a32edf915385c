/*
 * Tests MyFileFilter both as a filename filter for File.list and as a file-chooser filter with a
 * description.
 */
package org.talsator.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MyFileFilterTest {

   @Rule
   public TemporaryFolder tmp = new TemporaryFolder();

   @Test
   public void listsFilesBySuffix() throws Exception {
      tmp.newFile("a.bmp");
      tmp.newFile("B.BMP");
      tmp.newFile("c.txt");
      // The suffix matches regardless of case, so B.BMP is listed and c.txt is not.
      String[] names = tmp.getRoot().list(new MyFileFilter("*.bmp"));
      // list gives no fixed order; after sorting, uppercase B comes before lowercase a.
      Arrays.sort(names);
      assertArrayEquals(new String[] { "B.BMP", "a.bmp" }, names);
   }

   @Test
   public void chooserFilter() throws Exception {
      MyFileFilter filter = new MyFileFilter("*.xls", "Excel文件");
      assertTrue(filter.accept(tmp.newFile("d.xls")));
      assertFalse(filter.accept(tmp.newFile("d.doc")));
      // Directories are accepted whatever their name, so a chooser can still browse into them.
      assertTrue(filter.accept(tmp.newFolder("dir.doc")));
      assertEquals("Excel文件", filter.getDescription());
   }
}
