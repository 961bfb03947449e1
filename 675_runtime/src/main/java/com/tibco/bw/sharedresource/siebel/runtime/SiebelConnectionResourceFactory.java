/*
 * Builds Siebel connection shared resources for the shared-resource framework and tears them down
 * again. On create, buildResourceReference copies the configuration map onto a new
 * SiebelConnectionResource, decrypts its password and gives it a fixed thread pool. It then
 * derives a connection string and two pool names from it and registers an inbound and an outbound
 * pool with the singleton SiebelConnectionPoolManager. When an SSL client name is configured, the
 * returned descriptor also declares a dependency on that SSL resource. On stop, the thread pool is
 * drained and the same pool names are rebuilt so that clearPool reaches the pools registered at
 * create; update goes back through create.
 */
package com.tibco.bw.sharedresource.siebel.runtime;

import com.siebel.data.SiebelException;
import com.tibco.bw.palette.siebel.sblcom.SblJDBCompressionType;
import com.tibco.bw.palette.siebel.sblcom.SblJDBEncodingType;
import com.tibco.bw.palette.siebel.sblcom.SblJDBEncryptionType;
import com.tibco.bw.palette.siebel.sblcom.SblJDBTransportType;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyDescriptor;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sharedresource.runtime.ResourceReferenceDescriptor;
import com.tibco.bw.sharedresource.runtime.builder.ResourceDependencyBuilder;
import com.tibco.bw.sharedresource.runtime.builder.ResourceReferenceDescriptorBuilder;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.bw.sharedresource.runtime.exception.ResourceException;
import com.tibco.bw.sharedresource.siebel.model.helper.SiebelConstants;
import com.tibco.bw.sharedresource.siebel.runtime.utils.SSLUtils;
import com.tibco.neo.localized.LocalizedMessage;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Factory for Siebel Connection Shared Resources.
 */
public class SiebelConnectionResourceFactory extends BaseSharedResourceFactory {

	private final Logger logger = LoggerFactory.getLogger(SiebelConnectionResourceFactory.class);

	/**
	 * Default worker count. It is overwritten by numberOfThreads when that key is present and
	 * reset to 8 if the value is not an Integer.
	 */
	int threadSize = 8;
	
	public static final String PERIOD = ".";
	public static final String CONNECT_STRING_SEPERATOR = "/";
	public static final String SIEBEL = "siebel.";

	@Override
	protected String getCustomizeName() {
		return "ManagedServiceFactory for Siebel ResourceManager";
	}

	/**
	 * This method does following task : 
	 * 	1. Read value of all property of a Shared resource instance from property table.
	 * 	2. Create instance of SiebelConnectionResource instance
	 * 
	 *
	 * @param context the shared resource context
	 * @return the resource reference descriptor
	 * @throws ResourceException the resource exception
	 * @throws SiebelPluginSRException Exception thrown if provisioning of source resource fails. 
	 */
	private ResourceReferenceDescriptor buildResourceReference(
			SharedResourceContext context) throws ResourceException, SiebelPluginSRException, SiebelException {
		SiebelConnectionResource resource = new SiebelConnectionResource();
		Map<String, ?> properties = context.getSharedResourceConfiguration();
		
		// Only keys present in the map are applied; absent keys leave the model's existing values.
		setProperties(properties, resource);
		/*
		 * Decrypting Login password for creating connection.
		 */
		try {
			// Only a value carrying the encryption prefix is decrypted, so a plain-text password
			// is used as given. If decryption fails, the error is logged and the still-encrypted
			// value goes on into the connection bean.
			if(ObfuscationEngine.hasEncryptionPrefix(resource.getLoginPassword())){
				String decriptedPassword = String.valueOf(ObfuscationEngine.decrypt(resource.getLoginPassword()));
				resource.setLoginPassword(decriptedPassword);
			}
		} catch (AXSecurityException e) {
			logger.error("decrypt the siebel login password",  e);
		}
		String sslServerResource = null;
		// SSLUtils reads from the properties which SSL client resource, if any, is referenced;
		// null or empty means no SSL dependency is declared.
		sslServerResource = SSLUtils.getSSLClientName(properties);
		ResourceDependencyDescriptor sslserverResDesc = null;
		if(sslServerResource!= null && !sslServerResource.isEmpty()){
			// The bind and unbind names must match the public methods on SiebelConnectionResource,
			// which store the reference and load its trust store. The filter selects the resource
			// whose .name equals the configured SSL name. The dependency is marked mandatory and
			// singular, with a dynamic update policy.
			sslserverResDesc = ResourceDependencyBuilder.builder().withName((String) properties.get(".name")).
					withBindMethod("bindSSLServerResource").
					withUnbindMethod("unbindSSLServerResource").
					withTargetFilter("(.name="+sslServerResource+")"). 
					withInterface(ResourceReference.class). 
					withCardinality(ResourceDependencyDescriptor.Cardinality.MANDATORY_SINGULAR). 
					withUpdatePolicy(ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC). 
					build();
		}

		/*num of threads*/
		try{
			// The value is cast straight to Integer, so a String such as "8" throws
			// ClassCastException and drops into the catch below.
			if (properties.containsKey("numberOfThreads")){
				threadSize = (Integer)properties.get("numberOfThreads");
			}
		} catch (Exception e){
			// Any failure falls back to 8 threads and logs a warning naming that fallback.
			threadSize = 8;
			context.getSharedResourceLogger().warn(RuntimeMessageBundle.WARN_INVALID_THREAD_SIZE, new String[]{String.valueOf(threadSize)});
		}

		context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_INITIALIZING_THREAD_POOL, new String[]{String.valueOf(threadSize)});

