package com.tibco.bw.sharedresource.mqconnection.model.mqcon.impl;

import com.tibco.bw.sharedresource.mqconnection.model.mqcon.Binding;
import com.tibco.bw.sharedresource.mqconnection.model.mqcon.HeaderCompression;
import com.tibco.bw.sharedresource.mqconnection.model.mqcon.MessageCompression;
import com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection;
import com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqconPackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Mq Connection</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.impl.MqConnectionImpl#getBinding <em>Binding</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.impl.MqConnectionImpl#getHost <em>Host</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.impl.MqConnectionImpl#getPort <em>Port</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.impl.MqConnectionImpl#getUserid <em>Userid</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.impl.MqConnectionImpl#getPassword <em>Password</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.impl.MqConnectionImpl#isPoolEnabled <em>Pool Enabled</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.impl.MqConnectionImpl#getPoolMax <em>Pool Max</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.impl.MqConnectionImpl#getPoolMaxUnused <em>Pool Max Unused</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.impl.MqConnectionImpl#getPoolTimeout <em>Pool Timeout</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.impl.MqConnectionImpl#getSslClient <em>Ssl Client</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.impl.MqConnectionImpl#isTLSEnabled <em>TLS Enabled</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.impl.MqConnectionImpl#getQueueManagerName <em>Queue Manager Name</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.impl.MqConnectionImpl#getServerChannel <em>Server Channel</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.impl.MqConnectionImpl#getCctUrl <em>Cct Url</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.impl.MqConnectionImpl#getCipher <em>Cipher</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.impl.MqConnectionImpl#getHdrComp <em>Hdr Comp</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.impl.MqConnectionImpl#getMsgComp <em>Msg Comp</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.impl.MqConnectionImpl#isNoVerify <em>No Verify</em>}</li>
 * </ul>
 * </p>
 */
public class MqConnectionImpl extends SubstitutableObjectImpl implements MqConnection {
    /**
     * The default value of the '{@link #getBinding() <em>Binding</em>}' attribute.
     * @see #getBinding()
     */
	protected static final Binding BINDING_EDEFAULT = Binding.REMOTE;

	/**
     * The cached value of the '{@link #getBinding() <em>Binding</em>}' attribute.
     * @see #getBinding()
     */
	protected Binding binding = BINDING_EDEFAULT;

	/**
     * The default value of the '{@link #getHost() <em>Host</em>}' attribute.
     * @see #getHost()
     */
	protected static final String HOST_EDEFAULT = "localhost";

	/**
     * The cached value of the '{@link #getHost() <em>Host</em>}' attribute.
     * @see #getHost()
     */
	protected String host = HOST_EDEFAULT;

	/**
     * The default value of the '{@link #getPort() <em>Port</em>}' attribute.
     * @see #getPort()
     */
	protected static final int PORT_EDEFAULT = 1414;

	/**
     * The cached value of the '{@link #getPort() <em>Port</em>}' attribute.
     * @see #getPort()
     */
	protected int port = PORT_EDEFAULT;

	/**
     * The default value of the '{@link #getUserid() <em>Userid</em>}' attribute.
     * @see #getUserid()
     */
	protected static final String USERID_EDEFAULT = null;

	/**
     * The cached value of the '{@link #getUserid() <em>Userid</em>}' attribute.
     * @see #getUserid()
     */
	protected String userid = USERID_EDEFAULT;

	/**
     * The default value of the '{@link #getPassword() <em>Password</em>}' attribute.
     * @see #getPassword()
     */
	protected static final String PASSWORD_EDEFAULT = null;

	/**
     * The cached value of the '{@link #getPassword() <em>Password</em>}' attribute.
     * @see #getPassword()
     */
	protected String password = PASSWORD_EDEFAULT;

	/**
     * The default value of the '{@link #isPoolEnabled() <em>Pool Enabled</em>}' attribute.
     * @see #isPoolEnabled()
     */
	protected static final boolean POOL_ENABLED_EDEFAULT = false;

	/**
     * The cached value of the '{@link #isPoolEnabled() <em>Pool Enabled</em>}' attribute.
     * @see #isPoolEnabled()
     */
	protected boolean poolEnabled = POOL_ENABLED_EDEFAULT;

	/**
     * The default value of the '{@link #getPoolMax() <em>Pool Max</em>}' attribute.
     * @see #getPoolMax()
     */
	protected static final int POOL_MAX_EDEFAULT = 10;

	/**
     * The cached value of the '{@link #getPoolMax() <em>Pool Max</em>}' attribute.
     * @see #getPoolMax()
     */
	protected int poolMax = POOL_MAX_EDEFAULT;

	/**
     * The default value of the '{@link #getPoolMaxUnused() <em>Pool Max Unused</em>}' attribute.
     * @see #getPoolMaxUnused()
     */
	protected static final int POOL_MAX_UNUSED_EDEFAULT = 10;

	/**
     * The cached value of the '{@link #getPoolMaxUnused() <em>Pool Max Unused</em>}' attribute.
     * @see #getPoolMaxUnused()
     */
	protected int poolMaxUnused = POOL_MAX_UNUSED_EDEFAULT;

	/**
     * The default value of the '{@link #getPoolTimeout() <em>Pool Timeout</em>}' attribute.
     * @see #getPoolTimeout()
     */
	protected static final int POOL_TIMEOUT_EDEFAULT = 30;

	/**
     * The cached value of the '{@link #getPoolTimeout() <em>Pool Timeout</em>}' attribute.
     * @see #getPoolTimeout()
     */
	protected int poolTimeout = POOL_TIMEOUT_EDEFAULT;

	/**
     * The default value of the '{@link #getSslClient() <em>Ssl Client</em>}' attribute.
     * @see #getSslClient()
     */
	protected static final String SSL_CLIENT_EDEFAULT = "";

	/**
     * The cached value of the '{@link #getSslClient() <em>Ssl Client</em>}' attribute.
     * @see #getSslClient()
     */
	protected String sslClient = SSL_CLIENT_EDEFAULT;

	/**
     * The default value of the '{@link #isTLSEnabled() <em>TLS Enabled</em>}' attribute.
     * @see #isTLSEnabled()
     */
	protected static final boolean TLS_ENABLED_EDEFAULT = false;

	/**
     * The cached value of the '{@link #isTLSEnabled() <em>TLS Enabled</em>}' attribute.
     * @see #isTLSEnabled()
     */
	protected boolean tlsEnabled = TLS_ENABLED_EDEFAULT;

	/**
     * The default value of the '{@link #getQueueManagerName() <em>Queue Manager Name</em>}' attribute.
     * @see #getQueueManagerName()
     */
	protected static final String QUEUE_MANAGER_NAME_EDEFAULT = "";

	/**
     * The cached value of the '{@link #getQueueManagerName() <em>Queue Manager Name</em>}' attribute.
     * @see #getQueueManagerName()
     */
	protected String queueManagerName = QUEUE_MANAGER_NAME_EDEFAULT;

	/**
     * The default value of the '{@link #getServerChannel() <em>Server Channel</em>}' attribute.
     * @see #getServerChannel()
     */
	protected static final String SERVER_CHANNEL_EDEFAULT = "";

	/**
     * The cached value of the '{@link #getServerChannel() <em>Server Channel</em>}' attribute.
     * @see #getServerChannel()
     */
	protected String serverChannel = SERVER_CHANNEL_EDEFAULT;

	/**
     * The default value of the '{@link #getCctUrl() <em>Cct Url</em>}' attribute.
     * @see #getCctUrl()
     */
	protected static final String CCT_URL_EDEFAULT = null;

	/**
     * The cached value of the '{@link #getCctUrl() <em>Cct Url</em>}' attribute.
     * @see #getCctUrl()
     */
	protected String cctUrl = CCT_URL_EDEFAULT;

	/**
     * The default value of the '{@link #getCipher() <em>Cipher</em>}' attribute.
     * @see #getCipher()
     */
	protected static final String CIPHER_EDEFAULT = null;

	/**
     * The cached value of the '{@link #getCipher() <em>Cipher</em>}' attribute.
     * @see #getCipher()
     */
	protected String cipher = CIPHER_EDEFAULT;

	/**
     * The default value of the '{@link #getHdrComp() <em>Hdr Comp</em>}' attribute.
     * @see #getHdrComp()
     */
	protected static final HeaderCompression HDR_COMP_EDEFAULT = HeaderCompression.NONE;

	/**
     * The cached value of the '{@link #getHdrComp() <em>Hdr Comp</em>}' attribute.
     * @see #getHdrComp()
     */
	protected HeaderCompression hdrComp = HDR_COMP_EDEFAULT;

