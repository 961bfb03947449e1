package com.tibco.bw.palette.siebel.model.siebel.util;

import com.tibco.bw.palette.siebel.model.siebel.AbstractEventListener;
import com.tibco.bw.palette.siebel.model.siebel.CrudBaseActivty;
import com.tibco.bw.palette.siebel.model.siebel.InvokeBusinessService;
import com.tibco.bw.palette.siebel.model.siebel.InvokeWorkflow;
import com.tibco.bw.palette.siebel.model.siebel.ManipulateBO;
import com.tibco.bw.palette.siebel.model.siebel.ManipulateIO;
import com.tibco.bw.palette.siebel.model.siebel.ReplyToSiebelEvent;
import com.tibco.bw.palette.siebel.model.siebel.SblBaseActivity;
import com.tibco.bw.palette.siebel.model.siebel.SiebelDataListener;
import com.tibco.bw.palette.siebel.model.siebel.SiebelEventInvocation;
import com.tibco.bw.palette.siebel.model.siebel.SiebelEventProcess;
import com.tibco.bw.palette.siebel.model.siebel.SiebelPackage;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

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
 * @see com.tibco.bw.palette.siebel.model.siebel.SiebelPackage
 * @generated
 */
public class SiebelSwitch<T> extends Switch<T> {

	/**
	 * The cached model package
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected static SiebelPackage modelPackage;

	/**
	 * Creates an instance of the switch.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public SiebelSwitch() {
		if (modelPackage == null) {
			modelPackage = SiebelPackage.eINSTANCE;
		}
	}

	/**
	 * Checks whether this is a switch for the given package.
	 * @parameter ePackage the package in question.
	 * @return whether this is a switch for the given package.
	 * @generated
	 */
	@Override
	protected boolean isSwitchFor(EPackage ePackage) {
		if (ePackage == modelPackage) {
			return true;
		}
		return false;
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * @generated
	 */
	@Override
	protected T doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
			case 0: {
				ReplyToSiebelEvent replyToSiebelEvent = (ReplyToSiebelEvent)theEObject;
				T result = caseReplyToSiebelEvent(replyToSiebelEvent);
				if (result == null) result = caseSblBaseActivity(replyToSiebelEvent);
				if (result == null) result = caseSubstitutableObject(replyToSiebelEvent);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 1: {
				SiebelEventProcess siebelEventProcess = (SiebelEventProcess)theEObject;
				T result = caseSiebelEventProcess(siebelEventProcess);
				if (result == null) result = caseAbstractEventListener(siebelEventProcess);
				if (result == null) result = caseSblBaseActivity(siebelEventProcess);
				if (result == null) result = caseSubstitutableObject(siebelEventProcess);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 2: {
				InvokeBusinessService invokeBusinessService = (InvokeBusinessService)theEObject;
				T result = caseInvokeBusinessService(invokeBusinessService);
				if (result == null) result = caseSblBaseActivity(invokeBusinessService);
				if (result == null) result = caseSubstitutableObject(invokeBusinessService);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 3: {
				InvokeWorkflow invokeWorkflow = (InvokeWorkflow)theEObject;
				T result = caseInvokeWorkflow(invokeWorkflow);
				if (result == null) result = caseSblBaseActivity(invokeWorkflow);
				if (result == null) result = caseSubstitutableObject(invokeWorkflow);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 4: {
				SblBaseActivity sblBaseActivity = (SblBaseActivity)theEObject;
				T result = caseSblBaseActivity(sblBaseActivity);
				if (result == null) result = caseSubstitutableObject(sblBaseActivity);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 5: {
				CrudBaseActivty crudBaseActivty = (CrudBaseActivty)theEObject;
				T result = caseCrudBaseActivty(crudBaseActivty);
				if (result == null) result = caseSblBaseActivity(crudBaseActivty);
				if (result == null) result = caseSubstitutableObject(crudBaseActivty);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 6: {
				ManipulateBO manipulateBO = (ManipulateBO)theEObject;
				T result = caseManipulateBO(manipulateBO);
				if (result == null) result = caseCrudBaseActivty(manipulateBO);
				if (result == null) result = caseSblBaseActivity(manipulateBO);
				if (result == null) result = caseSubstitutableObject(manipulateBO);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 7: {
				ManipulateIO manipulateIO = (ManipulateIO)theEObject;
				T result = caseManipulateIO(manipulateIO);
				if (result == null) result = caseCrudBaseActivty(manipulateIO);
				if (result == null) result = caseSblBaseActivity(manipulateIO);
				if (result == null) result = caseSubstitutableObject(manipulateIO);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 8: {
				AbstractEventListener abstractEventListener = (AbstractEventListener)theEObject;
				T result = caseAbstractEventListener(abstractEventListener);
				if (result == null) result = caseSblBaseActivity(abstractEventListener);
				if (result == null) result = caseSubstitutableObject(abstractEventListener);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 9: {
				SiebelEventInvocation siebelEventInvocation = (SiebelEventInvocation)theEObject;
				T result = caseSiebelEventInvocation(siebelEventInvocation);
				if (result == null) result = caseAbstractEventListener(siebelEventInvocation);
				if (result == null) result = caseSblBaseActivity(siebelEventInvocation);
				if (result == null) result = caseSubstitutableObject(siebelEventInvocation);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 10: {
				SiebelDataListener siebelDataListener = (SiebelDataListener)theEObject;
				T result = caseSiebelDataListener(siebelDataListener);
				if (result == null) result = caseSblBaseActivity(siebelDataListener);
				if (result == null) result = caseSubstitutableObject(siebelDataListener);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Reply To Siebel Event</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Reply To Siebel Event</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseReplyToSiebelEvent(ReplyToSiebelEvent object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Event Process</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Event Process</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseSiebelEventProcess(SiebelEventProcess object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Invoke Business Service</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Invoke Business Service</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseInvokeBusinessService(InvokeBusinessService object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Invoke Workflow</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Invoke Workflow</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseInvokeWorkflow(InvokeWorkflow object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Base Activity</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Base Activity</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseSblBaseActivity(SblBaseActivity object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Crud Base Activty</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Crud Base Activty</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseCrudBaseActivty(CrudBaseActivty object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Manipulate BO</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Manipulate BO</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseManipulateBO(ManipulateBO object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Manipulate IO</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Manipulate IO</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseManipulateIO(ManipulateIO object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Abstract Event Listener</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Abstract Event Listener</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseAbstractEventListener(AbstractEventListener object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Event Invocation</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Event Invocation</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseSiebelEventInvocation(SiebelEventInvocation object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Data Listener</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Data Listener</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseSiebelDataListener(SiebelDataListener object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Substitutable Object</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Substitutable Object</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseSubstitutableObject(SubstitutableObject object) {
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
	 * @generated
	 */
	@Override
	public T defaultCase(EObject object) {
		return null;
	}

} //SiebelSwitch
