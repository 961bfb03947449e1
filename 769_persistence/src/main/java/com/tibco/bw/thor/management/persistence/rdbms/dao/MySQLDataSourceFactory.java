/*
 * Builds MySQL data sources by loading the driver's data source classes through reflection, so
 * this code has no compile-time dependency on the driver. Each create method builds an instance
 * with its no-argument constructor. It then passes the instance to setProperties, which reads URL,
 * database name, user and password from the dbems or dbftl key group chosen by
 * bw.agent.technology.type. Those values are applied through callMethod's reflective setter calls.
 * Class loading and reflection failures become a DAOConfigurationException that names the
 * configured driver key's value.
 */
package com.tibco.bw.thor.management.persistence.rdbms.dao;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Driver;
import java.sql.SQLException;
import java.util.Properties;

import javax.sql.ConnectionPoolDataSource;
import javax.sql.DataSource;
import javax.sql.XADataSource;

public class MySQLDataSourceFactory implements BWDataSourceFactory {

	@Override
	public DataSource createDataSource(Properties props) throws SQLException {
		Object dataSource = null;
    	try {
			// If the MySQL driver jar is not on the classpath, this throws ClassNotFoundException
			// and control goes to the catch below.
			Class<?> MysqlDataSourceClass = Class.forName("com.mysql.jdbc.jdbc2.optional.MysqlDataSource");
			dataSource = MysqlDataSourceClass.getConstructor().newInstance();
			setProperties(dataSource, props);
			return (DataSource) dataSource;
		} catch (InstantiationException | IllegalAccessException | IllegalArgumentException
				| InvocationTargetException | NoSuchMethodException | SecurityException | ClassNotFoundException e) {
			// The driver name in the message comes from configuration, not from the class that
			// failed to load. When the type is neither dbems nor dbftl, driver stays null and the
			// message reads 'null'.
			String type = props.getProperty("bw.agent.technology.type");
	    	String driver = null;
	    	if("dbems".equalsIgnoreCase(type))
	    		driver = props.getProperty("bw.agent.technology.dbems.db.driver");
	    	else if("dbftl".equalsIgnoreCase(type))
	    	    driver = props.getProperty("bw.agent.technology.dbftl.db.driver");
	    	
	    	throw new DAOConfigurationException("Driver class '" + driver
			    + "' is missing in classpath.", e);		
		}
	}

	private void setProperties(Object ds, Properties properties) throws SQLException {
		// Setters are fed through remove calls, so working on a copy leaves the caller's
		// Properties unchanged.
		Properties props = (Properties) properties.clone();
		String type = props.getProperty("bw.agent.technology.type");
		// The type is matched without regard to case. Any other value leaves the new data source
		// with no properties set.
		if("dbems".equalsIgnoreCase(type)) {
			if(props.getProperty("bw.agent.technology.dbems.db.connectionURL") != null) {		    		
	    		String url = props.getProperty("bw.agent.technology.dbems.db.connectionURL");	     		
	    		// results unused; these only fail on a URL without host and port
	    		url.substring(url.indexOf("//") + 2, url.lastIndexOf(":"));
	    		Integer.parseInt(url.substring(url.lastIndexOf(":") + 1, url.lastIndexOf("/")));
	    		if(url.contains("mysql") && props.getProperty("bw.agent.technology.dbems.db.provider") != null) {				
	    		    url = url.concat(props.getProperty("bw.agent.technology.dbems.db.provider"));
	    		    callMethod(ds, "setURL", String.class, url);
	    		    // Only the URL key is removed here; the provider key stays, so the database
	    		    // name is set again below.
	    		    props.remove("bw.agent.technology.dbems.db.connectionURL");
	    		}
	    		else
	    			callMethod(ds, "setURL", String.class, props.remove("bw.agent.technology.dbems.db.connectionURL"));
    		}    		
		    // This runs whether or not the provider was already appended to the URL, so with a
		    // provider both setURL and setDatabaseName receive it.
		    if(props.getProperty("bw.agent.technology.dbems.db.provider") != null)
    		    callMethod(ds, "setDatabaseName", String.class, props.remove("bw.agent.technology.dbems.db.provider"));		    
		    if(props.getProperty("bw.agent.technology.dbems.db.userName") != null)
		    	callMethod(ds, "setUser", String.class, props.remove("bw.agent.technology.dbems.db.userName"));
		    if(props.getProperty("bw.agent.technology.dbems.db.password") != null)
	    		callMethod(ds, "setPassword", String.class, props.remove("bw.agent.technology.dbems.db.password"));	    	
		}
		else if("dbftl".equalsIgnoreCase(type)) {			
			// The dbftl keys follow exactly the same rules as the dbems branch above.
			if(props.getProperty("bw.agent.technology.dbftl.db.connectionURL") != null) {
			    String url = props.getProperty("bw.agent.technology.dbftl.db.connectionURL");     		
	    		// results unused; these only fail on a URL without host and port
	    		url.substring(url.indexOf("//") + 2, url.lastIndexOf(":"));
	    		Integer.parseInt(url.substring(url.lastIndexOf(":") + 1, url.lastIndexOf("/")));
	    		if(url.contains("mysql") && props.getProperty("bw.agent.technology.dbftl.db.provider") != null) {		
	    		    url = url.concat(props.getProperty("bw.agent.technology.dbftl.db.provider"));
	    		    callMethod(ds, "setURL", String.class, url);
	    		    props.remove("bw.agent.technology.dbftl.db.connectionURL");
	    		}
	    		else
	    			callMethod(ds, "setURL", String.class, props.remove("bw.agent.technology.dbftl.db.connectionURL"));
    		}		    
		    if(props.getProperty("bw.agent.technology.dbftl.db.provider") != null)
		    	callMethod(ds, "setDatabaseName", String.class, props.remove("bw.agent.technology.dbftl.db.provider"));		    
		    if(props.getProperty("bw.agent.technology.dbftl.db.userName") != null)
	    		callMethod(ds, "setUser", String.class, props.remove("bw.agent.technology.dbftl.db.userName"));
	        if(props.getProperty("bw.agent.technology.dbftl.db.password") != null)
	    		callMethod(ds, "setPassword", String.class, props.remove("bw.agent.technology.dbftl.db.password"));	    		    		
		}
	}

