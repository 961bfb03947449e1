/*
 * Checks an OEBS database configuration in four steps, each of which must pass before the next
 * runs. First it builds a class loader over every file in the palette's driver folder and loads
 * the Oracle JDBC driver. Then it tries a connection with the APPS account, a full login with the
 * plugin account, and a full login with the APPS account that reads the application release name.
 * The caller must call initialData before testAll, and afterwards reads isPastTest,
 * getDbInfoMessage or getErrorMessage. The static driversCL loader is replaced by each driver step
 * and used by every later connection attempt.
 */
package com.tibco.bw.sharedresource.oebs.helper;

import com.tibco.zion.common.util.BWIniConfigurationUtil;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;
import java.util.StringTokenizer;

public class ConnectionTest {
	private String databaseUrl;
	private String user;
	private String password;
	private String pluginuser;
	private String pluginpassword;
	private String url;

	private String dbInfoMessage;

	private String errorMessage;

	/**
	 * Starts true, is reset to true by initialData, and is set to false at the first failing step
	 * of testAll.
	 */
	private volatile boolean pastTest = true;

	/**
	 * Shared by every ConnectionTest instance; each testDriverLoading call replaces it, and
	 * getConnection loads the driver through it.
	 */
	static volatile ClassLoader driversCL = null;
	
	/**
	 * Set to true only when all four steps of testAll pass; initialData does not clear it.
	 */
	private volatile boolean isSuccess = false;

	public void initialData(String databaseUrl, String user, String password,String pluginuser, String pluginpassword) {
		this.databaseUrl = databaseUrl;
		url = this.databaseUrl.trim();
		this.user = user;
		this.password = password;
		this.pluginuser = pluginuser;
		this.pluginpassword = pluginpassword;
		dbInfoMessage = "";// $NON-NLS-1$
		errorMessage = "";// $NON-NLS-1$
		pastTest = true;
	}

	

	/**
	 * Runs the steps in order and stops at the first failure, so errorMessage describes only that
	 * step. The URL step must run after the driver step because getConnection reads driversCL.
	 */
	public boolean testAll() {
		// remember the current context class loader, the driver test replaces it
		ClassLoader parent = Thread.currentThread().getContextClassLoader();
		try {
			if (!testDriverLoading(parent)) {
				pastTest = false;
				return pastTest;
			}
			
			if (!testUrl()) {
				pastTest = false;
				return pastTest;
			}
			
			if (!testPluginUser()) {
				pastTest = false;
				return pastTest;
			}
			
            if (!testAppsUser()) {
                pastTest = false;
                return pastTest;
            }
            // Reached only when every step passed; pastTest is still true at this point.
            isSuccess = true;
		} finally {
			// set the proper context class loader
			Thread.currentThread().setContextClassLoader(parent);
		}

		return pastTest;
	}

	  /**
	   * Builds the folder path by appending "design/plugins" to the OEBS home with no separator,
	   * so the home must end in one. For example, a link location of "file:/opt/oebs/" becomes
	   * "/opt/oebs/design/plugins".
	   */
	  public static String getDriversFolder() throws Exception {
	    	String bw_home = BWIniConfigurationUtil.INSTANCE.getBWHome();
	    	String oebs_home = EnvUtils.getOebsHome(bw_home);
	        String subPath = oebs_home+"design/plugins";
	        return subPath;
	    }

	

