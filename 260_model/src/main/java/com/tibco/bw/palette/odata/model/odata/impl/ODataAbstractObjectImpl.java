package com.tibco.bw.palette.odata.model.odata.impl;

import com.tibco.bw.palette.odata.model.odata.ODataAbstractObject;
import com.tibco.bw.palette.odata.model.odata.ODataPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>OData Abstract Object</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.odata.model.odata.impl.ODataAbstractObjectImpl#getODataConnection <em>OData Connection</em>}</li>
 *   <li>{@link com.tibco.bw.palette.odata.model.odata.impl.ODataAbstractObjectImpl#getBackup <em>Backup</em>}</li>
 *   <li>{@link com.tibco.bw.palette.odata.model.odata.impl.ODataAbstractObjectImpl#getODataURI <em>OData URI</em>}</li>
 *   <li>{@link com.tibco.bw.palette.odata.model.odata.impl.ODataAbstractObjectImpl#getReturnResponseHeaders <em>Return Response Headers</em>}</li>
 * </ul>
 *
 * @generated
 */
public class ODataAbstractObjectImpl extends EObjectImpl implements ODataAbstractObject {
	/**
	 * The default value of the '{@link #getODataConnection() <em>OData Connection</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getODataConnection()
	 * @generated
	 * @ordered
	 */
	protected static final String ODATA_CONNECTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getODataConnection() <em>OData Connection</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getODataConnection()
	 * @generated
	 * @ordered
	 */
	protected String oDataConnection = ODATA_CONNECTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getBackup() <em>Backup</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBackup()
	 * @generated
	 * @ordered
	 */
	protected static final String BACKUP_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getBackup() <em>Backup</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBackup()
	 * @generated
	 * @ordered
	 */
	protected String backup = BACKUP_EDEFAULT;

	/**
	 * The default value of the '{@link #getODataURI() <em>OData URI</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getODataURI()
	 * @generated
	 * @ordered
	 */
	protected static final String ODATA_URI_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getODataURI() <em>OData URI</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getODataURI()
	 * @generated
	 * @ordered
	 */
	protected String oDataURI = ODATA_URI_EDEFAULT;

	/**
	 * The default value of the '{@link #getReturnResponseHeaders() <em>Return Response Headers</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getReturnResponseHeaders()
	 * @generated
	 * @ordered
	 */
	protected static final Boolean RETURN_RESPONSE_HEADERS_EDEFAULT = Boolean.FALSE;

	/**
	 * The cached value of the '{@link #getReturnResponseHeaders() <em>Return Response Headers</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getReturnResponseHeaders()
	 * @generated
	 * @ordered
	 */
	protected Boolean returnResponseHeaders = RETURN_RESPONSE_HEADERS_EDEFAULT;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected ODataAbstractObjectImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return ODataPackage.Literals.ODATA_ABSTRACT_OBJECT;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getODataConnection() {
		return oDataConnection;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setODataConnection(String newODataConnection) {
		String oldODataConnection = oDataConnection;
		oDataConnection = newODataConnection;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldODataConnection, oDataConnection));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getBackup() {
		return backup;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setBackup(String newBackup) {
		String oldBackup = backup;
		backup = newBackup;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldBackup, backup));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getODataURI() {
		return oDataURI;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setODataURI(String newODataURI) {
		String oldODataURI = oDataURI;
		oDataURI = newODataURI;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldODataURI, oDataURI));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Boolean getReturnResponseHeaders() {
		return returnResponseHeaders;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setReturnResponseHeaders(Boolean newReturnResponseHeaders) {
		Boolean oldReturnResponseHeaders = returnResponseHeaders;
		returnResponseHeaders = newReturnResponseHeaders;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldReturnResponseHeaders, returnResponseHeaders));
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
				return getODataConnection();
			case 1:
				return getBackup();
			case 2:
				return getODataURI();
			case 3:
				return getReturnResponseHeaders();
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
				setODataConnection((String)newValue);
				return;
			case 1:
				setBackup((String)newValue);
				return;
			case 2:
				setODataURI((String)newValue);
				return;
			case 3:
				setReturnResponseHeaders((Boolean)newValue);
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
				setODataConnection(ODATA_CONNECTION_EDEFAULT);
				return;
			case 1:
				setBackup(BACKUP_EDEFAULT);
				return;
			case 2:
				setODataURI(ODATA_URI_EDEFAULT);
				return;
			case 3:
				setReturnResponseHeaders(RETURN_RESPONSE_HEADERS_EDEFAULT);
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
				return ODATA_CONNECTION_EDEFAULT == null ? oDataConnection != null : !ODATA_CONNECTION_EDEFAULT.equals(oDataConnection);
			case 1:
				return BACKUP_EDEFAULT == null ? backup != null : !BACKUP_EDEFAULT.equals(backup);
			case 2:
				return ODATA_URI_EDEFAULT == null ? oDataURI != null : !ODATA_URI_EDEFAULT.equals(oDataURI);
			case 3:
				return RETURN_RESPONSE_HEADERS_EDEFAULT == null ? returnResponseHeaders != null : !RETURN_RESPONSE_HEADERS_EDEFAULT.equals(returnResponseHeaders);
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
		result.append(" (ODataConnection: ");
		result.append(oDataConnection);
		result.append(", Backup: ");
		result.append(backup);
		result.append(", ODataURI: ");
		result.append(oDataURI);
		result.append(", returnResponseHeaders: ");
		result.append(returnResponseHeaders);
		result.append(')');
		return result.toString();
	}

} //ODataAbstractObjectImpl
