package com.tibco.bw.sharedresource.adbplugin.model.adbplugin.impl;

import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.AdbpluginPackage;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.Table;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableConfiguration;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Table</b></em>'.
 *
 * @generated
 */
public class TableImpl extends SubstitutableObjectImpl implements Table {
	protected TableConfiguration tableConfiguration;

	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	/**
	 * @generated
	 */
	protected TableImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return AdbpluginPackage.Literals.TABLE;
	}

	public TableConfiguration getTableConfiguration() {
		return tableConfiguration;
	}

	public NotificationChain basicSetTableConfiguration(TableConfiguration newTableConfiguration, NotificationChain msgs) {
		TableConfiguration oldTableConfiguration = tableConfiguration;
		tableConfiguration = newTableConfiguration;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, AdbpluginPackage.TABLE__TABLE_CONFIGURATION, oldTableConfiguration, newTableConfiguration);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setTableConfiguration(TableConfiguration newTableConfiguration) {
		if (newTableConfiguration != tableConfiguration) {
			NotificationChain msgs = null;
			if (tableConfiguration != null)
				msgs = ((InternalEObject)tableConfiguration).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - AdbpluginPackage.TABLE__TABLE_CONFIGURATION, null, msgs);
			if (newTableConfiguration != null)
				msgs = ((InternalEObject)newTableConfiguration).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - AdbpluginPackage.TABLE__TABLE_CONFIGURATION, null, msgs);
			msgs = basicSetTableConfiguration(newTableConfiguration, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AdbpluginPackage.TABLE__TABLE_CONFIGURATION, newTableConfiguration, newTableConfiguration));
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AdbpluginPackage.TABLE__NAME, oldName, name));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case AdbpluginPackage.TABLE__TABLE_CONFIGURATION:
				return basicSetTableConfiguration(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case AdbpluginPackage.TABLE__TABLE_CONFIGURATION:
				return getTableConfiguration();
			case AdbpluginPackage.TABLE__NAME:
				return getName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case AdbpluginPackage.TABLE__TABLE_CONFIGURATION:
				setTableConfiguration((TableConfiguration)newValue);
				return;
			case AdbpluginPackage.TABLE__NAME:
				setName((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case AdbpluginPackage.TABLE__TABLE_CONFIGURATION:
				setTableConfiguration((TableConfiguration)null);
				return;
			case AdbpluginPackage.TABLE__NAME:
				setName(NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case AdbpluginPackage.TABLE__TABLE_CONFIGURATION:
				return tableConfiguration != null;
			case AdbpluginPackage.TABLE__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(')');
		return result.toString();
	}

} //TableImpl
