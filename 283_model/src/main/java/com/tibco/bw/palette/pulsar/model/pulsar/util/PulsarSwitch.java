package com.tibco.bw.palette.pulsar.model.pulsar.util;

import com.tibco.bw.palette.pulsar.model.pulsar.KeyValueProperty;
import com.tibco.bw.palette.pulsar.model.pulsar.PulsarConsumer;
import com.tibco.bw.palette.pulsar.model.pulsar.PulsarPackage;
import com.tibco.bw.palette.pulsar.model.pulsar.PulsarProducer;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * A null result from a case method means "not handled" and passes control to defaultCase.
 */
public class PulsarSwitch<T>{

	
	/**
	 * The cached model package
	 */
	protected static PulsarPackage modelPackage;
	

	/**
	 * Creates an instance of the switch.
	 */
	public PulsarSwitch() {
		// Filled lazily like the adapter factory's reference; doSwitch relies on identity with
		// eINSTANCE.
		if (modelPackage == null) {
			modelPackage = PulsarPackage.eINSTANCE;
		}
	}
	

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 */
	public T doSwitch(EObject theEObject) {
		// theEObject must not be null, since eClass() is called on it directly.
		return doSwitch(theEObject.eClass(), theEObject);
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 */
	protected T doSwitch(EClass theEClass, EObject theEObject) {
		// Classifier IDs only mean something inside one package, so dispatch by ID happens only
		// for classes contained in this package.
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		} else {
			List<EClass> eSuperTypes = theEClass.getESuperTypes();
			// Only the first supertype is followed, repeating until a class of this package is
			// reached or no supertypes remain; other supertypes are never tried.
			return eSuperTypes.isEmpty() ? defaultCase(theEObject) : doSwitch(eSuperTypes.get(0), theEObject);
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 */
	protected T doSwitch(int classifierID, EObject theEObject) {
		// Each ID must match the class it casts to, or the cast throws ClassCastException.
		switch (classifierID) {
			case 0: {
				PulsarProducer pulsarProducer = (PulsarProducer)theEObject;
				T result = casePulsarProducer(pulsarProducer);
				// A null from the case method falls through to defaultCase.
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 1: {
				PulsarConsumer pulsarConsumer = (PulsarConsumer)theEObject;
				T result = casePulsarConsumer(pulsarConsumer);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 2: {
				KeyValueProperty keyValueProperty = (KeyValueProperty)theEObject;
				T result = caseKeyValueProperty(keyValueProperty);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Unknown IDs go straight to defaultCase.
			default: return defaultCase(theEObject);
		}
	}
	
	/**
	 * Returns the result of interpreting the object as an instance of '<em>PulsarProducer</em>'.
	 */
	public T casePulsarProducer(PulsarProducer pulsarProducer) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>PulsarConsumer</em>'.
	 */
	public T casePulsarConsumer(PulsarConsumer pulsarConsumer) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>KeyValueProperty</em>'.
	 */
	public T caseKeyValueProperty(KeyValueProperty keyValueProperty) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>'. 
	 */
	public T defaultCase(EObject object) {
		return null;
	}

}