	@Override
	public ConnectionPoolDataSource createConnectionPoolDataSource(Properties props) throws SQLException {
		Object dataSource = null;
    	try {
    		// This uses the pooled variant of the same driver package, configured by the same
    		// setProperties rules.
    		Class<?> MysqlDataSourceClass = Class.forName("com.mysql.jdbc.jdbc2.optional.MysqlConnectionPoolDataSource");
			dataSource = MysqlDataSourceClass.getConstructor().newInstance();
			setProperties(dataSource, props); 
			return (ConnectionPoolDataSource) dataSource;
		} catch (InstantiationException | IllegalAccessException | IllegalArgumentException
				| InvocationTargetException | NoSuchMethodException | SecurityException | ClassNotFoundException e) {
			String type = props.getProperty("bw.agent.technology.type");
	    	String driver = null;
	    	if("dbems".equalsIgnoreCase(type))
	    		driver = props.getProperty("bw.agent.technology.dbems.db.driver");
	    	else if("dbftl".equalsIgnoreCase(type))
	    	    driver = props.getProperty("bw.agent.technology.dbftl.db.driver");
	    	
	    	throw new DAOConfigurationException("Driver class '" + driver
			    + "' is missing in classpath.", e);		
		}
	}

	@Override
	public XADataSource createXADataSource(Properties props) throws SQLException {
		Object ds = null;
    	try {
    		Class<?> MysqlXADataSourceClass = Class.forName("com.mysql.jdbc.jdbc2.optional.MysqlXADataSource");
			ds = MysqlXADataSourceClass.getConstructor().newInstance();			
			setProperties(ds, props);			
		} catch (InstantiationException | IllegalAccessException | IllegalArgumentException
				| InvocationTargetException | NoSuchMethodException | SecurityException | ClassNotFoundException e) {
			String type = props.getProperty("bw.agent.technology.type");
			String driver = null;
			if("dbems".equalsIgnoreCase(type))
				driver = props.getProperty("bw.agent.technology.dbems.db.driver");
			else if("dbftl".equalsIgnoreCase(type))
				driver = props.getProperty("bw.agent.technology.dbftl.db.driver");
			
			throw new DAOConfigurationException("Driver class '" + driver
					+ "' is missing in classpath.", e);		
		}
    	// The cast sits outside the try, so a loaded class that does not implement XADataSource
    	// escapes as ClassCastException rather than DAOConfigurationException.
    	return (XADataSource) ds;
	}

	@Override
	public Driver createDriver(Properties props) throws SQLException {
		// No Driver is ever produced here; callers receive null.
		return null;
	}

	/**
	 * Invokes a public method, including inherited ones, that takes exactly one parameter of
	 * paramType, for example setURL(String). The varargs values become the call's arguments.
	 */
	public <T> void callMethod(Object object, String methodName, Class<T> paramType, Object... objects) {
	    try {
		Method method = object.getClass().getMethod(methodName, paramType);
		method.invoke(object, objects);
	    } catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
		// An exception thrown inside the setter itself, which arrives wrapped as
		// InvocationTargetException, is also reported with this "not found" message.
		throw new DAOConfigurationException(methodName + " not found in class " + object.getClass(), e);
	    }
	}
}
