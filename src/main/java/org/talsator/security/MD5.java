/*
 * Hashes a string's UTF-8 bytes with a named MessageDigest algorithm and returns lowercase hex;
 * getMD5ofStr is Encrypt fixed to MD5.
 */
package org.talsator.security;

import java.security.MessageDigest;

/**
 * 字符串摘要，算法可为MD5、SHA-256等MessageDigest支持的名称
 */
public class MD5 {

   /**
    * 按指定算法求字符串(UTF-8字节)的摘要
    * @param src 原字符串
    * @param algorithm 算法名，如"MD5"、"SHA-256"
    * @return 小写十六进制的摘要，算法不存在时返回null
    */
   public static String Encrypt(String src, String algorithm) {
      try {
         MessageDigest md = MessageDigest.getInstance(algorithm);
         byte[] digest = md.digest(src.getBytes("UTF-8"));
         StringBuffer hex = new StringBuffer();
         for (int i = 0; i < digest.length; i++) {
            // Or-ing 0x100 forces three hex digits and substring(1) drops the leading 1, keeping
            // any leading zero: 0x0a becomes 0x10a, "10a", then "0a".
            hex.append(Integer.toHexString((digest[i] & 0xff) | 0x100).substring(1));
         }
         return hex.toString();
      } catch (Exception ex) {
         ex.printStackTrace();
         return null;
      }
   }

   /**
    * 求字符串的MD5摘要
    * @param src 原字符串
    * @return 小写十六进制的MD5摘要
    */
   public static String getMD5ofStr(String src) {
      return Encrypt(src, "MD5");
   }
}
