package com.tibco.bw.palette.as400.model.as400.impl;

import com.tibco.bw.palette.as400.model.as400.As400Package;
import com.tibco.bw.palette.as400.model.as400.ServiceProgramCall;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Service Program Call</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.as400.model.as400.impl.ServiceProgramCallImpl#getProcedureName <em>Procedure Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.as400.model.as400.impl.ServiceProgramCallImpl#getReturnType <em>Return Type</em>}</li>
 * </ul>
 */
public class ServiceProgramCallImpl extends AbstractProgramObjectImpl implements ServiceProgramCall {
	/**
	 * The default value of the '{@link #getProcedureName() <em>Procedure Name</em>}' attribute.
	 *
	 * @see #getProcedureName()
	 */
	protected static final String PROCEDURE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getProcedureName() <em>Procedure Name</em>}' attribute.
	 *
	 * @see #getProcedureName()
	 */
	protected String procedureName = PROCEDURE_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getReturnType() <em>Return Type</em>}' attribute.
	 *
	 * @see #getReturnType()
	 */
	protected static final String RETURN_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getReturnType() <em>Return Type</em>}' attribute.
	 *
	 * @see #getReturnType()
	 */
	protected String returnType = RETURN_TYPE_EDEFAULT;

	protected ServiceProgramCallImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Feature IDs 11 and 12 in this class come after the features of
		// AbstractProgramObjectImpl. The setters, eGet, eSet, eUnset and eIsSet must all agree on
		// these numbers.
		return As400Package.Literals.SERVICE_PROGRAM_CALL;
	}

	@Override
	public String getProcedureName() {
		return procedureName;
	}

	@Override
	public void setProcedureName(String newProcedureName) {
		String oldProcedureName = procedureName;
		procedureName = newProcedureName;
		// Notifies only when adapters are listening, even if the value is unchanged. ID 11 must
		// match the procedure name case in eGet.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldProcedureName, procedureName));
	}

	@Override
	public String getReturnType() {
		return returnType;
	}

	@Override
	public void setReturnType(String newReturnType) {
		String oldReturnType = returnType;
		returnType = newReturnType;
		// ID 12 must match the return type case in eGet, eSet, eUnset and eIsSet.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldReturnType, returnType));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// Feature IDs 11 and 12 follow the inherited program object features
		switch (featureID) {
			case 11:
				return getProcedureName();
			case 12:
				return getReturnType();
		}
		// Any other ID is handled by AbstractProgramObjectImpl.
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 11:
				// A value that is not a String throws ClassCastException. Null is accepted and
				// stored as is.
				setProcedureName((String)newValue);
				return;
			case 12:
				setReturnType((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 11:
				// Resetting goes through the setter, so listeners get a SET notification with null
				// as the new value.
				setProcedureName(PROCEDURE_NAME_EDEFAULT);
				return;
			case 12:
				setReturnType(RETURN_TYPE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 11:
				// The default is null, so only null counts as unset and an empty string counts as
				// set.
				return PROCEDURE_NAME_EDEFAULT == null ? procedureName != null : !PROCEDURE_NAME_EDEFAULT.equals(procedureName);
			case 12:
				return RETURN_TYPE_EDEFAULT == null ? returnType != null : !RETURN_TYPE_EDEFAULT.equals(returnType);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// For a proxy, the fields hold only their defaults, so only the base description is
		// printed.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (procedureName: ");
		result.append(procedureName);
		result.append(", returnType: ");
		result.append(returnType);
		result.append(')');
		return result.toString();
	}

}
