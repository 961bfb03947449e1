// Stand-in for the security runtime's identity-trust provider (the trust of an SSL client resource): only what the project calls.
package com.tibco.trinity.runtime.base.provider.identity;

import java.security.KeyStore;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;

public interface IdentityTrust {

    /** An SSL context that trusts the certificates of the trust store. */
    SSLContext getSSLContext();

    KeyStore getTrustStore();

    /** Checks the server's host name against the expected one, when one is set. */
    HostnameVerifier getHostnameVerifier();

    /** Builds the message server's SSL connection factories on this trust. */
    default EMSConnectionFactoryBuilder getEMSConnectionFactoryBuilder() {
        return new EMSConnectionFactoryBuilder();
    }
}
