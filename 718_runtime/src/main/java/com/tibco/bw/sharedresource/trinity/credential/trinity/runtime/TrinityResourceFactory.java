/*
 * Drives the shared resource lifecycle for TrinityResource. create reads the configuration map
 * into a new TrinityResource and wraps it in a ResourceDependencyHandler whose descriptor names
 * "start" and "stop" as its activate and deactivate methods; update simply repeats create. start,
 * stop and delete take the instance from the context and call its start or stop. Every exception
 * raised in these becomes a TrinityResourceLifeCycleFault, whose message carries the operation
 * name and the shared resource name.
 */
package com.tibco.bw.sharedresource.trinity.credential.trinity.runtime;

import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.ResourceReferenceDescriptor;
import com.tibco.bw.sharedresource.runtime.builder.ResourceReferenceDescriptorBuilder;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.bw.sharedresource.runtime.exception.ResourceException;
import com.tibco.neo.localized.LocalizedMessage;
import com.tibco.trinity.credential.trinity.TrinityCredentialPackage;

import java.util.Map;

public class TrinityResourceFactory implements SharedResourceFactory {
    /**
     * Written in {namespace}localName form and passed as the descriptor's type in buildHandler.
     */
    private String RESOURCE_QNAME = "{http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/cred/trinity}TrinityConfiguration";

    /**
     * {@inheritDoc}
     */
    @Override
    public String getName() {
        return "Managed Service Factory for Trinity Resource Manager";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ResourceDependencyHandler create(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {
        Map<String, ?> config = sharedResourceContext.getSharedResourceConfiguration();
        try {
            // A value of the wrong type in the map makes a cast in buildTrinityResource throw
            // ClassCastException, which the catch below wraps as a create fault.
            TrinityResource keyStoreResource = buildTrinityResource(config);
            ResourceDependencyHandler handler = buildHandler(config, keyStoreResource);
            return handler;
        } catch (Exception e) {
            LocalizedMessage message = new LocalizedMessage(TrinityResourceMessages.TRINITY_SR_LIFECYCLE_ERROR_FORMAT,
                    new String[] { "create", sharedResourceContext.getSharedResourceName() });
            throw new TrinityResourceLifeCycleFault(message, e);
        }
    }

    /**
     * The name is read from the ".name" key, and the other settings from the feature names of
     * TrinityCredentialPackage. A missing key yields null, and TrinityResource.start then leaves
     * that option out.
     */
    private TrinityResource buildTrinityResource(Map<String, ?> dictionary) {
        TrinityResource trinityResource = new TrinityResource();

        trinityResource.setName((String)dictionary.get(".name"));
        trinityResource.setCredentialServerHost((String)dictionary.get(TrinityCredentialPackage.eINSTANCE.getTrinityCredentialConfiguration_CredentialServerHost()
                .getName()));
        // The port must arrive as an Integer, not a string; null is accepted and passes through
        // unchanged.
        trinityResource.setCredentialServerPort((Integer)dictionary.get(TrinityCredentialPackage.eINSTANCE.getTrinityCredentialConfiguration_CredentialServerPort()
                .getName()));
        trinityResource.setCredentialServerURLs((String)dictionary.get(TrinityCredentialPackage.eINSTANCE.getTrinityCredentialConfiguration_CredentialServerURLs()
                .getName()));
        trinityResource.setKeyAlias((String)dictionary.get(TrinityCredentialPackage.eINSTANCE.getTrinityCredentialConfiguration_KeyAlias()
                .getName()));
        trinityResource.setKeyPassword((String)dictionary.get(TrinityCredentialPackage.eINSTANCE.getTrinityCredentialConfiguration_KeyPassword()
                .getName()));
        trinityResource.setCredentialServerThumbprint((String)dictionary.get(TrinityCredentialPackage.eINSTANCE.getTrinityCredentialConfiguration_CredentialServerThumbprint()
                .getName()));
        trinityResource.setEnableSSL((Boolean)dictionary.get(TrinityCredentialPackage.eINSTANCE.getTrinityCredentialConfiguration_EnableSSL()
                .getName()));
        trinityResource.setCommonName((String)dictionary.get(TrinityCredentialPackage.eINSTANCE.getTrinityCredentialConfiguration_CommonName()
                .getName()));

        return trinityResource;
    }

    /**
     * The handler is built from the same ".name" key used by buildTrinityResource. The
     * descriptor's activate and deactivate method names must match public methods of
     * TrinityResource.
     */
    private ResourceDependencyHandler buildHandler(Map<String, ?> config, TrinityResource resource) throws ResourceException {
        ResourceReferenceDescriptor ref = ResourceReferenceDescriptorBuilder.builder().withName((String)config.get(".name"))
                .withConfiguration(config).withType(RESOURCE_QNAME)
                .withBusinessInterface(TrinityResource.class.getName())
                .withActivateMethod("start").withDeactivateMethod("stop")
                .withResource(resource).build();
        return new ResourceDependencyHandler(ref);
    }

    @Override
    public void start(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {
        // The context's instance is expected to be the TrinityResource built by create; otherwise
        // the cast throws ClassCastException before the try block is entered.
        TrinityResource trinityResource = (TrinityResource)sharedResourceContext.getSharedResourceInstance();
        try {
            trinityResource.start(sharedResourceContext);
        } catch (Exception e) {
            LocalizedMessage message = new LocalizedMessage(TrinityResourceMessages.TRINITY_SR_LIFECYCLE_ERROR_FORMAT,
                    new String[] { "start", sharedResourceContext.getSharedResourceName() });
            throw new TrinityResourceLifeCycleFault(message, e);
        }
    }

    @Override
    public void stop(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {
        TrinityResource trinityResource = (TrinityResource)sharedResourceContext.getSharedResourceInstance();
        try {
            trinityResource.stop();
        } catch (Exception e) {
            LocalizedMessage message = new LocalizedMessage(TrinityResourceMessages.TRINITY_SR_LIFECYCLE_ERROR_FORMAT,
                    new String[] { "stop", sharedResourceContext.getSharedResourceName() });
            throw new TrinityResourceLifeCycleFault(message, e);
        }
    }

    @Override
    public ResourceDependencyHandler update(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {
        // A new TrinityResource is built from the current configuration; the existing instance is
        // not stopped here.
        return create(sharedResourceContext);
    }

    @Override
    public void delete(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {
        // Same effect as stop: the resource's services are ungot and unregistered, and only the
        // operation name in any fault message differs.
        TrinityResource trinityResource = (TrinityResource)sharedResourceContext.getSharedResourceInstance();
        try {
            trinityResource.stop();
        } catch (Exception e) {
            LocalizedMessage message = new LocalizedMessage(TrinityResourceMessages.TRINITY_SR_LIFECYCLE_ERROR_FORMAT,
                    new String[] { "delete", sharedResourceContext.getSharedResourceName() });
            throw new TrinityResourceLifeCycleFault(message, e);
        }
    }
}
