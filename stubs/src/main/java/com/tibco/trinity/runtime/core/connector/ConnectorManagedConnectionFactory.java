// Stand-in for the security runtime's managed connection factory: each provider makes its
// connection from the configuration that a resource hands to ConnectorUtils.
package com.tibco.trinity.runtime.core.connector;

import com.tibco.trinity.runtime.core.provider.authn.AuthNConnection;

import java.util.Map;

import javax.security.auth.login.LoginException;

public abstract class ConnectorManagedConnectionFactory {

    /** The provider's connection on this configuration (the keys are the provider's package, then the setting). */
    protected abstract Object createConnection(Map<String, ?> cfg) throws Exception;

    /** The setting of this provider's package, e.g. "keyStoreType" of ...credential.keystore. */
    protected Object setting(Map<String, ?> cfg, String name) {
        return cfg.get(getClass().getPackage().getName() + "." + name);
    }

    /** An authentication connection of a provider whose server is not part of this build: every sign-in is refused. */
    protected static AuthNConnection unavailable(String server) {
        return (user, password) -> {
            throw new LoginException(server + " is not part of this build");
        };
    }
}
