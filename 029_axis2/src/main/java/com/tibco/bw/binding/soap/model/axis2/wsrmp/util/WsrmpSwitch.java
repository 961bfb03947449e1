package com.tibco.bw.binding.soap.model.axis2.wsrmp.util;

import com.tibco.amf.sca.model.extensionpoints.Policy;
import com.tibco.amf.sca.model.wspolicy.OperatorContentType;
import com.tibco.amf.sca.model.wspolicy.PolicyType;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.AtLeastOnce;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.AtMostOnce;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.DeliveryAssurance;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.DeliveryAssurancePolicy;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.ExactlyOnce;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.InOrder;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.RMAssertion;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.RMAssertionPolicy;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.Repetition;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.SequenceSTR;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.SequenceTransportSecurity;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.Sequencing;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.WsrmpDocument;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.WsrmpPackage;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> The <b>Switch</b> for the model's inheritance
 * hierarchy. It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object and proceeding up the inheritance
 * hierarchy until a non-null result is returned, which is the result of the
 * switch. <!-- end-user-doc -->
 * 
 * 
 */
public class WsrmpSwitch<T> {
	/**
	 * <!-- begin-user-doc --> The copyright statement.
	 * <!-- end-user-doc -->
	 * 
	 * 
	 */
	public static final String copyright = "Copyright 2008 Example Vendor Ltd.";//$NON-NLS-1$

	/**
	 * The cached model package <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * 
	 */
	protected static WsrmpPackage modelPackage;

