// Stand-in for the security runtime's WS-Security authentication provider: a username token (the user's name and
// password) is checked by the authentication provider that the username token validation service names (the
// connection factory that another authentication resource registered); without one, every sign-in is refused.
package com.tibco.trinity.runtime.core.provider.authn.wss;

import com.tibco.trinity.runtime.core.connector.ConnectorManagedConnectionFactory;
import com.tibco.trinity.runtime.core.connector.ConnectorUtils;
import com.tibco.trinity.runtime.core.provider.authn.AuthNConnection;

import java.util.Map;

import javax.security.auth.login.LoginException;

public class ConnectorManagedConnectionFactoryImpl extends ConnectorManagedConnectionFactory {

    public ConnectorManagedConnectionFactoryImpl(boolean factoryOnly) {
    }

    @Override
    protected Object createConnection(Map<String, ?> cfg) throws Exception {
        String key = getClass().getPackage().getName() + ".usernameTokenValidationService";
        AuthNConnection users = (AuthNConnection) ConnectorUtils.connection(cfg, key);
        AuthNConnection connection = (user, password) -> {
            if (users == null) {
                throw new LoginException("No username token validation service is set to check the token of " + user);
            }
            return users.authenticate(user, password);
        };
        return connection;
    }
}
