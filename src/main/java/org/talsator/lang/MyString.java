/*
 * Static helpers that take either end of a string, repeat a character, or cut after a character's
 * last occurrence.
 */
package org.talsator.lang;

/**
 * 字符串处理方法集
 */
public class MyString {
   public static String left(String str, int num){
      // Counts are clamped: zero or less returns "", and more than the length returns str itself.
      // A null str throws.
      if (num <= 0){
         return "";
      }else if (num > str.length()){
         return str;
      }
      return str.substring(0, num);      
   }
   
   public static String right(String str, int num){
      if (num <= 0){
         return "";
      }else if (num > str.length()){
         return str;
      }
      return str.substring(str.length() - num);
   }
   
   public static String stringByChar(char one, int num){
      StringBuffer str = new StringBuffer("");
      if (num <= 0){
         return str.toString();
      }
      for (int i = 0; i < num; i++){
         str.append(one);
      }
      return str.toString();
   }
   
   /**
    * If c is absent, lastIndexOf gives -1 and the whole string is returned; "a/b/c" with '/' gives
    * "c".
    */
   public static String lastSubStringByChar(String str, char c){
	   int loc = str.lastIndexOf(c);
	   return str.substring(loc + 1, str.length());
   }
}
