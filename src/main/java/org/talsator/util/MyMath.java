package org.talsator.util;

import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * ------------------------------------------------------------</br>
 * This class is <B>used to round one nember to be beautify.</B></br>
 * ------------------------------------------------------------</br>
 */
public final class MyMath {
	
	/**
	 * to round the number with round function, given round precise</br>
	 * midify the rounded number to be a beautify format </br>
	 *<pre>&nbsp;round(9.134343&nbsp;,3)</pre>
	 * @param double &nbsp;num &nbsp;needed rounding number [in]
	 * @param int &nbsp;scale &nbsp;the precise length you want[in]
	 * @return double &nbsp;the rounded double
	 */
    public static final double round(double num, int scale) {
        // With scale 0 or below the value is rounded to a whole number through long.
        if (scale < 1)
            return Math.round(num);

        String temp = "0.";
        for (int i = 0; i < scale; i++) {
            temp += "0";
        }
        // The pattern "0.000" for scale 3 forces that many fraction digits; DecimalFormat rounds
        // half-even.
        // 按'.'作小数点格式化，Double.parseDouble才能读回，与默认locale无关
        DecimalFormat myFormat = new DecimalFormat(temp, DecimalFormatSymbols.getInstance(Locale.ROOT));

        return Double.parseDouble(myFormat.format(num));
    }
    
    /**
     * 求阶乘
     * @param num 要求阶乘的数
     * @return num的阶乘
     */
    public static BigInteger factorial(int num){
    	BigInteger factResult = BigInteger.ONE;
    	// A num of 0 or below returns 1.
    	for (int i = 1; i <= num; i++) {
    		factResult = factResult.multiply(BigInteger.valueOf(i));
		}
    	return factResult;
    }
}
