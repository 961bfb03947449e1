package com.tibco.bw.palette.sap.model.sap.impl;

import com.tibco.bw.palette.sap.model.sap.IDocConverter;
import com.tibco.bw.palette.sap.model.sap.SapPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>IDoc Converter</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.IDocConverterImpl#getSapConnection <em>Sap Connection</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.IDocConverterImpl#getIDocSchemaName <em>IDoc Schema Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.IDocConverterImpl#getIDocOutputMode <em>IDoc Output Mode</em>}</li>
 * </ul>
 *
 * @generated
 */
public class IDocConverterImpl extends SAPActivityImpl implements IDocConverter {
	/**
	 * The default value of the '{@link #getSapConnection() <em>Sap Connection</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSapConnection()
	 * @generated
	 * @ordered
	 */
	protected static final String SAP_CONNECTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSapConnection() <em>Sap Connection</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSapConnection()
	 * @generated
	 * @ordered
	 */
	protected String sapConnection = SAP_CONNECTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getIDocSchemaName() <em>IDoc Schema Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getIDocSchemaName()
	 * @generated
	 * @ordered
	 */
	protected static final String IDOC_SCHEMA_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getIDocSchemaName() <em>IDoc Schema Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getIDocSchemaName()
	 * @generated
	 * @ordered
	 */
	protected String iDocSchemaName = IDOC_SCHEMA_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getIDocOutputMode() <em>IDoc Output Mode</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getIDocOutputMode()
	 * @generated
	 * @ordered
	 */
	protected static final String IDOC_OUTPUT_MODE_EDEFAULT = "XML";

	/**
	 * The cached value of the '{@link #getIDocOutputMode() <em>IDoc Output Mode</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getIDocOutputMode()
	 * @generated
	 * @ordered
	 */
	protected String iDocOutputMode = IDOC_OUTPUT_MODE_EDEFAULT;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected IDocConverterImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return SapPackage.Literals.IDOC_CONVERTER;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getSapConnection() {
		return sapConnection;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setSapConnection(String newSapConnection) {
		String oldSapConnection = sapConnection;
		sapConnection = newSapConnection;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldSapConnection, sapConnection));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getIDocSchemaName() {
		return iDocSchemaName;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setIDocSchemaName(String newIDocSchemaName) {
		String oldIDocSchemaName = iDocSchemaName;
		iDocSchemaName = newIDocSchemaName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldIDocSchemaName, iDocSchemaName));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getIDocOutputMode() {
		return iDocOutputMode;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setIDocOutputMode(String newIDocOutputMode) {
		String oldIDocOutputMode = iDocOutputMode;
		iDocOutputMode = newIDocOutputMode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldIDocOutputMode, iDocOutputMode));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 5:
				return getSapConnection();
			case 6:
				return getIDocSchemaName();
			case 7:
				return getIDocOutputMode();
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
			case 5:
				setSapConnection((String)newValue);
				return;
			case 6:
				setIDocSchemaName((String)newValue);
				return;
			case 7:
				setIDocOutputMode((String)newValue);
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
			case 5:
				setSapConnection(SAP_CONNECTION_EDEFAULT);
				return;
			case 6:
				setIDocSchemaName(IDOC_SCHEMA_NAME_EDEFAULT);
				return;
			case 7:
				setIDocOutputMode(IDOC_OUTPUT_MODE_EDEFAULT);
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
			case 5:
				return SAP_CONNECTION_EDEFAULT == null ? sapConnection != null : !SAP_CONNECTION_EDEFAULT.equals(sapConnection);
			case 6:
				return IDOC_SCHEMA_NAME_EDEFAULT == null ? iDocSchemaName != null : !IDOC_SCHEMA_NAME_EDEFAULT.equals(iDocSchemaName);
			case 7:
				return IDOC_OUTPUT_MODE_EDEFAULT == null ? iDocOutputMode != null : !IDOC_OUTPUT_MODE_EDEFAULT.equals(iDocOutputMode);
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
		result.append(" (sapConnection: ");
		result.append(sapConnection);
		result.append(", iDocSchemaName: ");
		result.append(iDocSchemaName);
		result.append(", iDocOutputMode: ");
		result.append(iDocOutputMode);
		result.append(')');
		return result.toString();
	}

} //IDocConverterImpl
