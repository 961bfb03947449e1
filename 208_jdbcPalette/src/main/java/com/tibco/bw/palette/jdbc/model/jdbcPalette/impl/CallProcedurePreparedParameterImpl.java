/*
 * Extends the prepared parameter with one short attribute, procedureParamterType, stored and
 * notified like the inherited ones. JDBCCallProcedureSignature reads it as a direction: 1 or 2
 * puts the parameter in the input, and any value other than 1 puts it in the output. The
 * reflective methods handle only this feature ID and pass every other one to
 * PreparedParameterTypeImpl, so the inherited features keep working.
 */
package com.tibco.bw.palette.jdbc.model.jdbcPalette.impl;

import com.tibco.bw.palette.jdbc.model.jdbcPalette.CallProcedurePreparedParameter;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.JdbcPalettePackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/** An implementation of the model object '<em><b>CallProcedurePreparedParameter</b></em>'. */
public class CallProcedurePreparedParameterImpl extends PreparedParameterTypeImpl implements CallProcedurePreparedParameter {
	/**
	 * The default 0 is neither 1 nor 2, so JDBCCallProcedureSignature leaves such a parameter out
	 * of the input and adds it to the output.
	 */
	protected static final short PROCEDURE_PARAMTER_TYPE_EDEFAULT = 0;

	protected short procedureParamterType = PROCEDURE_PARAMTER_TYPE_EDEFAULT;

	protected CallProcedurePreparedParameterImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return JdbcPalettePackage.Literals.CALL_PROCEDURE_PREPARED_PARAMETER;
	}

	public short getProcedureParamterType() {
		return procedureParamterType;
	}

	public void setProcedureParamterType(short newValue) {
		short old = procedureParamterType;
		// The notification carries both values, for example 0 to 2 when a parameter becomes
		// in-out.
		procedureParamterType = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JdbcPalettePackage.CALL_PROCEDURE_PREPARED_PARAMETER__PROCEDURE_PARAMTER_TYPE, old, procedureParamterType));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case JdbcPalettePackage.CALL_PROCEDURE_PREPARED_PARAMETER__PROCEDURE_PARAMTER_TYPE:
				return getProcedureParamterType();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case JdbcPalettePackage.CALL_PROCEDURE_PREPARED_PARAMETER__PROCEDURE_PARAMTER_TYPE:
				// The value must be a Short; an Integer such as a boxed literal 2 throws
				// ClassCastException here.
				setProcedureParamterType((Short) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case JdbcPalettePackage.CALL_PROCEDURE_PREPARED_PARAMETER__PROCEDURE_PARAMTER_TYPE:
				// Restores 0 through the setter, so listeners are notified of the reset.
				setProcedureParamterType(PROCEDURE_PARAMTER_TYPE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case JdbcPalettePackage.CALL_PROCEDURE_PREPARED_PARAMETER__PROCEDURE_PARAMTER_TYPE:
				// A parameter explicitly set to 0 reads as not set.
				return procedureParamterType != PROCEDURE_PARAMTER_TYPE_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (procedureParamterType: ");
		result.append(procedureParamterType);
		result.append(')');
		return result.toString();
	}
}
