/*
 * Builds the runtime JDE connection resource from the shared-resource configuration map and hands
 * it to the framework inside a ResourceDependencyHandler. create copies the map into a
 * JDEConnectionResource, decrypts the password, points the single shared JDEConnection pool at the
 * new settings, and checks that a connection can be taken and returned before it builds the
 * descriptor. update just runs create again, while delete, start and stop only write debug
 * messages. When create fails, the caller gets a JDEPluginSRException whose localized message
 * names the resource.
 */
package com.tibco.bw.sharedresource.jde.runtime;

import com.tibco.bw.sharedresource.jde.model.helper.JDEConstants;
import com.tibco.bw.sharedresource.jde.runtime.exception.JDEPluginSRException;
import com.tibco.bw.sharedresource.jde.runtime.util.JDEConnection;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.ResourceReferenceDescriptor;
import com.tibco.bw.sharedresource.runtime.builder.ResourceReferenceDescriptorBuilder;
import com.tibco.bw.sharedresource.runtime.configuration.ConfigurationException;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.bw.sharedresource.runtime.exception.ResourceException;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The JDEConnectionResourceFactory is a factory class to create a resource
 * reference for JDE Connection Resource.
 */
public class JDEConnectionResourceFactory implements SharedResourceFactory {

    /**
     * Configuration key for the resource name; its value becomes the descriptor name and is the
     * name validate checks.
     */
    private static final String NAME_KEY = ".name";

    private static final String RESOURCE_NAME = "JDEConnection";
    /**
     * Handlers keyed by pid; validate scans them so that two configurations cannot share one name.
     */
    private final Map<String, ResourceDependencyHandler> resources = new HashMap<String, ResourceDependencyHandler>();

    public JDEConnectionResourceFactory() {

    }

    public String getName() {
        return "ManagedServiceFactory for JDE ResourceManager";
    }

