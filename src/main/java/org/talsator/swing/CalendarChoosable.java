/*
 * Builds a centred calendar frame with year and month combo boxes, a 42-button day grid,
 * navigation buttons, a clock label and a label that shows the picked date. jbInit creates and
 * wires every component. Any change to the year or month box goes through cmbMonth_actionPerformed
 * into genDate, which refills the day buttons and then clicks the month's 1st. That click runs
 * btnDay_actionPerformed, which moves the white highlight, and selectedDate, which stores a new
 * Calendar and formats it into the label. OK only disposes the frame, so the choice is still
 * readable through getSelectedDate.
 */
package org.talsator.swing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

import org.talsator.text.FormatDate;

/**
 * <p>
 * Title: 带时间显示及日期选择的万年历窗体
 * </p>
 * Description: 功能简单,无法实现事件日历功能
 */
@SuppressWarnings("serial")
public class CalendarChoosable extends JFrame
{
	final int FRAME_WIDTH = 320;
	final int FRAME_HEIGHT = 340;
	/**
	 * 42 is six rows of seven. The worst case is a 31-day month whose 1st is a Saturday: it fills
	 * indices 6 through 36, so six rows always suffice.
	 */
	final int MAX_DAY = 42; // 日历共可能有42天需要显示,加入过大或过小值常会报错
	/**
	 * The year list runs from BEGIN_YEAR to END_YEAR inclusive, and the year and month navigation
	 * buttons stop at these two bounds.
	 */
	final int BEGIN_YEAR = 1949; // 起始年份
	final int END_YEAR = 2049; // 结束年份
	final int WEEK_DAY = 7; // 一周7天
	/**
	 * Holds the current instant until genDate's programmatic click during jbInit replaces it;
	 * every later day click replaces it again with a new Calendar.
	 */
	private Calendar selectedDate = Calendar.getInstance(); // 被选中的日期
	JLabel[] lblWeek = new JLabel[WEEK_DAY]; // 显示星期头
	JPanel contentPane;
	BorderLayout bltParent = new BorderLayout();
	JPanel jplYearMonth = new JPanel();
	GridLayout gltYearMonth = new GridLayout();
	JPanel jplDay = new JPanel();

	GridLayout gltDay = new GridLayout();
	// 年月份下拉框
	JComboBox cmbMonth = new JComboBox();
	JComboBox cmbYear = new JComboBox();
	// 显示日期
	JButton[] btnDay = new JButton[MAX_DAY];
	// 显示当前时间
	JLabel lblTime = new JLabel();
	// 相关操作按钮
	JPanel jplButton = new JPanel();
	JButton btnPreYear = new JButton();
	JButton btnPreMonth = new JButton();
	JButton btnToday = new JButton();
	JButton btnNextYear = new JButton();
	JButton btnNextMonth = new JButton();
	JLabel lblSelectedDate = new JLabel(); // 显示选中日期
	TitledBorder titledBorder1 = new TitledBorder("");
	JButton btnOK = new JButton(); // 确认选择按钮

	public CalendarChoosable(String frameTitle)
	{
		this();
		this.setTitle(frameTitle);
	}

	public CalendarChoosable(String frameTitle,int frameWidth,int frameHeight)
	{
		this(frameTitle);
		this.setSize(frameWidth, frameHeight);
	}

	/**
	 * jbInit has already shown the frame centred at the default size, so this constructor resizes
	 * and moves it and then shows it again.
	 */
	public CalendarChoosable(int frameWidth,int frameHeight,int x,int y)
	{
		this();
		this.setSize(frameWidth, frameHeight);
		this.setLocation(x, y);
		this.setVisible(true);
	}

	public CalendarChoosable()
	{
		try
		{
			// Closing through the title bar ends the whole JVM. The OK button only disposes the
			// frame.
			this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			jbInit();
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}
	}

	public static void main(String[] args)
	{
		new CalendarChoosable();
	}

	/**
	 * 将窗体置于屏幕中央
	 */
	private void setAtScreenCenter()
	{
		// 获取屏幕尺寸
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Clamping to the screen size keeps the centring offsets from going negative. Example: on
		// a 1920x1080 screen a 320x340 frame is placed at (800, 370).
		Dimension frameSize = this.getSize();
		if (frameSize.height > screenSize.height)
		{
			frameSize.height = screenSize.height;
		}
		if (frameSize.width > screenSize.width)
		{
			frameSize.width = screenSize.width;
		}
		// 设置在屏幕的中央显示
		this.setLocation((screenSize.width - frameSize.width) / 2,
				(screenSize.height - frameSize.height) / 2);
		// 设置可见
		this.setVisible(true);
	}

