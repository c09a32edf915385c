/*
 * Reads a POP3 inbox using the server and account from the pop3 property bundle. getConn opens the
 * store and INBOX and keeps both in fields. Every other method uses those fields, so getConn must
 * run first and closeConnection last; before getConn they meet a null folder. getAllMail prints
 * each message's number, sender, subject, date and plain-text body, and the recursive getText
 * collects that body.
 */
package org.talsator.mail;

import java.io.IOException;
import java.util.Properties;

import javax.mail.Flags;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.internet.InternetAddress;

import org.talsator.struts.util.PropertyFile;

/**
 * 收电邮：按pop3.properties的设置连接POP3服务器，读取收件箱
 */
public class Pop3Bean {

   private Store store;

   private Folder folder;

   /**
    * 连接POP3服务器，并以只读方式打开INBOX
    * @throws MessagingException
    */
   public void getConn() throws MessagingException {
      String host = PropertyFile.getValue("pop3", "host");
      String port = PropertyFile.getValue("pop3", "port");
      String user = PropertyFile.getValue("pop3", "user");
      String password = PropertyFile.getValue("pop3", "password");
      Properties props = new Properties();
      props.put("mail.pop3.host", host);
      props.put("mail.pop3.port", port);
      // 用户名和口令由EmailAuth在服务器要求登录时交出
      Session session = Session.getInstance(props, new EmailAuth(user, password));
      store = session.getStore("pop3");
      store.connect();
      folder = store.getFolder("INBOX");
      // READ_ONLY means reading never changes the mailbox, and close(false) below expunges
      // nothing.
      folder.open(Folder.READ_ONLY);
   }

   public int getAllMessageCount() throws MessagingException {
      return folder.getMessageCount();
   }

   public int getNewMessageCount() throws MessagingException {
      return folder.getNewMessageCount();
   }

   public int getUnreadMessageCount() throws MessagingException {
      return folder.getUnreadMessageCount();
   }

   /**
    * @param start 起始邮件编号(从1开始)
    * @param end 结束邮件编号(含)
    * @return 编号从start到end的邮件
    */
   public Message[] getMessages(int start, int end) throws MessagingException {
      return folder.getMessages(start, end);
   }

   /**
    * @return 邮件是否已读(带有SEEN标记)
    */
   public boolean isNew(Message message) throws MessagingException {
      // True when the SEEN flag is set on the message.
      return message.isSet(Flags.Flag.SEEN);
   }

   /**
    * 打印所有邮件的编号、发件人、主题、发送日期和正文
    */
   public void getAllMail() throws MessagingException, IOException {
      Message[] messages = folder.getMessages();
      for (int i = 0; i < messages.length; i++) {
         System.out.println("邮件编号：" + messages[i].getMessageNumber());
         System.out.println("发件人：" + InternetAddress.toString(messages[i].getFrom()));
         System.out.println("主题：" + messages[i].getSubject());
         System.out.println("发送日期：" + messages[i].getSentDate());
         System.out.println("正文：" + getText(messages[i]));
      }
   }

   /**
    * 取出正文：text/plain直接返回，multipart取其中所有text/plain部分
    */
   private String getText(Part part) throws MessagingException, IOException {
      if (part.isMimeType("text/plain")) {
         return (String) part.getContent();
      }
      // Any other type, such as text/html, adds nothing, and nested multiparts are walked by
      // recursion; a multipart/alternative with a plain part and an HTML part yields only the
      // plain text.
      String text = "";
      if (part.isMimeType("multipart/*")) {
         Multipart multipart = (Multipart) part.getContent();
         for (int i = 0; i < multipart.getCount(); i++) {
            text += getText(multipart.getBodyPart(i));
         }
      }
      return text;
   }

   /**
    * 关闭收件箱和连接
    */
   public void closeConnection() throws MessagingException {
      // false leaves messages marked deleted unexpunged; the folder is closed before its store.
      folder.close(false);
      store.close();
   }
}
