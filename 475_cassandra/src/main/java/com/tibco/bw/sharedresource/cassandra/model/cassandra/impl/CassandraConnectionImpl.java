/*
 * Holds the settings of one Cassandra connection as an EMF model object: keyspace, node list,
 * fetch size, timeouts, credentials, retry and load-balancing policy choices, and SSL trust and
 * key store details. Every typed setter stores the new value and, when listeners are attached,
 * emits a SET notification carrying the old and new values. The reflective eGet, eSet, eUnset and
 * eIsSet methods route the feature IDs defined in CassandraPackage onto those same accessors, so
 * generic EMF code triggers the same notifications, and they hand unknown IDs to the superclass. A
 * feature counts as set only while it differs from its default, so unsetting a feature and setting
 * it back to its default look the same.
 */
package com.tibco.bw.sharedresource.cassandra.model.cassandra.impl;

import com.tibco.bw.sharedresource.cassandra.model.cassandra.CassandraConnection;
import com.tibco.bw.sharedresource.cassandra.model.cassandra.CassandraPackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Feature IDs not handled in the switches below fall through to SubstitutableObjectImpl, so any
 * features that superclass defines keep working through the same reflective calls.
 */
public class CassandraConnectionImpl extends SubstitutableObjectImpl implements CassandraConnection {
    
    /**
     * Each *_EDEFAULT constant is both the initial value of its field and the baseline that eIsSet
     * compares against; string defaults are null, int defaults 0 and boolean defaults false, so a
     * freshly created object reports every feature declared here as unset.
     */
    protected static final String KEY_SPACE_EDEFAULT = null;
    protected String keySpace = KEY_SPACE_EDEFAULT;
    protected static final String NODES_EDEFAULT = null;
    /**
     * The node list is held as a single string and stored exactly as given; this class does not
     * split it or validate it.
     */
    protected String nodes = NODES_EDEFAULT;
    /**
     * Because the default is 0 and no separate flag is kept, a fetch size explicitly set to 0 is
     * reported by eIsSet as unset, exactly like one never touched.
     */
    protected static final int FETCH_SIZE_EDEFAULT = 0;
    protected int fetchSize = FETCH_SIZE_EDEFAULT;
    protected static final int CONNECTION_TIMEOUT_EDEFAULT = 0;
    protected int connectionTimeout = CONNECTION_TIMEOUT_EDEFAULT;
    protected static final int READ_TIMEOUT_EDEFAULT = 0;
    protected int readTimeout = READ_TIMEOUT_EDEFAULT;
    /**
     * Boolean features keep no separate set flag either: eIsSet simply returns the field, so false
     * always reads as unset.
     */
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
    /**
     * The SSL and client-authentication flags sit beside the trust and key store strings, but
     * nothing in this class ties them together, so store paths and passwords are kept even while
     * ssl is false.
     */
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
     * Protected: callers outside this package and its subclasses obtain instances through
     * CassandraFactoryImpl.createCassandraConnection.
     */
    protected CassandraConnectionImpl() {
        super();
    }

    /**
     * Returns the metaclass from CassandraPackage's literals; EMF uses it to resolve this object's
     * features and their IDs when no other EClass has been assigned.
     */
    @Override
    protected EClass eStaticClass() {
        return CassandraPackage.Literals.CASSANDRA_CONNECTION;
    }

    public String getKeySpace() {
        return keySpace;
    }

