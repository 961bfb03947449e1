// Stand-in for the security runtime's X.509 authentication provider: the user's credential is the certificate chain
// (PEM, first the user's own certificate) that a TLS or WS-Security binding hands on; the chain must lead to a
// certificate of the signature validation service's trust store (the JDK's trusted certificates when none is set),
// and a user name, when given, must be the certificate subject's name or its common name. The principal is the subject.
package com.tibco.trinity.runtime.core.provider.authn.x509;

import com.tibco.trinity.runtime.core.connector.ConnectorManagedConnectionFactory;
import com.tibco.trinity.runtime.core.connector.ConnectorUtils;
import com.tibco.trinity.runtime.core.provider.authn.AuthNConnection;
import com.tibco.trinity.runtime.core.provider.identity.IdentityTrust;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Map;

import javax.naming.InvalidNameException;
import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;
import javax.resource.ResourceException;
import javax.security.auth.login.FailedLoginException;

public class ConnectorManagedConnectionFactoryImpl extends ConnectorManagedConnectionFactory {

    public ConnectorManagedConnectionFactoryImpl(boolean factoryOnly) {
    }

    @Override
    protected Object createConnection(Map<String, ?> cfg) throws Exception {
        String service = (String) setting(cfg, "signatureValidationService");
        IdentityTrust trust = (IdentityTrust) ConnectorUtils.resolve(service);
        if (service != null && trust == null) {
            throw new ResourceException("No trust registered as " + service);
        }
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(trust == null ? (KeyStore) null : trust.getTrustStore());
        X509TrustManager trusted = null;
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                trusted = (X509TrustManager) manager;
            }
        }
        X509TrustManager checker = trusted;
        AuthNConnection connection = (user, password) -> {
            X509Certificate[] chain;
            try {
                chain = CertificateFactory.getInstance("X.509").generateCertificates(new ByteArrayInputStream(
                        new String(password == null ? new char[0] : password).getBytes(StandardCharsets.US_ASCII)))
                        .toArray(new X509Certificate[0]);
            } catch (GeneralSecurityException e) {
                throw (FailedLoginException) new FailedLoginException("Not an X.509 certificate: " + e.getMessage()).initCause(e);
            }
            if (chain.length == 0) {
                throw new FailedLoginException("No X.509 certificate for " + user);
            }
            try {
                checker.checkClientTrusted(chain, chain[0].getPublicKey().getAlgorithm());
            } catch (GeneralSecurityException e) {
                throw (FailedLoginException) new FailedLoginException("The certificate of " + chain[0].getSubjectX500Principal()
                        + " is not trusted: " + e.getMessage()).initCause(e);
            }
            if (user != null && !user.isEmpty() && !names(chain[0], user)) {
                throw new FailedLoginException("The certificate of " + chain[0].getSubjectX500Principal() + " is not " + user + "'s");
            }
            return chain[0].getSubjectX500Principal();
        };
        return connection;
    }

    /** The user names the certificate by its subject's name, or by a common name of it. */
    private static boolean names(X509Certificate certificate, String user) {
        try {
            LdapName subject = new LdapName(certificate.getSubjectX500Principal().getName());
            if (user.contains("=")) {
                return subject.equals(new LdapName(user));
            }
            for (Rdn part : subject.getRdns()) {
                if (part.getType().equalsIgnoreCase("CN") && user.equals(part.getValue())) {
                    return true;
                }
            }
            return false;
        } catch (InvalidNameException e) {
            return false;
        }
    }
}