	/**
	 * The order of steps matters. The week labels are added before the day buttons so that they
	 * fill the grid's first row, and both combo lists are filled before genDate, whose
	 * programmatic click reads the selected year and month.
	 */
	private void jbInit() throws Exception
	{

		contentPane = (JPanel) this.getContentPane();
		contentPane.setLayout(bltParent);
		this.setTitle("夜光寒日历"); // 设置标题
		this.setSize(FRAME_WIDTH, FRAME_HEIGHT); // 设置显示尺寸
		// 年月布局
		jplYearMonth.setLayout(gltYearMonth);
		gltYearMonth.setColumns(4);
		gltYearMonth.setHgap(10);
		gltYearMonth.setVgap(10);
		// 日历布局
		jplDay.setLayout(gltDay);
		gltDay.setColumns(WEEK_DAY);
		gltDay.setHgap(1);
		// Seven rows hold the 7 header labels plus the 42 day buttons, 49 cells in all.
		gltDay.setRows(7);
		gltDay.setVgap(1);
		// Parent布局
		bltParent.setHgap(5);
		bltParent.setVgap(5);

		for (int i = 0; i < lblWeek.length; i++)
		{
			lblWeek[i] = new JLabel();
			jplDay.add(lblWeek[i]);
		}

		for (int i = 0; i < btnDay.length; i++)
		{
			btnDay[i] = new JButton();
			btnDay[i].setBorder(BorderFactory.createEtchedBorder());
			btnDay[i].setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
			// Every day button shares one handler, which finds the clicked button through the
			// event source.
			btnDay[i].addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					btnDay_actionPerformed(e);
				}
			});
			jplDay.add(btnDay[i]);
		}

		// 生成星期头
		genWeek();
		// 生成日期
		Calendar cal = Calendar.getInstance();
		// These values come from a separate Calendar. genMonthList and genYearList select the same
		// month and year in the combos on their own.
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH);
		genMonthList(); // 生成月列表

		// This must run before genDate below. With cmbYear still empty, the selected item would be
		// null and the intValue call in selectedDate would fail.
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

		btnPreYear.setToolTipText("上一年");
		btnPreYear.setText("<<");
		btnPreYear.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				btnPreYear_actionPerformed(e);
			}
		});
		btnPreMonth.setToolTipText("上一个月");
		btnPreMonth.setText("<");
		btnPreMonth.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				btnPreMonth_actionPerformed(e);
			}
		});
		btnToday.setToolTipText("今天");
		btnToday.setText("||");
		btnToday.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				btnToday_actionPerformed(e);
			}
		});
		btnNextYear.setToolTipText("下一年");
		btnNextYear.setText(">>");
		btnNextYear.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				btnNextYear_actionPerformed(e);
			}
		});
		btnNextMonth.setToolTipText("下一个月");
		btnNextMonth.setText(">");
		btnNextMonth.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				btnNextMonth_actionPerformed(e);
			}
		});
		// 选中日期显示
		lblSelectedDate.setForeground(Color.blue);
		lblSelectedDate.setBorder(BorderFactory.createLineBorder(Color.black));
		lblSelectedDate.setToolTipText("当前选中的时间");
		lblSelectedDate.setHorizontalAlignment(SwingConstants.CENTER);
		// This placeholder stays until the first day is selected. The genDate call below clicks
		// the button of the month's 1st, which replaces it.
		lblSelectedDate.setText("0000-00-00");

		// 生成日期
		genDate(year, month);
		// 设置显示OK按钮
		btnOK.setToolTipText("选中当前日期");
		btnOK.setMnemonic('O');
		btnOK.setText("OK");
		btnOK.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent actionEvent)
			{
				btnOK_actionPerformed(actionEvent);
			}
		});
		// 添加至年月面板
		jplYearMonth.add(cmbYear); // 年
		jplYearMonth.add(cmbMonth); // 月
		jplYearMonth.add(lblTime);
		jplYearMonth.add(lblSelectedDate);
		// 添加到Parent框架
		contentPane.add(jplDay, BorderLayout.CENTER);
		contentPane.add(jplYearMonth, BorderLayout.NORTH);
		contentPane.add(jplButton, BorderLayout.SOUTH);
		// 最后布局按钮
		jplButton.add(btnPreYear);
		jplButton.add(btnPreMonth);
		jplButton.add(btnToday);
		jplButton.add(btnNextMonth);
		jplButton.add(btnNextYear);
		jplButton.add(btnOK);
		// 显示于窗体中在屏幕中间
		this.setAtScreenCenter();

	}

	/**
	 * 生成星期列表
	 */
	private void genWeek()
	{
		String[] weekStr =
		{ "日", "一", "二", "三", "四", "五", "六" };
		for (int i = 0; i < WEEK_DAY; i++)
		{
			lblWeek[i].setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			lblWeek[i].setText(weekStr[i]);
			lblWeek[i].setForeground(Color.BLUE);
			lblWeek[i].setHorizontalAlignment(SwingConstants.CENTER);
			lblWeek[i].setBorder(BorderFactory.createEtchedBorder());
		}
	}

	/**
	 * 生成日期
	 * 
	 * @param year
	 *            int
	 * @param month
	 *            int
	 */
	private void genDate(int year,int month)
	{
		// Grid index i shows day i - beginDay + 1 for indices from beginDay up to endDay; every
		// other button gets empty text, which the day-click handler treats as a blank cell.
		Calendar cal = Calendar.getInstance();
		// 设置当前所需显示的日历
		cal.set(year, month, 1);
		// Example: a 31-day month starting on Wednesday gives DAY_OF_WEEK 4 and beginDay 3, so
		// endDay is 34 and buttons 3 to 33 show 1 to 31.
		int beginDay = cal.get(Calendar.DAY_OF_WEEK) - 1; // 减1使星期日对应第0格
		int endDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH) + beginDay;
		for (int i = 0; i < btnDay.length; i++)
		{
			if (i < beginDay || i >= endDay)
			{
				btnDay[i].setText("");
			}
			else
			{
				btnDay[i].setText(String.valueOf(i - beginDay + 1));
				// An index divisible by 7 lies in the first column, which the header labels as
				// Sunday.
				if (i % WEEK_DAY == 0)
				{
					btnDay[i].setForeground(Color.red); // 设置星期日为红色
				}
			}
		}
		// This clicks the 1st's button programmatically, so the selection highlight, label and
		// selectedDate update through btnDay_actionPerformed.
		btnDay[beginDay].doClick();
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
		// The combo's month index 0-11 matches Calendar's MONTH numbering, so the current month
		// can be preselected directly.
		cmbMonth.setSelectedIndex(cal.get(Calendar.MONTH));
	}

	/**
	 * 生成年下拉列表
	 * 
	 * @param beginYear
	 *            int
	 * @param endYear
	 *            int
	 */
	private void genYearList(int beginYear,int endYear)
	{
		cmbYear.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 13));
		for (int i = beginYear; i <= endYear; i++)
		{
			cmbYear.addItem(Integer.valueOf(i));
		}
		Calendar cal = Calendar.getInstance();
		// The autoboxed Integer equals the Integer item added above, so the current year becomes
		// selected.
		cmbYear.setSelectedItem(cal.get(Calendar.YEAR));
	}

	/**
	 * 当月份下列列表发生变化时
	 * 
	 * @param e
	 *            ActionEvent
	 */
	public void cmbMonth_actionPerformed(ActionEvent e)
	{
		// The selected index equals Calendar's 0-based month, and the year items are Integers, so
		// the cast holds.
		int month = cmbMonth.getSelectedIndex();
		int year = ((Integer) cmbYear.getSelectedItem()).intValue(); // 获取当前选中年
		genDate(year, month);
	}

	/**
	 * 年份发生变化
	 * 
	 * @param e
	 *            ActionEvent
	 */
	public void cmbYear_actionPerformed(ActionEvent e)
	{
		// A year change reuses the month handler, so the grid is rebuilt for the new year and the
		// currently selected month.
		cmbMonth_actionPerformed(e);
	}

	/**
	 * 点击上一年按钮事件
	 * 
	 * @param e
	 *            ActionEvent
	 */
	public void btnPreYear_actionPerformed(ActionEvent e)
	{
		int thisYear = ((Integer) cmbYear.getSelectedItem()).intValue();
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
	 * 
	 * @param e
	 *            ActionEvent
	 */
	public void btnNextYear_actionPerformed(ActionEvent e)
	{
		int thisYear = ((Integer) cmbYear.getSelectedItem()).intValue();
		if (thisYear == END_YEAR)
		{
			return; // 已到时间上限
		}
		cmbYear.setSelectedItem(Integer.valueOf(++thisYear)); // 年选择动作,其发
		// 生相应的月日期调整
	}

	/**
	 * 点击上一月按钮事件
	 * 
	 * @param e
	 *            ActionEvent
	 */
	public void btnPreMonth_actionPerformed(ActionEvent e)
	{
		// For January the year bound is checked first, so the month is never moved to December
		// when the year cannot go back. Setting index 11 rebuilds December of the current year,
		// and the year step then rebuilds December of the previous year.
		int thisMonth = cmbMonth.getSelectedIndex(); // 获取当前月
		if (thisMonth == 0)
		{ // 如果是一月
			int thisYear = ((Integer) cmbYear.getSelectedItem()).intValue();
			if (thisYear == BEGIN_YEAR)
			{
				return; // 已到时间低限
			}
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
	 * 
	 * @param e
	 *            ActionEvent
	 */
	public void btnNextMonth_actionPerformed(ActionEvent e)
	{
		// This mirrors the previous-month handler. For December, month 0 is set first, and the
		// year step then rebuilds January of the next year unless END_YEAR has been reached.
		int thisMonth = cmbMonth.getSelectedIndex(); // 获取当前月
		if (thisMonth == 11)
		{ // 如果是十二月
			int thisYear = ((Integer) cmbYear.getSelectedItem()).intValue();
			if (thisYear == END_YEAR)
			{
				return; // 年度已到极限
			}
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
	 * 
	 * @param e
	 *            ActionEvent
	 */
	public void btnToday_actionPerformed(ActionEvent e)
	{
		// Each of the two selections can trigger a rebuild; the last one leaves the grid showing
		// today's month with its 1st selected.
		Calendar cal = Calendar.getInstance();
		cmbYear.setSelectedItem(Integer.valueOf(cal.get(Calendar.YEAR)));
		cmbMonth.setSelectedIndex(cal.get(Calendar.MONTH));
	}

	/**
	 * 点击日期按钮
	 * 
	 * @param e
	 *            ActionEvent
	 */
	public void btnDay_actionPerformed(ActionEvent e)
	{
		// The source is always one of the btnDay buttons, because only they register this handler.
		JButton cmdMe = (JButton) e.getSource();
		if (cmdMe.getText().equals(""))
		{
			return; // 是空格
		}
		// 清除上次选中的
		for (int i = 0; i < btnDay.length; i++)
		{
			// The reference comparison works because getBackground returns the same Color.WHITE
			// object that was set on the highlighted button below.
			if (btnDay[i].getBackground() == Color.WHITE)
			{
				btnDay[i].setBackground(UIManager.getColor("Button.background"));
			}
		}
		cmdMe.setBackground(Color.WHITE); // 加亮选中项
		selectedDate(e); // 设置选中日期
	}

	/**
	 * 根据被点击的日期按钮设置selectedDate并显示选中日期
	 * 
	 * @param e
	 *            ActionEvent
	 */
	private void selectedDate(ActionEvent e)
	{
		JButton cmdDate = (JButton) e.getSource(); // 选中的日期
		int year = ((Integer) cmbYear.getSelectedItem()).intValue();// 选中的年
		int month = cmbMonth.getSelectedIndex(); // 选中的月
		// No action command is set, so JButton returns the button text, the day number. Blank
		// cells were already rejected, so the parse gets digits.
		int day = Integer.parseInt(cmdDate.getActionCommand());
		// getInstance keeps the current time of day; only the year, month and day are overwritten.
		Calendar sDate = Calendar.getInstance();
		sDate.set(year, month, day);
		Date tDate = sDate.getTime();
		lblSelectedDate.setText(FormatDate.getFormatDate(tDate, FormatDate.MEDIUM));
		setSelectedDate(sDate);
	}

	/**
	 * 返回被选中的日期
	 * 
	 * @return Calendar
	 */
	public Calendar getSelectedDate()
	{
		// This returns the stored reference, not a copy. A later day click stores a new object
		// instead of changing this one, so a Calendar already handed out keeps its value.
		return selectedDate;
	}

	/**
	 * 设置一个用户选中的日期.对返日期对象以引用传递并提供给访问者.
	 * 
	 * @param selectedDate
	 *            Calendar
	 */
	private void setSelectedDate(Calendar selectedDate)
	{
		this.selectedDate = selectedDate;
	}

	/**
	 * 点击OK按钮
	 * 
	 * @param actionEvent
	 *            ActionEvent
	 */
	public void btnOK_actionPerformed(ActionEvent actionEvent)
	{
		// 关闭窗体,选中的日期可通过getSelectedDate获取
		this.dispose();
	}
}
