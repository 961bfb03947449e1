/*
 * Loads a JDBC driver class from the files in the drivers folder set in preferences, then opens a
 * connection with the given URL and credentials, either to check it or to return it.
 * testConnection and getConnection follow the same steps: read the folder, join its file paths,
 * turn them into URLs for a child class loader, make that loader the thread's context loader,
 * create the driver, check the URL, then connect. Each writes a success text or an error message
 * to retVal, which getReturnValue returns. That value means something only after one of the two
 * has run.
 */
package com.tibco.bw.palette.graphdb.design.utils;

import com.tibco.bw.sharedresource.graphdb.design.GraphDBUIPlugin;
import com.tibco.bw.sharedresource.graphdb.model.graphdb.GraphDBConnectionResource;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.util.Properties;
import java.util.StringTokenizer;

public class ConnectionTester {

	private String driver = null;
	private String userName = null;
	private String password = null;
	private String url = null;
	/**
	 * Status text of the last test or connect attempt. It stays null until one runs and each call
	 * overwrites it.
	 */
	String retVal = null;
	
	public ConnectionTester(String driver, String userName, String password,
			String url, GraphDBConnectionResource dbConnectionResource, String srName) {
		super();
		this.driver = driver;
		this.userName = userName;
		this.password = password;
		this.url = url;
		this.dbConnectionResource = dbConnectionResource;
		this.srName = srName;
	}

	private GraphDBConnectionResource dbConnectionResource;
	private String srName;

	public boolean testConnection() {
		// Kept so the finally block can restore the caller's context loader. It is also the parent
		// of the driver loader, so classes missing from the drivers folder are still found through
		// it.
		ClassLoader parent = Thread.currentThread().getContextClassLoader();
		try {
			String folder = getDriversFolder();
			File driversFolder = new File(folder);
			// A missing path or a plain file ends in the folder message, which the outer catch
			// copies into retVal.
			if (driversFolder.isDirectory()) {
				File[] allFiles = driversFolder.listFiles();
				StringBuffer filePath = new StringBuffer();
				// Every file in the folder is appended, not only jars, each followed by the path
				// separator; /d/a.jar and /d/b.jar on Unix give "/d/a.jar:/d/b.jar:".
				for (int i = 0; i < allFiles.length; i++) {
					filePath.append(allFiles[i].getAbsolutePath());
					filePath.append(File.pathSeparatorChar);
				}
				URL[] jars = getJarsAsURL(filePath.toString());
				ClassLoader driversCL = URLClassLoader.newInstance(jars, parent);
				// Made the context loader so code that looks up classes through the thread sees
				// the folder's jars while connecting.
				Thread.currentThread().setContextClassLoader(driversCL);
				Class<?> driverClass;
				try {
					driverClass = driversCL.loadClass(driver);
				} catch (Exception e) {
					throw new Exception("Unable to Load class: " + driver
												+ " Please check if driver path is set correctly in preferences");
				}
				Driver tester = (Driver) driverClass.newInstance();
				// If the driver does not accept the URL, the method returns false before any
				// connection is tried.
				boolean test = tester.acceptsURL(url);
				if (!test) {
					retVal = "Invalid URL:[" + url
								+ "] specified for selected driver:" + driver;
					return false;
				}
				Properties props = new Properties();
				props.put("user", userName);
				props.put("password", password);
				Connection connection = tester.connect(url, props);
				try {
					DatabaseMetaData dbMeta = connection.getMetaData();
					String databaseProduct = dbMeta.getDatabaseProductName();
					String databaseVersion = dbMeta.getDatabaseProductVersion();
					String driverName = dbMeta.getDriverName();
					String driverVersion = dbMeta.getDriverVersion();
					retVal = "Successfully Connected to : " + databaseProduct
							+ " version " + databaseVersion + " using driver: "
							+ driverName + " version " + driverVersion;
					return true;
				} finally {
					// The connection is closed on success and on a metadata failure alike; a close
					// error is ignored so it cannot replace the result already set.
					if (connection != null) {
						try {
							connection.close();
						} catch (Exception closeEx) {
							// the outcome of the test is already decided
						}
					}
				}
			} else

				throw new Exception("Please specify the drivers folder location correctly");
		} catch (Exception e) {
			// Any failure, including the messages thrown above, ends here with false and the
			// exception's localized message in retVal.
			retVal = e.getLocalizedMessage();
			return false;
		} finally {
			// restore the original context class loader
			Thread.currentThread().setContextClassLoader(parent);
		}

	}
	
