/*
 * Dispatches on an object's class within the module property package. For a module property it
 * tries the case methods from most to least specific and returns the first non-null answer,
 * falling back to defaultCase. Every case method here returns null, so subclasses override only
 * the ones they need.
 */
package com.tibco.bw.core.model.moduleproperty.util;

import com.tibco.amf.sca.model.composite.CompositeProperty;
import com.tibco.amf.sca.model.extensionpoints.PolicyEnabled;
import com.tibco.amf.sca.model.extensionpoints.Property;
import com.tibco.bw.core.model.moduleproperty.ModuleProperty;
import com.tibco.bw.core.model.moduleproperty.ModulePropertyPackage;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/**
 * Calls the case method of an object's class, then those of its supertypes in turn (module property, composite
 * property, property, policy-enabled element), until one answers; otherwise the default case.
 */
public class ModulePropertySwitch<T> extends Switch<T> {

	protected static ModulePropertyPackage modelPackage;

	/**
	 * The package is cached in a static field by the first switch built and shared by all later
	 * ones.
	 */
	public ModulePropertySwitch() {
		if (modelPackage == null) {
			modelPackage = ModulePropertyPackage.eINSTANCE;
		}
	}

	@Override
	protected boolean isSwitchFor(EPackage ePackage) {
		// Compares by identity with the cached package instance.
		return ePackage == modelPackage;
	}

	@Override
	protected T doSwitch(int classifierID, EObject theEObject) {
		// Only a module property gets the chain; any other classifier ID goes straight to
		// defaultCase.
		if (classifierID == ModulePropertyPackage.MODULE_PROPERTY) {
			ModuleProperty moduleProperty = (ModuleProperty) theEObject;
			T result = caseModuleProperty(moduleProperty);
			if (result == null) result = caseCompositeProperty(moduleProperty);
			if (result == null) result = caseProperty(moduleProperty);
			if (result == null) result = casePolicyEnabled(moduleProperty);
			if (result == null) result = defaultCase(theEObject);
			return result;
		}
		return defaultCase(theEObject);
	}

	/**
	 * Returning null passes control to the next, more general case.
	 */
	public T caseModuleProperty(ModuleProperty object) {
		return null;
	}

	public T casePolicyEnabled(PolicyEnabled object) {
		return null;
	}

	public T caseProperty(Property object) {
		return null;
	}

	public T caseCompositeProperty(CompositeProperty object) {
		return null;
	}

	@Override
	public T defaultCase(EObject object) {
		return null;
	}
}
