package org.talsator.db;

import com.microsoft.jdbcx.sqlserver.SQLServerDataSource;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.naming.InitialContext;
import javax.sql.DataSource;

/**
 * 访问数据库工具类，集成了常用数据库连接的生成过程
 * <p>包含JDBC访问SqlServer 2005的驱动地址，对connection和各类cursor按照
 * 严格的关闭顺序进行封装。</p>
 * <p>getConnectionByJtds(String serverName, String dataBase, String port,
            String userId,String password)，getConnectionByMsDriver(String serverName,
            String dataBase, String port,String userId,String password) 方法可指定数据库服务端口。</p>
 */
public class DBUtils {

    /** JDBC-ODBC的驱动程序 */
    final static String JDBC_ODBC_DRV = "sun.jdbc.odbc.JdbcOdbcDriver";
    /** JDBC-JTDS的驱动程序JTDS.JAR */
    final static String MSSQL_JTDS_DRV = "net.sourceforge.jtds.jdbc.Driver";
    /** MicroSoft SQL Server提供SQLSERVER.JAR包提供的 */
    final static String MSSQL_DRV = "com.microsoft.jdbc.sqlserver.SQLServerDriver";
    /** MySQL数据库的驱动程序 */
    final static String MYSQL_DRV = "com.mysql.jdbc.Driver";
    /** Oracle数据库的驱动程序 */
    final static String ORACLE_DRV = "oracle.jdbc.driver.OracleDriver";
    /** MicroSoft SQL Server 2005提供的JDBC驱动程序 */
    final static String MSSQL2005_DRV = "com.microsoft.sqlserver.jdbc.SQLServerDriver";