	/**
     * The default value of the '{@link #getMsgComp() <em>Msg Comp</em>}' attribute.
     * @see #getMsgComp()
     */
	protected static final MessageCompression MSG_COMP_EDEFAULT = MessageCompression.NONE;

	/**
     * The cached value of the '{@link #getMsgComp() <em>Msg Comp</em>}' attribute.
     * @see #getMsgComp()
     */
	protected MessageCompression msgComp = MSG_COMP_EDEFAULT;

	/**
     * The default value of the '{@link #isNoVerify() <em>No Verify</em>}' attribute.
     * @see #isNoVerify()
     */
	protected static final boolean NO_VERIFY_EDEFAULT = false;

	/**
     * The cached value of the '{@link #isNoVerify() <em>No Verify</em>}' attribute.
     * @see #isNoVerify()
     */
	protected boolean noVerify = NO_VERIFY_EDEFAULT;

	protected boolean cctUrlAuthentication = false;

	protected String cctUrlUsername;

	protected String cctUrlPassword;

	/**
	 * Protected so that instances are made through MqconFactoryImpl.createMqConnection. Every
	 * field starts at its *_EDEFAULT value, so a new object reports eIsSet false for all 18
	 * features.
	 */
	protected MqConnectionImpl() {
        super();
    }

	/**
	 * Binds this object to the MQ_CONNECTION class of MqconPackage. Feature IDs 1 to 18 must match
	 * that class's feature numbering. They are repeated in every setter's notification and in
	 * eGet, eSet, eUnset and eIsSet, so all five places have to change together.
	 */
	protected EClass eStaticClass() {
        return MqconPackage.Literals.MQ_CONNECTION;
    }

	public Binding getBinding() {
        return binding;
    }

	public void setBinding(Binding newBinding) {
        Binding oldBinding = binding;
        // Null is replaced by BINDING_EDEFAULT, so binding is never null and eIsSet can compare by
        // identity. Example: setBinding(null) leaves REMOTE, and eIsSet(1) then returns false.
        binding = newBinding == null ? BINDING_EDEFAULT : newBinding;
        // The notification is built only when an adapter is listening. It is sent even when the
        // old and new values are equal.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 1, oldBinding, binding));
    }

	public String getHost() {
        return host;
    }

