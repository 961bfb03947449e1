package com.tibco.bw.sharedresource.trinity.authn.kerberos.runtime;

import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.ResourceReferenceDescriptor;
import com.tibco.bw.sharedresource.runtime.builder.ResourceReferenceDescriptorBuilder;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.bw.sharedresource.runtime.exception.ResourceException;
import com.tibco.neo.localized.LocalizedMessage;
import com.tibco.trinity.authn.kerberos.KerberosPackage;

import java.util.Map;

/**
 * Runtime factory for the Kerberos shared resource. Every lifecycle call wraps any exception in a
 * KerberosAuthenticationResourceLifeCycleFault that names the operation ("create", "start", "stop"
 * or "delete") and the shared resource.
 */
public class KerberosAuthenticationResourceFactory implements SharedResourceFactory {

	/**
	 * The type in {namespace}localName form. buildHandler passes it as the descriptor type, so it
	 * has to match the KerberosConfiguration model element.
	 */
	private String RESOURCE_QNAME = "{http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/auth/kerberos}KerberosConfiguration"; //$NON-NLS-1$

	
	/**
	 * Returns the name of the Managed Service Factory.
	 * 
	 * @return A non-null string.
	 */
	public String getName() {
		return "Managed Service Factory for Kerberos Resource Manager"; //$NON-NLS-1$
	}

	/**
	 * Creates a new instance of a SharedResource, and declares the other components making up the shared resource
	 * 
	 * @param sharedResourceContext
	 * @throws SharedResourceLifeCycleFault
	 */
public com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler create(SharedResourceContext sharedResourceContext)
            throws SharedResourceLifeCycleFault {
        // Pick up configuration settings passed in (all settings)
        Map<String, ?> config = sharedResourceContext.getSharedResourceConfiguration();
        // Build the actual service instance.
        try {
            // The resource is built before the handler because the handler's descriptor carries
            // this instance. A config value of the wrong type throws ClassCastException here, and
            // the catch below reports it.
            KerberosAuthenticationResource kerberosAuthenticationResource = buildKerberosAuthenticationResource(config);
            // pass in the instance for later use
            ResourceDependencyHandler handler = buildHandler(config, kerberosAuthenticationResource);
            // The descriptor names "start" and "stop" as the activate and deactivate methods. If
            // those methods are renamed on KerberosAuthenticationResource, the strings in
            // buildHandler must change too.
            return handler;
        }
        catch(Exception e) {        	
            // report the error up the call stack
        	// Construct a localized message
        	LocalizedMessage message = new LocalizedMessage(
        			      KerberosAuthenticationResourceMessages.KERBEROS_AUTH_SR_LIFECYCLE_ERROR_FORMAT,
        			      new String[] {"create", sharedResourceContext.getSharedResourceName()});
            // The operation argument is always "create", even when update reaches this code. The
            // original exception is kept as the cause.
            throw new KerberosAuthenticationResourceLifeCycleFault(message, e);
         }
    }

	/**
	 * Builds the state and dependencies for a service instance. This is where dependencies are declared
	 * 
	 * @param dictionary
	 * @param kerberosAuthnResource
	 * @throws ResourceException
	 */
	private ResourceDependencyHandler buildHandler(Map<String, ?> dictionary, KerberosAuthenticationResource kerberosAuthnResource) throws ResourceException {
		// Build the Resource Reference to the shared resource
		ResourceReferenceDescriptor ref = ResourceReferenceDescriptorBuilder.builder()
				.withName((String) dictionary.get(".name")) //$NON-NLS-1$
				.withConfiguration(dictionary)
				.withType(RESOURCE_QNAME)
				.withBusinessInterface(KerberosAuthenticationResource.class.getName())
				.withActivateMethod("start") //$NON-NLS-1$
				.withDeactivateMethod("stop") //$NON-NLS-1$
				.withResource(kerberosAuthnResource)
				.build();
		
		
		
		// Wrap the Resource Reference in a new Resource Dependency Handler
		return new ResourceDependencyHandler(ref);
	}
	
