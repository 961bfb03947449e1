package com.tibco.bw.palette.fhir.model.fhir.util;

import com.tibco.bw.palette.fhir.model.fhir.CRUD;
import com.tibco.bw.palette.fhir.model.fhir.Fhir;
import com.tibco.bw.palette.fhir.model.fhir.FhirPackage;
import com.tibco.bw.palette.fhir.model.fhir.Search;
import com.tibco.bw.palette.fhir.model.fhir.Validator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/**
 * <!-- begin-user-doc --> The <b>Switch</b> for the model's inheritance hierarchy. It supports the
 * call {@link #doSwitch(EObject) doSwitch(object)} to invoke the <code>caseXXX</code> method for
 * each class of the model, starting with the actual class of the object and proceeding up the
 * inheritance hierarchy until a non-null result is returned, which is the result of the switch.
 * <!-- end-user-doc -->
 * @see com.tibco.bw.palette.fhir.model.fhir.FhirPackage
 */
public class FhirSwitch<T>
	extends
		Switch<T> {
	
	/**
	 * The cached model package <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	protected static FhirPackage modelPackage;
	
	/**
	 * Creates an instance of the switch. <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	public FhirSwitch()
	{
		// This uses the same static caching as the adapter factory: the field is set once, on the
		// first construction.
		if (modelPackage == null) {
			modelPackage = FhirPackage.eINSTANCE;
		}
	}
	
	/**
	 * Checks whether this is a switch for the given package. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @param ePackage the package in question.
	 * @return whether this is a switch for the given package.
	 */
	@Override
	protected boolean isSwitchFor(EPackage ePackage)
	{
		// The comparison is by identity, so another package instance with the same URI does not
		// count.
		if (ePackage == modelPackage) {
			return true;
		}
		return false;
	}
	
	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non-null result; it
	 * yields that result. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	@Override
	protected T doSwitch(int classifierID, EObject theEObject)
	{
		// The classifierID values follow the createEClass IDs in FhirPackageImpl: 0 Fhir, 1 CRUD,
		// 2 Validator, 3 Search. Changing one side without the other sends objects to the wrong
		// cast.
		switch (classifierID) {
			case 0: {
				Fhir fhir = (Fhir)theEObject;
				T result = caseFhir(fhir);
				if (result == null) {
					result = defaultCase(theEObject);
				}
				return result;
			}
			// Cases run from most to least specific: the specific case first, then caseFhir for
			// the inherited part, then defaultCase. The first non-null result wins.
			case 1: {
				CRUD crud = (CRUD)theEObject;
				T result = caseCRUD(crud);
				if (result == null) {
					result = caseFhir(crud);
				}
				if (result == null) {
					result = defaultCase(theEObject);
				}
				return result;
			}
			case 2: {
				Validator validator = (Validator)theEObject;
				T result = caseValidator(validator);
				if (result == null) {
					result = caseFhir(validator);
				}
				if (result == null) {
					result = defaultCase(theEObject);
				}
				return result;
			}
			case 3: {
				Search search = (Search)theEObject;
				T result = caseSearch(search);
				if (result == null) {
					result = caseFhir(search);
				}
				if (result == null) {
					result = defaultCase(theEObject);
				}
				return result;
			}
			// Any other classifier ID goes straight to defaultCase.
			default:
				return defaultCase(theEObject);
		}
	}
	
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Fhir</em>'. <!--
	 * begin-user-doc --> This implementation returns null; returning a non-null result will terminate
	 * the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Fhir</em>'.
	 */
	public T caseFhir(Fhir object)
	{
		return null;
	}
	
	/**
	 * Returns the result of interpreting the object as an instance of '<em>CRUD</em>'. <!--
	 * begin-user-doc --> This implementation returns null; returning a non-null result will terminate
	 * the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>CRUD</em>'.
	 */
	public T caseCRUD(CRUD object)
	{
		return null;
	}
	
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Validator</em>'. <!--
	 * begin-user-doc --> This implementation returns null; returning a non-null result will terminate
	 * the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Validator</em>'.
	 */
	public T caseValidator(Validator object)
	{
		return null;
	}
	
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Search</em>'. <!--
	 * begin-user-doc --> This implementation returns null; returning a non-null result will terminate
	 * the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Search</em>'.
	 */
	public T caseSearch(Search object)
	{
		return null;
	}
	
	/**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>'. <!--
	 * begin-user-doc --> This implementation returns null; returning a non-null result will terminate
	 * the switch, but this is the last case anyway. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 */
	@Override
	public T defaultCase(EObject object)
	{
		// This is the last fallback on every path. Returning null here makes doSwitch return null.
		return null;
	}
	
} // FhirSwitch
