// Stand-in for the security runtime's provider names: the connector of each authentication provider.
package com.tibco.trinity.runtime.core.sspi;

public class ProviderNames {

    public static final String xml = "com.tibco.trinity.runtime.core.provider.authn.xml.ConnectorManagedConnectionFactoryImpl";
}
