/*
 * Turns Redis shared resource configuration maps into RedisSharedResourceResource objects wrapped
 * in ResourceDependencyHandlers. The SharedResourceFactory route (create, update) builds a fresh
 * resource from the SharedResourceContext configuration. Separately, updated and deleted keep a
 * pid-keyed map of handlers that they replace, check for unique names and destroy. Both routes
 * copy settings through setProperties, which rejects an empty host or port. hotUpdate instead
 * changes the live resource from the context in place and calls getConnectionPoolForHotUpdate only
 * when some compared value differs.
 */
package com.tibco.bw.sharedresource.redis.runtime;

import com.tibco.bw.sharedresource.redis.model.helper.Messages;
import com.tibco.bw.sharedresource.redis.model.helper.RedisConstants;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyDescriptor;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sharedresource.runtime.ResourceReferenceDescriptor;
import com.tibco.bw.sharedresource.runtime.builder.ResourceDependencyBuilder;
import com.tibco.bw.sharedresource.runtime.builder.ResourceReferenceDescriptorBuilder;
import com.tibco.bw.sharedresource.runtime.configuration.ConfigurationException;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLogger;
import com.tibco.bw.sharedresource.runtime.exception.ResourceException;
import com.tibco.neo.localized.LocalizedMessage;
import com.tibco.security.ObfuscationEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * Implements the lifecycle methods (create, start, stop, update, delete and
 * hot update) of the {@code SharedResourceFactory}.
 */
public class RedisSharedResourceResourceFactory implements SharedResourceFactory {

	/**
	 * Type name given to handlers built by buildHandler; buildResourceReference uses
	 * RedisConstants.REDISSHAREDRESOURCE_QNAME instead.
	 */
	String RESOURCE_QNAME = "{http://ns.tibco.com/bw/sharedresource/redis}RedisSharedResource";

	private final Logger logger = LoggerFactory.getLogger(getClass());


	/**
	 * Get a human readable name for this factory
	 * 
	 * @return String - name
	 */
	@Override
	public String getName() {
		return "ManagedServiceFactory for Redis ResourceManager";
	}

	/**
	 * Configuration key holding the resource name; it names the descriptors, is required by
	 * validate and forms the SSL client target filter.
	 */
	private static final String NAME_KEY = ".name";
	

	/**
	 * Handlers registered by updated, keyed by configuration pid; deleted removes and destroys
	 * them and validate scans them for name clashes.
	 */
	private final Map<String, ResourceDependencyHandler> resources = new HashMap<String, ResourceDependencyHandler>();

	
	
	/**
	 * 
	 * 
	 * Reads the configuration and registers a resource handler for it
	 * 
	 */

	public void updated(String pid, Map<String, ?> properties) throws Exception {
		
		// Host name and port are logged as given, before any check, so an invalid entry still
		// appears in the log.
		logger.info("hostName = " + properties.get("hostName"));
		logger.info("port = " + properties.get("port"));
		
		// A known pid is handled as a replacement: deleted destroys and removes its old handler
		// before anything new is built.
		if (resources.containsKey(pid)) {
			logger.info(RuntimeMessageBundle.MESSAGE_HOT_UPDATE_EXISTING_CONFIG.format(pid, properties.get(NAME_KEY)));
			deleted(pid);
		} else {
			logger.info(RuntimeMessageBundle.MESSAGE_ADDING_NEW_CONFIG.format(properties.get(NAME_KEY)));
		}
		// Runs after an existing pid is removed, so the name check only covers handlers of other
		// pids.
		validate(properties);

		try {
					// Building the descriptor runs setProperties, whose plain Exception for an
					// empty host or port propagates unwrapped, since only ResourceException is
					// converted below.
					final ResourceReferenceDescriptor reference = buildResourceReference(properties);

					final ResourceDependencyHandler handler = new ResourceDependencyHandler(reference);
					// The handler is stored in the map before init runs.
					resources.put(pid, handler);
					
					handler.init();
				
					
		} catch (final ResourceException e) {
			// A ResourceException from building or initialising the handler becomes a
			// ConfigurationException tagged with the pid.
			throw new ConfigurationException(pid, e.getMessage(), e);
		}

	}

