/*
 * Creates and drives XMLAuthenticationResource instances for the shared-resource runtime. create
 * reads the name and file location from the resource configuration, builds the resource and wraps
 * it in a ResourceDependencyHandler whose descriptor carries the configuration type and business
 * interface. start, stop and delete fetch the instance from the context and call its start or
 * stop. Any exception in these operations is rethrown as a lifecycle fault whose localized message
 * names the operation and the shared resource.
 */
package com.tibco.bw.sharedresource.trinity.authn.xml.runtime;

import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.ResourceReferenceDescriptor;
import com.tibco.bw.sharedresource.runtime.builder.ResourceReferenceDescriptorBuilder;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.bw.sharedresource.runtime.exception.ResourceException;
import com.tibco.bw.sharedresource.trinity.authn.xml.XMLAuthPackage;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.Map;

public class XMLAuthenticationResourceFactory implements SharedResourceFactory {

    /**
     * Qualified name in {namespace}localName form, given to the descriptor as its type.
     */
    private String RESOURCE_QNAME = "{http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/auth/xml}XMLConfiguration";

    public XMLAuthenticationResourceFactory() {
    }

    @Override
    public String getName() {
        return "Managed Service Factory for XML Resource Manager";
    }

    @Override
    public ResourceDependencyHandler create(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {
        Map<String, ?> config = sharedResourceContext.getSharedResourceConfiguration();
        XMLAuthenticationResource xmlAuthenticationResource;
        try {
            xmlAuthenticationResource = buildXMLAuthenticationResource(config);
            ResourceDependencyHandler handler = buildHandler(config, xmlAuthenticationResource);

            return handler;
        } catch (Exception e) {
            // The two format arguments are the operation name and the shared resource name.
            LocalizedMessage message = new LocalizedMessage(XMLAuthenticationResourceMessages.XML_AUTH_SR_LIFECYCLE_ERROR_FORMAT, new String[] { "create", sharedResourceContext.getSharedResourceName() });
            throw new XMLAuthenticationResourceLifeCycleFault(message, e);
        }

    }

    /**
     * Reads ".name" and the entry whose key is the model's fileLocation attribute name. A missing
     * entry leaves that field null, and a null location makes start set no file key.
     */
    private XMLAuthenticationResource buildXMLAuthenticationResource(Map<String, ?> dictionary) {
        XMLAuthenticationResource xmlAuthenticationResource = new XMLAuthenticationResource();
        xmlAuthenticationResource.setName((String) dictionary.get(".name"));
        xmlAuthenticationResource.setFileLocation((String) dictionary.get(XMLAuthPackage.eINSTANCE.getXMLConfiguration_FileLocation().getName()));
        return xmlAuthenticationResource;
    }

    private ResourceDependencyHandler buildHandler(Map<String, ?> dictionary, XMLAuthenticationResource xmlAuthnResource) throws ResourceException {

        // start, stop and delete cast getSharedResourceInstance to XMLAuthenticationResource, the
        // business interface named here.
        ResourceReferenceDescriptor ref = ResourceReferenceDescriptorBuilder.builder().withName((String) dictionary.get(".name")).withConfiguration(dictionary).withType(RESOURCE_QNAME)
                .withBusinessInterface(XMLAuthenticationResource.class.getName()).withResource(xmlAuthnResource).build();
        return new ResourceDependencyHandler(ref);
    }

    @Override
    public void start(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {
        XMLAuthenticationResource xmlAuthRes = (XMLAuthenticationResource) sharedResourceContext.getSharedResourceInstance();
        try {
            xmlAuthRes.start(sharedResourceContext);
        } catch (Exception e) {
            LocalizedMessage message = new LocalizedMessage(XMLAuthenticationResourceMessages.XML_AUTH_SR_LIFECYCLE_ERROR_FORMAT, new String[] { "start", sharedResourceContext.getSharedResourceName() });
            throw new XMLAuthenticationResourceLifeCycleFault(message, e);
        }

    }

    @Override
    public void stop(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {
        XMLAuthenticationResource xmlAuthRes = (XMLAuthenticationResource) sharedResourceContext.getSharedResourceInstance();
        try {
            xmlAuthRes.stop();
        } catch (Exception e) {
            LocalizedMessage message = new LocalizedMessage(XMLAuthenticationResourceMessages.XML_AUTH_SR_LIFECYCLE_ERROR_FORMAT, new String[] { "stop", sharedResourceContext.getSharedResourceName() });
            throw new XMLAuthenticationResourceLifeCycleFault(message, e);
        }

    }

    @Override
    public ResourceDependencyHandler update(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {
        // Builds a fresh resource and handler from the current configuration; it does not stop the
        // existing instance itself.
        return create(sharedResourceContext);
    }

    @Override
    public void delete(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {
        XMLAuthenticationResource xmlAuthRes = (XMLAuthenticationResource) sharedResourceContext.getSharedResourceInstance();
        try {
            // Runs the same stop as stop(), so a delete that follows a stop finds no registrations
            // left.
            xmlAuthRes.stop();
        } catch (Exception e) {
            LocalizedMessage message = new LocalizedMessage(XMLAuthenticationResourceMessages.XML_AUTH_SR_LIFECYCLE_ERROR_FORMAT, new String[] { "delete", sharedResourceContext.getSharedResourceName() });
            throw new XMLAuthenticationResourceLifeCycleFault(message, e);
        }
    }
}
