/*
 * Holds a bounded pool of JDBC connections for one database configuration and hands them out under
 * the object's monitor. New connections come from an OSGi DataSourceFactory service matched by
 * driver class name. Idle ones are reused from a free list, and freeConnection returns them to
 * that list and wakes threads blocked in the retrying getConnection. checkedOut and the free list
 * together keep new creations within maxConn. Static helpers turn a drivers folder into
 * class-loader URLs for a second, direct-driver creation path.
 */
package com.tibco.bw.sharedresource.saptidmanager.runtime;

import java.io.File;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.sql.DataSource;

import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.osgi.service.jdbc.DataSourceFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DBConnectionPool implements Constants {

    /**
     * Counts connections handed out and not yet returned. A new connection is created only while
     * this is below maxConn.
     */
    private int checkedOut;
    /**
     * Idle connections, reused from the front. Closed entries can sit here until getConnection
     * discards them.
     */
    private Vector freeConnections = new Vector();
    private int maxConn;
    private String name;
    private String password;
    private String dbUrl;
    private String user;
    private String driver;
    private final Logger logger = LoggerFactory.getLogger(this.getClass());

    public DBConnectionPool(String name, String driver, String dbUrl, String user, String password, int maxConn) {

        this.name = name;
        this.driver = driver;
        this.dbUrl = dbUrl;
        this.user = user;
        this.password = password;
        this.maxConn = maxConn;
    }

    /**
     * Adds the connection back without checking that it is open or came from this pool. notifyAll
     * then wakes threads waiting in the retrying getConnection.
     */
    public synchronized void freeConnection(Connection con) {

        freeConnections.addElement(con);
        checkedOut--;
        notifyAll();

    }

    public synchronized Connection getConnection(Integer timeout) throws Exception {

        Connection con = null;

        if (freeConnections.size() > 0) {

            // Takes the oldest idle connection. If it is null, closed, or isClosed throws, it is
            // dropped without being counted and the method recurses to try the next one.
            con = (Connection) freeConnections.firstElement();
            freeConnections.removeElementAt(0);

            try {
                if (con != null && con.isClosed()) {

                    return getConnection(timeout);

                } else if (con == null) {

                    return getConnection(timeout);

                }
            } catch (SQLException e) {

                return getConnection(timeout);
            }

            // When more than maxConn idle connections remain after a reuse, releaseOne closes the
            // front entry. That entry stays listed until the closed check above discards it.
            if (freeConnections.size() > maxConn) {
                releaseOne();
            }

        } else if (checkedOut < maxConn) {

            // Reached only when nothing is idle. With maxConn 2 and checkedOut 2 nothing is
            // created and null is returned, so the caller waits.
            con = newConnectionByDataSource(timeout);
        }

        // newConnectionByDataSource returns null when no matching factory service exists. In that
        // case the count stays unchanged.
        if (con != null) {
            checkedOut++;
        }

        return con;

    }

    /**
     * Blocks until a connection is available, and switches to a bounded retry loop once an attempt
     * throws.
     */
    public synchronized Connection getConnection(Integer retryCount, Integer retryInterval, Integer timeout) {

        Connection con = null;

        try {

            while ((con = getConnection(timeout)) == null) {

                try {
                    // wait releases the monitor so freeConnection can run. Its notifyAll ends the
                    // wait, and the loop asks again.
                    wait();
                } catch (InterruptedException e) {
                    // Restores the interrupt flag and returns null, so callers must handle a
                    // missing connection.
                    Thread.currentThread().interrupt();
                    return null;
                }
            }

        } catch (Exception e) {

            logger.error(RuntimeMessageBundle.ERROR_TIDMANAGER_SQL_EXCEPTION.format(new String[] { e.toString() }));

            // Makes up to retryCount further attempts. With retryCount 3 and retryInterval 1000
            // that is three tries about one second apart, returning the first non-null connection
            // or null if all fail. An interval of zero or less retries with no pause.
            for (int retryNum = 1; retryNum <= retryCount; retryNum++) {

                try {
                    if (retryInterval > 0) {
                        wait(retryInterval);
                    }
                } catch (InterruptedException e1) {
                }

                try {
                    con = getConnection(timeout);
                } catch (Exception e1) {
                    logger.error(RuntimeMessageBundle.ERROR_TIDMANAGER_SQL_EXCEPTION
                            .format(new String[] { e1.toString() }));
                }

                if (con != null) {
                    return con;
                }
            }

        }

        return con;

    }

    /**
     * Closes and drops only idle connections. Checked-out connections and the checkedOut count
     * stay as they are, so later freeConnection calls refill the emptied list.
     */
    public synchronized void release() {

        Enumeration allConnections = freeConnections.elements();

        while (allConnections.hasMoreElements()) {

            Connection con = (Connection) allConnections.nextElement();

            try {
                con.close();
            } catch (SQLException e) {
                logger.error(RuntimeMessageBundle.ERROR_TIDMANAGER_SQL_EXCEPTION.format(new String[] { e.toString() }));
            }

        }

        freeConnections.removeAllElements();


    }

    public static String getDriversFolder() throws Exception {

        // String.valueOf turns an unset BW_HOME into the text "null", so the result is never null
        // or empty and becomes "null/config/design/thirdparty".
        String driverfolder = new StringBuilder(String.valueOf(System.getProperty("BW_HOME"))).append(
                "/config/design/thirdparty").toString();

        if (driverfolder != null && !driverfolder.isEmpty()) {
            return driverfolder;
        } else {
            throw new Exception("JDBC Drivers not set under Preferences");
        }
    }

    /**
     * Returns null for null input and an empty array for an empty string. Otherwise it splits on
     * the platform path separator, so "a.jar:b.jar" on Unix gives two entries.
     */
    public static String[] getJarListAsArray(String jarList) {
        if (jarList != null) {
            if (jarList.length() == 0) {
                return new String[0];
            }
            String[] paths = parseString(jarList, String.valueOf(File.pathSeparatorChar));
            return paths;
        }
        return null;
    }

    protected static String[] parseString(String str_list, String token) {
        // Each character of token acts as a delimiter and empty pieces are skipped, so "a:b:"
        // gives [a, b].
        StringTokenizer tk = new StringTokenizer(str_list, token);
        String[] pieces = new String[tk.countTokens()];
        int index = 0;
        while (tk.hasMoreTokens()) {
            pieces[index++] = tk.nextToken();
        }
        return pieces;
    }

    private static URL[] getJarsAsURL(String classPath) {

        String[] jarStrings = getJarListAsArray(classPath);

        URL[] jars = new URL[jarStrings.length];
        for (int index = 0, count = jars.length; index < count; ++index) {
            try {
                // A path that cannot become a URL leaves null in its slot after the stack trace
                // prints.
                jars[index] = new File(jarStrings[index]).toURL();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
        return jars;
    }
   
    
    
    private Connection newConnection(Integer timeout) throws Exception {

        Connection con = null;
        

        try {
            // With a user set, the driver is loaded from a class loader over the drivers folder
            // and connected to directly. Without a user, DriverManager is given the URL alone.
            if (user != null) {

                DriverManager.setLoginTimeout(timeout);

                ClassLoader parent = Thread.currentThread().getContextClassLoader();

                String folder = DBConnectionPool.getDriversFolder();

                File driversFolder = new File(folder);

                if (!driversFolder.isDirectory()) {

                    throw new SQLException("Please specify the drivers folder location correctly");
                }

                // Every folder entry, jar or not, is joined with the path separator into one class
                // path string.
                File[] allFiles = driversFolder.listFiles();
                StringBuffer filePath = new StringBuffer();

                for (int i = 0; i < allFiles.length; i++) {
                    filePath.append(allFiles[i].getAbsolutePath());
                    filePath.append(File.pathSeparatorChar);
                }

                URL[] jars = getJarsAsURL(filePath.toString());

                ClassLoader driversCL = URLClassLoader.newInstance(jars, parent);

                // The new loader stays the thread's context class loader after this method
                // returns.
                Thread.currentThread().setContextClassLoader(driversCL);
                
                Class driverClass;
				try
				{
					driverClass = driversCL.loadClass(driver);
				} catch (Exception e) {
					throw new SQLException("Unable to Load class: " + driver +
							", Please check if driver exist in BW_HOME/config/design/thirdparty");
				}

				Driver tester = (Driver) driverClass.newInstance();

                // acceptsURL rejects a URL meant for another driver before any connection attempt
                // is made.
                boolean test = tester.acceptsURL(dbUrl);

                if (!test) {

                    throw new SQLException("Invalid URL:[" + dbUrl + "] specified for selected driver:" + driver);

                }
                
                Properties props = new Properties();
				props.put("user", user);
				props.put("password", password);
				props.put("loginTimeout", Integer.toString(timeout));			
				
                con = tester.connect(dbUrl, props);

            } else {
            	DriverManager.setLoginTimeout(timeout);
                con = DriverManager.getConnection(dbUrl);

            }

        } catch (SQLException e) {

            // Rethrows with only the text after the first ": ". For example,
            // "java.sql.SQLException: Login failed" becomes "Login failed", and the original cause
            // is not kept.
            throw new SQLException(e.toString().substring(e.toString().indexOf(":") + 2, e.toString().length()));

        }

        return con;
    }

    public synchronized void releaseOne() {

        // firstElement throws if the list is empty. getConnection calls this only when the list
        // holds more than maxConn entries, and the closed connection is not removed from the list.
        if (freeConnections.firstElement() != null) {

            Connection con = (Connection) freeConnections.firstElement();

            try {
                con.close();
            } catch (SQLException e) {
                logger.error(RuntimeMessageBundle.ERROR_TIDMANAGER_SQL_EXCEPTION.format(new String[] { e.toString() }));
            }

        }

    }

    
    /*
     * This method creates connection using DataSource object instead of DriverManager class
     */

    private Connection newConnectionByDataSource(Integer timeout) throws Exception {
    	
		Connection  connection = null;
        BundleContext bundleContext = TidManagerActivator.getBundleContext();

        // For a driver value X this builds the filter (osgi.jdbc.driver.class=X), which matches
        // factories registered for that driver class.
        String filter = new StringBuilder("(osgi.jdbc.driver.class=").append(driver).append(")").toString();

        ServiceReference[] serviceReferenceArray = 
            bundleContext.getServiceReferences(DATA_SOURCE_FACTORY_CLASS_NAME, filter);
       
        // With no matching service this returns null, which the callers treat as no connection
        // available. Only the first matching reference is used.
        if (serviceReferenceArray != null) {

            ServiceReference reference = serviceReferenceArray[0];
           
            // get the jdbc data source factory
            DataSourceFactory dataSourceFactory =
                (DataSourceFactory) bundleContext.getService(reference);
            try {

            Properties props =  new Properties();
            props.put("user",user);
            props.put("password", password);
            // Here loginTimeout is stored as an Integer, while newConnection stores it as a
            // string.
            props.put("loginTimeout", timeout);
            props.put("url", dbUrl);
           
            
            // Create a DataSource instance using the DataSourceFactory service and specified parameter                    
            DataSource dataSource = dataSourceFactory.createDataSource(props);                                 
            connection = dataSource.getConnection();
            } finally {
                // The service is released in finally even when creating the data source or the
                // connection throws.
                bundleContext.ungetService(reference);
            }
            
           
            // Class.toString gives "class " followed by the full name, so the contains check still
            // finds the marker inside the name.
            String connectionClassName = connection.getClass().toString();
            
            if (connectionClassName.contains(PREFIX_DD_DRIVER)) 
            {	
           
                try 
                {
                	// Looks up unlock by reflection and calls it with the license key. Any failure
                	// is ignored, and the connection is returned unchanged.
                	Method unlockmethod = connection.getClass().getMethod("unlock",String.class);
                    unlockmethod.invoke(connection, DD_LICENSCE_KEY);
                } 
                catch (Exception e) 
                {
                    // unlock failures are ignored
                }
            }                       
    }
    return  connection;
  }    
}
