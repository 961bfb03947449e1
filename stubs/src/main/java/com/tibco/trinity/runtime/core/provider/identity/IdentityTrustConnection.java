// Stand-in for the security runtime's identity-trust connection, as its connector hands it out: an SSL
// context on a trust store (and, for a subject, the key of its identity store), the host name check,
// and the subject's credential store.
package com.tibco.trinity.runtime.core.provider.identity;

import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;
import com.tibco.trinity.runtime.core.connector.ConnectorUtils;
import com.tibco.trinity.runtime.core.provider.credential.CredentialConnection;
import com.tibco.trinity.runtime.core.provider.credential.CredentialKeystorePrincipal;
import com.tibco.trinity.runtime.core.provider.credential.MemoryKeyStore;

import java.security.Key;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.TrustManagerFactory;
import javax.resource.ResourceException;

public class IdentityTrustConnection implements IdentityTrust, IdentitySubjectConnection {

    private final KeyStore trustStore;
    private final KeyStore credentialStore;
    private final SSLContext sslContext;
    private final String expectedHostname;

    /** Settings are read under the prefix of the provider's package (identity.trust or identity.subject). */
    public IdentityTrustConnection(String prefix, Map<String, ?> cfg) throws Exception {
        CredentialConnection trust = (CredentialConnection) ConnectorUtils.connection(cfg, prefix + "trustStoreServiceProvider");
        CredentialConnection identity = (CredentialConnection) ConnectorUtils.connection(cfg, prefix + "identityStoreServiceProvider");
        trustStore = trust == null ? null : trust.getCredentialStore();
        Object hostname = cfg.get(prefix + "sslHostname");
        expectedHostname = hostname == null || hostname.toString().isEmpty() ? null : hostname.toString();
        String protocol = (String) cfg.get(prefix + "sslProtocol");
        String provider = (String) cfg.get(prefix + "sslProvider");
        if (protocol == null || protocol.isEmpty()) {
            protocol = "TLS";
        }
        sslContext = provider == null || provider.isEmpty() ? SSLContext.getInstance(protocol) : SSLContext.getInstance(protocol, provider);
        KeyManagerFactory keys = null;
        if (identity != null) {
            KeyStore identityStore = identity.getCredentialStore();
            String alias = (String) cfg.get(prefix + "keyAlias");
            char[] password = decrypt((String) cfg.get(prefix + "keyPassword"));
            if (alias == null || alias.isEmpty()) {
                alias = firstKey(identityStore);
            }
            Key key = alias == null ? null : identityStore.getKey(alias, password);
            if (key == null) {
                throw new ResourceException("No key " + alias + " in the identity store");
            }
            Certificate[] chain = identityStore.getCertificateChain(alias);
            credentialStore = MemoryKeyStore.create();
            credentialStore.setKeyEntry(CredentialKeystorePrincipal.getDefaultKeyAlias(), key, CredentialKeystorePrincipal.getDefaultKeyPwd(), chain);
            if (key instanceof PrivateKey) {
                KeyStore sslKeys = KeyStore.getInstance("PKCS12");
                sslKeys.load(null, null);
                sslKeys.setKeyEntry("identity", key, CredentialKeystorePrincipal.getDefaultKeyPwd(), chain);
                keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                keys.init(sslKeys, CredentialKeystorePrincipal.getDefaultKeyPwd());
            }
        } else {
            credentialStore = null;
        }
        TrustManagerFactory trusts = null;
        if (trustStore != null) {
            trusts = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trusts.init(trustStore);
        }
        sslContext.init(keys == null ? null : keys.getKeyManagers(), trusts == null ? null : trusts.getTrustManagers(), null);
    }

    private static String firstKey(KeyStore store) throws Exception {
        for (Enumeration<String> aliases = store.aliases(); aliases.hasMoreElements();) {
            String alias = aliases.nextElement();
            if (store.isKeyEntry(alias)) {
                return alias;
            }
        }
        return null;
    }

    private static char[] decrypt(String password) throws AXSecurityException {
        if (password == null) {
            return null;
        }
        return ObfuscationEngine.hasEncryptionPrefix(password) ? ObfuscationEngine.decrypt(password) : password.toCharArray();
    }

    public SSLContext getSSLContext() {
        return sslContext;
    }

    public KeyStore getTrustStore() {
        return trustStore;
    }

    public KeyStore getCredentialStore() {
        return credentialStore;
    }

    /** The server's certificate must name the expected host, or else the host connected to. */
    public HostnameVerifier getHostnameVerifier() {
        return (host, session) -> {
            try {
                X509Certificate certificate = (X509Certificate) session.getPeerCertificates()[0];
                return names(certificate, expectedHostname == null ? host : expectedHostname);
            } catch (SSLPeerUnverifiedException | java.security.cert.CertificateParsingException e) {
                return false;
            }
        };
    }

    private static boolean names(X509Certificate certificate, String host) throws java.security.cert.CertificateParsingException {
        Collection<List<?>> alternatives = certificate.getSubjectAlternativeNames();
        if (alternatives != null) {
            for (List<?> name : alternatives) {
                if (host.equalsIgnoreCase(String.valueOf(name.get(1)))) {
                    return true;
                }
            }
        }
        for (String part : certificate.getSubjectX500Principal().getName().split(",")) {
            if (part.trim().equalsIgnoreCase("CN=" + host)) {
                return true;
            }
        }
        return false;
    }

    public void close() {
    }
}
