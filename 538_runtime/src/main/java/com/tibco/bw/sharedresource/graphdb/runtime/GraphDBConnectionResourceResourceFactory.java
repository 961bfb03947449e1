/*
 * Turns a shared-resource configuration into a pooled BWDataSource and wraps it in a dependency
 * handler that binds the OSGi JDBC DataSourceFactory service registered for the configured driver
 * class. create builds the data source first and then the handler. start, stop and delete act on
 * the data source instance that the context hands back. update compares the new password, URL,
 * username and login timeout with that live instance and calls hotUpdate only when one of them
 * differs. Any failure in create, start, stop or delete is rethrown as a GraphDBPluginSRException.
 */
package com.tibco.bw.sharedresource.graphdb.runtime;

import com.tibco.bw.sharedresource.graphdb.runtime.connectionpool.BWDataSource;
import com.tibco.bw.sharedresource.jdbc.runtime.exceptions.InvalidConfigurationException;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyDescriptor;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.ResourceReferenceDescriptor;
import com.tibco.bw.sharedresource.runtime.builder.ResourceDependencyBuilder;
import com.tibco.bw.sharedresource.runtime.builder.ResourceReferenceDescriptorBuilder;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.sql.DataSource;

import org.osgi.service.jdbc.DataSourceFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GraphDBConnectionResourceResourceFactory  implements SharedResourceFactory {

	/** The logger */
	 private  Logger logger = LoggerFactory.getLogger(this.getClass());

	 /**
	  * Method names passed to the reference descriptor as its activate and deactivate methods,
	  * next to the BWDataSource given as the resource.
	  */
	 public static final String ACTIVATE_METHOD = "start";
	 public static final String DEACTIVATE_METHOD = "stop";
	 /** The available jdbc drivers, keyed by driver class. */
	 private static HashMap<String, DataSourceFactory> allDrivers = new HashMap<>();


	/**
	 * The fully qualified name of the Resource Type
	 */
	private String RESOURCE_QNAME = "{http://ns.tibco.com/bw/sharedresource/graphdb}GraphDBConnectionResource";

	/**
	 * {@inheritDoc}
	 *
	 * The Name of the Shared Resource Factory
	 */
	@Override
	public String getName() {
		return "JDBC Shared Resource Managed Service Factory";
	}

	/**
	 * Builds a ResourceDependencyHandler for the Shared Resource.
	 *
	 * @param config   the configuration
	 * @param ds       the DataSource
	 * @return         the ResourceDependencyHandler
	 * @throws Exception the exception
	 */
	private ResourceDependencyHandler buildHandler(Map<String, ?> config, BWDataSource ds) throws Exception {

		// The raw driver name goes into the not-found message. The copy below is altered for the
		// filter. create has already run createBWDataSource, which rejects a null or empty driver,
		// so both reads are non-null here.
		String driverName = (String) config.get("jdbcDriver");
		String errorMessage = RuntimeMessageBundle.JDBC_DRIVER_NOT_FOUND_ERROR.format(new Object[] { driverName });
		//Parentheses inside the driver name would break the target filter, so they are replaced with brackets.
		String driver = (String) config.get("jdbcDriver");
		// For example, a driver value of "x(y)" becomes "x[y]".
		if (driver.contains("(")) {
			driver = driver.replace("(", "[");
			driver = driver.replace(")", "]");
		}

		// Requires exactly one DataSourceFactory service whose osgi.jdbc.driver.class property
		// equals the driver, for example the filter "(osgi.jdbc.driver.class=org.Driver)". The
		// binding may change while the resource runs, and the error message is used when no such
		// service exists.
		ResourceDependencyDescriptor driverReference = ResourceDependencyBuilder
				.builder()
				.withName("jdbcDriver")
				.withInterface(DataSourceFactory.class)
				.withBindMethod("setJdbcDataSourceFactory")
				.withUnbindMethod("unsetDataSourceFactory")
				.withCardinality(ResourceDependencyDescriptor.Cardinality.MANDATORY_SINGULAR)
				.withUpdatePolicy(ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC)
				.withTargetFilter( "(" + "osgi.jdbc.driver.class" + "=" + driver + ")" )
				.withFailIfNotFound(errorMessage)
				.build();


		// The reference is named after the ".name" entry and exposes the DataSource interface. It
		// carries the whole configuration, the driver dependency and the prepared data source as
		// its resource.
		ResourceReferenceDescriptor ref = ResourceReferenceDescriptorBuilder
				.builder()
				.withName((String) config.get(".name"))
				.withConfiguration(config)
				.withType(RESOURCE_QNAME)
				.withBusinessInterface(DataSource.class.getName())
				.withReference(driverReference)
				.withActivateMethod(ACTIVATE_METHOD)
				.withDeactivateMethod(DEACTIVATE_METHOD)
				.withResource(ds)
				.build();

		return new ResourceDependencyHandler(ref);

	}

	/**
	 * Creates a BWDataSource from a SharedResource context.
	 *
	 * @param context the SharedResourceContext
	 * @return the BWDataSource
	 * @throws InvalidConfigurationException when unable to create DataSource from the configuration
	 */
	private BWDataSource createBWDataSource(SharedResourceContext context) throws InvalidConfigurationException {

		BWDataSource resource = null;

		Map<String, ?> config = context.getSharedResourceConfiguration();
		String driver = (String) config.get("jdbcDriver");
		String connectionURL = (String) config.get("dbURL");

		String username = (String) config.get("username");
		String password = (String) config.get("password");
		// Both numeric entries are cast straight to Integer, so a value of another type throws
		// ClassCastException, which create turns into a lifecycle fault.
		Integer loginTimeout = (Integer) config.get("loginTimeout");

		if (loginTimeout == null) { // Default login timeout
			// The default of 30000 matches the one applied in update, so an unset timeout does not
			// look like a change there.
			loginTimeout = 30000;
		}

		if ( password != null ) {
			// Only a configured password is decrypted. A missing one becomes an empty string in
			// the properties below.
			password = context.getDecryptedPasswordValue(password);
		}

		Integer maxPoolSize = (Integer) config.get("maxConnections");

		String resourceName = (String) config.get(".name");
		// The driver and URL are checked only after decryption, and the resource name is put into
		// the message so the failing resource can be identified.
		if ( (driver == null) || driver.isEmpty() ) {
			throw new InvalidConfigurationException("Missing Required Field [Driver] for JDBC Connection resource " + resourceName);
		}


		if( (connectionURL == null) || connectionURL.isEmpty() ) {
			throw new InvalidConfigurationException("Missing Required Field [Connection URL] for JDBC Connection resource " + resourceName);
		}

		// The pool size falls back to 10 connections when not configured.
		if(maxPoolSize == null) {
			maxPoolSize = 10;
		}

			// A missing user or password is stored as an empty string, which is the same value
			// update compares against. The pool size is stored as text, while the login timeout
			// stays an Integer object.
			Properties props = new Properties();
			props.put("url", connectionURL);
			props.put("user", username == null ? "" : username);
			props.put("password", password == null ? "" : password);
			props.put("maxPoolSize", maxPoolSize.toString());
			props.put("loginTimeout", loginTimeout);
			props.put("driver", driver);
			resource = new BWDataSource(resourceName, driver, props);

			return resource;
	}

	/**
	 * Registers a DataSourceFactory under its driver class.
	 *
	 * @param factory the DataSourceFactory
	 * @param attributes the service attributes
	 */
	public void addDataSourceFactory(DataSourceFactory factory, Map attributes) {

		// A null factory is ignored. A second factory with the same driver class replaces the
		// first, and the map is static, so it is shared by every factory instance.
		if (factory != null ) {
			String driver = (String) attributes.get("osgi.jdbc.driver.class");
			allDrivers.put(driver , factory);
		}

	}

	/**
	 * Removes the DataSourceFactory (see addDataSourceFactory).
	 *
	 * @param factory the DataSourceFactory
	 * @param attributes the service attributes
    */
	public void removeDataSourceFactory(DataSourceFactory factory, Map attributes ) {
		// Removal goes by driver class alone, so it drops whatever factory is currently stored
		// under that key.
		if (factory != null ) {
			String driver = (String) attributes.get("osgi.jdbc.driver.class");
			allDrivers.remove(driver);
		}
	}


	/**
	 * {@inheritDoc}
	 * Creates a new JDBC DataSource
	 */
	public ResourceDependencyHandler create(SharedResourceContext context) throws  SharedResourceLifeCycleFault {

		logger.info(RuntimeMessageBundle.ADDING_NEW_CONFIG.format(context.getSharedResourceName()) );

		try {
			BWDataSource resource = createBWDataSource(context);
			ResourceDependencyHandler handler = buildHandler(context.getSharedResourceConfiguration(), resource);
			return handler;
		} catch (Exception e) {
			// Every exception from building the data source or the handler, including
			// InvalidConfigurationException, is reported with the operation label "create".
			LocalizedMessage  message = new LocalizedMessage(RuntimeMessageBundle.JDBC_SR_LIFECYCLE_ERROR_FORMAT, new String[] { "create", context.getSharedResourceName() });
			throw new GraphDBPluginSRException(message, e);
		}

	}

	/**
	 * {@inheritDoc}
	 * Starts the JDBC DataSource
	 */
	public void start(SharedResourceContext context) throws  SharedResourceLifeCycleFault {

		// When the context holds no instance, start does nothing and raises no error.
		BWDataSource ds = (BWDataSource) context.getSharedResourceInstance();

		if(logger.isDebugEnabled()) {
			logger.debug("starting Connection Pool for SharedResource " + "[" + context.getSharedResourceName()+ "]" );
		}
		try {
			if(ds != null) {
			ds.start();
			}
		} catch (SQLException e) {

			// Only an SQLException from the pool is wrapped here. Other runtime exceptions pass
			// through unchanged.
			LocalizedMessage  message = new LocalizedMessage(RuntimeMessageBundle.JDBC_SR_LIFECYCLE_ERROR_FORMAT, new String[] { "start", context.getSharedResourceName() });
			throw new GraphDBPluginSRException(message, e);
		}

	}

	/**
	 * {@inheritDoc}
	 * Stops an existing JDBC DataSource
	 */
	public void stop(SharedResourceContext context) throws  SharedResourceLifeCycleFault {

		// Works the same way as start, but closes the pool instead of opening it.
		BWDataSource ds = (BWDataSource) context.getSharedResourceInstance();

		if(logger.isDebugEnabled()) {
			logger.debug("Stopping Connection Pool for SharedResource " + "[" + context.getSharedResourceName()+ "]" );
		}
		try {
			if(ds != null) {
			ds.stop();
			}
		} catch (SQLException e) {

			LocalizedMessage  message = new LocalizedMessage(RuntimeMessageBundle.JDBC_SR_LIFECYCLE_ERROR_FORMAT, new String[] { "stop", context.getSharedResourceName() });
			throw new GraphDBPluginSRException(message, e);
		}

	}

	/**
	 * {@inheritDoc}
	 * Performs a Hot update of an existing JDBC DataSource when password, URL, username or login timeout changed
	 */
	public ResourceDependencyHandler update(SharedResourceContext context) throws  SharedResourceLifeCycleFault {

		Map<String, ?> config = context.getSharedResourceConfiguration();
		Object[] args	=	new Object[] { context.getSharedResourceName() };

		BWDataSource driver = (BWDataSource) context.getSharedResourceInstance();

		String obfuscatedPassword = (String) config.get("password");
		// A missing user or password is an empty string, as in create.
		String decryptedPassword = "";

		if ( obfuscatedPassword != null ) {
			decryptedPassword = context.getDecryptedPasswordValue(obfuscatedPassword);
		}
		// A null username becomes an empty string, the same form create stores.
		String userName = config.get("username") == null ? "" : (String) config.get("username");
		String url = (String) config.get("dbURL");
		Integer loginTimeout = (Integer) config.get("loginTimeout");
		if (loginTimeout == null) { // Default login timeout, as in create
			loginTimeout = 30000;
		}
		boolean changed = false;

		// Each field that differs is written to the live instance and sets changed. For example,
		// if only the URL differs, only setUrl runs, and hotUpdate is then called once.
		if(!driver.getPassword().equals(decryptedPassword)) {

			if (logger.isInfoEnabled()) {
				logger.info(RuntimeMessageBundle.HOT_UPDATE_PASSWORD.format(args));
			}
			driver.setPassword(decryptedPassword);
			changed = true;
		}

		// The URL gets no default, so a missing dbURL compares unequal to a set URL and is written
		// as null.
		if(!driver.getUrl().equals(url)) {
			if (logger.isInfoEnabled()) {
				logger.info(RuntimeMessageBundle.HOT_UPDATE_URL.format(new Object[] {args[0] , driver.getUrl(), url }));
			}
			driver.setUrl(url);
			changed = true;
		}

		if(!driver.getUsername().equals(userName)) {
			if (logger.isInfoEnabled()) {
				logger.info(RuntimeMessageBundle.HOT_UPDATE_USERNAME.format(args));
			}
			driver.setUsername(userName);
			changed = true;
		}
		// Compares the instance's timeout with the unboxed configured value, after the same 30000
		// default as in create.
		if( driver.getLoginTimeout() != loginTimeout.intValue()) {

			if (logger.isInfoEnabled()) {
				logger.info(RuntimeMessageBundle.HOT_UPDATE_LOGIN_TIMEOUT.format(args));
			}
			driver.setLoginTimeout(loginTimeout);
			changed = true;

		}
		// hotUpdate runs at most once, after all setters, so it sees every changed value together.
		// With no change, only a warning is logged.
		if(changed ) {
			driver.hotUpdate();
		}else if (logger.isWarnEnabled()) {
			logger.warn(RuntimeMessageBundle.HOT_UPDATE_IGNORED.format(args));
		}



		// No new handler is returned, because the existing instance was changed in place.
		return null;
	}

	/**
	 * {@inheritDoc}
	 * Deletes an existing JDBC DataSource by stopping it
	 */
	public void delete(SharedResourceContext context) throws  SharedResourceLifeCycleFault {

		// Deleting only stops the pool, exactly as stop does.
		BWDataSource ds = (BWDataSource) context.getSharedResourceInstance();

		if(logger.isDebugEnabled()) {
			logger.debug("Destroying Connection Pool for SharedResource " + "[" + context.getSharedResourceName()+ "]" );
		}

		try {
			if(ds != null) {
			ds.stop();
			}
		} catch (SQLException e) {

			// The error is labelled "stop" because stopping is what delete performs.
			LocalizedMessage  message = new LocalizedMessage(RuntimeMessageBundle.JDBC_SR_LIFECYCLE_ERROR_FORMAT, new String[] { "stop", context.getSharedResourceName() });
			throw new GraphDBPluginSRException(message, e);
		}

	}

}
