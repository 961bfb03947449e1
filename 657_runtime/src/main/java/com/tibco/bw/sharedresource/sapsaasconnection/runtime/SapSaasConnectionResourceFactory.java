/*
 * Builds, starts, stops and rebuilds the SAP SaaS connection shared resource for the
 * shared-resource runtime. create and update both read the configuration map into a new
 * SapSaasConnectionResource and wrap it in a descriptor. When the identity references name an SSL
 * client, the descriptor also declares a dependency on it. start repairs the thread count, logs
 * the tenant kind and then starts the instance the context holds. stop and delete both stop that
 * instance. Build and start failures are rethrown as SapSaasConnectionException with a localized
 * message carrying the resource name.
 */
package com.tibco.bw.sharedresource.sapsaasconnection.runtime;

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
import com.tibco.neo.localized.LocalizedMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * Implementation of SAPSAASConnectionResourceFactory. Creates instance
 * of SAPSAASConnectionResource. Starts and Stops SAPSAASConnectionResource.
 */
public class SapSaasConnectionResourceFactory
        implements SharedResourceFactory {

    /**
     * Type key matched against the first element of each identity-reference entry to pick out the
     * SSL client configuration.
     */
    private final String SSL_CLIENT_TYPE_KEY = "{http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/sslclient}SSLClientConfiguration";

    /**
     * Configuration key holding this resource's name; the SSL dependency filter matches the same
     * ".name" property on the target.
     */
    private static final String NAME_KEY = ".name";

    /**
     * Logs at debug only after the descriptor is built; a ResourceException from building is
     * converted into the localized factory exception.
     */
    public ResourceDependencyHandler create(SharedResourceContext context)
            throws SharedResourceLifeCycleFault {
        try {
            ResourceReferenceDescriptor reference = buildResourceReference(context);

            ResourceDependencyHandler handler = new ResourceDependencyHandler(reference);

            if (context.getSharedResourceLogger().isDebugEnabled()) {
                context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_CREATE_SHAREDRESOURCE, new String[] { context.getSharedResourceName() });
            }
            return handler;
        } catch (ResourceException ex) {
            LocalizedMessage message = new LocalizedMessage(RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED, new String[] { context.getSharedResourceName() });
            throw new SapSaasConnectionException(message, ex);
        }
    }

    /**
     * The descriptor carries the new resource instance, the raw configuration and the resource
     * class as business interface, plus at most one SSL client reference.
     */
    private ResourceReferenceDescriptor buildResourceReference(SharedResourceContext context) throws ResourceException {
        Map<String, ?> properties = context.getSharedResourceConfiguration();

        SapSaasConnectionResource connectionResource = new SapSaasConnectionResource(properties);
        ResourceReferenceDescriptorBuilder builder = ResourceReferenceDescriptorBuilder.builder()
                        .withName((String) properties.get(NAME_KEY))
                        .withType(SapSaasConnectionConstants.RESOURCENAME_QNAME.toString())
                        .withResource(connectionResource)
                        .withConfiguration(properties)
                        .withBusinessInterface(SapSaasConnectionResource.class.getName());

        // Each entry is a String pair of type key and referenced resource name.
        ArrayList<String[]> identityRef = (ArrayList<String[]>) properties.get(".identityReferences");

        String sslClient = null;
        // No identity references means no SSL dependency is declared.
        if (identityRef != null) {
            for (String[] identities : identityRef) {
                // Only the first matching entry counts, because the loop breaks even when its name
                // is empty; an empty name leaves sslClient null, so no dependency is added even if
                // a later entry matches.
                if (identities[0].equals(SSL_CLIENT_TYPE_KEY)) {
                    if (!identities[1].equals("")) sslClient = identities[1];
                    break;
                }
            }
        }
        // The filter "(.name=X)" selects the SSL client resource named X; the reference is
        // mandatory and singular, names bindSSLResource/unbindSSLResource as its callbacks, and
        // uses a dynamic update policy.
        if (sslClient != null) {
            ResourceDependencyDescriptor sslClientReference = ResourceDependencyBuilder.builder()
                    .withName("sslClient")
                    .withInterface(ResourceReference.class)
                    .withTargetFilter("(.name=" + sslClient + ")")
                    .withBindMethod("bindSSLResource")
                    .withUnbindMethod("unbindSSLResource")
                    .withCardinality(ResourceDependencyDescriptor.Cardinality.MANDATORY_SINGULAR)
                    .withUpdatePolicy(ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC)
                    .build();

            builder.withReference(sslClientReference);
        }

        ResourceReferenceDescriptor reference = builder.build();
        return reference;
    }

    /**
     * Deletion only stops the instance, if the context holds one.
     */
    public void delete(SharedResourceContext context) throws SharedResourceLifeCycleFault {
        if (context.getSharedResourceLogger().isDebugEnabled()) {
            context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_DELETE_SHAREDRESOURCE, new String[] { context.getSharedResourceName() });
        }
        SapSaasConnectionResource resource = (SapSaasConnectionResource) context.getSharedResourceInstance();
        if (resource != null) {
            resource.stop();
        }
    }

    /**
     * @return Name of the SAP SAAS Managed Service Factory
     */
    public String getName() {
        return "SAP Saas Connection Managed Service Factory";
    }

    /**
     * Must run after create has placed the instance in the context, since the instance is read
     * from there and configured before it is started.
     */
    public void start(SharedResourceContext context) throws SharedResourceLifeCycleFault {
        SapSaasConnectionResource resource = (SapSaasConnectionResource) context.getSharedResourceInstance();
        if (context.getSharedResourceLogger().isDebugEnabled()) {
            context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_START_SHAREDRESOURCE, new String[] { context.getSharedResourceName() });
        }
        // A thread count below 1 is replaced by 8 with a warning; for example 0 becomes 8, while 4
        // is kept and only logged at debug.
        Integer threadNum = resource.getThreadNum();
        if (threadNum < 1) {
            resource.setThreadNum(8);
            if (context.getSharedResourceLogger().isWarnEnabled()) {
                context.getSharedResourceLogger().warn(RuntimeMessageBundle.WARN_THREAD_ILLEGAL_PARAMETER);
            }
        } else {
            if (context.getSharedResourceLogger().isDebugEnabled()) {
                context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_THREAD_NUM, new String[] { threadNum.toString() });
            }
        }

        // The message is picked by tenant type, compared case-sensitively. "Production" gives the
        // production message with the auth type. "Test/Production" gets its own message only when
        // the product is "SAP Ariba". Anything else gets the sandbox message.
        if (context.getSharedResourceLogger().isInfoEnabled()) {
            String tenantType = resource.getTenantType();
            if (tenantType.equals("Production")) {
                String authenticationType = resource.getAuthType();
                context.getSharedResourceLogger().info(RuntimeMessageBundle.MESSAGE_CONFIGURE_TENANT_PRODUCTION, new String[] { context.getSharedResourceName(), authenticationType });
            } else if (resource.getProductType().equals("SAP Ariba") && tenantType.equals("Test/Production")) {
                String authenticationType = resource.getAuthType();
                context.getSharedResourceLogger().info(RuntimeMessageBundle.MESSAGE_CONFIGURE_TENANT_TEST_PRODUCTION, new String[] { context.getSharedResourceName(), authenticationType });
            } else {
                context.getSharedResourceLogger().info(RuntimeMessageBundle.MESSAGE_CONFIGURE_TENANT_SANDBOX, new String[] { context.getSharedResourceName() });
            }
        }
        if (resource != null) {
            try {
                // Any exception from starting is wrapped, and its own message is added to the
                // localized message arguments.
                resource.start(context);
            } catch (Exception ex) {
                String errorMessage = ex.getMessage();
                LocalizedMessage message = new LocalizedMessage(RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED, new String[] { context.getSharedResourceName(), errorMessage });
                throw new SapSaasConnectionException(message, ex);
            }
        }
    }

    /**
     * Stopping leaves the instance in the context; only its own stop is invoked.
     */
    public void stop(SharedResourceContext context) throws SharedResourceLifeCycleFault {
        SapSaasConnectionResource resource = (SapSaasConnectionResource) context.getSharedResourceInstance();
        if (context.getSharedResourceLogger().isDebugEnabled()) {
            context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_STOP_SHAREDRESOURCE, new String[] { context.getSharedResourceName() });
        }
        if (resource != null) {
            resource.stop();
        }
    }

    /**
     * @param context
     * @return ResourceDependencyHandler
     */
    public ResourceDependencyHandler update(SharedResourceContext context) throws SharedResourceLifeCycleFault {
        if (context.getSharedResourceLogger().isDebugEnabled()) {
            context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_UPDATE_SHAREDRESOURCE, new String[] { context.getSharedResourceName() });
        }
        // Update rebuilds everything through create, so a fresh resource instance is made from the
        // current configuration rather than altering the running one.
        return create(context);
    }
}
