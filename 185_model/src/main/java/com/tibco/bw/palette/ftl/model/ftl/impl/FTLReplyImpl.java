package com.tibco.bw.palette.ftl.model.ftl.impl;

import com.tibco.bw.palette.ftl.model.ftl.FTLReply;
import com.tibco.bw.palette.ftl.model.ftl.FtlPackage;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>FTL Reply</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.ftl.model.ftl.impl.FTLReplyImpl#getFormat <em>Format</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ftl.model.ftl.impl.FTLReplyImpl#getFormatName <em>Format Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ftl.model.ftl.impl.FTLReplyImpl#getInputElementQName <em>Input Element QName</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ftl.model.ftl.impl.FTLReplyImpl#getReplyFor <em>Reply For</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ftl.model.ftl.impl.FTLReplyImpl#getFtlRealmServerConnection <em>Ftl Realm Server Connection</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ftl.model.ftl.impl.FTLReplyImpl#getFormatHashValue <em>Format Hash Value</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ftl.model.ftl.impl.FTLReplyImpl#getReplyEndpoint <em>Reply Endpoint</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ftl.model.ftl.impl.FTLReplyImpl#getRetryDuration <em>Retry Duration</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class FTLReplyImpl extends EObjectImpl implements FTLReply {
	public static final String copyright = "Copyright\u00c2\u00a9 2011 - 2014 Example Vendor Co.\nAll rights reserved.\n" + //$NON-NLS-1$
			" \nThis software is confidential and proprietary information of Example Vendor Co."; //$NON-NLS-1$
	/**
	 * The default value of the '{@link #getFormat() <em>Format</em>}' attribute.
	 * <!-- begin-user-doc --> 
	 * <!-- end-user-doc -->
	 * @see #getFormat()
	 * @generated
	 * @ordered
	 */
	protected static final String FORMAT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFormat() <em>Format</em>}' attribute.
	 * <!-- begin-user-doc --> 
	 * <!-- end-user-doc -->
	 * @see #getFormat()
	 * @generated
	 * @ordered
	 */
	protected String format = FORMAT_EDEFAULT;

	/**
	 * The default value of the '{@link #getFormatName() <em>Format Name</em>}' attribute.
	 * <!-- begin-user-doc --> 
	 * <!-- end-user-doc -->
	 * @see #getFormatName()
	 * @generated
	 * @ordered
	 */
	protected static final String FORMAT_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFormatName() <em>Format Name</em>}' attribute.
	 * <!-- begin-user-doc --> 
	 * <!-- end-user-doc -->
	 * @see #getFormatName()
	 * @generated
	 * @ordered
	 */
	protected String formatName = FORMAT_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getInputElementQName() <em>Input Element QName</em>}' attribute.
	 * <!-- begin-user-doc --> 
	 * <!-- end-user-doc -->
	 * @see #getInputElementQName()
	 * @generated
	 * @ordered
	 */
	protected static final QName INPUT_ELEMENT_QNAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getInputElementQName() <em>Input Element QName</em>}' attribute.
	 * <!-- begin-user-doc --> 
	 * <!-- end-user-doc -->
	 * @see #getInputElementQName()
	 * @generated
	 * @ordered
	 */
	protected QName inputElementQName = INPUT_ELEMENT_QNAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getReplyFor() <em>Reply For</em>}' attribute.
	 * <!-- begin-user-doc --> 
	 * <!-- end-user-doc -->
	 * @see #getReplyFor()
	 * @generated
	 * @ordered
	 */
	protected static final String REPLY_FOR_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getReplyFor() <em>Reply For</em>}' attribute.
	 * <!-- begin-user-doc --> 
	 * <!-- end-user-doc -->
	 * @see #getReplyFor()
	 * @generated
	 * @ordered
	 */
	protected String replyFor = REPLY_FOR_EDEFAULT;

	/**
	 * The default value of the '{@link #getFtlRealmServerConnection() <em>Ftl Realm Server Connection</em>}' attribute.
	 * <!-- begin-user-doc --> 
	 * <!-- end-user-doc -->
	 * @see #getFtlRealmServerConnection()
	 * @generated
	 * @ordered
	 */
	protected static final String FTL_REALM_SERVER_CONNECTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFtlRealmServerConnection() <em>Ftl Realm Server Connection</em>}' attribute.
	 * <!-- begin-user-doc --> 
	 * <!-- end-user-doc -->
	 * @see #getFtlRealmServerConnection()
	 * @generated
	 * @ordered
	 */
	protected String ftlRealmServerConnection = FTL_REALM_SERVER_CONNECTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getFormatHashValue() <em>Format Hash Value</em>}' attribute.
	 * <!-- begin-user-doc --> 
	 * <!-- end-user-doc -->
	 * @see #getFormatHashValue()
	 * @generated
	 * @ordered
	 */
	protected static final String FORMAT_HASH_VALUE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFormatHashValue() <em>Format Hash Value</em>}' attribute.
	 * <!-- begin-user-doc --> 
	 * <!-- end-user-doc -->
	 * @see #getFormatHashValue()
	 * @generated
	 * @ordered
	 */
	protected String formatHashValue = FORMAT_HASH_VALUE_EDEFAULT;

	/**
	 * The default value of the '{@link #getReplyEndpoint() <em>Reply Endpoint</em>}' attribute.
	 * <!-- begin-user-doc --> 
	 * <!-- end-user-doc -->
	 * @see #getReplyEndpoint()
	 * @generated
	 * @ordered
	 */
	protected static final String REPLY_ENDPOINT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getReplyEndpoint() <em>Reply Endpoint</em>}' attribute.
	 * <!-- begin-user-doc --> 
	 * <!-- end-user-doc -->
	 * @see #getReplyEndpoint()
	 * @generated
	 * @ordered
	 */
	protected String replyEndpoint = REPLY_ENDPOINT_EDEFAULT;

	/**
	 * The default value of the '{@link #getRetryDuration() <em>Retry Duration</em>}' attribute.
	 * <!-- begin-user-doc --> 
	 * <!-- end-user-doc -->
	 * @see #getRetryDuration()
	 * @generated
	 * @ordered
	 */
	protected static final String RETRY_DURATION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRetryDuration() <em>Retry Duration</em>}' attribute.
	 * <!-- begin-user-doc --> 
	 * <!-- end-user-doc -->
	 * @see #getRetryDuration()
	 * @generated
	 * @ordered
	 */
	protected String retryDuration = RETRY_DURATION_EDEFAULT;

	protected FTLReplyImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return FtlPackage.Literals.FTL_REPLY;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String newFormat) {
		String oldFormat = format;
		format = newFormat;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldFormat, format));
	}

	public String getFormatName() {
		return formatName;
	}

	public void setFormatName(String newFormatName) {
		String oldFormatName = formatName;
		formatName = newFormatName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldFormatName, formatName));
	}

	public QName getInputElementQName() {
		return inputElementQName;
	}

	public void setInputElementQName(QName newInputElementQName) {
		QName oldInputElementQName = inputElementQName;
		inputElementQName = newInputElementQName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldInputElementQName, inputElementQName));
	}

	public String getReplyFor() {
		return replyFor;
	}

	public void setReplyFor(String newReplyFor) {
		String oldReplyFor = replyFor;
		replyFor = newReplyFor;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldReplyFor, replyFor));
	}

	public String getFtlRealmServerConnection() {
		return ftlRealmServerConnection;
	}

	public void setFtlRealmServerConnection(String newFtlRealmServerConnection) {
		String oldFtlRealmServerConnection = ftlRealmServerConnection;
		ftlRealmServerConnection = newFtlRealmServerConnection;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldFtlRealmServerConnection, ftlRealmServerConnection));
	}

	public String getFormatHashValue() {
		return formatHashValue;
	}

	public void setFormatHashValue(String newFormatHashValue) {
		String oldFormatHashValue = formatHashValue;
		formatHashValue = newFormatHashValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldFormatHashValue, formatHashValue));
	}

	public String getReplyEndpoint() {
		return replyEndpoint;
	}

	public void setReplyEndpoint(String newReplyEndpoint) {
		String oldReplyEndpoint = replyEndpoint;
		replyEndpoint = newReplyEndpoint;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldReplyEndpoint, replyEndpoint));
	}

	public String getRetryDuration() {
		return retryDuration;
	}

	public void setRetryDuration(String newRetryDuration) {
		String oldRetryDuration = retryDuration;
		retryDuration = newRetryDuration;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldRetryDuration, retryDuration));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getFormat();
			case 1:
				return getFormatName();
			case 2:
				return getInputElementQName();
			case 3:
				return getReplyFor();
			case 4:
				return getFtlRealmServerConnection();
			case 5:
				return getFormatHashValue();
			case 6:
				return getReplyEndpoint();
			case 7:
				return getRetryDuration();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setFormat((String)newValue);
				return;
			case 1:
				setFormatName((String)newValue);
				return;
			case 2:
				setInputElementQName((QName)newValue);
				return;
			case 3:
				setReplyFor((String)newValue);
				return;
			case 4:
				setFtlRealmServerConnection((String)newValue);
				return;
			case 5:
				setFormatHashValue((String)newValue);
				return;
			case 6:
				setReplyEndpoint((String)newValue);
				return;
			case 7:
				setRetryDuration((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setFormat(FORMAT_EDEFAULT);
				return;
			case 1:
				setFormatName(FORMAT_NAME_EDEFAULT);
				return;
			case 2:
				setInputElementQName(INPUT_ELEMENT_QNAME_EDEFAULT);
				return;
			case 3:
				setReplyFor(REPLY_FOR_EDEFAULT);
				return;
			case 4:
				setFtlRealmServerConnection(FTL_REALM_SERVER_CONNECTION_EDEFAULT);
				return;
			case 5:
				setFormatHashValue(FORMAT_HASH_VALUE_EDEFAULT);
				return;
			case 6:
				setReplyEndpoint(REPLY_ENDPOINT_EDEFAULT);
				return;
			case 7:
				setRetryDuration(RETRY_DURATION_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return FORMAT_EDEFAULT == null ? format != null : !FORMAT_EDEFAULT.equals(format);
			case 1:
				return FORMAT_NAME_EDEFAULT == null ? formatName != null : !FORMAT_NAME_EDEFAULT.equals(formatName);
			case 2:
				return INPUT_ELEMENT_QNAME_EDEFAULT == null ? inputElementQName != null : !INPUT_ELEMENT_QNAME_EDEFAULT.equals(inputElementQName);
			case 3:
				return REPLY_FOR_EDEFAULT == null ? replyFor != null : !REPLY_FOR_EDEFAULT.equals(replyFor);
			case 4:
				return FTL_REALM_SERVER_CONNECTION_EDEFAULT == null ? ftlRealmServerConnection != null : !FTL_REALM_SERVER_CONNECTION_EDEFAULT.equals(ftlRealmServerConnection);
			case 5:
				return FORMAT_HASH_VALUE_EDEFAULT == null ? formatHashValue != null : !FORMAT_HASH_VALUE_EDEFAULT.equals(formatHashValue);
			case 6:
				return REPLY_ENDPOINT_EDEFAULT == null ? replyEndpoint != null : !REPLY_ENDPOINT_EDEFAULT.equals(replyEndpoint);
			case 7:
				return RETRY_DURATION_EDEFAULT == null ? retryDuration != null : !RETRY_DURATION_EDEFAULT.equals(retryDuration);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (format: ");
		result.append(format);
		result.append(", formatName: ");
		result.append(formatName);
		result.append(", inputElementQName: ");
		result.append(inputElementQName);
		result.append(", replyFor: ");
		result.append(replyFor);
		result.append(", ftlRealmServerConnection: ");
		result.append(ftlRealmServerConnection);
		result.append(", formatHashValue: ");
		result.append(formatHashValue);
		result.append(", replyEndpoint: ");
		result.append(replyEndpoint);
		result.append(", retryDuration: ");
		result.append(retryDuration);
		result.append(')');
		return result.toString();
	}

} //FTLReplyImpl
