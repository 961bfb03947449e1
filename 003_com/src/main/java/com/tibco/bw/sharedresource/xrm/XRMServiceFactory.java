/*
 * Hands out service wrappers for a connection from one process-wide factory. Discovery and
 * organization services are created once per connection hash key and cached in a shared map. Bulk
 * services are built fresh on every call, and their kind is chosen by a configured mode or by the
 * connection's server type.
 */
package com.tibco.bw.sharedresource.xrm;

import java.util.HashMap;
import java.util.Map;

public class XRMServiceFactory {
    private static final String KEY_DISCOVERY_PREFIX = "DISCOVERY_";
    private static final String KEY_ORGANIZATION_PREFIX = "ORGANIZATION_";

    private static XRMServiceFactory _instance;

    /**
     * Lazily creates the single factory, and the class-level lock keeps concurrent first calls
     * from building two.
     */
    public static synchronized XRMServiceFactory getInstance() {
        if (_instance == null) {
            _instance = new XRMServiceFactory();
        }

        return _instance;
    }

    /**
     * The cache holds both service kinds; the prefixes keep a discovery and an organization
     * service with the same connection key apart, and connections with equal hash keys share one
     * instance.
     */
    private Map<String, AbstractServiceBase> ServicesMap = new HashMap<String, AbstractServiceBase>();

    public synchronized XRMDiscoveryService getDiscoveryService(ConnectionConfiguration connection) {
        if (connection == null) {
            throw new IllegalArgumentException();
        }

        // Lookup and insert both happen under the factory lock, so two threads asking for the same
        // key get the same service.
        String key = KEY_DISCOVERY_PREFIX + connection.getHashKey();
        XRMDiscoveryService service = (XRMDiscoveryService)ServicesMap.get(key);
        if (service == null) {
            service = new XRMDiscoveryService(connection);
            ServicesMap.put(key, service);
        }

        return service;
    }

    public synchronized XRMOrganizationService getOrganizationService(
        ConnectionConfiguration connection) {
        if (connection == null) {
            throw new IllegalArgumentException("connection is null");
        }
        String key = KEY_ORGANIZATION_PREFIX + connection.getHashKey();
        XRMOrganizationService service = (XRMOrganizationService)ServicesMap.get(key);

        if (service == null) {
            service = new XRMOrganizationService(connection);
            ServicesMap.put(key, service);
        }

        return service;
    }

    public synchronized XRMOrganizationBulkService getOrganizationBulkService(
        ConnectionConfiguration connection) {
        // A mode of "thread" selects the batch service and "request" the multiple service,
        // ignoring case; a missing or unrecognised value falls through to the server-type check,
        // and no result is cached.
        String bulkType = getBulkServiceType();
        if ("thread".equalsIgnoreCase(bulkType)) {
            return new XRMOrganizationBatchService(connection);
        }
        else if ("request".equalsIgnoreCase(bulkType)) {
            return new XRMOrganizationMultipleService(connection);
        }
        else {
            // no mode configured: online servers use the batch service
            if (ServerType.ONLINE.equals(connection.getServerType())) {
                return new XRMOrganizationBatchService(connection);
            }
            else {
                return new XRMOrganizationMultipleService(connection);
            }
        }
    }

    private synchronized String getBulkServiceType() {
        String bulkType = XRMEnv.getProperty("com.tibco.bw.dynamicscrm.service.bulk.mode");
        return bulkType;
    }

}
