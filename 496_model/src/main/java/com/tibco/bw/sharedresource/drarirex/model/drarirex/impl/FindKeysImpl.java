package com.tibco.bw.sharedresource.drarirex.model.drarirex.impl;

import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexPackage;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.FindKeys;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.PsFields;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Find Keys</b></em>'.
 *
 * @generated
 */
public class FindKeysImpl extends SubstitutableObjectImpl implements FindKeys {
	protected EList<PsFields> psFields;

	/**
	 * @generated
	 */
	protected FindKeysImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return DrariRexPackage.Literals.FIND_KEYS;
	}

	public EList<PsFields> getPsFields() {
		if (psFields == null) {
			psFields = new EObjectContainmentEList<PsFields>(PsFields.class, this, DrariRexPackage.FIND_KEYS__PS_FIELDS);
		}
		return psFields;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case DrariRexPackage.FIND_KEYS__PS_FIELDS:
				return ((InternalEList<?>)getPsFields()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case DrariRexPackage.FIND_KEYS__PS_FIELDS:
				return getPsFields();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case DrariRexPackage.FIND_KEYS__PS_FIELDS:
				getPsFields().clear();
				getPsFields().addAll((Collection<? extends PsFields>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case DrariRexPackage.FIND_KEYS__PS_FIELDS:
				getPsFields().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case DrariRexPackage.FIND_KEYS__PS_FIELDS:
				return psFields != null && !psFields.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //FindKeysImpl
