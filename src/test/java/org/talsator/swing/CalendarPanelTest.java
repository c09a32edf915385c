/*
 * Tests CalendarPanel's day grid. lblDate holds seven weekday headers starting with Sunday, then
 * day cells from index 7, offset by the weekday of the first. It also checks that today's cell is
 * painted black and that the month and year buttons move within 1949–2049. JUnit creates a new
 * instance for each test method, so each test gets a fresh panel.
 */
package org.talsator.swing;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.Calendar;

import org.junit.Test;

public class CalendarPanelTest {

   private final CalendarPanel panel = new CalendarPanel();

   private void show(int year, int month) {
      panel.cmbYear.setSelectedItem(Integer.valueOf(year));
      panel.cmbMonth.setSelectedIndex(month);
      panel.cmbMonth_actionPerformed(null);
   }

   private void assertShown(int year, int month) {
      assertEquals(Integer.valueOf(year), panel.cmbYear.getSelectedItem());
      assertEquals(month, panel.cmbMonth.getSelectedIndex());
   }

   @Test
   public void firstDayUnderItsWeekday() {
      show(2023, 0); // 2023年1月1日是星期日
      assertEquals("日", panel.lblDate[0].getText());
      // Offset 0, so day d sits at index 6 + d: day 1 at 7 and day 31 at 37; the Sundays at 7 and
      // 14 are red.
      assertEquals("1", panel.lblDate[7].getText());
      assertEquals("31", panel.lblDate[37].getText());
      assertEquals(Color.red, panel.lblDate[7].getForeground());
      assertEquals(Color.red, panel.lblDate[14].getForeground());
      show(2023, 3); // 2023年4月1日是星期六
      assertEquals("", panel.lblDate[12].getText());
      // Offset 6: day 1 at 13 and day 30 at 13 + 29 = 42, with cells 12 and 43 empty.
      assertEquals("1", panel.lblDate[13].getText());
      assertEquals("30", panel.lblDate[42].getText());
      assertEquals("", panel.lblDate[43].getText());
   }

   @Test
   public void todayPaintedBlack() {
      String today = String.valueOf(Calendar.getInstance().get(Calendar.DATE));
      // Starting at 7 skips the headers; each label is sized and painted into an image so the
      // pixel at (3,3) can be checked.
      for (int i = 7; i < panel.lblDate.length; i++) {
         if (today.equals(panel.lblDate[i].getText())) {
            BufferedImage img = new BufferedImage(30, 20, BufferedImage.TYPE_INT_ARGB);
            panel.lblDate[i].setSize(30, 20);
            panel.lblDate[i].paint(img.getGraphics());
            assertEquals(Color.BLACK.getRGB(), img.getRGB(3, 3));
         }
      }
   }

   @Test
   public void buttonsMoveWithinLimits() {
      show(2030, 11);
      panel.btnNextMonth.doClick();
      assertShown(2031, 0);
      panel.btnPreMonth.doClick();
      assertShown(2030, 11);
      // Next year keeps the month, so December 2030 becomes December 2031.
      panel.btnNextYear.doClick();
      assertShown(2031, 11);

      show(2049, 11);
      panel.btnNextMonth.doClick();
      panel.btnNextYear.doClick();
      assertShown(2049, 11);
      show(1949, 0);
      panel.btnPreMonth.doClick();
      panel.btnPreYear.doClick();
      assertShown(1949, 0);
   }
}
