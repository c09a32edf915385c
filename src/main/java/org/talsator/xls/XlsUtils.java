/*
 * Reads one column of one sheet from an .xls workbook with the jxl library and returns the
 * non-blank cell texts in row order, with line breaks turned into spaces and ends trimmed.
 */
package org.talsator.xls;

import java.io.File;
import java.util.ArrayList;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;

/**
 * 将XLS文档读入Java ArrayList
 */
public class XlsUtils {
  public XlsUtils() {
  }

  /**
   * 读XLS文档到ArrayList
   * @param sheetId int
   * @param colNo int
   * @param fromRowNo 从第几行开始读取
   * @param xlsPath String
   * @return ArrayList
   */
  public static ArrayList getXlsList(int sheetId, int colNo, int fromRowNo,
                               String xlsPath) {
    ArrayList aryList = new ArrayList();
    Workbook book = null;
    try {
      // Any failure opening the workbook is printed and rethrown unchecked.
      book = Workbook.getWorkbook(new File(xlsPath));
    } catch (Exception ex) {
      System.out.println("Read Excel file failed!");
      System.out.println("File name: " + xlsPath);
      // 读取失败时抛给调用者
      throw new RuntimeException(ex);
    }
    try {
      Sheet sheet = book.getSheet(sheetId);
      int i = 0;
      int rowcnt = sheet.getRows();
      // Rows run from fromRowNo to the last row, zero-based; a start at or past the row count
      // gives an empty list. Blank cells are skipped, so list positions need not match rows.
      for (i = 0; i < rowcnt - fromRowNo; i++) {
        String result = "";
        Cell cell = sheet.getCell(colNo, i + fromRowNo);
        result = cell.getContents();
        //去除回车符
        result = result.replace('\n', ' ');
        result = result.trim();
        if (!result.equals("")) {
          aryList.add(result);
        } 
      }
    } finally {
      // 出错时也关闭工作簿
      book.close();
    }
    return aryList;
  }
  
  public static void main(String args[]){
  	ArrayList al = getXlsList(0,3,64,"D:\\My Documents\\Excel\\课程表\\D6.xls");
  	for(int i=0;i<al.size();i++)
  		System.out.println(al.get(i));
  }
}
