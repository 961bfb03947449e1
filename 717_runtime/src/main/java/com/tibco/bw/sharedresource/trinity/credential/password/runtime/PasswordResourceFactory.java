/*
 * Creates and drives PasswordResource instances for the shared resource framework. create and
 * update read the configuration map into a new PasswordResource and wrap it in a handler whose
 * descriptor names start and stop as its activate and deactivate methods. start, stop and delete
 * fetch the live instance from the context and forward the call to it. Each of these methods turns
 * any failure into a PasswordResourceLifeCycleFault whose message carries the operation name and
 * the shared resource name.
 */
package com.tibco.bw.sharedresource.trinity.credential.password.runtime;

import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.ResourceReferenceDescriptor;
import com.tibco.bw.sharedresource.runtime.builder.ResourceReferenceDescriptorBuilder;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.bw.sharedresource.runtime.exception.ResourceException;
import com.tibco.neo.localized.LocalizedMessage;
import com.tibco.trinity.credential.password.PasswordCredentialPackage;

import java.util.Map;

public class PasswordResourceFactory implements SharedResourceFactory {

    /**
     * Given to the descriptor as the resource type, in the form {namespace}localName.
     */
    private String RESOURCE_QNAME = "{http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/cred/password}PasswordConfiguration";

    @Override
    public String getName() {
        return "Managed Service Factory for Password Resource Manager";
    }

    @Override
    public ResourceDependencyHandler create(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {
        final Map<String, ?> config = sharedResourceContext.getSharedResourceConfiguration();

        try {

            PasswordResource passwordStoreResource = buildPasswordResource(config);

            ResourceDependencyHandler handler = buildHandler(config, passwordStoreResource);

            return handler;
        } catch (final Exception e) {
            final LocalizedMessage message =
                new LocalizedMessage(PasswordResourceMessages.PASSWORD_SR_LIFECYCLE_ERROR_FORMAT, new String[] { "create", sharedResourceContext.getSharedResourceName() });
            throw new PasswordResourceLifeCycleFault(message, e);
        }
    }

    /**
     * Keys come from the ".name" entry and from EMF feature names; a missing key yields null,
     * which PasswordResource then leaves out of its options.
     */
    private PasswordResource buildPasswordResource(Map<String, ?> dictionary) {
        PasswordResource passwordResource = new PasswordResource();
        passwordResource.setName((String) dictionary.get(".name"));
        passwordResource.setProtectionParameter((String) dictionary.get(PasswordCredentialPackage.eINSTANCE.getPasswordCredentialConfiguration_ProtectionParameter().getName()));
        passwordResource.setTokenMap((String) dictionary.get(PasswordCredentialPackage.eINSTANCE.getPasswordCredentialConfiguration_TokenMap().getName()));

        return passwordResource;
    }

    private ResourceDependencyHandler buildHandler(Map<String, ?> config, final PasswordResource resource) throws ResourceException {

        // The descriptor ties the "start" and "stop" method names to the given PasswordResource
        // instance and to its class as the business interface.
        final ResourceReferenceDescriptor ref =
            ResourceReferenceDescriptorBuilder.builder().withName((String) config.get(".name")).withConfiguration(config).withType(RESOURCE_QNAME)
                .withBusinessInterface(PasswordResource.class.getName()).withActivateMethod("start").withDeactivateMethod("stop").withResource(resource).build();

        return new ResourceDependencyHandler(ref);

    }

    @Override
    public void start(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {
        // The cast sits outside the try block, so an instance of another type throws a
        // ClassCastException that is not wrapped.
        PasswordResource passwordStoreResource = (PasswordResource) sharedResourceContext.getSharedResourceInstance();
        try {
            passwordStoreResource.start(sharedResourceContext);
        } catch (Exception e) {
            final LocalizedMessage message =
                new LocalizedMessage(PasswordResourceMessages.PASSWORD_SR_LIFECYCLE_ERROR_FORMAT, new String[] {
                    "start",
                    sharedResourceContext.getSharedResourceName() });
            throw new PasswordResourceLifeCycleFault(message, e);
        }

    }

    @Override
    public void stop(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {
        PasswordResource passwordStoreResource = (PasswordResource) sharedResourceContext.getSharedResourceInstance();
        try {

            passwordStoreResource.stop();
        } catch (Exception e) {
            final LocalizedMessage message =
                new LocalizedMessage(PasswordResourceMessages.PASSWORD_SR_LIFECYCLE_ERROR_FORMAT, new String[] {
                    "stop",
                    sharedResourceContext.getSharedResourceName() });
            throw new PasswordResourceLifeCycleFault(message, e);
        }

    }

    @Override
    public ResourceDependencyHandler update(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {
        // Builds a fresh handler from the current configuration exactly as create does; nothing
        // here stops the previous instance.
        return create(sharedResourceContext);
    }

    @Override
    public void delete(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {
        // Performs the same teardown as stop, but labels any failure with "delete".
        PasswordResource passwordStoreResource = (PasswordResource) sharedResourceContext.getSharedResourceInstance();
        try {
            passwordStoreResource.stop();
        } catch (Exception e) {
            final LocalizedMessage message =
                new LocalizedMessage(PasswordResourceMessages.PASSWORD_SR_LIFECYCLE_ERROR_FORMAT, new String[] {
                    "delete",
                    sharedResourceContext.getSharedResourceName() });
            throw new PasswordResourceLifeCycleFault(message, e);
        }

    }

}
