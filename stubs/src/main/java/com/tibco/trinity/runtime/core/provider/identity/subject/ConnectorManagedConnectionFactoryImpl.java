// Stand-in for the security runtime's factory of identity-subject connections, which an SSL client
// bundle registers as a service when none is there yet (the connections come from ConnectorUtils).
package com.tibco.trinity.runtime.core.provider.identity.subject;

public class ConnectorManagedConnectionFactoryImpl {

    private final boolean factoryOnly;

    public ConnectorManagedConnectionFactoryImpl(boolean factoryOnly) {
        this.factoryOnly = factoryOnly;
    }
}