	/**
	 * 
	 * Deletes the properties for RedisSharedResourceResource
	 */

	public void deleted(String pid) {

		logger.info("Deleting configuration ["+ pid +"]");
		 
		// remove returns null for an unknown pid, in which case only a message is logged and
		// nothing is destroyed.
		final ResourceDependencyHandler handler = resources.remove(pid);
		if (handler != null) {
			handler.destroy();
		} else {
			logger.info(RuntimeMessageBundle.MESSAGE_DELETING_CONFIG.format(pid));
		}
	}

		
	/**
	 * 
	 * Builds the RedisSharedResourceResource from configurations of resource
	 * 
	 * @param runtimeContext
	 * @return RedisSharedResourceResource
	 * @throws Exception
	 */

	private RedisSharedResourceResource buildRedisSRResource(SharedResourceContext runtimeContext) throws Exception {

		// The context is passed to the resource here, unlike buildResourceReference, which
		// constructs it with null.
		RedisSharedResourceResource srResource = new RedisSharedResourceResource(runtimeContext);

		Map<String, ?> properties = runtimeContext.getSharedResourceConfiguration();
		
		// Failures from setProperties, such as an empty host, propagate to create, which wraps
		// them.
		setProperties(properties, srResource);
		
		
		return srResource;
	}

	
	private ResourceReferenceDescriptor buildResourceReference(Map<String,?> dictionary) throws Exception {

		// This route has no SharedResourceContext, so the resource is constructed with null and
		// filled from the raw dictionary.
		final RedisSharedResourceResource resource = new RedisSharedResourceResource(null);
		setProperties(dictionary, resource);
		// The descriptor carries the dictionary, the name under .name, the Redis type qname and
		// RedisSharedResourceResource as its business interface.
		final ResourceReferenceDescriptor descriptor = ResourceReferenceDescriptorBuilder.builder().withName((String)dictionary.get(NAME_KEY)).withType(RedisConstants.REDISSHAREDRESOURCE_QNAME.toString()).withResource(resource).withConfiguration(dictionary).withBusinessInterface(RedisSharedResourceResource.class.getName()).build();
		
		return descriptor;
		
		
	}
	
