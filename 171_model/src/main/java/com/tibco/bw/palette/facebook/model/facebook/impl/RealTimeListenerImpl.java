package com.tibco.bw.palette.facebook.model.facebook.impl;

import com.tibco.bw.palette.facebook.model.facebook.FacebookPackage;
import com.tibco.bw.palette.facebook.model.facebook.RealTimeListener;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Real Time Listener</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.facebook.model.facebook.impl.RealTimeListenerImpl#getEndpointAddress <em>Endpoint Address</em>}</li>
 *   <li>{@link com.tibco.bw.palette.facebook.model.facebook.impl.RealTimeListenerImpl#getPort <em>Port</em>}</li>
 *   <li>{@link com.tibco.bw.palette.facebook.model.facebook.impl.RealTimeListenerImpl#getAppID <em>App ID</em>}</li>
 *   <li>{@link com.tibco.bw.palette.facebook.model.facebook.impl.RealTimeListenerImpl#getAccessToken <em>Access Token</em>}</li>
 *   <li>{@link com.tibco.bw.palette.facebook.model.facebook.impl.RealTimeListenerImpl#getObjectType <em>Object Type</em>}</li>
 *   <li>{@link com.tibco.bw.palette.facebook.model.facebook.impl.RealTimeListenerImpl#getFields <em>Fields</em>}</li>
 *   <li>{@link com.tibco.bw.palette.facebook.model.facebook.impl.RealTimeListenerImpl#isJsonOutput <em>Json Output</em>}</li>
 *   <li>{@link com.tibco.bw.palette.facebook.model.facebook.impl.RealTimeListenerImpl#isSsl <em>Ssl</em>}</li>
 *   <li>{@link com.tibco.bw.palette.facebook.model.facebook.impl.RealTimeListenerImpl#getKeyStroreFile <em>Key Strore File</em>}</li>
 *   <li>{@link com.tibco.bw.palette.facebook.model.facebook.impl.RealTimeListenerImpl#getKeyStorePassword <em>Key Store Password</em>}</li>
 *   <li>{@link com.tibco.bw.palette.facebook.model.facebook.impl.RealTimeListenerImpl#getHttpConnection <em>Http Connection</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class RealTimeListenerImpl extends EObjectImpl implements RealTimeListener {
    /**
     * The default value of the '{@link #getEndpointAddress() <em>Endpoint Address</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getEndpointAddress()
     * @generated
     * @ordered
     */
	protected static final String ENDPOINT_ADDRESS_EDEFAULT = null;

	/**
     * The cached value of the '{@link #getEndpointAddress() <em>Endpoint Address</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getEndpointAddress()
     * @generated
     * @ordered
     */
	protected String endpointAddress = ENDPOINT_ADDRESS_EDEFAULT;

	/**
     * The default value of the '{@link #getPort() <em>Port</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getPort()
     * @generated
     * @ordered
     */
	protected static final int PORT_EDEFAULT = 0;

	/**
     * The cached value of the '{@link #getPort() <em>Port</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getPort()
     * @generated
     * @ordered
     */
	protected int port = PORT_EDEFAULT;

	/**
     * The default value of the '{@link #getAppID() <em>App ID</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getAppID()
     * @generated
     * @ordered
     */
	protected static final String APP_ID_EDEFAULT = null;

	/**
     * The cached value of the '{@link #getAppID() <em>App ID</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getAppID()
     * @generated
     * @ordered
     */
	protected String appID = APP_ID_EDEFAULT;

	/**
     * The default value of the '{@link #getAccessToken() <em>Access Token</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getAccessToken()
     * @generated
     * @ordered
     */
	protected static final String ACCESS_TOKEN_EDEFAULT = null;

	/**
     * The cached value of the '{@link #getAccessToken() <em>Access Token</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getAccessToken()
     * @generated
     * @ordered
     */
	protected String accessToken = ACCESS_TOKEN_EDEFAULT;

	/**
     * The default value of the '{@link #getObjectType() <em>Object Type</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getObjectType()
     * @generated
     * @ordered
     */
	protected static final String OBJECT_TYPE_EDEFAULT = null;

	/**
     * The cached value of the '{@link #getObjectType() <em>Object Type</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getObjectType()
     * @generated
     * @ordered
     */
	protected String objectType = OBJECT_TYPE_EDEFAULT;

	/**
     * The default value of the '{@link #getFields() <em>Fields</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getFields()
     * @generated
     * @ordered
     */
	protected static final String FIELDS_EDEFAULT = null;

	/**
     * The cached value of the '{@link #getFields() <em>Fields</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getFields()
     * @generated
     * @ordered
     */
	protected String fields = FIELDS_EDEFAULT;

	/**
     * The default value of the '{@link #isJsonOutput() <em>Json Output</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #isJsonOutput()
     * @generated
     * @ordered
     */
	protected static final boolean JSON_OUTPUT_EDEFAULT = false;

	/**
     * The cached value of the '{@link #isJsonOutput() <em>Json Output</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #isJsonOutput()
     * @generated
     * @ordered
     */
	protected boolean jsonOutput = JSON_OUTPUT_EDEFAULT;

	/**
     * The default value of the '{@link #isSsl() <em>Ssl</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #isSsl()
     * @generated
     * @ordered
     */
	protected static final boolean SSL_EDEFAULT = false;

	/**
     * The cached value of the '{@link #isSsl() <em>Ssl</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #isSsl()
     * @generated
     * @ordered
     */
	protected boolean ssl = SSL_EDEFAULT;

	/**
     * The default value of the '{@link #getKeyStroreFile() <em>Key Strore File</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getKeyStroreFile()
     * @generated
     * @ordered
     */
	protected static final String KEY_STRORE_FILE_EDEFAULT = null;

	/**
     * The cached value of the '{@link #getKeyStroreFile() <em>Key Strore File</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getKeyStroreFile()
     * @generated
     * @ordered
     */
	protected String keyStroreFile = KEY_STRORE_FILE_EDEFAULT;

	/**
     * The default value of the '{@link #getKeyStorePassword() <em>Key Store Password</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getKeyStorePassword()
     * @generated
     * @ordered
     */
	protected static final String KEY_STORE_PASSWORD_EDEFAULT = null;

	/**
     * The cached value of the '{@link #getKeyStorePassword() <em>Key Store Password</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getKeyStorePassword()
     * @generated
     * @ordered
     */
	protected String keyStorePassword = KEY_STORE_PASSWORD_EDEFAULT;

	/**
     * The default value of the '{@link #getHttpConnection() <em>Http Connection</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getHttpConnection()
     * @generated
     * @ordered
     */
	protected static final String HTTP_CONNECTION_EDEFAULT = null;

	/**
     * The cached value of the '{@link #getHttpConnection() <em>Http Connection</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getHttpConnection()
     * @generated
     * @ordered
     */
	protected String httpConnection = HTTP_CONNECTION_EDEFAULT;

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	protected RealTimeListenerImpl() {
        super();
    }

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	@Override
	protected EClass eStaticClass() {
        return FacebookPackage.Literals.REAL_TIME_LISTENER;
    }

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	@Override
	public String getEndpointAddress() {
        return endpointAddress;
    }

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	@Override
	public void setEndpointAddress(String newEndpointAddress) {
        String oldEndpointAddress = endpointAddress;
        endpointAddress = newEndpointAddress;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 0, oldEndpointAddress, endpointAddress));
    }

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	@Override
	public int getPort() {
        return port;
    }

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	@Override
	public void setPort(int newPort) {
        int oldPort = port;
        port = newPort;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 1, oldPort, port));
    }

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	@Override
	public String getAppID() {
        return appID;
    }

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	@Override
	public void setAppID(String newAppID) {
        String oldAppID = appID;
        appID = newAppID;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 2, oldAppID, appID));
    }

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	@Override
	public String getAccessToken() {
        return accessToken;
    }

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	@Override
	public void setAccessToken(String newAccessToken) {
        String oldAccessToken = accessToken;
        accessToken = newAccessToken;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 3, oldAccessToken, accessToken));
    }

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	@Override
	public String getObjectType() {
        return objectType;
    }

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	@Override
	public void setObjectType(String newObjectType) {
        String oldObjectType = objectType;
        objectType = newObjectType;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 4, oldObjectType, objectType));
    }

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	@Override
	public String getFields() {
        return fields;
    }

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	@Override
	public void setFields(String newFields) {
        String oldFields = fields;
        fields = newFields;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 5, oldFields, fields));
    }

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	@Override
	public boolean isJsonOutput() {
        return jsonOutput;
    }

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	@Override
	public void setJsonOutput(boolean newJsonOutput) {
        boolean oldJsonOutput = jsonOutput;
        jsonOutput = newJsonOutput;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 6, oldJsonOutput, jsonOutput));
    }

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	@Override
	public boolean isSsl() {
        return ssl;
    }

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	@Override
	public void setSsl(boolean newSsl) {
        boolean oldSsl = ssl;
        ssl = newSsl;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 7, oldSsl, ssl));
    }

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	@Override
	public String getKeyStroreFile() {
        return keyStroreFile;
    }

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	@Override
	public void setKeyStroreFile(String newKeyStroreFile) {
        String oldKeyStroreFile = keyStroreFile;
        keyStroreFile = newKeyStroreFile;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 8, oldKeyStroreFile, keyStroreFile));
    }

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	@Override
	public String getKeyStorePassword() {
        return keyStorePassword;
    }

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	@Override
	public void setKeyStorePassword(String newKeyStorePassword) {
        String oldKeyStorePassword = keyStorePassword;
        keyStorePassword = newKeyStorePassword;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 9, oldKeyStorePassword, keyStorePassword));
    }

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	@Override
	public String getHttpConnection() {
        return httpConnection;
    }

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	@Override
	public void setHttpConnection(String newHttpConnection) {
        String oldHttpConnection = httpConnection;
        httpConnection = newHttpConnection;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 10, oldHttpConnection, httpConnection));
    }

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 0:
                return getEndpointAddress();
            case 1:
                return getPort();
            case 2:
                return getAppID();
            case 3:
                return getAccessToken();
            case 4:
                return getObjectType();
            case 5:
                return getFields();
            case 6:
                return isJsonOutput();
            case 7:
                return isSsl();
            case 8:
                return getKeyStroreFile();
            case 9:
                return getKeyStorePassword();
            case 10:
                return getHttpConnection();
        }
        return super.eGet(featureID, resolve, coreType);
    }

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	@Override
	public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 0:
                setEndpointAddress((String)newValue);
                return;
            case 1:
                setPort((Integer)newValue);
                return;
            case 2:
                setAppID((String)newValue);
                return;
            case 3:
                setAccessToken((String)newValue);
                return;
            case 4:
                setObjectType((String)newValue);
                return;
            case 5:
                setFields((String)newValue);
                return;
            case 6:
                setJsonOutput((Boolean)newValue);
                return;
            case 7:
                setSsl((Boolean)newValue);
                return;
            case 8:
                setKeyStroreFile((String)newValue);
                return;
            case 9:
                setKeyStorePassword((String)newValue);
                return;
            case 10:
                setHttpConnection((String)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	@Override
	public void eUnset(int featureID) {
        switch (featureID) {
            case 0:
                setEndpointAddress(ENDPOINT_ADDRESS_EDEFAULT);
                return;
            case 1:
                setPort(PORT_EDEFAULT);
                return;
            case 2:
                setAppID(APP_ID_EDEFAULT);
                return;
            case 3:
                setAccessToken(ACCESS_TOKEN_EDEFAULT);
                return;
            case 4:
                setObjectType(OBJECT_TYPE_EDEFAULT);
                return;
            case 5:
                setFields(FIELDS_EDEFAULT);
                return;
            case 6:
                setJsonOutput(JSON_OUTPUT_EDEFAULT);
                return;
            case 7:
                setSsl(SSL_EDEFAULT);
                return;
            case 8:
                setKeyStroreFile(KEY_STRORE_FILE_EDEFAULT);
                return;
            case 9:
                setKeyStorePassword(KEY_STORE_PASSWORD_EDEFAULT);
                return;
            case 10:
                setHttpConnection(HTTP_CONNECTION_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	@Override
	public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 0:
                return ENDPOINT_ADDRESS_EDEFAULT == null ? endpointAddress != null : !ENDPOINT_ADDRESS_EDEFAULT.equals(endpointAddress);
            case 1:
                return port != PORT_EDEFAULT;
            case 2:
                return APP_ID_EDEFAULT == null ? appID != null : !APP_ID_EDEFAULT.equals(appID);
            case 3:
                return ACCESS_TOKEN_EDEFAULT == null ? accessToken != null : !ACCESS_TOKEN_EDEFAULT.equals(accessToken);
            case 4:
                return OBJECT_TYPE_EDEFAULT == null ? objectType != null : !OBJECT_TYPE_EDEFAULT.equals(objectType);
            case 5:
                return FIELDS_EDEFAULT == null ? fields != null : !FIELDS_EDEFAULT.equals(fields);
            case 6:
                return jsonOutput != JSON_OUTPUT_EDEFAULT;
            case 7:
                return ssl != SSL_EDEFAULT;
            case 8:
                return KEY_STRORE_FILE_EDEFAULT == null ? keyStroreFile != null : !KEY_STRORE_FILE_EDEFAULT.equals(keyStroreFile);
            case 9:
                return KEY_STORE_PASSWORD_EDEFAULT == null ? keyStorePassword != null : !KEY_STORE_PASSWORD_EDEFAULT.equals(keyStorePassword);
            case 10:
                return HTTP_CONNECTION_EDEFAULT == null ? httpConnection != null : !HTTP_CONNECTION_EDEFAULT.equals(httpConnection);
        }
        return super.eIsSet(featureID);
    }

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	@Override
	public String toString() {
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (endpointAddress: ");
        result.append(endpointAddress);
        result.append(", port: ");
        result.append(port);
        result.append(", appID: ");
        result.append(appID);
        result.append(", accessToken: ");
        result.append(accessToken);
        result.append(", objectType: ");
        result.append(objectType);
        result.append(", fields: ");
        result.append(fields);
        result.append(", jsonOutput: ");
        result.append(jsonOutput);
        result.append(", ssl: ");
        result.append(ssl);
        result.append(", keyStroreFile: ");
        result.append(keyStroreFile);
        result.append(", keyStorePassword: ");
        result.append(keyStorePassword);
        result.append(", httpConnection: ");
        result.append(httpConnection);
        result.append(')');
        return result.toString();
    }

} //RealTimeListenerImpl
