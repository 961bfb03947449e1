/*
 * Shared keys and fixed values for the connection shared resource: a qualified resource name, the
 * two authentication-type labels that OERPConnectionResource compares against authType, property
 * keys for credentials and OAuth settings, a default thread count, and a thread-name prefix.
 */
package com.tibco.bw.sharedresource.oerpconnection.runtime;

import javax.xml.namespace.QName;

/**
 * This class defines the keys
 *
 */
public interface OERPConnectionConstants {
    String OERP_CLOUD_SR_NAME = "OERPConnection";
    QName RESOURCENAME_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/oerpconnection", "OERPConnection",
            "oerpconnection");
    /**
     * Compared with equals, so a configured authentication type must match these labels exactly,
     * including case and spacing.
     */
    String AUTHENTICATION_BASIC = "Basic Authentication";
    String AUTHENTICATION_OAUTH2 = "OAuth 2.0";
    String SR_FACTORY_NAME = "Oracle Fusion Suite Connection Managed Service Factory";
    int DEFAULT_NO_OF_THREADS = 8;
    String AUTH_URL = "authUrl";
    String BASIC_AUTH_USERNAME = "basicAuthUserName";
    String BASIC_AUTH_PASSWORD = "basicAuthPassword";
    String OAUTH_IDENTITY_URL = "oAuthIdentityUrl";
    String OAUTH_CLIENT_ID = "oAuthClientId";
    String OAUTH_SECRET_ID = "oAuthSecretId";
    String OAUTH_SCOPE = "oAuthScope";
    String OAUTH_CERTIFICATE_ALIAS = "oAuthCertificateAlias";
    String OAUTH_CERTIFICATE = "oAuthCertificate";
    String OAUTH_CERTIFICATE_PASSWORD = "oAuthCertificatePassword";
    String THREADNUM = "threadNum";

    // Miscellaneous strings
    String NAME = ".name";
    String BWOERPCONNECTION_THREADPOOL_THREAD = "bwoerpconnection-threadpool-thread-";
}
