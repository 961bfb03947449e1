package com.tibco.bw.sharedresource.cassandra.model.cassandra.impl;

import com.tibco.bw.sharedresource.cassandra.model.cassandra.CassandraConnection;
import com.tibco.bw.sharedresource.cassandra.model.cassandra.CassandraPackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * EMF model object for a Cassandra connection shared resource. Each attribute is addressed by a
 * fixed feature ID from 1 to 20. The same number must appear in its setter's notification and in
 * the eGet, eSet, eUnset and eIsSet cases, or reflective access and change listeners will see the
 * wrong attribute.
 */
public class CassandraConnectionImpl extends SubstitutableObjectImpl implements CassandraConnection {
    
    /**
     * Each *_EDEFAULT constant is both the value its field starts with and the value eIsSet
     * compares against, so changing one changes which values count as set. String defaults are
     * null, numeric defaults 0 and boolean defaults false.
     */
    protected static final String KEY_SPACE_EDEFAULT = null;
    protected String keySpace = KEY_SPACE_EDEFAULT;
    protected static final String NODES_EDEFAULT = null;
    protected String nodes = NODES_EDEFAULT;
    protected static final int FETCH_SIZE_EDEFAULT = 0;
    protected int fetchSize = FETCH_SIZE_EDEFAULT;
    protected static final int CONNECTION_TIMEOUT_EDEFAULT = 0;
    protected int connectionTimeout = CONNECTION_TIMEOUT_EDEFAULT;
    protected static final int READ_TIMEOUT_EDEFAULT = 0;
    protected int readTimeout = READ_TIMEOUT_EDEFAULT;
    protected static final boolean CREDENTIAL_EDEFAULT = false;
    protected boolean credential = CREDENTIAL_EDEFAULT;
    protected static final String USER_NAME_EDEFAULT = null;
    protected String userName = USER_NAME_EDEFAULT;
    protected static final String PASS_WORD_EDEFAULT = null;
    protected String passWord = PASS_WORD_EDEFAULT;
    protected static final String RETRY_POLICY_EDEFAULT = null;
    protected String retryPolicy = RETRY_POLICY_EDEFAULT;
    protected static final String LOAD_BALANCING_POLICY_EDEFAULT = null;
    protected String loadBalancingPolicy = LOAD_BALANCING_POLICY_EDEFAULT;
    protected static final boolean CONFIDENTIALITY_EDEFAULT = false;
    protected boolean confidentiality = CONFIDENTIALITY_EDEFAULT;
    protected static final boolean TOKEN_AWARE_POLICY_EDEFAULT = false;
    protected boolean tokenAwarePolicy = TOKEN_AWARE_POLICY_EDEFAULT;
    protected static final boolean LOGGING_RETRY_POLICY_EDEFAULT = false;
    protected boolean loggingRetryPolicy = LOGGING_RETRY_POLICY_EDEFAULT;
    protected static final boolean SSL_EDEFAULT = false;
    protected boolean ssl = SSL_EDEFAULT;
    protected static final String TRUST_STORE_EDEFAULT = null;
    protected String trustStore = TRUST_STORE_EDEFAULT;
    protected static final String TRUST_STORE_PASSWORD_EDEFAULT = null;
    protected String trustStorePassword = TRUST_STORE_PASSWORD_EDEFAULT;
    protected static final boolean CLIENT_AUTHENTICATION_EDEFAULT = false;
    protected boolean clientAuthentication = CLIENT_AUTHENTICATION_EDEFAULT;
    protected static final String KEY_STORE_EDEFAULT = null;
    protected String keyStore = KEY_STORE_EDEFAULT;
    protected static final String KEY_STORE_PASSWORD_EDEFAULT = null;
    protected String keyStorePassword = KEY_STORE_PASSWORD_EDEFAULT;
    protected static final String KEY_PASSWORD_EDEFAULT = null;
    protected  String keyPassword = KEY_PASSWORD_EDEFAULT;
    /**
     * Protected, so instances are made through CassandraFactoryImpl.createCassandraConnection in
     * this package.
     */
    protected CassandraConnectionImpl() {
        super();
    }

