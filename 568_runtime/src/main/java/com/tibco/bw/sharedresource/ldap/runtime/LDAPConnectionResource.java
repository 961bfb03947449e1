/*
 * Keeps the settings of one LDAP connection resource and turns them into two kinds of connection:
 * pooled Apache Directory API connections from getLdapConnection, and JNDI LdapContext objects
 * built fresh on each getJNDLLdapConnectionFromPool call. Setters and bind methods must run before
 * start. start copies the trust store and protocol from a bound SSL client resource and the
 * credentials from a bound identity resource, then builds the pool. When borrowing keeps failing,
 * getLdapConnection hands over to reconnectpool, which rebuilds the pool and retries on a timer
 * set by reconnectionTimes and reconnectionInterval; reconnectForJNDI applies the same timer to
 * JNDI contexts. Most failures are logged, and the caller gets a null connection or context rather
 * than an exception.
 */
package com.tibco.bw.sharedresource.ldap.runtime;

import com.tibco.bw.sharedresource.ldap.runtime.resources.BWLDAPPaletteMessageBundle;
import com.tibco.bw.sharedresource.ldap.runtime.ssl.LDAPKeyManager;
import com.tibco.bw.sharedresource.ldap.runtime.ssl.LDAPTrustManager;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLogger;
import com.tibco.bw.sharedresource.trinity.identity.subject.runtime.SubjectResource;
import com.tibco.bw.sharedresource.trinity.ssl.client.runtime.SSLClientResource;
import com.tibco.neo.localized.LocalizedMessage;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;
import com.tibco.trinity.runtime.base.provider.identity.IdentityTrust;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Properties;

import javax.naming.AuthenticationException;
import javax.naming.CommunicationException;
import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.ldap.InitialLdapContext;
import javax.naming.ldap.LdapContext;
import javax.naming.ldap.StartTlsRequest;
import javax.naming.ldap.StartTlsResponse;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import org.apache.directory.api.ldap.codec.api.DefaultConfigurableBinaryAttributeDetector;
import org.apache.directory.api.ldap.model.exception.LdapException;
import org.apache.directory.ldap.client.api.DefaultPoolableLdapConnectionFactory;
import org.apache.directory.ldap.client.api.LdapConnection;
import org.apache.directory.ldap.client.api.LdapConnectionConfig;
import org.apache.directory.ldap.client.api.LdapConnectionPool;

/**
 * Class to maintain the LDAP Connections.
 * 
 */
public class LDAPConnectionResource {

    /**
     * Fully qualified class name kept as text; it prefixes the method name in every lifecycle
     * fault message, for example className + ".stop".
     */
    private String                                           className               = "com.tibco.bw.sharedresource.ldap.runtime.LDAPConnectionResource";

    /**
     * Used without null checks by start, the pool code and the retry loops, so setLogger must be
     * called before start or any connection request.
     */
    private SharedResourceLogger                             logger;

    /**
     * Resource name; it appears only as the second argument of the lifecycle fault messages.
     */
    private String                                           name;

    /**
     * Unboxed in createConnectionPool and getJNDLLdapConnectionFromPool, so it must be set before
     * either runs. It selects StartTLS or LDAPS for the pool and StartTLS for JNDI contexts.
     */
    private Boolean                                          useSSL;

    private String                                           ldapPort;

    /**
     * Compared case-insensitively with Anonymous, Simple and External. Any other value leaves the
     * pool configuration without a bind name or credentials, and sets no authentication key for
     * JNDI.
     */
    private String                                           authenticationMode;

    private String                                           serverName;

    private String                                           serverType;

    /**
     * Path of the trust store file. Only the JNDI path reads it, publishing it as a system
     * property when SSL is on; the pool uses ks instead.
     */
    private String                                           trustStore;

    /**
     * Held in encrypted form and decrypted only when the JNDI path copies it into a system
     * property.
     */
    private String                                           trustStorePassword;

    /**
     * Path of the client key store. In External mode the pool opens it as a File, and the JNDI
     * path publishes it as a system property.
     */
    private String                                           keyStore;

    /**
     * Held encrypted and decrypted with no fall-back to the raw text, unlike the user password.
     */
    private String                                           keyStorePassword;

    /**
     * Password of the private key inside the key store; it is handled the same way as
     * keyStorePassword.
     */
    private String                                           keyPassword;

    private String                                           username;

    /**
     * May hold an encrypted or a plain password. getUsernamePasswordDecryptedValue tries to
     * decrypt it and falls back to this value.
     */
    private String                                           usernamePassword;

    /**
     * Reference to an identity resource. When it is bound, start replaces username and
     * usernamePassword with the identity's user name and password.
     */
    private ResourceReference                                identityResource;
    
    /**
     * Reference to an SSL client resource. start copies its trust store into ks and its protocol
     * into sslProtocol; when it is unbound, both keep whatever they held before.
     */
    private ResourceReference sslClientResource;

    /**
     * Number of timed attempts made by reconnectpool and reconnectForJNDI. Zero or less means no
     * attempt is made at all.
     */
    private int                                              reconnectionTimes;

    /**
     * Gap between retry attempts in milliseconds. It is compared with differences of
     * System.currentTimeMillis and passed to Thread.sleep.
     */
    private int                                              reconnectionInterval;

    /**
     * Trust store taken from the SSL client resource, and the input of every LDAPTrustManager
     * built here. It stays null while none has been bound.
     */
    private KeyStore                                         ks;

    /**
     * Set from getNumberOfConnection on each pool build. It is the pool's maximum size, the source
     * of its minimum idle count and the retry threshold in getLdapConnection.
     */
    private int                                              activeNumOfConnection;
    
    /**
     * Handed unchanged to LdapConnectionConfig.setTimeout. The configuration's value is logged
     * before and after so the default and the override can be compared.
     */
    private int connectionTimeout;
    
    /**
     * Protocol name from the SSL client resource, for example "TLSv1.2". createConnectionPool
     * calls methods on it when SSL is on, so it must be non-null there. startTLS replaces a null
     * or empty value with "TLSv1.3" and keeps that value.
     */
    private String sslProtocol;

    /**
     * Implementation class should use this object.
     */

    private LdapConnectionPool                               pool;

    /**
     * No-argument constructor; all configuration arrives through setters and bind methods before
     * start.
     */
    public LDAPConnectionResource() {

    }

    /**
     * @param useSSL
     *            is the UseSSL of LDAPConnectionResource.
     */
    public void setUseSSL(Boolean useSSL) {
        this.useSSL = useSSL;
    }

    /**
     * @param ldapPort
     *            is the ldapPort of LDAPConnectionResource.
     */
    public void setLdapPort(String ldapPort) {
        this.ldapPort = ldapPort;
    }

    /**
     * @param authenticationMode
     *            is the authenticationMode of LDAPConnectionResource.
     */
    public void setAuthenticationMode(String authenticationMode) {
        this.authenticationMode = authenticationMode;
    }

    /**
     * @param serverName
     *            is the serverName of LDAPConnectionResource.
     */
    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    /**
     * @param serverType
     *            is the serverType of LDAPConnectionResource.
     */
    public void setServerType(String serverType) {
        this.serverType = serverType;
    }

    /**
     * @return the useSSL of LDAPConnectionResource.
     */
    public Boolean getUseSSL() {
        return useSSL;
    }

    /**
     * @return the ldapPort of LDAPConnectionResource.
     */
    public String getLdapPort() {
        return ldapPort;
    }

    /**
     * @return the authenticationMode of LDAPConnectionResource.
     */
    public String getAuthenticationMode() {
        return authenticationMode;
    }

