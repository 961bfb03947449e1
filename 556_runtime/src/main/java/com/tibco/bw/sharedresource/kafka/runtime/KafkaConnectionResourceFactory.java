/*
 * Builds a KafkaConnectionResource from a shared resource configuration map and wraps it in a
 * ResourceDependencyHandler that declares its key store dependencies. customizeCreate first
 * validates and copies settings through setProperties. buildHandler then turns the optional trust
 * and identity store names into mandatory dependencies, whose bind methods inject the referenced
 * resources into the connection resource. Delete, start and stop only write debug lines, and
 * update logs and then delegates to the inherited create; creation failures are reported as a
 * KafkaPluginSRException naming the shared resource.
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

import java.util.Map;

public class KafkaConnectionResourceFactory extends BaseSharedResourceFactory {

	/**
	 * Type name given to each descriptor built in buildHandler.
	 */
	String RESOURCE_QNAME = "{http://ns.tibco.com/bw/sharedresource/kafka}KafkaConnection";
	
	@Override
	protected String getCustomizeName() {
		return "ManagedServiceFactory for Kafka ResourceManager";
	}

	/**
	 * Creates an empty resource and fills it from the context configuration; setProperties throws
	 * when bootstrapServers is missing, so no partly filled resource is returned.
	 */
	private KafkaConnectionResource buildKafkaConnectionResource(SharedResourceContext context)
			throws Exception {
		KafkaConnectionResource resource = new KafkaConnectionResource();
		Map<String, ?> properties = context.getSharedResourceConfiguration();		
		setProperties(properties, resource);					
		return resource;
	}

	@Override
	protected ResourceDependencyHandler customizeCreate(SharedResourceContext context) throws KafkaPluginSRException {
		try {
			Map<String, ?> config = context.getSharedResourceConfiguration();
			KafkaConnectionResource kafkaConnResource = buildKafkaConnectionResource(context);
			ResourceDependencyHandler handler = buildHandler(config, kafkaConnResource);			
			return handler;
		}
		catch (Exception e) {
			LocalizedMessage message = new LocalizedMessage(RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED,
					new String[] { context.getSharedResourceName() });			
	        throw new KafkaPluginSRException(message,e);
		}
	}

	/**
	 * Each non-empty store name becomes a mandatory singular dependency on a ResourceReference
	 * whose .name equals that store name, injected through the matching bind and unbind methods.
	 * The branches below differ only in which dependencies are attached: both, identity only,
	 * trust only, or none.
	 */
	private ResourceDependencyHandler buildHandler(Map<String, ?> dictionary, KafkaConnectionResource kafkaConnResource)
			throws ResourceException {
		
		String trustKeyStoreType = (String)dictionary.get(".resourceref.trustStoreServiceProvider.type");
		String trustKeyStore = (String)dictionary.get(".resourceref.trustStoreServiceProvider.value");

		String identityKeyStoreType = (String)dictionary.get(".resourceref.identityStoreServiceProvider.type");
		String identityKeyStore = (String)dictionary.get(".resourceref.identityStoreServiceProvider.value");

    	ResourceDependencyDescriptor trustKeyStoreResource = null;
    	// Null and empty both mean no trust store. For example, a value of tls/Trust gives the
    	// target filter (.name=tls/Trust).
    	if ((trustKeyStore != null) && (!trustKeyStore.isEmpty())) {
    		trustKeyStoreResource = ResourceDependencyBuilder.builder().withName((String) dictionary.get(".name"))
                       .withBindMethod("bindTrustKeyStoreResource")
                       .withUnbindMethod("unbindTrustKeyStoreResource")
                       .withTargetFilter("(.name=" + trustKeyStore + ")")
                       .withInterface(ResourceReference.class)
                       .withCardinality(ResourceDependencyDescriptor.Cardinality.MANDATORY_SINGULAR)
                       .withUpdatePolicy(ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC)
                       .build();
		}
		
		ResourceDependencyDescriptor identityKeyStoreResource = null;
    	if ((identityKeyStore != null) && (!identityKeyStore.isEmpty())) {
    		identityKeyStoreResource = ResourceDependencyBuilder.builder().withName((String) dictionary.get(".name"))
                       .withBindMethod("bindIdentityKeyStoreResource")
                       .withUnbindMethod("unbindIdentityKeyStoreResource")
                       .withTargetFilter("(.name=" + identityKeyStore + ")")
                       .withInterface(ResourceReference.class)
                       .withCardinality(ResourceDependencyDescriptor.Cardinality.MANDATORY_SINGULAR)
                       .withUpdatePolicy(ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC)
                       .build();
		}


        // With both stores, the references array lists the trust store first and the identity
        // store second.
        if ((trustKeyStoreResource != null) && (identityKeyStoreResource != null)) {
			ResourceDependencyDescriptor[] references =  { trustKeyStoreResource, identityKeyStoreResource };

		    ResourceReferenceDescriptor ref =      
		            ResourceReferenceDescriptorBuilder.builder()
		            .withName((String) dictionary.get(".name"))
		            .withConfiguration(dictionary).withType(RESOURCE_QNAME)
		            .withResource(kafkaConnResource)
		            .withReferences(references)
		            .withActivateMethod("start")
		            .withDeactivateMethod("stop")
		            .build();
		    
	        return new ResourceDependencyHandler(ref);
		}
        else if ((trustKeyStoreResource == null) && (identityKeyStoreResource != null)) {
		    ResourceReferenceDescriptor ref =      
		            ResourceReferenceDescriptorBuilder.builder()
		            .withName((String) dictionary.get(".name"))
		            .withConfiguration(dictionary).withType(RESOURCE_QNAME)
		            .withResource(kafkaConnResource)
		            .withReference(identityKeyStoreResource)
		            .withActivateMethod("start")
		            .withDeactivateMethod("stop")
		            .build();
		    
	        return new ResourceDependencyHandler(ref);
		}
        else if ((trustKeyStoreResource != null) && (identityKeyStoreResource == null)) {
		    ResourceReferenceDescriptor ref =      
		            ResourceReferenceDescriptorBuilder.builder()
		            .withName((String) dictionary.get(".name"))
		            .withConfiguration(dictionary).withType(RESOURCE_QNAME)
		            .withResource(kafkaConnResource)
		            .withReference(trustKeyStoreResource)
		            .withActivateMethod("start")
		            .withDeactivateMethod("stop")
		            .build();
		    
	        return new ResourceDependencyHandler(ref);
		}
		
	    // Without store references the descriptor carries no dependencies and, unlike the other
	    // branches, registers no activate or deactivate method.
	    ResourceReferenceDescriptor ref =      
	            ResourceReferenceDescriptorBuilder.builder()
	            .withName((String) dictionary.get(".name"))
	            .withConfiguration(dictionary).withType(RESOURCE_QNAME)
	            .withResource(kafkaConnResource)
	            .build();
	    
        return new ResourceDependencyHandler(ref);
	}

	/**
	 * Delete, start and stop only log, and only when debug logging is on; they keep no state.
	 */
	@Override
	protected void customizeDelete(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_DELETE_SHAREDRESOURCE, 
					new String[] {KafkaConstants.KAFKACONNECTION_QNAME.toString()});
		}
	}

	@Override
	protected void customizeStart(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_START_SHAREDRESOURCE, 
					new String[] {KafkaConstants.KAFKACONNECTION_QNAME.toString()});
		}
	}

	@Override
	protected void customizeStop(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_STOP_SHAREDRESOURCE, 
					new String[] {KafkaConstants.KAFKACONNECTION_QNAME.toString()});
		}
	}

	/**
	 * Logs at debug level, then delegates to the inherited create with the same context and
	 * returns whatever handler it produces.
	 */
	@Override
	protected ResourceDependencyHandler customizeUpdate(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_UPDATE_SHAREDRESOURCE, 
					new String[] {KafkaConstants.KAFKACONNECTION_QNAME.toString()});
		}
		return create(context);
	}
	
   	/**
   	 * Same rule as the connection resource's getDecryptedPasswordValue: unprefixed or null values
   	 * pass through and prefixed ones are decrypted; here it serves the configured key password.
   	 */
   	public String getDecryptedPasswordValue(String encryptedPassword){
		String destination = null;
		try{
			if(encryptedPassword == null || !ObfuscationEngine.hasEncryptionPrefix(encryptedPassword)){
				return encryptedPassword;
			}
			
	        char[] decryptedText = ObfuscationEngine.decrypt(encryptedPassword );
			
	        destination = String.valueOf(decryptedText);
		} catch (AXSecurityException e) {
			throw new RuntimeException(Messages.ERROR_DECRYPTING_PASSWORD.format(), e);
		}
		
		return destination;
	}

	// Parses a configured numeric value; null when missing, empty or not a number
	private static Long toLong(Object value) {
		// Works on the string form, so numeric objects and text are both accepted: " 5000 " trims
		// to 5000L, an Integer 300 becomes 300L, and "5s" yields null instead of an exception.
		if (value == null || value.toString().trim().isEmpty()) {
			return null;
		}
		try {
			return Long.valueOf(value.toString().trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}
	   
	/**
	 * bootstrapServers is the only required setting; a null or empty value throws an Exception
	 * with a fixed message before anything is set on the resource. A present value is cast to
	 * String, so a non-string entry fails with a ClassCastException.
	 */
	private void setProperties(Map<String, ?> toSet, KafkaConnectionResource resource) throws Exception{
		String errorLog = null;	
		if (toSet.get("bootstrapServers") == null || toSet.get("bootstrapServers").toString().length() == 0 ){
			errorLog = "bootstrapServers can't be empty.";
		}
		else{
			resource.setBootstrapServers((String) toSet.get("bootstrapServers"));
		}
		// The if branch is empty, so execution continues only when no error message was recorded.
		if (errorLog == null || errorLog.equals("")) {		
		}	
		else {
			throw new Exception(errorLog);
		}
		
		// Backoff and metadata age values go through toLong, so a missing or unparsable value
		// leaves the setting null.
		resource.setReconnectBackoffMs(toLong(toSet.get("reconnectBackoffMs")));
		
		resource.setRetryBackoffMs(toLong(toSet.get("retryBackoffMs")));

		// requestTimeout is expected as an Integer in the map and is unboxed into the int field.
		resource.setRequestTimeout((Integer)toSet.get("requestTimeout"));
		
		resource.setMetadataMaxAge(toLong(toSet.get("metadataMaxAge")));
		
		// SSL is expected as a Boolean. ClientAuthentication is read only when SSL is true, and
		// client authentication is turned on and KeyPassword decrypted and stored only when both
		// are true; otherwise the flags stay false and the key password stays null. Store
		// locations and their passwords are not set here, because the connection resource reads
		// them from the bound store references.
		boolean isSSL = (Boolean)toSet.get("SSL");
		if(isSSL){
			resource.setisUseSSL((Boolean)toSet.get("SSL"));
			boolean isClientAuthentication = (Boolean)toSet.get("ClientAuthentication");
			if(isClientAuthentication){
				resource.setisUseClientAuthentication((Boolean)toSet.get("ClientAuthentication"));
				resource.setKeyPassowrd(getDecryptedPasswordValue((String)toSet.get("KeyPassword")));
			}
		}
	}
}
