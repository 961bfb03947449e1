/*
 * Holds a procedure's settings as an EMF object: four String names plus a containment list of
 * TableColumnRow entries, on top of whatever DBRequesterImpl already holds. The typed getters and
 * setters work on the fields directly, and each setter sends a SET notification to any attached
 * adapters. The reflective eGet, eSet, eUnset and eIsSet methods map this class's feature IDs from
 * AdbpluginPackage onto those same accessors and pass every other ID to the superclass. As a
 * result, generic EMF code and the typed API read and change the same state.
 */
package com.tibco.bw.sharedresource.adbplugin.model.adbplugin.impl;

import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.AdbpluginPackage;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.Procedure;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableColumnRow;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class ProcedureImpl extends DBRequesterImpl implements Procedure {

	/**
	 * Stays null until getProcedureData first runs. eIsSet and toString read the field directly,
	 * so neither of them creates the list.
	 */
	protected EList<TableColumnRow> procedureData;
	
	/**
	 * All four names default to null. eIsSet therefore reports a name as set exactly when it is
	 * non-null, empty string included, and eUnset writes null back.
	 */
	protected static final String	PROCEDURE_NAME_EDEFAULT	= null;
	protected String		procedureName	= PROCEDURE_NAME_EDEFAULT;

	protected static final String	OPERATION_NAME_EDEFAULT	= null;
	protected String		operationName	= OPERATION_NAME_EDEFAULT;

	protected static final String	SCHEMA_NAME_EDEFAULT	= null;
	protected String		schemaName	= SCHEMA_NAME_EDEFAULT;

	protected static final String	PACKAGE_NAME_EDEFAULT	= null;
	protected String		packageName	= PACKAGE_NAME_EDEFAULT;

	protected ProcedureImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Supplies the metaclass from the package literals, which EMF uses for this object's
		// reflective view.
		return AdbpluginPackage.Literals.PROCEDURE;
	}

	public EList<TableColumnRow> getProcedureData() {
		// The list is built on first access. As a containment list it makes this Procedure the
		// container of each row added to it. A row that already sits in another container is moved
		// here rather than shared.
		if (procedureData == null) {
			procedureData = new EObjectContainmentEList<TableColumnRow>(TableColumnRow.class, this, AdbpluginPackage.PROCEDURE__PROCEDURE_DATA);
		}
		return procedureData;
	}

	public String getProcedureName() {
		return procedureName;
	}

	public void setProcedureName(String newProcedureName) {
		String oldProcedureName = procedureName;
		procedureName = newProcedureName;
		// The old and new values travel in the notification. It is built only when adapters are
		// listening, and it is sent even when the new name equals the old one.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AdbpluginPackage.PROCEDURE__PROCEDURE_NAME, oldProcedureName, procedureName));
	}

	public String getOperationName() {
		return operationName;
	}

	public void setOperationName(String newOperationName) {
		String oldOperationName = operationName;
		operationName = newOperationName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AdbpluginPackage.PROCEDURE__OPERATION_NAME, oldOperationName, operationName));
	}

	public String getSchemaName() {
		return schemaName;
	}

	public void setSchemaName(String newSchemaName) {
		String oldSchemaName = schemaName;
		schemaName = newSchemaName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AdbpluginPackage.PROCEDURE__SCHEMA_NAME, oldSchemaName, schemaName));
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String newPackageName) {
		String oldPackageName = packageName;
		packageName = newPackageName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AdbpluginPackage.PROCEDURE__PACKAGE_NAME, oldPackageName, packageName));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// EMF calls this when a contained row leaves from the other side, for example when it is
		// added to another container. basicRemove drops the row from the list without calling back
		// into the row, so the removal does not bounce between the two ends.
		switch (featureID) {
			case AdbpluginPackage.PROCEDURE__PROCEDURE_DATA:
				return ((InternalEList<?>) getProcedureData()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// The live list is returned, not a copy, so a caller that changes it changes the model.
		switch (featureID) {
			case AdbpluginPackage.PROCEDURE__PROCEDURE_DATA:
				return getProcedureData();
			case AdbpluginPackage.PROCEDURE__PROCEDURE_NAME:
				return getProcedureName();
			case AdbpluginPackage.PROCEDURE__OPERATION_NAME:
				return getOperationName();
			case AdbpluginPackage.PROCEDURE__SCHEMA_NAME:
				return getSchemaName();
			case AdbpluginPackage.PROCEDURE__PACKAGE_NAME:
				return getPackageName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void eSet(int featureID, Object newValue) {
		// The list case needs a Collection of TableColumnRow and replaces the contents by clearing
		// first, then adding. For example, setting [r1, r2] over [r0] leaves [r1, r2], and r0 is
		// no longer contained here. The String cases accept null; any value of another type throws
		// ClassCastException.
		switch (featureID) {
			case AdbpluginPackage.PROCEDURE__PROCEDURE_DATA:
				getProcedureData().clear();
				getProcedureData().addAll((Collection<? extends TableColumnRow>) newValue);
				return;
			case AdbpluginPackage.PROCEDURE__PROCEDURE_NAME:
				setProcedureName((String) newValue);
				return;
			case AdbpluginPackage.PROCEDURE__OPERATION_NAME:
				setOperationName((String) newValue);
				return;
			case AdbpluginPackage.PROCEDURE__SCHEMA_NAME:
				setSchemaName((String) newValue);
				return;
			case AdbpluginPackage.PROCEDURE__PACKAGE_NAME:
				setPackageName((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case AdbpluginPackage.PROCEDURE__PROCEDURE_DATA:
				// Unsetting empties the list. The getter creates the list first if it was never
				// used.
				getProcedureData().clear();
				return;
			case AdbpluginPackage.PROCEDURE__PROCEDURE_NAME:
				setProcedureName(PROCEDURE_NAME_EDEFAULT);
				return;
			case AdbpluginPackage.PROCEDURE__OPERATION_NAME:
				setOperationName(OPERATION_NAME_EDEFAULT);
				return;
			case AdbpluginPackage.PROCEDURE__SCHEMA_NAME:
				setSchemaName(SCHEMA_NAME_EDEFAULT);
				return;
			case AdbpluginPackage.PROCEDURE__PACKAGE_NAME:
				setPackageName(PACKAGE_NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case AdbpluginPackage.PROCEDURE__PROCEDURE_DATA:
				// An empty list counts as unset, the same as a list that was never created.
				return procedureData != null && !procedureData.isEmpty();
			case AdbpluginPackage.PROCEDURE__PROCEDURE_NAME:
				return PROCEDURE_NAME_EDEFAULT == null ? procedureName != null : !PROCEDURE_NAME_EDEFAULT.equals(procedureName);
			case AdbpluginPackage.PROCEDURE__OPERATION_NAME:
				return OPERATION_NAME_EDEFAULT == null ? operationName != null : !OPERATION_NAME_EDEFAULT.equals(operationName);
			case AdbpluginPackage.PROCEDURE__SCHEMA_NAME:
				return SCHEMA_NAME_EDEFAULT == null ? schemaName != null : !SCHEMA_NAME_EDEFAULT.equals(schemaName);
			case AdbpluginPackage.PROCEDURE__PACKAGE_NAME:
				return PACKAGE_NAME_EDEFAULT == null ? packageName != null : !PACKAGE_NAME_EDEFAULT.equals(packageName);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// An unresolved proxy shows only the superclass text. Otherwise the four names follow,
		// with null printed as null, for example "(procedureName: P, operationName: null,
		// schemaName: S, packageName: null)". The row list is not printed.
		if (eIsProxy())
			return super.toString();
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (procedureName: ");
		result.append(procedureName);
		result.append(", operationName: ");
		result.append(operationName);
		result.append(", schemaName: ");
		result.append(schemaName);
		result.append(", packageName: ");
		result.append(packageName);
		result.append(')');
		return result.toString();
	}
}