    /**
     * @return the serverName of LDAPConnectionResource.
     */
    public String getServerName() {
        return serverName;
    }

    /**
     * @return the serverType of LDAPConnectionResource.
     */
    public String getServerType() {
        return serverType;
    }

    /**
     * The name set here is used only in fault messages.
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @param trustStore
     *            is the trustStore of LDAPConnectionResource.
     */

    public void setTrustStore(String trustStore) {
        this.trustStore = trustStore;
    }

    /**
     * @return the trustStorePassword of LDAPConnectionResource.
     */

    public String getTrustStorePassword() {
        return trustStorePassword;
    }

    /**
     * @param trustStorePassword
     *            is the trustStorePassword of LDAPConnectionResource.
     */

    public void setTrustStorePassword(String trustStorePassword) {
        this.trustStorePassword = trustStorePassword;
    }

    /**
     * @return the keyStore of LDAPConnectionResource.
     */

    public String getKeyStore() {
        return keyStore;
    }

    /**
     * @param keyStore
     *            is the keyStore of LDAPConnectionResource.
     */

    public void setKeyStore(String keyStore) {
        this.keyStore = keyStore;
    }

    /**
     * @return the keyStorePassword of LDAPConnectionResource.
     */
    public String getKeyStorePassword() {
        return keyStorePassword;
    }

    /**
     * @param keyStorePassword
     *            of LDAPConnectionResource.
     */
    public void setKeyStorePassword(String keyStorePassword) {
        this.keyStorePassword = keyStorePassword;
    }

    /**
     * @return the keyPassword of LDAPConnectionResource.
     */
    public String getKeyPassword() {
        return keyPassword;
    }

    /**
     * @param keyPassword
     *            of LDAPConnectionResource.
     */
    public void setKeyPassword(String keyPassword) {
        this.keyPassword = keyPassword;
    }

    /**
     * @return the username of LDAPConnectionResource.
     */
    public String getUsername() {
        return username;
    }

    /**
     * @param username
     *            of LDAPConnectionResource.
     */
    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * @return the user password of LDAPConnectionResource.
     */

    public String getUsernamePassword() {
        return usernamePassword;
    }

    /**
     * @param usernamePassword
     *            of LDAPConnectionResource.
     */

    public void setUsernamePassword(String usernamePassword) {
        this.usernamePassword = usernamePassword;
    }

    
    /**
     * @return the name of LDAPConnectionResource.
     */
    public String getName() {
        return name;
    }

    public SharedResourceLogger getLogger() {
        return logger;
    }

    /**
     * Must be called before start, since nothing in the class supplies a default logger.
     */
    public void setLogger(SharedResourceLogger logger) {
        this.logger = logger;
    }

    /**
     * Null until start has run with an SSL client resource bound. startTLS reads it as well as the
     * pool build.
     */
    public KeyStore getKs() {
        return ks;
    }

    public String getSslProtocol() {
        return sslProtocol;
    }

    /**
     * start sets it from the SSL client resource, and startTLS overwrites it when it is null or
     * empty.
     */
    public void setSslProtocol(String sslProtocol) {
        this.sslProtocol = sslProtocol;
    }

    /**
     * clear drops the idle connections, then close shuts the pool. The field keeps the closed
     * instance, so a later stop repeats both calls. createConnectionPool calls this before
     * building each new pool.
     */
    public void stop() {
        if (pool != null) {
            pool.clear();
            try {
                pool.close();
            } catch (Exception e) {
                // A failure in close becomes a lifecycle fault that is caught at once, so stop
                // returns normally whatever close does.
                LocalizedMessage message = new LocalizedMessage(LDAPConnectionResourceMessages.LDAP_CONNECTION_SR_LIFECYCLE_ERROR_FORMAT, new String[] {className+ ".stop", name });
                try {
                    throw new LDAPConnectionResourceLifeCycleFault(message, e);
                } catch (LDAPConnectionResourceLifeCycleFault aLDAPConnectionResourceLifeCycleFault) {
                }
            }
        }
    }


    /**
     * Implementation should call createConnectionPool() here.
     */
    public void start() {
        // Step 1 : Get Trust Store Credentials
        logger.debug(BWLDAPPaletteMessageBundle.DEBUG_LDAP_CONNECTION_RESOURCE_START);
        // Order matters: ks and sslProtocol must be in place before createConnectionPool reads
        // them, and the identity credentials must be in place before it copies username and
        // password into the configuration.
        setTrustStoreCredentials();
        // Step 2 : Get Identity Credentials
        setIdentityCredentials();
        //Step 3 : Set SSL Protocol
        setSSLProtocol();
        // Step 4 : Create Connection Pool
        createConnectionPool();
        logger.debug(BWLDAPPaletteMessageBundle.DEBUG_LDAP_CONNECTION_RESOURCE_EXIT);
    }

    /**
     * Copies the trust store out of the bound SSL client resource into ks. Without a binding, ks
     * is left unchanged.
     */
    private void setTrustStoreCredentials() {
        if (sslClientResource != null) {
            SSLClientResource sslCliResource = (SSLClientResource) sslClientResource.getResource();
            IdentityTrust idTrust = sslCliResource.getIdentityTrust();
            KeyStore ks = idTrust.getTrustStore();
            this.ks = ks;
        }
    }

    /**
     * Overwrites any username and password given through the setters. With no identity bound, they
     * stay as set.
     */
    private void setIdentityCredentials() {
        if (identityResource != null) {
            SubjectResource subjectResource = (SubjectResource) identityResource.getResource();
            setUsername(subjectResource.getUserName());
            setUsernamePassword(subjectResource.getUserPassword());
        }
    }

    /**
     * Without a bound SSL client resource, sslProtocol keeps the value given through its setter.
     */
    private void setSSLProtocol() {
        if (sslClientResource != null) {
            SSLClientResource sslCliResource = (SSLClientResource) sslClientResource.getResource();
            setSslProtocol(sslCliResource.getSSLProtocol());
        }
    }

    /**
     * Tries to decrypt usernamePassword and, on any exception, returns the stored text unchanged,
     * so both encrypted and plain passwords work for Simple and External binds.
     */
    private String getUsernamePasswordDecryptedValue() {
        String password = null;
        try {
            password = new String(ObfuscationEngine.decrypt(usernamePassword));
        } catch (Exception e) {
            password = usernamePassword;
        }
        return password;
    }


