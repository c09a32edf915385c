/*
 * A checked exception with the four usual Exception constructors, each passing message and cause
 * straight to the superclass.
 */
package org.talsator.lang;

public class TalsaTorException extends java.lang.Exception {

   public TalsaTorException() {
      super();
   }

   public TalsaTorException(String msg) {
      super(msg);
   }

   public TalsaTorException(String msg, Throwable cause) {
      super(msg, cause);
   }

   public TalsaTorException(Throwable cause) {
      super(cause);
   }
}
