// Stand-in for the security runtime's login configuration: a login context's name is the look-up
// name of an authentication provider's connector, and its one login module asks that provider.
package com.tibco.trinity.runtime.core.sspi.authn;

import com.tibco.trinity.runtime.core.connector.ConnectorUtils;
import com.tibco.trinity.runtime.core.provider.authn.AuthNConnection;

import java.io.IOException;
import java.security.Principal;
import java.util.HashMap;
import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.Configuration;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

public class LoginConfigurationFactory {

    private static final String LOOKUP_NAME = LoginConfigurationFactory.class.getName() + ".lookupName";

    /** A configuration whose entries sign in through the provider of the entry's name, set up with these options. */
    public static Configuration getConfiguration(Map<String, ?> options) {
        return new Configuration() {
            @Override
            public AppConfigurationEntry[] getAppConfigurationEntry(String name) {
                Map<String, Object> entryOptions = new HashMap<String, Object>(options);
                entryOptions.put(LOOKUP_NAME, name);
                return new AppConfigurationEntry[] { new AppConfigurationEntry(ProviderLoginModule.class.getName(),
                        AppConfigurationEntry.LoginModuleControlFlag.REQUIRED, entryOptions) };
            }
        };
    }

    /** Checks the user's name and password with the provider's connection, and adds the user's principal to the subject. */
    public static class ProviderLoginModule implements LoginModule {

        private Subject subject;
        private CallbackHandler handler;
        private Map<String, ?> options;
        private Principal principal;

        @Override
        public void initialize(Subject subject, CallbackHandler handler, Map<String, ?> sharedState, Map<String, ?> options) {
            this.subject = subject;
            this.handler = handler;
            this.options = options;
        }

        @Override
        public boolean login() throws LoginException {
            NameCallback name = new NameCallback("user");
            PasswordCallback password = new PasswordCallback("password", false);
            try {
                handler.handle(new Callback[] { name, password });
            } catch (IOException | UnsupportedCallbackException e) {
                throw (LoginException) new LoginException(e.getMessage()).initCause(e);
            }
            Map<String, Object> cfg = new HashMap<String, Object>(options);
            String lookupName = (String) cfg.remove(LOOKUP_NAME);
            AuthNConnection connection;
            try {
                connection = (AuthNConnection) ConnectorUtils.lookup(lookupName, cfg);
            } catch (RuntimeException e) {
                throw (LoginException) new LoginException(e.getMessage()).initCause(e);
            }
            principal = connection.authenticate(name.getName(), password.getPassword());
            return true;
        }

        @Override
        public boolean commit() {
            subject.getPrincipals().add(principal);
            return true;
        }

        @Override
        public boolean abort() {
            principal = null;
            return true;
        }

        @Override
        public boolean logout() {
            if (principal != null) {
                subject.getPrincipals().remove(principal);
            }
            return true;
        }
    }
}