    /**
     * Builds a fresh LdapConnectionConfig from the fields, wraps it in a
     * DefaultPoolableLdapConnectionFactory and replaces pool with a new LdapConnectionPool.
     * Exceptions from the main block are caught and logged, so start returns normally even when no
     * pool was built.
     */
    private void createConnectionPool() {
        logger.debug(BWLDAPPaletteMessageBundle.DEBUG_CONNECTION_POOL_START);
        try {
            if (isLoadBalanceEnabled()) {
                logger.info(BWLDAPPaletteMessageBundle.INFO_LOAD_BALANCE_MODE_ENABLED,isLoadBalanceEnabled());
            }
            // Binary data should not be sent over the wire in String.
            DefaultConfigurableBinaryAttributeDetector cbd = new DefaultConfigurableBinaryAttributeDetector();
            // Create an instance of Connection Factory for the LDAP
            // connections.
            LdapConnectionConfig conf = new LdapConnectionConfig();
            conf.setLdapHost(serverName);
            conf.setLdapPort(Integer.valueOf(ldapPort));
            conf.setBinaryAttributeDetector(cbd);
            logger.debug(BWLDAPPaletteMessageBundle.DEBUG_LDAP_CONNECTION_RESOURCE_TIMEOUT, "Before", conf.getTimeout());
            conf.setTimeout(connectionTimeout);
            logger.debug(BWLDAPPaletteMessageBundle.DEBUG_LDAP_CONNECTION_RESOURCE_TIMEOUT, "After", conf.getTimeout());
            
            if(useSSL) {
                
                // The protocol name picks the transport. A name starting with "TLS" uses StartTLS
                // on the plain port; one starting with "SSL" uses LDAPS. "TLSv1.2" gives an
                // enabled list of {"TLSv1.2"}. "TLSv1.3" sets no list, leaving the configuration's
                // default. "SSLv3" gives {"SSLv3"} with setUseSsl. A name with neither prefix sets
                // no transport flag, yet the trust manager is still installed below.
                if (sslProtocol.startsWith("TLS")) {
                    if (!sslProtocol.equalsIgnoreCase("TLSv1.3")) {
                        conf.setEnabledProtocols(new String[] { sslProtocol });
                    }
                    conf.setUseTls(true);
                } else if(sslProtocol.startsWith("SSL")) {
                    conf.setUseSsl(true);
                    conf.setEnabledProtocols(new String[] { sslProtocol });
                }
                logger.info(BWLDAPPaletteMessageBundle.INFO_CONNECTION_POOL_TLS, useSSL);
                
                // Built from ks, which start filled from the SSL client resource. Each failure
                // below is logged and the pool build carries on.
                LDAPTrustManager aLDAPTrustManager = null;

                try {
                    aLDAPTrustManager = new LDAPTrustManager(getKs());

                } catch (NoSuchAlgorithmException e) {
                    logger.error(BWLDAPPaletteMessageBundle.EX_COMMON_EXCEPTION, "createConnectionPool() aLDAPTrustManager", "NoSuchAlgorithmException", e.getMessage());
                    LocalizedMessage message = new LocalizedMessage(LDAPConnectionResourceMessages.LDAP_CONNECTION_SR_LIFECYCLE_ERROR_FORMAT, new String[] {
                            className + ".createConnectionPool", name });
                    // The fault is built and caught straight away just to log its message; control
                    // then goes on to setTrustManagers.
                    try {
                        throw new LDAPConnectionResourceLifeCycleFault(message, e);
                    } catch (LDAPConnectionResourceLifeCycleFault e1) {
                        logger.error(BWLDAPPaletteMessageBundle.EX_RESOURCE_LIFECYCLE_FAULT, "createConnectionPool()", "NoSuchAlgorithmException", e1.getMessage());
                    }
                } catch (KeyStoreException e) {
                    logger.error(BWLDAPPaletteMessageBundle.EX_COMMON_EXCEPTION, "createConnectionPool() aLDAPTrustManager", "KeyStoreException", e.getMessage());
                    LocalizedMessage message = new LocalizedMessage(LDAPConnectionResourceMessages.LDAP_CONNECTION_SR_LIFECYCLE_ERROR_FORMAT, new String[] {
                            className + ".createConnectionPool", name });
                    try {
                        throw new LDAPConnectionResourceLifeCycleFault(message, e);
                    } catch (LDAPConnectionResourceLifeCycleFault e1) {
                        logger.error(BWLDAPPaletteMessageBundle.EX_RESOURCE_LIFECYCLE_FAULT, "createConnectionPool()", "KeyStoreException", e1.getMessage());
                    }
                } catch (Exception e) {
                    logger.error(BWLDAPPaletteMessageBundle.EX_COMMON_EXCEPTION, "createConnectionPool() aLDAPTrustManager", "Exception", e.getMessage());
                    LocalizedMessage message = new LocalizedMessage(LDAPConnectionResourceMessages.LDAP_CONNECTION_SR_LIFECYCLE_ERROR_FORMAT, new String[] {
                            className + ".createConnectionPool", name });
                    try {
                        throw new LDAPConnectionResourceLifeCycleFault(message, e);
                    } catch (LDAPConnectionResourceLifeCycleFault e1) {
                        logger.error(BWLDAPPaletteMessageBundle.EX_RESOURCE_LIFECYCLE_FAULT, "createConnectionPool()", "Exception", e1.getMessage());
                    }
                }

                try {
                    // Installs the one trust manager built above into the configuration that both
                    // StartTLS and LDAPS use.
                    conf.setTrustManagers(new LDAPTrustManager[] { aLDAPTrustManager });
                } catch (Exception e) {
                    logger.error(BWLDAPPaletteMessageBundle.EX_COMMON_EXCEPTION, "createConnectionPool() conf.setTrustManagers", "Exception", e.getMessage());
                    LocalizedMessage message = new LocalizedMessage(LDAPConnectionResourceMessages.LDAP_CONNECTION_SR_LIFECYCLE_ERROR_FORMAT, new String[] {
                            className + ".createConnectionPool", name });
                    try {
                        throw new LDAPConnectionResourceLifeCycleFault(message, e);
                    } catch (LDAPConnectionResourceLifeCycleFault e1) {
                        logger.error(BWLDAPPaletteMessageBundle.EX_RESOURCE_LIFECYCLE_FAULT, "createConnectionPool()", "Exception", e1.getMessage());
                    }
                }
            }
            logger.info(BWLDAPPaletteMessageBundle.INFO_AUTHENTICATE_MODE, authenticationMode);
            // Anonymous skips everything below, so connections open without a name or credentials
            // set in the configuration.
            if (!"Anonymous".equalsIgnoreCase(authenticationMode)) {

                if ("Simple".equalsIgnoreCase(authenticationMode)) {
                    // Simple bind uses the name and the password after the decrypt-or-raw step.
                    conf.setName(username);
                    conf.setCredentials(getUsernamePasswordDecryptedValue());
                } else if ("External".equalsIgnoreCase(authenticationMode)) {
                    conf.setName(username);
                    conf.setCredentials(getUsernamePasswordDecryptedValue());
                    LDAPKeyManager aLDAPKeyManager = null;
                    File keyStoreFile = new File(keyStore);
                    String keyStroePassword = keyStorePassword;
                    String v_keyPassword = keyPassword;

                    try {
                        // Both the store password and the key password go through the decrypt call
                        // with no fall-back to the raw text.
                        aLDAPKeyManager = new LDAPKeyManager(keyStoreFile, new String(ObfuscationEngine.decrypt(keyStroePassword)), new String(ObfuscationEngine.decrypt(v_keyPassword)));
                    } catch (UnrecoverableKeyException e) {
                        logger.error(BWLDAPPaletteMessageBundle.EX_COMMON_EXCEPTION, "createConnectionPool()", "UnrecoverableKeyException", e.getMessage());
                        LocalizedMessage message = new LocalizedMessage(LDAPConnectionResourceMessages.LDAP_CONNECTION_SR_LIFECYCLE_ERROR_FORMAT, new String[] {
                                className + ".createConnectionPool", name });
                        try {
                            throw new LDAPConnectionResourceLifeCycleFault(message, e);
                        } catch (LDAPConnectionResourceLifeCycleFault e1) {
                            logger.error(BWLDAPPaletteMessageBundle.EX_RESOURCE_LIFECYCLE_FAULT, "createConnectionPool()", "UnrecoverableKeyException", e1.getMessage());
                        }
                    } catch (KeyStoreException e) {
                        logger.error(BWLDAPPaletteMessageBundle.EX_COMMON_EXCEPTION, "createConnectionPool()", "KeyStoreException", e.getMessage());
                        LocalizedMessage message = new LocalizedMessage(LDAPConnectionResourceMessages.LDAP_CONNECTION_SR_LIFECYCLE_ERROR_FORMAT, new String[] {
                                className + ".createConnectionPool", name });
                        try {
                            throw new LDAPConnectionResourceLifeCycleFault(message, e);
                        } catch (LDAPConnectionResourceLifeCycleFault e1) {
                            logger.error(BWLDAPPaletteMessageBundle.EX_RESOURCE_LIFECYCLE_FAULT, "createConnectionPool()", "KeyStoreException", e1.getMessage());
                        }
                    } catch (NoSuchAlgorithmException e) {
                        logger.error(BWLDAPPaletteMessageBundle.EX_COMMON_EXCEPTION, "createConnectionPool()", "NoSuchAlgorithmException", e.getMessage());
                        LocalizedMessage message = new LocalizedMessage(LDAPConnectionResourceMessages.LDAP_CONNECTION_SR_LIFECYCLE_ERROR_FORMAT, new String[] {
                                className + ".createConnectionPool", name });
                        try {
                            throw new LDAPConnectionResourceLifeCycleFault(message, e);
                        } catch (LDAPConnectionResourceLifeCycleFault e1) {
                            logger.error(BWLDAPPaletteMessageBundle.EX_RESOURCE_LIFECYCLE_FAULT, "createConnectionPool()", "NoSuchAlgorithmException", e1.getMessage());
                        }
                    } catch (CertificateException e) {
                        logger.error(BWLDAPPaletteMessageBundle.EX_CERTIFICATE_EXCEPTION, "createConnectionPool()", e.getMessage());
                        LocalizedMessage message = new LocalizedMessage(LDAPConnectionResourceMessages.LDAP_CONNECTION_SR_LIFECYCLE_ERROR_FORMAT, new String[] {
                                className + ".createConnectionPool", name });
                        try {
                            throw new LDAPConnectionResourceLifeCycleFault(message, e);
                        } catch (LDAPConnectionResourceLifeCycleFault e1) {
                            logger.error(BWLDAPPaletteMessageBundle.EX_RESOURCE_LIFECYCLE_FAULT, "createConnectionPool()", "CertificateException", e1.getMessage());
                        }
                    } catch (FileNotFoundException e) {
                        logger.error(BWLDAPPaletteMessageBundle.EX_FILE_NOT_FOUND_EXCEPTION, "createConnectionPool()", e.getMessage());
                        LocalizedMessage message = new LocalizedMessage(LDAPConnectionResourceMessages.LDAP_CONNECTION_SR_LIFECYCLE_ERROR_FORMAT, new String[] {
                                className + ".createConnectionPool", name });
                        try {
                            throw new LDAPConnectionResourceLifeCycleFault(message, e);
                        } catch (LDAPConnectionResourceLifeCycleFault e1) {
                            logger.error(BWLDAPPaletteMessageBundle.EX_RESOURCE_LIFECYCLE_FAULT, "createConnectionPool()", "FileNotFoundException", e1.getMessage());
                        }

                    } catch (IOException e) {
                        logger.error(BWLDAPPaletteMessageBundle.EX_IO_EXCEPTION, "createConnectionPool()", e.getMessage());
                        LocalizedMessage message = new LocalizedMessage(LDAPConnectionResourceMessages.LDAP_CONNECTION_SR_LIFECYCLE_ERROR_FORMAT, new String[] {
                                className + ".createConnectionPool", name });
                        try {
                            throw new LDAPConnectionResourceLifeCycleFault(message, e);
                        } catch (LDAPConnectionResourceLifeCycleFault e1) {
                            logger.error(BWLDAPPaletteMessageBundle.EX_RESOURCE_LIFECYCLE_FAULT, "createConnectionPool()", "IOException", e1.getMessage());
                        }
                    }

                    try {
                        // Adds the key manager alongside the trust managers set earlier.
                        conf.setKeyManagers(new LDAPKeyManager[] { aLDAPKeyManager });
                    } catch (Exception e) {
                        logger.error(BWLDAPPaletteMessageBundle.EX_COMMON_EXCEPTION, "createConnectionPool() conf.setKeyManagers", "Exception", e.getMessage());
                        LocalizedMessage message = new LocalizedMessage(LDAPConnectionResourceMessages.LDAP_CONNECTION_SR_LIFECYCLE_ERROR_FORMAT, new String[] {
                                className + ".createConnectionPool", name });
                        try {
                            throw new LDAPConnectionResourceLifeCycleFault(message, e);
                        } catch (LDAPConnectionResourceLifeCycleFault e1) {
                            logger.error(BWLDAPPaletteMessageBundle.EX_RESOURCE_LIFECYCLE_FAULT, "createConnectionPool()", "Exception", e1.getMessage());
                        }
                    }

                }
            }

            // Configure the Connection Pool
            final DefaultPoolableLdapConnectionFactory factory = new DefaultPoolableLdapConnectionFactory(conf);

            // The system property is read again on each build, so a changed value takes effect at
            // the next start or reconnectpool.
            activeNumOfConnection = getNumberOfConnection();

            logger.debug(BWLDAPPaletteMessageBundle.DEBUG_LDAP_CONNECTION_FACTORY_CREATED);

            // Closes the pool from an earlier build before it is replaced. reconnectpool relies on
            // this when it calls createConnectionPool on a live instance.
            stop();
            pool = new LdapConnectionPool(factory);

            // With the default of 250, up to 250 connections can be lent out at once.
            pool.setMaxTotal(activeNumOfConnection);

            // A borrower waits at most 1000 ms for a free connection before getConnection fails,
            // which sends getLdapConnection into its retry branch.
            pool.setMaxWaitMillis(1000L);

            // Minimum number of idle connections is capped at 50.

            if (activeNumOfConnection < 50) {
                pool.setMinIdle(activeNumOfConnection);
            } else {
                pool.setMinIdle(50);
            }

            // Connections are tested when they are handed back and while idle, so ones that fail
            // the test are destroyed rather than lent out again.
            pool.setTestOnReturn(true);

            pool.setTestWhileIdle(true);
            
            logger.debug(BWLDAPPaletteMessageBundle.DEBUG_LDAP_CONNECTION_POOL_PROPERTY);
        } catch (NumberFormatException e) {
            logger.error(BWLDAPPaletteMessageBundle.EX_NUMBER_FORMAT_EXCEPTION, "createConnectionPool()", e.getMessage());
            LocalizedMessage message = new LocalizedMessage(LDAPConnectionResourceMessages.LDAP_CONNECTION_SR_LIFECYCLE_ERROR_FORMAT, new String[] {
                    className + ".createConnectionPool", name });
            try {
                throw new LDAPConnectionResourceLifeCycleFault(message, e);
            } catch (LDAPConnectionResourceLifeCycleFault e1) {
                logger.error(BWLDAPPaletteMessageBundle.EX_RESOURCE_LIFECYCLE_FAULT, "createConnectionPool()", "NumberFormatException", e1.getMessage());
            }
        } catch (Exception e) {
            logger.error(BWLDAPPaletteMessageBundle.EX_COMMON_EXCEPTION, "createConnectionPool() creating DefaultPoolableLdapConnectionFactory", "Exception", e.getMessage());
            LocalizedMessage message = new LocalizedMessage(LDAPConnectionResourceMessages.LDAP_CONNECTION_SR_LIFECYCLE_ERROR_FORMAT, new String[] {
                    className + ".createConnectionPool", name });
            try {
                throw new LDAPConnectionResourceLifeCycleFault(message, e);
            } catch (LDAPConnectionResourceLifeCycleFault e1) {
                logger.error(BWLDAPPaletteMessageBundle.EX_RESOURCE_LIFECYCLE_FAULT, "createConnectionPool()", "Exception", e1.getMessage());
            }
        }
        logger.debug(BWLDAPPaletteMessageBundle.DEBUG_CONNECTION_POOL_EXIT);
    }

