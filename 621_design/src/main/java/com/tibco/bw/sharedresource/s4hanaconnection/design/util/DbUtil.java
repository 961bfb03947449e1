/*
 * Design-time helpers for checking that a JDBC connection can be opened, with results always
 * returned as a message string. testConnection reads a driver folder from the plugin preference
 * store, turns each entry in that folder into a URL, and loads the named driver through a fresh
 * URLClassLoader whose parent is the thread's context loader. It then reports database and driver
 * metadata, or the exception text. connect does the same check through DriverManager, using
 * whatever class path is already visible. testConnection swaps the thread's context class loader
 * and puts it back in its finally block.
 */
package com.tibco.bw.sharedresource.s4hanaconnection.design.util;

import com.tibco.bw.sharedresource.s4hanaconnection.design.S4ConnectionUIPlugin;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;
import java.util.StringTokenizer;

public class DbUtil {

	public DbUtil() {
		super();
	}

	/**
	 * Get JDBC Driver folder from preferences
	 * @return String Folder Path
	 * @throws Exception Throws Exception if Preferences not set
	 */
	public static String getDriversFolder() throws Exception {
		S4ConnectionUIPlugin.getDefault().getPreferenceStore();
		String returnText = S4ConnectionUIPlugin.getDefault().getPreferenceStore().getString(S4ConnectionUIPlugin.PREF_JDBC_DRIVER);
		// An empty preference counts as unset, and the message reaches the user through
		// testConnection's catch block.
		if (returnText==null||returnText.isEmpty()) {
			throw new Exception("JDBC Drivers not set under Preferences");
		}
		return returnText;
	}

	/**
	 * Returns URL[] for a Class Path Specified
	 * @param classPath
	 * @return URL[] Array
	 */
	private static URL[] getJarsAsURL(String classPath) {
		java.net.URL[] jars;
		// Each path segment fills one slot; a segment whose URL conversion fails leaves that slot
		// null.
		String[] jarStrings = DbUtil.getJarListAsArray(classPath);
		jars = new java.net.URL[jarStrings.length];
		int count = jars.length;

		for (int i = 0; i < count; i++) {
			try {
				jars[i] = new java.io.File(jarStrings[i]).toURL();
			} catch (java.net.MalformedURLException e) {
				e.printStackTrace();
			}
		}
		return jars;
	}
	
	/**
	 * Returns String[] for a Class Path Specified
	 */
	public static String[] getJarListAsArray(String jarList) {
		// A null list gives null and an empty list gives an empty array; on Unix "a.jar:b.jar"
		// splits into {"a.jar","b.jar"}.
		if (jarList == null) {
			return null;
		}
		else if (jarList.length() == 0) {
			return new String[0];
		} else {
			java.lang.String[] paths =
					parseString(jarList, String.valueOf(java.io.File.pathSeparatorChar));
			return paths;
		}
	}
	
	/**
	 * Parse given String with given separator name and returns it as a String[]
	 */
	protected static String[] parseString(String str_list, String token) {
		// StringTokenizer skips empty tokens, so "a::b" with ":" yields two entries; the array is
		// sized by countTokens before any token is consumed.
		int count = 0;
		java.util.StringTokenizer tk = new java.util.StringTokenizer(str_list, token);
		String[] temp = new String[tk.countTokens()];
		while (tk.hasMoreTokens()) {
			temp[count++] = tk.nextToken();
		}
		return temp;
	}
	
