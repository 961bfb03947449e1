// Stand-in for the security runtime's identity-trust provider: an SSL context that trusts the certificates of the resource's trust store.
package com.tibco.trinity.runtime.core.provider.identity.trust;

import com.tibco.trinity.runtime.core.connector.ConnectorManagedConnectionFactory;
import com.tibco.trinity.runtime.core.provider.identity.IdentityTrustConnection;

import java.util.Map;

public class ConnectorManagedConnectionFactoryImpl extends ConnectorManagedConnectionFactory {

    public ConnectorManagedConnectionFactoryImpl(boolean factoryOnly) {
    }

    @Override
    protected Object createConnection(Map<String, ?> cfg) throws Exception {
        return new IdentityTrustConnection(getClass().getPackage().getName() + ".", cfg);
    }
}
