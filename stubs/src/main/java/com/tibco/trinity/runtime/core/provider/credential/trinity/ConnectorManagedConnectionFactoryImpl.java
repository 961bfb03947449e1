// Stand-in for the security runtime's credential-server provider: the credential server is not part of this build, so a connection refuses with that reason.
package com.tibco.trinity.runtime.core.provider.credential.trinity;

import com.tibco.trinity.runtime.core.connector.ConnectorManagedConnectionFactory;

import java.util.Map;

public class ConnectorManagedConnectionFactoryImpl extends ConnectorManagedConnectionFactory {

    public ConnectorManagedConnectionFactoryImpl(boolean factoryOnly) {
    }

    @Override
    protected Object createConnection(Map<String, ?> cfg) {
        throw new IllegalStateException("The credential server is not part of this build");
    }
}