    /**
     * All setters share this pattern: the old value is captured before the field is overwritten so
     * that the notification can report both. No equality check is made, so setting the same value
     * again still fires a SET; e.g. setKeySpace("ks") on a fresh object notifies old null and new
     * "ks", and a second identical call notifies old "ks" and new "ks".
     */
    public void setKeySpace(String newKeySpace) {
        String oldKeySpace = keySpace;
        keySpace = newKeySpace;
        // The event is built only when eNotificationRequired reports that delivery is on and
        // adapters are attached, so writes to an unobserved object allocate nothing.
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, CassandraPackage.CASSANDRA_CONNECTION__KEY_SPACE,
                    oldKeySpace, keySpace));
        }
    }

    public String getRetryPolicy() {
        return retryPolicy;
    }

    /**
     * The policy choice is stored as an opaque string; interpreting it is left to whatever reads
     * this model.
     */
    public void setRetryPolicy(String newRetryPolicy) {
        String oldRetryPolicy = retryPolicy;
        retryPolicy = newRetryPolicy;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                    CassandraPackage.CASSANDRA_CONNECTION__RETRY_POLICY, oldRetryPolicy, retryPolicy));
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
                    CassandraPackage.CASSANDRA_CONNECTION__LOAD_BALANCING_POLICY, oldLoadBalancingPolicy,
                    loadBalancingPolicy));
        }
    }

    public boolean isConfidentiality() {
        return confidentiality;
    }

    /**
     * Boolean setters pass primitive old and new values, selecting ENotificationImpl's boolean
     * overload, so listeners can read them with getOldBooleanValue and getNewBooleanValue.
     */
    public void setConfidentiality(boolean newConfidentiality) {
        boolean oldConfidentiality = confidentiality;
        confidentiality = newConfidentiality;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, CassandraPackage.CASSANDRA_CONNECTION__CONFIDENTIALITY,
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
                    CassandraPackage.CASSANDRA_CONNECTION__TOKEN_AWARE_POLICY, oldTokenAwarePolicy, tokenAwarePolicy));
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
                    CassandraPackage.CASSANDRA_CONNECTION__LOGGING_RETRY_POLICY, oldLoggingRetryPolicy,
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
            eNotify(new ENotificationImpl(this, Notification.SET, CassandraPackage.CASSANDRA_CONNECTION__SSL, oldSSL,
                    ssl));
        }
    }

    public String getTrustStore() {
        return trustStore;
    }

    /**
     * Stores the trust store reference unchanged; no file or path is opened or checked here.
     */
    public void setTrustStore(String newTrustStore) {
        String oldTrustStore = trustStore;
        trustStore = newTrustStore;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, CassandraPackage.CASSANDRA_CONNECTION__TRUST_STORE,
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
                    CassandraPackage.CASSANDRA_CONNECTION__TRUST_STORE_PASSWORD, oldTrustStorePassword,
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
                    CassandraPackage.CASSANDRA_CONNECTION__CLIENT_AUTHENTICATION, oldClientAuthentication,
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
            eNotify(new ENotificationImpl(this, Notification.SET, CassandraPackage.CASSANDRA_CONNECTION__KEY_STORE,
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
                    CassandraPackage.CASSANDRA_CONNECTION__KEY_STORE_PASSWORD, oldKeyStorePassword, keyStorePassword));
        }
    }

    public String getKeyPassword() {
        return keyPassword;
    }

    public void setKeyPassword(String newKeyPassword) {
        String oldKeyPassword = keyPassword;
        keyPassword = newKeyPassword;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, CassandraPackage.CASSANDRA_CONNECTION__KEY_PASSWORD,
                    oldKeyPassword, keyPassword));
        }
    }

    public String getNodes() {
        return nodes;
    }

    /**
     * The parameter shadows the field, so the old value must be read through this.nodes before the
     * assignment; the event's new value is the parameter, which equals the field by then.
     */
    public void setNodes(String nodes) {
        String oldNodes = this.nodes;
        this.nodes = nodes;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, CassandraPackage.CASSANDRA_CONNECTION__NODES,
                    oldNodes, nodes));
        }
    }

    @Override
    public int getFetchSize() {
        return this.fetchSize;
    }

    /**
     * Integer setters pass primitive ints, selecting ENotificationImpl's int overload. No range
     * check is done, so zero or negative sizes are stored and notified exactly as given.
     */
    @Override
    public void setFetchSize(int fetchSize) {
        int oldFetchSize = this.fetchSize;
        this.fetchSize = fetchSize;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, CassandraPackage.CASSANDRA_CONNECTION__FETCH_SIZE,
                    oldFetchSize, fetchSize));
        }
    }

    @Override
    public int getConnectionTimeout() {
        return this.connectionTimeout;
    }

    /**
     * Follows the same pattern as setFetchSize; the timeout is stored as given with no conversion
     * or bounds check.
     */
    @Override
    public void setConnectionTimeout(int connectionTimeout) {
        int oldConnectionTimeout = this.connectionTimeout;
        this.connectionTimeout = connectionTimeout;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                    CassandraPackage.CASSANDRA_CONNECTION__CONNECTION_TIMEOUT, oldConnectionTimeout,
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
            // Passes this.readTimeout after the assignment, which holds the same value as the
            // parameter.
            eNotify(new ENotificationImpl(this, Notification.SET, CassandraPackage.CASSANDRA_CONNECTION__READ_TIMEOUT,
                    oldReadTimeout, this.readTimeout));
        }
    }

    @Override
    public boolean isCredential() {
        return this.credential;
    }

    /**
     * The credential flag is independent of userName and passWord: switching it off leaves both
     * strings in place, and eIsSet still reports them set while they are non-null.
     */
    @Override
    public void setCredential(boolean credential) {
        boolean oldCredential = this.credential;
        this.credential = credential;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, CassandraPackage.CASSANDRA_CONNECTION__CREDENTIAL,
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
            eNotify(new ENotificationImpl(this, Notification.SET, CassandraPackage.CASSANDRA_CONNECTION__USER_NAME,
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
            eNotify(new ENotificationImpl(this, Notification.SET, CassandraPackage.CASSANDRA_CONNECTION__PASS_WORD,
                    oldPassWord, this.passWord));
        }
    }

    /**
     * Dispatches on the feature ID from CassandraPackage and returns the value through the public
     * getter. The resolve and coreType flags are ignored because every feature here is a plain
     * String, int or boolean attribute; primitive results are autoboxed, e.g. a fetch size of 500
     * comes back as Integer 500 and SSL off as Boolean.FALSE.
     */
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
        case CassandraPackage.CASSANDRA_CONNECTION__KEY_SPACE:
            return getKeySpace();
        case CassandraPackage.CASSANDRA_CONNECTION__NODES:
            return getNodes();
        case CassandraPackage.CASSANDRA_CONNECTION__FETCH_SIZE:
            return getFetchSize();
        case CassandraPackage.CASSANDRA_CONNECTION__CONNECTION_TIMEOUT:
            return getConnectionTimeout();
        case CassandraPackage.CASSANDRA_CONNECTION__READ_TIMEOUT:
            return getReadTimeout();
        case CassandraPackage.CASSANDRA_CONNECTION__CREDENTIAL:
            return isCredential();
        case CassandraPackage.CASSANDRA_CONNECTION__USER_NAME:
            return getUserName();
        case CassandraPackage.CASSANDRA_CONNECTION__PASS_WORD:
            return getPassWord();

        case CassandraPackage.CASSANDRA_CONNECTION__RETRY_POLICY:
            return getRetryPolicy();
        case CassandraPackage.CASSANDRA_CONNECTION__LOAD_BALANCING_POLICY:
            return getLoadBalancingPolicy();
        case CassandraPackage.CASSANDRA_CONNECTION__CONFIDENTIALITY:
            return isConfidentiality();
        case CassandraPackage.CASSANDRA_CONNECTION__TOKEN_AWARE_POLICY:
            return isTokenAwarePolicy();
        case CassandraPackage.CASSANDRA_CONNECTION__LOGGING_RETRY_POLICY:
            return isLoggingRetryPolicy();
        case CassandraPackage.CASSANDRA_CONNECTION__SSL:
            return isSSL();
        case CassandraPackage.CASSANDRA_CONNECTION__TRUST_STORE:
            return getTrustStore();
        case CassandraPackage.CASSANDRA_CONNECTION__TRUST_STORE_PASSWORD:
            return getTrustStorePassword();
        case CassandraPackage.CASSANDRA_CONNECTION__CLIENT_AUTHENTICATION:
            return isClientAuthentication();
        case CassandraPackage.CASSANDRA_CONNECTION__KEY_STORE:
            return getKeyStore();
        case CassandraPackage.CASSANDRA_CONNECTION__KEY_STORE_PASSWORD:
            return getKeyStorePassword();
        case CassandraPackage.CASSANDRA_CONNECTION__KEY_PASSWORD:
            return getKeyPassword();
        }
        // IDs not listed above are left to the superclass to resolve or reject.
        return super.eGet(featureID, resolve, coreType);
    }

    /**
     * Counterpart of eGet: casts newValue to the feature's type and calls the typed setter, so the
     * usual SET notification fires. A value of the wrong type throws ClassCastException, and a
     * null for an int or boolean feature throws NullPointerException when the wrapper is unboxed;
     * null is accepted for string features.
     */
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case CassandraPackage.CASSANDRA_CONNECTION__KEY_SPACE:
            setKeySpace((String) newValue);
            return;
        case CassandraPackage.CASSANDRA_CONNECTION__NODES:
            setNodes((String) newValue);
            return;
        case CassandraPackage.CASSANDRA_CONNECTION__FETCH_SIZE:
            // The Integer cast is auto-unboxed into the int parameter of setFetchSize.
            setFetchSize((Integer) newValue);
            return;
        case CassandraPackage.CASSANDRA_CONNECTION__CONNECTION_TIMEOUT:
            setConnectionTimeout((Integer) newValue);
            return;
        case CassandraPackage.CASSANDRA_CONNECTION__READ_TIMEOUT:
            setReadTimeout((Integer) newValue);
            return;
        case CassandraPackage.CASSANDRA_CONNECTION__CREDENTIAL:
            // The Boolean cast is auto-unboxed; on a fresh object, passing Boolean.TRUE notifies
            // old false and new true.
            setCredential((Boolean) newValue);
            return;
        case CassandraPackage.CASSANDRA_CONNECTION__USER_NAME:
            setUserName((String) newValue);
            return;
        case CassandraPackage.CASSANDRA_CONNECTION__PASS_WORD:
            setPassWord((String) newValue);
            return;

        case CassandraPackage.CASSANDRA_CONNECTION__RETRY_POLICY:
            setRetryPolicy((String) newValue);
            return;
        case CassandraPackage.CASSANDRA_CONNECTION__LOAD_BALANCING_POLICY:
            setLoadBalancingPolicy((String) newValue);
            return;
        case CassandraPackage.CASSANDRA_CONNECTION__CONFIDENTIALITY:
            setConfidentiality((Boolean) newValue);
            return;
        case CassandraPackage.CASSANDRA_CONNECTION__TOKEN_AWARE_POLICY:
            setTokenAwarePolicy((Boolean) newValue);
            return;
        case CassandraPackage.CASSANDRA_CONNECTION__LOGGING_RETRY_POLICY:
            setLoggingRetryPolicy((Boolean) newValue);
            return;
        case CassandraPackage.CASSANDRA_CONNECTION__SSL:
            setSSL((Boolean) newValue);
            return;
        case CassandraPackage.CASSANDRA_CONNECTION__TRUST_STORE:
            setTrustStore((String) newValue);
            return;
        case CassandraPackage.CASSANDRA_CONNECTION__TRUST_STORE_PASSWORD:
            setTrustStorePassword((String) newValue);
            return;
        case CassandraPackage.CASSANDRA_CONNECTION__CLIENT_AUTHENTICATION:
            setClientAuthentication((Boolean) newValue);
            return;
        case CassandraPackage.CASSANDRA_CONNECTION__KEY_STORE:
            setKeyStore((String) newValue);
            return;
        case CassandraPackage.CASSANDRA_CONNECTION__KEY_STORE_PASSWORD:
            setKeyStorePassword((String) newValue);
            return;
        case CassandraPackage.CASSANDRA_CONNECTION__KEY_PASSWORD:
            setKeyPassword((String) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    /**
     * Restores each feature to its default through the typed setter, so listeners receive a SET
     * event with the default as the new value, not an UNSET event. After this call eIsSet returns
     * false for the same ID.
     */
    public void eUnset(int featureID) {
        switch (featureID) {
        case CassandraPackage.CASSANDRA_CONNECTION__KEY_SPACE:
            setKeySpace(KEY_SPACE_EDEFAULT);
            return;
        case CassandraPackage.CASSANDRA_CONNECTION__NODES:
            setNodes(NODES_EDEFAULT);
            return;
        case CassandraPackage.CASSANDRA_CONNECTION__FETCH_SIZE:
            // The literal 0 matches FETCH_SIZE_EDEFAULT; the int and boolean cases here use
            // literals, so they stay in step with eIsSet only while those constants keep their
            // current values.
            setFetchSize(0);
            return;
        case CassandraPackage.CASSANDRA_CONNECTION__CONNECTION_TIMEOUT:
            setConnectionTimeout(0);
            return;
        case CassandraPackage.CASSANDRA_CONNECTION__READ_TIMEOUT:
            setReadTimeout(0);
            return;
        case CassandraPackage.CASSANDRA_CONNECTION__CREDENTIAL:
            // Passing false matches CREDENTIAL_EDEFAULT, so a later eIsSet for CREDENTIAL returns
            // false.
            setCredential(false);
            return;
        case CassandraPackage.CASSANDRA_CONNECTION__USER_NAME:
            setUserName(USER_NAME_EDEFAULT);
            return;
        case CassandraPackage.CASSANDRA_CONNECTION__PASS_WORD:
            setPassWord(PASS_WORD_EDEFAULT);
            return;

        case CassandraPackage.CASSANDRA_CONNECTION__RETRY_POLICY:
            setRetryPolicy(RETRY_POLICY_EDEFAULT);
            return;
        case CassandraPackage.CASSANDRA_CONNECTION__LOAD_BALANCING_POLICY:
            setLoadBalancingPolicy(LOAD_BALANCING_POLICY_EDEFAULT);
            return;
        case CassandraPackage.CASSANDRA_CONNECTION__CONFIDENTIALITY:
            setConfidentiality(false);
            return;
        case CassandraPackage.CASSANDRA_CONNECTION__TOKEN_AWARE_POLICY:
            setTokenAwarePolicy(false);
            return;
        case CassandraPackage.CASSANDRA_CONNECTION__LOGGING_RETRY_POLICY:
            setLoggingRetryPolicy(false);
            return;
        case CassandraPackage.CASSANDRA_CONNECTION__SSL:
            setSSL(false);
            return;
        case CassandraPackage.CASSANDRA_CONNECTION__TRUST_STORE:
            setTrustStore(TRUST_STORE_EDEFAULT);
            return;
        case CassandraPackage.CASSANDRA_CONNECTION__TRUST_STORE_PASSWORD:
            setTrustStorePassword(TRUST_STORE_PASSWORD_EDEFAULT);
            return;
        case CassandraPackage.CASSANDRA_CONNECTION__CLIENT_AUTHENTICATION:
            setClientAuthentication(false);
            return;
        case CassandraPackage.CASSANDRA_CONNECTION__KEY_STORE:
            setKeyStore(KEY_STORE_EDEFAULT);
            return;
        case CassandraPackage.CASSANDRA_CONNECTION__KEY_STORE_PASSWORD:
            setKeyStorePassword(KEY_STORE_PASSWORD_EDEFAULT);
            return;
        case CassandraPackage.CASSANDRA_CONNECTION__KEY_PASSWORD:
            setKeyPassword(KEY_PASSWORD_EDEFAULT);
            return;
        }
        super.eUnset(featureID);
    }

    /**
     * Decides whether a feature differs from its default. String cases use the null-safe
     * comparison form; because every string default is null, this reduces to a non-null check, so
     * setUserName(null) makes USER_NAME unset again and any other string makes it set.
     */
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case CassandraPackage.CASSANDRA_CONNECTION__KEY_SPACE:
            return KEY_SPACE_EDEFAULT == null ? keySpace != null : !KEY_SPACE_EDEFAULT.equals(keySpace);
        case CassandraPackage.CASSANDRA_CONNECTION__NODES:
            return NODES_EDEFAULT == null ? nodes != null : !NODES_EDEFAULT.equals(nodes);
        case CassandraPackage.CASSANDRA_CONNECTION__FETCH_SIZE:
            // Int features count as set when nonzero, e.g. a connection timeout of 3000 reports
            // true and 0 reports false.
            return this.fetchSize != FETCH_SIZE_EDEFAULT;
        case CassandraPackage.CASSANDRA_CONNECTION__CONNECTION_TIMEOUT:
            return this.connectionTimeout != CONNECTION_TIMEOUT_EDEFAULT;
        case CassandraPackage.CASSANDRA_CONNECTION__READ_TIMEOUT:
            return this.readTimeout != READ_TIMEOUT_EDEFAULT;
        case CassandraPackage.CASSANDRA_CONNECTION__CREDENTIAL:
            // With a false default, the boolean value itself is the answer.
            return this.credential;
        case CassandraPackage.CASSANDRA_CONNECTION__USER_NAME:
            return USER_NAME_EDEFAULT == null ? userName != null : !USER_NAME_EDEFAULT.equals(userName);
        case CassandraPackage.CASSANDRA_CONNECTION__PASS_WORD:
            return PASS_WORD_EDEFAULT == null ? passWord != null : !PASS_WORD_EDEFAULT.equals(passWord);

        case CassandraPackage.CASSANDRA_CONNECTION__RETRY_POLICY:
            return RETRY_POLICY_EDEFAULT == null ? retryPolicy != null : !RETRY_POLICY_EDEFAULT.equals(retryPolicy);
        case CassandraPackage.CASSANDRA_CONNECTION__LOAD_BALANCING_POLICY:
            return LOAD_BALANCING_POLICY_EDEFAULT == null ? loadBalancingPolicy != null : !LOAD_BALANCING_POLICY_EDEFAULT
                    .equals(loadBalancingPolicy);
        case CassandraPackage.CASSANDRA_CONNECTION__CONFIDENTIALITY:
            return this.confidentiality;
        case CassandraPackage.CASSANDRA_CONNECTION__TOKEN_AWARE_POLICY:
            return this.tokenAwarePolicy;
        case CassandraPackage.CASSANDRA_CONNECTION__LOGGING_RETRY_POLICY:
            return this.loggingRetryPolicy;
        case CassandraPackage.CASSANDRA_CONNECTION__SSL:
            return this.ssl;
        case CassandraPackage.CASSANDRA_CONNECTION__TRUST_STORE:
            return TRUST_STORE_EDEFAULT == null ? trustStore != null : !TRUST_STORE_EDEFAULT.equals(trustStore);
        case CassandraPackage.CASSANDRA_CONNECTION__TRUST_STORE_PASSWORD:
            return TRUST_STORE_PASSWORD_EDEFAULT == null ? trustStorePassword != null : !TRUST_STORE_PASSWORD_EDEFAULT
                    .equals(trustStorePassword);
        case CassandraPackage.CASSANDRA_CONNECTION__CLIENT_AUTHENTICATION:
            return this.clientAuthentication;
        case CassandraPackage.CASSANDRA_CONNECTION__KEY_STORE:
            return KEY_STORE_EDEFAULT == null ? keyStore != null : !KEY_STORE_EDEFAULT.equals(keyStore);
        case CassandraPackage.CASSANDRA_CONNECTION__KEY_STORE_PASSWORD:
            return KEY_STORE_PASSWORD_EDEFAULT == null ? keyStorePassword != null : !KEY_STORE_PASSWORD_EDEFAULT
                    .equals(keyStorePassword);
        case CassandraPackage.CASSANDRA_CONNECTION__KEY_PASSWORD:
            return KEY_PASSWORD_EDEFAULT == null ? keyPassword != null : !KEY_PASSWORD_EDEFAULT.equals(keyPassword);
        }
        return super.eIsSet(featureID);
    }

    /**
     * Appends every connection field after the superclass description, in the form " (KeySpace: x,
     * Nodes: y, ...)", and null strings print as the word null. An unresolved proxy returns only
     * the superclass description.
     */
    public String toString() {
        if (eIsProxy())
            return super.toString();

        // Starting from the superclass text puts the object's identity ahead of the field list.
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
