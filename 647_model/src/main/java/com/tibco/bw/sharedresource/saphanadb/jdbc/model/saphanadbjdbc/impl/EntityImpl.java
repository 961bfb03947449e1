package com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.impl;

import com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.Column;
import com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.Entity;
import com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.SapHanaDbJdbcPackage;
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

/**
 * An implementation of the model object '<em><b>Entity</b></em>'.
 *
 * @generated
 */
public class EntityImpl extends SubstitutableObjectImpl implements Entity {
	protected static final String ENTITY_NAME_EDEFAULT = null;

	protected String entityName = ENTITY_NAME_EDEFAULT;

	protected EList<Column> columnList;

	/**
	 * @generated
	 */
	protected EntityImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return SapHanaDbJdbcPackage.Literals.ENTITY;
	}

	public String getEntityName() {
		return entityName;
	}

	public void setEntityName(String newEntityName) {
		String oldEntityName = entityName;
		entityName = newEntityName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SapHanaDbJdbcPackage.ENTITY__ENTITY_NAME, oldEntityName, entityName));
	}

	public EList<Column> getColumnList() {
		if (columnList == null) {
			columnList = new EObjectContainmentEList<Column>(Column.class, this, SapHanaDbJdbcPackage.ENTITY__COLUMN_LIST);
		}
		return columnList;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case SapHanaDbJdbcPackage.ENTITY__COLUMN_LIST:
				return ((InternalEList<?>)getColumnList()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case SapHanaDbJdbcPackage.ENTITY__ENTITY_NAME:
				return getEntityName();
			case SapHanaDbJdbcPackage.ENTITY__COLUMN_LIST:
				return getColumnList();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case SapHanaDbJdbcPackage.ENTITY__ENTITY_NAME:
				setEntityName((String)newValue);
				return;
			case SapHanaDbJdbcPackage.ENTITY__COLUMN_LIST:
				getColumnList().clear();
				getColumnList().addAll((Collection<? extends Column>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case SapHanaDbJdbcPackage.ENTITY__ENTITY_NAME:
				setEntityName(ENTITY_NAME_EDEFAULT);
				return;
			case SapHanaDbJdbcPackage.ENTITY__COLUMN_LIST:
				getColumnList().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case SapHanaDbJdbcPackage.ENTITY__ENTITY_NAME:
				return ENTITY_NAME_EDEFAULT == null ? entityName != null : !ENTITY_NAME_EDEFAULT.equals(entityName);
			case SapHanaDbJdbcPackage.ENTITY__COLUMN_LIST:
				return columnList != null && !columnList.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (entityName: ");
		result.append(entityName);
		result.append(')');
		return result.toString();
	}

} //EntityImpl