	/* Utility function to return a list of jars. */
	private URL[] getJarsAsURL(String classPath) {
		// Turns each entry of the separator-joined path list into a File URL. If an entry fails to
		// convert, its slot in the returned array stays null.
		String[] jarStrings = getJarListAsArray(classPath);
		URL[] jars = new URL[jarStrings.length];
		int count = jars.length;
		for (int index = 0; index < count; index++) {
			try {
				jars[index] = new File(jarStrings[index]).toURL();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
		}
		return jars;
	}

	/* Method to parse a string into a tokenised string array */
	public String[] getJarListAsArray(final String jarList) {
		// Null input gives null, empty input gives an empty array, and any other input is split on
		// the platform path separator, which is ':' on Unix and ';' on Windows.
		if (jarList == null) {
			return null;
		}
		if (jarList.length() == 0) {
			return new String[0];
		} else {
			String[] paths = parseString(jarList, File.pathSeparatorChar + "");
			return paths;
		}
	}

	/* Parses a string into string tokens. */
	protected String[] parseString(String str_list, String token) {
		// StringTokenizer skips empty tokens, so a trailing separator such as "a.jar:b.jar:"
		// yields just {"a.jar", "b.jar"}.
		StringTokenizer tk = new StringTokenizer(str_list, token);
		String[] pieces = new String[tk.countTokens()];
		int index = 0;
		while (tk.hasMoreTokens()) {
			pieces[index++] = tk.nextToken();
		}
		return pieces;
	}

	/**
	 * Checks the if the selected driver can be dynamically loaded using the new
	 * classloader built from the new classpath.
	 * 
	 * @return a boolean to indicate if the driver can be located.
	 */
	private boolean testDriverLoading(ClassLoader parent) {
		// The driver is loaded and instantiated once, to prove it can be created from the new
		// loader. A ClassNotFoundException from updateDriverClassLoader is reported as
		// DRIVENOTFOUND, a class compiled for a newer Java is reported as BADJAVAVERSION, and any
		// other exception is reported with its own message.
		boolean success = true;
		try {

			// This call also installs the new loader as the thread context class loader, which
			// testAll restores in its finally block.
			updateDriverClassLoader(parent);

			Class<?> driverClass = null;
			String driver = "oracle.jdbc.driver.OracleDriver";
			try {
				driverClass = driversCL.loadClass(driver);
			} catch (Exception e) {
				throw new Exception("Unable to Load class: " + driver
						+ " Please check if driver path is set correctly in preferences");
			}

			// instantiate the driver once to verify it can be created
			Driver driverInstance = (Driver) driverClass.newInstance();

		} catch (UnsupportedClassVersionError e) {
			errorMessage = Messages.BADJAVAVERSION;
			success = false;
		} catch (ClassNotFoundException e) {
			errorMessage = Messages.DRIVENOTFOUND;
			success = false;
		} catch (Exception e) {
			// This branch also covers the rethrown load failure, whose message points the user to
			// the driver path.
			errorMessage = e.getMessage();

			success = false;
		}
		return success;

	}

	/**
	 * Method to build the new classloader with the new classpath for the
	 * driver.
	 * 
	 * @throws Exception
	 */

	private void updateDriverClassLoader(ClassLoader parent)
			throws Exception, ClassNotFoundException {

		// Throws an Exception if the folder path does not denote an existing directory, which ends
		// the driver step with that message.
		String folder = ConnectionTest.getDriversFolder();
		File driversFolder = new File(folder);

		if (!driversFolder.isDirectory()) {
			throw new Exception(
					"Please specify the drivers folder location correctly");
		}

		// Every entry in the folder is added to the class path, not only jar files, each followed
		// by a path separator.
		File[] allFiles = driversFolder.listFiles();

		StringBuffer filePath = new StringBuffer();

		for (int i = 0; i < allFiles.length; i++) {
			filePath.append(allFiles[i].getAbsolutePath());
			filePath.append(File.pathSeparatorChar);
		}

		URL[] jars = getJarsAsURL(filePath.toString());
		// The parent is the context loader captured in testAll, so classes not found in the folder
		// resolve through it. After installing the loader, the method also requires the extension
		// class named below to load, otherwise the ClassNotFoundException propagates to
		// testDriverLoading.
		driversCL = URLClassLoader.newInstance(jars, parent);

		// define the driver as the current thread context loader
		Thread.currentThread().setContextClassLoader(driversCL);

		// test that the driver extension class can be located
		driversCL.loadClass("com.merant.datadirect.jdbc.extensions.ExtEmbeddedConnection");
	}

	/**
	 * Passes if the APPS credentials open a connection, or if the database answers with ORA-01017,
	 * Oracle's invalid username/password error, since that still shows the URL reaches a server.
	 * Empty credentials raise an SQLException whose message lacks that prefix, so this step fails
	 * with CONNECTIONNOTFOUND followed by the message.
	 */
	private boolean testUrl() {
		boolean success = true;
		try {

			Connection connection = getConnection(user, password);

			// disconnect
			if (connection != null) {
				connection.close();
			}

		} catch (Exception e) {
			String err = e.getMessage();
			// we have managed to connect, but failed do login with these user
			// details!

		    if (err != null && err.startsWith("ORA-01017")) { //$NON-NLS-1$
				success = true;
			} else {
				errorMessage = Messages.CONNECTIONNOTFOUND + err;
				success = false;
			}
		}
		return success;
	}

	private Connection getConnection(String user, String pwd) throws Exception, InstantiationException, IllegalAccessException, SQLException {
		
		// Rejects null or empty user names and passwords before touching the driver.
		if (user == null || "".equals(user) || pwd == null || "".equals(pwd)) { 
		    throw new SQLException("APPS or Plugin account info is empty.");
		}
		Class<?> driverClass = null;
		String driver = "oracle.jdbc.driver.OracleDriver";
		try {
			    driverClass = driversCL.loadClass(driver);
		} catch (Exception e) {
			    throw new Exception("Unable to Load class: " + driver
			            + " Please check if driver path is set correctly in preferences");
		}

		// A new driver instance is created for each call and is not registered with DriverManager,
		// so the connection is made directly through Driver.connect. That call returns null when
		// the driver does not accept the URL format.
		Driver tester = (Driver) driverClass.newInstance();

		Properties props = new Properties();
		props.put("user", user);
		props.put("password", pwd);

		Connection connection = tester.connect(url, props);
        return connection;
        
    }
	
	/**
	 * Logs in as APPS and appends the first release_name from FND_PRODUCT_GROUPS to dbInfoMessage.
	 * Any failure, including the query, appends CONECTIONFAILEDWITHAPPS and the exception message
	 * to errorMessage.
	 */
	private boolean testAppsUser(){
	    boolean success = true;
	    try{
	        Connection  connection = getConnection(user, password);
	        if (connection != null) {
	            Statement st = null;
	            ResultSet rs = null;
	            try {
	                st = connection.createStatement();
	                rs = st.executeQuery("SELECT release_name FROM FND_PRODUCT_GROUPS");
	                if (rs.next()) {
	                    dbInfoMessage += "\n\n-Oracle Application Version: " + rs.getString(1);
	                }
	            } finally {
	                if (rs != null) {
	                    rs.close();
	                }
	                rs = null;

	                if (st != null) {
	                    st.close();
	                }
	                st = null;
	
	                // The connection is closed in the finally block, so it is released even when
	                // the query throws.
	                connection.close();
	            }
	            
	        }
	    } catch (Exception e) {
            errorMessage += Messages.CONECTIONFAILEDWITHAPPS;
            errorMessage += e.getMessage();
            success = false;
        }
	    return success;
	}

	/**
	 * Logs in with the plugin account. On success it overwrites dbInfoMessage with
	 * CONNECTIONSUCCESSFUL and the database product version, and the APPS step later appends the
	 * release name to that text.
	 */
	private boolean testPluginUser() {
		boolean success = true;
		try {

			Connection connection = getConnection(pluginuser, pluginpassword);

			// disconnect
			if (connection != null) {
				dbInfoMessage = Messages.CONNECTIONSUCCESSFUL;
				dbInfoMessage += connection.getMetaData()
						.getDatabaseProductVersion();
				connection.close();
			}

		} catch (Exception e) {
			errorMessage += Messages.CONNECTIONFAILEDWITHPLUGIN;
			errorMessage += e.getMessage();
			success = false;
		}
		return success;
	}

	public String getDbInfoMessage() {
		return dbInfoMessage;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	/**
	 * True after a fully passing testAll and false after a failed step; MessageDialogHelper uses
	 * it to choose the dialog.
	 */
	public boolean isPastTest() {
		return pastTest;
	}

	public void setPastTest(boolean pastTest) {
		this.pastTest = pastTest;
	}

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

}
