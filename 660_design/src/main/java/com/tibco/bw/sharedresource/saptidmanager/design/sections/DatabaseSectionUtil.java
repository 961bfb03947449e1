/*
 * Static helpers that check JDBC connection settings from the design UI. testConnection reads the
 * driver folder from the plug-in preferences and builds a temporary URL class loader over every
 * file in that folder. It then instantiates the named Driver, connects with the given credentials
 * and timeout, and reports the database and driver metadata. connect does the same through
 * DriverManager using the current class path. Both methods return a readable message rather than
 * throwing: either a success line or the exception's text.
 */
package com.tibco.bw.sharedresource.saptidmanager.design.sections;

import com.tibco.bw.sharedresource.saptidmanager.design.SAPTIDmanagerUIPlugin;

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

public class DatabaseSectionUtil 
{
	
	public static String getDriversFolder()throws Exception
    {
		// IPreferenceStore.getString returns an empty string, not null, when neither a value nor a
		// default is stored, so the isEmpty check is what catches an unset folder.
		String driverLocation = SAPTIDmanagerUIPlugin.getDefault().getPreferenceStore().getString(SAPTIDmanagerUIPlugin.PREF_JDBC_DRIVER);
        if( driverLocation == null || driverLocation.isEmpty())
        {
            throw new Exception("JDBC Drivers not set under Preferences");
        }
        else
        {
            return driverLocation;
        }
    }
	
	/**
	 * A path that cannot be turned into a URL is printed and left as a null entry in the array,
	 * and the remaining paths are still converted.
	 */
	private static URL[] getJarURLs( String strJarList ) 
    {
        
        String[] jarsList = getJarListAsArray( strJarList );
        URL[] fileList = new URL[ jarsList.length ];

        int length = fileList.length;
        for ( int i = 0; i < length; ++i ) {
            try {
                File file = new File( jarsList[ i ] );
                fileList[ i ] = file.toURL();
            } catch ( MalformedURLException e ) {
               e.printStackTrace();
            }
        }
        return fileList;
    }
	
	 public static String[] getJarListAsArray( String jars )
	    {
	        // null gives null, an empty string gives an empty array, and any other value is split
	        // on the platform path separator (':' on Unix-like systems, ';' on Windows).
	        return jars != null ? jars.length() == 0 ? new String[0] : parseString
	                ( jars, String.valueOf(File.pathSeparatorChar)) : null;
	    }
	    protected static String[] parseString(String str, String sDelimiter)
	    {
	        // StringTokenizer skips empty tokens, so a trailing or doubled separator adds no empty
	        // entries; for example, 'a.jar:b.jar:' yields two elements.
	        StringTokenizer st = new StringTokenizer(str, sDelimiter);
	        String strArray[] = new String[st.countTokens()];
	        for(int i = 0; st.hasMoreTokens(); i++) {
	            strArray[i] = st.nextToken();
	        }

	        return strArray;
	    }
	 
	 
	 
