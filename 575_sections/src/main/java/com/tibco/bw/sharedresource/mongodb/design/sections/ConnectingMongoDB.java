/*
 * Tests a MongoDB shared-resource connection as a Runnable: it reads the resource's connection
 * model, resolves each attribute through module-property substitution bindings, builds a
 * connection URL and credentials, and pings the server. run() fixes the order of steps. The SSL
 * flag and store paths come first, then the URL, then the credentials, whose step also builds the
 * SSL context, and last the ping. setCredentials fills the credential and sslContext fields that
 * ping reads, so it must run before ping. The outcome is reported only through the shared
 * ConnectionBean, as a success flag or the caught exception.
 */
package com.tibco.bw.sharedresource.mongodb.design.sections;

import com.mongodb.MongoCredential;
import com.tibco.bw.core.design.resource.util.EncryptionService;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.sharedresource.mongodb.design.utils.MongoDBUtils;
import com.tibco.bw.sharedresource.mongodb.model.helper.URLHandler;
import com.tibco.bw.sharedresource.mongodb.model.helper.ssl.SSLStoreInfo;
import com.tibco.bw.sharedresource.mongodb.model.helper.ssl.SSLUtils;
import com.tibco.bw.sharedresource.mongodb.model.mongodb.MongoDBConnection;
import com.tibco.bw.sharedresource.mongodb.model.mongodb.MongodbPackage;
import com.tibco.bw.sharedresource.mongodb.model.mongodb.impl.MongoDBConnectionImpl;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.net.UnknownHostException;

import javax.net.ssl.SSLContext;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.util.EList;

/**
 * This class provides the functionality for the test connection of the MongoDB Connection.
 * 
 */
class ConnectingMongoDB implements Runnable {

    /**
     * Supplies the named resource whose configuration is tested and whose file locates the
     * project.
     */
    private MongoDBConnectionSection mongoDBConnectionSection;

    /** The credential. */
    private MongoCredential credential = null;

    /**
     * Set only when the credential type is Kerberos; otherwise it stays null and null is passed to
     * ping.
     */
    private MongoCredential kerberosCredential = null;

    /**
     * Set only when SSL is on and the X509 flag resolves to true; it is taken from the key store,
     * not from username and password.
     */
    private MongoCredential x509Credential = null;

    /**
     * Receives the result of run(), since a Runnable cannot return one: setSuccess on a completed
     * ping, setException on any failure.
     */
    private ConnectionBean bean;

    /**
     * Built only in setCredentials when SSL is on; otherwise null is handed to ping.
     */
    private SSLContext sslContext;

