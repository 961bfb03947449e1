/*
 * Manages the lifecycle of a Tuxedo connection shared resource. create builds a
 * TuxServerConnectionResource from the resource configuration and wraps it in a descriptor and
 * handler. It then applies per-module application properties, found through the OSGi service
 * registry, for tracing, Jolt timeouts and XSD field skipping. start and stop create and shut down
 * the resource's thread pool. update and hotUpdate copy changed address, user, client name and
 * certificate values onto the live resource and flag it as changed. The logger field is reassigned
 * from the context on every lifecycle call.
 */
package com.tibco.bw.sharedresource.tuxconnection.runtime;

import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.ResourceReferenceDescriptor;
import com.tibco.bw.sharedresource.runtime.builder.ResourceReferenceDescriptorBuilder;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLogger;
import com.tibco.bw.sharedresource.runtime.exception.ResourceException;
import com.tibco.bw.thor.frwk.api.ApplicationProperties;
import com.tibco.bw.thor.frwk.api.Property;

import java.util.Map;

import org.osgi.framework.InvalidSyntaxException;
import org.osgi.framework.ServiceReference;

public class TuxConnResourceFactory implements SharedResourceFactory{
	
	/**
	 * Set by update when a configured value differs from the live resource, and cleared at the
	 * start of each update.
	 */
	boolean isChanged = false;
	
	/**
	 * Refreshed from the context at the start of each lifecycle call and may be null, so its uses
	 * in this class check it first.
	 */
	private SharedResourceLogger logger = null;

	@Override
	public ResourceDependencyHandler create(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		logger = context.getSharedResourceLogger();
		
		if(logger != null){
			logger.trace(RuntimeMessageBundle.TUX_CONNECTION_CREATED);
		}
		
		// Any failure while building the reference, including errors, is logged and makes create
		// return null instead of throwing.
		try {
			ResourceReferenceDescriptor reference = buildResourceReference(context);
			ResourceDependencyHandler handler = new ResourceDependencyHandler(reference); 
			
			return handler;
		} catch (Throwable e) {
			if (logger != null && logger.isErrorEnabled()) {
				logger.error(RuntimeMessageBundle.TUX_CONNECTION_BUILD_RESOURCE_REFERENCE_EXCEPTION);
			}
			return null;
		}
		
	}	
	
