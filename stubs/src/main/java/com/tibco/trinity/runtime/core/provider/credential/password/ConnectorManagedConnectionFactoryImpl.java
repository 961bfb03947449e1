// Stand-in for the security runtime's password credential provider: its store holds the user name
// and password of the token ("user,password", a comma in the name escaped as "\,") under the user's
// name, protected by the protection parameter.
package com.tibco.trinity.runtime.core.provider.credential.password;

import com.tibco.trinity.runtime.base.provider.credential.CredentialConnection;
import com.tibco.trinity.runtime.common.UsernamePasswordCredential;
import com.tibco.trinity.runtime.core.connector.ConnectorManagedConnectionFactory;
import com.tibco.trinity.runtime.core.provider.credential.MemoryKeyStore;

import java.security.KeyStore;
import java.util.Map;

import javax.crypto.SecretKey;

public class ConnectorManagedConnectionFactoryImpl extends ConnectorManagedConnectionFactory {

    public ConnectorManagedConnectionFactoryImpl(boolean factoryOnly) {
    }

    @Override
    protected Object createConnection(Map<String, ?> cfg) throws Exception {
        KeyStore store = MemoryKeyStore.create();
        String token = (String) setting(cfg, "usernameToken");
        if (token != null) {
            int comma = token.indexOf(',');
            while (comma > 0 && token.charAt(comma - 1) == '\\') {
                comma = token.indexOf(',', comma + 1);
            }
            if (comma < 0) {
                throw new IllegalArgumentException("A user name token is \"user,password\"");
            }
            String user = token.substring(0, comma).replace("\\,", ",");
            String protection = (String) setting(cfg, "protectionParameter");
            store.setKeyEntry(user, new Credential(user, token.substring(comma + 1).toCharArray()),
                    protection == null ? null : protection.toCharArray(), null);
        }
        CredentialConnection connection = () -> store;
        return connection;
    }

    /** A user's name and password, kept as a key. */
    static class Credential implements SecretKey, UsernamePasswordCredential {

        private final String username;
        private final char[] password;

        Credential(String username, char[] password) {
            this.username = username;
            this.password = password;
        }

        public String getUsername() {
            return username;
        }

        public char[] getPassword() {
            return password.clone();
        }

        public String getAlgorithm() {
            return "password";
        }

        public String getFormat() {
            return null;
        }

        public byte[] getEncoded() {
            return null;
        }
    }
}
