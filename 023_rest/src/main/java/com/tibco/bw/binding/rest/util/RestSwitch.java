package com.tibco.bw.binding.rest.util;

import com.tibco.amf.sca.model.extensionpoints.Binding;
import com.tibco.amf.sca.model.extensionpoints.PolicyEnabled;
import com.tibco.bw.binding.rest.AdvancedConfig;
import com.tibco.bw.binding.rest.Import;
import com.tibco.bw.binding.rest.ParameterMapping;
import com.tibco.bw.binding.rest.Parameters;
import com.tibco.bw.binding.rest.RestBinding;
import com.tibco.bw.binding.rest.RestOperation;
import com.tibco.bw.binding.rest.RestPackage;
import com.tibco.bw.binding.rest.RestReferenceBinding;
import com.tibco.bw.binding.rest.RestServiceBinding;
import com.tibco.bw.binding.rest.StatusLine;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> The <b>Switch</b> for the model's inheritance
 * hierarchy. It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object and proceeding up the
 * inheritance hierarchy until a non-null result is returned, which is the
 * result of the switch. <!-- end-user-doc -->
 * 
 * 
 */
public class RestSwitch<T> {
	/**
	 * The cached model package <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	protected static RestPackage modelPackage;

	/**
	 * Creates an instance of the switch. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 */
	public RestSwitch() {
		// The package is held in a static field, so it is looked up once and shared by every
		// switch instance and subclass.
		if (modelPackage == null) {
			modelPackage = RestPackage.eINSTANCE;
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns
	 * a non null result; it yields that result. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * 
	 */
	public T doSwitch(EObject theEObject) {
		// A null object throws NullPointerException here, because its class is read before any
		// dispatch.
		return doSwitch(theEObject.eClass(), theEObject);
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns
	 * a non null result; it yields that result. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * 
	 */
	protected T doSwitch(EClass theEClass, EObject theEObject) {
		// Only classes owned by the cached REST package are dispatched by classifier ID. Any other
		// class walks up through its first supertype only, and reaching a root with no supertypes
		// ends in defaultCase.
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		} else {
			List<EClass> eSuperTypes = theEClass.getESuperTypes();
			return eSuperTypes.isEmpty() ? defaultCase(theEObject) : doSwitch(
					eSuperTypes.get(0), theEObject);
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns
	 * a non null result; it yields that result. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * 
	 */
	protected T doSwitch(int classifierID, EObject theEObject) {
		// Each case casts to one model type, so these IDs must match the classifier IDs the REST
		// package assigns. A mismatch throws ClassCastException instead of falling through.
		switch (classifierID) {
		case 0: {
			RestBinding restBinding = (RestBinding) theEObject;
			T result = caseRestBinding(restBinding);
			// Cases run from most specific to most general. The first non-null result stops the
			// chain, so an override of caseRestBinding hides caseBinding and casePolicyEnabled for
			// this object.
			if (result == null)
				result = caseBinding(restBinding);
			if (result == null)
				result = casePolicyEnabled(restBinding);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 1: {
			RestOperation restOperation = (RestOperation) theEObject;
			T result = caseRestOperation(restOperation);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 2: {
			ParameterMapping parameterMapping = (ParameterMapping) theEObject;
			T result = caseParameterMapping(parameterMapping);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 3: {
			Parameters parameters = (Parameters) theEObject;
			T result = caseParameters(parameters);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 4: {
			RestServiceBinding restServiceBinding = (RestServiceBinding) theEObject;
			T result = caseRestServiceBinding(restServiceBinding);
			// A service binding is offered to its own case, then to RestBinding, Binding and
			// PolicyEnabled, in that order, before the default.
			if (result == null)
				result = caseRestBinding(restServiceBinding);
			if (result == null)
				result = caseBinding(restServiceBinding);
			if (result == null)
				result = casePolicyEnabled(restServiceBinding);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 5: {
			RestReferenceBinding restReferenceBinding = (RestReferenceBinding) theEObject;
			T result = caseRestReferenceBinding(restReferenceBinding);
			// This is the same fallback chain as for service bindings. Keep both in step if the
			// binding hierarchy changes.
			if (result == null)
				result = caseRestBinding(restReferenceBinding);
			if (result == null)
				result = caseBinding(restReferenceBinding);
			if (result == null)
				result = casePolicyEnabled(restReferenceBinding);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 6: {
			StatusLine statusLine = (StatusLine) theEObject;
			T result = caseStatusLine(statusLine);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}

		case 7: {
			Import importElement = (Import) theEObject;
			T result = caseImport(importElement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		
		case 8: {
			AdvancedConfig advancedConfig = (AdvancedConfig) theEObject;
			T result = caseAdvancedConfig(advancedConfig);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}

		// An ID with no case gets only defaultCase, so no typed case method is ever called for it.
		default:
			return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpretting the object as an instance of
	 * '<em>Rest Binding</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch. <!-- end-user-doc -->
	 * 
	 * 
	 */
	public T caseRestBinding(RestBinding object) {
		// Null means "no answer" and passes the object on to the next, more general case.
		// Subclasses override only the cases they care about.
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of
	 * '<em>Rest Operation</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch. <!-- end-user-doc -->
	 * 
	 * 
	 */
	public T caseRestOperation(RestOperation object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of
	 * '<em>Parameter Mapping</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch. <!-- end-user-doc -->
	 * 
	 * 
	 */
	public T caseParameterMapping(ParameterMapping object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of
	 * '<em>Parameters</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch. <!-- end-user-doc -->
	 * 
	 * 
	 */
	public T caseParameters(Parameters object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of
	 * '<em>Rest Service Binding</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch. <!-- end-user-doc -->
	 * 
	 * 
	 */
	public T caseRestServiceBinding(RestServiceBinding object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of
	 * '<em>Rest Reference Binding</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch. <!-- end-user-doc -->
	 * 
	 * 
	 */
	public T caseRestReferenceBinding(RestReferenceBinding object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of
	 * '<em>Status Line</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch. <!-- end-user-doc -->
	 * 
	 * 
	 */
	public T caseStatusLine(StatusLine object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of
	 * '<em>Import</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch. <!-- end-user-doc -->
	 * 
	 * 
	 */
	public T caseImport(Import object) {
		return null;
	}
	
	/**
	 * Returns the result of interpretting the object as an instance of
	 * '<em>AdvancedConfig</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch. <!-- end-user-doc -->
	 * 
	 * 
	 */
	public T caseAdvancedConfig(AdvancedConfig object) {
		return null;
	}
	
	/**
	 * Returns the result of interpretting the object as an instance of '
	 * <em>Policy Enabled</em>'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch. <!--
	 * end-user-doc -->
	 * 
	 * 
	 */
	public T casePolicyEnabled(PolicyEnabled object) {
		// Only the binding types reach this case, and only after their more specific cases
		// returned null.
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of
	 * '<em>Binding</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch. <!-- end-user-doc -->
	 * 
	 * 
	 */
	public T caseBinding(Binding object) {
		// Only the binding types reach this case, after their REST-specific cases returned null.
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of
	 * '<em>EObject</em>'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch. <!--
	 * end-user-doc -->
	 * 
	 * 
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 */
	public T defaultCase(EObject object) {
		// Returning null here lets doSwitch itself return null when no case answers. Callers such
		// as the adapter factory must allow for that.
		return null;
	}

}