	/**
	 * Builds the descriptor from the configuration, then sets trace, timeout and XSD-skip values
	 * on res from application properties. A failure in that second step is logged, and the
	 * reference is still returned.
	 */
	private ResourceReferenceDescriptor buildResourceReference(SharedResourceContext context) throws ResourceException {
		
		Map<String, ?> props =context.getSharedResourceConfiguration(); 
		TuxServerConnectionResource res = new TuxServerConnectionResource(props);
		
		// The name comes from the configuration key ".name". The type is the string form of
		// TUXCON_QNAME, which is {namespace}TuxConnection.
		ResourceReferenceDescriptor reference =
			          ResourceReferenceDescriptorBuilder.builder().
			           withName((String)props.get(".name")).
			           withType(TuxConstants.TUXCON_QNAME.toString()).
			           withResource(res).
			           withConfiguration(props).
			           withBusinessInterface(TuxServerConnectionResource.class.getName()).
			          build();
		
		String deployementUnitName = context.getDeploymentUnitName();
		String deploymentUnitVersion = context.getDeploymentUnitVersion();
		String moduleName = context.getModuleName();
		Property tmTrace = null;
		Property jTracePath = null;
		ApplicationProperties ap = null;
		ServiceReference[] references = null;
		
		try {
			// Lists every registered ApplicationProperties service with no filter. If the bundle
			// has not started, bundleContext is null; the NullPointerException then lands in the
			// generic catch below, so only the property step is skipped.
			references = TuxBundleActivator.bundleContext.getAllServiceReferences(ApplicationProperties.class.getName(), null);
			
			if (references != null) {
		        for (ServiceReference sr : references) {
		        	// Picks the first service whose application name and version equal the
		        	// deployment unit's name and version. A null or blank name or version matches
		        	// nothing, so ap stays null and no properties are applied.
		        	if ( (deployementUnitName != null && deployementUnitName.trim().length() != 0 )
		    				&& deployementUnitName.equals(sr
		    						.getProperty(".application.name")) && 
		    				(deploymentUnitVersion  != null && deploymentUnitVersion.trim().length() != 0)
		    					&& deploymentUnitVersion.equals(sr.getProperty(".application.version"))) {
		                ap = (ApplicationProperties) TuxBundleActivator.bundleContext
		                                .getService(sr);
		                break;
		            }
		        }
		        
		        // Each property is looked up under the module name and applied only when it exists
		        // with a non-null value. The casts expect String, Integer and Boolean values. A
		        // value of another type throws ClassCastException, which the generic catch logs,
		        // and the properties after it are not applied.
		        if (ap != null && moduleName != null && moduleName.trim().length() != 0) {
		            tmTrace = ap.getProperty(moduleName, TuxConstants.TUXCON_TMTRACE);
		            if (tmTrace != null && tmTrace.getValue() != null) {
		            	res.setTmTrace((String)tmTrace.getValue());
		            }
		            jTracePath = ap.getProperty(moduleName, TuxConstants.TUXCON_JTRACEPATH);
		            if (jTracePath != null && jTracePath.getValue() != null) {
		            	res.setjTracePath((String)jTracePath.getValue());
		            }
		            
		            final Property joltIdleTimeoutProperty = ap.getProperty(moduleName,
					                                                       TuxConstants.TUXCON_JOLTIDLETIMEOUT);
		            if (joltIdleTimeoutProperty != null && joltIdleTimeoutProperty.getValue() != null) {
		                res.setJoltIdleTimeout((Integer) joltIdleTimeoutProperty.getValue());
		            }
		            
		            final Property joltSendTimeoutProperty = ap.getProperty(moduleName,
		                                                                       TuxConstants.TUXCON_JOLTSENDTIMEOUT);
		            if (joltSendTimeoutProperty != null && joltSendTimeoutProperty.getValue() != null) {
		                res.setJoltSendTimeout((Integer) joltSendTimeoutProperty.getValue());
		            }
		            
		            final Property joltRecvTimeoutProperty = ap.getProperty(moduleName,
                    													TuxConstants.TUXCON_JOLTRECVTIMEOUT);
		            if (joltRecvTimeoutProperty != null && joltRecvTimeoutProperty.getValue() != null) {
		                res.setJoltRecvTimeout((Integer) joltRecvTimeoutProperty.getValue());
		            }
		            
		            final Property skipMismatchedXsdFieldProperty = ap.getProperty(moduleName,
                                                           								TuxConstants.TUXCON_SKIPMISMATCHEDXSDFIELD);
		            if (skipMismatchedXsdFieldProperty != null && skipMismatchedXsdFieldProperty.getValue() != null) {
		                res.setSkipMismatchedXsdField((Boolean) skipMismatchedXsdFieldProperty.getValue());
		            }
		        }
		    }
			
		} catch (final InvalidSyntaxException e) {
		     
			if (context.getSharedResourceLogger().isErrorEnabled()) {

		                context.getSharedResourceLogger().error(RuntimeMessageBundle.TUX_CONNECTION_INVALID_SYNTAX);
		            }

		} catch (Exception e) {
			if (context.getSharedResourceLogger().isErrorEnabled()) {

		                context.getSharedResourceLogger().error(RuntimeMessageBundle.TUX_CONNECTION_BUILD_RESOURCE_REFERENCE_EXCEPTION);
		            }
		}
		

		// Returned even when the property step failed, so create still gets a handler.
		return reference;
		
	}

	/**
	 * Does nothing; the resource's thread pool is shut down in stop.
	 */
	@Override
	public void delete(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		
	}

	@Override
	public String getName() {
		return "Oracle Tuxedo Connection Managed Service Factory";
	}

	@Override
	public void start(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		logger = context.getSharedResourceLogger();
		
		if(logger != null){
			logger.trace(RuntimeMessageBundle.TUX_CONNECTION_STARTED);
		}
		
		// Renames the calling thread to the shared resource name, and the name stays after start
		// returns.
		Thread.currentThread().setName(context.getSharedResourceName());
		
		TuxServerConnectionResource resource = (TuxServerConnectionResource)context.getSharedResourceInstance();
		
		if (resource != null) {
			// Creates the resource's thread pool. Any exception, such as a null or non-positive
			// thread count, is swallowed, and the resource's pool then stays null.
			try{
				resource.start();
			}catch(Exception e ){
				
			}
		}		
	}

