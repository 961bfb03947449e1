// Stand-in for the security runtime's connector look-up: it makes the connection (or, with
// "com.tibco.trinity.FactoryOnly" set, the connection factory) of the provider that the look-up name
// names, from the configuration given; "osgi:(filter)" values name another resource's registered
// service, found in the framework's registry that the security runtime's bundle (Activator) was started in.
package com.tibco.trinity.runtime.core.connector;

import com.tibco.trinity.runtime.core.connector.j2ee.ConnectorConnectionFactory;

import java.util.HashMap;
import java.util.Map;

import org.osgi.framework.BundleContext;
import org.osgi.framework.InvalidSyntaxException;
import org.osgi.framework.ServiceReference;

public class ConnectorUtils {

    static BundleContext context;

    /** The connection, or with "com.tibco.trinity.FactoryOnly" set its factory, of the named connector. */
    public static Object lookup(String lookupName, Map<String, ?> configuration) {
        String className = lookupName.startsWith("osgi:") ? lookupName.substring(5) : lookupName;
        ConnectorManagedConnectionFactory provider;
        try {
            provider = (ConnectorManagedConnectionFactory) Class.forName(className).getConstructor(boolean.class).newInstance(false);
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalStateException("No security provider " + lookupName, e);
        }
        Map<String, Object> cfg = new HashMap<String, Object>(configuration);
        if ("true".equals(cfg.remove("com.tibco.trinity.FactoryOnly"))) {
            return (ConnectorConnectionFactory) () -> connect(provider, cfg);
        }
        try {
            return connect(provider, cfg);
        } catch (javax.resource.ResourceException e) {
            throw new IllegalStateException(e.getMessage(), e.getCause() == null ? e : e.getCause());
        }
    }

    private static Object connect(ConnectorManagedConnectionFactory provider, Map<String, Object> cfg) throws javax.resource.ResourceException {
        try {
            return provider.createConnection(cfg);
        } catch (javax.resource.ResourceException e) {
            throw e;
        } catch (Exception e) {
            javax.resource.ResourceException fault = new javax.resource.ResourceException(e.getMessage());
            fault.initCause(e);
            throw fault;
        }
    }

    /** The service that an "osgi:(filter)" or "osgi:CLASS" name stands for; null if none is registered. */
    public static Object resolve(String osgiName) {
        if (osgiName == null) {
            return null;
        }
        if (context == null) {
            throw new IllegalStateException("The security runtime's bundle is not started: " + osgiName);
        }
        String name = osgiName.startsWith("osgi:") ? osgiName.substring(5) : osgiName;
        try {
            ServiceReference<?>[] references = name.startsWith("(") ? context.getAllServiceReferences(null, name)
                    : context.getAllServiceReferences(name, null);
            return references == null ? null : context.getService(references[0]);
        } catch (InvalidSyntaxException e) {
            throw new IllegalArgumentException(osgiName, e);
        }
    }

    /** The connection of the connection factory that the configuration's key names, or null when the key is unset. */
    public static Object connection(Map<String, ?> cfg, String key) throws javax.resource.ResourceException {
        Object factory = resolve((String) cfg.get(key));
        if (factory == null && cfg.get(key) != null) {
            throw new javax.resource.ResourceException("No resource registered as " + cfg.get(key));
        }
        return factory == null ? null : ((ConnectorConnectionFactory) factory).getConnection();
    }
}