	public void setHost(String newHost) {
        String oldHost = host;
        // Unlike the enum setters, null is stored as given. The same holds for all String
        // features.
        host = newHost;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 2, oldHost, host));
    }

	public int getPort() {
        return port;
    }

	public void setPort(int newPort) {
        int oldPort = port;
        port = newPort;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 3, oldPort, port));
    }

	public String getUserid() {
        return userid;
    }

	public void setUserid(String newUserid) {
        String oldUserid = userid;
        userid = newUserid;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 4, oldUserid, userid));
    }

	public String getPassword() {
        return password;
    }

	public void setPassword(String newPassword) {
        String oldPassword = password;
        password = newPassword;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 5, oldPassword, password));
    }

	public boolean isPoolEnabled() {
        return poolEnabled;
    }

	public void setPoolEnabled(boolean newPoolEnabled) {
        boolean oldPoolEnabled = poolEnabled;
        poolEnabled = newPoolEnabled;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 6, oldPoolEnabled, poolEnabled));
    }

	public int getPoolMax() {
        return poolMax;
    }

	public void setPoolMax(int newPoolMax) {
        int oldPoolMax = poolMax;
        poolMax = newPoolMax;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 7, oldPoolMax, poolMax));
    }

	public int getPoolMaxUnused() {
        return poolMaxUnused;
    }

	public void setPoolMaxUnused(int newPoolMaxUnused) {
        int oldPoolMaxUnused = poolMaxUnused;
        poolMaxUnused = newPoolMaxUnused;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 8, oldPoolMaxUnused, poolMaxUnused));
    }

	public int getPoolTimeout() {
        return poolTimeout;
    }

	public void setPoolTimeout(int newPoolTimeout) {
        int oldPoolTimeout = poolTimeout;
        poolTimeout = newPoolTimeout;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 9, oldPoolTimeout, poolTimeout));
    }

	public String getSslClient() {
        return sslClient;
    }

	public void setSslClient(String newSslClient) {
        String oldSslClient = sslClient;
        // SSL_CLIENT_EDEFAULT is the empty string, so a stored null counts as set in eIsSet(10)
        // and only "" counts as unset. Queue manager name and server channel follow the same rule.
        sslClient = newSslClient;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 10, oldSslClient, sslClient));
    }

	public boolean isTLSEnabled() {
        return tlsEnabled;
    }

	public void setTLSEnabled(boolean newTLSEnabled) {
        boolean oldTLSEnabled = tlsEnabled;
        tlsEnabled = newTLSEnabled;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 11, oldTLSEnabled, tlsEnabled));
    }

	public String getQueueManagerName() {
        return queueManagerName;
    }

	public void setQueueManagerName(String newQueueManagerName) {
        String oldQueueManagerName = queueManagerName;
        queueManagerName = newQueueManagerName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 12, oldQueueManagerName, queueManagerName));
    }

	public String getServerChannel() {
        return serverChannel;
    }

	public void setServerChannel(String newServerChannel) {
        String oldServerChannel = serverChannel;
        serverChannel = newServerChannel;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 13, oldServerChannel, serverChannel));
    }

	public String getCctUrl() {
        return cctUrl;
    }

	public void setCctUrl(String newCctUrl) {
        String oldCctUrl = cctUrl;
        // CCT_URL_EDEFAULT is null, so an empty string counts as set in eIsSet(14). Userid,
        // password and cipher follow the same rule.
        cctUrl = newCctUrl;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 14, oldCctUrl, cctUrl));
    }

	public String getCipher() {
        return cipher;
    }

	public void setCipher(String newCipher) {
        String oldCipher = cipher;
        cipher = newCipher;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 15, oldCipher, cipher));
    }

	public HeaderCompression getHdrComp() {
        return hdrComp;
    }

	public void setHdrComp(HeaderCompression newHdrComp) {
        HeaderCompression oldHdrComp = hdrComp;
        // Null falls back to HeaderCompression.NONE, the same rule as setBinding, so hdrComp is
        // never null.
        hdrComp = newHdrComp == null ? HDR_COMP_EDEFAULT : newHdrComp;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 16, oldHdrComp, hdrComp));
    }

	public MessageCompression getMsgComp() {
        return msgComp;
    }

	public void setMsgComp(MessageCompression newMsgComp) {
        MessageCompression oldMsgComp = msgComp;
        // Null falls back to MessageCompression.NONE, so msgComp is never null and eIsSet(17) can
        // use identity.
        msgComp = newMsgComp == null ? MSG_COMP_EDEFAULT : newMsgComp;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 17, oldMsgComp, msgComp));
    }

	public boolean isNoVerify() {
        return noVerify;
    }

	public void setNoVerify(boolean newNoVerify) {
        boolean oldNoVerify = noVerify;
        noVerify = newNoVerify;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 18, oldNoVerify, noVerify));
    }

	public boolean isCctUrlAuthentication() {
        return cctUrlAuthentication;
    }

	public void setCctUrlAuthentication(boolean newCctUrlAuthentication) {
        boolean old = cctUrlAuthentication;
        cctUrlAuthentication = newCctUrlAuthentication;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 19, old, cctUrlAuthentication));
    }

	public String getCctUrlUsername() {
        return cctUrlUsername;
    }

	public void setCctUrlUsername(String newCctUrlUsername) {
        String old = cctUrlUsername;
        cctUrlUsername = newCctUrlUsername;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 20, old, cctUrlUsername));
    }

	public String getCctUrlPassword() {
        return cctUrlPassword;
    }

	public void setCctUrlPassword(String newCctUrlPassword) {
        String old = cctUrlPassword;
        cctUrlPassword = newCctUrlPassword;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 21, old, cctUrlPassword));
    }

	/**
	 * IDs 1 to 18 are this class's attributes. Any other ID, including features declared by
	 * SubstitutableObjectImpl, goes to the superclass. Primitive values come back autoboxed, e.g.
	 * the default port as Integer 1414. resolve and coreType are not consulted for these
	 * attributes.
	 */
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 1:
                return getBinding();
            case 2:
                return getHost();
            case 3:
                return getPort();
            case 4:
                return getUserid();
            case 5:
                return getPassword();
            case 6:
                return isPoolEnabled();
            case 7:
                return getPoolMax();
            case 8:
                return getPoolMaxUnused();
            case 9:
                return getPoolTimeout();
            case 10:
                return getSslClient();
            case 11:
                return isTLSEnabled();
            case 12:
                return getQueueManagerName();
            case 13:
                return getServerChannel();
            case 14:
                return getCctUrl();
            case 15:
                return getCipher();
            case 16:
                return getHdrComp();
            case 17:
                return getMsgComp();
            case 18:
                return isNoVerify();
            case 19:
                return isCctUrlAuthentication();
            case 20:
                return getCctUrlUsername();
            case 21:
                return getCctUrlPassword();
        }
        return super.eGet(featureID, resolve, coreType);
    }

	/**
	 * Each cast must match the feature's type, or ClassCastException is thrown. For IDs 3, 6, 7,
	 * 8, 9, 11 and 18 a null value throws NullPointerException on unboxing. For IDs 1, 16 and 17,
	 * null resets the value to its default.
	 */
	public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 1:
                setBinding((Binding)newValue);
                return;
            case 2:
                setHost((String)newValue);
                return;
            case 3:
                setPort((Integer)newValue);
                return;
            case 4:
                setUserid((String)newValue);
                return;
            case 5:
                setPassword((String)newValue);
                return;
            case 6:
                setPoolEnabled((Boolean)newValue);
                return;
            case 7:
                setPoolMax((Integer)newValue);
                return;
            case 8:
                setPoolMaxUnused((Integer)newValue);
                return;
            case 9:
                setPoolTimeout((Integer)newValue);
                return;
            case 10:
                setSslClient((String)newValue);
                return;
            case 11:
                setTLSEnabled((Boolean)newValue);
                return;
            case 12:
                setQueueManagerName((String)newValue);
                return;
            case 13:
                setServerChannel((String)newValue);
                return;
            case 14:
                setCctUrl((String)newValue);
                return;
            case 15:
                setCipher((String)newValue);
                return;
            case 16:
                setHdrComp((HeaderCompression)newValue);
                return;
            case 17:
                setMsgComp((MessageCompression)newValue);
                return;
            case 18:
                setNoVerify((Boolean)newValue);
                return;
            case 19:
                setCctUrlAuthentication((Boolean)newValue);
                return;
            case 20:
                setCctUrlUsername((String)newValue);
                return;
            case 21:
                setCctUrlPassword((String)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

	/**
	 * Resets go through the setters, so listeners still receive a SET notification carrying the
	 * default as the new value. Afterwards eIsSet returns false for the same ID.
	 */
	public void eUnset(int featureID) {
        switch (featureID) {
            case 1:
                setBinding(BINDING_EDEFAULT);
                return;
            case 2:
                setHost(HOST_EDEFAULT);
                return;
            case 3:
                setPort(PORT_EDEFAULT);
                return;
            case 4:
                setUserid(USERID_EDEFAULT);
                return;
            case 5:
                setPassword(PASSWORD_EDEFAULT);
                return;
            case 6:
                setPoolEnabled(POOL_ENABLED_EDEFAULT);
                return;
            case 7:
                setPoolMax(POOL_MAX_EDEFAULT);
                return;
            case 8:
                setPoolMaxUnused(POOL_MAX_UNUSED_EDEFAULT);
                return;
            case 9:
                setPoolTimeout(POOL_TIMEOUT_EDEFAULT);
                return;
            case 10:
                setSslClient(SSL_CLIENT_EDEFAULT);
                return;
            case 11:
                setTLSEnabled(TLS_ENABLED_EDEFAULT);
                return;
            case 12:
                setQueueManagerName(QUEUE_MANAGER_NAME_EDEFAULT);
                return;
            case 13:
                setServerChannel(SERVER_CHANNEL_EDEFAULT);
                return;
            case 14:
                setCctUrl(CCT_URL_EDEFAULT);
                return;
            case 15:
                setCipher(CIPHER_EDEFAULT);
                return;
            case 16:
                setHdrComp(HDR_COMP_EDEFAULT);
                return;
            case 17:
                setMsgComp(MSG_COMP_EDEFAULT);
                return;
            case 18:
                setNoVerify(NO_VERIFY_EDEFAULT);
                return;
            case 19:
                setCctUrlAuthentication(false);
                return;
            case 20:
                setCctUrlUsername(null);
                return;
            case 21:
                setCctUrlPassword(null);
                return;
        }
        super.eUnset(featureID);
    }

	/**
	 * This reports whether a feature differs from its default, not whether it was ever assigned.
	 * Explicitly setting port to 1414 still yields false. Enum and primitive features compare with
	 * !=. String features use equals, with a branch for a null default.
	 */
	public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 1:
                return binding != BINDING_EDEFAULT;
            case 2:
                // HOST_EDEFAULT is "localhost", so this reduces to !"localhost".equals(host). A
                // null host counts as set, and setting "localhost" counts as unset.
                return HOST_EDEFAULT == null ? host != null : !HOST_EDEFAULT.equals(host);
            case 3:
                return port != PORT_EDEFAULT;
            case 4:
                return USERID_EDEFAULT == null ? userid != null : !USERID_EDEFAULT.equals(userid);
            case 5:
                return PASSWORD_EDEFAULT == null ? password != null : !PASSWORD_EDEFAULT.equals(password);
            case 6:
                return poolEnabled != POOL_ENABLED_EDEFAULT;
            case 7:
                return poolMax != POOL_MAX_EDEFAULT;
            case 8:
                return poolMaxUnused != POOL_MAX_UNUSED_EDEFAULT;
            case 9:
                return poolTimeout != POOL_TIMEOUT_EDEFAULT;
            case 10:
                // The empty-string default means null and any non-empty value both count as set
                // here.
                return SSL_CLIENT_EDEFAULT == null ? sslClient != null : !SSL_CLIENT_EDEFAULT.equals(sslClient);
            case 11:
                return tlsEnabled != TLS_ENABLED_EDEFAULT;
            case 12:
                return QUEUE_MANAGER_NAME_EDEFAULT == null ? queueManagerName != null : !QUEUE_MANAGER_NAME_EDEFAULT.equals(queueManagerName);
            case 13:
                return SERVER_CHANNEL_EDEFAULT == null ? serverChannel != null : !SERVER_CHANNEL_EDEFAULT.equals(serverChannel);
            case 14:
                return CCT_URL_EDEFAULT == null ? cctUrl != null : !CCT_URL_EDEFAULT.equals(cctUrl);
            case 15:
                return CIPHER_EDEFAULT == null ? cipher != null : !CIPHER_EDEFAULT.equals(cipher);
            case 16:
                return hdrComp != HDR_COMP_EDEFAULT;
            case 17:
                return msgComp != MSG_COMP_EDEFAULT;
            case 18:
                return noVerify != NO_VERIFY_EDEFAULT;
            case 19:
                return cctUrlAuthentication;
            case 20:
                return cctUrlUsername != null;
            case 21:
                return cctUrlPassword != null;
        }
        return super.eIsSet(featureID);
    }

	public String toString() {
        // An unresolved proxy has no loaded attribute values, so only the superclass text is
        // returned.
        if (eIsProxy()) return super.toString();

        // All 18 attributes are appended in feature order after the superclass text. With defaults
        // the output contains, e.g., "Host: localhost, Port: 1414, Userid: null".
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (Binding: ");
        result.append(binding);
        result.append(", Host: ");
        result.append(host);
        result.append(", Port: ");
        result.append(port);
        result.append(", Userid: ");
        result.append(userid);
        result.append(", Password: ");
        result.append(password);
        result.append(", PoolEnabled: ");
        result.append(poolEnabled);
        result.append(", PoolMax: ");
        result.append(poolMax);
        result.append(", PoolMaxUnused: ");
        result.append(poolMaxUnused);
        result.append(", PoolTimeout: ");
        result.append(poolTimeout);
        result.append(", SslClient: ");
        result.append(sslClient);
        result.append(", TLSEnabled: ");
        result.append(tlsEnabled);
        result.append(", QueueManagerName: ");
        result.append(queueManagerName);
        result.append(", ServerChannel: ");
        result.append(serverChannel);
        result.append(", CctUrl: ");
        result.append(cctUrl);
        result.append(", Cipher: ");
        result.append(cipher);
        result.append(", HdrComp: ");
        result.append(hdrComp);
        result.append(", MsgComp: ");
        result.append(msgComp);
        result.append(", NoVerify: ");
        result.append(noVerify);
        result.append(')');
        return result.toString();
    }

} //MqConnectionImpl
