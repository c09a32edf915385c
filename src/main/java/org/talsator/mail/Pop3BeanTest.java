/*
 * A console check of Pop3Bean. It connects and prints message counts; when the folder is not empty
 * it fetches messages 1 to 2, prints whether the first one is new, and calls getAllMail before
 * closing.
 */
package org.talsator.mail;

import javax.mail.Message;

/**
 * 收电邮测试
 */
public class Pop3BeanTest {

   public static void main(String[] args) {
      try {
         Pop3Bean mail = new Pop3Bean();
         mail.getConn();
         System.out.println("Count of messages in folder: "
               + mail.getAllMessageCount());
         System.out.println("Count of new messages in folder: "
               + mail.getNewMessageCount());
         System.out.println("Count of unread messages in folder: "
               + mail.getUnreadMessageCount());
         System.out.println("Count of loaded messages: "
               + mail.getAllMessageCount());
         if (mail.getAllMessageCount() > 0) {
            Message[] messages = mail.getMessages(1, 2);
            // This prints the array's type and hash, not the messages.
            System.out.println(messages);
            System.out.println("邮件是否已读： "
                  + mail.isNew(messages[0]));
            mail.getAllMail();
            System.out.println();
         }
         // Closing is reached only when no earlier call threw, because the catch block does not
         // close the connection.
         mail.closeConnection();
      } catch (Exception e) {
         System.out.println("出现未预料的错误！");
         e.printStackTrace();
      }
   }
}
