/*
 * Exposes a pool of JDBC connections as a javax.sql.DataSource. The constructor copies url, user,
 * password, pool size and login timeout out of a Properties object. A DataSourceFactory must then
 * be injected through setJdbcDataSourceFactory, whose name SET_JDBCDRIVER_METHOD holds, before
 * start builds a ConnectionPoolDataSource from the props and wraps it in a JDBCPool. getConnection
 * borrows from that pool, stop closes its idle connections and drops it, and the credential
 * setters write into the same props so that hotUpdate rebuilds the source with the new values.
 */
package com.tibco.bw.sharedresource.graphdb.runtime.connectionpool;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

import javax.sql.ConnectionPoolDataSource;
import javax.sql.DataSource;

import org.osgi.service.jdbc.DataSourceFactory;

public class BWDataSource implements DataSource {

    public static final String SET_JDBCDRIVER_METHOD = "setJdbcDataSourceFactory";
    public static final String UNSET_JDBCDRIVER_METHOD = "unsetDataSourceFactory";
    private DataSourceFactory factory = null;
    private Properties props = null;

    private JDBCPool pool = null;
    private boolean dsInitialized = false;
    ConnectionPoolDataSource dataSource = null;

    private String username;
    private String password;
    private String url;
    int maxPoolSize = 10;
    int loginTimeout = 30;
    String resourceName = null;
    String driver = null;

    public BWDataSource(String resourceName, String driver, Properties props) {

        this.props = props;
        username = (String) props.get("user");
        password = props.getProperty("password");
        url = props.getProperty("url");
        // maxPoolSize must be a decimal string such as "25", while loginTimeout must be stored as
        // an Integer object. A missing or mistyped value fails here with a NumberFormatException,
        // NullPointerException or ClassCastException.
        maxPoolSize = Integer.parseInt(props.getProperty("maxPoolSize"));
        loginTimeout = (Integer) props.get("loginTimeout");

        this.resourceName = resourceName;
        this.driver = driver;
    }

    public void setJdbcDataSourceFactory(DataSourceFactory factory) {
        this.factory = factory;
    }

    public void unsetDataSourceFactory() {
        this.factory = null;
    }

    private void initDataSource() throws SQLException {
        // Without a factory nothing changes: dataSource keeps its previous value, which is null
        // before the first success, and dsInitialized stays false.
        if (factory != null) {
            dataSource = factory.createConnectionPoolDataSource(this.props);
            this.dsInitialized = true;
        }
    }

    public void start() throws SQLException {
        try {
            this.initDataSource();
            // Each call builds a new JDBCPool holding copies of the current username, password and
            // url.
            pool = new JDBCPool(dataSource, this.username, this.password, this.url);
            pool.setMaxPoolSize(this.maxPoolSize);
        } catch (SQLException sqle) {
            throw (sqle);
        }
    }

    public void stop() throws SQLException {
        if (pool != null) {
            // Only idle connections are closed here; connections still borrowed are left with
            // their holders.
            pool.destroyPooledConnections();
            pool = null;
        }

    }

    public PrintWriter getLogWriter() throws SQLException {
        return null;
    }

    public int getLoginTimeout() {
        return loginTimeout;
    }

    public void setLogWriter(PrintWriter out) throws SQLException {

    }

    public void setLoginTimeout(int timeout) {
        this.loginTimeout = timeout;
        // The timeout is stored in props as a decimal string, so 45 becomes "45".
        this.props.setProperty("loginTimeout", Integer.toString(loginTimeout));
    }

    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        // True for BWDataSource itself and for its supertypes, such as DataSource.class or
        // Object.class.
        if (iface.isAssignableFrom(this.getClass())) {
            return true;
        } else {
            return false;
        }
    }

    public <T> T unwrap(Class<T> iface) throws SQLException {
        if (iface.isAssignableFrom(this.getClass())) {
            return iface.cast(this);
        } else {
            return null;
        }
    }

    public Connection getConnection() throws SQLException {
        // Needs a prior successful start; the pool hands back an idle connection or makes a new
        // one.
        Connection con = pool.getPooledConnection();
        return con;
    }

    public Connection getConnection(String username, String password) throws SQLException {
        return null;
    }

    @Override
    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        return null;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        // Each setter keeps the field and props in step for the next hotUpdate. Properties is a
        // Hashtable, so setProperty rejects a null value with a NullPointerException.
        this.username = username;
        this.props.setProperty("user", this.username);
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
        this.props.setProperty("password", password);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
        this.props.setProperty("url", this.url);
    }

    /**
     * Rebuilds the data source from the current props and hands it to the pool, which closes its
     * idle connections. An SQLException from either step is rethrown wrapped in an
     * IllegalStateException.
     */
    public void hotUpdate() {

        try {
            // With no factory set, initDataSource leaves dataSource unchanged, so the pool gets
            // the same source again but still closes its idle connections.
            this.initDataSource();
            pool.setDatasource(dataSource);
        } catch (SQLException sqle) {
            throw new IllegalStateException("Hot update of data source failed", sqle);
        }
    }

    public String getResourceName() {
        return resourceName;
    }

    public String getDriver() {
        return driver;
    }

}
