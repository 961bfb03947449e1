/*
 * Turns a shared-resource configuration map into a Kafka connection resource and the dependency
 * handler the runtime uses to manage it. customizeCreate drives the path.
 * buildKafkaConnectionResource validates and copies settings through setProperties, which decrypts
 * passwords with getDecryptedPasswordValue. buildHandler then adds bindings for any trust store,
 * identity store or SSL client the map names. Any failure in that path surfaces as a
 * KafkaPluginSRException. An update goes back through the inherited create, while start, stop and
 * delete only log at debug level.
 */
package com.tibco.bw.sharedresource.kafka.runtime;

import com.tibco.bw.sharedresource.kafka.model.helper.KafkaConstants;
import com.tibco.bw.sharedresource.runtime.Messages;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyDescriptor;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sharedresource.runtime.ResourceReferenceDescriptor;
import com.tibco.bw.sharedresource.runtime.builder.ResourceDependencyBuilder;
import com.tibco.bw.sharedresource.runtime.builder.ResourceReferenceDescriptorBuilder;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.bw.sharedresource.runtime.exception.ResourceException;
import com.tibco.neo.localized.LocalizedMessage;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class KafkaConnectionResourceFactory extends BaseSharedResourceFactory {
	/**
	 * Qualified type name set on every resource reference descriptor that buildHandler builds.
	 */
	String RESOURCE_QNAME =  "{http://ns.tibco.com/bw/sharedresource/kafka}KafkaConnection";

	@Override
	protected String getCustomizeName() {
		return "ManagedServiceFactory for Kafka ResourceManager";
	}
	
	/**
	 * Constructs the resource from the context and fills it from the same configuration map that
	 * buildHandler later receives. setProperties throws if bootstrapServers is missing, so in that
	 * case the resource never reaches a handler.
	 */
	private KafkaConnectionResource buildKafkaConnectionResource(SharedResourceContext context) throws Exception {
		KafkaConnectionResource kafkaConnectionResource =  new KafkaConnectionResource(context);
		Map<String,?> dictionary = context.getSharedResourceConfiguration();
		setProperties(dictionary, kafkaConnectionResource);
		return kafkaConnectionResource;
	}
	
	@Override
	protected ResourceDependencyHandler customizeCreate(SharedResourceContext context) throws KafkaPluginSRException {
		// Any exception from validation, number parsing, Boolean unboxing, decryption or
		// descriptor building is caught here. It is rethrown with a localized message naming the
		// shared resource, so callers see only the lifecycle fault type.
		try {
			Map<String,?> config = context.getSharedResourceConfiguration();
			KafkaConnectionResource kafkaConnResource = buildKafkaConnectionResource(context);
			ResourceDependencyHandler handler = buildHandler(config, kafkaConnResource);
			return handler;
		}
		catch (Exception exp) {
			LocalizedMessage message = new LocalizedMessage(
					RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED,
					new String[] { context.getSharedResourceName() });
			throw new KafkaPluginSRException(message, exp);
		}
		
	}
	
	/**
	 * Builds up to three optional dependencies: trust store, identity store and SSL client. Each
	 * one is built only when the map names it, and its target filter matches a resource by .name;
	 * for example, a trust store value of TS1 gives the filter (.name=TS1). All three are
	 * mandatory, singular and dynamically updated, and each names the bind and unbind methods on
	 * the resource.
	 */
	private ResourceDependencyHandler buildHandler(Map<String,?> dictionary, KafkaConnectionResource kafkaConnResource) throws ResourceException {
		
		//Create a resource reference descriptor and set the necessary attributes.
		String trustKeyStoreType = (String)dictionary.get(".resourceref.trustStoreServiceProvider.type");
		String trustKeyStore =(String) dictionary.get(".resourceref.trustStoreServiceProvider.value");
		String identityKeyStoreType =(String) dictionary.get(".resourceref.identityStoreServiceProvider.type");
		String identityKeyStore =(String) dictionary.get(".resourceref.identityStoreServiceProvider.value");
		final String NAME_KEY = ".name";
		final String SSL_CLIENT_SETTER = "bindSchemaRegistrySslClientResource";
		final String SSL_CLIENT_UNSETTER = "unbindSchemaRegistrySslClientResource";		
		ResourceDependencyDescriptor tsResource = null, isResource = null, sslClientReference = null;
		
		// Both null and empty mean no trust store is configured; the identity store check below
		// follows the same rule.
		if(trustKeyStore != null && !trustKeyStore.isEmpty()) {
			tsResource = ResourceDependencyBuilder.builder().withName((String) dictionary.get(".name"))
					.withBindMethod("bindTrustKeyStoreResource")
					.withUnbindMethod("unbindTrustKeyStoreResource")
					.withTargetFilter("(.name="+trustKeyStore+")")
					.withInterface(ResourceReference.class)
					.withCardinality(ResourceDependencyDescriptor.Cardinality.MANDATORY_SINGULAR)
					.withUpdatePolicy(ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC).build();
		}
		
		
		
		if(identityKeyStore != null && !identityKeyStore.isEmpty()) {
			isResource = ResourceDependencyBuilder.builder().withName((String) dictionary.get(".name"))
					.withBindMethod("bindIdentityKeyStoreResource")
					.withUnbindMethod("unbindIdentityKeyStoreResource")
					.withTargetFilter("(.name="+identityKeyStore+")")
					.withInterface(ResourceReference.class)
					.withCardinality(ResourceDependencyDescriptor.Cardinality.MANDATORY_SINGULAR)
					.withUpdatePolicy(ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC).build();		
		}
		
		/**
		 * Bind the SSL client resource referenced by the configuration, if any
		 */
		
		String sslClientName = Utils.getSSLClientName(dictionary);
		
		// Only null is tested here, unlike the store checks, because getSSLClientName already
		// returns null for an empty name.
		if (sslClientName != null) {
			sslClientReference = ResourceDependencyBuilder.builder().withName("sslClient")
				.withInterface(ResourceReference.class)
				.withTargetFilter("(" + NAME_KEY + "=" + sslClientName + ")")
				.withBindMethod(SSL_CLIENT_SETTER)
				.withUnbindMethod(SSL_CLIENT_UNSETTER)
				.withCardinality(ResourceDependencyDescriptor.Cardinality.MANDATORY_SINGULAR)
				.withUpdatePolicy(ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC).build();
		} 
		
			
		// The array order is trust store, identity store, then SSL client. Absent entries are
		// skipped, so a non-empty array holds one to three descriptors.
		List<ResourceDependencyDescriptor> listDescripters = new ArrayList<ResourceDependencyDescriptor>();
		if (tsResource != null) {
			listDescripters.add(tsResource);
		}
		if (isResource != null) {
			listDescripters.add(isResource);
		}
		if (sslClientReference != null) {
			listDescripters.add(sslClientReference);
		}
	     //Create a resource reference descriptor 
		if (!listDescripters.isEmpty()) {
			ResourceDependencyDescriptor[] references = listDescripters
					.toArray(new ResourceDependencyDescriptor[listDescripters.size()]);
			ResourceReferenceDescriptor ref = ResourceReferenceDescriptorBuilder.builder()
					.withName((String) dictionary.get(".name")).withConfiguration(dictionary).withType(RESOURCE_QNAME)
					.withResource(kafkaConnResource).withReferences(references)
					.withActivateMethod("start")
					.withDeactivateMethod("stop").build();

			// Return the ResourceDependencyHandler.
			return new ResourceDependencyHandler(ref);
		}
		
		//Create a resource reference descriptor 
		ResourceReferenceDescriptor ref = ResourceReferenceDescriptorBuilder.builder()
				.withName((String)dictionary.get(".name"))
				.withConfiguration(dictionary)
				.withType(RESOURCE_QNAME)
				.withResource(kafkaConnResource)
				.build();
		
		//Return the ResourceDependencyHandler. 
		return new ResourceDependencyHandler(ref);
	}
	
	@Override
	protected void customizeDelete(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		// Start, stop and delete do no work beyond this debug entry, which names the connection
		// type rather than the instance.
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_DELETE_SHAREDRESOURCE,
					new String[] { KafkaConstants.KAFKACONNECTION_QNAME.toString() });
		}
		
	}

	@Override
	protected void customizeStart(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_START_SHAREDRESOURCE,
					new String[] { KafkaConstants.KAFKACONNECTION_QNAME.toString() });
		}
		
	}

	@Override
	protected void customizeStop(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_STOP_SHAREDRESOURCE,
					new String[] { KafkaConstants.KAFKACONNECTION_QNAME.toString() });
		}
		
	}

	@Override
	protected ResourceDependencyHandler customizeUpdate(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_UPDATE_SHAREDRESOURCE,
					new String[] { KafkaConstants.KAFKACONNECTION_QNAME.toString() });
		}
		// An update logs, then builds a new handler from the current context by delegating to the
		// inherited create.
		return create(context);
	}
	
	
	/**
	 * Gets the Decrypted password value.
	 *
	 * @param encryptedPassword
	 *            the password value
	 * @return the decrypted password value
	 */
	public String getDecryptedPasswordValue(String encryptedPassword) {

		try {
			// Null and values without the encryption prefix are returned unchanged, so plain-text
			// passwords stay usable.
			if (encryptedPassword == null || !ObfuscationEngine.hasEncryptionPrefix(encryptedPassword)) {
				return encryptedPassword;
			}

			// Decrypt the obfuscated password
			char[] decryptedText = ObfuscationEngine.decrypt(encryptedPassword);
			return String.valueOf(decryptedText);
		} catch (AXSecurityException e) {
			// Decryption failures become an unchecked exception. When the call comes through
			// setProperties, customizeCreate still wraps it, since it catches every Exception.
			throw new RuntimeException(Messages.ERROR_DECRYPTING_PASSWORD.format(), e);
		}
	}
	
	/**
	 * Copies configuration values into the resource. The keys for the parsed numbers and for the
	 * SSL, Authentication and SchemaRegistrySSL flags must be present: a missing one fails on
	 * toString or when unboxing the Boolean.
	 */
	private void setProperties(Map<String,?> toSet, KafkaConnectionResource resource) throws Exception {
		String errorLog = null;
		
		// bootstrapServers is the only setting validated explicitly, and an empty string counts as
		// missing. The exception thrown below stops all later settings from being applied.
		if (toSet.get("bootstrapServers") == null || toSet.get("bootstrapServers").toString().length() == 0) {
			errorLog = "bootstrapServers can't be empty.";
		} else {
			resource.setBootstrapServers((String) toSet.get("bootstrapServers"));
		}
		
		if (errorLog != null && !errorLog.equals("")) {
			throw new Exception(errorLog);
		}
		
		// These values are parsed from their string form, so a non-numeric value throws
		// NumberFormatException.
		resource.setReconnectBackoffMs(Long.parseLong(toSet.get("reconnectBackoffMs").toString()));
		resource.setRetryBackoffMs(Long.parseLong(toSet.get("retryBackoffMs").toString()));
		// The timeout is parsed as a long, then narrowed to int; for example, 30000 stays 30000.
		resource.setRequestTimeout((int) Long.parseLong(toSet.get("requestTimeout").toString()));
		Object metadataMaxAge = toSet.get("metadataMaxAge");
		// An absent or empty maximum age passes null rather than a number.
		resource.setMetadataMaxAge(metadataMaxAge != null && !metadataMaxAge.toString().isEmpty()
				? Long.valueOf(metadataMaxAge.toString()) : null);
		
		boolean isSSL = (boolean)toSet.get("SSL");
		
		// The key password is read only when SSL and client authentication are both on; otherwise
		// none of these setters run.
		if (isSSL) {
			resource.setisUseSSL((boolean)toSet.get("SSL"));
			boolean isClientAuthentication =(boolean)toSet.get("ClientAuthentication");
			if (isClientAuthentication) {
				resource.setisUseClientAuthentication((boolean)toSet.get("ClientAuthentication"));
				resource.setKeyPassowrd(getDecryptedPasswordValue((String)toSet.get("KeyPassword")));
			}
		}
		
		boolean isAuthentication = (boolean)toSet.get("Authentication");
		
		if(isAuthentication) {
			resource.setAuthentication((boolean)toSet.get("Authentication"));
			resource.setAuthenticationType((String)toSet.get("AuthenticationType"));
			String authType = (String) toSet.get("AuthenticationType");
			// PLAIN and both SCRAM variants share username and password handling. The checks that
			// follow are independent, and a type that matches none of them sets only the type
			// itself.
			if ((authType.equals(com.tibco.bw.sharedresource.kafka.model.helper.Messages.Auth_UsernamePassword_PLAIN)) 
					|| (authType.equals(com.tibco.bw.sharedresource.kafka.model.helper.Messages.Auth_UsernamePassword_SCRAM_SHA_256))
					|| (authType.equals(com.tibco.bw.sharedresource.kafka.model.helper.Messages.Auth_UsernamePassword_SCRAM_SHA_512))){
				resource.setAuthUsername((String)toSet.get("AuthUsername"));
				resource.setAuthPassword(getDecryptedPasswordValue((String)toSet.get("AuthPassword")));
			}
			
			if (authType.equals(com.tibco.bw.sharedresource.kafka.model.helper.Messages.Auth_Kerberos)) {
				resource.setUseTicketCache((boolean) toSet.get("UseTicketCache"));
				boolean useTicketCache = (boolean) toSet.get("UseTicketCache");
				// A keytab and principal are read only when the ticket cache is not used.
				if (!useTicketCache) {
					resource.setKeytabFile((String) toSet.get("KeytabFile"));
					resource.setPrincipalName((String) toSet.get("PrincipalName"));
				}
			}
			
			// OAuth bearer reads a JAAS configuration path and a login callback handler class
			// name.
			if (authType.equals(com.tibco.bw.sharedresource.kafka.model.helper.Messages.Auth_OAuthBearer)) {
				resource.setJaasConfigFilePath((String) toSet.get("JaasConfigFilePath"));
				resource.setSaslLoginCallBackHandlerClass((String) toSet.get("SASLLoginCallbackHandlerClass"));
			}
		}
		
		// Schema registry settings are copied whatever the SSL and authentication flags say, and
		// the registry password goes through the same decryption.
		resource.setSchemaRegistryVendor((String) toSet.get("SchemaRegistryVendor"));
		resource.setSchemaRegistryURL((String) toSet.get("SchemaRegistryURL"));
		resource.setSchemaRegistryUsername((String) toSet.get("SchemaRegistryUsername"));
		resource.setSchemaRegistryPassword(getDecryptedPasswordValue((String) toSet.get("SchemaRegistryPassword")));
			
		resource.setSchemaRegistrySSL((boolean) toSet.get("SchemaRegistrySSL"));
	}

}