    /**
     * Borrows a connection and, when the load-balance property is on, unbinds and binds it again
     * before returning it. Being synchronized, callers on one instance borrow one at a time,
     * including any reconnectpool run. The result is null when reconnectpool fails.
     */
    public synchronized LdapConnection getLdapConnection() {

        LdapConnection ldapConnection = null;
        boolean bsucc = false;
        long count = 0;

        logger.info(BWLDAPPaletteMessageBundle.INFO_CONNCTION_RESOURCE_BSUCC,bsucc);
        
        // Repeats until a borrow, and a rebind when enabled, succeeds, or until count passes
        // activeNumOfConnection.
        while (!bsucc) {
            
            logger.debug(BWLDAPPaletteMessageBundle.DEBUG_CONNCTION_RESOURCE_COUNT, count);
            
        	  try {
                
                logger.debug(BWLDAPPaletteMessageBundle.DEBUG_POOL_CONNECTION, "before");
                
                ldapConnection = pool.getConnection();
            
                logger.debug(BWLDAPPaletteMessageBundle.DEBUG_POOL_CONNECTION, "after");
                
                // Load balancing refreshes the bind on each request: the borrowed connection drops
                // its bind and binds again with the configured name and credentials.
                if (isLoadBalanceEnabled()) {
                    logger.info(BWLDAPPaletteMessageBundle.INFO_LOAD_BALANCE_MODE_ENABLED,isLoadBalanceEnabled());
                    ldapConnection.unBind();
                    ldapConnection.bind();
                logger.debug(BWLDAPPaletteMessageBundle.DEBUG_LDAP_CONNECTION_BIND_UNBIND);
            }
                bsucc = true;
            } catch (Exception e) {
                logger.error(BWLDAPPaletteMessageBundle.EX_COUNT_EXCEPTION, "Outer",count,e.getMessage());
            	logger.debug(BWLDAPPaletteMessageBundle.DEBUG_LDAP_CONNECTION_ACTIVE_CONN_NUMBER,activeNumOfConnection);
            	// Example with activeNumOfConnection 250: a borrow failure that yields no
            	// connection sets count to 251, so if the next borrow also fails, 251 > 250 and
            	// the pool is rebuilt. Failing rebinds on borrowed connections instead allow 251
            	// reopens before that point. A null pool follows the first path, since its
            	// NullPointerException is caught like any other failure.
            	if(count > activeNumOfConnection) {
            	    logger.debug(BWLDAPPaletteMessageBundle.DEBUG_LDAP_CONNECTION_RECONNECT_COUNT,count);
            		// Returns whatever reconnectpool yields, without the rebind step. The result
            		// is null when all its attempts fail.
            		ldapConnection = reconnectpool();
            		logger.debug(BWLDAPPaletteMessageBundle.DEBUG_LDAP_CONNECTION_AFTER_RECONNECT_POOL,ldapConnection);
            		return ldapConnection;
            	}else {
					try {
                        // A connection was borrowed but the unBind/bind step failed. It is
                        // reopened in place, handed back to the pool, and the loop borrows
                        // again. Every reopen, whether it succeeds or fails, advances count
                        // by one.
                        if(ldapConnection != null) {
                            logger.debug(BWLDAPPaletteMessageBundle.DEBUG_LDAP_CONNECTION_NOT_NULL);
							ldapConnection.close();
							ldapConnection.connect();
							// Handing the reopened connection back lets the pool's return-time
							// test check it before it is lent again.
							releaseConnection(ldapConnection);
							ldapConnection = null;
							count++;
                    } else {
                    		// Nothing was borrowed, so the failure came from the pool itself.
                    		// Jumping count past the threshold sends the very next failure
                    		// straight to reconnectpool instead of retrying up to
                    		// activeNumOfConnection times.
                    		logger.debug(BWLDAPPaletteMessageBundle.DEBUG_LDAP_CONNECTION_SETTING_COUNT,activeNumOfConnection+1);
                    			count = activeNumOfConnection+1;
                     }
					}catch(LdapException ex) {
						logger.error(BWLDAPPaletteMessageBundle.EX_COUNT_EXCEPTION, "Inner",count,e.getMessage());
						invalidateLDAPConnectionObject(ldapConnection);
						ldapConnection = null;
                        count++;
					}catch(IOException ex) {
                        logger.error(BWLDAPPaletteMessageBundle.EX_COUNT_EXCEPTION, "Inner",count,e.getMessage());
                        invalidateLDAPConnectionObject(ldapConnection);
                        ldapConnection = null;
    						count++;					
					}
				}
            }
        }
        logger.debug(BWLDAPPaletteMessageBundle.DEBUG_LDAP_CONNECTION_EXIT,ldapConnection);
        return ldapConnection;
    }

