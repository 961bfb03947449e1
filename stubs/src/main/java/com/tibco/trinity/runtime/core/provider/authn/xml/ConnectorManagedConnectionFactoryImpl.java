// Stand-in for the security runtime's XML file authentication provider: the users are the elements
// of the file (its URL, or its location) that carry a "name" and a "password" attribute (plain, or
// obfuscated with the "#!" prefix); a wrong or empty password is refused.
package com.tibco.trinity.runtime.core.provider.authn.xml;

import com.tibco.security.ObfuscationEngine;
import com.tibco.trinity.runtime.core.connector.ConnectorManagedConnectionFactory;
import com.tibco.trinity.runtime.core.provider.authn.AuthNConnection;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.security.auth.login.FailedLoginException;
import javax.security.auth.x500.X500Principal;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ConnectorManagedConnectionFactoryImpl extends ConnectorManagedConnectionFactory {

    public ConnectorManagedConnectionFactoryImpl(boolean factoryOnly) {
    }

    @Override
    protected Object createConnection(Map<String, ?> cfg) throws Exception {
        URL url = (URL) setting(cfg, "fileURL");
        String location = (String) setting(cfg, "fileLocation");
        if (url == null) {
            url = location.contains(":/") ? new URL(location) : new File(location).toURI().toURL();
        }
        Map<String, char[]> users = new HashMap<String, char[]>();
        try (InputStream in = url.openStream()) {
            NodeList elements = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("*");
            for (int i = 0; i < elements.getLength(); i++) {
                Element user = (Element) elements.item(i);
                if (user.hasAttribute("name") && user.hasAttribute("password")) {
                    String password = user.getAttribute("password");
                    users.put(user.getAttribute("name"), ObfuscationEngine.hasEncryptionPrefix(password)
                            ? ObfuscationEngine.decrypt(password) : password.toCharArray());
                }
            }
        }
        AuthNConnection connection = (user, password) -> {
            char[] known = users.get(user);
            if (known == null || password == null || password.length == 0 || !Arrays.equals(known, password)) {
                throw new FailedLoginException("Invalid user name or password: " + user);
            }
            return new X500Principal("CN=" + user);
        };
        return connection;
    }
}
