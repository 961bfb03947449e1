package com.tibco.bw.palette.pijdbc.model.pijdbc.impl;

import com.tibco.bw.palette.pijdbc.model.pijdbc.JDBCAFAssetsHierarchy;
import com.tibco.bw.palette.pijdbc.model.pijdbc.PijdbcPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>JDBCAF Assets Hierarchy</b></em>'.
 *
 * @generated
 */
public class JDBCAFAssetsHierarchyImpl extends EObjectImpl implements JDBCAFAssetsHierarchy {
	/**
	 * The default value of the '{@link #getServerCon() <em>Server Con</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String SERVER_CON_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getServerCon() <em>Server Con</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String serverCon = SERVER_CON_EDEFAULT;

	/**
	 * The default value of the '{@link #getOperation() <em>Operation</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String OPERATION_EDEFAULT = "searchElements";

	/**
	 * The cached value of the '{@link #getOperation() <em>Operation</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String operation = OPERATION_EDEFAULT;

	/**
	 * The default value of the '{@link #isIsGetAttributesEnabled() <em>Is Get Attributes Enabled</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final boolean IS_GET_ATTRIBUTES_ENABLED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isIsGetAttributesEnabled() <em>Is Get Attributes Enabled</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected boolean isGetAttributesEnabled = IS_GET_ATTRIBUTES_ENABLED_EDEFAULT;

	/**
	 * @generated
	 */
	protected JDBCAFAssetsHierarchyImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return PijdbcPackage.Literals.JDBCAF_ASSETS_HIERARCHY;
	}

	/**
	 * @generated
	 */
	public String getServerCon() {
		return serverCon;
	}

	/**
	 * @generated
	 */
	public void setServerCon(String newServerCon) {
		String oldServerCon = serverCon;
		serverCon = newServerCon;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PijdbcPackage.JDBCAF_ASSETS_HIERARCHY__SERVER_CON, oldServerCon, serverCon));
	}

	/**
	 * @generated
	 */
	public String getOperation() {
		return operation;
	}

	/**
	 * @generated
	 */
	public void setOperation(String newOperation) {
		String oldOperation = operation;
		operation = newOperation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PijdbcPackage.JDBCAF_ASSETS_HIERARCHY__OPERATION, oldOperation, operation));
	}

	/**
	 * @generated
	 */
	public boolean isIsGetAttributesEnabled() {
		return isGetAttributesEnabled;
	}

	/**
	 * @generated
	 */
	public void setIsGetAttributesEnabled(boolean newIsGetAttributesEnabled) {
		boolean oldIsGetAttributesEnabled = isGetAttributesEnabled;
		isGetAttributesEnabled = newIsGetAttributesEnabled;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PijdbcPackage.JDBCAF_ASSETS_HIERARCHY__IS_GET_ATTRIBUTES_ENABLED, oldIsGetAttributesEnabled, isGetAttributesEnabled));
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case PijdbcPackage.JDBCAF_ASSETS_HIERARCHY__SERVER_CON:
				return getServerCon();
			case PijdbcPackage.JDBCAF_ASSETS_HIERARCHY__OPERATION:
				return getOperation();
			case PijdbcPackage.JDBCAF_ASSETS_HIERARCHY__IS_GET_ATTRIBUTES_ENABLED:
				return isIsGetAttributesEnabled();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case PijdbcPackage.JDBCAF_ASSETS_HIERARCHY__SERVER_CON:
				setServerCon((String)newValue);
				return;
			case PijdbcPackage.JDBCAF_ASSETS_HIERARCHY__OPERATION:
				setOperation((String)newValue);
				return;
			case PijdbcPackage.JDBCAF_ASSETS_HIERARCHY__IS_GET_ATTRIBUTES_ENABLED:
				setIsGetAttributesEnabled((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case PijdbcPackage.JDBCAF_ASSETS_HIERARCHY__SERVER_CON:
				setServerCon(SERVER_CON_EDEFAULT);
				return;
			case PijdbcPackage.JDBCAF_ASSETS_HIERARCHY__OPERATION:
				setOperation(OPERATION_EDEFAULT);
				return;
			case PijdbcPackage.JDBCAF_ASSETS_HIERARCHY__IS_GET_ATTRIBUTES_ENABLED:
				setIsGetAttributesEnabled(IS_GET_ATTRIBUTES_ENABLED_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case PijdbcPackage.JDBCAF_ASSETS_HIERARCHY__SERVER_CON:
				return SERVER_CON_EDEFAULT == null ? serverCon != null : !SERVER_CON_EDEFAULT.equals(serverCon);
			case PijdbcPackage.JDBCAF_ASSETS_HIERARCHY__OPERATION:
				return OPERATION_EDEFAULT == null ? operation != null : !OPERATION_EDEFAULT.equals(operation);
			case PijdbcPackage.JDBCAF_ASSETS_HIERARCHY__IS_GET_ATTRIBUTES_ENABLED:
				return isGetAttributesEnabled != IS_GET_ATTRIBUTES_ENABLED_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (serverCon: ");
		result.append(serverCon);
		result.append(", operation: ");
		result.append(operation);
		result.append(", isGetAttributesEnabled: ");
		result.append(isGetAttributesEnabled);
		result.append(')');
		return result.toString();
	}

} //JDBCAFAssetsHierarchyImpl
