package com.tibco.bw.palette.pi.model.pi.util;

import com.tibco.bw.palette.pi.model.pi.AFAttributeValues;
import com.tibco.bw.palette.pi.model.pi.AFEventFrameSearch;
import com.tibco.bw.palette.pi.model.pi.AFMetaDataSearchRpc;
import com.tibco.bw.palette.pi.model.pi.AttributeEventChanges;
import com.tibco.bw.palette.pi.model.pi.AttributeName;
import com.tibco.bw.palette.pi.model.pi.AttributeRegistrationRpc;
import com.tibco.bw.palette.pi.model.pi.PiPackage;
import com.tibco.bw.palette.pi.model.pi.TagDefinition;
import com.tibco.bw.palette.pi.model.pi.TagEventChanges;
import com.tibco.bw.palette.pi.model.pi.TagName;
import com.tibco.bw.palette.pi.model.pi.TagValues;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * Dispatches an EObject to the case method for its model class, with T as the result type. A null
 * result from a case means "not handled" and leads on to defaultCase.
 */
public class PiSwitch<T> {


	protected static PiPackage modelPackage;

	/**
	 * Creates an instance of the switch.
	 */
	public PiSwitch() {
		// Shared static cache, filled on the first construction; concurrent first constructions
		// write the same PiPackage.eINSTANCE value.
		if (modelPackage == null) {
			modelPackage = PiPackage.eINSTANCE;
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	public T doSwitch(EObject theEObject) {
		// A null object throws NullPointerException here.
		return doSwitch(theEObject.eClass(), theEObject);
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	protected T doSwitch(EClass theEClass, EObject theEObject) {
		// Classes of PiPackage dispatch by classifier ID. A class from another package climbs
		// through its first supertype only, so it is handled as the nearest PiPackage class on
		// that chain; supertypes after index 0 are never tried. A class with no supertypes goes to
		// defaultCase.
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		}
		else {
			List<EClass> eSuperTypes = theEClass.getESuperTypes();
			return
				eSuperTypes.isEmpty() ?
					defaultCase(theEObject) :
					doSwitch(eSuperTypes.get(0), theEObject);
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	protected T doSwitch(int classifierID, EObject theEObject) {
		// IDs 0 to 9 must match the classifier IDs in PiPackage. Each case casts to the interface,
		// so a mismatched ID throws ClassCastException, and any ID outside the range goes straight
		// to defaultCase.
		switch (classifierID) {
			case 0: {
				TagEventChanges tagEventChanges = (TagEventChanges)theEObject;
				T result = caseTagEventChanges(tagEventChanges);
				// Only the object's own case is tried before defaultCase; no supertype case is
				// consulted.
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 1: {
				// ID 1 is handled through the TagValues interface, although its case method is
				// named TagValuesRpc.
				TagValues tagValuesRpc = (TagValues)theEObject;
				T result = caseTagValuesRpc(tagValuesRpc);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 2: {
				TagDefinition tagDefinitionRpc = (TagDefinition)theEObject;
				T result = caseTagDefinitionRpc(tagDefinitionRpc);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 3: {
				TagName tagName = (TagName)theEObject;
				T result = caseTagName(tagName);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 4: {
				AFMetaDataSearchRpc afmetadataSearchRpc = (AFMetaDataSearchRpc)theEObject;
				T result = caseAFMetaDataSearchRpc(afmetadataSearchRpc);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 5: {
				AttributeEventChanges attributeEventChanges = (AttributeEventChanges)theEObject;
				T result = caseAttributeEventChanges(attributeEventChanges);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 6: {
				AttributeName attributeName = (AttributeName)theEObject;
				T result = caseAttributeName(attributeName);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 7: {
				AttributeRegistrationRpc attributeRegistrationRpc = (AttributeRegistrationRpc)theEObject;
				T result = caseAttributeRegistrationRpc(attributeRegistrationRpc);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 8: {
				AFAttributeValues afattributeValues = (AFAttributeValues)theEObject;
				T result = caseAFAttributeValues(afattributeValues);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 9: {
				AFEventFrameSearch afeventFrameSearch = (AFEventFrameSearch)theEObject;
				T result = caseAFEventFrameSearch(afeventFrameSearch);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default:
				return defaultCase(theEObject);
		}
	}


	/**
	 * Returns the result of interpreting the object as an instance of '<em>Tag Event Changes</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Tag Event Changes</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseTagEventChanges(TagEventChanges object) {
		// Returning null hands the object to defaultCase; any non-null result ends the dispatch
		// and is returned from doSwitch.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Tag Values Rpc</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Tag Values Rpc</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseTagValuesRpc(TagValues object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Tag Definition Rpc</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Tag Definition Rpc</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseTagDefinitionRpc(TagDefinition object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Tag Name</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Tag Name</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseTagName(TagName object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>AF Metadata Search Rpc</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>AF Metadata Search Rpc</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseAFMetaDataSearchRpc(AFMetaDataSearchRpc object) {
		return null;
	}


	/**
	 * Returns the result of interpreting the object as an instance of '<em>Attribute Event Changes</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Attribute Event Changes</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseAttributeEventChanges(AttributeEventChanges object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Attribute Name</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Attribute Name</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseAttributeName(AttributeName object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Attribute Registration Rpc</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Attribute Registration Rpc</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseAttributeRegistrationRpc(AttributeRegistrationRpc object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>AF Attribute Values</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>AF Attribute Values</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseAFAttributeValues(AFAttributeValues object) {
		return null;
	}


	/**
	 * Returns the result of interpreting the object as an instance of '<em>AF Event Frame Search</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>AF Event Frame Search</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseAFEventFrameSearch(AFEventFrameSearch object) {
		return null;
	}


	/**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch, but this is the last case anyway.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T defaultCase(EObject object) {
		// Final fallback. Its result, null included, is what doSwitch returns for unhandled
		// objects and for classes outside the model that have no supertypes.
		return null;
	}

}
