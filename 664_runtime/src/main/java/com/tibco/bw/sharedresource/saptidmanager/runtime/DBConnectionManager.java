/*
 * Keeps one shared registry that maps configuration names to DBConnectionPool objects and passes
 * borrow and return calls to the pool registered under each name. Callers get the shared object
 * through getInstance, call init to create a pool, then pair getConnection with freeConnection.
 * The static clients counter goes up on each getInstance call. release closes the pools and
 * deregisters the recorded drivers only when that counter reads zero.
 */
package com.tibco.bw.sharedresource.saptidmanager.runtime;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DBConnectionManager implements Constants {

    private static DBConnectionManager instance; // The single instance
    /**
     * Incremented on every getInstance call. release does nothing while it is nonzero.
     */
    public static int clients;
    
    /**
     * JDBC drivers that loadDrivers registered successfully, kept so that release can deregister
     * them.
     */
    private Vector drivers = new Vector();
    /**
     * Maps each pool name to its DBConnectionPool. Entries are added by createPools.
     */
    private Hashtable pools = new Hashtable();
    private final Logger logger = LoggerFactory.getLogger(this.getClass());
    static {
        instance = null;
        clients = 0;
    }

    /**
     * Synchronized so that concurrent first calls create only one instance. Every call adds one to
     * clients, including repeat calls from the same caller.
     */
    static synchronized public DBConnectionManager getInstance() {
        if (instance == null) {
            instance = new DBConnectionManager();
        }
        clients++;

        return instance;
    }

    /**
     * Use this method to free a connection.
     * 
     * @param name
     *        : configuration name
     * @param con
     *        : Connection
     */
    public void freeConnection(String name, Connection con) {
        // An unknown name is ignored, so the connection is neither pooled nor closed here.
        DBConnectionPool pool = (DBConnectionPool) pools.get(name);

        if (pool != null) {
            pool.freeConnection(con);
        }
    }

    /**
     * Use this method to get the connection. Please do not forget to called
     * <code>freeConnection</code> method
     * 
     * @param name
     *        : configuration name
     * @param retryCount
     * @param retryInterval
     * @param timeout
     * @return Connection
     */
    public Connection getConnection(String name, Integer retryCount, Integer retryInterval, Integer timeout) {
        Connection con = null;
        DBConnectionPool pool = (DBConnectionPool) pools.get(name);

        // Returns null when no pool exists under this name. Otherwise the call may block inside
        // the pool until a connection frees up, or return null once the pool's retries fail.
        if (pool != null) {
            con = pool.getConnection(retryCount, retryInterval, timeout);
        }

        return con;
    }

    /**
     * Use this method to close the connections. Releases all the pools and
     * deregisters the loaded drivers once no clients are left.
     */
    synchronized public void release() {
        Enumeration allPools = null;

        // Some clients still on.
        if (clients != 0) {
            return;
        }

        allPools = pools.elements();

        while (allPools.hasMoreElements()) {
            DBConnectionPool pool = (DBConnectionPool) allPools.nextElement();
            // Each pool's release closes only its idle connections. Connections still checked out
            // are left open.
            pool.release();
        }

        Enumeration allDrivers = drivers.elements();

        while (allDrivers.hasMoreElements()) {
            Driver driver = (Driver) allDrivers.nextElement();

            try {
                DriverManager.deregisterDriver(driver);
                logger.info(RuntimeMessageBundle.MESSAGE_TIDMANAGER_DEREGISTERED_JDBC_DRIVER.format(new String[] { driver.getClass()
                        .getName() }));
            } catch (SQLException e) {
                logger.error(RuntimeMessageBundle.ERROR_TIDMANAGER_DEREGISTER_JDBC_DRIVER_FAILED.format(new String[] { driver.getClass()
                        .getName() }));
            }
        }
    }

    private void createPools(String poolName, String driver, String url, String user, String password, int maxConn) {
        DBConnectionPool pool = new DBConnectionPool(poolName, driver, url, user, password, maxConn);
        // A later init with the same name replaces this map entry, and the earlier pool is not
        // released here.
        pools.put(poolName, pool);
        String poolType = null;
        // The prefix checks run in order, so the last match wins. For example, "MySQLMain" logs
        // MySQL, and a name that matches no prefix logs null as the type.
        if (poolName.startsWith(DB_PREFIX_ORACLE)) {
        	poolType = DB_PREFIX_ORACLE;
        }
        if (poolName.startsWith(DB_PREFIX_SQLSERVER)) {
        	poolType = DB_PREFIX_SQLSERVER;
        }
        if (poolName.startsWith(DB_PREFIX_POSTGRESQL)) {
        	poolType = DB_PREFIX_POSTGRESQL;
        }
        if (poolName.startsWith(DB_PREFIX_MYSQL)) {
        	poolType = DB_PREFIX_MYSQL;
        }
        logger.info(RuntimeMessageBundle.MESSAGE_TIDMANAGER_DATABASE_INITIALIZED.format(new String[] { poolType }));
    }

    /**
     * Creates the connection pool for the given configuration.
     */
    public void init(String poolName, String driver, String url, String user, String passwd, int maxconn, int loginTimeout) {
        createPools(poolName, driver, url, user, passwd, maxconn);
    }

    private void loadDrivers(String driverClassName, int loginTimeout) {
        try {
            // Creates the driver by reflection. Any failure, from a missing class to a
            // registration error, is logged, and the driver is then not added to drivers.
            Driver driver = (Driver) Class.forName(driverClassName).newInstance();
            DriverManager.registerDriver(driver);
            drivers.addElement(driver);
            logger.info(RuntimeMessageBundle.MESSAGE_TIDMANAGER_REGISTERED_JDBC_DRIVER.format(new String[] { driverClassName }));
        } catch (Exception e) {
            logger.error(RuntimeMessageBundle.ERROR_TIDMANAGER_REGISTER_JDBC_DRIVER_FAILED.format(new String[] { driverClassName
                    + ", Exception: " + e }));
        }
    }

}