    /**
     * Rebuilds the pool, then tries to borrow up to reconnectionTimes times: the first attempt at
     * once, each later one once more than reconnectionInterval ms have passed since the previous
     * attempt. Returns the first connection obtained, or null. With reconnectionTimes of zero the
     * pool is rebuilt but no borrow is tried.
     */
    public LdapConnection reconnectpool() {

        LdapConnection ldapConnection = null;

        long startTime = System.currentTimeMillis();

        long endTime = startTime;

        long interval = reconnectionInterval;

        boolean firstTime = true;
        logger.debug(BWLDAPPaletteMessageBundle.DEBUG_RECONNECTION_POOL_START);
        
        logger.debug(BWLDAPPaletteMessageBundle.DEBUG_RECONNECTION_TIME_WITH_INTERVAL,reconnectionTimes,reconnectionInterval);
        
        // Recreate the connection pool
        createConnectionPool();
        // Example with reconnectionTimes 3 and interval 5000: the first borrow happens at once.
        // startTime is not reset before it, so the first gap is measured from method entry,
        // including the pool rebuild. If the first borrow fails quickly, the next pass sleeps out
        // the rest of the 5000 ms and repeats its index. Three failures end the loop with null.
        for (int i = 0; i < reconnectionTimes; i++) {
            endTime = System.currentTimeMillis();
            if (firstTime) {
                if (ldapConnection != null) {
                    logger.debug(BWLDAPPaletteMessageBundle.DEBUG_RECONNECTION_FIRSTTIME_BREAKING);
                    break;
                } else {
                    firstTime = false;
                    logger.info(BWLDAPPaletteMessageBundle.INFO_RECONNECT_ATTEMPT,i + 1);
                    try {
                        ldapConnection = pool.getConnection();
                        logger.info(BWLDAPPaletteMessageBundle.INFO_RECONNECT_ATTEMPT_SUCCESS,i + 1);
                        break;
                    } catch (LdapException e) {
                        logger.error(BWLDAPPaletteMessageBundle.EX_CONNECTION_FAILED,e.getMessage());
                        logger.error(BWLDAPPaletteMessageBundle.EX_RECONNECT_FAILED_ATTEMPT,i + 1, interval);
                        
                    }
                }
            } else {
                // The test is strict: exactly interval ms elapsed leads to a zero-length sleep and
                // another pass, not an attempt.
                if ((endTime - startTime) > interval) {
                    if (ldapConnection != null) {
                        logger.debug(BWLDAPPaletteMessageBundle.DEBUG_RECONNECTION_INTERVAL_BREAKING);
                        break;
                    } else {
                        startTime = System.currentTimeMillis();
                        logger.info(BWLDAPPaletteMessageBundle.INFO_RECONNECT_ATTEMPT,i + 1);
                        try {
                            ldapConnection = pool.getConnection();
                            logger.info(BWLDAPPaletteMessageBundle.INFO_RECONNECT_ATTEMPT_SUCCESS,i + 1);
                            break;
                        } catch (LdapException e) {
                            // On the last allowed attempt a different message reports that the
                            // retries are used up.
                            if ((i + 1) == reconnectionTimes) {
                                logger.error(BWLDAPPaletteMessageBundle.EX_CONNECTION_FAILED,e.getMessage());
                                logger.error(BWLDAPPaletteMessageBundle.EX_RECONNECT_FAILED_ATTEMPT_RETRIES,i + 1);
                            } else {
                                logger.error(BWLDAPPaletteMessageBundle.EX_CONNECTION_FAILED,e.getMessage());
                                logger.error(BWLDAPPaletteMessageBundle.EX_RECONNECT_FAILED_ATTEMPT,i + 1, interval);
                            }
                        }
                    }
                } else {
                    try {
                        // Sleeps only for the rest of the interval. The i-- stops the wait from
                        // using up an attempt. If the sleep is interrupted, the interrupt status is
                        // kept and no further attempt is made.
                        Thread.sleep(interval - (endTime - startTime));
                        i--;
                    } catch (InterruptedException e) {
                        logger.error(BWLDAPPaletteMessageBundle.EX_INTERRUPTED_EXCEPTION,"reconnectpool()", e.getMessage());
                        Thread.currentThread().interrupt();
                        break;
                    }
                }
            }

        }
        logger.debug(BWLDAPPaletteMessageBundle.DEBUG_RECONNECTION_POOL_EXIT,"reconnectpool()",ldapConnection);
        return ldapConnection;
    }

