/*
 * Keeps a label showing the current time, refreshed once a second by a Swing timer calling
 * actionPerformed.
 */
package org.talsator.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.Timer;

import org.talsator.text.FormatDate;

/**
 * 在标签中显示当前时间，每秒刷新一次
 */
public class ShowTimer implements ActionListener {

   private JLabel lblTime;

   /**
    * 立即显示当前时间，再启动每秒一次的定时器
    * @param lblTime 显示时间的标签
    */
   public ShowTimer(JLabel lblTime) {
      this.lblTime = lblTime;
      // Fills the label at once instead of leaving it blank until the first tick; the event is
      // unused, so null is allowed.
      actionPerformed(null);
      new Timer(1000, this).start();
   }

   public void actionPerformed(ActionEvent e) {
      lblTime.setText(FormatDate.getFormatDate(FormatDate.TIME));
   }
}
