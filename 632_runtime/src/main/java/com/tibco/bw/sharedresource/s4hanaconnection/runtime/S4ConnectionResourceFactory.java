/*
 * Builds, starts and stops a connection shared resource from the configuration map that the
 * shared-resource runtime supplies in the context. create wraps a new S4ConnectionResource and the
 * configuration in a ResourceReferenceDescriptor and returns it inside a
 * ResourceDependencyHandler. When the identity references name an SSL client, the descriptor also
 * gets a mandatory, dynamically updated dependency on it. start and stop read the instance back
 * from the context. start first corrects the thread count and logs the tenant type. update calls
 * create again, and each lifecycle step wraps its failures in S4HanaCloudPluginSRException with a
 * localized message.
 */
package com.tibco.bw.sharedresource.s4hanaconnection.runtime;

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

public class S4ConnectionResourceFactory implements SharedResourceFactory {
    // Key for resourcename
    private static final String NAME_KEY = ".name";
    /**
     * Qualified type name compared against the first element of each identity-reference entry to
     * find the SSL client configuration.
     */
    private final String SSL_CLIENT_TYPE_KEY = "{http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/sslclient}SSLClientConfiguration";

    /**
     * This method returns ResourceDependencyHandler for the shared resource. If the resource reference
     * cannot be built, a S4HanaCloudPluginSRException is thrown.
     *
     * @param context
     *
     * @return ResourceDependencyHandler
     *
     * @throws SharedResourceLifeCycleFault
     */
    @Override
	public ResourceDependencyHandler create(SharedResourceContext context) throws SharedResourceLifeCycleFault {

            // Only ResourceException from building the descriptor is caught and wrapped; any other
            // runtime exception propagates unchanged.
            try {

                // Build the resource reference descriptor
                ResourceReferenceDescriptor reference = buildResourceReference(context);
                    // Build and return the resource dependency handler

                    ResourceDependencyHandler handler = new ResourceDependencyHandler(reference);

                    // The debug check keeps the argument array from being built when debug logging
                    // is off.
                    if (context.getSharedResourceLogger().isDebugEnabled()) {
                            context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_CREATE_SHAREDRESOURCE, new String[]{context.getSharedResourceName()});
                    }

                    return handler;
            } catch (ResourceException ex) {
                    // This message gets only the resource name as its argument, unlike the same
                    // key used in start, which also passes the cause's message.
                    LocalizedMessage message = new LocalizedMessage(RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED, new String[]{context.getSharedResourceName()});
                    throw new S4HanaCloudPluginSRException(message, ex);
            }
    }

    /**
     * This method returns ResourceReferenceDescriptor for the shared resource, including a reference
     * to the SSL client shared resource when one is configured.
     *
     * @param context
     *
     * @return ResourceReferenceDescriptor
     *
     * @throws ResourceException
     */
    private ResourceReferenceDescriptor buildResourceReference(SharedResourceContext context) throws ResourceException {

        // The same map feeds both the new resource and the descriptor's configuration; its ".name"
        // entry becomes the descriptor name and must be a String or the cast fails.
        Map<String, ?> properties = context.getSharedResourceConfiguration();
        // Each call builds a fresh resource instance, so update also yields a new one.
        S4ConnectionResource connectionResource = new S4ConnectionResource(properties);
            // Construct the ResourceReferenceDescriptorBuilder
        ResourceReferenceDescriptorBuilder builder = ResourceReferenceDescriptorBuilder.builder()
            .withName((String) properties.get(NAME_KEY))
            .withType(S4Constants.RESOURCENAME_QNAME.toString())
            .withResource(connectionResource)
            .withConfiguration(properties)
            .withBusinessInterface(S4ConnectionResource.class.getName());
        // Unchecked cast: each entry is read as a pair of type name at index 0 and resource name
        // at index 1.
        ArrayList<String[]> identityRef = (ArrayList<String[]>)properties.get(".identityReferences");
        
        String sslClient = null;
        
        if(identityRef != null) {
            // Look for the first SSL client reference; an empty name means none is set.
            for (String[] identities: identityRef) {
                // The loop stops at the first SSL entry even when its name is empty. For example,
                // entries [SSL, ""] then [SSL, "ssl2"] leave sslClient null, so later SSL entries
                // are never used.
                if (identities[0].equals(SSL_CLIENT_TYPE_KEY)) {
                    if(!identities[1].equals("")) {
                        sslClient = identities[1];
                    }
                    break;
                }
            }
        }
        
        if(sslClient != null) {
            // For sslClient "MySSL" the filter is "(.name=MySSL)". MANDATORY_SINGULAR requires
            // exactly one matching resource, and DYNAMIC lets the binding change through
            // bindSSLResource and unbindSSLResource without a rebuild.
            ResourceDependencyDescriptor sslClientReference = ResourceDependencyBuilder.builder()
                    .withName("sslClient")
                    .withInterface(ResourceReference.class)
                    .withTargetFilter("(.name=" + sslClient + ")")
                    .withBindMethod("bindSSLResource")
                    .withUnbindMethod("unbindSSLResource")
                    .withCardinality(ResourceDependencyDescriptor.Cardinality.MANDATORY_SINGULAR).withUpdatePolicy(ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC)
                    .build();
    
            // Without an SSL client the descriptor carries no references at all.
            builder.withReference(sslClientReference);
        }
        
        // Construct the ResourceReferenceDescriptor
        ResourceReferenceDescriptor reference = builder.build();

        return reference;
    }

    /**
     * This method stops the resource instance, if any, when the shared resource is deleted.
     *
     * @param context
     *
     * @throws SharedResourceLifeCycleFault
     */
    @Override
	public void delete(SharedResourceContext context) throws SharedResourceLifeCycleFault {
        // Deletion only logs and stops the instance; the descriptor itself is not touched here.
        if (context.getSharedResourceLogger().isDebugEnabled()) {
                context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_DELETE_SHAREDRESOURCE, new String[]{context.getSharedResourceName()});
        }      

        // The instance is null when none was registered; a non-S4ConnectionResource instance would
        // make this cast throw.
        S4ConnectionResource resource = (S4ConnectionResource) context.getSharedResourceInstance();
        if (resource != null) {
                resource.stop();
        }
    }

    @Override
    public String getName() {
            return S4Constants.SR_FACTORY_NAME;
    }

    @Override
	public void start(SharedResourceContext context) throws SharedResourceLifeCycleFault {
        
        S4ConnectionResource resource = (S4ConnectionResource) context.getSharedResourceInstance();

        if (context.getSharedResourceLogger().isDebugEnabled()) {
                context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_START_SHAREDRESOURCE, new String[]{context.getSharedResourceName()});
        }
        
        // With no instance, start logs and returns before any thread or tenant handling.
        if (resource == null) {
            return;
        }
        
        // Fall back to 8 threads when the configured number is below 1.
        Integer threadNum = resource.getThreadNum();
        // Any value below 1 is replaced. For example, 0 or -3 becomes 8 with a warning, while 4 is
        // kept and logged at debug level.
        if(threadNum < 1) {
        	resource.setThreadNum(8);
        	if(context.getSharedResourceLogger().isWarnEnabled()) {
                context.getSharedResourceLogger().warn(RuntimeMessageBundle.WARN_THREAD_ILLEGAL_PARAMETER);
            }
        } else {
        	if (context.getSharedResourceLogger().isDebugEnabled()) {
        		context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_THREAD_NUM, new String[]{threadNum.toString()});
        	}
        }
        
        // The tenant type is read only for info logging. Any value other than "Production",
        // including "Sandbox", gets the sandbox message.
        if(context.getSharedResourceLogger().isInfoEnabled()) {
            String tenantType = resource.getTenantType();
            if(tenantType.equals(S4Constants.TENANT_TYPE_PROD)) {
                String authenticationType = resource.getAuthType();
                context.getSharedResourceLogger().info(RuntimeMessageBundle.MESSAGE_CONFIGURE_TENANT_PRODUCTION, new String[]{context.getSharedResourceName(), authenticationType});
            } else {
                context.getSharedResourceLogger().info(RuntimeMessageBundle.MESSAGE_CONFIGURE_TENANT_SANDBOX, new String[]{context.getSharedResourceName()});
            }
        }
        
        if (resource != null) {
            try {
                // Every exception from starting the resource is wrapped, and its message is passed
                // as the second message argument next to the resource name.
                resource.start(context);
            } catch (Exception ex) {
                    String errorMessage = ex.getMessage();
                    LocalizedMessage message = new LocalizedMessage(RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED, new String[]{context.getSharedResourceName(), errorMessage});
                    throw new S4HanaCloudPluginSRException(message, ex);
            }
    	}
    }

    @Override
    public void stop(SharedResourceContext context) throws SharedResourceLifeCycleFault {
        // Stopping mirrors delete: a missing instance is ignored.
        S4ConnectionResource resource = (S4ConnectionResource) context.getSharedResourceInstance();
        if (context.getSharedResourceLogger().isDebugEnabled()) {
                context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_STOP_SHAREDRESOURCE, new String[]{context.getSharedResourceName()});
        }
        if (resource != null) {
                resource.stop();
        }
    }

    /**
     * This method rebuilds the resource dependency handler when the configuration of the shared resource changes.
     *
     * @param context
     *
     * @throws SharedResourceLifeCycleFault
     */
    @Override
    public ResourceDependencyHandler update(SharedResourceContext context) throws SharedResourceLifeCycleFault {
        if (context.getSharedResourceLogger().isDebugEnabled()) {
                context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_UPDATE_SHAREDRESOURCE, new String[]{context.getSharedResourceName()});
        }

        // Update logs and then rebuilds everything through create, so a new descriptor and a new
        // resource replace the old ones; the old instance is not stopped here.
        return create(context);
    }
}