    /** 
     * 通过微软SQLServerDataSource获取数据库连接，返回一个Connection对象
     * @param serverName SQL服务器所在的IP或主机
     * @param dataBase 数据库名称
     * @param portNumber SQL服务器侦听端口号
     * @param userId SQL服务器的用户名
     * @param password SQL服务器的口令
     * @return 数据库的连接对象
     */
    public static Connection getConnectionByMsDataSource(String serverName,
            String dataBase, int portNumber, String userId, String password) {
        // The data source is set up field by field; any SQLException from getConnection is printed
        // and turned into null.
        SQLServerDataSource ds = new SQLServerDataSource();
        ds.setServerName(serverName);
        ds.setPortNumber(portNumber);
        ds.setDatabaseName(dataBase);
        ds.setUser(userId);
        ds.setPassword(password);
        try {
            // Every connect method here returns null on failure instead of throwing, so callers
            // must check for null.
            return ds.getConnection();
        } catch (SQLException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /** 
     * 通过Jdbc驱动获得SQLServer 2005的连接对象
     * @param serverName SQL服务器所在的IP或主机
     * @param dataBase 数据库名称
     * @param userId SQL服务器的用户名
     * @param password SQL服务器的口令
     * @return 数据库的连接对象
     */
    public static Connection getConnectionByMsSql2005(String serverName,
            String dataBase, String userId, String password) {
        Connection conn = null;
        try {
            // Loading the class registers the driver with DriverManager; a missing driver jar
            // lands in the catch and gives null.
            Class.forName(MSSQL2005_DRV).newInstance();
            // Port 1433 is fixed here; the other overloads take a port.
            String url = "jdbc:sqlserver://" + serverName + ":1433;" +
                    "DataBaseName=" + dataBase + ";";
            conn = DriverManager.getConnection(url, userId, password);
            return conn;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * 根据JDBC-ODBC的功能来获取数据库的连接对象
     * @param dataSourceName 数据源的名称
     * @param userId SQL服务器的用户名
     * @param password SQL服务器的口令
     * @return 数据库的连接对象
     */
    public static Connection getConnectionByJdbcOdbc(String dataSourceName,
            String userId, String password) {
        /** 注意事项：
         * 1，在系统管理的系统DSN中制作一个别名为dataSourceName的数据源；
         * 2，输入的用户名userId为SQL Server服务器的用户名，关联着窗体中的UID属性；
         * 3，输入的口令password为SQL Server服务器的口令，关联着窗体中的Password属性；
         */
        Connection conn = null;
        try {
            // The URL is just "jdbc:odbc:" plus the DSN, so the DSN must already be set up in the
            // system ODBC manager.
            Class.forName(JDBC_ODBC_DRV).newInstance();
            String url = "jdbc:odbc:" + dataSourceName;
            conn = DriverManager.getConnection(url, userId, password);
            return conn;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * 通过JDBC-ODBC的方式获取SQL Server数据库连接
     * @param serverName ODBC服务器所在的IP或主机 
     * @param dbName 数据库名称
     * @param dbUser SQL服务器的用户名
     * @param dbPassword SQL服务器的口令
     * @return 数据库的连接对象
     */
    public static Connection getConnectionByJdbcOdbc(String serverName,
            String dbName, String dbUser, String dbPassword) {
        Connection conn = null;
        try {
            Class.forName(JDBC_ODBC_DRV).newInstance();
            // A DSN-less ODBC URL naming the SQL Server driver directly, so no DSN is needed.
            String url = "jdbc:odbc:" + "Driver={SQL SERVER};" + "server=" +
                    serverName + ";" + "database=" + dbName;
            conn = DriverManager.getConnection(url, dbUser, dbPassword);
            return conn;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * 根据JDBC-ODBC的功能来获取数据库连接对象，不带用户名和口令
     * @param dataSourceName 数据源和数据库名称
     * @return Connection的连接对象
     */
    public static Connection getConnectionByJdbcOdbc(String dataSourceName) {
        /** 注意事项：
         * 1，在控制面板>管理工具>数据源（ODBC）的系统DSN中制作一个别名为dataSourceName的数据源。
         * 它既是数据源的名称，也是SQL Server数据库的名称。
         */
        Connection conn = null;
        try {
            Class.forName(JDBC_ODBC_DRV).newInstance();
            String url = "jdbc:odbc:" + dataSourceName;
            // No user or password is passed; the DSN itself must hold the login.
            conn = DriverManager.getConnection(url);
            return conn;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /** 
     * 通过JDBC的方式获取数据库连接，使用JTDS.JAR
     * @param serverName 数据库服务器名或IP地址
     * @param dataBase 数据库名
     * @param userId 用户名
     * @param password 密码
     * @return 数据库的连接对象
     */
    public static Connection getConnectionByJtds(String serverName,
            String dataBase, String userId, String password) {
        Connection conn = null;
        try {
            Class.forName(MSSQL_JTDS_DRV).newInstance();
            // Port 1433 is fixed, and the jTDS URL keeps the "DataBaseName=" property with its
            // trailing semicolon.
            String url = "jdbc:jtds:sqlserver://" + serverName + ":1433;" +
                    "DataBaseName=" + dataBase + ";";
            conn = DriverManager.getConnection(url, userId, password);
            return conn;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /** 
     * 通过JDBC的方式获取数据库连接，使用JTDS.JAR
     * @param serverName 数据库服务器名或IP地址
     * @param dataBase 数据库名
     * @param port SQL服务器侦听的端口号
     * @param userId 用户名
     * @param password 密码
     * @return Connection数据库连接对象
     */
    public static Connection getConnectionByJtds(String serverName,
            String dataBase,String port,String userId, String password) {
        Connection conn = null;
        try {
            Class.forName(MSSQL_JTDS_DRV).newInstance();
            String url = "jdbc:jtds:sqlserver://" + serverName + ":" + port +
                  ";" + "DataBaseName=" + dataBase + ";";
            conn = DriverManager.getConnection(url, userId, password);
            return conn;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * 通过JDBC的方式获取数据库连接
     * @param serverName 数据库服务器名或IP地址,当为实例方式为serverName\\instance
     * @param dataBase 数据库名
     * @param userId 用户名
     * @param password 密码
     * @return Connection数据库连接对象
     */
    public static Connection getConnectionByMsDriver(String serverName,
            String dataBase, String userId, String password) {
        Connection conn = null;
        try {
            Class.forName(MSSQL_DRV).newInstance();
            // Port 1433 is fixed even when serverName names an instance as host\instance.
            String url = "jdbc:microsoft:sqlserver://" + serverName + ":1433;" +
                    "DataBaseName=" + dataBase + ";";
            conn = DriverManager.getConnection(url, userId, password);
            return conn;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * 通过JDBC的方式获取数据库连接
     * @param serverName 数据库服务器名或IP地址
     * @param dataBase 数据库名
     * @param port SQL服务所侦听的端口号
     * @param userId 用户名
     * @param password 密码
     * @return Connection数据库连接对象
     */
    public static  Connection getConnectionByMsDriver(String serverName,
            String dataBase,String port,String userId, String password) {
        Connection conn = null;
        try {
            Class.forName(MSSQL_DRV).newInstance();
            String url = "jdbc:microsoft:sqlserver://" + serverName +
                    ":"+ port + ";" +
                    "DataBaseName=" + dataBase + ";";
            conn = DriverManager.getConnection(url, userId, password);
            return conn;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * 获取MySQL数据库连接，使用默认端口3306
     * @param serverName 数据库服务器的名字IP地址
     * @param dataBase 数据库名称
     * @param userId 数据库登录用户名
     * @param password 数据库登录口令
     * @return Connection数据库连接对象
     */
    public static Connection getConnectionMySql(String serverName,
            String dataBase, String userId, String password) {
        Connection conn = null;
        try {
            Class.forName(MYSQL_DRV).newInstance();
            String url = "jdbc:mysql://" + serverName +
                    ":3306/" + dataBase;
            conn = DriverManager.getConnection(url, userId, password);

            return conn;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * 获取MySQL数据库连接，可指定端口
     * @param serverName    数据库服务器的名字IP地址
     * @param dataBase    数据库名称
     * @param port    数据库的端口(3306)
     * @param userId    数据库登录用户名
     * @param password    数据库登录口令
     * @return Connection数据库连接对象
     */
    public static Connection getConnectionMySql(String serverName,
            String dataBase,String port,String userId, String password) {
        Connection conn = null;
        try {
            Class.forName(MYSQL_DRV).newInstance();
            String url = "jdbc:mysql://" + serverName + ":" + port + "/" +
                    dataBase;
            conn = DriverManager.getConnection(url, userId, password);
            return conn;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * 根据Oracle数据库的特点设置连接驱动，获取数据库连接的方法，使用默认端口1521
     * @param serverName 数据库服务器的名字IP地址
     * @param dataBase 数据库名称
     * @param userId 数据库登录用户名
     * @param password 数据库登录口令
     * @return Connection数据库连接对象
     */
    public static Connection getConnectionOracle(String serverName,
        String dataBase, String userId, String password) {
        Connection conn = null;
        try {
            Class.forName(ORACLE_DRV).newInstance();
            // Thin driver URL with port 1521; dataBase is used as the SID after the second colon.
            String url = "jdbc:oracle:thin:@" + serverName + ":" + "1521" +
                    ":" + dataBase;
            conn = DriverManager.getConnection(url, userId, password);
            return conn;
        } catch (Exception ex) {
          ex.printStackTrace();
          return null;
        }
    }

    /**
     * 通过服务器DataSource获取数据库连接
     * @param dataSourceJndiName 服务器数据源的JNDI名称
     * @return 数据库的连接对象
     */
    public static Connection getConnectionByDataSource(String dataSourceJndiName) {
        try {
            InitialContext ctx = new InitialContext();
            // The name is looked up under "java:comp/env/", so pass only the part after that
            // prefix.
            DataSource ds = (DataSource) ctx.lookup("java:comp/env/" +
                    dataSourceJndiName);
            return ds.getConnection();
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * 关闭数据库连接对象的方法
     * @param conn java.sql.Connection数据库连接对象
     */
    public static void closeConnection(Connection conn) {
        try {
            // A null connection only prints a message and never throws.
            if (conn != null)
                conn.close();
            else
                System.out.println("Connection is not open ");
        } catch (SQLException se) {
            System.out.println(se);
        }
    }

    /**
     * 关闭数据库结果集的方法，杜绝残留游标的产生
     * @param rs 数据库结果集，可以为null
     */
    public static void closeResultSet(ResultSet rs) {
        try {
            if (rs != null)
                rs.close();
        } catch (SQLException se) {
            se.printStackTrace();
        }
    }

    /**
     * 关闭数据库语句执行集的方法，杜绝残留游标的产生
     * @param pstmt 数据库语句集，可以为null
     */
    public static void closePreparedStatement(PreparedStatement pstmt) {
        try {
            if (pstmt != null)
                pstmt.close();
        } catch (SQLException se) {
            se.printStackTrace();
        }
    }

    /**
     * 关闭数据库语句执行集的方法，杜绝残留游标的产生
     * @param stmt 数据库语句集，可以为null
     */
    public static void closeStatement(Statement stmt) {
        try {
            if (stmt != null)
                stmt.close();
        } catch (SQLException se) {
            se.printStackTrace();
        }
    }

    /**
     * <p>先关闭PreparedStatement对象，再关闭Connection对象；
     * 由于Statement为PreparedStatement之父，这里通过closeStatement关闭语句集</p>
     * @param conn 数据连接
     * @param pstmt 带参数的语句集对象
     */
    public static void closeCursors(Connection conn, PreparedStatement pstmt) {
        // PreparedStatement extends Statement, so closeStatement covers it; the statement closes
        // before its connection.
        closeStatement(pstmt);
        closeConnection(conn);
    }

    /**
     * <p>按照ResultSet对象、Statement及其子类对象、Connection对象的
     * 顺序关闭数据库相应游标，仅调用一次就全部关闭</p>
     * @param conn 数据连接
     * @param stmt 数据操作语句集对象
     * @param rs   数据操作结果集对象
     */
    public static void closeCursors(Connection conn, Statement stmt, ResultSet rs) {
        // Closing order is result set, then statement, then connection; each step handles null and
        // catches its own error, so a later close still runs.
        closeResultSet(rs);
        closeStatement(stmt);
        closeConnection(conn);
    }

    /**
     * <p>按照ResultSet对象、PreparedStatement对象、Connection对象的
     * 顺序关闭数据库相应游标</p>
     * @param conn 数据连接
     * @param pstmt 数据操作语句集对象
     * @param rs    数据操作结果集对象
     */
    public static void closeCursors(Connection conn, PreparedStatement pstmt,
        ResultSet rs) {
        closeResultSet(rs);
        closeStatement(pstmt);
        closeConnection(conn);
    }
}