    /**
     * Rebuilds the resource through create, so an update re-initializes the shared pool with the
     * new settings and repeats the connection check.
     */
    @Override
    public ResourceDependencyHandler update(SharedResourceContext clientServiceContext) throws SharedResourceLifeCycleFault {

        if (clientServiceContext.getSharedResourceLogger().isDebugEnabled()) {
            clientServiceContext.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_UPDATE_SHAREDRESOURCE, RESOURCE_NAME);
        }
        return create(clientServiceContext);
    }

    @Override
    public void delete(SharedResourceContext clientServiceContext) throws SharedResourceLifeCycleFault {
        if (clientServiceContext.getSharedResourceLogger().isDebugEnabled()) {
            clientServiceContext.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_DELETE_SHAREDRESOURCE, RESOURCE_NAME);
        }
    }

    /**
     * setProperties, including the live connection check, must succeed before the descriptor is
     * built, so a failing configuration never yields a descriptor.
     */
    private ResourceReferenceDescriptor buildResourceReference(SharedResourceContext clientServiceContext)
            throws ConfigurationException, ResourceException {
        @SuppressWarnings("unchecked")
        Map<String, ?> toSet = clientServiceContext.getSharedResourceConfiguration();

        JDEConnectionResource jdeConnectionResource = new JDEConnectionResource();

        setProperties(toSet, jdeConnectionResource, clientServiceContext);

        ResourceReferenceDescriptor descriptor = ResourceReferenceDescriptorBuilder.builder().withName((String) toSet.get(NAME_KEY))
                .withType(JDEConstants.JDECONNECTION_QNAME.toString()).withResource(jdeConnectionResource)
                .withConfiguration(toSet).withBusinessInterface(JDEConnectionResource.class.getName()).build();

        return descriptor;
    }

    private void setProperties(Map<String, ?> toSet, JDEConnectionResource jdeConnectionResource,
            SharedResourceContext clientServiceContext) throws ConfigurationException {

        // toString followed by parseInt accepts a port stored either as a number or as text; a
        // missing key throws NullPointerException and non-digits throw NumberFormatException, and
        // create wraps both as a lifecycle fault.
        String port = toSet.get("portNumber").toString();

        jdeConnectionResource.setPortNumber(Integer.parseInt(port));

        jdeConnectionResource.setEnvironment((String) toSet.get("environment"));

        // Unlike the port, these values are cast directly, so the map must already hold them as
        // Integer objects.
        jdeConnectionResource.setReconnectionNum((Integer) toSet.get("reconnectionNum"));

        jdeConnectionResource.setConfigFile((String) toSet.get("configFile"));

        jdeConnectionResource.setInitConnectionNum((Integer) toSet.get("initConnectionNum"));

        jdeConnectionResource.setReconnInterval((Integer) toSet.get("reconnInterval"));

        jdeConnectionResource.setIdelTime((Integer) toSet.get("idelTime"));

        jdeConnectionResource.setServerName((String) toSet.get("serverName"));

        String pass = (String) toSet.get("password");

        // If decryption throws, the resource fails with a configuration error naming the cause.
        try {
            pass = clientServiceContext.getDecryptedPasswordValue(pass);
        } catch (Exception e) {
            throw new ConfigurationException("The error for decrypting password:" + e.getMessage());
        }

        jdeConnectionResource.setPassword(pass);

        jdeConnectionResource.setUser((String) toSet.get("user"));

        jdeConnectionResource.setMaxConnectionNum((Integer) toSet.get("MaxConnectionNum"));

        // initiate a instance of JDEConnection, and input the params to it.
        JDEConnection jdeConnection = JDEConnection.getInstance();
        // JDEConnection is one shared instance, so init replaces the user, pool size, retry count
        // and retry interval used by every later login.
        jdeConnection.init(jdeConnectionResource, clientServiceContext.getSharedResourceLogger());
        // Runs twice, for i = 0 and i = 1. With an empty pool, the first pass makes getConnection
        // log in on a background thread, and free puts that access number in the available list.
        // The second pass then takes it back through the pool's liveness check. A login that still
        // fails after the configured retries is thrown here as a ConfigurationException.
        for (int i = 0; i <= 1; i++) {
            try {
                int connectionID = jdeConnection.getConnection();
                jdeConnection.free(connectionID);
            } catch (Exception e) {
                throw new ConfigurationException("The error for creating init connection:" + e.getMessage());
            }

        }
    }

    /**
     * Rejects a configuration that has no name, or whose name equals the descriptor name of a
     * handler already in resources; the message names the pid that holds the name.
     */
    private void validate(Map<String, ?> toSet) throws ConfigurationException {
        String nameKey = (String) toSet.get(NAME_KEY);

        if (nameKey == null) {
            throw new ConfigurationException(NAME_KEY + " missing");
        }

        Iterator<String> iterator = resources.keySet().iterator();
        while (iterator.hasNext()) {
            String pid = iterator.next();
            ResourceDependencyHandler resource = resources.get(pid);
            if (resource.getResourceReferenceDescriptor().getName().equals(nameKey)) {
                throw new ConfigurationException("A connector configuration with the name " + nameKey + " already exists with " + pid);
            }
        }

    }

    @Override
    public ResourceDependencyHandler create(SharedResourceContext clientServiceContext) throws SharedResourceLifeCycleFault {

        if (clientServiceContext.getSharedResourceLogger().isDebugEnabled()) {
            clientServiceContext.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_CREATE_SHAREDRESOURCE, RESOURCE_NAME);
        }
        // Any exception raised while building is wrapped with the resource name, including
        // ConfigurationException and runtime errors from parsing or casting, so the framework sees
        // a single fault type.
        try {
            ResourceReferenceDescriptor buildResourceReference = buildResourceReference(clientServiceContext);
            ResourceDependencyHandler handler = new ResourceDependencyHandler(buildResourceReference);
            return handler;
        } catch (Exception e) {

            LocalizedMessage errorMsg = new LocalizedMessage(RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED,
                    clientServiceContext.getSharedResourceName());

            throw new JDEPluginSRException(errorMsg, e);
        }
    }

    /**
     * start and stop leave the pool alone, so connections opened during create stay in the shared
     * JDEConnection.
     */
    @Override
    public void start(SharedResourceContext context) throws SharedResourceLifeCycleFault {
        if (context.getSharedResourceLogger().isDebugEnabled()) {
            context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_START_SHAREDRESOURCE, RESOURCE_NAME);
        }
    }

    @Override
    public void stop(SharedResourceContext context) throws SharedResourceLifeCycleFault {
        if (context.getSharedResourceLogger().isDebugEnabled()) {
            context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_STOP_SHAREDRESOURCE, RESOURCE_NAME);
        }
    }
}
