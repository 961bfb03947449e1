package com.tibco.bw.sharedresource.drarirex.model.drarirex.impl;

import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexPackage;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.IBCIProperties;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.IBPsFields;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.IBPsRecords;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>IBCIProperties</b></em>'.
 *
 * @generated
 */
public class IBCIPropertiesImpl extends SubstitutableObjectImpl implements IBCIProperties {
	protected EList<IBPsFields> fields;

	protected EList<IBPsRecords> records;

	/**
	 * @generated
	 */
	protected IBCIPropertiesImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return DrariRexPackage.Literals.IBCI_PROPERTIES;
	}

	public EList<IBPsFields> getFields() {
		if (fields == null) {
			fields = new EObjectContainmentEList<IBPsFields>(IBPsFields.class, this, DrariRexPackage.IBCI_PROPERTIES__FIELDS);
		}
		return fields;
	}

	public EList<IBPsRecords> getRecords() {
		if (records == null) {
			records = new EObjectContainmentEList<IBPsRecords>(IBPsRecords.class, this, DrariRexPackage.IBCI_PROPERTIES__RECORDS);
		}
		return records;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case DrariRexPackage.IBCI_PROPERTIES__FIELDS:
				return ((InternalEList<?>)getFields()).basicRemove(otherEnd, msgs);
			case DrariRexPackage.IBCI_PROPERTIES__RECORDS:
				return ((InternalEList<?>)getRecords()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case DrariRexPackage.IBCI_PROPERTIES__FIELDS:
				return getFields();
			case DrariRexPackage.IBCI_PROPERTIES__RECORDS:
				return getRecords();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case DrariRexPackage.IBCI_PROPERTIES__FIELDS:
				getFields().clear();
				getFields().addAll((Collection<? extends IBPsFields>)newValue);
				return;
			case DrariRexPackage.IBCI_PROPERTIES__RECORDS:
				getRecords().clear();
				getRecords().addAll((Collection<? extends IBPsRecords>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case DrariRexPackage.IBCI_PROPERTIES__FIELDS:
				getFields().clear();
				return;
			case DrariRexPackage.IBCI_PROPERTIES__RECORDS:
				getRecords().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case DrariRexPackage.IBCI_PROPERTIES__FIELDS:
				return fields != null && !fields.isEmpty();
			case DrariRexPackage.IBCI_PROPERTIES__RECORDS:
				return records != null && !records.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //IBCIPropertiesImpl