	 public static String testConnection(String driverClass,String url,String username,String pwd,int timeOut){
	    	
	    	String status = null;
	        Driver jdbcDriver =null;
	        DatabaseMetaData dbMetaData;
	        Properties connPros = null;
	        Connection connection = null;
	    	ClassLoader newClassLoader = null;
	    	  ClassLoader oldContextCl = Thread.currentThread().getContextClassLoader();
	        	
	    	try
	        {
	    		String driverLocation = getDriversFolder();
	    	   File driverDir = new File(driverLocation);
	           
	    	   if( !driverDir.isDirectory() )
	            {
	                throw new Exception("Please specify the drivers folder location correctly");
	            }
	            
	            // Read the list of files in the drivers folder
	            File[] files = driverDir.listFiles(); 
	            
	            // format them into a string by traversing them
	            StringBuffer strBuff = new StringBuffer();
	            // Every entry in the folder is added, not only jars, and each is followed by a
	            // separator; two jars give '/d/a.jar:/d/b.jar:', which the tokenizer above splits
	            // back into two paths.
	            for( int i=0;  i < files.length; ++i)
	            {
	            	strBuff.append(files[i].getAbsolutePath());
	            	strBuff.append(File.pathSeparatorChar);              	
	            }        	
	    		
	            // class loader over the paths, separated by the path separator character
	            newClassLoader = URLClassLoader.newInstance(DatabaseSectionUtil.getJarURLs(strBuff.toString()),oldContextCl);
	            // The new loader uses the previous context loader as its parent and becomes the
	            // thread context loader, so driver code that resolves classes through the context
	            // loader can see the folder's files. The finally block puts the previous loader
	            // back.
	            Thread.currentThread().setContextClassLoader(newClassLoader);
	            
	            Class<?> clz = null;
	            try
	            {
		            clz = newClassLoader.loadClass(driverClass);
	            }
	            catch (Exception ex)
	            {
	            	throw new Exception("Unable to Load class : "+ driverClass +", Please check if driver exist in BW_HOME/config/design/thirdparty");
	            }
	            jdbcDriver = (Driver) clz.newInstance();
	        	
	        	if(!jdbcDriver.acceptsURL(url))
	        	{        		
	        		// This early return still runs the finally block, which restores the context
	        		// loader and closes the new one.
	        		return "Invalid URL:["+ url +"] specified for selected driver:"+driverClass; 
	        	}
	        	
	        	connPros = new Properties();
	        	connPros.put("user", username);
	        	connPros.put("password", pwd);
	        	connPros.put("loginTimeout", Integer.toString(timeOut));
	        	// The timeout is passed both as a connection property and as DriverManager's
	        	// static login timeout in seconds. The static value applies JVM-wide and stays set
	        	// after this method returns.
	        	DriverManager.setLoginTimeout(timeOut);
	        	
	        	connection = jdbcDriver.connect(url, connPros);
	        	dbMetaData = connection.getMetaData();
	        	
	        	String dbName = dbMetaData.getDatabaseProductName();
	        	String dbVersion = dbMetaData.getDatabaseProductVersion();
	        	String driverName = dbMetaData.getDriverName();
	        	String driverVersion = dbMetaData.getDriverVersion();
	        	
	        	return "Successfully Connected to : "+ dbName + " version " + dbVersion + " using driver: " + driverName + " version " + driverVersion;
	        	
	        	
	        }
	        catch (Exception ex)
	        {
	            // Any failure, whether a bad folder, a class that cannot be loaded or cast to
	            // Driver, or a refused login, is reported as the exception's toString text.
	            status = ex.toString();
	        }
	        finally {
	        	if (connection != null) {
	        		try {
	        			connection.close();
	        		} catch (SQLException e) {
	        			e.printStackTrace();
	        		}
	        	}
	            Thread.currentThread().setContextClassLoader(oldContextCl);
	            // newClassLoader is still null if the failure came before it was built, and in
	            // that case the instanceof test is false so no close is attempted.
	            if (newClassLoader instanceof URLClassLoader) {
	            	try {
	            		((URLClassLoader) newClassLoader).close();
	            	} catch (IOException e) {
	            		e.printStackTrace();
	            	}
	            }
	        }
	        return status;     
	    	
	    }
	
	/**
	 * The driver class must be visible to this class's own loader. Class.forName loads it so that
	 * it can register itself with DriverManager before getConnection is called.
	 */
	public static String connect(String driverClass,String url,String username,String pwd,int timeOut){
    	
    	String status = null;
        Connection connection = null;
    	
    	try
        {
            Class.forName(driverClass);
            DriverManager.setLoginTimeout(timeOut);
            connection = DriverManager.getConnection(url, username, pwd);
            
            DatabaseMetaData dbMetaData = connection.getMetaData();
        	
        	String dbName = dbMetaData.getDatabaseProductName();
        	String dbVersion = dbMetaData.getDatabaseProductVersion();
        	String driverName = dbMetaData.getDriverName();
        	String driverVersion = dbMetaData.getDriverVersion();
        	
        	
            if (connection != null) {
                status = "Successfully Connected to : "+ dbName + " version " + dbVersion +", Using Driver : " + driverName + " version " + driverVersion;
            } 
        }
        catch (Exception e)
        {
            status = e.toString(); 
        }
        finally {
    		if (connection != null) {
    			try {
    				connection.close();
    			} catch (SQLException e) {
    				e.printStackTrace();
    			}
    		}
    	}
        return status;     
    	
    }
}
