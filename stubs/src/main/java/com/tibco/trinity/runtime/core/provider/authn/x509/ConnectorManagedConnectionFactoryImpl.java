// Stand-in for the security runtime's X.509 authentication provider: the X.509 certificate realm is not part of this build, so every sign-in is refused with that reason.
package com.tibco.trinity.runtime.core.provider.authn.x509;

import com.tibco.trinity.runtime.core.connector.ConnectorManagedConnectionFactory;

import java.util.Map;

public class ConnectorManagedConnectionFactoryImpl extends ConnectorManagedConnectionFactory {

    public ConnectorManagedConnectionFactoryImpl(boolean factoryOnly) {
    }

    @Override
    protected Object createConnection(Map<String, ?> cfg) {
        return unavailable("the X.509 certificate realm");
    }
}