    /**
     * Instantiates a new connecting mongo db.
     * 
     * @param mongoDBConnectionSection
     *            the mongo db connection section
     * @param bean
     *            the bean
     */
    public ConnectingMongoDB(MongoDBConnectionSection mongoDBConnectionSection, ConnectionBean bean) {
        this.mongoDBConnectionSection = mongoDBConnectionSection;
        this.bean = bean;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        try {
            // The cast requires the configuration to be this implementation; any
            // ClassCastException lands in the generic catch below and is stored in the bean.
            MongoDBConnection mongoDBConnection =
                    (MongoDBConnectionImpl) mongoDBConnectionSection.getNamedResource().getConfiguration();
            // The boolean is turned into a string so that a bound module property can override it;
            // Boolean.parseBoolean gives true only for "true" in any case, and false for null or
            // any other text.
            boolean isSSL = Boolean.parseBoolean(resolveModuleProperty(String.valueOf(mongoDBConnection.isSSL()),
                    mongoDBConnection, MongodbPackage.Literals.MONGO_DB_CONNECTION__SSL.getName()));
            // The project is the base against which relative key store and trust store paths are
            // looked up.
            IProject iProject =
                    BWResourceUtil.getIFile(mongoDBConnectionSection.getNamedResource().eResource()).getProject();
            IResource keyStoreRelative = null;
            String keyStoreAbsPath = null;
            String keyStorePath = resolveModuleProperty(mongoDBConnection.getKeyStore(), mongoDBConnection,
                    MongodbPackage.Literals.MONGO_DB_CONNECTION__KEY_STORE.getName());
            // A store path is looked up only when SSL is on and the path is not blank; if
            // findMember finds nothing that exists, the absolute path stays null and
            // constructSSLStoreInfo falls back to the raw resolved path.
            if (isSSL && keyStorePath != null && !keyStorePath.trim().isEmpty()) {
                keyStoreRelative = iProject.findMember(keyStorePath);
                keyStoreAbsPath = (keyStoreRelative != null && keyStoreRelative.exists())
                        ? keyStoreRelative.getLocation().toOSString() : null;
            }
            IResource trustStoreRelative = null;
            String trustStoreAbsPath = null;
            String trustStorePath = resolveModuleProperty(mongoDBConnection.getTrustStore(), mongoDBConnection,
                    MongodbPackage.Literals.MONGO_DB_CONNECTION__TRUST_STORE.getName());
            // Same lookup as for the key store, producing an absolute OS path only for a trust
            // store that exists inside the project.
            if (isSSL && trustStorePath != null && !trustStorePath.trim().isEmpty()) {
                trustStoreRelative = iProject.findMember(trustStorePath);
                trustStoreAbsPath = (trustStoreRelative != null && trustStoreRelative.exists())
                        ? trustStoreRelative.getLocation().toOSString() : null;
            }
            String databaseName = resolveModuleProperty(mongoDBConnection.getDatabaseName(), mongoDBConnection,
                    MongodbPackage.Literals.MONGO_DB_CONNECTION__DATABASE_NAME.getName());
            // The URL is built before the credentials, so an invalid plain URL throws here and
            // skips both credential setup and the ping.
            String url = getURL(mongoDBConnection, isSSL);
            // Fills credential, kerberosCredential, x509Credential and sslContext as side effects
            // for the ping below.
            setCredentials(mongoDBConnection, isSSL, keyStoreAbsPath, trustStoreAbsPath);
            MongoDBUtils.ping(url, databaseName, credential, kerberosCredential, x509Credential, sslContext);

            // Reached only if ping returned without throwing.
            bean.setSuccess(true);
        } catch (UnknownHostException e) {
            // Both catch blocks only record the exception, and success is never set to true on
            // this path.
            bean.setException(e);
        } catch (Exception e) {
            bean.setException(e);
        }
    }

