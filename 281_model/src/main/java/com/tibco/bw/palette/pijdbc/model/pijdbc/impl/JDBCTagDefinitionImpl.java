package com.tibco.bw.palette.pijdbc.model.pijdbc.impl;

import com.tibco.bw.palette.pijdbc.model.pijdbc.JDBCTagDefinition;
import com.tibco.bw.palette.pijdbc.model.pijdbc.PijdbcPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>JDBC Tag Definition</b></em>'.
 *
 * @generated
 */
public class JDBCTagDefinitionImpl extends EObjectImpl implements JDBCTagDefinition {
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
	protected static final String OPERATION_EDEFAULT = "create";

	/**
	 * The cached value of the '{@link #getOperation() <em>Operation</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String operation = OPERATION_EDEFAULT;

	/**
	 * @generated
	 */
	protected JDBCTagDefinitionImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return PijdbcPackage.Literals.JDBC_TAG_DEFINITION;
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
			eNotify(new ENotificationImpl(this, Notification.SET, PijdbcPackage.JDBC_TAG_DEFINITION__SERVER_CON, oldServerCon, serverCon));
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
			eNotify(new ENotificationImpl(this, Notification.SET, PijdbcPackage.JDBC_TAG_DEFINITION__OPERATION, oldOperation, operation));
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case PijdbcPackage.JDBC_TAG_DEFINITION__SERVER_CON:
				return getServerCon();
			case PijdbcPackage.JDBC_TAG_DEFINITION__OPERATION:
				return getOperation();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case PijdbcPackage.JDBC_TAG_DEFINITION__SERVER_CON:
				setServerCon((String)newValue);
				return;
			case PijdbcPackage.JDBC_TAG_DEFINITION__OPERATION:
				setOperation((String)newValue);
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
			case PijdbcPackage.JDBC_TAG_DEFINITION__SERVER_CON:
				setServerCon(SERVER_CON_EDEFAULT);
				return;
			case PijdbcPackage.JDBC_TAG_DEFINITION__OPERATION:
				setOperation(OPERATION_EDEFAULT);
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
			case PijdbcPackage.JDBC_TAG_DEFINITION__SERVER_CON:
				return SERVER_CON_EDEFAULT == null ? serverCon != null : !SERVER_CON_EDEFAULT.equals(serverCon);
			case PijdbcPackage.JDBC_TAG_DEFINITION__OPERATION:
				return OPERATION_EDEFAULT == null ? operation != null : !OPERATION_EDEFAULT.equals(operation);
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
		result.append(')');
		return result.toString();
	}

} //JDBCTagDefinitionImpl