    /**
     * @param ldapConnection
     *            send by any process to release.
     */
    public void releaseConnection(LdapConnection ldapConnection) {
        try {
            logger.debug(BWLDAPPaletteMessageBundle.DEBUG_CONNECTION_RELEASING,ldapConnection);
            pool.releaseConnection(ldapConnection);
            logger.debug(BWLDAPPaletteMessageBundle.DEBUG_CONNECTION_RELEASED,ldapConnection);
        } catch (Exception e) {
            logger.error(BWLDAPPaletteMessageBundle.EX_RELEASE_CONNECTION_FAILED,e.getMessage());
        }
    }

    /**
     * @param ldapConnection
     *            send by any process to invalidate.
     */
    public void invalidateLDAPConnectionObject(LdapConnection ldapConnection) {
        try {
            pool.invalidateObject(ldapConnection);
        } catch (Exception e) {
            logger.error(BWLDAPPaletteMessageBundle.EX_OBJECT_INVALIDATE_FAILED,e.getMessage());
        }
    }

    /**
     * Opens a new JNDI LdapContext on every call and does not use the pool field; the pooling here
     * is the JDK's own connection pooling, enabled below. Returns null when decrypting a password
     * fails, or when connecting, StartTLS or binding still fails after any retries.
     */
    public LdapContext getJNDLLdapConnectionFromPool() {
        logger.debug(BWLDAPPaletteMessageBundle.DEBUG_JNDL_CONNECTION_POOL_START);
        LdapContext ldapContext = null;
        // Points the current thread's context class loader at this class's loader, so JNDI lookups
        // that go through the context class loader use it. The setting is left in place on return.
        Thread.currentThread().setContextClassLoader(getClass().getClassLoader());
        Properties env = new Properties();

        env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
        env.put(Context.PROVIDER_URL, "ldap://" + serverName + ":" + ldapPort);
        // Referrals are raised as exceptions rather than followed.
        env.put(Context.REFERRAL, "throw");
        // Enable connection pooling for the Sun JNDI Lightweight
        // directory access protocol client
        env.put("com.sun.jndi.ldap.connect.pool", "true");
        // ReadTimeout should be set as to get operation completed success
        env.put("com.sun.jndi.ldap.read.timeout", String.valueOf(Integer.MAX_VALUE));
        
        
        // Aliases are never dereferenced during searches on this context.
        env.put("java.naming.ldap.derefAliases", "never");

        try {
            if (useSSL) {
                env.put(Context.PROVIDER_URL, "ldap://" + serverName + ":" + ldapPort);
                System.setProperty("com.tibco.bw.sharedresource.ldap.TrustStore", trustStore);
                System.setProperty("com.tibco.bw.sharedresource.ldap.TrustStorePassword", new String(ObfuscationEngine.decrypt(trustStorePassword)));
            }
            // EXTERNAL selects the SASL EXTERNAL mechanism. The key store path and both decrypted
            // passwords go into system properties, and the name and password are passed as well.
            if ("external".equalsIgnoreCase(authenticationMode)) {
                env.put(Context.SECURITY_AUTHENTICATION, "EXTERNAL");
                System.setProperty("com.tibco.bw.sharedresource.ldap.KeyStore", keyStore);
                System.setProperty("com.tibco.bw.sharedresource.ldap.KeyStorePassword", new String(ObfuscationEngine.decrypt(keyStorePassword)));
                System.setProperty("com.tibco.bw.sharedresource.ldap.KeyPassword", new String(ObfuscationEngine.decrypt(keyPassword)));
                env.put(Context.SECURITY_PRINCIPAL, username);
                env.put(Context.SECURITY_CREDENTIALS, getUsernamePasswordDecryptedValue());
            } else if ("simple".equalsIgnoreCase(authenticationMode)) {
                env.put(Context.SECURITY_AUTHENTICATION, "simple");
                env.put(Context.SECURITY_PRINCIPAL, username);
                env.put(Context.SECURITY_CREDENTIALS, getUsernamePasswordDecryptedValue());
            } else if ("anonymous".equalsIgnoreCase(authenticationMode)) {
                env.put(Context.SECURITY_AUTHENTICATION, "none");
            }
        } catch (AXSecurityException e) {
            logger.error(BWLDAPPaletteMessageBundle.EX_CONNECTION_FAILED,e.getMessage());
            return null;
        }

        env.put(Context.REFERRAL, "throw");
        // With SSL the bind settings are held back until StartTLS has completed.
        Properties authEnv = useSSL ? takeAuthentication(env) : new Properties();
        try {

            // Example in Simple mode with SSL: the context first connects without a bind, StartTLS
            // upgrades the channel, then the held-back simple settings are added and applied.
            // Without SSL, the bind happens inside this constructor.
            ldapContext = new InitialLdapContext(env, null);
            
            if(useSSL && ldapContext != null) {
                startTLS(ldapContext);
                bindAfterStartTLS(ldapContext, authEnv);
            }
            
        } catch (CommunicationException e) {

            // Only these three root-cause texts count as network failures worth retrying. Any
            // other communication error closes the context and returns null.
            if (e.getRootCause().getMessage().contains("No route to host") || (e.getRootCause().getMessage().contains("Connection timed out") || (e.getRootCause().getMessage().contains("Operation timed out")))) {
                // When SSL is on, env still lacks the bind settings, so a context from the retry
                // goes through StartTLS and the held-back bind just like the first try.
                ldapContext = reconnectForJNDI(ldapContext, env);
                if(useSSL && ldapContext != null) {
                    try {
                        startTLS(ldapContext);
                        bindAfterStartTLS(ldapContext, authEnv);
                    } catch (NoSuchAlgorithmException e1) {
                        logger.error(BWLDAPPaletteMessageBundle.EX_COMMON_EXCEPTION, "getJNDLLdapConnectionFromPool()", "startTLS NoSuchAlgorithmException", e.getMessage());
                        ldapContext = discardContext(ldapContext);
                    } catch (KeyStoreException e1) {
                        logger.error(BWLDAPPaletteMessageBundle.EX_COMMON_EXCEPTION, "getJNDLLdapConnectionFromPool()", "startTLS KeyStoreException", e.getMessage());
                        ldapContext = discardContext(ldapContext);
                    }
                     catch(Exception e1) {
                        logger.error(BWLDAPPaletteMessageBundle.EX_COMMON_EXCEPTION, "getJNDLLdapConnectionFromPool()", "startTLS Exception", e.getMessage());
                        ldapContext = discardContext(ldapContext);
                    }
                }
            } else {
                logger.error(BWLDAPPaletteMessageBundle.EX_CONNECTION_FAILED,e.getMessage());
                ldapContext = discardContext(ldapContext);
            }
        } catch (AuthenticationException e) {
            logger.error(BWLDAPPaletteMessageBundle.EX_CONNECTION_FAILED,e.getMessage());
            ldapContext = discardContext(ldapContext);
        } catch (NamingException e) {
            logger.error(BWLDAPPaletteMessageBundle.EX_CONNECTION_FAILED,e.getMessage());
            ldapContext = discardContext(ldapContext);
        } catch (NoSuchAlgorithmException e) {
            logger.error(BWLDAPPaletteMessageBundle.EX_COMMON_EXCEPTION, "getJNDLLdapConnectionFromPool()", "startTLS NoSuchAlgorithmException", e.getMessage());
            ldapContext = discardContext(ldapContext);
        } catch (KeyStoreException e) {
            logger.error(BWLDAPPaletteMessageBundle.EX_COMMON_EXCEPTION, "getJNDLLdapConnectionFromPool()", "startTLS KeyStoreException", e.getMessage());
            ldapContext = discardContext(ldapContext);
        }
        catch(Exception e) {
            logger.error(BWLDAPPaletteMessageBundle.EX_COMMON_EXCEPTION, "getJNDLLdapConnectionFromPool()", "startTLS Exception", e.getMessage());
            ldapContext = discardContext(ldapContext);
        }
        logger.debug(BWLDAPPaletteMessageBundle.DEBUG_JNDL_CONNECTION_POOL_EXIT);
        return ldapContext;
    }

