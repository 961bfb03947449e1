package com.tibco.bw.palette.salesforce.model.bwsalesforce.impl;

import com.tibco.bw.palette.salesforce.model.bwsalesforce.BwsalesforcePackage;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceOutboundListener;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>Outbound Listener</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.salesforce.model.bwsalesforce.impl.SalesforceOutboundListenerImpl#getOutboundWsdl <em>Outbound Wsdl</em>}</li>
 *   <li>{@link com.tibco.bw.palette.salesforce.model.bwsalesforce.impl.SalesforceOutboundListenerImpl#getKeystoreFile <em>Keystore File</em>}</li>
 *   <li>{@link com.tibco.bw.palette.salesforce.model.bwsalesforce.impl.SalesforceOutboundListenerImpl#getKeystorePassword <em>Keystore Password</em>}</li>
 *   <li>{@link com.tibco.bw.palette.salesforce.model.bwsalesforce.impl.SalesforceOutboundListenerImpl#isRequireClientAuth <em>Require Client Auth</em>}</li>
 *   <li>{@link com.tibco.bw.palette.salesforce.model.bwsalesforce.impl.SalesforceOutboundListenerImpl#getTrustedCertFolder <em>Trusted Cert Folder</em>}</li>
 *   <li>{@link com.tibco.bw.palette.salesforce.model.bwsalesforce.impl.SalesforceOutboundListenerImpl#getHttpConnection <em>Http Connection</em>}</li>
 *   <li>{@link com.tibco.bw.palette.salesforce.model.bwsalesforce.impl.SalesforceOutboundListenerImpl#getContextPath <em>Context Path</em>}</li>
 *   <li>{@link com.tibco.bw.palette.salesforce.model.bwsalesforce.impl.SalesforceOutboundListenerImpl#getEndpointUri <em>Endpoint Uri</em>}</li>
 *   <li>{@link com.tibco.bw.palette.salesforce.model.bwsalesforce.impl.SalesforceOutboundListenerImpl#getWsdlContentString <em>Wsdl Content String</em>}</li>
 *   <li>{@link com.tibco.bw.palette.salesforce.model.bwsalesforce.impl.SalesforceOutboundListenerImpl#isManualConfirm <em>Manual Confirm</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class SalesforceOutboundListenerImpl extends EObjectImpl implements SalesforceOutboundListener {
	/**
	 * The default value of the '{@link #getOutboundWsdl() <em>Outbound Wsdl</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getOutboundWsdl()
	 * @generated
	 * @ordered
	 */
	protected static final String OUTBOUND_WSDL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOutboundWsdl() <em>Outbound Wsdl</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getOutboundWsdl()
	 * @generated
	 * @ordered
	 */
	protected String outboundWsdl = OUTBOUND_WSDL_EDEFAULT;

	/**
	 * The default value of the '{@link #getKeystoreFile() <em>Keystore File</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getKeystoreFile()
	 * @generated
	 * @ordered
	 */
	protected static final String KEYSTORE_FILE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getKeystoreFile() <em>Keystore File</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getKeystoreFile()
	 * @generated
	 * @ordered
	 */
	protected String keystoreFile = KEYSTORE_FILE_EDEFAULT;

	/**
	 * The default value of the '{@link #getKeystorePassword() <em>Keystore Password</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #getKeystorePassword()
	 * @generated
	 * @ordered
	 */
	protected static final String KEYSTORE_PASSWORD_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getKeystorePassword() <em>Keystore Password</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #getKeystorePassword()
	 * @generated
	 * @ordered
	 */
	protected String keystorePassword = KEYSTORE_PASSWORD_EDEFAULT;

	/**
	 * The default value of the '{@link #isRequireClientAuth() <em>Require Client Auth</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #isRequireClientAuth()
	 * @generated
	 * @ordered
	 */
	protected static final boolean REQUIRE_CLIENT_AUTH_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isRequireClientAuth() <em>Require Client Auth</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #isRequireClientAuth()
	 * @generated
	 * @ordered
	 */
	protected boolean requireClientAuth = REQUIRE_CLIENT_AUTH_EDEFAULT;

	/**
	 * The default value of the '{@link #getTrustedCertFolder() <em>Trusted Cert Folder</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #getTrustedCertFolder()
	 * @generated
	 * @ordered
	 */
	protected static final String TRUSTED_CERT_FOLDER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTrustedCertFolder() <em>Trusted Cert Folder</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #getTrustedCertFolder()
	 * @generated
	 * @ordered
	 */
	protected String trustedCertFolder = TRUSTED_CERT_FOLDER_EDEFAULT;

	/**
	 * The default value of the '{@link #getHttpConnection() <em>Http Connection</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #getHttpConnection()
	 * @generated
	 * @ordered
	 */
	protected static final String HTTP_CONNECTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getHttpConnection() <em>Http Connection</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #getHttpConnection()
	 * @generated
	 * @ordered
	 */
	protected String httpConnection = HTTP_CONNECTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getContextPath() <em>Context Path</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #getContextPath()
	 * @generated
	 * @ordered
	 */
	protected static final String CONTEXT_PATH_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getContextPath() <em>Context Path</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #getContextPath()
	 * @generated
	 * @ordered
	 */
	protected String contextPath = CONTEXT_PATH_EDEFAULT;

	/**
	 * The default value of the '{@link #getEndpointUri() <em>Endpoint Uri</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #getEndpointUri()
	 * @generated
	 * @ordered
	 */
	protected static final String ENDPOINT_URI_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getEndpointUri() <em>Endpoint Uri</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #getEndpointUri()
	 * @generated
	 * @ordered
	 */
	protected String endpointUri = ENDPOINT_URI_EDEFAULT;

	/**
	 * The default value of the '{@link #getWsdlContentString() <em>Wsdl Content String</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getWsdlContentString()
	 * @generated
	 * @ordered
	 */
	protected static final String WSDL_CONTENT_STRING_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getWsdlContentString() <em>Wsdl Content String</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #getWsdlContentString()
	 * @generated
	 * @ordered
	 */
	protected String wsdlContentString = WSDL_CONTENT_STRING_EDEFAULT;

	/**
	 * The default value of the '{@link #isManualConfirm() <em>Manual Confirm</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #isManualConfirm()
	 * @generated
	 * @ordered
	 */
	protected static final boolean MANUAL_CONFIRM_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isManualConfirm() <em>Manual Confirm</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #isManualConfirm()
	 * @generated
	 * @ordered
	 */
	protected boolean manualConfirm = MANUAL_CONFIRM_EDEFAULT;

	protected SalesforceOutboundListenerImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return BwsalesforcePackage.Literals.SALESFORCE_OUTBOUND_LISTENER;
	}

	public String getOutboundWsdl() {
		return outboundWsdl;
	}

	public void setOutboundWsdl(String newOutboundWsdl) {
		String oldOutboundWsdl = outboundWsdl;
		outboundWsdl = newOutboundWsdl;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0,
					oldOutboundWsdl, outboundWsdl));
	}

	public String getKeystoreFile() {
		return keystoreFile;
	}

	public void setKeystoreFile(String newKeystoreFile) {
		String oldKeystoreFile = keystoreFile;
		keystoreFile = newKeystoreFile;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1,
					oldKeystoreFile, keystoreFile));
	}

	public String getKeystorePassword() {
		return keystorePassword;
	}

	public void setKeystorePassword(String newKeystorePassword) {
		String oldKeystorePassword = keystorePassword;
		keystorePassword = newKeystorePassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2,
					oldKeystorePassword, keystorePassword));
	}

	public boolean isRequireClientAuth() {
		return requireClientAuth;
	}

	public void setRequireClientAuth(boolean newRequireClientAuth) {
		boolean oldRequireClientAuth = requireClientAuth;
		requireClientAuth = newRequireClientAuth;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3,
					oldRequireClientAuth, requireClientAuth));
	}

	public String getTrustedCertFolder() {
		return trustedCertFolder;
	}

	public void setTrustedCertFolder(String newTrustedCertFolder) {
		String oldTrustedCertFolder = trustedCertFolder;
		trustedCertFolder = newTrustedCertFolder;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4,
					oldTrustedCertFolder, trustedCertFolder));
	}

	public String getHttpConnection() {
		return httpConnection;
	}

	public void setHttpConnection(String newHttpConnection) {
		String oldHttpConnection = httpConnection;
		httpConnection = newHttpConnection;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5,
					oldHttpConnection, httpConnection));
	}

	public String getContextPath() {
		return contextPath;
	}

	public void setContextPath(String newContextPath) {
		String oldContextPath = contextPath;
		contextPath = newContextPath;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6,
					oldContextPath, contextPath));
	}

	public String getEndpointUri() {
		return endpointUri;
	}

	public void setEndpointUri(String newEndpointUri) {
		String oldEndpointUri = endpointUri;
		endpointUri = newEndpointUri;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7,
					oldEndpointUri, endpointUri));
	}

	public String getWsdlContentString() {
		return wsdlContentString;
	}

	public void setWsdlContentString(String newWsdlContentString) {
		String oldWsdlContentString = wsdlContentString;
		wsdlContentString = newWsdlContentString;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8,
					oldWsdlContentString, wsdlContentString));
	}

	public boolean isManualConfirm() {
		return manualConfirm;
	}

	public void setManualConfirm(boolean newManualConfirm) {
		boolean oldManualConfirm = manualConfirm;
		manualConfirm = newManualConfirm;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9,
					oldManualConfirm, manualConfirm));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 0:
			return getOutboundWsdl();
		case 1:
			return getKeystoreFile();
		case 2:
			return getKeystorePassword();
		case 3:
			return isRequireClientAuth();
		case 4:
			return getTrustedCertFolder();
		case 5:
			return getHttpConnection();
		case 6:
			return getContextPath();
		case 7:
			return getEndpointUri();
		case 8:
			return getWsdlContentString();
		case 9:
			return isManualConfirm();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 0:
			setOutboundWsdl((String) newValue);
			return;
		case 1:
			setKeystoreFile((String) newValue);
			return;
		case 2:
			setKeystorePassword((String) newValue);
			return;
		case 3:
			setRequireClientAuth((Boolean) newValue);
			return;
		case 4:
			setTrustedCertFolder((String) newValue);
			return;
		case 5:
			setHttpConnection((String) newValue);
			return;
		case 6:
			setContextPath((String) newValue);
			return;
		case 7:
			setEndpointUri((String) newValue);
			return;
		case 8:
			setWsdlContentString((String) newValue);
			return;
		case 9:
			setManualConfirm((Boolean) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 0:
			setOutboundWsdl(OUTBOUND_WSDL_EDEFAULT);
			return;
		case 1:
			setKeystoreFile(KEYSTORE_FILE_EDEFAULT);
			return;
		case 2:
			setKeystorePassword(KEYSTORE_PASSWORD_EDEFAULT);
			return;
		case 3:
			setRequireClientAuth(REQUIRE_CLIENT_AUTH_EDEFAULT);
			return;
		case 4:
			setTrustedCertFolder(TRUSTED_CERT_FOLDER_EDEFAULT);
			return;
		case 5:
			setHttpConnection(HTTP_CONNECTION_EDEFAULT);
			return;
		case 6:
			setContextPath(CONTEXT_PATH_EDEFAULT);
			return;
		case 7:
			setEndpointUri(ENDPOINT_URI_EDEFAULT);
			return;
		case 8:
			setWsdlContentString(WSDL_CONTENT_STRING_EDEFAULT);
			return;
		case 9:
			setManualConfirm(MANUAL_CONFIRM_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 0:
			return OUTBOUND_WSDL_EDEFAULT == null ? outboundWsdl != null : !OUTBOUND_WSDL_EDEFAULT.equals(outboundWsdl);
		case 1:
			return KEYSTORE_FILE_EDEFAULT == null ? keystoreFile != null : !KEYSTORE_FILE_EDEFAULT.equals(keystoreFile);
		case 2:
			return KEYSTORE_PASSWORD_EDEFAULT == null ? keystorePassword != null : !KEYSTORE_PASSWORD_EDEFAULT.equals(keystorePassword);
		case 3:
			return requireClientAuth != REQUIRE_CLIENT_AUTH_EDEFAULT;
		case 4:
			return TRUSTED_CERT_FOLDER_EDEFAULT == null ? trustedCertFolder != null : !TRUSTED_CERT_FOLDER_EDEFAULT.equals(trustedCertFolder);
		case 5:
			return HTTP_CONNECTION_EDEFAULT == null ? httpConnection != null : !HTTP_CONNECTION_EDEFAULT.equals(httpConnection);
		case 6:
			return CONTEXT_PATH_EDEFAULT == null ? contextPath != null : !CONTEXT_PATH_EDEFAULT.equals(contextPath);
		case 7:
			return ENDPOINT_URI_EDEFAULT == null ? endpointUri != null : !ENDPOINT_URI_EDEFAULT.equals(endpointUri);
		case 8:
			return WSDL_CONTENT_STRING_EDEFAULT == null ? wsdlContentString != null : !WSDL_CONTENT_STRING_EDEFAULT.equals(wsdlContentString);
		case 9:
			return manualConfirm != MANUAL_CONFIRM_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (outboundWsdl: ");
		result.append(outboundWsdl);
		result.append(", keystoreFile: ");
		result.append(keystoreFile);
		result.append(", keystorePassword: ");
		result.append(keystorePassword);
		result.append(", requireClientAuth: ");
		result.append(requireClientAuth);
		result.append(", trustedCertFolder: ");
		result.append(trustedCertFolder);
		result.append(", httpConnection: ");
		result.append(httpConnection);
		result.append(", contextPath: ");
		result.append(contextPath);
		result.append(", endpointUri: ");
		result.append(endpointUri);
		result.append(", wsdlContentString: ");
		result.append(wsdlContentString);
		result.append(", manualConfirm: ");
		result.append(manualConfirm);
		result.append(')');
		return result.toString();
	}

} // SalesforceOutboundListenerImpl
