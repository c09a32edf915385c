/*
 * A JavaMail Authenticator that answers every authentication request with the username and
 * password given to its constructor.
 */
package org.talsator.mail;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

public class EmailAuth extends Authenticator {
   private String username;

   private String userpass;

   public EmailAuth(String un, String up) {
      this.username = un;
      this.userpass = up;
   }

   public PasswordAuthentication getPasswordAuthentication() {
      return new PasswordAuthentication(this.username, this.userpass);
   }
}
