/*
 * Round-trips beans through XML with XmlBean.writeBeansToXml and readXmlToBeans, checking
 * non-ASCII text, XML special characters, and int, boolean and Date properties. Truncated XML must
 * read back as null. Writing instances of User, which has only a getter, must return false.
 */
package org.talsator.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XmlBeanTest {

   @Rule
   public TemporaryFolder tmp = new TemporaryFolder();

   /**
    * Bean with getter and setter pairs; the boolean uses the isAdmin form.
    */
   public static class UserBean {
      private String name;
      private int age;
      private Date day;
      private boolean admin;

      public String getName() {
         return name;
      }

      public void setName(String name) {
         this.name = name;
      }

      public int getAge() {
         return age;
      }

      public void setAge(int age) {
         this.age = age;
      }

      public Date getDay() {
         return day;
      }

      public void setDay(Date day) {
         this.day = day;
      }

      public boolean isAdmin() {
         return admin;
      }

      public void setAdmin(boolean admin) {
         this.admin = admin;
      }
   }

   /**
    * Has a fixed getter and no setter or Bean suffix, for the refusal case.
    */
   public static class User {
      public String getName() {
         return "x";
      }
   }

   /**
    * Static, so it must be set before user() runs; only the round-trip test sets it.
    */
   private static Date day;

   private static UserBean user(String name, int age) {
      UserBean bean = new UserBean();
      bean.setName(name);
      bean.setAge(age);
      bean.setDay(day);
      return bean;
   }

   @Test
   public void writesBeansAndReadsThemBack() throws Exception {
      // The read-back Date is compared with equals, so it must survive to the millisecond; this
      // value has none.
      day = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2024-05-06 09:30:00");
      String file = new File(tmp.getRoot(), "users.xml").getPath();
      ArrayList beans = new ArrayList();
      beans.add(user("张三", 30));
      ((UserBean) beans.get(0)).setAdmin(true);
      // Ampersand, angle brackets and a space test escaping on write and unescaping on read.
      beans.add(user("张三 & 李四 <x>", 7));
      assertEquals(true, new XmlBean().writeBeansToXml(beans, UserBean.class, file));

      // Beans come back in the order written, so index 0 is the admin.
      ArrayList read = new XmlBean().readXmlToBeans(file, UserBean.class);
      assertEquals(2, read.size());
      assertEquals("张三", ((UserBean) read.get(0)).getName());
      assertEquals(30, ((UserBean) read.get(0)).getAge());
      assertTrue(((UserBean) read.get(0)).isAdmin());
      assertEquals("张三 & 李四 <x>", ((UserBean) read.get(1)).getName());
      assertEquals(7, ((UserBean) read.get(1)).getAge());
      assertEquals(day, ((UserBean) read.get(1)).getDay());
   }

   @Test
   public void malformedXmlGivesNull() throws Exception {
      File file = new File(tmp.getRoot(), "bad.xml");
      // The text ends inside an open user element and never closes the root.
      Files.write(file.toPath(), "<users>\n  <user>\n    <age>1</age>\n  </user>\n  <user>".getBytes("UTF-8"));
      // The parse failure surfaces as null rather than an exception.
      assertNull(new XmlBean().readXmlToBeans(file.getPath(), UserBean.class));
   }

   @Test
   public void classNameWithoutBeanOrDtoGivesFalse() {
      ArrayList beans = new ArrayList();
      beans.add(new User());
      assertFalse(new XmlBean().writeBeansToXml(beans, User.class,
            new File(tmp.getRoot(), "u.xml").getPath()));
   }
}
