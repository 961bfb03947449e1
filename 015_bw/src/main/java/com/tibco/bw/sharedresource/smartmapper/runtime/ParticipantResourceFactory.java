/*
 * Builds runtime participant shared resources that depend on a parent relationship resource.
 * create takes the context's configuration map, copies "name", "Cardinality_is_many" and "Entity"
 * into a new ParticipantResource, and declares a mandatory dependency on the RelationshipResource
 * whose ".name" equals this configuration's ".parent.name". The resulting descriptor, which holds
 * the resource, the map and that dependency, goes into a new ResourceDependencyHandler. The
 * relationship is injected afterwards through the bind method named by
 * ParticipantResource.SET_RELATIONSHIPRESOURCE. Any build failure is rethrown as
 * SmartMapperSRException, update rebuilds through create, and the other lifecycle calls only log
 * at debug level.
 */
package com.tibco.bw.sharedresource.smartmapper.runtime;

import com.tibco.bw.sharedresource.runtime.ResourceDependencyDescriptor;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.ResourceReferenceDescriptor;
import com.tibco.bw.sharedresource.runtime.builder.ResourceDependencyBuilder;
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

public class ParticipantResourceFactory implements SharedResourceFactory {

    private final Logger logger = LoggerFactory.getLogger(getClass());
    private static final String NAME_KEY = ".name";
    /**
     * Property key that holds the name of the parent relationship; its value becomes the
     * dependency's target filter.
     */
    private static final String PARENT_NAME_KEY = ".parent.name";

    /**
     * Handlers keyed by string; validate compares each handler's descriptor name with a candidate
     * name.
     */
    private final Map<String, ResourceDependencyHandler> resources =
            new HashMap<String, ResourceDependencyHandler>();
    @Override
    public String getName() {
        return "ManagedServiceFactory for Smartmapper ResourceManager";
    }

    /**
     * The resource object is filled before the dependency is declared, so the descriptor carries
     * both the configured participant and its relationship requirement.
     */
    private ResourceReferenceDescriptor buildResourceReference(
             final Map<String, ?> properties) throws ResourceException {
         final ParticipantResource configuration = new ParticipantResource();
         setProperties(properties, configuration);
         
        // The filter is built by string concatenation: ".parent.name"="R1" gives "(.name=R1)", and
        // a missing parent name gives "(.name=null)". The dependency must match exactly one
        // RelationshipResource and is rebound dynamically through the participant's set and unset
        // methods.
        final ResourceDependencyDescriptor space = ResourceDependencyBuilder.builder().withName("relationship")
                   .withInterface(RelationshipResource.class)
                   .withTargetFilter("(" + NAME_KEY + "=" + properties.get(PARENT_NAME_KEY) + ")")
                   .withBindMethod(ParticipantResource.SET_RELATIONSHIPRESOURCE).withUnbindMethod(ParticipantResource.UNSET_RELATIONSHIPRESOURCE)
                   .withCardinality(ResourceDependencyDescriptor.Cardinality.MANDATORY_SINGULAR)
                   .withUpdatePolicy(ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC)
                   .build();
        
         // The type is the relationship QName, not a participant-specific one, and the business
         // interface is ParticipantResource.
         final ResourceReferenceDescriptor referenceDescriptor = ResourceReferenceDescriptorBuilder.builder()
                .withName((String) properties.get(NAME_KEY))
                .withType(SmartmapperConstants.RELATIONSHIP_QNAME.toString()).withResource(configuration)
                .withConfiguration(properties).withBusinessInterface(ParticipantResource.class.getName())
                .withReference(space)
                .build();
         
       return referenceDescriptor;
    }

    /**
     * The name is read from lowercase "name", while the other two keys are capitalised; wrong
     * value types throw ClassCastException, and absent keys pass null.
     */
    private void setProperties(final Map<String, ?> toSet, final ParticipantResource configuration) {
        configuration.setName((String) toSet.get("name"));
        configuration.setCardinality_is_many((Boolean) toSet.get("Cardinality_is_many"));
        configuration.setEntity((String) toSet.get("Entity"));
    }

    /**
     * Rejects a map without ".name", and any name already carried by a stored handler's
     * descriptor; the message names the clashing key.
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
     * The debug message is produced only when debug logging is enabled.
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

        // Builds a new handler from the current configuration, including a fresh dependency filter
        // from the current parent name.
        return create(context);
    }
}
