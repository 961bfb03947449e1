package com.tibco.bw.palette.oebs.model.oebs.impl;

import com.tibco.bw.palette.oebs.model.oebs.Attribute;
import com.tibco.bw.palette.oebs.model.oebs.OebsPackage;
import com.tibco.bw.palette.oebs.model.oebs.TableTypeAttribute;
import java.util.Collection;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>TableTypeAttribute</b></em>'.
 * @generated
 */
public class TableTypeAttributeImpl extends AttributeImpl implements TableTypeAttribute {
	protected static final String TABLE_NAME_EDEFAULT = null;
	protected String tableName = TABLE_NAME_EDEFAULT;
	protected EList<Attribute> attributeRef;

	protected TableTypeAttributeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return OebsPackage.Literals.TABLE_TYPE_ATTRIBUTE;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String newTableName) {
		String oldTableName = tableName;
		tableName = newTableName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, OebsPackage.TABLE_TYPE_ATTRIBUTE__TABLE_NAME, oldTableName, tableName));
	}

	public EList<Attribute> getAttributeRef() {
		if (attributeRef == null) {
			attributeRef = new EObjectContainmentEList<Attribute>(Attribute.class, this, OebsPackage.TABLE_TYPE_ATTRIBUTE__ATTRIBUTE_REF);
		}
		return attributeRef;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case OebsPackage.TABLE_TYPE_ATTRIBUTE__ATTRIBUTE_REF:
				return ((InternalEList<?>)getAttributeRef()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case OebsPackage.TABLE_TYPE_ATTRIBUTE__TABLE_NAME:
				return getTableName();
			case OebsPackage.TABLE_TYPE_ATTRIBUTE__ATTRIBUTE_REF:
				return getAttributeRef();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case OebsPackage.TABLE_TYPE_ATTRIBUTE__TABLE_NAME:
				setTableName((String)newValue);
				return;
			case OebsPackage.TABLE_TYPE_ATTRIBUTE__ATTRIBUTE_REF:
				getAttributeRef().clear();
				getAttributeRef().addAll((Collection<? extends Attribute>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case OebsPackage.TABLE_TYPE_ATTRIBUTE__TABLE_NAME:
				setTableName(TABLE_NAME_EDEFAULT);
				return;
			case OebsPackage.TABLE_TYPE_ATTRIBUTE__ATTRIBUTE_REF:
				getAttributeRef().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case OebsPackage.TABLE_TYPE_ATTRIBUTE__TABLE_NAME:
				return TABLE_NAME_EDEFAULT == null ? tableName != null : !TABLE_NAME_EDEFAULT.equals(tableName);
			case OebsPackage.TABLE_TYPE_ATTRIBUTE__ATTRIBUTE_REF:
				return attributeRef != null && !attributeRef.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (tableName: ");
		result.append(tableName);
		result.append(')');
		return result.toString();
	}

} //TableTypeAttributeImpl
