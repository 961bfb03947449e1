// Stand-in for the embedded Sybase driver's data source: no Sybase server can be had here, so its
// server, port and database name are handed on to the PostgreSQL database of that host, port and name.
package gartetec.jdbcx.sybase;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;
import javax.sql.ConnectionPoolDataSource;
import javax.sql.DataSource;
import javax.sql.PooledConnection;
import javax.sql.StatementEventListener;

public class SybaseDataSource implements DataSource, ConnectionPoolDataSource {
    private String serverName;
    private int portNumber;
    private String databaseName;
    private String dataSourceName;
    private String user;
    private String password;
    private int loginTimeout;
    private PrintWriter logWriter;

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setPortNumber(int portNumber) {
        this.portNumber = portNumber;
    }

    public void setDatabaseName(String databaseName) {
        this.databaseName = databaseName;
    }

    public void setDataSourceName(String dataSourceName) {
        this.dataSourceName = dataSourceName;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Connection getConnection() throws SQLException {
        return getConnection(user, password);
    }

    public Connection getConnection(String user, String password) throws SQLException {
        DriverManager.setLoginTimeout(loginTimeout);
        return DriverManager.getConnection("jdbc:postgresql://" + serverName + ":" + portNumber + "/" + databaseName, user, password);
    }

    public PooledConnection getPooledConnection() throws SQLException {
        return getPooledConnection(user, password);
    }

    /** A physical connection whose close is reported to the pool's listeners. */
    public PooledConnection getPooledConnection(String user, String password) throws SQLException {
        final Connection connection = getConnection(user, password);
        return new PooledConnection() {
            private final List<ConnectionEventListener> listeners = new ArrayList<ConnectionEventListener>();

            // Hands out the physical connection itself, so closing it closes the database
            // connection and tells no listener, where a JDBC pooled connection hands out a handle
            // whose close only raises connectionClosed and keeps the physical connection for
            // reuse.
            public Connection getConnection() {
                return connection;
            }

            public void close() throws SQLException {
                connection.close();
                for (ConnectionEventListener listener : new ArrayList<ConnectionEventListener>(listeners)) {
                    listener.connectionClosed(new ConnectionEvent(this));
                }
            }

            public void addConnectionEventListener(ConnectionEventListener listener) {
                listeners.add(listener);
            }

            public void removeConnectionEventListener(ConnectionEventListener listener) {
                listeners.remove(listener);
            }

            public void addStatementEventListener(StatementEventListener listener) {
            }

            public void removeStatementEventListener(StatementEventListener listener) {
            }
        };
    }

    public PrintWriter getLogWriter() {
        return logWriter;
    }

    public void setLogWriter(PrintWriter out) {
        this.logWriter = out;
    }

    public void setLoginTimeout(int seconds) {
        this.loginTimeout = seconds;
    }

    public int getLoginTimeout() {
        return loginTimeout;
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }

    public <T> T unwrap(Class<T> iface) throws SQLException {
        if (iface.isInstance(this)) {
            return iface.cast(this);
        }
        throw new SQLException("not a wrapper for " + iface.getName());
    }

    public boolean isWrapperFor(Class<?> iface) {
        return iface.isInstance(this);
    }

    public String toString() {
        return dataSourceName + " " + serverName + ":" + portNumber + "/" + databaseName;
    }
}
