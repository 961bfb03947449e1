package com.tibco.bw.palette.jms.model.jms.util;

import com.tibco.bw.palette.jms.model.jms.GetJMSQueueMessage;
import com.tibco.bw.palette.jms.model.jms.JMSReceiver;
import com.tibco.bw.palette.jms.model.jms.JMSReceiverConfiguration;
import com.tibco.bw.palette.jms.model.jms.JMSReceiverEventSource;
import com.tibco.bw.palette.jms.model.jms.JMSRequestReplyActivity;
import com.tibco.bw.palette.jms.model.jms.JMSSenderActivityConfiguration;
import com.tibco.bw.palette.jms.model.jms.JMSSignalIn;
import com.tibco.bw.palette.jms.model.jms.JmsPackage;
import com.tibco.bw.palette.jms.model.jms.ReplyToJMSMessage;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 * <!-- end-user-doc -->
 * @see com.tibco.bw.palette.jms.model.jms.JmsPackage
 */
public class JmsSwitch<T> {
	/**
	 * The cached model package
	 */
	protected static JmsPackage modelPackage;

	/**
	 * Creates an instance of the switch.
	 */
	public JmsSwitch() {
		// The switch keeps its own static package field, set once from the singleton; the identity
		// test in doSwitch(EClass, EObject) depends on it.
		if (modelPackage == null) {
			modelPackage = JmsPackage.eINSTANCE;
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	public T doSwitch(EObject theEObject) {
		// Dispatch starts from the object's own class; a null object fails here with a
		// NullPointerException.
		return doSwitch(theEObject.eClass(), theEObject);
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	protected T doSwitch(EClass theEClass, EObject theEObject) {
		// Only classes declared directly in this package are dispatched by classifier ID. A class
		// from another package climbs to its first supertype only, so one that lists a model class
		// second ends in defaultCase.
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		}
		else {
			List<EClass> eSuperTypes = theEClass.getESuperTypes();
			// A class with no supertypes ends the climb in defaultCase.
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
		// The case numbers must equal the classifier IDs that JmsPackage assigns; if they drift
		// apart, the casts below fail or the wrong cases are called.
		switch (classifierID) {
			case 0: {
				JMSSenderActivityConfiguration jmsSenderActivityConfiguration = (JMSSenderActivityConfiguration)theEObject;
				T result = caseJMSSenderActivityConfiguration(jmsSenderActivityConfiguration);
				// This class has no model supertype, so a null result goes straight to the default
				// case.
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 1: {
				JMSReceiverConfiguration jmsReceiverConfiguration = (JMSReceiverConfiguration)theEObject;
				T result = caseJMSReceiverConfiguration(jmsReceiverConfiguration);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 2: {
				GetJMSQueueMessage getJMSQueueMessage = (GetJMSQueueMessage)theEObject;
				T result = caseGetJMSQueueMessage(getJMSQueueMessage);
				// Cases run from most to least specific: a GetJMSQueueMessage is also tried as a
				// JMSReceiverConfiguration before falling back.
				if (result == null) result = caseJMSReceiverConfiguration(getJMSQueueMessage);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 3: {
				JMSReceiver jmsReceiver = (JMSReceiver)theEObject;
				T result = caseJMSReceiver(jmsReceiver);
				if (result == null) result = caseJMSReceiverConfiguration(jmsReceiver);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 4: {
				JMSRequestReplyActivity jmsRequestReplyActivity = (JMSRequestReplyActivity)theEObject;
				T result = caseJMSRequestReplyActivity(jmsRequestReplyActivity);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 5: {
				ReplyToJMSMessage replyToJMSMessage = (ReplyToJMSMessage)theEObject;
				T result = caseReplyToJMSMessage(replyToJMSMessage);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 6: {
				JMSSignalIn jmsSignalIn = (JMSSignalIn)theEObject;
				T result = caseJMSSignalIn(jmsSignalIn);
				// Order for ID 6 is caseJMSSignalIn, then caseJMSReceiver, then
				// caseJMSReceiverConfiguration, then defaultCase; the first non-null result wins
				// and the rest are skipped.
				if (result == null) result = caseJMSReceiver(jmsSignalIn);
				if (result == null) result = caseJMSReceiverConfiguration(jmsSignalIn);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 7: {
				JMSReceiverEventSource jmsReceiverEventSource = (JMSReceiverEventSource)theEObject;
				// Same three-level chain as JMSSignalIn, since both are JMSReceivers.
				T result = caseJMSReceiverEventSource(jmsReceiverEventSource);
				if (result == null) result = caseJMSReceiver(jmsReceiverEventSource);
				if (result == null) result = caseJMSReceiverConfiguration(jmsReceiverEventSource);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// An ID outside 0 to 7 skips every specific case.
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>JMS Sender Activity Configuration</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>JMS Sender Activity Configuration</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseJMSSenderActivityConfiguration(JMSSenderActivityConfiguration object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>JMS Receiver Configuration</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>JMS Receiver Configuration</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseJMSReceiverConfiguration(JMSReceiverConfiguration object) {
		// Also tried for GetJMSQueueMessage, JMSReceiver, JMSSignalIn and JMSReceiverEventSource
		// when their own cases return null.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Get</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Get</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseGetJMSQueueMessage(GetJMSQueueMessage object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>JMS Receiver</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>JMS Receiver</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseJMSReceiver(JMSReceiver object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>JMS Receiver Event Source</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>JMS Receiver Event Source</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseJMSReceiverEventSource(JMSReceiverEventSource object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>JMS Request Reply Activity</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>JMS Request Reply Activity</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseJMSRequestReplyActivity(JMSRequestReplyActivity object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Reply To JMS Message</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Reply To JMS Message</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseReplyToJMSMessage(ReplyToJMSMessage object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>JMS Signal In</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>JMS Signal In</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseJMSSignalIn(JMSSignalIn object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch, but this is the last case anyway.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T defaultCase(EObject object) {
		// Every path ends here when no earlier case answers, so overriding this sets the result
		// for all otherwise unmatched objects, including those of other packages.
		return null;
	}

} //JmsSwitch
