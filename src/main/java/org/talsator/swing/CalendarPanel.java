/*
 * Embeds a month view in a panel: a 7x7 grid of labels whose first row is the week header, plus
 * year and month combo boxes, a clock label and navigation buttons. There is no selection. Every
 * year or month change reaches genDate through cmbMonth_actionPerformed, which repaints the day
 * cells and paints today's cell black when the shown month is the current one. The navigation
 * handlers only change the combo selections and let the listeners rebuild the grid.
 */
package org.talsator.swing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * 月份显示面板类
 * <p>
 * 显示带星期头的日历面板
 * </p>
 */
public class CalendarPanel extends JPanel
{
    /**
     * 49 cells are the 7 week-header labels plus six rows of seven day cells.
     */
    final int MAX_DAY = 49; // 日历共49格(含星期头),加入过大或过小值常会报错
    final int BEGIN_YEAR = 1949; // 起始年份
    final int END_YEAR = 2049; // 结束年份
    JPanel jplYearMonth = new JPanel();
    GridLayout gltYearMonth = new GridLayout();
    JPanel jplDay = new JPanel();

    GridLayout gltDay = new GridLayout();
    // 年月份下拉框
    JComboBox cmbMonth = new JComboBox();
    JComboBox cmbYear = new JComboBox();
    // 显示日期
    JLabel[] lblDate = new JLabel[MAX_DAY];
    JLabel lblTime = new JLabel();
    // 相关操作按钮
    JPanel jplButton = new JPanel();
    JButton btnPreYear = new JButton();
    JButton btnPreMonth = new JButton();
    JButton btnToday = new JButton();
    JButton btnNextYear = new JButton();
    JButton btnNextMonth = new JButton();
    BorderLayout bltParent = new BorderLayout();

