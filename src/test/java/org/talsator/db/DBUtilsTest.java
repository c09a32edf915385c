/*
 * Tests the DBUtils connection helpers against a local MariaDB. It covers opening by host with and
 * without a port, a null result on a bad login, closing a result set, statement and connection
 * together, null-tolerant close overloads, and data-source lookup through JNDI.
 */
package org.talsator.db;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Test;

/**
 * 需要本机的MariaDB：数据库talsator，用户talsator/talsator(见README)
 */
public class DBUtilsTest {

   @Test
   public void mySqlConnections() throws Exception {
      Connection conn = DBUtils.getConnectionMySql("localhost", "talsator", "talsator", "talsator");
      assertFalse(conn.isClosed());
      DBUtils.closeConnection(conn);
      assertTrue(conn.isClosed());
      conn = DBUtils.getConnectionMySql("localhost", "talsator", "3306", "talsator", "talsator");
      assertFalse(conn.isClosed());
      DBUtils.closeConnection(conn);
      // A wrong password gives null rather than an exception.
      assertNull(DBUtils.getConnectionMySql("localhost", "talsator", "talsator", "wrong"));
   }

   @Test
   public void closeCursorsClosesAll() throws Exception {
      Connection conn = DBUtils.getConnectionMySql("localhost", "talsator", "talsator", "talsator");
      Statement stmt = conn.createStatement();
      ResultSet rs = stmt.executeQuery("select 1");
      DBUtils.closeCursors(conn, stmt, rs);
      assertTrue(rs.isClosed());
      assertTrue(stmt.isClosed());
      assertTrue(conn.isClosed());

      // The casts pick the PreparedStatement and Statement overloads; all-null arguments must not
      // throw.
      DBUtils.closeCursors(null, (PreparedStatement) null, null);
      DBUtils.closeCursors(null, (Statement) null, null);
      DBUtils.closeCursors(null, null);
   }

   @Test
   public void connectionByDataSource() throws Exception {
      // Points JNDI at TestContextFactory; finally restores the previous value so later tests in
      // the same JVM are unaffected.
      String old = System.setProperty("java.naming.factory.initial", TestContextFactory.class.getName());
      try {
         Connection conn = DBUtils.getConnectionByDataSource("jdbc/talsator");
         assertFalse(conn.isClosed());
         DBUtils.closeConnection(conn);
         // The factory throws NameNotFoundException for any other name, and that comes back here
         // as null.
         assertNull(DBUtils.getConnectionByDataSource("jdbc/none"));
      } finally {
         if (old == null) {
            System.clearProperty("java.naming.factory.initial");
         } else {
            System.setProperty("java.naming.factory.initial", old);
         }
      }
   }
}
