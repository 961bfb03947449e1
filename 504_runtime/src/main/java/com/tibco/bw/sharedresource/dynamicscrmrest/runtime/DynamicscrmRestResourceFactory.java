/*
 * Serves as the lifecycle factory for this shared resource. create builds one resource from the
 * context's configuration and wraps it in a reference descriptor and a dependency handler. update
 * simply runs create again, while start, stop and delete only write a debug line. The descriptor
 * carries the configured ".name", the resource type's name, the resource object, the full
 * configuration and the resource's class name as business interface. Every lifecycle method reads
 * ".name" for its log arguments, so that entry must exist.
 */
package com.tibco.bw.sharedresource.dynamicscrmrest.runtime;

import com.tibco.bw.sharedresource.dynamicscrmrest.model.helper.DynamicsCRMRestConstant;
import com.tibco.bw.sharedresource.dynamicscrmrest.runtime.exception.DynamicsCRMRestException;
import com.tibco.bw.sharedresource.dynamicscrmrest.runtime.message.DynamicsCRMRestSharedresourceRuntimeBundleMessage;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.ResourceReferenceDescriptor;
import com.tibco.bw.sharedresource.runtime.builder.ResourceReferenceDescriptorBuilder;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.bw.sharedresource.runtime.exception.ResourceException;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.Map;

public class DynamicscrmRestResourceFactory implements SharedResourceFactory {

    /**
     * Any exception from the resource constructor, such as a missing or wrongly typed property,
     * passes straight through to create.
     */
    private ResourceReferenceDescriptor buildResourceReference(SharedResourceContext context) throws ResourceException {
        Map<String, ?> properties = context.getSharedResourceConfiguration();
        DynamicscrmRestResource resource = new DynamicscrmRestResource(properties,context);

        ResourceReferenceDescriptor reference = ResourceReferenceDescriptorBuilder.builder()
                .withName((String) properties.get(".name"))
                .withType(DynamicsCRMRestConstant.DYNAMICSCRM_REST_QNAME.toString())
                .withResource(resource)
                .withConfiguration(properties)
                .withBusinessInterface(DynamicscrmRestResource.class.getName())
                .build();
        return reference;
    }


    public ResourceDependencyHandler create(SharedResourceContext context) throws SharedResourceLifeCycleFault {
        // Never returned as null: the try either assigns it or the catch throws.
        ResourceDependencyHandler handler = null;

        // Any exception while building the resource is logged with its message, and create then
        // throws it as a lifecycle fault.
        try {
            context.getSharedResourceLogger().debug(DynamicsCRMRestSharedresourceRuntimeBundleMessage.MESSAGE_DYNAMICSCRM_REST_SHAREDCONNECTION_CREATE, new String[] { "Dynamics CRM Rest Shared Connecton" , context.getSharedResourceConfiguration().get(".name").toString()  });
            ResourceReferenceDescriptor reference = buildResourceReference(context);
            handler = new ResourceDependencyHandler(reference);
        } catch (Exception e) {
            context.getSharedResourceLogger().error(DynamicsCRMRestSharedresourceRuntimeBundleMessage.ERROR_DYNAMICSCRM_REST_SHAREDCONNECTION_CREATE_SHAREDRESOURCE_FAILED, new String[] { "Dynamics CRM Rest Shared Connecton" , context.getSharedResourceConfiguration().get(".name").toString() , e.getMessage()  });
            // The original exception is kept as the cause, so the lifecycle sees the failure
            // instead of a null handler.
            throw new DynamicsCRMRestException(new LocalizedMessage(DynamicsCRMRestSharedresourceRuntimeBundleMessage.ERROR_DYNAMICSCRM_REST_SHAREDCONNECTION_CREATE_SHAREDRESOURCE_FAILED, "Dynamics CRM Rest Shared Connecton", context.getSharedResourceConfiguration().get(".name").toString(), e.getMessage()), e);
        }

        return handler;
    }

    /**
     * Only logs; the resource and any services it has cached are not released here.
     */
    public void delete(SharedResourceContext context) throws SharedResourceLifeCycleFault {
        context.getSharedResourceLogger().debug(DynamicsCRMRestSharedresourceRuntimeBundleMessage.MESSAGE_DYNAMICSCRM_REST_SHAREDCONNECTION_DELETED, new String[] { "Dynamics CRM Rest Shared Connecton" , context.getSharedResourceConfiguration().get(".name").toString() });

    }

    public String getName() {
        return "ManagedServiceFactory for Dynamics CRM Rest ResourceManager";
    }

    public void start(SharedResourceContext context) throws SharedResourceLifeCycleFault {
        context.getSharedResourceLogger().debug(DynamicsCRMRestSharedresourceRuntimeBundleMessage.MESSAGE_DYNAMICSCRM_REST_SHAREDCONNECTION_STARTED, new String[] { "Dynamics CRM Rest Shared Connecton" , context.getSharedResourceConfiguration().get(".name").toString() });

    }

    public void stop(SharedResourceContext context) throws SharedResourceLifeCycleFault {
        context.getSharedResourceLogger().debug(DynamicsCRMRestSharedresourceRuntimeBundleMessage.MESSAGE_DYNAMICSCRM_REST_SHAREDCONNECTION_STOPED, new String[] { "Dynamics CRM Rest Shared Connecton" , context.getSharedResourceConfiguration().get(".name").toString() });

    }

    /**
     * Builds a brand-new resource and handler from the current configuration, so services cached
     * by the earlier resource are not carried over.
     */
    public ResourceDependencyHandler update(SharedResourceContext context) throws SharedResourceLifeCycleFault {
        context.getSharedResourceLogger().debug(DynamicsCRMRestSharedresourceRuntimeBundleMessage.MESSAGE_DYNAMICSCRM_REST_SHAREDCONNECTION_UPDATE, new String[] { "Dynamics CRM Rest Shared Connecton" , context.getSharedResourceConfiguration().get(".name").toString() });


        return create(context);
    }

}