    public CalendarPanel()
    {
        try
        {
            jbInit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * 初始化显示界面
     * @throws java.lang.Exception
     */
    private void jbInit() throws Exception
    {
        // 年月布局
        setLayout(bltParent);
        jplYearMonth.setLayout(gltYearMonth);
        // GridLayout has a non-zero row count here, so the year box, month box and clock sit in
        // one row.
        gltYearMonth.setColumns(3);
        gltYearMonth.setHgap(10);
        gltYearMonth.setVgap(10);
        // 日历布局
        jplDay.setLayout(gltDay);

        gltDay.setColumns(7);
        gltDay.setRows(7);

        for (int i = 0; i < lblDate.length; i++)
        {
            lblDate[i] = new JLabel();
            lblDate[i].setBorder(BorderFactory.createEtchedBorder());
            lblDate[i].setHorizontalAlignment(SwingConstants.CENTER);
            lblDate[i].setOpaque(true); // 画出背景色，今天的格才显出来
            jplDay.add(lblDate[i]);
        }
        // 生成星期头
        genWeek();
        // 生成日期
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        // genDate takes the year and month directly, so it can run before the combos are filled or
        // their listeners attached.
        genDate(year, month);
        // 生成月列表
        genMonthList();
        // 生成年列表
        genYearList(BEGIN_YEAR, END_YEAR);
        // 年选择增加监控事件
        cmbYear.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                cmbYear_actionPerformed(e);
            }
        });
        // 显示时间
        new ShowTimer(lblTime); // 启动显示时间
        lblTime.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 12));
        lblTime.setBorder(BorderFactory.createLoweredBevelBorder());
        lblTime.setHorizontalAlignment(SwingConstants.CENTER);
        // 给予连动下拉框增加监控事件
        cmbMonth.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                cmbMonth_actionPerformed(e);
            }
        });
        btnPreYear.setText("上年");
        btnPreYear.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                btnPreYear_actionPerformed(e);
            }
        });
        btnPreMonth.setText("上月");
        btnPreMonth.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                btnPreMonth_actionPerformed(e);

            }
        });
        btnToday.setText("今天");
        btnToday.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                btnToday_actionPerformed(e);
            }
        });
        btnNextYear.setText("下年");
        btnNextYear.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                btnNextYear_actionPerformed(e);
            }
        });
        btnNextMonth.setText("下月");
        btnNextMonth.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                btnNextMonth_actionPerformed(e);
            }
        });
        // 添加至年月面板
        jplYearMonth.add(cmbYear); // 年
        jplYearMonth.add(cmbMonth); // 月
        jplYearMonth.add(lblTime);
        // 添加到Parent框架
        add(jplDay, BorderLayout.CENTER);
        add(jplYearMonth, BorderLayout.NORTH);
        add(jplButton, BorderLayout.SOUTH);
        // 最后布局按钮
        jplButton.add(btnPreYear);
        jplButton.add(btnPreMonth);
        jplButton.add(btnToday);
        jplButton.add(btnNextMonth);
        jplButton.add(btnNextYear);
    }

    /**
     * 生成星期列表
     */
    private void genWeek()
    {
        String[] weekStr =
            { "日", "一", "二", "三", "四", "五", "六" };
        for (int i = 0; i < 7; i++)
        {
            lblDate[i].setText(weekStr[i]);
            lblDate[i].setForeground(Color.BLUE);
        }
    }

    /**
     * 生成日期
     * @param year int
     * @param month int
     */
    private void genDate(int year,int month)
    {
        Calendar cal = Calendar.getInstance();
        // The day is read before cal.set moves the calendar to the 1st, so it is today's day of
        // the month.
        int today = cal.get(Calendar.DATE); // 获取当前日
        // 设置当前所需显示的日历
        cal.set(year, month, 1);
        int beginDay = (cal.get(Calendar.DAY_OF_WEEK));
        // Example: a 1st on Sunday gives DAY_OF_WEEK 1 and BEGIN_DAY 6, so day 1 lands at index 7,
        // the first cell after the header. A 1st on Saturday gives BEGIN_DAY 12, so day 31 of a
        // 31-day month lands at index 43, still below 49.
        final int BEGIN_DAY = beginDay + 5; // 第i日所在格的下标为 i + BEGIN_DAY
        // The loop starts at 7 so the header row is kept. It also removes the previous month's
        // black today marker.
        for (int i = 7; i < MAX_DAY; i++)
        {
            lblDate[i].setText("");
            lblDate[i].setBackground(Color.LIGHT_GRAY);
        }
        int endDay = cal.getActualMaximum(Calendar.DATE);
        for (int i = 1; i <= endDay; i++)
        {
            lblDate[i + BEGIN_DAY].setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
            lblDate[i + BEGIN_DAY].setText(String.valueOf(i)); // 一位数字或二位数字混合
            // A cell index divisible by 7 is in the first column, the Sunday column.
            if ( (i + BEGIN_DAY) % 7 == 0)
            {
                lblDate[i + BEGIN_DAY].setForeground(Color.red); // 设置星期日为红色
            }
        }
        // 标识今天所在的格
        Calendar calNow = Calendar.getInstance();
        // The marker goes in cell today + BEGIN_DAY, and only when the displayed year and month
        // are the current ones.
        if ( (calNow.get(Calendar.YEAR) == year)
            && (calNow.get(Calendar.MONTH) == month))
        { // 显示当前层为今天的月日历才标记出今天
            lblDate[today + BEGIN_DAY].setBackground(Color.BLACK);
        }
    }

    /**
     * 生成月列表
     */
    private void genMonthList()
    {
        String[] monthList =
            { "一月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "十一月",
            "十二月", };
        for (int i = 0; i < monthList.length; i++)
        {
            cmbMonth.addItem(monthList[i]);
        }
        Calendar cal = Calendar.getInstance();
        cmbMonth.setSelectedIndex(cal.get(Calendar.MONTH));
    }

    /**
     * 生成年下拉列表
     * @param beginYear int
     * @param endYear int
     */
    private void genYearList(int beginYear,int endYear)
    {
        cmbYear.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 13));
        for (int i = beginYear; i <= endYear; i++)
        {
            // The int is autoboxed to Integer, which the navigation handlers cast back.
            cmbYear.addItem(i);
        }
        Calendar cal = Calendar.getInstance();
        cmbYear.setSelectedItem(cal.get(Calendar.YEAR));
    }

    /**
     * 当月份下列列表发生变化时
     * @param e ActionEvent
     */
    public void cmbMonth_actionPerformed(ActionEvent e)
    {
        int month = cmbMonth.getSelectedIndex();
        int year = ( (Integer) cmbYear.getSelectedItem()).intValue(); // 获取当前选中年
        genDate(year, month);
    }

    /**
     * 年份发生变化
     * @param e ActionEvent
     */
    public void cmbYear_actionPerformed(ActionEvent e)
    {
        // A year change reuses the month handler, so the grid is rebuilt for the new year and the
        // currently selected month.
        cmbMonth_actionPerformed(e);
    }

    /**
     * 点击上一年按钮事件
     * @param e ActionEvent
     */
    public void btnPreYear_actionPerformed(ActionEvent e)
    {
        int thisYear = ( (Integer) cmbYear.getSelectedItem()).intValue();
        if (thisYear == BEGIN_YEAR)
        {
            return;
        }

        // Setting the item fires cmbYear's listener, which rebuilds the grid.
        cmbYear.setSelectedItem(Integer.valueOf(--thisYear)); // 年选择动作,其发
        // 生相应的月日期调整
    }

    /**
     * 点击下一年按钮事件
     * @param e ActionEvent
     */
    public void btnNextYear_actionPerformed(ActionEvent e)
    {
        int thisYear = ( (Integer) cmbYear.getSelectedItem()).intValue();
        if (thisYear == END_YEAR)
        {
            return; // 已到时间上限
        }
        cmbYear.setSelectedItem(Integer.valueOf(++thisYear)); // 年选择动作,其发
        // 生相应的月日期调整
    }

    /**
     * 点击上一月按钮事件
     * @param e ActionEvent
     */
    public void btnPreMonth_actionPerformed(ActionEvent e)
    {
        int thisMonth = cmbMonth.getSelectedIndex(); // 获取当前月
        if (thisMonth == 0)
        { // 如果是一月
            int thisYear = ( (Integer) cmbYear.getSelectedItem()).intValue();
            if (thisYear == BEGIN_YEAR)
            {
                return; // 已到时间低限
            }
            // The year bound was checked first, so December is set only when the year can also
            // step back; each of the two selections rebuilds the grid.
            cmbMonth.setSelectedIndex(11);
            btnPreYear_actionPerformed(e);
        }
        else
        {
            cmbMonth.setSelectedIndex(--thisMonth);
        }
        // 此时需要生成日期
    }

    /**
     * 点击下一月按钮事件
     * @param e ActionEvent
     */
    public void btnNextMonth_actionPerformed(ActionEvent e)
    {
        int thisMonth = cmbMonth.getSelectedIndex(); // 获取当前月
        if (thisMonth == 11)
        { // 如果是十二月
            int thisYear = ( (Integer) cmbYear.getSelectedItem()).intValue();
            if (thisYear == END_YEAR)
            {
                return; // 年度已到极限
            }
            // January is set first, then the year step rebuilds January of the next year unless
            // END_YEAR has been reached.
            cmbMonth.setSelectedIndex(0);
            btnNextYear_actionPerformed(e);
        }
        else
        {
            cmbMonth.setSelectedIndex(++thisMonth);
            // 此时需要生成日期
        }
    }

    /**
     * 点击今天
     * @param e ActionEvent
     */
    public void btnToday_actionPerformed(ActionEvent e)
    {
        // Setting the year and then the month ends with a rebuild of the current month, which also
        // brings back today's black marker.
        Calendar cal = Calendar.getInstance();
        cmbYear.setSelectedItem(Integer.valueOf(cal.get(Calendar.YEAR)));
        cmbMonth.setSelectedIndex(cal.get(Calendar.MONTH));
    }
}