    /**
     * Reflective calls on this object are resolved against the class given here from the package
     * literals.
     */
    @Override
    protected EClass eStaticClass() {
        return CassandraPackage.Literals.CASSANDRA_CONNECTION;
    }

    public String getKeySpace() {
        return keySpace;
    }

    /**
     * Every setter keeps the old value, assigns, then notifies only if an adapter is listening.
     * The old value must be read before the assignment or the notification would carry the new
     * value twice. A notification is sent even when the new value equals the old one.
     */
    public void setKeySpace(String newKeySpace) {
        String oldKeySpace = keySpace;
        keySpace = newKeySpace;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 1,
                    oldKeySpace, keySpace));
        }
    }

    public String getRetryPolicy() {
        return retryPolicy;
    }

    public void setRetryPolicy(String newRetryPolicy) {
        String oldRetryPolicy = retryPolicy;
        retryPolicy = newRetryPolicy;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                    9, oldRetryPolicy, retryPolicy));
        }
    }

    public String getLoadBalancingPolicy() {
        return loadBalancingPolicy;
    }

    public void setLoadBalancingPolicy(String newLoadBalancingPolicy) {
        String oldLoadBalancingPolicy = loadBalancingPolicy;
        loadBalancingPolicy = newLoadBalancingPolicy;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                    10, oldLoadBalancingPolicy,
                    loadBalancingPolicy));
        }
    }

    public boolean isConfidentiality() {
        return confidentiality;
    }

    public void setConfidentiality(boolean newConfidentiality) {
        boolean oldConfidentiality = confidentiality;
        confidentiality = newConfidentiality;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 11,
                    oldConfidentiality, confidentiality));
        }
    }

    public boolean isTokenAwarePolicy() {
        return tokenAwarePolicy;
    }

    public void setTokenAwarePolicy(boolean newTokenAwarePolicy) {
        boolean oldTokenAwarePolicy = tokenAwarePolicy;
        tokenAwarePolicy = newTokenAwarePolicy;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                    12, oldTokenAwarePolicy, tokenAwarePolicy));
        }
    }

    public boolean isLoggingRetryPolicy() {
        return loggingRetryPolicy;
    }

    public void setLoggingRetryPolicy(boolean newLoggingRetryPolicy) {
        boolean oldLoggingRetryPolicy = loggingRetryPolicy;
        loggingRetryPolicy = newLoggingRetryPolicy;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                    13, oldLoggingRetryPolicy,
                    loggingRetryPolicy));
        }
    }

    public boolean isSSL() {
        return ssl;
    }

    public void setSSL(boolean newSSL) {
        boolean oldSSL = ssl;
        ssl = newSSL;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 14, oldSSL,
                    ssl));
        }
    }

    public String getTrustStore() {
        return trustStore;
    }

    public void setTrustStore(String newTrustStore) {
        String oldTrustStore = trustStore;
        trustStore = newTrustStore;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 15,
                    oldTrustStore, trustStore));
        }
    }

    public String getTrustStorePassword() {
        return trustStorePassword;
    }

    public void setTrustStorePassword(String newTrustStorePassword) {
        String oldTrustStorePassword = trustStorePassword;
        trustStorePassword = newTrustStorePassword;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                    16, oldTrustStorePassword,
                    trustStorePassword));
        }
    }

    public boolean isClientAuthentication() {
        return clientAuthentication;
    }

    public void setClientAuthentication(boolean newClientAuthentication) {
        boolean oldClientAuthentication = clientAuthentication;
        clientAuthentication = newClientAuthentication;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                    17, oldClientAuthentication,
                    clientAuthentication));
        }
    }

    public String getKeyStore() {
        return keyStore;
    }

    public void setKeyStore(String newKeyStore) {
        String oldKeyStore = keyStore;
        keyStore = newKeyStore;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 18,
                    oldKeyStore, keyStore));
        }
    }

    public String getKeyStorePassword() {
        return keyStorePassword;
    }

    public void setKeyStorePassword(String newKeyStorePassword) {
        String oldKeyStorePassword = keyStorePassword;
        keyStorePassword = newKeyStorePassword;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                    19, oldKeyStorePassword, keyStorePassword));
        }
    }

    public String getKeyPassword() {
        return keyPassword;
    }

    public void setKeyPassword(String newKeyPassword) {
        String oldKeyPassword = keyPassword;
        keyPassword = newKeyPassword;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 20,
                    oldKeyPassword, keyPassword));
        }
    }

    public String getNodes() {
        return nodes;
    }

    /**
     * The parameter shadows the field, so the old value has to be read through this.nodes. The
     * notification's new value is the parameter, which at that point equals the field.
     */
    public void setNodes(String nodes) {
        String oldNodes = this.nodes;
        this.nodes = nodes;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 2,
                    oldNodes, nodes));
        }
    }

    @Override
    public int getFetchSize() {
        return this.fetchSize;
    }

    @Override
    public void setFetchSize(int fetchSize) {
        int oldFetchSize = this.fetchSize;
        this.fetchSize = fetchSize;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 3,
                    oldFetchSize, fetchSize));
        }
    }

    @Override
    public int getConnectionTimeout() {
        return this.connectionTimeout;
    }

    @Override
    public void setConnectionTimeout(int connectionTimeout) {
        int oldConnectionTimeout = this.connectionTimeout;
        this.connectionTimeout = connectionTimeout;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                    4, oldConnectionTimeout,
                    connectionTimeout));
        }

    }

    @Override
    public int getReadTimeout() {
        return this.readTimeout;
    }

    @Override
    public void setReadTimeout(int readTimeout) {
        int oldReadTimeout = this.readTimeout;
        this.readTimeout = readTimeout;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 5,
                    oldReadTimeout, this.readTimeout));
        }
    }

    @Override
    public boolean isCredential() {
        return this.credential;
    }

    @Override
    public void setCredential(boolean credential) {
        boolean oldCredential = this.credential;
        this.credential = credential;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 6,
                    oldCredential, this.credential));
        }
    }

    @Override
    public String getUserName() {
        return this.userName;
    }

    @Override
    public void setUserName(String userName) {
        String oldUserName = this.userName;
        this.userName = userName;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 7,
                    oldUserName, this.userName));
        }
    }

    @Override
    public String getPassWord() {
        return this.passWord;
    }

    @Override
    public void setPassWord(String passWord) {
        String oldPassWord = this.passWord;
        this.passWord = passWord;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 8,
                    oldPassWord, this.passWord));
        }
    }

    /**
     * Reflective getter. Numeric and boolean values come back boxed, for example a fetch size of
     * 500 as Integer 500. IDs outside 1 to 20 go to the superclass.
     */
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
        case 1:
            return getKeySpace();
        case 2:
            return getNodes();
        case 3:
            return getFetchSize();
        case 4:
            return getConnectionTimeout();
        case 5:
            return getReadTimeout();
        case 6:
            return isCredential();
        case 7:
            return getUserName();
        case 8:
            return getPassWord();

        case 9:
            return getRetryPolicy();
        case 10:
            return getLoadBalancingPolicy();
        case 11:
            return isConfidentiality();
        case 12:
            return isTokenAwarePolicy();
        case 13:
            return isLoggingRetryPolicy();
        case 14:
            return isSSL();
        case 15:
            return getTrustStore();
        case 16:
            return getTrustStorePassword();
        case 17:
            return isClientAuthentication();
        case 18:
            return getKeyStore();
        case 19:
            return getKeyStorePassword();
        case 20:
            return getKeyPassword();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    /**
     * Reflective setter. Each cast needs the exact boxed type. A Long for feature 3 throws
     * ClassCastException, and null for any int or boolean feature throws NullPointerException on
     * unboxing. String features accept null.
     */
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case 1:
            setKeySpace((String) newValue);
            return;
        case 2:
            setNodes((String) newValue);
            return;
        case 3:
            setFetchSize((Integer) newValue);
            return;
        case 4:
            setConnectionTimeout((Integer) newValue);
            return;
        case 5:
            setReadTimeout((Integer) newValue);
            return;
        case 6:
            setCredential((Boolean) newValue);
            return;
        case 7:
            setUserName((String) newValue);
            return;
        case 8:
            setPassWord((String) newValue);
            return;

        case 9:
            setRetryPolicy((String) newValue);
            return;
        case 10:
            setLoadBalancingPolicy((String) newValue);
            return;
        case 11:
            setConfidentiality((Boolean) newValue);
            return;
        case 12:
            setTokenAwarePolicy((Boolean) newValue);
            return;
        case 13:
            setLoggingRetryPolicy((Boolean) newValue);
            return;
        case 14:
            setSSL((Boolean) newValue);
            return;
        case 15:
            setTrustStore((String) newValue);
            return;
        case 16:
            setTrustStorePassword((String) newValue);
            return;
        case 17:
            setClientAuthentication((Boolean) newValue);
            return;
        case 18:
            setKeyStore((String) newValue);
            return;
        case 19:
            setKeyStorePassword((String) newValue);
            return;
        case 20:
            setKeyPassword((String) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    /**
     * Puts a feature back to its default and notifies listeners the same way the setters do. The
     * numeric and boolean cases pass literal 0 and false, which match the *_EDEFAULT constants
     * only while those stay 0 and false.
     */
    public void eUnset(int featureID) {
        switch (featureID) {
        case 1:
            setKeySpace(KEY_SPACE_EDEFAULT);
            return;
        case 2:
            setNodes(NODES_EDEFAULT);
            return;
        case 3:
            setFetchSize(0);
            return;
        case 4:
            setConnectionTimeout(0);
            return;
        case 5:
            setReadTimeout(0);
            return;
        case 6:
            setCredential(false);
            return;
        case 7:
            setUserName(USER_NAME_EDEFAULT);
            return;
        case 8:
            setPassWord(PASS_WORD_EDEFAULT);
            return;

        case 9:
            setRetryPolicy(RETRY_POLICY_EDEFAULT);
            return;
        case 10:
            setLoadBalancingPolicy(LOAD_BALANCING_POLICY_EDEFAULT);
            return;
        case 11:
            setConfidentiality(false);
            return;
        case 12:
            setTokenAwarePolicy(false);
            return;
        case 13:
            setLoggingRetryPolicy(false);
            return;
        case 14:
            setSSL(false);
            return;
        case 15:
            setTrustStore(TRUST_STORE_EDEFAULT);
            return;
        case 16:
            setTrustStorePassword(TRUST_STORE_PASSWORD_EDEFAULT);
            return;
        case 17:
            setClientAuthentication(false);
            return;
        case 18:
            setKeyStore(KEY_STORE_EDEFAULT);
            return;
        case 19:
            setKeyStorePassword(KEY_STORE_PASSWORD_EDEFAULT);
            return;
        case 20:
            setKeyPassword(KEY_PASSWORD_EDEFAULT);
            return;
        }
        super.eUnset(featureID);
    }

    /**
     * Reports whether a feature differs from its default. Every string default is null, so the
     * null branch of each ternary is the one taken, and an empty string counts as set.
     */
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case 1:
            return KEY_SPACE_EDEFAULT == null ? keySpace != null : !KEY_SPACE_EDEFAULT.equals(keySpace);
        case 2:
            return NODES_EDEFAULT == null ? nodes != null : !NODES_EDEFAULT.equals(nodes);
        case 3:
            // Integer features count as set only when nonzero, so an explicit 0 reads as unset.
            return this.fetchSize != FETCH_SIZE_EDEFAULT;
        case 4:
            return this.connectionTimeout != CONNECTION_TIMEOUT_EDEFAULT;
        case 5:
            return this.readTimeout != READ_TIMEOUT_EDEFAULT;
        case 6:
            // Returning the flag itself matches a comparison with the default only while
            // CREDENTIAL_EDEFAULT is false. The same holds for cases 11 to 14 and 17.
            return this.credential;
        case 7:
            return USER_NAME_EDEFAULT == null ? userName != null : !USER_NAME_EDEFAULT.equals(userName);
        case 8:
            return PASS_WORD_EDEFAULT == null ? passWord != null : !PASS_WORD_EDEFAULT.equals(passWord);

        case 9:
            return RETRY_POLICY_EDEFAULT == null ? retryPolicy != null : !RETRY_POLICY_EDEFAULT.equals(retryPolicy);
        case 10:
            return LOAD_BALANCING_POLICY_EDEFAULT == null ? loadBalancingPolicy != null : !LOAD_BALANCING_POLICY_EDEFAULT
                    .equals(loadBalancingPolicy);
        case 11:
            return this.confidentiality;
        case 12:
            return this.tokenAwarePolicy;
        case 13:
            return this.loggingRetryPolicy;
        case 14:
            return this.ssl;
        case 15:
            return TRUST_STORE_EDEFAULT == null ? trustStore != null : !TRUST_STORE_EDEFAULT.equals(trustStore);
        case 16:
            return TRUST_STORE_PASSWORD_EDEFAULT == null ? trustStorePassword != null : !TRUST_STORE_PASSWORD_EDEFAULT
                    .equals(trustStorePassword);
        case 17:
            return this.clientAuthentication;
        case 18:
            return KEY_STORE_EDEFAULT == null ? keyStore != null : !KEY_STORE_EDEFAULT.equals(keyStore);
        case 19:
            return KEY_STORE_PASSWORD_EDEFAULT == null ? keyStorePassword != null : !KEY_STORE_PASSWORD_EDEFAULT
                    .equals(keyStorePassword);
        case 20:
            return KEY_PASSWORD_EDEFAULT == null ? keyPassword != null : !KEY_PASSWORD_EDEFAULT.equals(keyPassword);
        }
        return super.eIsSet(featureID);
    }

    /**
     * For a proxy only the superclass text is returned. Otherwise all twenty attributes are
     * appended in feature-ID order, for example " (KeySpace: ks, Nodes: null, FetchSize: 0, ...)",
     * and null strings print as "null".
     */
    public String toString() {
        if (eIsProxy())
            return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (KeySpace: ");
        result.append(keySpace);
        result.append(", Nodes: ");
        result.append(nodes);
        result.append(", FetchSize: ");
        result.append(fetchSize);
        result.append(", ConnectionTimeout: ");
        result.append(connectionTimeout);
        result.append(", ReadTimeout: ");
        result.append(readTimeout);
        result.append(", Credential: ");
        result.append(credential);
        result.append(", UserName: ");
        result.append(userName);
        result.append(", PassWord: ");
        result.append(passWord);

        result.append(", RetryPolicy: ");
        result.append(retryPolicy);
        result.append(", LoadBalancingPolicy: ");
        result.append(loadBalancingPolicy);
        result.append(", Confidentiality: ");
        result.append(confidentiality);
        result.append(", TokenAwarePolicy: ");
        result.append(tokenAwarePolicy);
        result.append(", LoggingRetryPolicy: ");
        result.append(loggingRetryPolicy);
        result.append(", SSL: ");
        result.append(ssl);
        result.append(", TrustStore: ");
        result.append(trustStore);
        result.append(", TrustStorePassword: ");
        result.append(trustStorePassword);
        result.append(", ClientAuthentication: ");
        result.append(clientAuthentication);
        result.append(", KeyStore: ");
        result.append(keyStore);
        result.append(", KeyStorePassword: ");
        result.append(keyStorePassword);
        result.append(", KeyPassword: ");
        result.append(keyPassword);
        result.append(')');
        return result.toString();
    }

}
