/*
 * Turns a Pulsar shared resource configuration map into a configured resource object and wraps it
 * in a dependency handler for the shared resource runtime. create reads the configuration from the
 * context, fills a PulsarSharedResourceResource through setProperties, then passes that resource
 * to buildHandler. buildHandler adds dependency descriptors for an OAuth configuration and SSL
 * client resources only when the configuration names them. update logs and then repeats create.
 * Any failure in these steps is reported as a PulsarPluginSRException naming the shared resource.
 */
package com.tibco.bw.sharedresource.pulsar.runtime;

import com.tibco.bw.sharedresource.pulsar.model.helper.Messages;
import com.tibco.bw.sharedresource.pulsar.model.helper.PulsarConstants;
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
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The Class PulsarSharedResourceResourceFactory.
 */

public class PulsarSharedResourceResourceFactory implements SharedResourceFactory {
	/** The Constant NAME_KEY. */
	private static final String NAME_KEY = ".name";
	/** The logger. */
	private final Logger logger = LoggerFactory.getLogger(getClass());

	/**
	 * Qualified type name given to every reference descriptor that buildHandler produces, with or
	 * without dependencies.
	 */
	String RESOURCE_QNAME = "{http://ns.tibco.com/bw/sharedresource/pulsar}PulsarSharedResource";
	/**
	 * The resources.
	 */
	private final Map<String, ResourceDependencyHandler> resources = new HashMap<String, ResourceDependencyHandler>();

	/**
	 * Gets the name.
	 * 
	 * @return the name
	 */
	public String getName() {
		// Fixed label that identifies this factory; it does not depend on any configuration.
		return "ManagedServiceFactory for Pulsar ResourceManager";
	}

	/**
	 * Deleted.
	 * 
	 * @param pid
	 *            the pid
	 */
	public void deleted(String pid) {
		// Removes the handler stored under the pid and destroys it; when no handler was stored, it
		// only logs the pid.
		logger.info("Deleting configuration [" + pid + "]");
		final ResourceDependencyHandler handler = resources.remove(pid);
		if (handler != null) {
			handler.destroy();
		} else {
			logger.info(RuntimeMessageBundle.MESSAGE_DELETING_CONFIG.format(pid));
		}
	}

	/**
	 * Builds at most three dependency descriptors from the configuration map and returns a handler
	 * whose descriptor wraps the given resource.
	 */
	private ResourceDependencyHandler buildHandler(final Map<String, ?> dictionary, final PulsarSharedResourceResource pulsarConnResource)
			throws ResourceException {
		String oauthConfigType = (String) dictionary.get(".resourceref.OauthConfigurationName.type");
		// The name of the referenced OAuth configuration; it controls whether an OAuth dependency
		// is declared.
		String OauthConfig = (String) dictionary.get(".resourceref.OauthConfigurationName.value");

		String sslServiceProviderType = (String) dictionary.get(".resourceref.sslServiceProvider.type");
	
		final String NAME_KEY = ".name";
		final String SSL_CLIENT_SETTER = "bindSslClientResource";
		final String SSL_CLIENT_UNSETTER = "unbindSslClientResource";

		final String SSL_SCHEMAREG_CLIENT_SETTER = "bindSchemaRegistrySslClientResource";
		final String SSL_SCHEMAREG_CLIENT_UNSETTER = "unbindSchemaRegistrySslClientResource";

		ResourceDependencyDescriptor OauthResource = null;

		// A null or empty name declares no OAuth dependency. For the name MyOAuth the target
		// filter is "(.name=MyOAuth)", which matches the resource whose .name property equals that
		// name.
		if ((OauthConfig != null) && (!OauthConfig.isEmpty())) {
			OauthResource = ResourceDependencyBuilder
					.builder().withName("OauthConfiguration").withBindMethod("bindOAuthResource")
							.withUnbindMethod("unbindOAuthResource")
							.withTargetFilter("(" + NAME_KEY + "=" + OauthConfig + ")")
							.withInterface(ResourceReference.class)
							.withCardinality(ResourceDependencyDescriptor.Cardinality.MANDATORY_SINGULAR)
							.withUpdatePolicy(ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC)
							.build();
		}

		
		
		// Taken from the identity references in the map; null when no SSL client entry exists or
		// its name is empty.
		String sslClientName = Utils.getSSLClientName(dictionary);

		ResourceDependencyDescriptor sslClientReference = null;

		if (sslClientName != null) {
			sslClientReference = ResourceDependencyBuilder.builder().withName("sslClient")
					.withInterface(ResourceReference.class)
					.withTargetFilter(
							"(" + NAME_KEY + "=" + sslClientName + ")")
							.withBindMethod(SSL_CLIENT_SETTER)
							.withUnbindMethod(SSL_CLIENT_UNSETTER)
							.withCardinality(ResourceDependencyDescriptor.Cardinality.MANDATORY_SINGULAR)
							.withUpdatePolicy(ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC)
					.build();
		}
		
		String sslSchemaRegistryClientName = Utils.getSSLClientName(dictionary);

		ResourceDependencyDescriptor sslSchemaRegistryClientReference = null;

		if (sslSchemaRegistryClientName != null) {
			sslSchemaRegistryClientReference = ResourceDependencyBuilder.builder().withName("SchemaRegistrySslClient")
					.withInterface(ResourceReference.class)
					.withTargetFilter(
							"(" + NAME_KEY + "=" + sslSchemaRegistryClientName + ")")
							.withBindMethod(SSL_SCHEMAREG_CLIENT_SETTER)
							.withUnbindMethod(SSL_SCHEMAREG_CLIENT_UNSETTER)
							.withCardinality(ResourceDependencyDescriptor.Cardinality.MANDATORY_SINGULAR)
							.withUpdatePolicy(ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC)
					.build();
		}
		
		// Only the descriptors that were built are collected, in the order OAuth, SSL client,
		// schema registry SSL client.
		List<ResourceDependencyDescriptor> listDescripters = new ArrayList<ResourceDependencyDescriptor>();
		if (OauthResource != null) {
			listDescripters.add(OauthResource);
		}
		if (sslClientReference != null) {
			listDescripters.add(sslClientReference);
		}		
		if (sslSchemaRegistryClientReference != null) {
			listDescripters.add(sslSchemaRegistryClientReference);
		}
		
		// With at least one dependency, the descriptor also names start and stop as the activate
		// and deactivate methods, so the runtime can call them around binding.
		if (!listDescripters.isEmpty()) {
			ResourceDependencyDescriptor[] references = listDescripters
					.toArray(new ResourceDependencyDescriptor[listDescripters.size()]);
			ResourceReferenceDescriptor ref = ResourceReferenceDescriptorBuilder.builder().withName((String) dictionary.get(".name"))
					.withConfiguration(dictionary).withType(this.RESOURCE_QNAME)
							.withResource(pulsarConnResource)
							.withReferences(references).withActivateMethod("start")
									.withDeactivateMethod("stop")
									.build();

			return new ResourceDependencyHandler(ref);
		}
		// With no dependencies the descriptor carries only the name, configuration, type and
		// resource, and names no activate or deactivate method.
		ResourceReferenceDescriptor ref = ResourceReferenceDescriptorBuilder
				.builder().withName((String) dictionary.get(".name")).withConfiguration(dictionary)
						.withType(this.RESOURCE_QNAME).withResource(pulsarConnResource)
						.build();

		return new ResourceDependencyHandler(ref);
	}

