// Stand-in for the substitution-variable model of the configuration library: only what the project calls.
package com.tibco.neo.svar.svarmodel.impl;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

import com.tibco.neo.svar.svarmodel.SubstitutionVariable;
import com.tibco.neo.svar.svarmodel.SubstitutionVariables;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

public class SubstitutionVariablesImpl extends EObjectImpl implements SubstitutionVariables {

	protected EList<SubstitutionVariable> substitutionVariables;

	protected SubstitutionVariablesImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SvarmodelPackage.eINSTANCE.getSubstitutionVariables();
	}

	@Override
	public EList<SubstitutionVariable> getSubstitutionVariables() {
		if (substitutionVariables == null) {
			substitutionVariables = new EObjectContainmentEList<SubstitutionVariable>(SubstitutionVariable.class, this,
					SvarmodelPackage.SUBSTITUTION_VARIABLES__SUBSTITUTION_VARIABLES);
		}
		return substitutionVariables;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		if (featureID == SvarmodelPackage.SUBSTITUTION_VARIABLES__SUBSTITUTION_VARIABLES) {
			return ((InternalEList<?>) getSubstitutionVariables()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		if (featureID == SvarmodelPackage.SUBSTITUTION_VARIABLES__SUBSTITUTION_VARIABLES) {
			return getSubstitutionVariables();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		if (featureID == SvarmodelPackage.SUBSTITUTION_VARIABLES__SUBSTITUTION_VARIABLES) {
			getSubstitutionVariables().clear();
			getSubstitutionVariables().addAll((Collection<? extends SubstitutionVariable>) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		if (featureID == SvarmodelPackage.SUBSTITUTION_VARIABLES__SUBSTITUTION_VARIABLES) {
			getSubstitutionVariables().clear();
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		if (featureID == SvarmodelPackage.SUBSTITUTION_VARIABLES__SUBSTITUTION_VARIABLES) {
			return substitutionVariables != null && !substitutionVariables.isEmpty();
		}
		return super.eIsSet(featureID);
	}
}