    /**
     * This method returns the URL
     * 
     * @param mongoDBConnection
     *            the mongoDBConnection
     * @param isSSL
     *            true if it's SSL.
     * @return String
     * @throws Exception
     */
    private String getURL(MongoDBConnection mongoDBConnection, boolean isSSL) throws Exception {
        String url = "";
        // Chooses between a full connection URL typed by the user and one assembled from host/port
        // and option fields.
        boolean isPlain = Boolean.parseBoolean(resolveModuleProperty(String.valueOf(mongoDBConnection.isPlainURL()),
                mongoDBConnection, MongodbPackage.Literals.MONGO_DB_CONNECTION__PLAIN_URL.getName()));
        if (isPlain) {
            url = resolveModuleProperty(mongoDBConnection.getConnectionURL(), mongoDBConnection,
                    MongodbPackage.Literals.MONGO_DB_CONNECTION__CONNECTION_URL.getName());
            if (isSSL) {
                url = url.concat(url.contains("?") ? "&ssl=true"
                        : (url.indexOf('/', url.indexOf("://") + 3) < 0 ? "/?ssl=true" : "?ssl=true"));
            }

            String prefix1 = "mongodb://";
            String prefix2 = "mongodb+srv://";
            // The scheme check is case-sensitive and runs after the SSL option is appended; a URL
            // with any other prefix aborts the test with this message.
            if (!url.startsWith(prefix1) && !url.startsWith(prefix2)) {
                throw new Exception("ConnectionURL needs to start with mongodb:// or mongodb+srv://");
            }
        } else {
            String hostPort = resolveModuleProperty(mongoDBConnection.getHostPort(), mongoDBConnection,
                    MongodbPackage.Literals.MONGO_DB_CONNECTION__HOST_PORT.getName());
            // Each numeric option is resolved as a string and parsed, so a bound module property
            // that is not an integer throws NumberFormatException, which run() stores in the bean.
            int connectTimeout = Integer.parseInt(resolveModuleProperty(
                    String.valueOf(mongoDBConnection.getConnectTimeout()), mongoDBConnection,
                    MongodbPackage.Literals.MONGO_DB_CONNECTION__CONNECT_TIMEOUT.getName()));
            int socketTimeout = Integer.parseInt(resolveModuleProperty(
                    String.valueOf(mongoDBConnection.getSocketTimeout()), mongoDBConnection,
                    MongodbPackage.Literals.MONGO_DB_CONNECTION__SOCKET_TIMEOUT.getName()));
            int serverSelectTimeout = Integer.parseInt(resolveModuleProperty(
                    String.valueOf(mongoDBConnection.getServerSelectTimeout()), mongoDBConnection,
                    MongodbPackage.Literals.MONGO_DB_CONNECTION__SERVER_SELECT_TIMEOUT.getName()));
            int maxWaitTime = Integer.parseInt(resolveModuleProperty(
                    String.valueOf(mongoDBConnection.getMaxWaitTime()), mongoDBConnection,
                    MongodbPackage.Literals.MONGO_DB_CONNECTION__MAX_WAIT_TIME.getName()));
            int maxPoolSize = Integer.parseInt(resolveModuleProperty(
                    String.valueOf(mongoDBConnection.getMaxPoolSize()), mongoDBConnection,
                    MongodbPackage.Literals.MONGO_DB_CONNECTION__MAX_POOL_SIZE.getName()));
            boolean isAllowInvalidHostname = Boolean.parseBoolean(resolveModuleProperty(
                    String.valueOf(mongoDBConnection.isInvalidHostName()), mongoDBConnection,
                    MongodbPackage.Literals.MONGO_DB_CONNECTION__INVALID_HOST_NAME.getName()));

            boolean srvRecord = Boolean.parseBoolean(resolveModuleProperty(
                    String.valueOf(mongoDBConnection.isSRVRecord()), mongoDBConnection,
                    MongodbPackage.Literals.MONGO_DB_CONNECTION__SRV_RECORD.getName()));

            // Every resolved host, timeout, pool, SSL, hostname and SRV setting goes into one URL;
            // the SSL flag from run() is passed through, not resolved again.
            url = URLHandler.constructConnectionURL(hostPort, connectTimeout, socketTimeout, serverSelectTimeout,
                    maxPoolSize, maxWaitTime, isSSL, isAllowInvalidHostname, srvRecord);
        }
        return url;
    }

