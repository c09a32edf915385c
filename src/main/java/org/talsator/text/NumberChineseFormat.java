/*
 * Spells a double amount as an uppercase Chinese currency phrase. The constructor fixes an integer
 * digit string and two cent digits; format() joins formatInteger(), which names four-digit groups
 * from the right through toChinese() and the group units, with formatFraction(), which adds 角 and
 * 分 or 整. The lookup maps are static and shared by all instances.
 */
package org.talsator.text;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;

/**
 * 把数字金额转换为中文大写金额
 */
public class NumberChineseFormat {
    private String currency;
    private String integer;
    private String fraction;
    private double number;
    /**
     * Keys 1 to 4 are digit positions within a four-digit group counted from the right; -1 and -2
     * are the 角 and 分 places.
     */
    private static HashMap DAN_WEI = new HashMap();
    private static HashMap CHINESE_NUMBER = new HashMap();
    private static HashMap FOUR_DAN_WEI = new HashMap();
    private static String ZERO = "零";

    static {
        DAN_WEI.put("-2", "分");
        DAN_WEI.put("-1", "角");
        DAN_WEI.put("1", "");
        DAN_WEI.put("2", "拾");
        DAN_WEI.put("3", "佰");
        DAN_WEI.put("4", "千");
    }

    static {
        CHINESE_NUMBER.put("0", "零");
        CHINESE_NUMBER.put("1", "壹");
        CHINESE_NUMBER.put("2", "贰");
        CHINESE_NUMBER.put("3", "叁");
        CHINESE_NUMBER.put("4", "肆");
        CHINESE_NUMBER.put("5", "伍");
        CHINESE_NUMBER.put("6", "陆");
        CHINESE_NUMBER.put("7", "柒");
        CHINESE_NUMBER.put("8", "捌");
        CHINESE_NUMBER.put("9", "玖");
    }

    static {
        // Keyed by group index counted from the right, so the lowest group gets 元.
        FOUR_DAN_WEI.put("0", "元");
        FOUR_DAN_WEI.put("1", "万");
        FOUR_DAN_WEI.put("2", "亿");
        FOUR_DAN_WEI.put("3", "兆");
    }

    public NumberChineseFormat(double number) {
        NumberFormat nf = NumberFormat.getCurrencyInstance(Locale.CHINA);
        this.number = number;
        this.currency = nf.format(number);
        // The integer part is taken after rounding to cents, as the currency text rounds, so
        // 1234.56 gives integer "1234" and fraction "56", and 9.999 gives "10" and "00".
        this.integer = new BigDecimal(number).setScale(2, RoundingMode.HALF_EVEN).longValue() + "";
        // Locale.CHINA currency text has two fraction digits, so its last two characters are the
        // cents.
        this.fraction = currency.substring(currency.length() - 2);
    }

    public String format() {
        if (number == 0) {
            return "零元";
        }
        return formatInteger() + formatFraction();
    }

    /**
     * A 零 replaces a zero 角 only when there is an integer part, so 100.05 ends in 零伍分 while 0.05
     * gives just 伍分.
     */
    private String formatFraction() {
        String cn = "";
        if (fraction.equals("")) {
            fraction = "-1";
        }
        if (integer.equals("")) {
            integer = "-1";
        }
        if (Integer.parseInt(fraction) == 0) // 如果小数点后面等于零，只需要添加"整"
        {
            return "整";
        }

        if (fraction.charAt(0) != '0') // 如果角位不为零
        {
            cn += CHINESE_NUMBER.get(String.valueOf(fraction.charAt(0))); // 取得角位大写数字
            cn += DAN_WEI.get("-1"); // 取得单位
        } else //若小数点后面第一位为零，而整数部分不为零
        {
            if (Long.parseLong(integer) != 0) {
                cn += ZERO;
            }
        }

        if (fraction.charAt(1) != '0') // 如果分位不为零
        {
            cn += CHINESE_NUMBER.get(String.valueOf(fraction.charAt(1))); //取得分位大写数字
            cn += DAN_WEI.get("-2"); //取得单位
        }
        return cn;
    }

    /**
     * For "123456789" the groups are stored as "6789", "2345" and, in the last slot, "1"; reading
     * them from the top gives 壹亿, 贰千叁佰肆拾伍万 and 陆千柒佰捌拾玖元.
     */
    private String formatInteger() {
        String integer = this.integer; // 只拆分副本，format()可以再次调用
        String cn = "";
        int c; // 段数
        String[] strArry = new String[integer.length() / 4 + 1];
        int j = 0;
        while (integer.length() >= 4) {
            String str = integer.substring(integer.length() - 4); // 取最后面的四个字符
            System.out.println("$" + integer + "$");
            integer = integer.substring(0, integer.length() - 4); // 去掉最后面的四个字符
            strArry[j] = str; // 倒序存入数组
            j++;
        }

        if (!integer.equals("")) // 如果 integer 的长度不够4
        {
            strArry[strArry.length - 1] = integer; // 添加到数组的最后一个位置
            c = strArry.length; // 总共有 strArry.length 组
        } else {
            c = strArry.length - 1; // 总共有 strArry.length - 1 组
        }

        for (int i = c - 1; i >= 0; i--) {
            String group = toChinese(strArry[i]);
            cn += group;
            if (i == 0 || !group.equals("")) // 全为零的段不加万、亿、兆，元总要加
                cn += FOUR_DAN_WEI.get("" + i);
        }

        if (integer.equals("")) {
            integer = "-1"; // 为了下一行代码不出异常
        }
        // The leftover is "0" only when the whole integer part is zero, as for 0.5, and then no
        // integer words are output.
        if (Integer.parseInt(integer) != 0) {
            return cn;  // 假如整数部分不等于0　则要包括元
        }
        return "";
    }

    /**
     * Each nonzero digit takes the place unit given by the count of digits left, so "1005" becomes
     * 壹千零零伍 and then 壹千零伍; "1000" gives 壹千 and "0000" gives "".
     */
    private String toChinese(String str) {
        String cn = "";
        while (str.length() > 0) {
            if (str.charAt(0) != '0') // 首位不为零
            {
                cn += CHINESE_NUMBER.get(String.valueOf(str.charAt(0)));
                cn += DAN_WEI.get(String.valueOf(str.length()));
            } else { // 首位为零时记一个零，连续的零随后合并成一个
                cn += CHINESE_NUMBER.get("0");
            }
            str = str.substring(1);
        }
        // Repeated because one replaceAll pass turns 零零零 into 零零.
        while ((cn.indexOf(ZERO + ZERO)) >= 0) // 把连在一起的两个零 变成一个零
        {
            cn = cn.replaceAll(ZERO + ZERO, ZERO);
        }
        if (cn.endsWith(ZERO)) // 零在末尾则去掉
        {
            cn = cn.substring(0, cn.length() - 1);
        }

        return cn;
    }
}
