/*
 * Stand-in for the SQL Server 2000 JDBC driver's DataSource, which no registry serves.
 * It holds only the members that org.talsator.db.DBUtils calls, and connects through the
 * jTDS driver (net.sourceforge.jtds:jtds).
 */
package com.microsoft.jdbcx.sqlserver;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class SQLServerDataSource {

    private String serverName;
    private int portNumber;
    private String databaseName;
    private String user;
    private String password;

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setPortNumber(int portNumber) {
        this.portNumber = portNumber;
    }

    public void setDatabaseName(String databaseName) {
        this.databaseName = databaseName;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Connection getConnection() throws SQLException {
        return DriverManager.getConnection("jdbc:jtds:sqlserver://" + serverName + ":"
                + portNumber + "/" + databaseName, user, password);
    }
}
