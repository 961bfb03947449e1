/*
 * Builds Sybase data sources and drivers for an OSGi JDBC DataSourceFactory service.
 * createDataSource and createConnectionPoolDataSource each make a new SybaseDataSource and hand
 * it, with the caller's properties, to setProperties. setProperties parses the url into server,
 * port and database, then applies the user, password and login timeout. One object type serves as
 * both kinds of data source. XA data sources are refused, and createDriver ignores its properties.
 */
package com.tibco.bw.adbplugin.jdbc.sybase;

import java.sql.Driver;
import java.sql.SQLException;
import java.util.Properties;

import javax.sql.ConnectionPoolDataSource;
import javax.sql.DataSource;
import javax.sql.XADataSource;

import org.osgi.service.jdbc.DataSourceFactory;

import gartetec.jdbc.sybase.SybaseDriver;
import gartetec.jdbcx.sybase.SybaseDataSource;

public class CustomDataSourceFactory implements DataSourceFactory {

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.osgi.service.jdbc.DataSourceFactory#createDataSource(java.util.Properties
     * )
     */
    @Override
    public DataSource createDataSource(final Properties props) throws SQLException {
        // The given url, user, password and loginTimeout are applied as in
        // createConnectionPoolDataSource.
        final SybaseDataSource sybaseDS = new SybaseDataSource();
        setProperties(sybaseDS, props);
        return sybaseDS;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.osgi.service.jdbc.DataSourceFactory#createConnectionPoolDataSource(java
     * .util.Properties)
     */
    @Override
    public ConnectionPoolDataSource createConnectionPoolDataSource(final Properties props) throws SQLException {
        final SybaseDataSource sybaseDS = new SybaseDataSource();
        setProperties(sybaseDS, props);
        System.out.print("ConectionPooled instance returned == " + sybaseDS.toString());
        return sybaseDS;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.osgi.service.jdbc.DataSourceFactory#createXADataSource(java.util.Properties
     * )
     */
    @Override
    public XADataSource createXADataSource(final Properties props) throws SQLException {
        // Every call fails whatever the properties, so callers asking for XA always get an
        // SQLException.
        throw new SQLException("NOT SUPPORTED");
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.osgi.service.jdbc.DataSourceFactory#createDriver(java.util.Properties)
     */
    @Override
    public Driver createDriver(final Properties props) throws SQLException {
        // Each call returns a new driver with no properties applied.
        return new SybaseDriver();
    }

    /**
     * Helper method to capture the incoming property values.
     * 
     * @param ds,          SybaseDatasource object
     * @param properties,  connectivity information
     * @throws SQLException
     */
    private void setProperties(final SybaseDataSource ds, final Properties properties) throws SQLException {
        // Cloning first means removing the known keys leaves the caller's Properties unchanged;
        // leftover entries go unused.
        final Properties props = (Properties) properties.clone();
        final String url = (String) props.remove("url");
        // The cast requires loginTimeout to be stored as an Integer; a String value throws
        // ClassCastException rather than SQLException.
        final Integer loginTimeout = (Integer) props.remove("loginTimeout");
        final String user = (String) props.remove("user");
        final String password = (String) props.remove("password");

        if (url != null && url.trim().length() > 0) {
            final String[] ipAddress = url.split("//");
            if (ipAddress.length == 2 && ipAddress[1] != null) {
                final String[] serverString = ipAddress[1].split(":");
                if (serverString.length == 2 && serverString[1] != null) {
                    ds.setServerName(serverString[0]);
                    final String[] portString = serverString[1].split(";");
                    if (portString.length == 2 && portString[1] != null) {
                        // A non-numeric port throws NumberFormatException, not SQLException.
                        ds.setPortNumber(Integer.valueOf(portString[0]));
                        final String[] dbString = portString[1].split("=");
                        if (dbString.length == 2 && dbString[1] != null) {
                            ds.setDatabaseName(dbString[1]);
                        } else {
                            throw new SQLException("Invalid Database Name");
                        }
                    } else {
                        throw new SQLException("Invalid Port");
                    }
                } else {
                    throw new SQLException("Invalid Server Name");
                }
            } else {
                throw new SQLException("Invalid Ip Address");
            }
        }
        ds.setDataSourceName("gartetec.jdbcx.sybase.SybaseDataSource");
        ds.setPassword(password);
        ds.setUser(user);
        // The 4-second default stays when no loginTimeout is given or the setter below fails.
        ds.setLoginTimeout(4);
        if (loginTimeout != null) {
            try {
                // Integer division by 1000 turns 4500 into 4 and anything under 1000 into 0.
                ds.setLoginTimeout(loginTimeout.intValue() / 1000);
            } catch (final Exception e) {
                // do nothing
            }
        }
    }

}