    /**
     * This method sets the credentials.
     * 
     * @param mongoDBConnection
     *            the mongoDBConnection
     * @param isSSL
     *            true if it's SSL.
     * @param keyStoreAbsPath
     *            the key store absolute path
     * @param trustStoreAbsPath
     *            the trust store absolute path
     * @throws Exception
     */
    private void setCredentials(MongoDBConnection mongoDBConnection, boolean isSSL, String keyStoreAbsPath,
            String trustStoreAbsPath) throws Exception {
        // The user authenticates against the resource's database unless a non-empty authentication
        // database is set; for example, databaseName "orders" with authentication database "admin"
        // yields "admin".
        String databaseName = resolveModuleProperty(mongoDBConnection.getDatabaseName(), mongoDBConnection,
                MongodbPackage.Literals.MONGO_DB_CONNECTION__DATABASE_NAME.getName());
        String authenticationDatabase = resolveModuleProperty(mongoDBConnection.getAuthenticationDatabase(),
                mongoDBConnection, MongodbPackage.Literals.MONGO_DB_CONNECTION__AUTHENTICATION_DATABASE.getName());
        if (authenticationDatabase != null && !authenticationDatabase.isEmpty()) {
            databaseName = authenticationDatabase;
        }
        // If the credential type has a substitution binding, the module property's value is used
        // as the credential type name and compared against each known type.
        String credentialType = resolveModuleProperty(mongoDBConnection.getCredentialType(), mongoDBConnection,
                MongodbPackage.Literals.MONGO_DB_CONNECTION__CREDENTIAL_TYPE.getName());
        // The matches ignore case, so "kerberos" also selects Kerberos; a null or unknown type
        // leaves all four flags false and creates no username or password credential.
        boolean isShaCredential = "SHA Credential".equalsIgnoreCase(credentialType);
        boolean isCrCredential = "CR Credential".equalsIgnoreCase(credentialType);
        boolean isKerberos = "Kerberos".equalsIgnoreCase(credentialType);
        boolean isSha256Credential = "SHA256 Credential".equalsIgnoreCase(credentialType);

        if (isShaCredential) {
            String userName = resolveModuleProperty(mongoDBConnection.getUsername(), mongoDBConnection,
                    MongodbPackage.Literals.MONGO_DB_CONNECTION__USERNAME.getName());
            String pwd = resolveModuleProperty(mongoDBConnection.getPassword(), mongoDBConnection,
                    MongodbPackage.Literals.MONGO_DB_CONNECTION__PASSWORD.getName());
            // After resolveModuleProperty, a password that still carries the encryption prefix is
            // decrypted once more before use.
            if (ObfuscationEngine.hasEncryptionPrefix(pwd)) {
                pwd = String.valueOf(ObfuscationEngine.decrypt(pwd));
            }
            // SCRAM-SHA-1 credential bound to the chosen database; a null password is passed as a
            // null char array.
            credential = MongoCredential.createScramSha1Credential(userName, databaseName,
                    pwd != null ? pwd.toCharArray() : null);
        } else if (isCrCredential) {
            String userName = resolveModuleProperty(mongoDBConnection.getUsername(), mongoDBConnection,
                    MongodbPackage.Literals.MONGO_DB_CONNECTION__USERNAME.getName());
            String pwd = resolveModuleProperty(mongoDBConnection.getPassword(), mongoDBConnection,
                    MongodbPackage.Literals.MONGO_DB_CONNECTION__PASSWORD.getName());
            if (ObfuscationEngine.hasEncryptionPrefix(pwd)) {
                pwd = String.valueOf(ObfuscationEngine.decrypt(pwd));
            }
            // MONGODB-CR credential, built the same way as the SHA one but with a different
            // mechanism.
            credential = MongoCredential.createMongoCRCredential(userName, databaseName,
                    pwd != null ? pwd.toCharArray() : null);
        } else if (isKerberos) {
            String userName = resolveModuleProperty(mongoDBConnection.getUsername(), mongoDBConnection,
                    MongodbPackage.Literals.MONGO_DB_CONNECTION__USERNAME.getName());
            // GSSAPI needs only the username, so no database or password is read, and the result
            // goes into its own field.
            kerberosCredential = MongoCredential.createGSSAPICredential(userName);
        } else if (isSha256Credential) {
            String userName = resolveModuleProperty(mongoDBConnection.getUsername(), mongoDBConnection,
                    MongodbPackage.Literals.MONGO_DB_CONNECTION__USERNAME.getName());
            String pwd = resolveModuleProperty(mongoDBConnection.getPassword(), mongoDBConnection,
                    MongodbPackage.Literals.MONGO_DB_CONNECTION__PASSWORD.getName());
            if (ObfuscationEngine.hasEncryptionPrefix(pwd)) {
                pwd = String.valueOf(ObfuscationEngine.decrypt(pwd));
            }
            // SCRAM-SHA-256 credential, resolved and decrypted the same way as the SHA-1 case.
            credential = MongoCredential.createScramSha256Credential(userName, databaseName,
                    pwd != null ? pwd.toCharArray() : null);
        }
        // SSL setup runs whatever the credential type is, so an X.509 credential can be set
        // alongside a password credential.
        if (isSSL) {
            SSLStoreInfo sslInfo = constructSSLStoreInfo(mongoDBConnection, keyStoreAbsPath, trustStoreAbsPath);
            if (sslInfo != null) {
                // The context is built from the resolved store paths and passwords held in
                // sslInfo.
                sslContext = SSLUtils.buildSSLContext(sslInfo);
                // As X509 authentication is selected, X.509 value for username is obtained.
                if (Boolean.parseBoolean(resolveModuleProperty(String.valueOf(mongoDBConnection.isX509Credential()),
                        mongoDBConnection, MongodbPackage.Literals.MONGO_DB_CONNECTION__X509_CREDENTIAL.getName()))) {
                    // The X.509 credential is read from the key store with its password, so it
                    // needs a key store that can be opened.
                    x509Credential = SSLUtils.extractX509fromStore(sslInfo.getKeyStore(), sslInfo.getKeyStorePassword());
                }
            }
        }
    }

