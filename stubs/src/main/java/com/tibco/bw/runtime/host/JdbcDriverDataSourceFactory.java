// Stand-in for the engine's JDBC driver bundles, which register a data source factory for each installed driver
// (service property osgi.jdbc.driver.class): plain and pooled connections made by the named driver, whatever the other
// properties.
package com.tibco.bw.runtime.host;

import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Logger;

import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;
import javax.sql.ConnectionPoolDataSource;
import javax.sql.DataSource;
import javax.sql.PooledConnection;
import javax.sql.StatementEventListener;
import javax.sql.XADataSource;

import org.osgi.service.jdbc.DataSourceFactory;

/**
 * Builds plain and pooled data sources over one driver instance, which is made reflectively from
 * the class name given and so needs a public no-argument constructor. createDriver hands back that
 * same instance for any properties. Pooled connections wrap each physical connection: closing the
 * logical handle only notifies the pool's listeners, while close() on the pooled connection closes
 * the physical one.
 */
public class JdbcDriverDataSourceFactory implements DataSourceFactory {

    private final Driver driver;

    public JdbcDriverDataSourceFactory(String driverClass) throws Exception {
        driver = (Driver) Class.forName(driverClass).getDeclaredConstructor().newInstance();
    }

    public Driver createDriver(Properties props) {
        return driver;
    }

    /** Connects to the "url" property as its user (the other properties, such as a numeric login timeout, are left aside). */
    public DataSource createDataSource(Properties props) throws SQLException {
        return (DataSource) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { DataSource.class }, (proxy, method, args) -> {
            if (!method.getName().equals("getConnection")) {
                throw new SQLFeatureNotSupportedException(method.getName());
            }
            Properties info = new Properties();
            String user = args == null ? props.getProperty(JDBC_USER) : (String) args[0];
            String password = args == null ? props.getProperty(JDBC_PASSWORD) : (String) args[1];
            if (user != null) {
                info.setProperty("user", user);
            }
            if (password != null) {
                info.setProperty("password", password);
            }
            Connection connection = driver.connect(props.getProperty(JDBC_URL), info);
            if (connection == null) {
                throw new SQLException("No suitable driver for " + props.getProperty(JDBC_URL), "08001");
            }
            return connection;
        });
    }

    public XADataSource createXADataSource(Properties props) throws SQLException {
        throw new SQLFeatureNotSupportedException("no XA connections");
    }

    /** Connects to the "url" property; a closed connection goes back to its pool through the listeners. */
    public ConnectionPoolDataSource createConnectionPoolDataSource(Properties props) {
        String url = props.getProperty(JDBC_URL);
        return new ConnectionPoolDataSource() {
            private int loginTimeout;

            public PooledConnection getPooledConnection() throws SQLException {
                return getPooledConnection(props.getProperty(JDBC_USER), props.getProperty(JDBC_PASSWORD));
            }

            public PooledConnection getPooledConnection(String user, String password) throws SQLException {
                Properties info = new Properties();
                if (user != null) {
                    info.setProperty("user", user);
                }
                if (password != null) {
                    info.setProperty("password", password);
                }
                Connection physical = driver.connect(url, info);
                if (physical == null) {
                    throw new SQLException("No suitable driver for " + url, "08001");
                }
                return new Pooled(physical);
            }

            public PrintWriter getLogWriter() { return null; }
            // The writer passed here is dropped and getLogWriter always gives null, whereas
            // CommonDataSource describes a log writer that is set and can then be read back.
            public void setLogWriter(PrintWriter out) {}
            public void setLoginTimeout(int seconds) { loginTimeout = seconds; }
            public int getLoginTimeout() { return loginTimeout; }
            public Logger getParentLogger() throws SQLFeatureNotSupportedException { throw new SQLFeatureNotSupportedException(); }
        };
    }

    /** A physical connection, handed out as a logical one whose close() only tells the listeners. */
    private static class Pooled implements PooledConnection {
        private final Connection physical;
        private final List<ConnectionEventListener> listeners = new CopyOnWriteArrayList<ConnectionEventListener>();

        Pooled(Connection physical) {
            this.physical = physical;
        }

        public Connection getConnection() {
            boolean[] closed = { false };
            return (Connection) Proxy.newProxyInstance(Connection.class.getClassLoader(), new Class<?>[] { Connection.class },
                    (proxy, method, args) -> {
                        switch (method.getName()) {
                        case "close":
                            if (!closed[0]) {
                                closed[0] = true;
                                for (ConnectionEventListener listener : listeners) {
                                    listener.connectionClosed(new ConnectionEvent(this));
                                }
                            }
                            return null;
                        case "isClosed":
                            return closed[0] || physical.isClosed();
                        default:
                            try {
                                return method.invoke(physical, args);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                        }
                    });
        }

        public void close() throws SQLException {
            physical.close();
        }

        public void addConnectionEventListener(ConnectionEventListener listener) { listeners.add(listener); }
        public void removeConnectionEventListener(ConnectionEventListener listener) { listeners.remove(listener); }
        public void addStatementEventListener(StatementEventListener listener) {}
        public void removeStatementEventListener(StatementEventListener listener) {}
    }
}
