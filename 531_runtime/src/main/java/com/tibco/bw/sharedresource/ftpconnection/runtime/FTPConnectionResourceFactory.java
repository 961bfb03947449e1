/*
 * Builds and configures the FTP connection shared resource across its lifecycle. create reads the
 * shared resource configuration, makes a new FTPConnectionResource and describes it with its name,
 * type, configuration and business interface. When the identity references name an SSL client, it
 * also adds a mandatory, dynamic dependency on that resource. start later copies the connection
 * settings from the configuration onto the instance the context supplies, decrypting both
 * passwords. update simply runs create again, stop and delete only log, and any failure in create
 * is rethrown as FTPConnectionSRException.
 */
package com.tibco.bw.sharedresource.ftpconnection.runtime;

import com.tibco.bw.sharedresource.runtime.ResourceDependencyDescriptor;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sharedresource.runtime.ResourceReferenceDescriptor;
import com.tibco.bw.sharedresource.runtime.builder.ResourceDependencyBuilder;
import com.tibco.bw.sharedresource.runtime.builder.ResourceReferenceDescriptorBuilder;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.bw.sharedresource.runtime.exception.ResourceException;
import com.tibco.neo.localized.LocalizedMessage;

import java.beans.IntrospectionException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Map;

public class FTPConnectionResourceFactory implements SharedResourceFactory {
	/**
	 * Configuration key for the resource name; it is also the attribute in the SSL client target
	 * filter, so the dependency matches the resource whose name equals the referenced one.
	 */
	private static final String NAME_KEY = ".name";
	/**
	 * Type key of an identity reference entry that points at an SSL client configuration.
	 */
	private final String SSL_CLIENT_TYPE_KEY = "{http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/sslclient}SSLClientConfiguration";
	
	public String getName() {
		return "Resource Factory for FTP Connection Resource";
	}

	/**
	 * Assembles the descriptor for the resource dependency handler; the only state set on the new
	 * FTPConnectionResource here is the SSL flag, and the rest is filled in by start.
	 */
	private ResourceReferenceDescriptor buildResourceReference(Map<String, ?> properties) throws IntrospectionException,
			IllegalAccessException, InvocationTargetException, ResourceException {
		
		FTPConnectionResource ftpConnection = new FTPConnectionResource();
		ResourceReferenceDescriptorBuilder builder = ResourceReferenceDescriptorBuilder.builder()
									.withName((String) properties.get(NAME_KEY))
									.withType("{http://ns.tibco.com/bw/palette/ftpconnection}ftpconnection")
									.withResource(ftpConnection) 
									.withConfiguration(properties)
									.withBusinessInterface(FTPConnectionResource.class.getName());
		
		// Each entry is read as a string array whose element 0 is a resource type key and element
		// 1 a referenced resource name; if the key is absent, SSL stays off.
		ArrayList<String[]> identityRef = (ArrayList<String[]>) properties.get(".identityReferences");
		String sslClient = null;
		if( identityRef != null) {
			int i = 0;
			// only the first SSL client entry is considered
			for(String[] identities : identityRef) {
				// i stays 0, so every entry is checked at elements 0 and 1. The loop stops at the
				// first SSL client entry even when its name is empty, and in that case no
				// dependency is added and SSL stays off.
				if (identities[i].equals(SSL_CLIENT_TYPE_KEY)) {
					if (!identities[i + 1].equals("")) {
						sslClient = identities[i + 1];
						ftpConnection.setUseSSL(true);
					}
					break;
				}
			}
			
		}

		if(sslClient != null) {
			ResourceDependencyDescriptor sslClientReference = ResourceDependencyBuilder.builder()
																.withName("sslClient")
																.withInterface(ResourceReference.class)
																.withTargetFilter("(" + NAME_KEY + "=" + sslClient + ")") 
																.withBindMethod("bindSSLResource") 
																.withUnbindMethod("unbindSSLResource") 
																.withCardinality(ResourceDependencyDescriptor.Cardinality.MANDATORY_SINGULAR) 
																.withUpdatePolicy(ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC) 
																.build();
			builder.withReference(sslClientReference);
		}
		ResourceReferenceDescriptor reference = builder.build();
		return reference;
	}
	
