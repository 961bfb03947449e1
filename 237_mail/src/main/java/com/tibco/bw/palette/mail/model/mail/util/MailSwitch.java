package com.tibco.bw.palette.mail.model.mail.util;

import com.tibco.bw.model.bwproperty.ModulePropertyBindable;
import com.tibco.bw.palette.mail.model.mail.MailPackage;
import com.tibco.bw.palette.mail.model.mail.ReceiveMail;
import com.tibco.bw.palette.mail.model.mail.SendMail;
import com.tibco.bw.palette.mail.model.mail.WriteToFilePolicy;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 * @see com.tibco.bw.palette.mail.model.mail.MailPackage
 */
public class MailSwitch<T> {
	/**
	 * The cached model package
	 */
	protected static MailPackage modelPackage;

	/**
	 * Creates an instance of the switch.
	 */
	public MailSwitch() {
		// The package is cached in a static field shared by every switch instance and set on the
		// first construction only.
		if (modelPackage == null) {
			modelPackage = MailPackage.eINSTANCE;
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
		// Classes declared directly in this package dispatch by classifier ID; any other class
		// climbs to its first supertype and tries again.
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		}
		else {
			// Only the first supertype is followed, so a class linked to this package only through
			// a later supertype ends in defaultCase. A class with no supertypes goes to
			// defaultCase at once.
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
		// Classifier IDs 0, 1 and 2 must match Receive Mail, Send Mail and Write To File Policy in
		// the package; the casts below rely on that.
		switch (classifierID) {
			case 0: {
				ReceiveMail receiveMail = (ReceiveMail)theEObject;
				T result = caseReceiveMail(receiveMail);
				// Receive Mail has no model supertype here, so a null result goes straight to
				// defaultCase.
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 1: {
				SendMail sendMail = (SendMail)theEObject;
				T result = caseSendMail(sendMail);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 2: {
				WriteToFilePolicy writeToFilePolicy = (WriteToFilePolicy)theEObject;
				T result = caseWriteToFilePolicy(writeToFilePolicy);
				// Cases run from most specific to most general and the first non-null result wins,
				// so a non-null caseWriteToFilePolicy means caseModulePropertyBindable is never
				// called.
				if (result == null) result = caseModulePropertyBindable(writeToFilePolicy);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// An ID outside 0 to 2 skips every specific case.
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Receive Mail</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Receive Mail</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseReceiveMail(ReceiveMail object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Send Mail</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Send Mail</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseSendMail(SendMail object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Write To File Policy</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Write To File Policy</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseWriteToFilePolicy(WriteToFilePolicy object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Module Property Bindable</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Module Property Bindable</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseModulePropertyBindable(ModulePropertyBindable object) {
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
		// Because this returns null, doSwitch returns null whenever no overridden case answers.
		return null;
	}

} //MailSwitch
