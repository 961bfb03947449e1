package com.tibco.bw.core.model.jsv.impl;

import com.tibco.bw.core.model.jsv.JobSharedVariable;
import com.tibco.bw.core.model.jsv.JobSharedVariablePackage;
import com.tibco.bw.core.model.jsv.JobSharedVariables;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Job Shared Variables</b></em>'.
 * @generated
 */
public class JobSharedVariablesImpl extends EObjectImpl implements JobSharedVariables {
	protected EList<JobSharedVariable> jobSharedVariable;

	protected JobSharedVariablesImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return JobSharedVariablePackage.Literals.JOB_SHARED_VARIABLES;
	}

	public EList<JobSharedVariable> getJobSharedVariable() {
		if (jobSharedVariable == null) {
			jobSharedVariable = new EObjectContainmentEList<JobSharedVariable>(JobSharedVariable.class, this, JobSharedVariablePackage.JOB_SHARED_VARIABLES__JOB_SHARED_VARIABLE);
		}
		return jobSharedVariable;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case JobSharedVariablePackage.JOB_SHARED_VARIABLES__JOB_SHARED_VARIABLE:
				return ((InternalEList<?>)getJobSharedVariable()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case JobSharedVariablePackage.JOB_SHARED_VARIABLES__JOB_SHARED_VARIABLE:
				return getJobSharedVariable();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case JobSharedVariablePackage.JOB_SHARED_VARIABLES__JOB_SHARED_VARIABLE:
				getJobSharedVariable().clear();
				getJobSharedVariable().addAll((Collection<? extends JobSharedVariable>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case JobSharedVariablePackage.JOB_SHARED_VARIABLES__JOB_SHARED_VARIABLE:
				getJobSharedVariable().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case JobSharedVariablePackage.JOB_SHARED_VARIABLES__JOB_SHARED_VARIABLE:
				return jobSharedVariable != null && !jobSharedVariable.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //JobSharedVariablesImpl