	/**
	 * Only keys present in the configuration are applied, so absent ones leave the resource's own
	 * defaults; a value of another type than the cast expects throws ClassCastException.
	 */
	private void setProperties(SharedResourceContext context, FTPConnectionResource ftpConnection) {
		Map<String, ?> properties = context.getSharedResourceConfiguration();
		if(properties.containsKey("host")) {
			ftpConnection.setHost((String) properties.get("host"));
		}
		if(properties.containsKey("port")) {
			ftpConnection.setPort((Integer) properties.get("port"));
		}
		if(properties.containsKey("userName")) {
			ftpConnection.setUserName((String) properties.get("userName"));
		}
		if(properties.containsKey("password")) {
			// Stored passwords are decrypted through the context before they reach the resource,
			// the same as proxyPassword below.
			String password = context.getDecryptedPasswordValue((String) properties.get("password"));
			ftpConnection.setPassword(password);
		}
		if(properties.containsKey("mode")) {
			ftpConnection.setMode((String) properties.get("mode"));
		}
		if(properties.containsKey("firewall")) {
			ftpConnection.setFirewall((Boolean) properties.get("firewall"));
		}
		if(properties.containsKey("proxyHost")) {
			ftpConnection.setProxyHost((String) properties.get("proxyHost"));
		}
		if(properties.containsKey("proxyPort")) {
			ftpConnection.setProxyPort((Integer) properties.get("proxyPort"));
		}
		if(properties.containsKey("proxyUserName")) {
			ftpConnection.setProxyUserName((String) properties.get("proxyUserName"));
		}
		if(properties.containsKey("proxyPassword")) {
			ftpConnection.setProxyPassword(context.getDecryptedPasswordValue((String) properties.get("proxyPassword")));
		}
		if(properties.containsKey("remoteFileNameEncoding")) {
			ftpConnection.setRemoteFileNameEncoding((String) properties.get("remoteFileNameEncoding"));
		}
		if(properties.containsKey("timeout")) {
			ftpConnection.setTimeout((Integer) properties.get("timeout"));
		}
		
	}
	
	@Override
	public ResourceDependencyHandler create(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		// The guard skips building the argument array when debug logging is off.
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(Resources.FTPSR_DEBUG_FORMAT1, new String[] { "Creating shared resource" });
		}
		try {
			ResourceReferenceDescriptor reference = buildResourceReference(context.getSharedResourceConfiguration());
			ResourceDependencyHandler handler = new ResourceDependencyHandler(reference);
			return handler;
		} catch (Exception e) {
			LocalizedMessage message = new LocalizedMessage(Resources.BW6_EXCP_SR_FAILED, new String[] {"create", context.getSharedResourceName() });
			throw new FTPConnectionSRException(message, e);
		}
	}

	@Override
	public void delete(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(Resources.FTPSR_DEBUG_FORMAT1, new String[] { "Deleting shared resource"});
		}
	}

	@Override
	public void start(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(Resources.FTPSR_DEBUG_FORMAT1, new String[] { "Starting shared resource"});
		}
		
		// Relies on the context's instance being an FTPConnectionResource; any other type makes
		// this cast throw.
		FTPConnectionResource ftpConnection = (FTPConnectionResource) context.getSharedResourceInstance();
		setProperties(context, ftpConnection);
	}

	@Override
	public void stop(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(Resources.FTPSR_DEBUG_FORMAT1, new String[] { "Stopping shared resource"});
		}
	}

	@Override
	public ResourceDependencyHandler update(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(Resources.FTPSR_DEBUG_FORMAT1, new String[] { "Updating shared resource" });
		}
		// Builds a fresh descriptor around a new FTPConnectionResource rather than changing the
		// old one, so the configuration and SSL reference are read again.
		return create(context);
	}
}