	@Override
	public void stop(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		logger = context.getSharedResourceLogger();
		
		if(logger != null){
			logger.trace(RuntimeMessageBundle.TUX_CONNECTION_STOPPED);
		}
		TuxServerConnectionResource resource = (TuxServerConnectionResource)context.getSharedResourceInstance();
		
		if (resource != null) {
			// Can block this call for up to two minutes while the pool drains.
			resource.stop();
		}		
	}	
	
	/**
	 * Compares four configured values with the live resource, then copies and logs each one that
	 * differs. A null configured value leaves that field as it is. Server address and client name
	 * are compared ignoring case, so a change from "ABC" to "abc" is not applied. User name and
	 * certificate file are compared exactly. The method always returns null.
	 */
	@Override
	public ResourceDependencyHandler update(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		
		// Reset so the flag reflects only the changes found in this call.
		isChanged = false;
		String srName = context.getSharedResourceName();
		logger = context.getSharedResourceLogger();
		
		if(logger != null){
			logger.info(RuntimeMessageBundle.HOT_UPDATE_EXISTING_CONFIG, new Object[]{srName});
		}
		
		Map<String, ?> config = context.getSharedResourceConfiguration();
		TuxServerConnectionResource tuxConnectionResource = (TuxServerConnectionResource)context.getSharedResourceInstance();
		
		String serverAddress = (String)config.get("serverAddr");
		if (serverAddress != null && !serverAddress.equalsIgnoreCase(tuxConnectionResource.getWsnAddr())) {
			if (logger != null)
				logger.info(RuntimeMessageBundle.HOT_UPDATE_SERVER_ADDRESS, new Object[] { serverAddress,
						srName });
			tuxConnectionResource.setWsnAddr(serverAddress);
			isChanged = true;
		}
		
		String userName = (String)config.get("userName");
		if (userName != null && !userName.equals(tuxConnectionResource.getUserName())) {
			if (logger != null)
				logger.info(RuntimeMessageBundle.HOT_UPDATE_USERNAME, new Object[] { userName,
						srName });
			tuxConnectionResource.setUserName(userName);
			isChanged = true;
		}
		
		String clientName = (String)config.get("clientName");
		if (clientName != null && !clientName.equalsIgnoreCase(tuxConnectionResource.getClientName())) {
			if (logger != null)
				logger.info(RuntimeMessageBundle.HOT_UPDATE_CLIENTNAME, new Object[] { clientName,
						srName });
			tuxConnectionResource.setClientName(clientName);
			isChanged = true;
		}
		
		String clientCertificateFile = (String)config.get("clientCertificateFile");
		if (clientCertificateFile != null
				&& !clientCertificateFile.equals(tuxConnectionResource.getClientCertificate())) {
			if (logger != null)
				logger.info(RuntimeMessageBundle.HOT_UPDATE_CLIENT_CERTIFICATE_FILE, new Object[] { clientCertificateFile,
						srName });
			tuxConnectionResource.setClientCertificate(clientCertificateFile);
			isChanged = true;
		}

		// update only ever sets the resource flag to true. It does not clear an earlier true when
		// a later call finds no changes.
		if (isChanged) {
			tuxConnectionResource.setIsChanged(isChanged);
		}
		
		return null;
	}

	/**
	 * Wraps update in start and end trace messages and discards the null that update returns.
	 */
	public void hotUpdate(SharedResourceContext srContext) throws SharedResourceLifeCycleFault {
		logger = srContext.getSharedResourceLogger();
		
		if(logger != null){
			logger.trace(RuntimeMessageBundle.TUX_CONNECTION_HOT_UPDATE_STARTED);
		}
		
		update(srContext);
		
		if(logger != null){
			logger.trace(RuntimeMessageBundle.TUX_CONNECTION_HOT_UPDATE_ENDED);
		}
	}

}
