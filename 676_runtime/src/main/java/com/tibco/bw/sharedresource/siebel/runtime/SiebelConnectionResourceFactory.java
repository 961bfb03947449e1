/*
 * Turns a shared resource configuration map into a Siebel connection object and registers it
 * through a reference descriptor wrapped in a dependency handler. Creation copies each known key
 * from the map onto a new SiebelConnectionResource, decrypts the login password when it carries an
 * encryption prefix, and builds the descriptor. A ResourceException along that path becomes a
 * SiebelPluginSRException with a localized message. Update logs and then calls the inherited
 * create, while start, stop and delete only write debug messages.
 */
package com.tibco.bw.sharedresource.siebel.runtime;

import com.tibco.bw.palette.siebel.sblcom.SblJDBCompressionType;
import com.tibco.bw.palette.siebel.sblcom.SblJDBEncodingType;
import com.tibco.bw.palette.siebel.sblcom.SblJDBEncryptionType;
import com.tibco.bw.palette.siebel.sblcom.SblJDBTransportType;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.ResourceReferenceDescriptor;
import com.tibco.bw.sharedresource.runtime.builder.ResourceReferenceDescriptorBuilder;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.bw.sharedresource.runtime.exception.ResourceException;
import com.tibco.bw.sharedresource.siebel.model.helper.SiebelConstants;
import com.tibco.neo.localized.LocalizedMessage;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SiebelConnectionResourceFactory extends BaseSharedResourceFactory
{
	/**
	 * Used for the password decryption error and the debug dump of the filled resource, separate
	 * from the shared resource logger in the context.
	 */
	private final Logger logger = LoggerFactory.getLogger(SiebelConnectionResourceFactory.class);

	protected String getCustomizeName()
	{
		return "ManagedServiceFactory for Siebel ResourceManager";
	}

	/**
	 * Each call builds a fresh resource object, so every create or update yields a new instance
	 * rather than changing an earlier one.
	 */
	private ResourceReferenceDescriptor buildResourceReference(SharedResourceContext context) throws ResourceException
	{
		SiebelConnectionResource resource = new SiebelConnectionResource();
		Map<String, ?> properties = context.getSharedResourceConfiguration();

		// Must run before decryption, because the encrypted password only reaches the resource
		// here.
		setProperties(properties, resource);

		// decrypt the siebel login password
    try
    {
      // Only prefixed values are decrypted; a password given as plain text is kept as it is.
      if (ObfuscationEngine.hasEncryptionPrefix(resource.getLoginPassword()))
      {
        // The decrypted value is converted to a String before it replaces the encrypted one.
        resource.setLoginPassword(String.valueOf(ObfuscationEngine.decrypt(resource.getLoginPassword())));
      }
    }
    catch (AXSecurityException e)
    {
      // On failure the error is logged and creation goes on, leaving the password in its encrypted
      // form.
      logger.error("decrypt the siebel login password", e);
    }
		// The name comes from the ".name" map entry, the type is the Siebel connection QName
		// string, and the whole configuration map is handed along with the resource.
		ResourceReferenceDescriptor reference = ResourceReferenceDescriptorBuilder.builder()
		                                                                           .withName((String)properties.get(".name"))
		                                                                           .withType(SiebelConstants.SIEBELCONNECTION_QNAME.toString())
		                                                                           .withResource(resource)
		                                                                           .withConfiguration(properties)
		                                                                           .withBusinessInterface(SiebelConnectionResource.class.getName())
		                                                                           .build();

		return reference;
	}

	protected ResourceDependencyHandler customizeCreate(SharedResourceContext context) throws SharedResourceLifeCycleFault
	{
		try {
			ResourceReferenceDescriptor reference = buildResourceReference(context);
			// The handler wraps the descriptor, so the runtime receives the resource through it.
			ResourceDependencyHandler handler = new ResourceDependencyHandler(reference);
			return handler;
		}
		catch (ResourceException e) {
			// The resource name from the context is the message's single argument.
			LocalizedMessage message = new LocalizedMessage(RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED,
			                                                new String[] { context.getSharedResourceName() });

			// Keeps the ResourceException as the cause.
			throw new SiebelPluginSRException(message, e);
		}
	}

	protected void customizeDelete(SharedResourceContext context) throws SharedResourceLifeCycleFault
	{
		// The check skips building the argument array when debug logging is off.
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_DELETE_SHAREDRESOURCE, 
			                                  new String[] { SiebelConstants.SIEBELCONNECTION_QNAME.toString() });
		}
	}

	protected void customizeStart(SharedResourceContext context) throws SharedResourceLifeCycleFault
	{
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_START_SHAREDRESOURCE,
			                                  new String[] { SiebelConstants.SIEBELCONNECTION_QNAME.toString() });
		}
	}

	protected void customizeStop(SharedResourceContext context) throws SharedResourceLifeCycleFault
	{
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_STOP_SHAREDRESOURCE, 
			                                  new String[] { SiebelConstants.SIEBELCONNECTION_QNAME.toString() });
		}
	}

	protected ResourceDependencyHandler customizeUpdate(SharedResourceContext context) throws SharedResourceLifeCycleFault
	{
	  // Logs the same QName argument as the start, stop and delete messages.
	  if (context.getSharedResourceLogger().isDebugEnabled()) {
	    context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_UPDATE_SHAREDRESOURCE, 
	                                      new String[] { SiebelConstants.SIEBELCONNECTION_QNAME.toString() });
	  }
		// Delegates to the inherited create with the same context, which the caller receives as
		// the new handler.
		return create(context);
	}

	/**
	 * Setting the configuration properties to the Siebel Connection resource object.
	 * 
	 * @param toSet
	 *            configuration properties
	 * @param resource
	 *            Siebel Connection resource object to set
	 */
	private void setProperties(Map<String, ?> toSet, SiebelConnectionResource resource)
	{
		// A key that is absent leaves the field at its existing value; a key that is present is
		// cast directly, so a value of the wrong type, such as the string "3" for retryCount,
		// throws a ClassCastException.
		if (toSet.containsKey("host")) {
			resource.setHost((String)toSet.get("host"));
		}

		if (toSet.containsKey("enterpriseServer")) {
			resource.setEnterpriseServer((String)toSet.get("enterpriseServer"));
		}

		if (toSet.containsKey("siebelServer")) {
			resource.setSiebelServer((String)toSet.get("siebelServer"));
		}

		if (toSet.containsKey("objectManager")) {
			resource.setObjectManager((String)toSet.get("objectManager"));
		}

		if (toSet.containsKey("loginUser")) {
			resource.setLoginUser((String)toSet.get("loginUser"));
		}

		if (toSet.containsKey("loginPassword")) {
			resource.setLoginPassword((String)toSet.get("loginPassword"));
		}

		if (toSet.containsKey("retryCount")) {
			// retryCount and retryInterval must be Integer objects in the map.
			resource.setRetryCount((Integer)toSet.get("retryCount"));
		}

		if (toSet.containsKey("retryInterval")) {
			resource.setRetryInterval((Integer)toSet.get("retryInterval"));
		}

		if (toSet.containsKey("compression")) {
			// The four enum-like settings are stored as strings and turned into their type through
			// the matching get lookup.
			resource.setCompression(SblJDBCompressionType.get((String)toSet.get("compression")));
		}

		if (toSet.containsKey("encoding")) {
			resource.setEncoding(SblJDBEncodingType.get((String)toSet.get("encoding")));
		}

		if (toSet.containsKey("transport")) {
			resource.setTransport(SblJDBTransportType.get((String)toSet.get("transport")));
		}

		if (toSet.containsKey("encryption")) {
			resource.setEncryption(SblJDBEncryptionType.get((String)toSet.get("encryption")));
		}

		if (toSet.containsKey("trace")) {
			// trace must be a Boolean in the map, while traceFile is a String.
			resource.setTrace((Boolean)toSet.get("trace"));
		}

		if (toSet.containsKey("traceFile")) {
			resource.setTraceFile((String)toSet.get("traceFile"));
		}

		// Dumps the filled resource after every key is applied; the password is masked by its
		// toString.
		if (this.logger.isDebugEnabled()) {
			this.logger.debug(new StringBuilder("SiebelConnection: \n").append(resource.toString()).toString());
		}
	}
}
