package com.tibco.bw.palette.oebs.model.oebs.impl;

import com.tibco.bw.palette.oebs.model.oebs.ColumnModel;
import com.tibco.bw.palette.oebs.model.oebs.InterfaceTableModel;
import com.tibco.bw.palette.oebs.model.oebs.OebsPackage;
import java.util.Collection;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>InterfaceTableModel</b></em>'.
 * @generated
 */
public class InterfaceTableModelImpl extends EObjectImpl implements InterfaceTableModel {
	protected static final String NAME_EDEFAULT = null;
	protected String name = NAME_EDEFAULT;
	protected static final String TYPE_EDEFAULT = null;
	protected String type = TYPE_EDEFAULT;
	protected EList<ColumnModel> column;

	protected InterfaceTableModelImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return OebsPackage.Literals.INTERFACE_TABLE_MODEL;
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, OebsPackage.INTERFACE_TABLE_MODEL__NAME, oldName, name));
	}

	public String getType() {
		return type;
	}

	public void setType(String newType) {
		String oldType = type;
		type = newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, OebsPackage.INTERFACE_TABLE_MODEL__TYPE, oldType, type));
	}

	public EList<ColumnModel> getColumn() {
		if (column == null) {
			column = new EObjectContainmentEList<ColumnModel>(ColumnModel.class, this, OebsPackage.INTERFACE_TABLE_MODEL__COLUMN);
		}
		return column;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case OebsPackage.INTERFACE_TABLE_MODEL__COLUMN:
				return ((InternalEList<?>)getColumn()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case OebsPackage.INTERFACE_TABLE_MODEL__NAME:
				return getName();
			case OebsPackage.INTERFACE_TABLE_MODEL__TYPE:
				return getType();
			case OebsPackage.INTERFACE_TABLE_MODEL__COLUMN:
				return getColumn();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case OebsPackage.INTERFACE_TABLE_MODEL__NAME:
				setName((String)newValue);
				return;
			case OebsPackage.INTERFACE_TABLE_MODEL__TYPE:
				setType((String)newValue);
				return;
			case OebsPackage.INTERFACE_TABLE_MODEL__COLUMN:
				getColumn().clear();
				getColumn().addAll((Collection<? extends ColumnModel>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case OebsPackage.INTERFACE_TABLE_MODEL__NAME:
				setName(NAME_EDEFAULT);
				return;
			case OebsPackage.INTERFACE_TABLE_MODEL__TYPE:
				setType(TYPE_EDEFAULT);
				return;
			case OebsPackage.INTERFACE_TABLE_MODEL__COLUMN:
				getColumn().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case OebsPackage.INTERFACE_TABLE_MODEL__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case OebsPackage.INTERFACE_TABLE_MODEL__TYPE:
				return TYPE_EDEFAULT == null ? type != null : !TYPE_EDEFAULT.equals(type);
			case OebsPackage.INTERFACE_TABLE_MODEL__COLUMN:
				return column != null && !column.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", type: ");
		result.append(type);
		result.append(')');
		return result.toString();
	}

} //InterfaceTableModelImpl
