/*
 * Builds a real .xls in a temporary folder, reads one column back through XlsUtils.getXlsList, and
 * checks that blank cells are dropped and line breaks become spaces; a missing file must raise a
 * RuntimeException.
 */
package org.talsator.xls;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XlsUtilsTest {

   @Rule
   public TemporaryFolder tmp = new TemporaryFolder();

   @Test
   public void readsColumnFromRowSkippingBlanks() throws Exception {
      File xls = new File(tmp.getRoot(), "课程表.xls");
      WritableWorkbook book = Workbook.createWorkbook(xls);
      WritableSheet sheet = book.createSheet("Sheet1", 0);
      // Rows 0 and 1 sit before the start row; " " and "" test blank skipping, and "\n" tests
      // joining.
      String[] column = { "title", "skipped", "数学", " ", "语文\n一", "" };
      for (int row = 0; row < column.length; row++) {
         sheet.addCell(new Label(3, row, column[row]));
         // Column 0 is filled too, so any leak from another column would show in the result.
         sheet.addCell(new Label(0, row, "other"));
      }
      book.write();
      // The workbook is only on disk after write and close.
      book.close();

      // Sheet 0, column 3, from row 2: "数学" is kept, " " and "" are dropped, and "语文\n一" becomes
      // "语文 一".
      ArrayList list = XlsUtils.getXlsList(0, 3, 2, xls.getPath());
      assertEquals(Arrays.asList("数学", "语文 一"), list);
   }

   @Test(expected = RuntimeException.class)
   public void missingFileThrows() {
      XlsUtils.getXlsList(0, 3, 0, new File(tmp.getRoot(), "none.xls").getPath());
   }
}