	/**
	 * Function to test connection
	 */
	public static String testConnection(String driver, String url, String username, String password, int logintimeout) {
		String retVal = null;
		// The loader is saved here so the finally block can restore it on every exit path.
		ClassLoader parent = Thread.currentThread().getContextClassLoader();
		URLClassLoader driversCL = null;
		try {
			String folder=getDriversFolder();
			Driver tester;
			File driversFolder = new File(folder);
			if (!driversFolder.isDirectory()) {
				throw new Exception("Please specify the drivers folder location correctly");
			}
			
			File allFiles[] = driversFolder.listFiles();
			// The list ends with a separator, but the tokenizer drops the empty last token.
			StringBuffer filePath = new StringBuffer();
			for (int i=0;i<allFiles.length;i++) {
				filePath.append(allFiles[i].getAbsolutePath());
				filePath.append(java.io.File.pathSeparatorChar);
			}
			URL[] jars=DbUtil.getJarsAsURL(filePath.toString());
			// With parent-first delegation, a class the context loader can already see is used
			// instead of the copy in the folder's jars.
			driversCL = URLClassLoader.newInstance(jars,parent);
			// Driver code that looks up classes through the context loader can then find its
			// classes in the folder.
			Thread.currentThread().setContextClassLoader(driversCL);
			Class driverClass = null;

			try {
				driverClass = driversCL.loadClass(driver);
			} catch (Exception e) {
				throw new Exception("Unable to Load class : "+driver+", Please check if driver exist in BW_HOME/config/design/thirdparty");
			}
			// The driver is created and used directly, so it never has to be visible to
			// DriverManager's own class loading.
			tester = (Driver) driverClass.newInstance();
			boolean test = tester.acceptsURL(url);
			// A rejected URL returns without connecting, and the finally block still restores the
			// loader.
			if (!test) {
				retVal = "Invalid URL:[" + url + "] specified for selected driver:"+driver;
				return retVal;
			}

			Properties props = new Properties();
			props.put("user", username);
			props.put("password", password);

			// The timeout is given both as a connection property and as DriverManager's global
			// login timeout.
			props.put("loginTimeout", Integer.toString(logintimeout));
			DriverManager.setLoginTimeout(logintimeout);
			Connection connection = tester.connect(url, props);
			String databaseProduct;
			String databaseVersion;
			String driverName;
			String driverVersion;
			try {
				DatabaseMetaData dbMeta = connection.getMetaData();
				databaseProduct = dbMeta.getDatabaseProductName();
				databaseVersion = dbMeta.getDatabaseProductVersion();
				driverName = dbMeta.getDriverName();
				driverVersion = dbMeta.getDriverVersion();
			} finally {
				try {
					connection.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			retVal = "Successfully Connected to : " + databaseProduct + " version "
					+ databaseVersion + " using driver: " + driverName + " version " + driverVersion;
			return retVal;
		}
		catch (Exception e) {
			// Errors become the exception's toString text, so callers get a string in every case.
			retVal=e.toString();
			return retVal;
		}
		finally {
			Thread.currentThread().setContextClassLoader(parent);
			if (driversCL != null) {
				try {
					// Closing the loader releases the jar files it opened.
					driversCL.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}
	
	/**
	 * Test JDBC connection
	 * 
	 * @param databaseDriver JDBC Driver
	 * @param databaseURL JDBC URL
	 * @param username JDBC Username
	 * @param password JDBC Password
	 * @param timeout JDBC Timeout
	 * @return Jdbc Verification Message
	 */
	public static String connect(String databaseDriver,String databaseURL,String username, String password, int timeout)
	{
		String status = null;
		Connection con = null;
		try
		{
			// Loading the class runs its static initializer, which is where JDBC drivers register
			// themselves with DriverManager.
			Class.forName(databaseDriver);
			DriverManager.setLoginTimeout(timeout);
			con = DriverManager.getConnection(databaseURL,username,password);
			DatabaseMetaData dbmd = con.getMetaData();
			String databaseProductName = dbmd.getDatabaseProductName();
			String databaseProductVersion = dbmd.getDatabaseProductVersion();
			String databaseDriverName = dbmd.getDriverName();
			String databaseDriverVersion = dbmd.getDriverVersion();
			if(con!=null){
				status = "Successfully Connected to : " + databaseProductName + " version "+databaseProductVersion+", Using Driver : "+databaseDriverName+" version "+databaseDriverVersion;
			}
		}
		catch(Exception e)
		{
			// A missing driver class, a refused login and a metadata error all end up as this
			// status text.
			status = e.toString();
		}
		finally
		{
			if(con != null)
			{
				try
				{
					con.close();
					
				}
				catch (SQLException e)
				{
					e.printStackTrace();
				}
			}			
		}
		return status;
	}

}
