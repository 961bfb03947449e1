/*
 * Groups the context mappings of one SOAP operation as an EMF model object: an input list and an
 * output list of ContextMapping and a list of FaultContextMapping, all held as contained children.
 * Each list is created lazily by its getter under feature IDs 0, 1 and 2, and the reflective
 * methods route those same IDs to the getters to clear, refill or test the lists.
 */
package com.tibco.bw.binding.soap.model.axis2.impl;

import com.tibco.bw.binding.soap.model.axis2.ContextMapping;
import com.tibco.bw.binding.soap.model.axis2.FaultContextMapping;
import com.tibco.bw.binding.soap.model.axis2.SOAPOperationContextMappings;
import com.tibco.bw.binding.soap.model.axis2.soapaxis2Package;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class SOAPOperationContextMappingsImpl extends EObjectImpl implements SOAPOperationContextMappings {

	protected EList<ContextMapping> inputMapping;

	protected EList<ContextMapping> outputMapping;

	protected EList<FaultContextMapping> faultMappings;

	protected SOAPOperationContextMappingsImpl() {
		super();
	}


	protected EClass eStaticClass() {
		return soapaxis2Package.Literals.SOAP_OPERATION_CONTEXT_MAPPINGS;
	}


	/**
	 * First call creates the list with this object as owner and feature ID 0, so added mappings
	 * take this object as their container; later calls return the same list. The other two getters
	 * follow this pattern with IDs 1 and 2.
	 */
	public EList<ContextMapping> getInputMapping() {
		if (inputMapping == null) {
			inputMapping = new EObjectContainmentEList<ContextMapping>(ContextMapping.class, this, 0);
		}
		return inputMapping;
	}

	public EList<ContextMapping> getOutputMapping() {
		if (outputMapping == null) {
			outputMapping = new EObjectContainmentEList<ContextMapping>(ContextMapping.class, this, 1);
		}
		return outputMapping;
	}

	
	public EList<FaultContextMapping> getFaultMappings() {
		if (faultMappings == null) {
			faultMappings = new EObjectContainmentEList<FaultContextMapping>(FaultContextMapping.class, this, 2);
		}
		return faultMappings;
	}
	

	/**
	 * Removes a child that has left this container from the list named by the feature ID, without
	 * starting another inverse call; unknown IDs fall through to the superclass.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 0:
				return ((InternalEList<?>)getInputMapping()).basicRemove(otherEnd, msgs);
			case 1:
				return ((InternalEList<?>)getOutputMapping()).basicRemove(otherEnd, msgs);
			case 2:
				return ((InternalEList<?>)getFaultMappings()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getInputMapping();
			case 1:
				return getOutputMapping();
			case 2:
				return getFaultMappings();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * newValue must be a Collection of the list's element type; its items replace the current
	 * contents by clear then addAll, and calling it also creates the list if needed.
	 */
	@SuppressWarnings("unchecked")
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				getInputMapping().clear();
				getInputMapping().addAll((Collection<? extends ContextMapping>)newValue);
				return;
			case 1:
				getOutputMapping().clear();
				getOutputMapping().addAll((Collection<? extends ContextMapping>)newValue);
				return;
			case 2:
				getFaultMappings().clear();
				getFaultMappings().addAll((Collection<? extends FaultContextMapping>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}


	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				getInputMapping().clear();
				return;
			case 1:
				getOutputMapping().clear();
				return;
			case 2:
				getFaultMappings().clear();
				return;
		}
		super.eUnset(featureID);
	}

	
	/**
	 * A list counts as set only when it exists and holds at least one item, so reading a getter
	 * without adding anything leaves the feature unset.
	 */
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return inputMapping != null && !inputMapping.isEmpty();
			case 1:
				return outputMapping != null && !outputMapping.isEmpty();
			case 2:
				return faultMappings != null && !faultMappings.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //SOAPOperationContextMappingsImpl
