// Stand-in for the security runtime's connector look-up (not rebuilt here): it makes the identity
// connections (trust and subject) of SSL resources from the platform's key store providers, which
// are not part of this source, so every look-up fails with the reason.
package com.tibco.trinity.runtime.core.connector;

import java.util.Map;

public class ConnectorUtils {

    /** The connection, or with "com.tibco.trinity.FactoryOnly" set its factory, of the named connector. */
    public static Object lookup(String lookupName, Map<String, ?> configuration) {
        throw new IllegalStateException("No identity provider for " + lookupName
                + ": the security runtime's key store providers are not part of this build");
    }
}
