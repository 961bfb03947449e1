// Stand-in for the security runtime's key store provider: it loads the key store of the resource
// (a URL, or a location: a file path or URL) with its type, provider and password; a wrong password is refused.
package com.tibco.trinity.runtime.core.provider.credential.keystore;

import com.tibco.trinity.runtime.base.provider.credential.CredentialConnection;
import com.tibco.trinity.runtime.core.connector.ConnectorManagedConnectionFactory;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.security.KeyStore;
import java.util.Map;

public class ConnectorManagedConnectionFactoryImpl extends ConnectorManagedConnectionFactory {

    public ConnectorManagedConnectionFactoryImpl(boolean factoryOnly) {
    }

    @Override
    protected Object createConnection(Map<String, ?> cfg) throws Exception {
        String type = (String) setting(cfg, "keyStoreType");
        String provider = (String) setting(cfg, "keyStoreProvider");
        String password = (String) setting(cfg, "keyStorePassword");
        KeyStore store = provider == null || provider.isEmpty() ? KeyStore.getInstance(type) : KeyStore.getInstance(type, provider);
        URL url = (URL) setting(cfg, "keyStoreURL");
        String location = (String) setting(cfg, "keyStoreLocation");
        if (url == null && location != null && !"NONE".equals(location)) {
            url = location.indexOf(":/") > 1 ? new URL(location) : new File(location).toURI().toURL();
        }
        if (url == null) {
            store.load(null, password == null ? null : password.toCharArray());
        } else {
            try (InputStream in = url.openStream()) {
                store.load(in, password == null ? null : password.toCharArray());
            }
        }
        CredentialConnection connection = () -> store;
        return connection;
    }
}