	/* Set all properties in configuration of resource
	 * @Param properties map
	 * @Param Connector-Resource to be used in Activity
	 * 
	 * */
	private void setProperties(Map<String, ?> prop, RedisSharedResourceResource resource) throws Exception {
		
		// Holds the validation message; the host check throws at once, while a port error is kept
		// until the end so the remaining fields are still set first.
		String error = null;
	
		// A value counts as present only if it is non-null with a non-empty string form;
		// whitespace-only text passes.
		if(prop.get("hostName")!=null && prop.get("hostName").toString().length() != 0)
			resource.setHostName((String) prop.get("hostName"));
		else
			error = "Host name can't be empty.";
		
		
		if (error != null && !error.equals(""))
			throw new Exception(error);
		
		if(prop.get("port")!=null && prop.get("port").toString().length() != 0)
			resource.setPort((String)prop.get("port"));
		else
			error = "Port can't be empty.";
		
		// Integer and numeric String values are both accepted through String.valueOf; an absent or
		// empty value gives 60000, and non-numeric text throws NumberFormatException.
		if(prop.get("connectionTimeout")!=null && prop.get("connectionTimeout").toString().length() != 0)
			resource.setConnectionTimeout(Integer.parseInt(String.valueOf(prop.get("connectionTimeout"))));
		else
			resource.setConnectionTimeout(60000);
			
	
		// Parsed the same way as the timeout, defaulting to index 0.
		if(prop.get("databaseIndex") != null && prop.get("databaseIndex").toString().length() != 0)
			resource.setDatabaseIndex(Integer.parseInt(String.valueOf(prop.get("databaseIndex"))));
		else
			resource.setDatabaseIndex(0);
		
		
		// A missing entry becomes the text "null", which parseBoolean reads as false.
		resource.setInTransitEncryption(Boolean.parseBoolean(String.valueOf(prop.get("inTransitEncryption"))));
		// SSL is unboxed directly, so the map must hold a Boolean for it; ClientAuthentication is
		// read only when SSL is true, and only a true value is copied to the resource.
		boolean isSSL = (boolean) prop.get("SSL");
		if(isSSL == true) {
			resource.setSSL((boolean) prop.get("SSL"));
			boolean isClientAuthentication = (boolean) prop.get("ClientAuthentication");
			if (isClientAuthentication == true) {
				resource.setClientAuthentication((boolean) prop.get("ClientAuthentication"));
			}
		}
		
		// The resource receives the raw value, possibly null; the None default below only steers
		// which credentials are copied.
		resource.setAuthenticationType((String)prop.get("AuthenticationType"));
		String authType = (String)prop.get("AuthenticationType");
		
		if(authType == null || authType.isEmpty()){
			authType="None";
		}
		

		// Only the basic-auth type copies user and password, and only the access-token type copies
		// the token; any other type, including None, copies neither.
		if(authType.equals(Messages.Basic_Auth)) {
			resource.setBasicAuthPassword((String) prop.get("BasicAuthPassword"));
			resource.setBasicAuthUsername((String) prop.get("BasicAuthUsername"));
		}
		else if (authType.equals("Redis Access Token")) {
			resource.setRatToken((String) prop.get("ratToken"));
		}
		
			
		// Reached with a non-null error only when the port was absent or empty.
		if (error != null && !error.equals(""))
			throw new Exception(error);
		
	}
	/**
	 * 
	 * 
	 * Validates the configuration Properties
	 * 
	 * @Param properties
	 */

	private void validate(Map<String, ?> properties) throws ConfigurationException {

		
		// The name must be present; an empty string is accepted.
		final String name = (String) properties.get(NAME_KEY);
		if (name == null) {
			throw new ConfigurationException(NAME_KEY + " missing");
		}
		// Example: if pid A already holds name "redis1" and pid B is configured with "redis1", the
		// loop finds A's handler and rejects B with a message naming A.
		for (final String key : resources.keySet()) {
			final ResourceDependencyHandler handler = resources.get(key);
			if (handler.getResourceReferenceDescriptor().getName().equals(name)) {
				throw new ConfigurationException("A connector configuration with the name " + name + " already exists with " + key);
			}
		}
		
		
	}


	/**
	 * Create the shared resource instance for the factory
	 *
	 * @param runtimeContext
	 *            The shared resource context information from the configuration
	 * @return The ResourceDependencyHandler wrapping the shared resource
	 * @throws SharedResourceLifeCycleFault
	 */
	@Override
	public ResourceDependencyHandler create(SharedResourceContext runtimeContext) throws SharedResourceLifeCycleFault {

		// Any failure, such as a number format or cast error from setProperties, is wrapped into a
		// RedisPluginSRException whose localized message carries the shared resource name.
		try {

			final Map<String, ?> equinoxProperties = runtimeContext.getSharedResourceConfiguration();

			final RedisSharedResourceResource redisSRResource = buildRedisSRResource(runtimeContext);
			final ResourceDependencyHandler resource = buildHandler(equinoxProperties, redisSRResource);
			return resource;
	
	
		} catch (Exception e) {
			final LocalizedMessage message = new LocalizedMessage(RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED,
					new String[] { runtimeContext.getSharedResourceName() });
			SharedResourceLifeCycleFault redisPluginSRException = new RedisPluginSRException(message, e);

			throw redisPluginSRException;
		}
	}

	/**
	 * Deletes shared resource Instance
	 */

