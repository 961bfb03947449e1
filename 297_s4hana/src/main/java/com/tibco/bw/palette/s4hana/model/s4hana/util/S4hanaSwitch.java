package com.tibco.bw.palette.s4hana.model.s4hana.util;

import com.tibco.bw.palette.s4hana.model.s4hana.ConsumeOData;
import com.tibco.bw.palette.s4hana.model.s4hana.ReceiveEvent;
import com.tibco.bw.palette.s4hana.model.s4hana.S4hanaPackage;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/**
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * @see com.tibco.bw.palette.s4hana.model.s4hana.S4hanaPackage
 * @generated
 */
public class S4hanaSwitch<T> extends Switch<T> {
	/**
	 * The cached model package
	 * @generated
	 */
	protected static S4hanaPackage modelPackage;

	/**
	 * Creates an instance of the switch.
	 * @generated
	 */
	public S4hanaSwitch() {
		if (modelPackage == null) {
			modelPackage = S4hanaPackage.eINSTANCE;
		}
	}

	/**
	 * Checks whether this is a switch for the given package.
	 * @generated
	 */
	@Override
	protected boolean isSwitchFor(EPackage ePackage) {
		return ePackage == modelPackage;
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * @generated
	 */
	@Override
	protected T doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
			case S4hanaPackage.CONSUME_ODATA: {
				ConsumeOData consumeOData = (ConsumeOData)theEObject;
				T result = caseConsumeOData(consumeOData);
				if (result == null) result = caseSubstitutableObject(consumeOData);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case S4hanaPackage.RECEIVE_EVENT: {
				ReceiveEvent receiveEvent = (ReceiveEvent)theEObject;
				T result = caseReceiveEvent(receiveEvent);
				if (result == null) result = caseSubstitutableObject(receiveEvent);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Consume OData</em>'.
	 * @generated
	 */
	public T caseConsumeOData(ConsumeOData object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Receive Event</em>'.
	 * @generated
	 */
	public T caseReceiveEvent(ReceiveEvent object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Substitutable Object</em>'.
	 * @generated
	 */
	public T caseSubstitutableObject(SubstitutableObject object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * @generated
	 */
	@Override
	public T defaultCase(EObject object) {
		return null;
	}

} //S4hanaSwitch
