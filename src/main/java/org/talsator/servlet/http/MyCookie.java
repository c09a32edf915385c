/*
 * A public class in the servlet.http package that declares no fields or methods.
 */
package org.talsator.servlet.http;

public class MyCookie {
}