	/**
	 * Creates an instance of the switch. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * 
	 */
	public WsrmpSwitch() {
		// This static cache is shared with subclasses such as the adapter factory's switch.
		// doSwitch compares each class's container to it by identity, so it must be set before any
		// dispatch.
		if (modelPackage == null) {
			modelPackage = WsrmpPackage.eINSTANCE;
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a
	 * non null result; it yields that result. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * 
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	public T doSwitch(EObject theEObject) {
		// theEObject must not be null, because the eClass() call would throw NullPointerException.
		// Dispatch starts from the object's actual class, not from the declared type.
		return doSwitch(theEObject.eClass(), theEObject);
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a
	 * non null result; it yields that result. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * 
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	protected T doSwitch(EClass theEClass, EObject theEObject) {
		// An EClass's container is its EPackage, so this asks whether the class belongs directly
		// to this model. Only such classes have classifier IDs that the numbered cases understand.
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		} else {
			// For a class from another package, only the first supertype is followed, one level
			// per call. Example: a foreign class with supertypes [X, SequenceSTR], where X is
			// foreign and has no supertypes, ends in defaultCase and never reaches
			// caseSequenceSTR. A class with no supertypes goes straight to defaultCase.
			List<EClass> eSuperTypes = theEClass.getESuperTypes();
			return eSuperTypes.isEmpty() ? defaultCase(theEObject) : doSwitch(eSuperTypes.get(0), theEObject);
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a
	 * non null result; it yields that result. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * 
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	protected T doSwitch(int classifierID, EObject theEObject) {
		// The numbers 0 to 12 must name the same classes as the classifier IDs in WsrmpPackage. If
		// the two drift apart, the casts below throw ClassCastException or the wrong case runs.
		// Within each case the most specific class is tried first, and each later step runs only
		// while the result is still null, so the first non-null answer wins.
		switch (classifierID) {
		case 0: {
			WsrmpDocument wsrmpDocument = (WsrmpDocument) theEObject;
			T result = caseWsrmpDocument(wsrmpDocument);
			// WsrmpDocument, DeliveryAssurance, Sequencing, InOrder and Repetition have no
			// supertype case, so a null from their own case goes straight to defaultCase.
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 1: {
			RMAssertion rmAssertion = (RMAssertion) theEObject;
			T result = caseRMAssertion(rmAssertion);
			if (result == null)
				result = casePolicy(rmAssertion);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 2: {
			RMAssertionPolicy rmAssertionPolicy = (RMAssertionPolicy) theEObject;
			T result = caseRMAssertionPolicy(rmAssertionPolicy);
			// The order is RMAssertionPolicy, then PolicyType, then OperatorContentType, then
			// Policy. A non-null casePolicyType result therefore hides any casePolicy result for
			// these objects. Case 4 uses the same order.
			if (result == null)
				result = casePolicyType(rmAssertionPolicy);
			if (result == null)
				result = caseOperatorContentType(rmAssertionPolicy);
			if (result == null)
				result = casePolicy(rmAssertionPolicy);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 3: {
			DeliveryAssurance deliveryAssurance = (DeliveryAssurance) theEObject;
			T result = caseDeliveryAssurance(deliveryAssurance);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 4: {
			DeliveryAssurancePolicy deliveryAssurancePolicy = (DeliveryAssurancePolicy) theEObject;
			T result = caseDeliveryAssurancePolicy(deliveryAssurancePolicy);
			if (result == null)
				result = casePolicyType(deliveryAssurancePolicy);
			if (result == null)
				result = caseOperatorContentType(deliveryAssurancePolicy);
			if (result == null)
				result = casePolicy(deliveryAssurancePolicy);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 5: {
			Sequencing sequencing = (Sequencing) theEObject;
			T result = caseSequencing(sequencing);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 6: {
			SequenceSTR sequenceSTR = (SequenceSTR) theEObject;
			T result = caseSequenceSTR(sequenceSTR);
			// caseSequencing is the shared fallback for SequenceSTR here and for
			// SequenceTransportSecurity in case 7.
			if (result == null)
				result = caseSequencing(sequenceSTR);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 7: {
			SequenceTransportSecurity sequenceTransportSecurity = (SequenceTransportSecurity) theEObject;
			T result = caseSequenceTransportSecurity(sequenceTransportSecurity);
			if (result == null)
				result = caseSequencing(sequenceTransportSecurity);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 8: {
			InOrder inOrder = (InOrder) theEObject;
			T result = caseInOrder(inOrder);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 9: {
			Repetition repetition = (Repetition) theEObject;
			T result = caseRepetition(repetition);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 10: {
			ExactlyOnce exactlyOnce = (ExactlyOnce) theEObject;
			T result = caseExactlyOnce(exactlyOnce);
			// caseRepetition is the shared fallback for the three delivery classes in cases 10 to
			// 12.
			if (result == null)
				result = caseRepetition(exactlyOnce);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 11: {
			AtLeastOnce atLeastOnce = (AtLeastOnce) theEObject;
			T result = caseAtLeastOnce(atLeastOnce);
			if (result == null)
				result = caseRepetition(atLeastOnce);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 12: {
			AtMostOnce atMostOnce = (AtMostOnce) theEObject;
			T result = caseAtMostOnce(atMostOnce);
			if (result == null)
				result = caseRepetition(atMostOnce);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		default:
			// An ID of this package with no numbered case here skips every typed case and gets
			// only defaultCase.
			return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link com.tibco.bw.binding.soap.model.axis2.wsrmp.WsrmpDocument
	 * <em>Document</em>}'. <!-- begin-user-doc --> This implementation returns
	 * null; returning a non-null result will terminate the switch. <!--
	 * end-user-doc -->
	 * 
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Document</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseWsrmpDocument(WsrmpDocument object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link com.tibco.bw.binding.soap.model.axis2.wsrmp.RMAssertion
	 * <em>RM Assertion</em>}'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch. <!--
	 * end-user-doc -->
	 * 
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>RM Assertion</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseRMAssertion(RMAssertion object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link com.tibco.bw.binding.soap.model.axis2.wsrmp.RMAssertionPolicy
	 * <em>RM Assertion Policy</em>}'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch. <!-- end-user-doc -->
	 * 
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>RM Assertion Policy</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseRMAssertionPolicy(RMAssertionPolicy object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link com.tibco.bw.binding.soap.model.axis2.wsrmp.DeliveryAssurance
	 * <em>Delivery Assurance</em>}'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch. <!-- end-user-doc -->
	 * 
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Delivery Assurance</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseDeliveryAssurance(DeliveryAssurance object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link com.tibco.bw.binding.soap.model.axis2.wsrmp.DeliveryAssurancePolicy
	 * <em>Delivery Assurance Policy</em>}'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch. <!-- end-user-doc -->
	 * 
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Delivery Assurance Policy</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseDeliveryAssurancePolicy(DeliveryAssurancePolicy object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link com.tibco.bw.binding.soap.model.axis2.wsrmp.Sequencing
	 * <em>Sequencing</em>}'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch. <!--
	 * end-user-doc -->
	 * 
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Sequencing</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseSequencing(Sequencing object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link com.tibco.bw.binding.soap.model.axis2.wsrmp.SequenceSTR
	 * <em>Sequence STR</em>}'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch. <!--
	 * end-user-doc -->
	 * 
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Sequence STR</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseSequenceSTR(SequenceSTR object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link com.tibco.bw.binding.soap.model.axis2.wsrmp.SequenceTransportSecurity
	 * <em>Sequence Transport Security</em>}'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch. <!-- end-user-doc -->
	 * 
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Sequence Transport Security</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseSequenceTransportSecurity(SequenceTransportSecurity object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link com.tibco.bw.binding.soap.model.axis2.wsrmp.InOrder
	 * <em>In Order</em>}'. <!-- begin-user-doc --> This implementation returns
	 * null; returning a non-null result will terminate the switch. <!--
	 * end-user-doc -->
	 * 
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>In Order</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseInOrder(InOrder object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link com.tibco.bw.binding.soap.model.axis2.wsrmp.Repetition
	 * <em>Repetition</em>}'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch. <!--
	 * end-user-doc -->
	 * 
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Repetition</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseRepetition(Repetition object) {
		// A non-null result here also answers ExactlyOnce, AtLeastOnce and AtMostOnce objects
		// whose own case returned null.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link com.tibco.bw.binding.soap.model.axis2.wsrmp.ExactlyOnce
	 * <em>Exactly Once</em>}'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch. <!--
	 * end-user-doc -->
	 * 
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Exactly Once</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseExactlyOnce(ExactlyOnce object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link com.tibco.bw.binding.soap.model.axis2.wsrmp.AtLeastOnce
	 * <em>At Least Once</em>}'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch. <!--
	 * end-user-doc -->
	 * 
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>At Least Once</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseAtLeastOnce(AtLeastOnce object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link com.tibco.bw.binding.soap.model.axis2.wsrmp.AtMostOnce
	 * <em>At Most Once</em>}'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch. <!--
	 * end-user-doc -->
	 * 
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>At Most Once</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseAtMostOnce(AtMostOnce object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link com.tibco.amf.sca.model.extensionpoints.Policy
	 * <em>Policy</em>}'. <!-- begin-user-doc --> This implementation returns
	 * null; returning a non-null result will terminate the switch. <!--
	 * end-user-doc -->
	 * 
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Policy</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T casePolicy(Policy object) {
		// This case is reached only as a fallback from RMAssertion, RMAssertionPolicy and
		// DeliveryAssurancePolicy objects. An object whose class is Policy itself belongs to
		// another package and is never routed here.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link com.tibco.amf.sca.model.wspolicy.OperatorContentType
	 * <em>Operator Content Type</em>}'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch. <!-- end-user-doc -->
	 * 
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Operator Content Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseOperatorContentType(OperatorContentType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link com.tibco.amf.sca.model.wspolicy.PolicyType <em>Policy Type</em>}'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Policy Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T casePolicyType(PolicyType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * <em>EObject</em>'. <!-- begin-user-doc --> This implementation returns
	 * null; returning a non-null result will terminate the switch, but this is
	 * the last case anyway. <!-- end-user-doc -->
	 * 
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T defaultCase(EObject object) {
		// This case ends every chain, including foreign classes with no supertypes. Its result,
		// null here, is what doSwitch returns when every typed case declined.
		return null;
	}

}
