/*
 * Turns a shared-resource configuration map into a SubjectResource and a dependency handler, then
 * drives that resource through its lifecycle. create copies each identity and trust setting
 * present in the map onto a new SubjectResource. It then builds a handler whose descriptor
 * references zero, one or two key-store resources, depending on which store names are configured.
 * update simply repeats create, while start, stop and delete fetch the instance the context
 * already holds and call its start or stop. Every failure is rethrown as a
 * SubjectResourceLifeCycleFault naming the operation and the resource.
 */
package com.tibco.bw.sharedresource.trinity.identity.subject.runtime;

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
import com.tibco.bw.sharedresource.trinity.identity.subject.SubjectPackage;
import com.tibco.bw.sharedresource.trinity.identity.trust.TrustPackage;
import com.tibco.neo.localized.LocalizedMessage;
import com.tibco.trinity.runtime.base.provider.identity.SSLClientAuth;
import com.tibco.trinity.runtime.core.wss.enums.CanonAlgorEnum;
import com.tibco.trinity.runtime.core.wss.enums.KeyEncryptAlgorEnum;
import com.tibco.trinity.runtime.core.wss.enums.KeyTypeEnum;
import com.tibco.trinity.runtime.core.wss.enums.SignAlgorEnum;
import com.tibco.trinity.runtime.core.wss.enums.SymmEncryptAlgorEnum;

import java.util.Map;

public class SubjectResourceFactory implements SharedResourceFactory
{
	/**
	 * Qualified type name in {namespace}localName form; all four descriptor variants built in
	 * buildHandler use it as their type.
	 */
	private String RESOURCE_QNAME = "{http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/identity/subject}SubjectConfiguration";
	
	public String getName() {
		return "Managed Service Factory for User Identity Resource Manager";
	}

	public ResourceDependencyHandler create(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault
	{
		// The same map feeds both the resource settings and the key-store references, so a
		// configuration change only takes effect through a fresh create or update.
		Map<String, ?> config = sharedResourceContext.getSharedResourceConfiguration();
		
		try
		{
			// Both build steps sit inside the try, so the ClassCastException,
			// IllegalArgumentException or NumberFormatException they may throw on malformed values
			// all surface as a lifecycle fault.
			SubjectResource subjectResource = buildSubjectResource(config);
			ResourceDependencyHandler handler = buildHandler(config, subjectResource);
			return handler;
		}
		catch(Exception e)
		{
			// The message arguments are the operation name and the resource name, for example
			// "create" and "MySubject".
			LocalizedMessage message = new LocalizedMessage(SubjectResourceMessages.SUBJECT_SR_LIFECYCLE_ERROR_FORMAT, new String[] { "create", 
					sharedResourceContext.getSharedResourceName() });
			throw new SubjectResourceLifeCycleFault(message, e);
		}
	}
	
	/**
	 * Retrieve values of SubjectResource based on dictionary values
	 * @param dictionary
	 * @return SubjectResource
	 */
	private SubjectResource buildSubjectResource(Map<String, ?> dictionary) {
		
		// Each setting is copied only when its key is present and non-null, so absent keys leave
		// whatever default SubjectResource itself starts with.
		SubjectResource subjectResource = new SubjectResource();
        // ".name" is read without a null check and may set a null name; buildHandler reads the
        // same key for every descriptor it builds.
        subjectResource.setName((String)dictionary.get(".name"));
		
        // Only the username and password keys are lowercased before lookup; every other key uses
        // the model attribute name exactly as getName returns it, so the map must be keyed to
        // match.
        if(dictionary.get(SubjectPackage.eINSTANCE.getSubjectConfiguration_Username().getName().toLowerCase())!=null)
        {
        	subjectResource.setUserName((String)dictionary.get(SubjectPackage.eINSTANCE.getSubjectConfiguration_Username().getName().toLowerCase()));
        }
        if(dictionary.get(SubjectPackage.eINSTANCE.getSubjectConfiguration_Userpassword().getName().toLowerCase())!=null)
        {
        	subjectResource.setUserPassword((String)dictionary.get(SubjectPackage.eINSTANCE.getSubjectConfiguration_Userpassword().getName().toLowerCase()));
        }
        // Boolean and Integer settings are cast directly, so the map must already hold those boxed
        // types rather than strings; a string here throws ClassCastException.
        if(dictionary.get(SubjectPackage.eINSTANCE.getSubjectConfiguration_EnableCredentialStoreAccess().getName())!=null)
        {
        	subjectResource.setEnableCredentialStoreAccess((Boolean)dictionary.get(SubjectPackage.eINSTANCE.getSubjectConfiguration_EnableCredentialStoreAccess().getName()));
        }
        if(dictionary.get(SubjectPackage.eINSTANCE.getSubjectConfiguration_KeyAlias().getName())!=null)
        {
        	subjectResource.setKeyAlias((String)dictionary.get(SubjectPackage.eINSTANCE.getSubjectConfiguration_KeyAlias().getName()));
        }
        if(dictionary.get(SubjectPackage.eINSTANCE.getSubjectConfiguration_KeyPassword().getName())!=null)
        {
        	subjectResource.setKeyPassword((String)dictionary.get(SubjectPackage.eINSTANCE.getSubjectConfiguration_KeyPassword().getName()));
        }
        if(dictionary.get(SubjectPackage.eINSTANCE.getSubjectConfiguration_SslClientAuth().getName())!=null)
        {
        	// Enum settings go through valueOf, which needs an exact, case-sensitive constant name
        	// and throws IllegalArgumentException for anything else.
        	subjectResource.setSslClientAuth(SSLClientAuth.valueOf((String)dictionary.get(SubjectPackage.eINSTANCE.getSubjectConfiguration_SslClientAuth().getName())));
        }
        if(dictionary.get(SubjectPackage.eINSTANCE.getSubjectConfiguration_WssSignatureAlgorithm().getName())!=null)
        {
        	subjectResource.setWssSignatureAlgorithm(SignAlgorEnum.valueOf((String)dictionary.get(SubjectPackage.eINSTANCE.getSubjectConfiguration_WssSignatureAlgorithm().getName())));
        }
        if(dictionary.get(SubjectPackage.eINSTANCE.getSubjectConfiguration_WssTimeToLive().getName())!=null)
        {
        	subjectResource.setWssTimeToLive((Integer)dictionary.get(SubjectPackage.eINSTANCE.getSubjectConfiguration_WssTimeToLive().getName()));
        }
        if(dictionary.get(SubjectPackage.eINSTANCE.getSubjectConfiguration_XmlC14NAlgorithm().getName())!=null)
        {
        	subjectResource.setWssCanonAlgorithm(CanonAlgorEnum.valueOf((String)dictionary.get(SubjectPackage.eINSTANCE.getSubjectConfiguration_XmlC14NAlgorithm().getName())));
        }
        if(dictionary.get(SubjectPackage.eINSTANCE.getSubjectConfiguration_WssEnableProtectToken().getName())!=null)
        {
        	subjectResource.setWssEnableProtectToken((Boolean)dictionary.get(SubjectPackage.eINSTANCE.getSubjectConfiguration_WssEnableProtectToken().getName()));
        }
        // Trust settings use attribute names from TrustPackage but are read from the same flat map
        // as the subject settings.
        if(dictionary.get(TrustPackage.eINSTANCE.getTrustConfiguration_EnableTrustStoreAccess().getName())!=null)
        {
        	subjectResource.setEnableTrustStoreAccess((Boolean)dictionary.get(TrustPackage.eINSTANCE.getTrustConfiguration_EnableTrustStoreAccess().getName()));
        }
        if(dictionary.get(TrustPackage.eINSTANCE.getTrustConfiguration_SslHostname().getName())!=null)
        {
        	subjectResource.setSslHostname((String)dictionary.get(TrustPackage.eINSTANCE.getTrustConfiguration_SslHostname().getName()));
        }
        if(dictionary.get(TrustPackage.eINSTANCE.getTrustConfiguration_SslVerifyHost().getName())!=null)
        {
        	subjectResource.setSslVerifyHost((Boolean)dictionary.get(TrustPackage.eINSTANCE.getTrustConfiguration_SslVerifyHost().getName()));
        }
        if(dictionary.get(TrustPackage.eINSTANCE.getTrustConfiguration_SslExplicitlyTrustAllCAs().getName())!=null)
        {
        	subjectResource.setSslExplicitlyTrustAllCAs((Boolean)dictionary.get(TrustPackage.eINSTANCE.getTrustConfiguration_SslExplicitlyTrustAllCAs().getName()));
        }
        if(dictionary.get(TrustPackage.eINSTANCE.getTrustConfiguration_WssStrictTimeStamp().getName())!=null)
        {
        	subjectResource.setWssStrictTimeStamp((Boolean)dictionary.get(TrustPackage.eINSTANCE.getTrustConfiguration_WssStrictTimeStamp().getName()));
        }
        if(dictionary.get(TrustPackage.eINSTANCE.getTrustConfiguration_WssBspCompliant().getName())!=null)
        {
            subjectResource.setWssBspCompliant((Boolean)dictionary.get(TrustPackage.eINSTANCE.getTrustConfiguration_WssBspCompliant().getName()));
        }
        if(dictionary.get(TrustPackage.eINSTANCE.getTrustConfiguration_WssEncryptionAlgorithm().getName())!=null)
        {
        	subjectResource.setWssEncryptionAlgorithm(SymmEncryptAlgorEnum.valueOf((String)dictionary.get(TrustPackage.eINSTANCE.getTrustConfiguration_WssEncryptionAlgorithm().getName())));
        }
        if(dictionary.get(TrustPackage.eINSTANCE.getTrustConfiguration_WssKeyEncryptionAlgorithm().getName())!=null)
        {
        	subjectResource.setWssKeyEncryptionAlgorithm(KeyEncryptAlgorEnum.valueOf((String)dictionary.get(TrustPackage.eINSTANCE.getTrustConfiguration_WssKeyEncryptionAlgorithm().getName())));
        }
        if(dictionary.get(TrustPackage.eINSTANCE.getTrustConfiguration_WssKeyTypeSpecification().getName())!=null)
        {
        	subjectResource.setWssKeyType(KeyTypeEnum.valueOf((String)dictionary.get(TrustPackage.eINSTANCE.getTrustConfiguration_WssKeyTypeSpecification().getName())));
        }
        if(dictionary.get(TrustPackage.eINSTANCE.getTrustConfiguration_WssEnableSignatureConfirmation().getName())!=null)
        {
        	subjectResource.setWssEnableSignatureConfirmation((Boolean)dictionary.get(TrustPackage.eINSTANCE.getTrustConfiguration_WssEnableSignatureConfirmation().getName()));
        }
        if(dictionary.get(TrustPackage.eINSTANCE.getTrustConfiguration_KerberosServicePrincipalName().getName())!=null)
        {
        	subjectResource.setKerberosServicePrincipalName((String)dictionary.get(TrustPackage.eINSTANCE.getTrustConfiguration_KerberosServicePrincipalName().getName()));
        }
        if(dictionary.get(TrustPackage.eINSTANCE.getTrustConfiguration_WssTimeStampTTL().getName())!=null)
        {
        	// Unlike WssTimeToLive, this TTL arrives as a String and is parsed, so "300" becomes
        	// 300, while "" or "5m" throws NumberFormatException.
        	subjectResource.setWssTimeStampTimeToLive(Integer.valueOf((String)dictionary.get(TrustPackage.eINSTANCE.getTrustConfiguration_WssTimeStampTTL().getName())));
        }
        if(dictionary.get(TrustPackage.eINSTANCE.getTrustConfiguration_WssSoapActor().getName())!=null)
        {
        	subjectResource.setWssSoapActor((String)dictionary.get(TrustPackage.eINSTANCE.getTrustConfiguration_WssSoapActor().getName()));
        }
        if(dictionary.get(TrustPackage.eINSTANCE.getTrustConfiguration_WssTimeStampFutureTTL().getName())!=null)
        {
        	subjectResource.setWssTimeStampFutureTimeToLive(Integer.valueOf((String)dictionary.get(TrustPackage.eINSTANCE.getTrustConfiguration_WssTimeStampFutureTTL().getName())));
        }

        return subjectResource;
	}
	
	/**
	 *  This method gives you a ResourceDependencyHandler which depicts the resource dependencies
	 * @param dictionary
	 * @param sslClientResource
	 * @return handler referencing the configured trust and identity key stores, if any
	 */
	private ResourceDependencyHandler buildHandler(Map<String, ?> dictionary, SubjectResource sslClientResource) throws ResourceException
	{	
		// The ".resourceref.*.value" entries name other shared resources; only the value entries
		// decide whether a dependency is built, and the ".type" entries are read but not consulted
		// afterwards.
		String trustStoreProviderType = (String)dictionary.get(".resourceref.trustStoreServiceProvider.type");
		String trustKeyStore = (String)dictionary.get(".resourceref.trustStoreServiceProvider.value");
		String identityStoreProviderType = (String)dictionary.get(".resourceref.identityStoreServiceProvider.type");
		String identityKeyStore = (String)dictionary.get(".resourceref.identityStoreServiceProvider.value");
		
		ResourceDependencyDescriptor trustKeyStoreResource = null;
		ResourceDependencyDescriptor identityKeyStoreResource = null;
		
		// A null or empty store name means no trust-store dependency, leaving
		// trustKeyStoreResource null for the branch selection below.
		if(trustKeyStore !=null && !trustKeyStore.isEmpty())
		{
			// The target filter matches on the referenced resource's name; for trustKeyStore
			// "MyTrust" it becomes "(.name=MyTrust)". Bind and unbind are passed as strings, so
			// renaming the matching methods is not caught at compile time.
			trustKeyStoreResource = ResourceDependencyBuilder.builder()
					  .withName((String)dictionary.get(".name"))
					  .withBindMethod("bindTrustKeyStoreResource")
					  .withUnbindMethod("unbindTrustKeyStoreResource")
					  .withTargetFilter("(.name="+trustKeyStore+")")
					  .withInterface(ResourceReference.class)
					  .withCardinality(ResourceDependencyDescriptor.Cardinality.MANDATORY_SINGULAR)
					  .withUpdatePolicy(ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC)
					  .build();
		}
		
		// Built the same way as the trust-store dependency, but from the identity entry and with
		// its own bind and unbind names.
		if(identityKeyStore !=null && !identityKeyStore.isEmpty())
		{
			identityKeyStoreResource = ResourceDependencyBuilder.builder()
					.withName((String)dictionary.get(".name"))
					  .withBindMethod("bindIdentityKeyStoreResource")
					  .withUnbindMethod("unbindIdentityKeyStoreResource")
					  .withTargetFilter("(.name="+identityKeyStore+")")
					  .withInterface(ResourceReference.class)
					  .withCardinality(ResourceDependencyDescriptor.Cardinality.MANDATORY_SINGULAR)
					  .withUpdatePolicy(ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC)
					  .build();
		}
		
		// Create the ResourceReferenceDescriptor instance using the ResourceReferenceBuilder
		if(null != trustKeyStoreResource && null != identityKeyStoreResource) {
			// Both stores are configured, so both dependencies go in one array, trust first and
			// identity second.
			ResourceDependencyDescriptor [] references = new ResourceDependencyDescriptor[]{trustKeyStoreResource,identityKeyStoreResource};
			
			ResourceReferenceDescriptor ref = ResourceReferenceDescriptorBuilder.builder()
					.withName((String)dictionary.get(".name"))
					.withConfiguration(dictionary)
					.withType(RESOURCE_QNAME)
					.withResource(sslClientResource)
					.withReferences(references)
					.withActivateMethod("start")
					.withDeactivateMethod("stop")
					.build();

			// Create the ResourceDependencyHandler instance with the ref
			return new ResourceDependencyHandler(ref);		}
		
		else if(null == trustKeyStoreResource && null != identityKeyStoreResource) {
			
			// Only the identity store is configured, so it is passed as the single reference.
			ResourceReferenceDescriptor ref = ResourceReferenceDescriptorBuilder.builder()
					.withName((String)dictionary.get(".name"))
					.withConfiguration(dictionary)
					.withType(RESOURCE_QNAME)
					.withResource(sslClientResource)
					.withReference(identityKeyStoreResource)
					.withActivateMethod("start")
					.withDeactivateMethod("stop")
					.build();

			// Create the ResourceDependencyHandler instance with the ref
			return new ResourceDependencyHandler(ref);	
		}
		
		else if(null != trustKeyStoreResource && null == identityKeyStoreResource) {
			// Only the trust store is configured; this mirrors the identity-only branch with the
			// trust dependency.
			ResourceReferenceDescriptor ref = ResourceReferenceDescriptorBuilder.builder()
					.withName((String)dictionary.get(".name"))
					.withConfiguration(dictionary)
					.withType(RESOURCE_QNAME)
					.withResource(sslClientResource)
					.withReference(trustKeyStoreResource)
					.withActivateMethod("start")
					.withDeactivateMethod("stop")
					.build();

			// Create the ResourceDependencyHandler instance with the ref
			return new ResourceDependencyHandler(ref);
		}
		
		// Create the ResourceReferenceDescriptor instance using the ResourceReferenceBuilder
		ResourceReferenceDescriptor ref = ResourceReferenceDescriptorBuilder.builder()
			.withName((String)dictionary.get(".name"))
			.withConfiguration(dictionary)
			.withType(RESOURCE_QNAME)
			.withResource(sslClientResource)
			.build();

		// Create the ResourceDependencyHandler instance with the ref with null Reference
		return new ResourceDependencyHandler(ref);
	}

	/**
	 * Casts the context's instance to SubjectResource, so it relies on create or update having
	 * supplied a SubjectResource handler for this context.
	 */
	@Override
	public void start(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault 
	{
		SubjectResource subjectResource = (SubjectResource) sharedResourceContext.getSharedResourceInstance();
		
		try
        {
            // The whole context is handed on so the resource can reach its own configuration and
            // references when starting.
            subjectResource.start(sharedResourceContext);
        }
        catch(Exception e)
        {
            LocalizedMessage message = new LocalizedMessage(SubjectResourceMessages.SUBJECT_SR_LIFECYCLE_ERROR_FORMAT, new String[] { "start", 
                    sharedResourceContext.getSharedResourceName() });
            throw new SubjectResourceLifeCycleFault(message, e);
        }
	}

	/**
	 * Stops the instance the context holds without rebuilding anything, and wraps any failure the
	 * same way as start.
	 */
	@Override
	public void stop(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault 
	{
		SubjectResource subjectResource = (SubjectResource)sharedResourceContext.getSharedResourceInstance();
	
		try
		{
			subjectResource.stop();
		}
		catch(Exception e)
		{
			LocalizedMessage message = new LocalizedMessage(SubjectResourceMessages.SUBJECT_SR_LIFECYCLE_ERROR_FORMAT, new String[] {"stop",
					sharedResourceContext.getSharedResourceName()});
			throw new SubjectResourceLifeCycleFault(message, e);
		}
	}

	/**
	 * Recreates the resource and its handler from the context's current configuration rather than
	 * changing the running instance in place.
	 */
	@Override
	public ResourceDependencyHandler update(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault 
	{
		return create(sharedResourceContext);
	}

	/**
	 * Deleting performs the same stop call as stop and differs only in the operation name recorded
	 * in the fault message.
	 */
	@Override
	public void delete(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault 
	{
		SubjectResource subjectResource = (SubjectResource)sharedResourceContext.getSharedResourceInstance();
    	
		try
		{
			subjectResource.stop();
		}
		catch(Exception e)
		{
			LocalizedMessage message = new LocalizedMessage(SubjectResourceMessages.SUBJECT_SR_LIFECYCLE_ERROR_FORMAT,
														new String[]{"delete", sharedResourceContext.getSharedResourceName()});
			throw new SubjectResourceLifeCycleFault(message, e);
		}
	}

}
