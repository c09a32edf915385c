/*
 * Tests DBeanUtils, which maps JavaBeans to rows of a person table that is recreated before each
 * test. Person uses wrapper types so a null field can stand for an absent value. BadPerson has a
 * primitive getter and a StringBuffer setter to trigger the unsupported-type errors. The tests
 * cover insert, find all, find by key, parameterized query, delete, the rule that parameters must
 * match placeholders, and rejection of unsupported beans.
 */
package org.talsator.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.talsator.lang.TalsaTorException;
import org.talsator.text.FormatDate;

/**
 * 需要本机的MariaDB：数据库talsator，用户talsator/talsator(见README)
 */
public class DBeanUtilsTest {

   public static class Person implements Serializable {
      private static final long serialVersionUID = 1L;
      private Integer id;
      private String name;
      private Double score;
      private Date birthday;

      public Integer getId() {
         return id;
      }

      public void setId(Integer id) {
         this.id = id;
      }

      public String getName() {
         return name;
      }

      public void setName(String name) {
         this.name = name;
      }

      public Double getScore() {
         return score;
      }

      public void setScore(Double score) {
         this.score = score;
      }

      public Date getBirthday() {
         return birthday;
      }

      public void setBirthday(Date birthday) {
         this.birthday = birthday;
      }
   }

   /** 一个原始类型的属性，一个不支持类型的set方法 */
   public static class BadPerson {
      private int id;
      private StringBuffer name;

      public int getId() {
         return id;
      }

      public void setName(StringBuffer name) {
         this.name = name;
      }
   }

   private Connection conn;

   private DBeanUtils utils;

   private static Person person(Integer id, String name, Double score, Date birthday) {
      Person p = new Person();
      p.setId(id);
      p.setName(name);
      p.setScore(score);
      p.setBirthday(birthday);
      return p;
   }

   /**
    * Dropping and recreating the table gives each test an empty person table whose score defaults
    * to 60; utils shares this connection, which close releases.
    */
   @Before
   public void createTable() throws Exception {
      conn = DBUtils.getConnectionMySql("localhost", "talsator", "talsator", "talsator");
      Statement stmt = conn.createStatement();
      stmt.executeUpdate("drop table if exists person");
      stmt.executeUpdate("create table person (id int primary key, name varchar(20),"
            + " score double default 60, birthday date)");
      DBUtils.closeStatement(stmt);
      utils = new DBeanUtils(conn);
   }

   @After
   public void close() {
      DBUtils.closeConnection(conn);
   }

   @Test
   public void writeFindReadAndDelete() throws Exception {
      Date birthday = FormatDate.stringToDate("2000-02-29");
      assertEquals(1, utils.writeBeanToDB("person", person(1, "张三", 88.5, birthday)));
      // score为null，不参与插入，取列的默认值
      assertEquals(1, utils.writeBeanToDB("person", person(2, "李四", null, null)));

      // all.get(1) below relies on the row with id 2 coming second.
      List all = utils.findAllRecords("person", Person.class);
      assertEquals(2, all.size());

      Person found = (Person) utils.findByPrimaryKey("person", "id", "1", Person.class);
      assertEquals("张三", found.getName());
      assertEquals(88.5, found.getScore(), 0);
      assertEquals(birthday, found.getBirthday());
      assertEquals(60.0, ((Person) all.get(1)).getScore(), 0);
      assertNull(utils.findByPrimaryKey("person", "id", "3", Person.class));

      // Only id 1 has a score above 70 (88.5) and the name 张三; id 2 has the default 60.
      List read = utils.readDataToBeans("select * from person where score > ? and name = ?",
            new Object[] { 70, "张三" }, Person.class);
      assertEquals(1, read.size());
      assertEquals(Integer.valueOf(1), ((Person) read.get(0)).getId());

      assertEquals(1, utils.deleteByPrimaryKey("person", "id", "2"));
      // Deleting a missing key returns 0 affected rows rather than throwing.
      assertEquals(0, utils.deleteByPrimaryKey("person", "id", "2"));
      assertEquals(1, utils.findAllRecords("person", Person.class).size());
   }

   @Test
   public void parameterRules() {
      // Each case is rejected with TalsaTorException: two placeholders with one value, one
      // placeholder with null, and no placeholders with an empty array.
      String[] sqls = { "select * from person where id = ? and name = ?",
            "select * from person where id = ?", "select * from person" };
      Object[][] params = { { 1 }, null, {} };
      for (int i = 0; i < sqls.length; i++) {
         try {
            utils.readDataToBeans(sqls[i], params[i], Person.class);
            fail(sqls[i]);
         } catch (TalsaTorException expected) {
         }
      }
   }

   @Test
   public void unsupportedBeans() throws Exception {
      try {
         utils.writeBeanToDB("person", new BadPerson());
         fail("primitive field");
      } catch (TalsaTorException expected) {
      }
      // A row must exist so that reading reaches the StringBuffer setter.
      utils.writeBeanToDB("person", person(1, "张三", null, null));
      try {
         utils.readDataToBeans("select * from person", null, BadPerson.class);
         fail("StringBuffer setter");
      } catch (TalsaTorException expected) {
      }
   }
}
