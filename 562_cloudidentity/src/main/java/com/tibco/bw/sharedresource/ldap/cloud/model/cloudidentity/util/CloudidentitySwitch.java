package com.tibco.bw.sharedresource.ldap.cloud.model.cloudidentity.util;

import com.tibco.bw.sharedresource.ldap.cloud.model.cloudidentity.CloudIdentityConfiguration;
import com.tibco.bw.sharedresource.ldap.cloud.model.cloudidentity.CloudidentityPackage;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/**
 * Type switch over this package. The case methods are tried from the most specific type to the
 * most general.
 */
public class CloudidentitySwitch<T> extends Switch<T> {
	/**
	 * The cached model package
	 */
	protected static CloudidentityPackage modelPackage;

	/**
	 * Creates an instance of the switch.
	 */
	public CloudidentitySwitch() {
		// The package is cached in a static field on first construction and shared by all
		// instances.
		if (modelPackage == null) {
			modelPackage = CloudidentityPackage.eINSTANCE;
		}
	}

	/**
	 * Checks whether this is a switch for the given package.
	 */
	@Override
	protected boolean isSwitchFor(EPackage ePackage) {
		// Identity check: only this exact package instance counts as handled here.
		if (ePackage == modelPackage) {
			return true;
		}
		return false;
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 */
	@Override
	protected T doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
			// Classifier id 0 matches createEClass(0) in the package. The cast below relies on
			// that pairing.
			case 0: { // CloudIdentityConfiguration
				CloudIdentityConfiguration cloudIdentityConfiguration = (CloudIdentityConfiguration) theEObject;
				T result = caseCloudIdentityConfiguration(cloudIdentityConfiguration);
				// Supertype fallback, tried only when the specific case gave no result.
				if (result == null) result = caseSubstitutableObject(cloudIdentityConfiguration);
				// Last resort. Its result is returned even if it is null.
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Ids other than 0 go straight to the default case.
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Configuration</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Configuration</em>'.
	 * @see #doSwitch(EObject)
	 */
	public T caseCloudIdentityConfiguration(CloudIdentityConfiguration object) {
		// Returning null continues to the supertype case. Any non-null value ends the switch.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Substitutable Object</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Substitutable Object</em>'.
	 * @see #doSwitch(EObject)
	 */
	public T caseSubstitutableObject(SubstitutableObject object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch, but this is the last case anyway.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 */
	@Override
	public T defaultCase(EObject object) {
		return null;
	}

} // CloudidentitySwitch