	/**
	 * Any exception from setProperties reaches create, which wraps it.
	 */
	private PulsarSharedResourceResource buildPulsarSRResource(SharedResourceContext context) throws Exception {
		final PulsarSharedResourceResource resource = new PulsarSharedResourceResource(context);
		final Map<String, ?> properties = context.getSharedResourceConfiguration();
		setProperties(properties, resource);
		return resource;
	}

	/**
	 * Copies configuration values onto the resource and checks brokers first, so a missing broker
	 * list stops the build before any other setting is read.
	 */
	private void setProperties(final Map<String, ?> toSet, final PulsarSharedResourceResource resource) throws Exception {
		
		String errorLog = null;

		// Brokers must be present and non-empty. A value of only spaces passes, because only the
		// length is checked.
		if (toSet.get("brokers") != null && toSet.get("brokers").toString().length() != 0) {
			resource.setBrokers((String) toSet.get("brokers"));
		} else {
			errorLog = "brokers can't be empty.";
		}

		if (errorLog != null && !errorLog.equals("")) {
			throw new Exception(errorLog);
		}
		
		//Connection settings
		if(toSet.get("connectionTimeoutSec") != null && !(toSet.get("connectionTimeoutSec").toString().isEmpty())) {
			// A value that is not a whole number makes parseLong throw, and create wraps that
			// exception. When the value is absent or empty the timeouts default to 10 and 30
			// seconds.
			resource.setConnectionTimeoutSec(Long.parseLong(toSet.get("connectionTimeoutSec").toString()));
		}else {
			resource.setConnectionTimeoutSec(10L);
		}
		
		if(toSet.get("operationTimeoutSec") != null && !(toSet.get("operationTimeoutSec").toString().isEmpty())) {
			resource.setOperationTimeoutSec(Long.parseLong(toSet.get("operationTimeoutSec").toString()));
		}else {
			resource.setOperationTimeoutSec(30L);

		}
		
		
		//SSL setting
		boolean isAllowInsecureConnection = (boolean)toSet.get("AllowUntrustedServer");
		// The broker CA is set only when untrusted servers are not allowed. Each Boolean key read
		// in this method must be present, because casting a null to boolean throws.
		if(!isAllowInsecureConnection) {
			resource.setBrokerCA((String)toSet.get("metadataMaxAge"));
		}
		
		
		//check SSL or plain text
		boolean isSSL = (boolean)toSet.get("SSL");
		// SSL is set only when true, and ClientAuthentication is read only in that case; otherwise
		// the resource keeps its own defaults.
		if(isSSL) {
			resource.setSSL((boolean)toSet.get("SSL"));

			//Client-side certificate authentication 
			boolean isClientAuthentication = (boolean)toSet.get("ClientAuthentication");
			if(isClientAuthentication) {
				resource.setClientAuthentication((boolean)toSet.get("ClientAuthentication"));
			}
		}
		
		
		//verify authentication
		boolean isAuthentication = (boolean)toSet.get("Authentication");
		// The AuthenticationType string must be present when Authentication is true, because
		// equals is called on it.
		if(isAuthentication) {
			resource.setAuthentication((boolean)toSet.get("Authentication"));
	
			resource.setAuthenticationType((String)toSet.get("AuthenticationType"));
			String authType = (String)toSet.get("AuthenticationType");
			
			// OAuth2 sets nothing here. Basic auth copies the username and password as given, and
			// the literal type JWT copies the token. Any other type sets only the authentication
			// flag and the type.
			if(authType.equals(Messages.Auth_OAuth2)) {
				// OAuth2 settings come from the bound OAuth resource
			}else if(authType.equals(Messages.Basic_Auth)) {
				resource.setBasicAuth_password((String)toSet.get("BasicAuthPassword"));
				resource.setBasicAuth_username((String)toSet.get("BasicAuthUsername"));
			}else if(authType.equals("JWT")) {
				resource.setJWT_Token((String)toSet.get("jwtToken"));
			}
			
		}

		// The schema registry settings are applied whatever the SSL and authentication choices.
		// Only the password goes through getDecryptedPasswordValue.
		resource.setSchemaRegistryVendor((String)toSet.get("SchemaRegistryVendor"));
		resource.setSchemaRegistryURL((String)toSet.get("SchemaRegistryURL"));
		resource.setSchemaRegistryUsername((String)toSet.get("SchemaRegistryUsername"));
		resource.setSchemaRegistryPassword(getDecryptedPasswordValue((String)toSet.get("SchemaRegistryPassword")));
		resource.setSchemaRegistrySSL((boolean) toSet.get("SchemaRegistrySSL"));
	}