		SiebelResourceThreadFactory threadFactory = new SiebelResourceThreadFactory();
		// Fixed size of threadSize workers, named by SiebelResourceThreadFactory as
		// bwsiebelsharedresource-threadpool-thread-1, -2 and so on; customizeStop shuts this pool
		// down.
		resource.setThreadPool(Executors.newFixedThreadPool(threadSize, threadFactory));

		context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_THREAD_POOL_INITIALIZED, new String[]{String.valueOf(threadSize)});

		
		// The manager is a singleton, so pools from every resource are registered with the same
		// manager under the names computed below.
		SiebelConnectionPoolManager connManager = SiebelConnectionPoolManager.getInstance();
		
		String connString = null;
		if (resource.getSiebelServer() != null && resource.getSiebelServer().length() != 0){
			connString =  (new StringBuilder(SIEBEL)).append(resource.getTransport().getName())
					.append(PERIOD).append(resource.getEncryption().getName())
					.append(PERIOD).append(resource.getCompression().getName())
					.append("://").append(resource.getHost())
					.append(CONNECT_STRING_SEPERATOR).append(resource.getEnterpriseServer())
					.append(CONNECT_STRING_SEPERATOR).append(resource.getObjectManager())
					.append(CONNECT_STRING_SEPERATOR).append(resource.getSiebelServer())
					.toString();
		}else{
			connString =  (new StringBuilder(SIEBEL)).append(resource.getTransport().getName())
					.append(PERIOD).append(resource.getEncryption().getName())
					.append(PERIOD).append(resource.getCompression().getName())
					.append("://").append(resource.getHost())
					.append(CONNECT_STRING_SEPERATOR).append(resource.getEnterpriseServer())
					.append(CONNECT_STRING_SEPERATOR).append(resource.getObjectManager())
					.toString();
		}

		String inboundpoolName = computeInboundPoolName(connString, resource.getLoginUser());
		String outboundpoolName = computeOutboundPoolName(connString, resource.getLoginUser());

		// connectionPoolSize sizes the inbound pool and numberOfConnToSiebel the outbound pool;
		// both sizes go into the one bean handed to both pools.
		int inboundPoolSize = resource.getConnectionPoolSize();
		int outboundPoolSize = resource.getNumberOfConnToSiebel();

		SiebelConnectionBean bean = new SiebelConnectionBean();
		bean.setConnString(connString);
		bean.setUser(resource.getLoginUser());
		bean.setPassword(resource.getLoginPassword());
		// The encoding's name is passed to the bean as its language.
		bean.setLanguage(resource.getEncoding().getName());
		bean.setInPoolSize(inboundPoolSize);
		bean.setOutPoolSize(outboundPoolSize);
		bean.setRetryCount(resource.getRetryCount());
		bean.setRetryInterval(resource.getRetryInterval());
		bean.setDatabeanExpiration(resource.getDataBeanExpiration());

		// A SiebelException raised while building propagates to customizeCreate, which reports it
		// as ERROR_CONNECTION_FAILED.
		connManager.initInbound(inboundpoolName, bean);
		connManager.initOutbound(outboundpoolName, bean);

		resource.setConnManager(connManager);
		// With an SSL dependency, the descriptor carries that reference and names start and stop
		// as activate and deactivate methods. Without one, it names SiebelConnectionResource as
		// the business interface instead.
		if(sslserverResDesc != null){
			ResourceReferenceDescriptor ref = ResourceReferenceDescriptorBuilder.builder()
				    .withName((String)properties.get(".name"))
				    .withConfiguration(properties)
				    .withType(SiebelConstants.SIEBELCONNECTION_QNAME.toString())
				    .withResource(resource)
				    .withReference(sslserverResDesc)
				    .withActivateMethod("start")
				    .withDeactivateMethod("stop")
				    .build();
			return ref;
		}
		ResourceReferenceDescriptor reference = ResourceReferenceDescriptorBuilder.builder()
				.withName((String) properties.get(".name"))
				.withType(SiebelConstants.SIEBELCONNECTION_QNAME.toString())
				.withResource(resource).withConfiguration(properties)
				.withBusinessInterface(SiebelConnectionResource.class.getName())
				.build();
		return reference;
	}

	/**
	 * Creates a ResourceReferenceDescriptor corresponding to a Siebel Connection Factory.
	 *
	 * @param context the shared resource context
	 * @return the resource dependency handler : Contains resource reference descriptor 
	 */
	@Override
	protected ResourceDependencyHandler customizeCreate(
			SharedResourceContext context) throws SharedResourceLifeCycleFault {
		// Checking isDebugEnabled first avoids building the message argument array when debug
		// logging is off.
		if(context.getSharedResourceLogger().isDebugEnabled()){
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_CREATE_SHAREDRESOURCE, new String[]{SiebelConstants.SIEBELCONNECTION_QNAME.toString()});
		}
		try {
			ResourceReferenceDescriptor reference = buildResourceReference(context);
			ResourceDependencyHandler handler = new ResourceDependencyHandler(reference);
			return handler;
		} catch (ResourceException e) {
			// ResourceException is reported against the shared resource name. A
			// SiebelPluginSRException from the build is already a SharedResourceLifeCycleFault and
			// passes through unchanged.
			LocalizedMessage message = new LocalizedMessage(
					RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED,
					new String[] { context.getSharedResourceName() });
			throw new SiebelPluginSRException(message, e);
		} catch (SiebelException e) {
			// Siebel failures carry the Siebel error text rather than the resource name.
			LocalizedMessage message = new LocalizedMessage(RuntimeMessageBundle.ERROR_CONNECTION_FAILED, new String[]{e.getMessage()});
			throw new SiebelPluginSRException(message, e);
		}
	}

	/**
	 *	Destroy/remove a Siebel Connection Factory Shared Resource.
	 *
	 * @param context the shared resource context
	 */
	@Override
	protected void customizeDelete(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		// Deletion only logs; the thread pool and connection pools are released in customizeStop.
		if(context.getSharedResourceLogger().isDebugEnabled()){
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_DELETE_SHAREDRESOURCE, new String[]{SiebelConstants.SIEBELCONNECTION_QNAME.toString()});
		}
	}

	/**
	 * Initialize the shared resource.
	 *
	 * @param context the shared resource context
	 */
	@Override
	protected void customizeStart(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		// Start only logs; the thread pool and connection pools already exist from create.
		if(context.getSharedResourceLogger().isDebugEnabled()){
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_START_SHAREDRESOURCE, new String[]{SiebelConstants.SIEBELCONNECTION_QNAME.toString()});
		}
	}

	/**
	 * Dispose the shared resource.
	 *
	 * @param context the shared resource context
	 */
	@Override
	protected void customizeStop(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		//Shut down the thread pool
		context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_THREAD_POOL_SHUTDOWN, new String[]{});
		// The instance comes from buildResourceReference, which always sets a thread pool, so
		// getThreadPool returns a pool for resources built there.
		SiebelConnectionResource resource = (SiebelConnectionResource)context.getSharedResourceInstance();
		ExecutorService threadPool = resource.getThreadPool();
		// shutdown refuses new tasks. The waits below give running tasks up to 60 seconds, then
		// interrupt them with shutdownNow and allow another 60 seconds, so stop can block for
		// about two minutes.
		threadPool.shutdown();
		// Wait a while for existing tasks to terminate
		try {
			// If the stopping thread is interrupted while waiting, the remaining tasks are
			// cancelled and the interrupt flag is set again so callers still see it.
			if (!threadPool.awaitTermination(60, TimeUnit.SECONDS)) {
		    	threadPool.shutdownNow();  // Cancel currently executing tasks
			     // Wait a while for tasks to respond to being cancelled
			    if (!threadPool.awaitTermination(60, TimeUnit.SECONDS))
			    {
			    	// Threads still running after both waits are only logged, and stop goes on to
			    	// clear the pools.
			    	context.getSharedResourceLogger().debug(RuntimeMessageBundle.WARN_THREAD_POOL_DID_NOT_TERMINATAE, new String[]{});
			    }
			  }
			} catch (InterruptedException e) {
			  // (Re-)Cancel if current thread also interrupted
			  threadPool.shutdownNow();
			  // Preserve interrupt status
			  Thread.currentThread().interrupt();
			}

		//Cleanup the connection pools.
		SiebelConnectionPoolManager connManager = SiebelConnectionPoolManager.getInstance();

		try {
			String connString = null;
			// Must rebuild exactly the string that buildResourceReference made from the same
			// resource fields; otherwise clearPool would address names no pool was registered
			// under.
			if (resource.getSiebelServer() != null && resource.getSiebelServer().length() != 0){
				connString =  (new StringBuilder(SIEBEL)).append(resource.getTransport().getName())
						.append(PERIOD).append(resource.getEncryption().getName())
						.append(PERIOD).append(resource.getCompression().getName())
						.append("://").append(resource.getHost())
						.append(CONNECT_STRING_SEPERATOR).append(resource.getEnterpriseServer())
						.append(CONNECT_STRING_SEPERATOR).append(resource.getObjectManager())
						.append(CONNECT_STRING_SEPERATOR).append(resource.getSiebelServer())
						.toString();
			}else{
				connString =  (new StringBuilder(SIEBEL)).append(resource.getTransport().getName())
						.append(PERIOD).append(resource.getEncryption().getName())
						.append(PERIOD).append(resource.getCompression().getName())
						.append("://").append(resource.getHost())
						.append(CONNECT_STRING_SEPERATOR).append(resource.getEnterpriseServer())
						.append(CONNECT_STRING_SEPERATOR).append(resource.getObjectManager())
						.toString();
			}

			String inboundpoolName = computeInboundPoolName(connString, resource.getLoginUser());
			String outboundpoolName = computeOutboundPoolName(connString, resource.getLoginUser());

			// Each clear passes the module name along with the pool name. A SiebelException here
			// is logged and does not prevent closePools from running.
			connManager.clearPool(inboundpoolName, context.getModuleName());
			connManager.clearPool(outboundpoolName, context.getModuleName());

		} catch (SiebelException e) {
			LocalizedMessage message = new LocalizedMessage(
					RuntimeMessageBundle.ERROR_CONN_POOL_NOT_CLEARED,new String[] { e.getMessage() });
			logger.error(message.getMessage());
		}

		// Runs after both clears, whether or not they succeeded.
		connManager.closePools();
	}

	@Override
	protected ResourceDependencyHandler customizeUpdate(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		// Only logs here; the returned handler comes from the inherited create called with the
		// updated context.
		if(context.getSharedResourceLogger().isDebugEnabled()){
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_UPDATE_SHAREDRESOURCE, new String[]{SiebelConstants.SIEBELCONNECTION_QNAME.toString()});
		}
		/*
		 * Updating the Connection Resource recreates it and returns the new handler.
		 */

		return create(context);
	}

	/**
	 * Copies each recognised key only when present. Numeric values are cast to Integer and flags
	 * to Boolean directly, so a value of another type throws ClassCastException. siebelPort is the
	 * one property whose failure is wrapped in SiebelPluginSRException naming Siebel Port.
	 */
	private void setProperties(Map<String, ?> toSet, SiebelConnectionResource resource) throws SiebelPluginSRException {
		if (toSet.containsKey("host")){
			resource.setHost((String) toSet.get("host"));
		}
		if(toSet.containsKey("enterpriseServer")){
			resource.setEnterpriseServer((String) toSet.get("enterpriseServer"));
		}
		if (toSet.containsKey("siebelServer")){
			resource.setSiebelServer((String) toSet.get("siebelServer"));
		}
		if(toSet.containsKey("objectManager")){
			resource.setObjectManager((String) toSet.get("objectManager"));
		}
		if(toSet.containsKey("loginUser")){
			resource.setLoginUser((String) toSet.get("loginUser"));
		}
		if(toSet.containsKey("loginPassword")){
			resource.setLoginPassword((String) toSet.get("loginPassword"));
		}
		if (toSet.containsKey("retryCount")){
			resource.setRetryCount((Integer)toSet.get("retryCount"));
		}
		if (toSet.containsKey("retryInterval")){
			resource.setRetryInterval((Integer)toSet.get("retryInterval"));
		}
		if (toSet.containsKey("connectionPoolSize")){
			resource.setConnectionPoolSize((Integer)toSet.get("connectionPoolSize"));
		}
		if (toSet.containsKey("numberOfConnToSiebel")){
			resource.setNumberOfConnToSiebel((Integer)toSet.get("numberOfConnToSiebel"));
		}
		if (toSet.containsKey("dataBeanExpiration")){
			resource.setDataBeanExpiration((Integer)toSet.get("dataBeanExpiration"));
		}

		// enum type values
		if(toSet.containsKey("compression")){
			resource.setCompression(SblJDBCompressionType.get((String)toSet.get("compression")));
		}
		if(toSet.containsKey("encoding")){
			resource.setEncoding(SblJDBEncodingType.get((String)toSet.get("encoding")));
		}
		if(toSet.containsKey("transport")){
			resource.setTransport(SblJDBTransportType.get((String)toSet.get("transport")));
		}
		if(toSet.containsKey("encryption")){
			resource.setEncryption(SblJDBEncryptionType.get((String)toSet.get("encryption")));
		}
		if(toSet.containsKey("trace")){
			resource.setTrace((Boolean)toSet.get("trace"));
		}
			
		if(toSet.containsKey("traceFile")){
			resource.setTraceFile((String)toSet.get("traceFile"));
		}
		if(toSet.containsKey("siebelPort")){
			try{
				resource.setSiebelPort((Integer)toSet.get("siebelPort"));
			}catch(Exception e){
				LocalizedMessage message = new LocalizedMessage(RuntimeMessageBundle.ERROR_SETTING_PROPERTY_IN_SR, new String[] {"Siebel Port"});
				throw new SiebelPluginSRException(message, e);
			}
		}
		if(toSet.containsKey("httpEncoding")){
			resource.setHttpEncoding((String) toSet.get("httpEncoding"));
		}
		if(toSet.containsKey("useSSL")){
			resource.setUseSSL((Boolean) toSet.get("useSSL"));
		}

		if (logger.isDebugEnabled()){
			// At this point loginPassword still holds the configured value, because decryption
			// happens only after setProperties returns; toString shows it in encrypted form.
			logger.debug(new StringBuilder("SiebelConnection: \n").append(resource.toString()).toString());
		}
	}
	
	/**
	 * Inbound and outbound names differ only in their suffix. Stop relies on these methods
	 * producing the same names as at create.
	 */
	private String computeInboundPoolName(String connString, String loginUser){
		String poolName = connString + CONNECT_STRING_SEPERATOR + loginUser + "#Inbound";  
		return poolName;
	}

	private String computeOutboundPoolName(String connString, String loginUser){
		String poolName = connString + CONNECT_STRING_SEPERATOR + loginUser + "#Outbound";  
		return poolName;
	}
	
}
