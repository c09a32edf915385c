/*
 * Opens a window holding only a CalendarPanel, and the program exits when that window is closed.
 */
import javax.swing.JFrame;

import org.talsator.swing.CalendarPanel;

/**
 * CalendarPanel的示例：只放着一个日历面板的窗体
 * 运行：java -cp "target/classes:target/lib/*" example/CalendarPanelExample.java
 */
public class CalendarPanelExample {

   public static void main(String[] args) {
      JFrame frame = new JFrame("CalendarPanel");
      frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
      frame.getContentPane().add(new CalendarPanel());
      // pack sizes the frame to the panel's preferred size before it is shown.
      frame.pack();
      frame.setVisible(true);
   }
}
