// Stand-in for the security runtime's factory of identity-subject connections, which an SSL client
// bundle registers as a service when none is there yet (the connections come from ConnectorUtils).
package com.tibco.trinity.runtime.core.provider.identity.subject;

public class ConnectorManagedConnectionFactoryImpl {

    /** With factoryOnly, a look-up through the factory gives factories rather than connections. */
    public ConnectorManagedConnectionFactoryImpl(boolean factoryOnly) {
    }
}
