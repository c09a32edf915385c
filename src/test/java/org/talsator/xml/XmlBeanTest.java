package org.talsator.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XmlBeanTest {

   @Rule
   public TemporaryFolder tmp = new TemporaryFolder();

   public static class UserBean {
      private String name;
      private int age;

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
   }

   public static class User {
      public String getName() {
         return "x";
      }
   }

   private static UserBean user(String name, int age) {
      UserBean bean = new UserBean();
      bean.setName(name);
      bean.setAge(age);
      return bean;
   }

   @Test
   public void writesBeansAndReadsThemBack() {
      String file = new File(tmp.getRoot(), "users.xml").getPath();
      ArrayList beans = new ArrayList();
      beans.add(user("张三", 30));
      beans.add(user("Tom", 7));
      assertEquals(true, new XmlBean().writeBeansToXml(beans, UserBean.class, file));

      ArrayList read = new XmlBean().readXmlToBeans(file, UserBean.class);
      assertEquals(2, read.size());
      assertEquals("张三", ((UserBean) read.get(0)).getName());
      assertEquals(30, ((UserBean) read.get(0)).getAge());
      assertEquals("Tom", ((UserBean) read.get(1)).getName());
      assertEquals(7, ((UserBean) read.get(1)).getAge());
   }

   @Test
   public void classNameWithoutBeanOrDtoGivesFalse() {
      ArrayList beans = new ArrayList();
      beans.add(new User());
      assertFalse(new XmlBean().writeBeansToXml(beans, User.class,
            new File(tmp.getRoot(), "u.xml").getPath()));
   }
}
