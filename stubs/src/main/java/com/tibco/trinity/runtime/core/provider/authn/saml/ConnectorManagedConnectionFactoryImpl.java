// Stand-in for the security runtime's SAML authentication provider: a SAML identity provider is not part of this build, so every sign-in is refused with that reason.
package com.tibco.trinity.runtime.core.provider.authn.saml;

import com.tibco.trinity.runtime.core.connector.ConnectorManagedConnectionFactory;

import java.util.Map;

public class ConnectorManagedConnectionFactoryImpl extends ConnectorManagedConnectionFactory {

    public ConnectorManagedConnectionFactoryImpl(boolean factoryOnly) {
    }

    @Override
    protected Object createConnection(Map<String, ?> cfg) {
        return unavailable("a SAML identity provider");
    }
}