	/**
	 * Returns null, or a value without the security library's encryption prefix, unchanged; for
	 * example, the plain text secret comes back as secret. A prefixed value is decrypted, and a
	 * decryption failure becomes a RuntimeException with a localized error message.
	 */
	public String getDecryptedPasswordValue(String encryptedPassword) {
		try {
			if (encryptedPassword == null || !ObfuscationEngine.hasEncryptionPrefix(encryptedPassword)) {
				return encryptedPassword;
			}

			char[] decryptedText = ObfuscationEngine.decrypt(encryptedPassword);
			return String.valueOf(decryptedText);

		} catch (AXSecurityException e) {
			throw new RuntimeException(com.tibco.bw.sharedresource.runtime.Messages.ERROR_DECRYPTING_PASSWORD.format(), e);
		}
	}

	/**
	 * Builds the resource from the context's configuration before the handler, because
	 * buildHandler wraps the finished resource.
	 */
	public ResourceDependencyHandler create(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		try {
			final Map<String, ?> config = context.getSharedResourceConfiguration();
			final PulsarSharedResourceResource pulsarSRResource = buildPulsarSRResource(context);
			final ResourceDependencyHandler handler = buildHandler(config, pulsarSRResource);
			return handler;
		} catch (Exception e) {
			// Catching Exception also catches runtime failures, such as parse errors, failed casts
			// and decryption errors, and reports each one as a creation failure for this shared
			// resource name.
			final LocalizedMessage message = new LocalizedMessage(RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED,new String[] { context.getSharedResourceName() });
			throw new PulsarPluginSRException(message, e);
		}
	}
	
	/**
	 * Only writes a debug message, and only when debug logging is enabled; the handler is not
	 * destroyed here.
	 */
	public void delete(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_DELETE_SHAREDRESOURCE,new String[] { PulsarConstants.PULSARSHAREDRESOURCE_QNAME.toString()});
		}
	}

	/**
	 * Only logs at debug level; the resource's own start is named in the handler's descriptor.
	 */
	public void start(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_START_SHAREDRESOURCE,new String[] { PulsarConstants.PULSARSHAREDRESOURCE_QNAME.toString() });
		}
	}

	/**
	 * Only logs at debug level, mirroring start.
	 */
	public void stop(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_STOP_SHAREDRESOURCE,new String[] { PulsarConstants.PULSARSHAREDRESOURCE_QNAME.toString() });
		}
	}

	/**
	 * Builds a completely new resource and handler from the current configuration instead of
	 * changing the existing ones.
	 */
	public ResourceDependencyHandler update(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_UPDATE_SHAREDRESOURCE,new String[] { PulsarConstants.PULSARSHAREDRESOURCE_QNAME.toString() });
		}
		return create(context);
	}
}