    /**
     * This method will construct SSLStoreInfo Object.
     * 
     * @param mongoDBConnection
     *            the mongoDBConnection
     * @param keyStoreAbsPath
     *            the key store absolute path
     * @param trustStoreAbsPath
     *            the trust store absolute path
     * @return SSLStoreInfo the ssl store info
     * @throws AXSecurityException
     */
    private SSLStoreInfo constructSSLStoreInfo(MongoDBConnection mongoDBConnection, String keyStoreAbsPath,
            String trustStoreAbsPath) throws AXSecurityException {
        SSLStoreInfo sslInfo = new SSLStoreInfo();
        // A null connection yields an SSLStoreInfo with no fields set.
        if (mongoDBConnection != null) {
            // The absolute path of a store found in the project takes precedence; otherwise the
            // resolved value is used as is, for example a filesystem path outside the project.
            if (keyStoreAbsPath != null) {
                sslInfo.setKeyStore(keyStoreAbsPath);
            } else {
                sslInfo.setKeyStore(resolveModuleProperty(mongoDBConnection.getKeyStore(), mongoDBConnection,
                        MongodbPackage.Literals.MONGO_DB_CONNECTION__KEY_STORE.getName()));
            }
            if (trustStoreAbsPath != null) {
                sslInfo.setTrustStore(trustStoreAbsPath);
            } else {
                sslInfo.setTrustStore(resolveModuleProperty(mongoDBConnection.getTrustStore(), mongoDBConnection,
                        MongodbPackage.Literals.MONGO_DB_CONNECTION__TRUST_STORE.getName()));
            }
            // Both store passwords are resolved through bindings first and then decrypted with the
            // design-time encryptor.
            sslInfo.setKeyStorePassword(EncryptionService.INSTANCE.getEncryptor().decrypt(
                    resolveModuleProperty(mongoDBConnection.getKeyStorePassword(), mongoDBConnection,
                            MongodbPackage.Literals.MONGO_DB_CONNECTION__KEY_STORE_PASSWORD.getName())));
            sslInfo.setTrustStorePassword(EncryptionService.INSTANCE.getEncryptor()
                    .decrypt(resolveModuleProperty(mongoDBConnection.getTrustStorePassword(), mongoDBConnection,
                            MongodbPackage.Literals.MONGO_DB_CONNECTION__TRUST_STORE_PASSWORD.getName())));
        }
        return sslInfo;
    }

    /**
     * This method is added to read preference values, which will try to resolve property values from model
     * substitution bindings. Otherwise passthrough the same property value.
     * 
     * @param orginalValue
     *            the property value
     * @param mongoDBConnection
     *            the mongoDBConnection
     * @param propertyEAttributeName
     *            the name of the attribute the binding is looked up for
     * @return String the property value
     */
    public static String resolveModuleProperty(String orginalValue, MongoDBConnection mongoDBConnection,
            String propertyEAttributeName) throws AXSecurityException {
        // Each binding ties a template (a model attribute name) to a module property whose value
        // replaces the model value.
        EList<SubstitutionBinding> ds_substvars = mongoDBConnection.getSubstitutionBindings();
        String propertyValue = orginalValue;
        // The loop never stops early, so if several bindings name the same attribute, the last one
        // wins.
        for (SubstitutionBinding substitutionBinding : ds_substvars) {
            String propName = substitutionBinding.getPropName();
            String templateName = substitutionBinding.getTemplate();
            if (templateName.equals(propertyEAttributeName)) {
                // The value comes from the module property, whatever the model holds, and may be
                // null.
                propertyValue = ModelHelper.INSTANCE.getModulePropertyValue(mongoDBConnection, propName);
            }
        }
        try {
            // Decryption applies both to the model value and to a bound module property value; a
            // value without the prefix is returned unchanged.
            if (propertyValue != null && ObfuscationEngine.hasEncryptionPrefix(propertyValue)) {
                char[] property = ObfuscationEngine.decrypt(propertyValue);
                propertyValue = new String(property);
            }
            return propertyValue;
        } catch (AXSecurityException e) {
            // A decryption failure is rethrown unchanged for the caller, and so reaches the bean
            // through run().
            throw e;
        }
    }
}
