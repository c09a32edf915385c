/*
 * Runs Pop3Bean against an in-process GreenMail server with SMTP and POP3. One test delivers a
 * plain message and a multipart/alternative one, then checks the counts, the SEEN flag and what
 * getAllMail prints. The other test sets a different password to check that login fails.
 */
package org.talsator.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.mail.AuthenticationFailedException;
import javax.mail.Message;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

/**
 * 在进程内的GreenMail(POP3端口3110)上读邮件，用户与pop3.properties相同
 */
public class Pop3BeanServerTest {

   private GreenMail greenMail;

   @Before
   public void startServer() {
      // A fresh server per test, so each test starts with an empty mailbox.
      greenMail = new GreenMail(ServerSetupTest.SMTP_POP3);
      greenMail.start();
   }

   @After
   public void stopServer() {
      greenMail.stop();
   }

   @Test
   public void readsMailbox() throws Exception {
      // The login and password must match pop3.properties for getConn to log in.
      greenMail.setUser("talsator@localhost", "talsator", "talsator");
      GreenMailUtil.sendTextEmailTest("talsator@localhost", "a@localhost", "第一封", "纯文本正文");
      // The empty text body is replaced by the multipart content below.
      MimeMessage mime = GreenMailUtil.createTextEmail("talsator@localhost", "b@localhost", "second",
            "", ServerSetupTest.SMTP);
      MimeMultipart multipart = new MimeMultipart("alternative");
      MimeBodyPart plain = new MimeBodyPart();
      plain.setText("plain part", "UTF-8");
      MimeBodyPart html = new MimeBodyPart();
      html.setContent("<b>html part</b>", "text/html");
      multipart.addBodyPart(plain);
      multipart.addBodyPart(html);
      mime.setContent(multipart);
      GreenMailUtil.sendMimeMessage(mime);
      // Waits until both messages are delivered before POP3 reads the inbox.
      greenMail.waitForIncomingEmail(2);

      Pop3Bean mail = new Pop3Bean();
      mail.getConn();
      assertEquals(2, mail.getAllMessageCount());
      assertEquals(2, mail.getUnreadMessageCount());
      Message[] messages = mail.getMessages(1, 2);
      assertEquals(2, messages.length);
      // Nothing has set SEEN, so isNew returns false.
      assertFalse(mail.isNew(messages[0]));

      PrintStream old = System.out;
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      // getAllMail prints to System.out; capturing it as UTF-8 lets the Chinese text be checked,
      // and finally restores the real stream.
      System.setOut(new PrintStream(out, true, "UTF-8"));
      try {
         mail.getAllMail();
      } finally {
         System.setOut(old);
      }
      mail.closeConnection();
      String printed = out.toString("UTF-8");
      assertTrue(printed, printed.contains("第一封") && printed.contains("纯文本正文"));
      assertTrue(printed, printed.contains("second") && printed.contains("plain part"));
      // The HTML alternative must not appear, because getText keeps only text/plain parts.
      assertFalse(printed, printed.contains("html part"));
   }

   @Test(expected = AuthenticationFailedException.class)
   public void wrongPasswordFailsLogin() throws Exception {
      greenMail.setUser("talsator@localhost", "talsator", "another");
      new Pop3Bean().getConn();
   }
}
