/*
 * Builds runtime key-part shared resources from a configuration property map. create reads the
 * context's configuration, copies its "Name", "Key", "Type", "Length" and "Is_Required" entries
 * into a new KeyPartResource, and wraps that object in a reference descriptor named by the ".name"
 * entry and typed with the key-part QName. The descriptor is handed to a new
 * ResourceDependencyHandler. Any exception on that path is rethrown as a SmartMapperSRException
 * that names the shared resource. update rebuilds through create, while delete, start and stop
 * only write a debug message.
 */
package com.tibco.bw.sharedresource.smartmapper.runtime;

import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.ResourceReferenceDescriptor;
import com.tibco.bw.sharedresource.runtime.builder.ResourceReferenceDescriptorBuilder;
import com.tibco.bw.sharedresource.runtime.configuration.ConfigurationException;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.bw.sharedresource.runtime.exception.ResourceException;
import com.tibco.bw.sharedresource.smartmapper.model.helper.SmartmapperConstants;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class KeyPartResourceFactory implements SharedResourceFactory {

    private final Logger logger = LoggerFactory.getLogger(getClass());
    /**
     * Property key that holds the resource name; it names the built descriptor, and validate
     * requires it.
     */
    private static final String NAME_KEY = ".name";

    /**
     * Handlers keyed by string; validate compares each handler's descriptor name with the
     * candidate name.
     */
    private final Map<String, ResourceDependencyHandler> resources =
            new HashMap<String, ResourceDependencyHandler>();
    @Override
    public String getName() {
        return "ManagedServiceFactory for Smartmapper ResourceManager";
    }

    /**
     * Fills a fresh KeyPartResource from the map, then builds a descriptor that carries both the
     * resource object and the whole property map, with KeyPartResource as its business interface.
     */
    private ResourceReferenceDescriptor buildResourceReference(
             final Map<String, ?> properties) throws ResourceException {
         final KeyPartResource configuration = new KeyPartResource();
         setProperties(properties, configuration);
         final ResourceReferenceDescriptor referenceDescriptor = ResourceReferenceDescriptorBuilder.builder()
                .withName((String) properties.get(NAME_KEY))
                .withType(SmartmapperConstants.KEYPART_QNAME.toString()).withResource(configuration)
                .withConfiguration(properties).withBusinessInterface(KeyPartResource.class.getName())
                .build();
         
       return referenceDescriptor;
    }

    /**
     * Each value is cast to the type its setter expects, so a value of another type throws
     * ClassCastException, which create wraps; an absent key passes null to the setter.
     */
    private void setProperties(final Map<String, ?> toSet, final KeyPartResource configuration) {
        configuration.setName((String) toSet.get("Name"));
        configuration.setKey((Boolean) toSet.get("Key"));
        configuration.setType((String) toSet.get("Type"));
        configuration.setLength((Integer) toSet.get("Length"));
        configuration.setIs_Required((Boolean) toSet.get("Is_Required"));
    }

    /**
     * Rejects a map without ".name", and any name already used by a stored handler's descriptor;
     * for example, ".name"="K1" when the handler under key "a" is named "K1" throws "A connector
     * configuration with the name K1 already exists with a".
     */
    private void validate(final Map<String, ?> props) throws ConfigurationException {
        final String nameToCheck = (String) props.get(NAME_KEY);

        if (nameToCheck == null) {
            throw new ConfigurationException(NAME_KEY + " missing");
        }

        for (final String key : resources.keySet()) {
            final ResourceDependencyHandler resource = resources.get(key);

            if (resource.getResourceReferenceDescriptor().getName().equals(nameToCheck)) {
                throw new ConfigurationException(
                        "A connector configuration with the name " + nameToCheck + " already exists with " + key);
            }
        }
    }

    /**
     * The debug message is formatted only when debug logging is enabled, which avoids building the
     * argument array otherwise.
     */
    public ResourceDependencyHandler create(final SharedResourceContext context)
            throws SharedResourceLifeCycleFault {
        ResourceDependencyHandler resourceHandler;
        if (context.getSharedResourceLogger().isDebugEnabled()) {
            context.getSharedResourceLogger().debug(RuntimeMessageBundle.CODINGERR_FORMAT1,
                    new String[] { "Creating shared resource" });
        }
        try {
            
            final ResourceReferenceDescriptor referenceDescriptor = buildResourceReference(context
                    .getSharedResourceConfiguration());
            resourceHandler = new ResourceDependencyHandler(referenceDescriptor);
            
        } catch (Exception e) {         
            final LocalizedMessage localizedMessage = new LocalizedMessage(
                    RuntimeMessageBundle.BW6_EXCP_SR_FAILED,
                    new String[] { ("create"), context.getSharedResourceName() });
            throw new SmartMapperSRException(localizedMessage, e);
        }
        return resourceHandler;
    }

    public void delete(SharedResourceContext context) throws SharedResourceLifeCycleFault {
        if (context.getSharedResourceLogger().isDebugEnabled()) {
            context.getSharedResourceLogger().debug(RuntimeMessageBundle.CODINGERR_FORMAT1, new String[] {"Deleting shared resource"});
        }

        return;
    }

    public void start(SharedResourceContext context) throws SharedResourceLifeCycleFault {
        if (context.getSharedResourceLogger().isDebugEnabled()) {
            context.getSharedResourceLogger().debug(RuntimeMessageBundle.CODINGERR_FORMAT1, new String[] {"Starting shared resource"});
        }

        return;
    }

    public void stop(SharedResourceContext context) throws SharedResourceLifeCycleFault {
        if (context.getSharedResourceLogger().isDebugEnabled()) {
            context.getSharedResourceLogger().debug(RuntimeMessageBundle.CODINGERR_FORMAT1, new String[] {"Stopping shared resource"});
        }

        return;
    }

    public ResourceDependencyHandler update(SharedResourceContext context) throws SharedResourceLifeCycleFault {
        if (context.getSharedResourceLogger().isDebugEnabled()) {
            context.getSharedResourceLogger().debug(RuntimeMessageBundle.CODINGERR_FORMAT1, new String[] {"Updating shared resource"});
        }

        // Returns a new handler built from the current configuration instead of changing a
        // previously returned one.
        return create(context);
    }
}