    /**
     * Closes the context when there is one and always returns null, so each caller can drop its
     * reference in one assignment.
     */
    private LdapContext discardContext(LdapContext ldapContext) {
        if (ldapContext != null) {
            try {
                ldapContext.close();
            } catch (NamingException e) {
                logger.error(BWLDAPPaletteMessageBundle.EX_CONNECTION_FAILED,e.getMessage());
            }
        }
        return null;
    }

    /**
     * Moves the three bind keys out of env into a new Properties, skipping absent ones; env is
     * changed in place. Example: Simple mode yields authentication "simple" plus principal and
     * credentials, Anonymous yields only authentication "none", and an unknown mode yields an
     * empty set.
     */
    private Properties takeAuthentication(Properties env) {
        Properties authEnv = new Properties();
        for (String key : new String[] { Context.SECURITY_AUTHENTICATION, Context.SECURITY_PRINCIPAL, Context.SECURITY_CREDENTIALS }) {
            Object value = env.remove(key);
            if (value != null) {
                authEnv.put(key, value);
            }
        }
        return authEnv;
    }

    /**
     * An empty set means there is nothing to bind, so the unbound connection that went through
     * StartTLS is kept as it is.
     */
    private void bindAfterStartTLS(LdapContext ldapContext, Properties authEnv) throws NamingException {
        if (authEnv.isEmpty()) {
            return;
        }
        for (Object key : authEnv.keySet()) {
            // Adds each held-back key to the context's environment; reconnect is then called so
            // the new settings take effect.
            ldapContext.addToEnvironment((String) key, authEnv.get(key));
        }
        ldapContext.reconnect(null);
    }

    /**
     * Retries building an InitialLdapContext from env up to reconnectionTimes times, spaced like
     * reconnectpool. Only the three network-failure texts lead to another attempt; any other
     * NamingException ends the loop. Returns the last context built, or the one passed in when no
     * attempt succeeded.
     */
    private LdapContext reconnectForJNDI(LdapContext ldapContext, Properties env) {
        logger.debug(BWLDAPPaletteMessageBundle.DEBUG_RECONNECT_FOR_JNDI_START);

        long startTime = System.currentTimeMillis();

        long endTime = startTime;

        long interval = reconnectionInterval;

        boolean firstTime = true;

        // Example with reconnectionTimes 2 and interval 3000: the first attempt runs at once. If
        // it times out after 20000 ms, more than 3000 ms have passed since startTime, so the
        // second attempt starts without sleeping.
        for (int i = 0; i < reconnectionTimes; i++) {
            endTime = System.currentTimeMillis();
            if (firstTime) {
                firstTime = false;
                logger.info(BWLDAPPaletteMessageBundle.INFO_RECONNECT_ATTEMPT,i + 1);
                try {
                    ldapContext = new InitialLdapContext(env, null);
                } catch (CommunicationException e) {
                    if (e.getRootCause().getMessage().contains("No route to host") || (e.getRootCause().getMessage().contains("Connection timed out") || (e.getRootCause().getMessage().contains("Operation timed out")))) {
                        logger.error(BWLDAPPaletteMessageBundle.EX_CONNECTION_FAILED,e.getRootCause().getMessage());
                        logger.error(BWLDAPPaletteMessageBundle.EX_RECONNECT_FAILED_ATTEMPT,i + 1, interval);
                        continue;
                    } else {
                        logger.error(BWLDAPPaletteMessageBundle.EX_CONNECTION_FAILED,e.getMessage());
                    }
                } catch (AuthenticationException e) {
                    logger.error(BWLDAPPaletteMessageBundle.EX_CONNECTION_FAILED,e.getMessage());
                } catch (NamingException e) {
                    logger.error(BWLDAPPaletteMessageBundle.EX_CONNECTION_FAILED,e.getMessage());
                }
                // Reached after a successful construction and also after a non-retryable error;
                // either way the loop ends here.
                logger.info(BWLDAPPaletteMessageBundle.INFO_RECONNECT_ATTEMPT_SUCCESS,i + 1);
                break;
            } else {
                if ((endTime - startTime) > interval) {
                    startTime = System.currentTimeMillis();
                    logger.info(BWLDAPPaletteMessageBundle.INFO_RECONNECT_ATTEMPT,i + 1);
                    try {
                        ldapContext = new InitialLdapContext(env, null);
                    } catch (CommunicationException e) {
                        // On the last attempt the loop ends whatever the cause of the failure.
                        if ((i + 1) == reconnectionTimes) {
                            logger.error(BWLDAPPaletteMessageBundle.EX_CONNECTION_FAILED,e.getRootCause().getMessage());
                            logger.error(BWLDAPPaletteMessageBundle.EX_RECONNECT_FAILED_ATTEMPT_RETRIES,i + 1);
                            continue;
                        } else if (e.getRootCause().getMessage().contains("No route to host") || (e.getRootCause().getMessage().contains("Connection timed out") || (e.getRootCause().getMessage().contains("Operation timed out")))) {
                            logger.error(BWLDAPPaletteMessageBundle.EX_CONNECTION_FAILED,e.getRootCause().getMessage());
                            logger.error(BWLDAPPaletteMessageBundle.EX_RECONNECT_FAILED_ATTEMPT,i + 1, interval);
                            continue;
                        } else {
                            logger.error(BWLDAPPaletteMessageBundle.EX_CONNECTION_FAILED,e.getMessage());
                        }
                    } catch (AuthenticationException e) {
                        logger.error(BWLDAPPaletteMessageBundle.EX_CONNECTION_FAILED,e.getMessage());
                    } catch (NamingException e) {
                        logger.error(BWLDAPPaletteMessageBundle.EX_CONNECTION_FAILED,e.getMessage());
                    }
                    logger.info(BWLDAPPaletteMessageBundle.INFO_RECONNECT_ATTEMPT_SUCCESS,i + 1);
                    break;
                } else {
                    try {
                        // Waits out the rest of the interval without spending an attempt, as in
                        // reconnectpool. An interrupt keeps the thread's interrupt flag and stops
                        // retrying.
                        Thread.sleep(interval - (endTime - startTime));
                        i--;
                    } catch (InterruptedException e) {
                        logger.error(BWLDAPPaletteMessageBundle.EX_CONNECTION_FAILED,e.getMessage());
                        Thread.currentThread().interrupt();
                        break;
                    }
                }
            }
        }
        logger.debug(BWLDAPPaletteMessageBundle.DEBUG_RECONNECT_FOR_JNDI_EXIT);
        return ldapContext;
    }