	/**
	 * Builds the SharedResource instance with its configuration. Implementations must fill in the model specific
	 * configuration fields.
	 * 
	 * @param dictionary
	 */
	private KerberosAuthenticationResource buildKerberosAuthenticationResource(Map<String, ?> dictionary) {
		// Keys are the feature names from KerberosPackage. A missing key hands null to its setter.
		// Each value must already be the cast type, so a numeric setting stored as a String fails
		// the cast.
		KerberosAuthenticationResource kerberosAuthenticationResource = new KerberosAuthenticationResource();
		kerberosAuthenticationResource.setName((String) dictionary.get(".name")); 
		kerberosAuthenticationResource.setRealm((String) dictionary.get(KerberosPackage.eINSTANCE.getKerberosConfiguration_Realm().getName())); 
		kerberosAuthenticationResource.setKdc((String) dictionary.get(KerberosPackage.eINSTANCE.getKerberosConfiguration_KDC().getName())); 
		kerberosAuthenticationResource.setUseKeyTab((Boolean) dictionary.get(KerberosPackage.eINSTANCE.getKerberosConfiguration_UseKeyTab().getName()));
		kerberosAuthenticationResource.setKeyTab((String) dictionary.get(KerberosPackage.eINSTANCE.getKerberosConfiguration_KeyTab().getName())); 
		kerberosAuthenticationResource.setLoginModuleClass((String) dictionary.get(KerberosPackage.eINSTANCE.getKerberosConfiguration_LoginModuleClass().getName())); 
		kerberosAuthenticationResource.setStoreKey((Boolean) dictionary.get(KerberosPackage.eINSTANCE.getKerberosConfiguration_StoreKey().getName()));
		kerberosAuthenticationResource.setUseTicketCache((Boolean) dictionary.get(KerberosPackage.eINSTANCE.getKerberosConfiguration_UseTicketCache().getName()));
		kerberosAuthenticationResource.setTicketCache((String) dictionary.get(KerberosPackage.eINSTANCE.getKerberosConfiguration_TicketCache().getName())); 
		kerberosAuthenticationResource.setRefreshKrb5Config((Boolean) dictionary.get(KerberosPackage.eINSTANCE.getKerberosConfiguration_RefreshKrb5Config().getName())); 
		kerberosAuthenticationResource.setRenewTGT((Boolean) dictionary.get(KerberosPackage.eINSTANCE.getKerberosConfiguration_RenewTGT().getName()));
		kerberosAuthenticationResource.setPrincipal((Boolean) dictionary.get(KerberosPackage.eINSTANCE.getKerberosConfiguration_Principal().getName()));
		kerberosAuthenticationResource.setTgsEncryptionTypes((String) dictionary.get(KerberosPackage.eINSTANCE.getKerberosConfiguration_TgsEncryptionTypes().getName())); 
		kerberosAuthenticationResource.setTktEncryptionTypes((String) dictionary.get(KerberosPackage.eINSTANCE.getKerberosConfiguration_TktEncryptionTypes().getName())); 
		kerberosAuthenticationResource.setPermittedEncryptionTypes((String) dictionary.get(KerberosPackage.eINSTANCE.getKerberosConfiguration_PermittedEncryptiontypes().getName())); 
		// Clockskew, RenewLifeTime and TicketLifeTime must arrive as Integer. A Long or a String
		// throws ClassCastException.
		kerberosAuthenticationResource.setClockskew((Integer) dictionary.get(KerberosPackage.eINSTANCE.getKerberosConfiguration_Clockskew().getName())); 
		kerberosAuthenticationResource.setDnsLookupKdc((Boolean) dictionary.get(KerberosPackage.eINSTANCE.getKerberosConfiguration_DnsLookupKdc().getName())); 
		kerberosAuthenticationResource.setDnsLookupRealm((Boolean) dictionary.get(KerberosPackage.eINSTANCE.getKerberosConfiguration_DnsLookupRealm().getName())); 
		kerberosAuthenticationResource.setRenewLifeTime((Integer) dictionary.get(KerberosPackage.eINSTANCE.getKerberosConfiguration_RenewLifeTime().getName())); 
		kerberosAuthenticationResource.setNoAddresses((Boolean) dictionary.get(KerberosPackage.eINSTANCE.getKerberosConfiguration_NoAddresses().getName()));
		kerberosAuthenticationResource.setForwardable((Boolean) dictionary.get(KerberosPackage.eINSTANCE.getKerberosConfiguration_Forwardable().getName()));
		kerberosAuthenticationResource.setProxiable((Boolean) dictionary.get(KerberosPackage.eINSTANCE.getKerberosConfiguration_Proxiable().getName())); 
		// All three krb5 config location settings are copied no matter which option is chosen.
		kerberosAuthenticationResource.setKrb5ConfFileLocationOption((String) dictionary.get(KerberosPackage.eINSTANCE.getKerberosConfiguration_Krb5ConfFileLocationOption().getName())); 
		kerberosAuthenticationResource.setKrb5ConfFileLocation((String)	dictionary.get(KerberosPackage.eINSTANCE.getKerberosConfiguration_Krb5ConfFileLocation().getName())); 
		kerberosAuthenticationResource.setAutoGeneratedKrb5ConfFileLocation((String) dictionary.get(KerberosPackage.eINSTANCE.getKerberosConfiguration_AutoGeneratedKrb5ConfFileLocation().getName())); 
		kerberosAuthenticationResource.setTicketLifeTime((Integer) dictionary.get(KerberosPackage.eINSTANCE.getKerberosConfiguration_TicketLifeTime().getName())); 
		kerberosAuthenticationResource.setDefaultDomain((String) dictionary.get(KerberosPackage.eINSTANCE.getKerberosConfiguration_DefaultDomain().getName())); 
		return kerberosAuthenticationResource;
	}

