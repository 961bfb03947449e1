// Stand-in for the security runtime's JDBC realm provider: the realm's user tables are not part of this build, so every sign-in is refused with that reason.
package com.tibco.trinity.realm.core.provider.authn.jdbc;

import com.tibco.trinity.runtime.core.connector.ConnectorManagedConnectionFactory;

import java.util.Map;

public class ConnectorManagedConnectionFactoryImpl extends ConnectorManagedConnectionFactory {

    public ConnectorManagedConnectionFactoryImpl(boolean factoryOnly) {
    }

    @Override
    protected Object createConnection(Map<String, ?> cfg) {
        return unavailable("the JDBC realm's user tables");
    }
}
