/*
 * Describes one row of a table or procedure configuration as an EMF object with seven String
 * attributes and five boolean flags, all plain fields with no contained objects. Typed getters and
 * setters read and write the fields, and each setter notifies attached adapters of the change. The
 * reflective eGet, eSet, eUnset and eIsSet methods route this class's feature IDs from
 * AdbpluginPackage to those accessors and hand any other ID to the superclass. Instances are held
 * in the containment lists of ProcedureImpl and TableConfigurationImpl, so a row belongs to at
 * most one such owner at a time.
 */
package com.tibco.bw.sharedresource.adbplugin.model.adbplugin.impl;

import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.AdbpluginPackage;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableColumnRow;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class TableColumnRowImpl extends SubstitutableObjectImpl implements TableColumnRow {
	
	
	/**
	 * Every String attribute defaults to null. eIsSet therefore reports one as set exactly when it
	 * holds a non-null value, and the empty string counts as set.
	 */
	protected static final String	NAME_EDEFAULT		= null;
	protected String				name				= NAME_EDEFAULT;

	protected static final String	TYPE_EDEFAULT		= null;
	protected String				type				= TYPE_EDEFAULT;
	
	protected static final String	JOIN_TO_EDEFAULT	= null;
	protected String				joinTo				= JOIN_TO_EDEFAULT;
	
	/**
	 * Every boolean flag defaults to false. eIsSet therefore reports a flag as set only while it
	 * is true, so a flag explicitly set to false reads the same as one never touched.
	 */
	protected static final boolean	USER_KEY_EDEFAULT	= false;
	protected boolean				userKey				= USER_KEY_EDEFAULT;
	
	protected static final boolean	UPDATE_TRIGGER_EDEFAULT	= false;
	protected boolean				updateTrigger			= UPDATE_TRIGGER_EDEFAULT;
	
	protected static final String	TABLE_NAME_EDEFAULT	= null;
	protected String				tableName			= TABLE_NAME_EDEFAULT;
	
	protected static final boolean	USE_EDEFAULT		= false;
	protected boolean				use					= USE_EDEFAULT;
	
	protected static final String	DB_TYPE_EDEFAULT	= null;
	protected String				dbType				= DB_TYPE_EDEFAULT;
	
	protected static final boolean	CHILD_TABLE_EDEFAULT	= false;
	protected boolean				childTable				= CHILD_TABLE_EDEFAULT;
	
	protected static final boolean	PRIMARY_KEY_EDEFAULT	= false;
	protected boolean				primaryKey				= PRIMARY_KEY_EDEFAULT;
	
	protected static final String   PROC_PARAM_TYPE_EDEFAULT= null;
	protected String                procParamType           =PROC_PARAM_TYPE_EDEFAULT;
	
	/**
	 * Typed as a String with a null default, so it follows the String rules in eIsSet, eUnset and
	 * eSet, not the boolean ones.
	 */
	protected static final String IS_CURSOR_COLUMN_EDEFAULT			= null;
	protected String isCursorColumn	= IS_CURSOR_COLUMN_EDEFAULT;
	
	/**
	 * Protected, so only code in this package or a subclass can create an instance directly.
	 */
	protected TableColumnRowImpl() {
		super();
	}

	/**
	 * Gives EMF the metaclass against which the TABLE_COLUMN_ROW feature IDs below are
	 * interpreted.
	 */
	protected EClass eStaticClass() {
		return AdbpluginPackage.Literals.TABLE_COLUMN_ROW;
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		// The notification is built only when adapters are attached. It is sent even if the new
		// name equals the old one, so listeners may see a SET with identical old and new values.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AdbpluginPackage.TABLE_COLUMN_ROW__NAME, oldName, name));
	}

	public String getType() {
		return type;
	}

	public void setType(String newType) {
		String oldType = type;
		type = newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AdbpluginPackage.TABLE_COLUMN_ROW__TYPE, oldType, type));
	}

	public String getJoinTo() {
		return joinTo;
	}

	public void setJoinTo(String newJoinTo) {
		String oldJoinTo = joinTo;
		joinTo = newJoinTo;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AdbpluginPackage.TABLE_COLUMN_ROW__JOIN_TO, oldJoinTo, joinTo));
	}

	public boolean isUserKey() {
		return userKey;
	}

	public void setUserKey(boolean newUserKey) {
		boolean oldUserKey = userKey;
		userKey = newUserKey;
		// The boolean overload of ENotificationImpl is used, so listeners receive the old and new
		// flag as primitive booleans rather than objects.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AdbpluginPackage.TABLE_COLUMN_ROW__USER_KEY, oldUserKey, userKey));
	}

	public boolean isUpdateTrigger() {
		return updateTrigger;
	}

	public void setUpdateTrigger(boolean newUpdateTrigger) {
		boolean oldUpdateTrigger = updateTrigger;
		updateTrigger = newUpdateTrigger;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AdbpluginPackage.TABLE_COLUMN_ROW__UPDATE_TRIGGER, oldUpdateTrigger, updateTrigger));
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String newTableName) {
		String oldTableName = tableName;
		tableName = newTableName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AdbpluginPackage.TABLE_COLUMN_ROW__TABLE_NAME, oldTableName, tableName));
	}

	public boolean isUse() {
		return use;
	}

	public void setUse(boolean newUse) {
		boolean oldUse = use;
		use = newUse;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AdbpluginPackage.TABLE_COLUMN_ROW__USE, oldUse, use));
	}

	public String getDbType() {
		return dbType;
	}

	public void setDbType(String newDbType) {
		String oldDbType = dbType;
		dbType = newDbType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AdbpluginPackage.TABLE_COLUMN_ROW__DB_TYPE, oldDbType, dbType));
	}

	public boolean isChildTable() {
		return childTable;
	}

	public void setChildTable(boolean newChildTable) {
		boolean oldChildTable = childTable;
		childTable = newChildTable;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AdbpluginPackage.TABLE_COLUMN_ROW__CHILD_TABLE, oldChildTable, childTable));
	}

	public boolean isPrimaryKey() {
		return primaryKey;
	}

	public void setPrimaryKey(boolean newPrimaryKey) {
		boolean oldPrimaryKey = primaryKey;
		primaryKey = newPrimaryKey;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AdbpluginPackage.TABLE_COLUMN_ROW__PRIMARY_KEY, oldPrimaryKey, primaryKey));
	}

	public String getProcParamType() {
		return procParamType;
	}

	public void setProcParamType(String procParamType) {
		// The parameter shadows the field, so the old value must be read through this before the
		// assignment. The notification then passes the parameter, which by that point equals the
		// field.
		String oldProcParamType = this.procParamType;
		this.procParamType = procParamType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AdbpluginPackage.TABLE_COLUMN_ROW__PROC_PARAM_TYPE, oldProcParamType, procParamType));
	}
	
	public String getIsCursorColumn() {
		return isCursorColumn;
	}

	public void setIsCursorColumn(String isCursorColumn) {
		// Same shadowing as in setProcParamType: reading this.isCursorColumn before the assignment
		// is what keeps the old value for the notification.
		String oldIsCursorColumn = this.isCursorColumn;
		this.isCursorColumn = isCursorColumn;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AdbpluginPackage.TABLE_COLUMN_ROW__IS_CURSOR_COLUMN, oldIsCursorColumn, isCursorColumn));
	}
	
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// Boolean flags come back autoboxed. For example, a row whose primaryKey is true yields
		// Boolean.TRUE, and String attributes may come back null.
		switch (featureID) {
			case AdbpluginPackage.TABLE_COLUMN_ROW__NAME:
				return getName();
			case AdbpluginPackage.TABLE_COLUMN_ROW__TYPE:
				return getType();
			case AdbpluginPackage.TABLE_COLUMN_ROW__JOIN_TO:
				return getJoinTo();
			case AdbpluginPackage.TABLE_COLUMN_ROW__USER_KEY:
				return isUserKey();
			case AdbpluginPackage.TABLE_COLUMN_ROW__UPDATE_TRIGGER:
				return isUpdateTrigger();
			case AdbpluginPackage.TABLE_COLUMN_ROW__TABLE_NAME:
				return getTableName();
			case AdbpluginPackage.TABLE_COLUMN_ROW__USE:
				return isUse();
			case AdbpluginPackage.TABLE_COLUMN_ROW__DB_TYPE:
				return getDbType();
			case AdbpluginPackage.TABLE_COLUMN_ROW__CHILD_TABLE:
				return isChildTable();
			case AdbpluginPackage.TABLE_COLUMN_ROW__PRIMARY_KEY:
				return isPrimaryKey();
			case AdbpluginPackage.TABLE_COLUMN_ROW__PROC_PARAM_TYPE:
					return getProcParamType();
			case AdbpluginPackage.TABLE_COLUMN_ROW__IS_CURSOR_COLUMN:
					return getIsCursorColumn();
		}
		// Any feature ID not matched above is passed to the superclass, which answers for the
		// features it declares.
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		// The boolean cases cast to Boolean and then unbox. A null value throws
		// NullPointerException, and a value of another type throws ClassCastException. The String
		// cases accept null and store it as is.
		switch (featureID) {
			case AdbpluginPackage.TABLE_COLUMN_ROW__NAME:
				setName((String) newValue);
				return;
			case AdbpluginPackage.TABLE_COLUMN_ROW__TYPE:
				setType((String) newValue);
				return;
			case AdbpluginPackage.TABLE_COLUMN_ROW__JOIN_TO:
				setJoinTo((String) newValue);
				return;
			case AdbpluginPackage.TABLE_COLUMN_ROW__USER_KEY:
				setUserKey((Boolean) newValue);
				return;
			case AdbpluginPackage.TABLE_COLUMN_ROW__UPDATE_TRIGGER:
				setUpdateTrigger((Boolean) newValue);
				return;
			case AdbpluginPackage.TABLE_COLUMN_ROW__TABLE_NAME:
				setTableName((String) newValue);
				return;
			case AdbpluginPackage.TABLE_COLUMN_ROW__USE:
				setUse((Boolean) newValue);
				return;
			case AdbpluginPackage.TABLE_COLUMN_ROW__DB_TYPE:
				setDbType((String) newValue);
				return;
			case AdbpluginPackage.TABLE_COLUMN_ROW__CHILD_TABLE:
				setChildTable((Boolean) newValue);
				return;
			case AdbpluginPackage.TABLE_COLUMN_ROW__PRIMARY_KEY:
				setPrimaryKey((Boolean) newValue);
				return;
			case AdbpluginPackage.TABLE_COLUMN_ROW__PROC_PARAM_TYPE:
				setProcParamType((String) newValue);
				return;
			case AdbpluginPackage.TABLE_COLUMN_ROW__IS_CURSOR_COLUMN:
				setIsCursorColumn((String) newValue);
				return;
			
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Each case restores the declared default through the setter, so adapters hear about the
		// reset like any other change. For example, unsetting USE on a row whose use is true sends
		// a notification from true to false.
		switch (featureID) {
			case AdbpluginPackage.TABLE_COLUMN_ROW__NAME:
				setName(NAME_EDEFAULT);
				return;
			case AdbpluginPackage.TABLE_COLUMN_ROW__TYPE:
				setType(TYPE_EDEFAULT);
				return;
			case AdbpluginPackage.TABLE_COLUMN_ROW__JOIN_TO:
				setJoinTo(JOIN_TO_EDEFAULT);
				return;
			case AdbpluginPackage.TABLE_COLUMN_ROW__USER_KEY:
				setUserKey(USER_KEY_EDEFAULT);
				return;
			case AdbpluginPackage.TABLE_COLUMN_ROW__UPDATE_TRIGGER:
				setUpdateTrigger(UPDATE_TRIGGER_EDEFAULT);
				return;
			case AdbpluginPackage.TABLE_COLUMN_ROW__TABLE_NAME:
				setTableName(TABLE_NAME_EDEFAULT);
				return;
			case AdbpluginPackage.TABLE_COLUMN_ROW__USE:
				setUse(USE_EDEFAULT);
				return;
			case AdbpluginPackage.TABLE_COLUMN_ROW__DB_TYPE:
				setDbType(DB_TYPE_EDEFAULT);
				return;
			case AdbpluginPackage.TABLE_COLUMN_ROW__CHILD_TABLE:
				setChildTable(CHILD_TABLE_EDEFAULT);
				return;
			case AdbpluginPackage.TABLE_COLUMN_ROW__PRIMARY_KEY:
				setPrimaryKey(PRIMARY_KEY_EDEFAULT);
				return;
			case AdbpluginPackage.TABLE_COLUMN_ROW__PROC_PARAM_TYPE:
				setProcParamType(PROC_PARAM_TYPE_EDEFAULT);
				return;
			case AdbpluginPackage.TABLE_COLUMN_ROW__IS_CURSOR_COLUMN:
				setIsCursorColumn(IS_CURSOR_COLUMN_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		// The ternary form works for either kind of default. With the null defaults declared here,
		// each String case reduces to a non-null check.
		switch (featureID) {
			case AdbpluginPackage.TABLE_COLUMN_ROW__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case AdbpluginPackage.TABLE_COLUMN_ROW__TYPE:
				return TYPE_EDEFAULT == null ? type != null : !TYPE_EDEFAULT.equals(type);
			case AdbpluginPackage.TABLE_COLUMN_ROW__JOIN_TO:
				return JOIN_TO_EDEFAULT == null ? joinTo != null : !JOIN_TO_EDEFAULT.equals(joinTo);
			case AdbpluginPackage.TABLE_COLUMN_ROW__USER_KEY:
				return userKey != USER_KEY_EDEFAULT;
			case AdbpluginPackage.TABLE_COLUMN_ROW__UPDATE_TRIGGER:
				return updateTrigger != UPDATE_TRIGGER_EDEFAULT;
			case AdbpluginPackage.TABLE_COLUMN_ROW__TABLE_NAME:
				return TABLE_NAME_EDEFAULT == null ? tableName != null : !TABLE_NAME_EDEFAULT.equals(tableName);
			case AdbpluginPackage.TABLE_COLUMN_ROW__USE:
				return use != USE_EDEFAULT;
			case AdbpluginPackage.TABLE_COLUMN_ROW__DB_TYPE:
				return DB_TYPE_EDEFAULT == null ? dbType != null : !DB_TYPE_EDEFAULT.equals(dbType);
			case AdbpluginPackage.TABLE_COLUMN_ROW__CHILD_TABLE:
				return childTable != CHILD_TABLE_EDEFAULT;
			case AdbpluginPackage.TABLE_COLUMN_ROW__PRIMARY_KEY:
				return primaryKey != PRIMARY_KEY_EDEFAULT;
			case AdbpluginPackage.TABLE_COLUMN_ROW__PROC_PARAM_TYPE:
				return PROC_PARAM_TYPE_EDEFAULT == null ? procParamType != null : !PROC_PARAM_TYPE_EDEFAULT.equals(procParamType);
			case AdbpluginPackage.TABLE_COLUMN_ROW__IS_CURSOR_COLUMN:
				return IS_CURSOR_COLUMN_EDEFAULT == null ? isCursorColumn != null : !IS_CURSOR_COLUMN_EDEFAULT.equals(isCursorColumn);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// After the superclass text, all twelve attributes are listed in field order, for example
		// "(name: ID, type: null, joinTo: null, userKey: false, …, isCursorColumn: null)". An
		// unresolved proxy gets only the superclass text.
		if (eIsProxy())
			return super.toString();
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", type: ");
		result.append(type);
		result.append(", joinTo: ");
		result.append(joinTo);
		result.append(", userKey: ");
		result.append(userKey);
		result.append(", updateTrigger: ");
		result.append(updateTrigger);
		result.append(", tableName: ");
		result.append(tableName);
		result.append(", use: ");
		result.append(use);
		result.append(", dbType: ");
		result.append(dbType);
		result.append(", childTable: ");
		result.append(childTable);
		result.append(", primaryKey: ");
		result.append(primaryKey);
		result.append(", procParamType: ");
		result.append(procParamType);
		result.append(", isCursorColumn: ");
		result.append(isCursorColumn);
		result.append(')');
		return result.toString();
	}
}
