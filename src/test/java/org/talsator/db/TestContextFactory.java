/*
 * Stands in for an application server's naming service. A dynamic proxy implements Context and
 * answers only a lookup of java:comp/env/jdbc/talsator, returning a MySQL Connector/J data source
 * for the local talsator database. It takes effect when java.naming.factory.initial names this
 * class.
 */
package org.talsator.db;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.spi.InitialContextFactory;

import com.mysql.cj.jdbc.MysqlDataSource;

/**
 * 测试用的命名上下文：代替应用服务器，把java:comp/env/jdbc/talsator绑定到本机MariaDB的数据源
 */
public class TestContextFactory implements InitialContextFactory {

   public Context getInitialContext(Hashtable<?, ?> environment) {
      final MysqlDataSource ds = new MysqlDataSource();
      ds.setUrl("jdbc:mysql://localhost:3306/talsator");
      ds.setUser("talsator");
      ds.setPassword("talsator");
      return (Context) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { Context.class }, new InvocationHandler() {
               public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
                  // Every other Context method, close included, does nothing and returns null.
                  if (!method.getName().equals("lookup")) {
                     return null;
                  }
                  // String.valueOf lets both String and Name arguments be compared.
                  if (!"java:comp/env/jdbc/talsator".equals(String.valueOf(args[0]))) {
                     throw new NameNotFoundException(String.valueOf(args[0]));
                  }
                  return ds;
               }
            });
   }
}