    /**
     * Bind the SubjectResource to the LDAPConnectionResource
     * 
     * @param identityResource
     *            is the identityResource of LDAPConnectionResource.
     */
    public void bindIdentityResource(ResourceReference identityResource) {
        // Takes effect at the next start, when setIdentityCredentials reads it.
        this.identityResource = identityResource;
    }

    /**
     * Unbind the SubjectResource to the LDAPConnectionResource
     * 
     */
    public void unbindIdentityResource() {
        // Credentials copied during an earlier start stay in username and usernamePassword.
        this.identityResource = null;
    }

    /**
     * Bind the SSLClientResource to the LDAPConnectionResource
     * 
     * @param sslClientResource
     *            is the sslClientResource of LDAPConnectionResource.
     */
    public void bindSSLClientResource(ResourceReference sslClientResource) {
        // Takes effect at the next start, when the trust store and protocol are copied from it.
        this.sslClientResource = sslClientResource;
    }

    /**
     * Unbind the SSLClientResource to the LDAPConnectionResource
     * 
     */
    public void unbindSSLClientResource() {
        // ks and sslProtocol keep the values copied during an earlier start.
        this.sslClientResource = null;
    }

    /**
     * @return the number of reconnection times of LDAPConnectionResource.
     * 
     *         This value will be used to establish connection in case of a
     *         LdapException or IOException while accessing connection from
     *         pool.
     */
    public int getReconnectionTimes() {
        return reconnectionTimes;
    }

    /**
     * @param reconnectionTimes
     *            set the number of reconnection times of
     *            LDAPConnectionResource.
     * 
     *            The parameter reconnectionTimes will be used to establish
     *            connection in case of a LdapException or IOException while
     *            accessing connection from pool.
     */
    public void setReconnectionTimes(int reconnectionTimes) {
        this.reconnectionTimes = reconnectionTimes;
    }

    /**
     * @return the reconnection time interval of LDAPConnectionResource.
     * 
     *         This value will be used to establish connection in case of a
     *         LdapException or IOException while accessing connection from
     *         pool.
     */
    public int getReconnectionInterval() {
        return reconnectionInterval;
    }

    /**
     * @param reconnectionInterval
     *            set the reconnection time interval of
     *            LDAPConnectionResource.
     * 
     *            The parameter reconnectionInterval will be used to establish
     *            connection in case of a LdapException or IOException while
     *            accessing connection from pool.
     */
    public void setReconnectionInterval(int reconnectionInterval) {
        this.reconnectionInterval = reconnectionInterval;
    }

    /**
     * The system property is read on every call, so it can change at run time. Only "true" or
     * "on", in any letter case, enables load balancing; an unset property gives false.
     */
    public boolean isLoadBalanceEnabled() {

        String load_balance_enabled = System.getProperty("tibco.ldap.bondConnection2request");
        
        if (!"true".equalsIgnoreCase(load_balance_enabled) && !"on".equalsIgnoreCase(load_balance_enabled)) {
            return false;
        }
        return true;
    }

    /**
     * Example: "40" gives 40, while "0", "-5", " 40", "abc" or an unset property give the default
     * 250. Integer.valueOf(null) also throws NumberFormatException, so the unset case reaches the
     * same catch.
     */
    public int getNumberOfConnection() {

        String connectionCount = System.getProperty("tibco.ldap.setActiveConnection");
        logger.debug(BWLDAPPaletteMessageBundle.DEBUG_ACTIVE_CONNECTION,connectionCount);
        int numberOfConn = 250;
        try {
            numberOfConn = Integer.valueOf(connectionCount);

            if (numberOfConn <= 0) {
                logger.debug(BWLDAPPaletteMessageBundle.DEBUG_ACTIVE_CONNECTION_DEFAULT_VAL);
                numberOfConn = 250;

            }
        } catch (NumberFormatException e) {
            logger.debug(BWLDAPPaletteMessageBundle.DEBUG_ACTIVE_CONNECTION_DEFAULT_VAL);
        }
        logger.debug(BWLDAPPaletteMessageBundle.DEBUG_NUMBER_OF_CONN,numberOfConn);
        return numberOfConn;
    }

    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    /**
     * Must be set before start; a later change reaches only pools built afterwards.
     */
    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }
    /**
     * Response of the most recent startTLS call on this instance. A later call replaces it, and
     * stopTLS closes only that latest one.
     */
    private StartTlsResponse tls;
    
    /**
     * Sends the StartTLS extended request, then builds an SSLContext for sslProtocol with the
     * trust manager from ks and negotiates TLS with its socket factory. Null key managers and
     * random source make JSSE use its defaults. Example: a null sslProtocol becomes "TLSv1.3" and
     * stays in the field for later pool builds. Context failures are printed and rethrown to the
     * caller.
     */
    public void startTLS(LdapContext ldapContext) throws NoSuchAlgorithmException, KeyStoreException, Exception {
        tls = (StartTlsResponse) ldapContext.extendedOperation(new StartTlsRequest());
        LDAPTrustManager aLDAPTrustManager = new LDAPTrustManager(getKs());
        SSLSocketFactory sslsf = null;
        try {
              TrustManager[] tm = new TrustManager[] { aLDAPTrustManager };
              if(sslProtocol == null || sslProtocol.isEmpty()) {
                  sslProtocol = "TLSv1.3";
              }
              SSLContext sslC = SSLContext.getInstance(sslProtocol);
              sslC.init(null, tm, null);
          
              sslsf = sslC.getSocketFactory();
         } catch(NoSuchAlgorithmException nSAE) {
              nSAE.printStackTrace();
              throw nSAE;
         } catch(KeyManagementException kME) {
              kME.printStackTrace();
              throw kME;
         }
        // The handshake runs over the connection already open on the context; after it returns,
        // further traffic on that context goes through the TLS layer.
        tls.negotiate(sslsf);
    }
    
    /**
     * Closes the TLS layer of the latest StartTLS response, if any, returning to the plain
     * connection. Failures are printed, not thrown.
     */
    public void stopTLS() {
        try {
            if( tls != null )
                tls.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
