package org.talsator.util;

/**
 * 提供一基准type填充的函数
 */

public class Arrays {
    /**
     * 把int型的数组，由 fromInt-toInt 输入。
     * <pre>
     * ex: int sum[] = new int[] ;
     * Arrays.fill(sum, 10, 20) ;   // CALL//
     * </pre>
     *
     * @param int fromInt &nbsp;低标标位
     * @param int toInt &nbsp;上标位
     */
    public static void fill(int a[], int fromInt, int toInt) {
        if (fromInt <= toInt) {
            // Every element is filled; values fall in [fromInt, toInt), and toInt appears only
            // when it equals fromInt.
            for (int i = 0; i < a.length; i++) {
                a[i] = (int) (((toInt) - (fromInt)) * Math.random()) + fromInt;
            }
        }
    }

    /**
     * 把int型的数组,由fromIndex-toIndex输入，且限定其随即大小在 fromInt-toInt之间。
     * <pre>
     * ex: int sum[] = new int[] ;
     * Arrays.fill(sum, 5, 20, 10, 20) ; // CALL//
     * </pre>
     *
     * @param int fromIndex &nbsp;填充数组的低标位
     * @param int toIndex   &nbsp;填充数组的上标位
     * @param int fromInt   &nbsp;数组中元素的低标位
     * @param int toInt     &nbsp;数组中元素的上标位
     */
    public static void fill(int a[], int fromIndex, int toIndex, int fromInt, int toInt) {
        // Out-of-range or reversed bounds leave the array untouched instead of throwing.
        if ((fromIndex <= toIndex) && (fromInt <= toInt) && (toIndex < a.length) && (fromIndex >= 0)) {
            // Both index bounds are inclusive here, unlike the value range.
            for (int i = fromIndex; i <= toIndex; i++) {
                a[i] = (int) (((toInt) - (fromInt)) * Math.random()) + fromInt;
            }
        }
    }

    public static void main(String args[]) {
        int n[] = new int[20];
        Arrays.fill(n, 1, 1);
        for (int i = 0; i < n.length; i++) {
            System.out.print(n[i] + "  ");
        }
    }

}