	/**
	 * Same steps as testConnection, but the open connection is returned and not closed, so the
	 * caller owns it; null comes back when the URL is rejected.
	 */
	public Connection getConnection() {
		Connection connection = null;
		ClassLoader parent = Thread.currentThread().getContextClassLoader();
		try {
			String folder = getDriversFolder();
			File driversFolder = new File(folder);
			if (driversFolder.isDirectory()) {
				File[] allFiles = driversFolder.listFiles();
				StringBuffer filePath = new StringBuffer();
				for (int i = 0; i < allFiles.length; i++) {
					filePath.append(allFiles[i].getAbsolutePath());
					filePath.append(File.pathSeparatorChar);
				}
				URL[] jars = getJarsAsURL(filePath.toString());
				ClassLoader driversCL = URLClassLoader.newInstance(jars, parent);
				Thread.currentThread().setContextClassLoader(driversCL);
				Class<?> driverClass;
				try {
					driverClass = driversCL.loadClass(driver);
				} catch (Exception e) {
					throw new Exception("Unable to Load class: " + driver
												+ " Please check if driver path is set correctly in preferences");
				}
				Driver tester = (Driver) driverClass.newInstance();
				boolean test = tester.acceptsURL(url);
				if (!test) {
					retVal = "Invalid URL:[" + url
								+ "] specified for selected driver:" + driver;
					return null;
				}
				Properties props = new Properties();
				props.put("user", userName);
				props.put("password", password);
				connection = tester.connect(url, props);
				DatabaseMetaData dbMeta = connection.getMetaData();
				String databaseProduct = dbMeta.getDatabaseProductName();
				String databaseVersion = dbMeta.getDatabaseProductVersion();
				String driverName = dbMeta.getDriverName();
				String driverVersion = dbMeta.getDriverVersion();
				retVal = "Successfully Connected to : " + databaseProduct
						+ " version " + databaseVersion + " using driver: "
						+ driverName + " version " + driverVersion;
				return connection;
			} else

				throw new Exception("Please specify the drivers folder location correctly");
		} catch (Exception e) {
			retVal = e.getLocalizedMessage();
			// Returns whatever connection was obtained before the failure, which is null if
			// connect was not reached.
			return connection;
		} finally {
			// restore the original context class loader
			Thread.currentThread().setContextClassLoader(parent);
		}

	}

	public String getDriversFolder() throws Exception {
		// The folder comes from the GraphDB UI plug-in's preference store; an unset or empty value
		// throws instead of returning.
		String folder = GraphDBUIPlugin.getDefault().getPreferenceStore().getString(GraphDBUIPlugin.PREF_JDBC_DRIVER);
		if (folder != null && !folder.isEmpty()) {
			return folder;
		} else
			throw new Exception("GraphDB JDBC Drivers not set under Preferences");
	}
	
	/**
	 * Turns the separator-joined path list into file URLs; an entry whose URL cannot be formed
	 * stays null in the array.
	 */
	private URL[] getJarsAsURL(String classPath) {
		String[] jarStrings = getJarListAsArray(classPath);
		URL[] jars = new URL[jarStrings.length];
		for (int index = 0, count = jars.length; index < count; index++) {
			try {
				jars[index] = new File(jarStrings[index]).toURL();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
		}
		return jars;
	}
	
	
	/**
     * Gets the jar list as array.
     *
     * @param jarList
     *            the jar list
     * @return the jar list as array
     */
    public String[] getJarListAsArray(String jarList) {
        // A null list gives null and an empty list gives an empty array; any other list is split
        // on the platform path separator.
        if (jarList != null) {
            if (jarList.length() == 0)
                return new String[] {};
            String[] paths = parseString(jarList, String.valueOf(File.pathSeparatorChar));
            return paths;
        }
        return null;
    }
    
    /**
     * Parse the string list by given token.
     *
     * @param str_list
     *            the string list
     * @param token
     *            the token
     * @return the string[]
     */
    protected String[] parseString(String str_list, String token) {
        // StringTokenizer skips empty tokens, so the trailing separator the callers add yields no
        // empty entry: "/d/a.jar:/d/b.jar:" gives two paths.
        StringTokenizer tk = new StringTokenizer(str_list,
                token);
        String[] pieces = new String[tk.countTokens()];
        int index = 0;
        while (tk.hasMoreTokens()) {
            pieces[index++] = tk.nextToken();
        }
        return pieces;
    }

	public String getReturnValue() {
		return retVal;
		
	}
}
