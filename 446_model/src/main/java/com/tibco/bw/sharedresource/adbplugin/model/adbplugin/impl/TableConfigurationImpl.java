/*
 * Models a table's configuration as an EMF tree. Each instance owns a list of TableColumnRow
 * entries and a list of child TableConfiguration instances, so nested tables form a containment
 * hierarchy. Both lists are created on first access, and eInverseRemove keeps them in step with
 * EMF's containment bookkeeping. Three String attributes sit beside the lists, with setters that
 * notify adapters. The reflective eGet, eSet, eUnset and eIsSet methods route this class's feature
 * IDs to the same accessors and pass any other ID to the superclass.
 */
package com.tibco.bw.sharedresource.adbplugin.model.adbplugin.impl;

import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.AdbpluginPackage;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableColumnRow;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableConfiguration;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class TableConfigurationImpl extends SubstitutableObjectImpl implements TableConfiguration {
	
	/**
	 * Stays null until getRows runs. eIsSet reads the field directly, so checking it does not
	 * create the list.
	 */
	protected EList<TableColumnRow>			rows;

	/**
	 * Children are contained, so a configuration has at most one parent, and adding it under
	 * another configuration moves it there.
	 */
	protected EList<TableConfiguration>		child;
	
	protected static final String	NAME_EDEFAULT	= null;
	protected String				name			= NAME_EDEFAULT;
	
	/**
	 * Unlike name, this defaults to the empty string, so eIsSet treats "" as unset and null as
	 * set. For example, setColumnOrder(null) makes !"".equals(null) true, and eUnset writes ""
	 * back rather than null.
	 */
	protected static final String	COLUMN_ORDER_EDEFAULT			= "";
	protected String				columnOrder						= COLUMN_ORDER_EDEFAULT;
	
	/**
	 * Shares the empty-string default, and so the same eIsSet and eUnset behaviour, as
	 * columnOrder.
	 */
	protected static final String	CHILD_EXCEPTION_TABLE_NAME_EDEFAULT		= "";
	protected String				childExceptionTableName						= CHILD_EXCEPTION_TABLE_NAME_EDEFAULT;

	protected TableConfigurationImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return AdbpluginPackage.Literals.TABLE_CONFIGURATION;
	}

	public EList<TableColumnRow> getRows() {
		// Each list is created on first access with this object as owner and its own feature ID,
		// which EMF uses to tell the two containment lists apart.
		if (rows == null) {
			rows = new EObjectContainmentEList<TableColumnRow>(TableColumnRow.class, this, AdbpluginPackage.TABLE_CONFIGURATION__ROWS);
		}
		return rows;
	}

	public EList<TableConfiguration> getChild() {
		if (child == null) {
			child = new EObjectContainmentEList<TableConfiguration>(TableConfiguration.class, this, AdbpluginPackage.TABLE_CONFIGURATION__CHILD);
		}
		return child;
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AdbpluginPackage.TABLE_CONFIGURATION__NAME, oldName, name));
	}
	
	public String getColumnOrder() {
		return columnOrder;
	}

	public void setColumnOrder(String newColumnOrder) {
		String oldColumnOrder = columnOrder;
		columnOrder = newColumnOrder;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AdbpluginPackage.TABLE_CONFIGURATION__COLUMN_ORDER, oldColumnOrder, columnOrder));
	}
	
	public String getChildExceptionTableName() {
		return childExceptionTableName;
	}

	public void setChildExceptionTableName(String newChildExceptionTableName) {
		String oldChildExceptionTableName = childExceptionTableName;
		childExceptionTableName = newChildExceptionTableName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AdbpluginPackage.TABLE_CONFIGURATION__CHILD_EXCEPTION_TABLE_NAME, oldChildExceptionTableName, childExceptionTableName));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// EMF calls this when a contained row or child leaves from the other side, and the feature
		// ID selects which list to update. basicRemove takes the object out without calling back
		// into it, so the removal is not repeated.
		switch (featureID) {
			case AdbpluginPackage.TABLE_CONFIGURATION__ROWS:
				return ((InternalEList<?>) getRows()).basicRemove(otherEnd, msgs);
			case AdbpluginPackage.TABLE_CONFIGURATION__CHILD:
				return ((InternalEList<?>) getChild()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case AdbpluginPackage.TABLE_CONFIGURATION__ROWS:
				return getRows();
			case AdbpluginPackage.TABLE_CONFIGURATION__CHILD:
				return getChild();
			case AdbpluginPackage.TABLE_CONFIGURATION__NAME:
				return getName();
			case AdbpluginPackage.TABLE_CONFIGURATION__COLUMN_ORDER:
				return getColumnOrder();
			case AdbpluginPackage.TABLE_CONFIGURATION__CHILD_EXCEPTION_TABLE_NAME:
				return getChildExceptionTableName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		// Each list case clears and then adds the whole Collection. For example, setting children
		// [c1] over [c0, c1] leaves [c1], and c0 is released. A value of the wrong type throws
		// ClassCastException.
		switch (featureID) {
			case AdbpluginPackage.TABLE_CONFIGURATION__ROWS:
				getRows().clear();
				getRows().addAll((Collection<? extends TableColumnRow>) newValue);
				return;
			case AdbpluginPackage.TABLE_CONFIGURATION__CHILD:
				getChild().clear();
				getChild().addAll((Collection<? extends TableConfiguration>) newValue);
				return;
			case AdbpluginPackage.TABLE_CONFIGURATION__NAME:
				setName((String) newValue);
				return;
			case AdbpluginPackage.TABLE_CONFIGURATION__COLUMN_ORDER:
				setColumnOrder((String) newValue);
				return;
			case AdbpluginPackage.TABLE_CONFIGURATION__CHILD_EXCEPTION_TABLE_NAME:
				setChildExceptionTableName((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case AdbpluginPackage.TABLE_CONFIGURATION__ROWS:
				// Clearing through the getter creates an empty list if none existed, so after an
				// unset the field is never null.
				getRows().clear();
				return;
			case AdbpluginPackage.TABLE_CONFIGURATION__CHILD:
				getChild().clear();
				return;
			case AdbpluginPackage.TABLE_CONFIGURATION__NAME:
				setName(NAME_EDEFAULT);
				return;
			case AdbpluginPackage.TABLE_CONFIGURATION__COLUMN_ORDER:
				setColumnOrder(COLUMN_ORDER_EDEFAULT);
				return;
			case AdbpluginPackage.TABLE_CONFIGURATION__CHILD_EXCEPTION_TABLE_NAME:
				setChildExceptionTableName(CHILD_EXCEPTION_TABLE_NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case AdbpluginPackage.TABLE_CONFIGURATION__ROWS:
				// An empty list counts as unset, the same as one never created.
				return rows != null && !rows.isEmpty();
			case AdbpluginPackage.TABLE_CONFIGURATION__CHILD:
				return child != null && !child.isEmpty();
			case AdbpluginPackage.TABLE_CONFIGURATION__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case AdbpluginPackage.TABLE_CONFIGURATION__COLUMN_ORDER:
				return COLUMN_ORDER_EDEFAULT == null ? columnOrder != null : !COLUMN_ORDER_EDEFAULT.equals(columnOrder);
			case AdbpluginPackage.TABLE_CONFIGURATION__CHILD_EXCEPTION_TABLE_NAME:
				return CHILD_EXCEPTION_TABLE_NAME_EDEFAULT == null ? childExceptionTableName != null : !CHILD_EXCEPTION_TABLE_NAME_EDEFAULT.equals(childExceptionTableName);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// Only the three String attributes are printed. Neither the rows nor the child
		// configurations appear, and a proxy gets only the superclass text.
		if (eIsProxy())
			return super.toString();
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", columnOrder: ");
		result.append(columnOrder);
		result.append(", childExceptionTableName: ");
		result.append(childExceptionTableName);
		result.append(')');
		return result.toString();
	}

}