	/**
	 * Begins service instance processing.
	 * 
	 * @param sharedResourceContext
	 * @throws SharedResourceLifeCycleFault
	 */
	public void start(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {
		// extract the resource instance from the context
		KerberosAuthenticationResource kerberosAuthRes = 
			(KerberosAuthenticationResource) sharedResourceContext.getSharedResourceInstance();
        try {
            // The instance comes from the context, not from this factory. If it is null, the call
            // throws inside this try and is reported as a start fault.
            kerberosAuthRes.start(sharedResourceContext);
        }
        catch(Exception e) {
            // report the error up the call stack
        	// Construct a localized message
        	LocalizedMessage message = new LocalizedMessage(
        			      KerberosAuthenticationResourceMessages.KERBEROS_AUTH_SR_LIFECYCLE_ERROR_FORMAT, new String[] {"start", sharedResourceContext.getSharedResourceName()});
  // The two arguments fill KERBEROS_AUTH_SR_LIFECYCLE_ERROR_FORMAT in order: operation, then
  // shared resource name.
  throw new KerberosAuthenticationResourceLifeCycleFault(message, e);
        }	
	}

	/**
	 * Suspends the service from receiving further requests.
	 * 
	 * @param sharedResourceContext
	 * @throws SharedResourceLifeCycleFault
	 */
	public void stop(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {
		// extract the resource instance from the context
		KerberosAuthenticationResource kerberosAuthRes = 
			(KerberosAuthenticationResource) sharedResourceContext.getSharedResourceInstance();
        try {
            // A null instance from the context fails here and is reported as a stop fault.
            kerberosAuthRes.stop();
        }
        catch(Exception e) {
            // report the error up the call stack
        	// Construct a localized message
        	LocalizedMessage message = new LocalizedMessage(
        			      KerberosAuthenticationResourceMessages.KERBEROS_AUTH_SR_LIFECYCLE_ERROR_FORMAT, new String[] {"stop", sharedResourceContext.getSharedResourceName()});
  throw new KerberosAuthenticationResourceLifeCycleFault(message, e);
        }	
	}

	/**
	 * Edits configuration data for a service instance.
	 * 
	 * @param sharedResourceContext
	 * @throws SharedResourceLifeCycleFault
	 */
	public com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler update(SharedResourceContext sharedResourceContext)
            throws SharedResourceLifeCycleFault {
        // just update by creating a new instance.
        return create(sharedResourceContext);
	}

	/**
	 * Stops the resource instance when it is deleted.
	 * 
	 * @param sharedResourceContext
	 * @throws SharedResourceLifeCycleFault
	 */
	public void delete(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {
		// extract the resource instance from the context
		KerberosAuthenticationResource kerberosAuthRes = 
			(KerberosAuthenticationResource) sharedResourceContext.getSharedResourceInstance();
        try {
            // Delete does nothing beyond stopping the instance. It reports its own operation name,
            // so logs can tell it apart from a plain stop.
            kerberosAuthRes.stop();
        }
        catch(Exception e) {
            // report the error up the call stack
        	// Construct a localized message
        	LocalizedMessage message = new LocalizedMessage(
        			      KerberosAuthenticationResourceMessages.KERBEROS_AUTH_SR_LIFECYCLE_ERROR_FORMAT, new String[] {"delete", sharedResourceContext.getSharedResourceName()});
  throw new KerberosAuthenticationResourceLifeCycleFault(message, e);
        }	
	}
}