	@Override
	public void delete(SharedResourceContext runtimeContext) throws SharedResourceLifeCycleFault {

			// Deleting only logs at debug level; no handler or connection is released here.
			if (runtimeContext.getSharedResourceLogger().isDebugEnabled()) {
				runtimeContext.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_DELETE_SHAREDRESOURCE,
						new String[] { RedisConstants.REDISSHAREDRESOURCE_QNAME.toString() });
			}
	
	}

	/**
	 * Starts shared resource Instance
	 */

	@Override
	public void start(SharedResourceContext runtimeContext) throws SharedResourceLifeCycleFault {

	
			// Starting does nothing beyond a debug log.
			if (runtimeContext.getSharedResourceLogger().isDebugEnabled()) {
				runtimeContext.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_START_SHAREDRESOURCE,
						new String[] { RedisConstants.REDISSHAREDRESOURCE_QNAME.toString() });
			}
		

	}

	/**
	 * Stops shared resource Instance
	 */

	@Override
	public void stop(SharedResourceContext runtimeContext) throws SharedResourceLifeCycleFault {

			// Stopping does nothing beyond a debug log.
			if (runtimeContext.getSharedResourceLogger().isDebugEnabled()) {
				runtimeContext.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_STOP_SHAREDRESOURCE,
						new String[] { RedisConstants.REDISSHAREDRESOURCE_QNAME.toString() });
			}
		

	}

	
	/**
	 * Updates the configuration of Shared Resource 
	 *
	 * @param runtimeContext SR Runtime context
	 * @return The ResourceDependencyHandler wrapping the shared resource
	 * @throws SharedResourceLifeCycleFault
	 */    
	@Override
	public ResourceDependencyHandler update(SharedResourceContext runtimeContext) throws SharedResourceLifeCycleFault {
        
		   if (runtimeContext.getSharedResourceLogger().isDebugEnabled()) {
	            runtimeContext.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_UPDATE_SHAREDRESOURCE,
	                    new String[] { RedisConstants.REDISSHAREDRESOURCE_QNAME.toString() });
	        }
		   // An update builds a completely new resource and handler through create rather than
		   // changing the existing instance; hotUpdate is the in-place path.
		   return create(runtimeContext);
	}
  
     
	/**
	 * Creates the ResourceDependencyHandler object for RedisSharedResourceResource,
	 * with an SSL client reference when one is configured
	 * @param equinoxProperties
	 * @param redisConnResource
	 * @return
	 * @throws ResourceException
	 */
	
	private ResourceDependencyHandler buildHandler(Map<String, ?> equinoxProperties, RedisSharedResourceResource redisConnResource) throws ResourceException {
			
		// Method names the handler calls on the resource to bind and unbind the SSL client
		// reference.
		final String SSL_CLIENT_SETTER = "bindSslClientResource";
		final String SSL_CLIENT_UNSETTER = "unbindSslClientResource";	
		// Null when no SSL client identity reference with a non-empty name is configured.
		final String sslClientName = Utils.getSSLClientName(equinoxProperties);

		ResourceDependencyDescriptor sslClientReference = null;

		if (sslClientName != null) {
			// Example: client name "MySSL" gives the target filter "(.name=MySSL)";
			// MANDATORY_SINGULAR requires exactly one ResourceReference matching it.
			sslClientReference =
					ResourceDependencyBuilder.builder().withName("sslClient").withInterface(ResourceReference.class)
					.withTargetFilter("(" + NAME_KEY + "=" + sslClientName + ")").withBindMethod(SSL_CLIENT_SETTER)
					.withUnbindMethod(SSL_CLIENT_UNSETTER).withCardinality(ResourceDependencyDescriptor.Cardinality.MANDATORY_SINGULAR)
					.withUpdatePolicy(ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC).build();
		}

		ResourceDependencyDescriptor[] references;

		final List<ResourceDependencyDescriptor> listDescripters = new ArrayList<>();

		if(sslClientReference != null) {
			listDescripters.add(sslClientReference);
		}

		// The list holds at most the SSL reference, so this branch runs exactly when an SSL client
		// is configured; only then are start and stop set as activate and deactivate methods.
		if (!listDescripters.isEmpty()) {

			references = listDescripters.toArray(new ResourceDependencyDescriptor[listDescripters.size()]);
			final ResourceReferenceDescriptor ref = ResourceReferenceDescriptorBuilder.builder()
					.withName((String) equinoxProperties.get(NAME_KEY)).withConfiguration(equinoxProperties)
					.withType(RESOURCE_QNAME).withResource(redisConnResource).withReferences(references).withActivateMethod("start")
					.withDeactivateMethod("stop").build();
			return new ResourceDependencyHandler(ref);
		} 
		// Without an SSL client the descriptor has no references and no activate or deactivate
		// methods.
		final ResourceReferenceDescriptor ref = ResourceReferenceDescriptorBuilder.builder().withName((String) equinoxProperties.get(NAME_KEY))
				.withConfiguration(equinoxProperties).withType(RESOURCE_QNAME)
				.withResource(redisConnResource).build();
		return new ResourceDependencyHandler(ref);

	}
    
 /**
  * Compares host, port, timeout, database index and credentials from the new configuration with
  * the live resource taken from the context, and copies changed values onto it. The isHotUpdate
  * flag records whether anything changed; the method always returns null.
  */
 protected ResourceDependencyHandler customizehotUpdate( SharedResourceContext runtimeContext) throws SharedResourceLifeCycleFault {
	 	SharedResourceLogger myLogger = runtimeContext.getSharedResourceLogger();
	 	
		myLogger.info(RuntimeMessageBundle.DEBUG_UPDATE_SHAREDRESOURCE, "Hot update for Redis Shared Resource in process" );						 
	 
		// The existing instance is changed in place, so the cast assumes the context holds a
		// RedisSharedResourceResource.
		final RedisSharedResourceResource redisSRResource =(RedisSharedResourceResource) runtimeContext.getSharedResourceInstance();
    	boolean isHotUpdate =false;
    	
        final Map<String, ?> equinoxProperties = runtimeContext.getSharedResourceConfiguration();

        String hostName = null;
        String port =null;
    	Integer connectionTimeout = null;
    	Integer databaseIndex = null;
    	String authType =null;
    	String basicAuthUsername =null;
    	String basicAuthPassword =null;
    	Boolean reUseConnection =null;
    	String ratToken= null;
    	authType = (String)equinoxProperties.get("AuthenticationType");
    	
    	// Text values are trimmed before comparison, so surrounding spaces alone never count as a
    	// change.
    	if(equinoxProperties.get("hostName")!=null)
    		hostName=equinoxProperties.get("hostName").toString().trim();
    	
    	if(equinoxProperties.get("port")!=null)
    		port=equinoxProperties.get("port").toString().trim();
    	
    	// Integer.valueOf throws NumberFormatException for non-numeric timeout or index text,
    	// ending the hot update.
    	if(equinoxProperties.get("databaseIndex")!=null)
    		databaseIndex=Integer.valueOf(equinoxProperties.get("databaseIndex").toString());
    	
    	if(equinoxProperties.get("connectionTimeout")!=null)
    		connectionTimeout=Integer.valueOf(equinoxProperties.get("connectionTimeout").toString());
    	
    	if(equinoxProperties.get("inTransitEncryption")!=null)
    		reUseConnection=Boolean.parseBoolean(equinoxProperties.get("inTransitEncryption").toString());
    	
    	if(equinoxProperties.get("BasicAuthUsername")!=null)
    		basicAuthUsername=equinoxProperties.get("BasicAuthUsername").toString().trim();
    		
    	if(equinoxProperties.get("BasicAuthPassword")!=null)
    		basicAuthPassword=equinoxProperties.get("BasicAuthPassword").toString().trim();
    	
    	if(equinoxProperties.get("ratToken")!=null)
    		ratToken= equinoxProperties.get("ratToken").toString().trim();
    	
		try {
			// A password or token carrying an encryption prefix is decrypted first, so the
			// comparisons below use the decrypted text.
			if(ObfuscationEngine.hasEncryptionPrefix(basicAuthPassword))
				basicAuthPassword = new String(ObfuscationEngine.decrypt(basicAuthPassword));
			if(ObfuscationEngine.hasEncryptionPrefix(ratToken))
				ratToken= new String(ObfuscationEngine.decrypt(ratToken));
			

		} catch (Exception e) {
			
		}    	
    	
    	// An empty host name is always skipped, whether or not a host is already set.
    	if(hostName !=null){
    		if(redisSRResource.getHostName()==null){
				if(!hostName.isEmpty()){
					if (logger.isInfoEnabled()) {
	    				myLogger.info(RuntimeMessageBundle.DEBUG_UPDATE_SHAREDRESOURCE, "Updating HostName for Redis Shared Resource");	    				
		    		}
					redisSRResource.setHostName(hostName);
					isHotUpdate = true;
					}
				}
			else if(!hostName.isEmpty() && !redisSRResource.getHostName().equals(hostName)){
				if (logger.isInfoEnabled()) {
					myLogger.info(RuntimeMessageBundle.DEBUG_UPDATE_SHAREDRESOURCE, "Updating HostName for Redis Shared Resource");	    				
        		}
				redisSRResource.setHostName(hostName);
				isHotUpdate = true;
				}
    		}
    	
    	if(port!=null){
    		// Unlike the host name, once a port is set any different value replaces it, including
    		// an empty string.
    		if(redisSRResource.getPort()==null){
				if(!port.isEmpty()){
					if (logger.isInfoEnabled()) {
						myLogger.info(RuntimeMessageBundle.DEBUG_UPDATE_SHAREDRESOURCE, "Updating Port for Redis Shared Resource");	    				
		    		}
					redisSRResource.setPort(port);
					isHotUpdate = true;
					}
				}
			else if(!redisSRResource.getPort().equals(port)){
				if (logger.isInfoEnabled()) {
					myLogger.info(RuntimeMessageBundle.DEBUG_UPDATE_SHAREDRESOURCE, "Updating Port for Redis Shared Resource");	    				
        		}
				redisSRResource.setPort(port);
				isHotUpdate = true;
				}
    		}
    	
    	// Timeout and index are replaced whenever none is set or the value differs; an absent
    	// entry leaves them unchanged. Example: current timeout 60000 and configured 30000 sets
    	// 30000 and marks the update.
    	if(connectionTimeout != null){
    		if(redisSRResource.getConnectionTimeout()==null){
    			
				if (logger.isInfoEnabled()) {
					myLogger.info(RuntimeMessageBundle.DEBUG_UPDATE_SHAREDRESOURCE, "Updating Connection Timeout for Redis Shared Resource");	    				
        		}
				redisSRResource.setConnectionTimeout(connectionTimeout);
				isHotUpdate = true;
				
				}
			else if(!redisSRResource.getConnectionTimeout().equals(connectionTimeout)){
				if (logger.isInfoEnabled()) {
					myLogger.info(RuntimeMessageBundle.DEBUG_UPDATE_SHAREDRESOURCE, "Updating Connection Timeout for Redis Shared Resource");	    				
        		}
				redisSRResource.setConnectionTimeout(connectionTimeout);
				isHotUpdate = true;
				}
    		}

    	if(databaseIndex != null ){
    		if(redisSRResource.getDatabaseIndex()==null){
    			
				if (logger.isInfoEnabled()) {
					myLogger.info(RuntimeMessageBundle.DEBUG_UPDATE_SHAREDRESOURCE, "Updating Connection Timeout for Redis Shared Resource");	    				
        		}
				redisSRResource.setDatabaseIndex(databaseIndex);
				isHotUpdate = true;
				
				}
			else if(!redisSRResource.getDatabaseIndex().equals(databaseIndex)){
				if (logger.isInfoEnabled()) {
					myLogger.info(RuntimeMessageBundle.DEBUG_UPDATE_SHAREDRESOURCE, "Updating Connection Timeout for Redis Shared Resource");	    				
        		}
				redisSRResource.setDatabaseIndex(databaseIndex);
				isHotUpdate = true;
				}
    		}

    	// Credentials are compared only for the matching authentication type; the authentication
    	// type itself is not copied onto the resource here.
    	if(authType !=null && authType.equals(Messages.Basic_Auth)){
        		if(basicAuthUsername!= null){
	    			if(redisSRResource.getBasicAuthUsername()==null){
	    				if(!basicAuthUsername.isEmpty()){
	    					if (logger.isInfoEnabled()) {
	    						myLogger.info(RuntimeMessageBundle.DEBUG_UPDATE_SHAREDRESOURCE, "Updating BasicAuthUsername for Redis Shared Resource");	    				
	    		    		}
	    					redisSRResource.setBasicAuthUsername(basicAuthUsername);
	    					isHotUpdate = true;
	    					}
	    				}
	    			else if(!redisSRResource.getBasicAuthUsername().equals(basicAuthUsername)){
	    				if (logger.isInfoEnabled()) {
	    					myLogger.info(RuntimeMessageBundle.DEBUG_UPDATE_SHAREDRESOURCE, "Updating BasicAuthUsername for Redis Shared Resource");	    				
	            		}
	    				redisSRResource.setBasicAuthUsername(basicAuthUsername);
	    				isHotUpdate = true;
	    				}
        		}
    			// The password is replaced on any difference, including an empty value.
    			if(basicAuthPassword !=null){
	        		if(redisSRResource.getBasicAuthPassword() == null || !redisSRResource.getBasicAuthPassword().equals(basicAuthPassword)){
	    				if (logger.isInfoEnabled()) {
	    					myLogger.info(RuntimeMessageBundle.DEBUG_UPDATE_SHAREDRESOURCE, "Updating Basic auth Password for Redis Shared Resource");	    				
	            		}
	    				redisSRResource.setBasicAuthPassword(basicAuthPassword);
	    				isHotUpdate = true;
	    				}
    			
    		}
    		}
    	
 // The token follows the same rule as the password and is compared after decryption.
 if(authType !=null && authType.equals("Redis Access Token")){
		if(ratToken != null){
			if(redisSRResource.getRatToken() == null || !redisSRResource.getRatToken().equals(ratToken)){
				if (logger.isInfoEnabled()) {
					myLogger.info(RuntimeMessageBundle.DEBUG_UPDATE_SHAREDRESOURCE, "Updating Token for Redis Shared Resource");	    				
        		}
				redisSRResource.setRatToken(ratToken);
				isHotUpdate = true;
				}
		}
	}

    	
    	// Called once, after all setters have run, so it sees every changed value; with no
    	// difference it is not called.
    	if(isHotUpdate){
    		redisSRResource.getConnectionPoolForHotUpdate();
    	}
    		
    	
    	// Callers get no handler from this route.
    	return null;		
	}
    
    
    /**
     * Wraps the in-place comparison between start and completion log messages; the value returned
     * by customizehotUpdate is discarded.
     */
    public void hotUpdate( SharedResourceContext runtimeContext ) throws SharedResourceLifeCycleFault
    {
    	
    	runtimeContext.getSharedResourceLogger().info(RuntimeMessageBundle.DEBUG_UPDATE_SHAREDRESOURCE, "Hot update for Redis Shared Resource started" );						 
	 
    	customizehotUpdate(runtimeContext);    	

    	runtimeContext.getSharedResourceLogger().info(RuntimeMessageBundle.DEBUG_UPDATE_SHAREDRESOURCE, "Hot update for Redis Shared Resource completed" );						 
 	
    }

    		
}
