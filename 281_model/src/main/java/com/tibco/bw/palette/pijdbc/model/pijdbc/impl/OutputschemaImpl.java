package com.tibco.bw.palette.pijdbc.model.pijdbc.impl;

import com.tibco.bw.palette.pijdbc.model.pijdbc.DynamicField;
import com.tibco.bw.palette.pijdbc.model.pijdbc.Outputschema;
import com.tibco.bw.palette.pijdbc.model.pijdbc.PijdbcPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Outputschema</b></em>'.
 *
 * @generated
 */
public class OutputschemaImpl extends EObjectImpl implements Outputschema {
	/**
	 * The cached value of the '{@link #getField() <em>Field</em>}' reference list.
	 * @generated
	 * @ordered
	 */
	protected EList<DynamicField> field;

	/**
	 * @generated
	 */
	protected OutputschemaImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return PijdbcPackage.Literals.OUTPUTSCHEMA;
	}

	/**
	 * @generated
	 */
	public EList<DynamicField> getField() {
		if (field == null) {
			field = new EObjectContainmentEList<DynamicField>(DynamicField.class, this, PijdbcPackage.OUTPUTSCHEMA__FIELD);
		}
		return field;
	}

	/**
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case PijdbcPackage.OUTPUTSCHEMA__FIELD:
				return ((InternalEList<?>)getField()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case PijdbcPackage.OUTPUTSCHEMA__FIELD:
				return getField();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case PijdbcPackage.OUTPUTSCHEMA__FIELD:
				getField().clear();
				getField().addAll((Collection<? extends DynamicField>)newValue);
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
			case PijdbcPackage.OUTPUTSCHEMA__FIELD:
				getField().clear();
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
			case PijdbcPackage.OUTPUTSCHEMA__FIELD:
				return field != null && !field.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //OutputschemaImpl
