/*
 * Drives the CalendarChoosable window through its package-visible fields. It covers the opening
 * state, clicking day buttons, month and year buttons within 1949–2049, and OK closing the window.
 * Each test opens a new window and disposes of it afterwards. show picks a year and month and runs
 * the month handler directly; assertShown checks that both combo boxes and getSelectedDate agree.
 */
package org.talsator.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import javax.swing.JButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.talsator.text.FormatDate;

/**
 * 需要显示器：在xvfb-run下运行(见README)
 */
public class CalendarChoosableTest {

   private CalendarChoosable frame;

   @Before
   public void open() {
      frame = new CalendarChoosable();
   }

   @After
   public void close() {
      frame.dispose();
   }

   /**
    * Returns the first day button with that text; if none has it, an AssertionError fails the
    * test.
    */
   private JButton button(String text) {
      for (int i = 0; i < frame.btnDay.length; i++) {
         if (frame.btnDay[i].getText().equals(text)) {
            return frame.btnDay[i];
         }
      }
      throw new AssertionError(text);
   }

   private void show(int year, int month) {
      frame.cmbYear.setSelectedItem(Integer.valueOf(year));
      frame.cmbMonth.setSelectedIndex(month);
      // The handler is called with a null event, so it must not read its argument.
      frame.cmbMonth_actionPerformed(null);
   }

   private void assertShown(int year, int month) {
      assertEquals(Integer.valueOf(year), frame.cmbYear.getSelectedItem());
      assertEquals(month, frame.cmbMonth.getSelectedIndex());
      assertEquals(year, frame.getSelectedDate().get(Calendar.YEAR));
      assertEquals(month, frame.getSelectedDate().get(Calendar.MONTH));
   }

   @Test
   public void opensOnFirstOfCurrentMonthWithClock() {
      Calendar now = Calendar.getInstance();
      Calendar selected = frame.getSelectedDate();
      assertEquals(now.get(Calendar.YEAR), selected.get(Calendar.YEAR));
      assertEquals(now.get(Calendar.MONTH), selected.get(Calendar.MONTH));
      assertEquals(1, selected.get(Calendar.DAY_OF_MONTH));
      assertEquals(FormatDate.getFormatDate(selected.getTime(), FormatDate.MEDIUM),
            frame.lblSelectedDate.getText());
      // The clock label shows HH:mm:ss and is filled in as the window opens.
      assertTrue(frame.lblTime.getText().matches("\\d\\d:\\d\\d:\\d\\d"));
   }

   @Test
   public void clickingDaysSelects() {
      button("15").doClick();
      assertEquals(15, frame.getSelectedDate().get(Calendar.DAY_OF_MONTH));
      // An empty button is a cell with no day, and clicking it keeps day 15 selected.
      button("").doClick();
      assertEquals(15, frame.getSelectedDate().get(Calendar.DAY_OF_MONTH));
   }

   @Test
   public void monthButtonsCrossYearsWithinLimits() {
      // December 2030 plus one month gives January 2031.
      show(2030, 11);
      frame.btnNextMonth.doClick();
      assertShown(2031, 0);
      frame.btnPreMonth.doClick();
      assertShown(2030, 11);

      // 2049 and 1949 are the limits; moving past them by month or by year leaves the display
      // unchanged.
      show(2049, 11);
      frame.btnNextMonth.doClick();
      frame.btnNextYear.doClick();
      assertShown(2049, 11);
      show(1949, 0);
      frame.btnPreMonth.doClick();
      frame.btnPreYear.doClick();
      assertShown(1949, 0);
   }

   @Test
   public void okDisposesWindow() {
      assertTrue(frame.isDisplayable());
      frame.btnOK.doClick();
      assertFalse(frame.isDisplayable());
   }
}
