/*
 * Prints two results from the MD5 helpers for the string "a", one requesting SHA-256.
 */
package org.talsator;

import org.talsator.security.MD5;

public class MainTest {

    public static void main(String args[]) {
        System.out.println(MD5.Encrypt("a", "SHA-256"));
        System.out.println(MD5.getMD5ofStr("a"));
    }
}
