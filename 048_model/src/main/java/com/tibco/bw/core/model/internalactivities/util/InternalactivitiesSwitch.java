package com.tibco.bw.core.model.internalactivities.util;

import com.tibco.bw.core.model.internalactivities.AccumulateEnd;
import com.tibco.bw.core.model.internalactivities.ContextBase;
import com.tibco.bw.core.model.internalactivities.End;
import com.tibco.bw.core.model.internalactivities.EngineCommand;
import com.tibco.bw.core.model.internalactivities.ErrorLinkHandler;
import com.tibco.bw.core.model.internalactivities.ErrorReport;
import com.tibco.bw.core.model.internalactivities.GetContext;
import com.tibco.bw.core.model.internalactivities.Inspector;
import com.tibco.bw.core.model.internalactivities.InternalactivitiesPackage;
import com.tibco.bw.core.model.internalactivities.SetContext;
import com.tibco.bw.core.model.internalactivities.SetEPR;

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
 * @see com.tibco.bw.core.model.internalactivities.InternalactivitiesPackage
 * @generated
 */
public class InternalactivitiesSwitch<T>
{
	/**
	 * The cached model package <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected static InternalactivitiesPackage	modelPackage;

	/**
	 * Creates an instance of the switch. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public InternalactivitiesSwitch()
	{
		if (modelPackage == null)
		{
			modelPackage = InternalactivitiesPackage.eINSTANCE;
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns
	 * a non null result; it yields that result. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the first non-null result returned by a <code>caseXXX</code>
	 *         call.
	 * @generated
	 */
	public T doSwitch(EObject theEObject)
	{
		return doSwitch(theEObject.eClass(), theEObject);
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns
	 * a non null result; it yields that result. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the first non-null result returned by a <code>caseXXX</code>
	 *         call.
	 * @generated
	 */
	protected T doSwitch(EClass theEClass, EObject theEObject)
	{
		if (theEClass.eContainer() == modelPackage)
		{
			return doSwitch(theEClass.getClassifierID(), theEObject);
		}
		else
		{
			List<EClass> eSuperTypes = theEClass.getESuperTypes();
			return eSuperTypes.isEmpty() ? defaultCase(theEObject) : doSwitch(eSuperTypes
							.get(0), theEObject);
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns
	 * a non null result; it yields that result. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the first non-null result returned by a <code>caseXXX</code>
	 *         call.
	 * @generated
	 */
	protected T doSwitch(int classifierID, EObject theEObject)
	{
		switch (classifierID)
		{
			case 0:
				{
					ErrorReport errorReport = (ErrorReport) theEObject;
					T result = caseErrorReport(errorReport);
					if (result == null)
						result = defaultCase(theEObject);
					return result;
				}
			case 1:
				{
					ErrorLinkHandler errorLinkHandler = (ErrorLinkHandler) theEObject;
					T result = caseErrorLinkHandler(errorLinkHandler);
					if (result == null)
						result = defaultCase(theEObject);
					return result;
				}
			case 2:
				{
					AccumulateEnd accumulateEnd = (AccumulateEnd) theEObject;
					T result = caseAccumulateEnd(accumulateEnd);
					if (result == null)
						result = defaultCase(theEObject);
					return result;
				}
			case 3:
				{
					SetEPR setEPR = (SetEPR) theEObject;
					T result = caseSetEPR(setEPR);
					if (result == null)
						result = defaultCase(theEObject);
					return result;
				}
			case 4:
				{
					ContextBase contextBase = (ContextBase) theEObject;
					T result = caseContextBase(contextBase);
					if (result == null)
						result = defaultCase(theEObject);
					return result;
				}
			case 5:
				{
					GetContext getContext = (GetContext) theEObject;
					T result = caseGetContext(getContext);
					if (result == null)
						result = caseContextBase(getContext);
					if (result == null)
						result = defaultCase(theEObject);
					return result;
				}
			case 6:
				{
					SetContext setContext = (SetContext) theEObject;
					T result = caseSetContext(setContext);
					if (result == null)
						result = caseContextBase(setContext);
					if (result == null)
						result = defaultCase(theEObject);
					return result;
				}
			case 7:
				{
					Inspector inspector = (Inspector) theEObject;
					T result = caseInspector(inspector);
					if (result == null)
						result = defaultCase(theEObject);
					return result;
				}
			case 8:
				{
					End end = (End) theEObject;
					T result = caseEnd(end);
					if (result == null)
						result = defaultCase(theEObject);
					return result;
				}
			case 9:
				{
					EngineCommand engineCommand = (EngineCommand) theEObject;
					T result = caseEngineCommand(engineCommand);
					if (result == null)
						result = defaultCase(theEObject);
					return result;
				}
			default:
				return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Error Report</em>'. <!--
	 * begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Error Report</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseErrorReport(ErrorReport object)
	{
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Error Link Handler</em>'. <!--
	 * begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Error Link Handler</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseErrorLinkHandler(ErrorLinkHandler object)
	{
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Accumulate End</em>'. <!--
	 * begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Accumulate End</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseAccumulateEnd(AccumulateEnd object)
	{
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Set EPR</em>'. <!--
	 * begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Set EPR</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseSetEPR(SetEPR object)
	{
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Context Base</em>'. <!--
	 * begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Context Base</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseContextBase(ContextBase object)
	{
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Get Context</em>'. <!--
	 * begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Get Context</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseGetContext(GetContext object)
	{
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Set Context</em>'. <!--
	 * begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Set Context</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseSetContext(SetContext object)
	{
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Inspector</em>'. <!--
	 * begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Inspector</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseInspector(Inspector object)
	{
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>End</em>'. <!--
	 * begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>End</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseEnd(End object)
	{
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Engine Command</em>'. <!--
	 * begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Engine Command</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseEngineCommand(EngineCommand object)
	{
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch, but this is the last case
	 * anyway. <!-- end-user-doc -->
	 * 
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 * @generated
	 */
	public T defaultCase(EObject object)
	{
		return null;
	}

}
