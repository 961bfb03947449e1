// Stand-in for the security runtime's identity-subject provider: the key of the identity store
// (by alias and key password) with the trust of the trust store, as an SSL context and as the
// subject's credential store.
package com.tibco.trinity.runtime.core.provider.identity.subject;

import com.tibco.trinity.runtime.core.connector.ConnectorManagedConnectionFactory;
import com.tibco.trinity.runtime.core.provider.identity.IdentityTrustConnection;

import java.util.Map;

public class ConnectorManagedConnectionFactoryImpl extends ConnectorManagedConnectionFactory {

    /** With factoryOnly, a look-up through the factory gives factories rather than connections. */
    public ConnectorManagedConnectionFactoryImpl(boolean factoryOnly) {
    }

    @Override
    protected Object createConnection(Map<String, ?> cfg) throws Exception {
        return new IdentityTrustConnection(getClass().getPackage().getName() + ".", cfg);
    }
}
