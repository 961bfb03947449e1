/*
 * Builds and manages JDBC connection-pool shared resources. create reads the resource
 * configuration into a BWDataSource, then wraps it in a ResourceDependencyHandler that binds the
 * DataSourceFactory service whose driver class matches the configuration. start, stop and delete
 * act on the instance the context holds. update compares credentials, URL and login timeout with
 * that live instance and hot-updates it when any of them differs. Driver factories and connection
 * hook services arrive through add/remove callbacks into static collections shared by every
 * factory instance, and create hands the hook collection to each data source it builds.
 */
package com.tibco.bw.sharedresource.jdbc.runtime;

import com.tibco.bw.sharedresource.jdbc.runtime.api.ConnectionHookService;
import com.tibco.bw.sharedresource.jdbc.runtime.connectionpool.BWDataSource;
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
import java.util.Objects;
import java.util.Properties;
import java.util.Vector;

import javax.sql.DataSource;

import org.osgi.service.jdbc.DataSourceFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JDBCSRManagedServiceFactory implements
        SharedResourceFactory {

    private Logger logger = LoggerFactory
    .getLogger(this.getClass());
    
    /**
     * Method names passed to the reference descriptor as its activate and deactivate methods.
     */
    public static final String ACTIVATE_METHOD = "start";
    public static final String DEACTIVATE_METHOD = "stop";

    public String getName() {
	    	 return "JDBC Shared Resource Managed Service Factory";
    }

    /**
     * Driver factories keyed by their osgi.jdbc.driver.class attribute; static, so shared across
     * all factory instances.
     */
    private static HashMap<String, DataSourceFactory> allDrivers = new HashMap<String, DataSourceFactory>();
    
    /**
     * Connection hook services added through addConnectionHookService; a Vector, so concurrent
     * adds and removes are synchronized, and createBWDataSource passes this collection to each new
     * data source.
     */
    private static Vector<ConnectionHookService> allConnectionHooks = new Vector<ConnectionHookService>();

    /**
     * Set by isnumber when the idle timeout can't be parsed, then read and cleared by
     * createBWDataSource, which forces the timeout unit to Seconds to go with the 300 default.
     */
    private boolean isInternalDefaultValue = false;

    private String RESOURCE_QNAME = "{http://xsd.tns.tibco.com/amf/models/sharedresource/jdbc}JdbcDataSource";

    /**
     * Describes the resource for the shared resource runtime: the data source plus a dependency on
     * the matching driver factory service, with start and stop as its lifecycle methods.
     */
    private ResourceDependencyHandler buildHandler(Map<String, ?> config,
	    BWDataSource ds) throws Exception {

	String driverName = (String) config.get("jdbcDriver");
	// The error message uses the driver name as configured, before the bracket and custom-driver
	// rewriting below.
	String errorMessage = RuntimeMessageBundle.JDBC_DRIVER_NOT_FOUND_ERROR
		.format(new Object[] { driverName });
	
	String driver = (String) config.get("jdbcDriver");
	// Parentheses delimit the service filter built below, so they are swapped for brackets; for
	// example "Driver (thin)" becomes "Driver [thin]", and only a driver service registered with
	// the bracketed name matches.
	if (driver.contains("(")){
		driver = driver.replace("(", "[");
		driver = driver.replace(")", "]");
	}
	// For the custom driver choice, the real driver class comes from the genericJDBCDriver entry,
	// which is used without bracket rewriting.
	if (driver.trim().equals("custom.jdbc.driver") || driver.trim().contentEquals("custom.jdbc.driver")){
		driver = (String) config.get("genericJDBCDriver");
	}
	
	// Mandatory, single, dynamically updatable dependency on the DataSourceFactory service whose
	// osgi.jdbc.driver.class equals the resolved driver; resolution fails with errorMessage when
	// none is found.
	ResourceDependencyDescriptor driverReference = ResourceDependencyBuilder
		.builder()
		.withName("jdbcDriver")
		.withInterface(DataSourceFactory.class)
		.withBindMethod("setJdbcDataSourceFactory")
		.withUnbindMethod("unsetDataSourceFactory")
		.withCardinality(
			ResourceDependencyDescriptor.Cardinality.MANDATORY_SINGULAR)
		.withUpdatePolicy(
			ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC)
		.withTargetFilter(
			"(osgi.jdbc.driver.class="
				+ driver + ")").withFailIfNotFound(errorMessage)
		.build();

	// The reference carries the full configuration, the data source as its resource and DataSource
	// as its business interface, and is named after the .name entry.
	ResourceReferenceDescriptor ref = ResourceReferenceDescriptorBuilder
		.builder()
		.withName((String) config.get(".name"))
		.withConfiguration(config)
		.withType(RESOURCE_QNAME)
		.withBusinessInterface(DataSource.class.getName())
		.withReference(driverReference).withActivateMethod(ACTIVATE_METHOD)
		.withDeactivateMethod(DEACTIVATE_METHOD).withResource(ds)
		.build();

	return new ResourceDependencyHandler(ref);
    }

    /**
     * Turns the configuration into pool properties and throws when the driver or URL is missing or
     * empty. The password is decrypted before it is stored, so the data source holds the plain
     * value that update later compares against.
     */
    private BWDataSource createBWDataSource(SharedResourceContext context) throws InvalidConfigurationException{

	Map<String, ?> config = context.getSharedResourceConfiguration();
	String driver = (String) config.get("jdbcDriver");
	String connectionURL = (String) config.get("dbURL");
	String userName = (String) config.get("userName");
	String password = (String) config.get("password");
	Integer loginTimeout = (Integer) config.get("loginTimeout");
	String cIdleTimeout = String.valueOf(config.get("connectionIdleTimeout"));
	String cIdleTimeoutUnit = String.valueOf(config.get("connectionIdleTimeoutType"));
	
	// Login timeout defaults to 30 when absent.
	if (loginTimeout == null)
		loginTimeout = 30;
	
	cIdleTimeout = isnumber(cIdleTimeout);
	// String.valueOf turns an absent unit into "null", hence the contains check. A failed timeout
	// parse also resets the unit so the 300 default is read as seconds, and the flag is cleared
	// for the next resource.
	if ((cIdleTimeoutUnit == null || cIdleTimeoutUnit.contains("null")) || isInternalDefaultValue){
		cIdleTimeoutUnit = "Seconds";
		isInternalDefaultValue = false;
	}
	
	if (password != null){
		password = context.getDecryptedPasswordValue(password);
	}

	Integer maxPoolSize = (Integer) config.get("maxConnections");

	String resourceName = (String) config.get(".name");

	if (null == driver || driver.isEmpty()) {
	    throw new InvalidConfigurationException(
		    "Missing Required Field [Driver] for JDBC Connection resource "
			    + resourceName);
	}

	if (null == connectionURL || connectionURL.isEmpty()) {
	    throw new InvalidConfigurationException(
		    "Missing Required Field [Connection URL] for JDBC Connection resource "
			    + resourceName);
	}
	
	Properties props = new Properties();
    props.put("url", connectionURL);
    if (userName != null)
        props.put("user", userName);
    if (password != null)
        props.put("password", password);
    props.put("maxPoolSize", maxPoolSize.toString());
    props.put("loginTimeout", loginTimeout);
    props.put("connectionIdleTimeout", cIdleTimeout);
    props.put("connectionIdleTimeoutType", cIdleTimeoutUnit);
    BWDataSource resource = new BWDataSource(resourceName, driver, props);
	// Hands the static hook collection to the new data source.
	resource.setConnectionHooks(allConnectionHooks);
	return resource;
    }
    
    // Returns the idle timeout without leading zeros, or "300" when it is not a positive number
    private String isnumber(String cIdleTimeout) {
		
		try {
			cIdleTimeout = cIdleTimeout.trim();
			// For example, " 0045 " trims to "0045" and strips to "45". "0" or "000" strips to an
			// empty string, which fails to parse and lands in the catch with the flag set.
			cIdleTimeout = cIdleTimeout.replaceFirst("^0*", "");
			int ito = Integer.parseUnsignedInt(cIdleTimeout);
			// parseUnsignedInt accepts values up to 4294967295 but stores them in an int, so
			// "3000000000" yields a negative ito and falls back to "300" without setting the flag.
			if(ito > 0) {
				return cIdleTimeout;
			}else {
				return "300";
			}
		}
		catch (Exception e) {
			// Any parse failure, including the "null" text of an absent value, marks the default
			// so that createBWDataSource also resets the unit.
			isInternalDefaultValue = true;
			return "300";
		}
	}

    /**
     * Stores the factory under its driver class attribute; a later factory with the same class
     * replaces the earlier one, and a null factory is ignored.
     */
    public void addDataSourceFactory(DataSourceFactory factory, Map attributes){

	if (factory != null) {
	    String driver = (String) attributes
		    .get("osgi.jdbc.driver.class");
	    allDrivers.put(driver, factory);
	}

    }
    
    /**
     * Removes by driver class key alone, so it drops whatever factory is stored under that key.
     */
    public void removeDataSourceFactory(DataSourceFactory factory, Map attributes){

    	if (factory != null) {
    	    String driver = (String) attributes
    		    .get("osgi.jdbc.driver.class");
    	    allDrivers.remove(driver);
    	}

        }

    /**
     * Any failure while building the data source or handler, including a missing driver or URL, is
     * rethrown as a JDBCSharedResourceException labelled create.
     */
    public ResourceDependencyHandler create(
	    SharedResourceContext context) throws SharedResourceLifeCycleFault {
    	logger.info(RuntimeMessageBundle.ADDING_NEW_CONFIG.format(context.getSharedResourceName()));
    	
    	try {
    		BWDataSource resource = createBWDataSource(context);
    		ResourceDependencyHandler handler = buildHandler(context.getSharedResourceConfiguration(), resource);
    		return handler;
    		} catch (Exception e) {
    			LocalizedMessage message = new LocalizedMessage(
    				RuntimeMessageBundle.JDBC_SR_LIFECYCLE_ERROR_FORMAT,
    				new String[] { "create", context.getSharedResourceName() });
    			throw new JDBCSharedResourceException(message, e);
    		}
    }

    /**
     * Starts the pool of the instance create attached to the context. Nothing happens when there
     * is none, and SQL failures are wrapped as a start lifecycle fault.
     */
    public void start(SharedResourceContext context)
	    throws SharedResourceLifeCycleFault {

    	BWDataSource ds = (BWDataSource) context
		    .getSharedResourceInstance();

    	if (logger.isDebugEnabled()) {
    	    logger.debug("starting Connection Pool for SharedResource ["
    		    + context.getSharedResourceName() + "]");
    	}

    	if (ds != null) {
    	    try {
    		ds.start();
    	    } catch (SQLException e) {
    		LocalizedMessage message = new LocalizedMessage(
    			RuntimeMessageBundle.JDBC_SR_LIFECYCLE_ERROR_FORMAT,
    			new String[] { "start", context.getSharedResourceName() });
    		throw new JDBCSharedResourceException(message, e);
    	    }
    	}
    	
    }
    
    
    /**
     * Same shape as start, but calls stop on the pool.
     */
    public void stop(SharedResourceContext context)
    	    throws SharedResourceLifeCycleFault {

    	BWDataSource ds = (BWDataSource) context.getSharedResourceInstance();

    	if (logger.isDebugEnabled()) {
    	    logger.debug("Stopping Connection Pool for SharedResource ["
    		    + context.getSharedResourceName() + "]");
    	}
    	if (ds != null) {
    	    try {
    		ds.stop();
    	    } catch (SQLException e) {
    		LocalizedMessage message = new LocalizedMessage(
    			RuntimeMessageBundle.JDBC_SR_LIFECYCLE_ERROR_FORMAT,
    			new String[] { "stop", context.getSharedResourceName() });
    		throw new JDBCSharedResourceException(message, e);
    	    }
    	}
    	
    }

    /**
     * Only password, URL, user name and login timeout are compared with the live data source; pool
     * size and idle timeout are not read here. Changed fields are set one by one, hotUpdate runs
     * once at the end, and null is returned instead of a new handler.
     */
    public ResourceDependencyHandler update(
	    SharedResourceContext context) throws SharedResourceLifeCycleFault {
    	Map<String, ?> config = context.getSharedResourceConfiguration();

    	Object[] args = new Object[] { context.getSharedResourceName() };

    	BWDataSource driver = (BWDataSource) context
    		.getSharedResourceInstance();

    	String obfuscatedPassword = (String) config
    		.get("password");
    	String decryptedPassword = obfuscatedPassword;
    	// Decrypted first because the live data source holds the decrypted password set in create.
    	if (obfuscatedPassword != null){
    	    decryptedPassword = context.getDecryptedPasswordValue(obfuscatedPassword);
    	}
    	String userName = (String) config.get("userName");
    	String url = (String) config.get("dbURL");
    	Integer loginTimeout = (Integer) config.get("loginTimeout");
    	// Login timeout defaults to 30 when not configured, as in create.
    	if (loginTimeout == null)
    		loginTimeout = 30;

    	boolean changed = false;
    	
    	// Objects.equals lets a null on either side compare without failing.
    	if (!Objects.equals(driver.getPassword(), decryptedPassword)) {
    		
    	    if (logger.isInfoEnabled()) {
    	    	logger.info(RuntimeMessageBundle.HOT_UPDATE_PASSWORD
    	    		.format(args));
    	    }
    	    
    	    driver.setPassword(decryptedPassword);
    	    changed = true;
    	}
    	
    	if (!driver.getUrl().equals(url)) {
    	    if (logger.isInfoEnabled()) {
    	    	Object[] urlArgs = { args[0], driver.getUrl(), url };
    	    	logger.info(RuntimeMessageBundle.HOT_UPDATE_URL.format(urlArgs));
    	    }
    	    driver.setUrl(url);
    	    changed = true;
    	}

    	if (!Objects.equals(driver.getUsername(), userName)) {
    	    if (logger.isInfoEnabled()) {
    	    	logger.info(RuntimeMessageBundle.HOT_UPDATE_USERNAME.format(args));
    	    }
    	    driver.setUsername(userName);
    	    changed = true;
    	}
    	
    	if(!loginTimeout.equals(driver.getLoginTimeout())) {
    		if (logger.isInfoEnabled()) {
        		logger.info(RuntimeMessageBundle.HOT_UPDATE_LOGIN_TIMEOUT.format(args));
        	}
    		driver.setLoginTimeout(loginTimeout);
    		changed = true;
    	}

    	// With no difference, the update is only logged as ignored.
    	if (changed) {
    		driver.hotUpdate();
    	} else {
    	    if (logger.isWarnEnabled()) {
    	    	logger.warn(RuntimeMessageBundle.HOT_UPDATE_IGNORED.format(args));
    	    }
    	}
    	
    	return null;
            
    }

    /**
     * Stops the pool as stop does, and reports failures with the stop label.
     */
    public void delete(SharedResourceContext context)
	    throws SharedResourceLifeCycleFault {

    	BWDataSource ds = (BWDataSource) context
		    .getSharedResourceInstance();

    	if (logger.isDebugEnabled()) {
    	    logger.debug("Destroying Connection Pool for SharedResource ["
    		    + context.getSharedResourceName() + "]");
    	}

    	if (ds != null) {
    	    try {
    		ds.stop();
    	    } catch (SQLException e) {
    		LocalizedMessage message = new LocalizedMessage(
    			RuntimeMessageBundle.JDBC_SR_LIFECYCLE_ERROR_FORMAT,
    			new String[] { "stop", context.getSharedResourceName() });
    		throw new JDBCSharedResourceException(message, e);
    	    }
    	}
    	
    }
    
    /**
     * Adds to the static collection that create passes to every data source it builds.
     */
    public void addConnectionHookService(ConnectionHookService service){
    	allConnectionHooks.add(service);
    }
    
    public void removeConnectionHookService(ConnectionHookService service){
    	allConnectionHooks.remove(service);
    }
}
