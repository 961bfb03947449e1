package com.tibco.bw.palette.siebel.sblcom.util;

import com.tibco.bw.palette.siebel.sblcom.SblEntity;
import com.tibco.bw.palette.siebel.sblcom.SblBsMethodParameter;
import com.tibco.bw.palette.siebel.sblcom.SblBizRepo;
import com.tibco.bw.palette.siebel.sblcom.SblAbstractRepo;
import com.tibco.bw.palette.siebel.sblcom.SblBusObjRepo;
import com.tibco.bw.palette.siebel.sblcom.SblIntObjRepo;
import com.tibco.bw.palette.siebel.sblcom.SblBizBase;
import com.tibco.bw.palette.siebel.sblcom.SblBizCompBase;
import com.tibco.bw.palette.siebel.sblcom.SblMvl;
import com.tibco.bw.palette.siebel.sblcom.SblBusService;
import com.tibco.bw.palette.siebel.sblcom.SblBusServiceMethod;
import com.tibco.bw.palette.siebel.sblcom.SblWorkflow;
import com.tibco.bw.palette.siebel.sblcom.SblBusObj;
import com.tibco.bw.palette.siebel.sblcom.SblIntObj;
import com.tibco.bw.palette.siebel.sblcom.SblBusComp;
import com.tibco.bw.palette.siebel.sblcom.SblIntComp;
import com.tibco.bw.palette.siebel.sblcom.SblAttribute;
import com.tibco.bw.palette.siebel.sblcom.SblPickListMap;
import com.tibco.bw.palette.siebel.sblcom.SblBusCompAbstractAttribute;
import com.tibco.bw.palette.siebel.sblcom.SblBusCompAttribute;
import com.tibco.bw.palette.siebel.sblcom.SblIntCompAttribute;
import com.tibco.bw.palette.siebel.sblcom.SblcomPackage;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/**
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 * @see com.tibco.bw.palette.siebel.sblcom.SblcomPackage
 * @generated
 */
public class SblcomSwitch<T> extends Switch<T> {
	/**
	 * The cached model package
	 * @generated
	 */
	protected static SblcomPackage modelPackage;

	/**
	 * Creates an instance of the switch.
	 * @generated
	 */
	public SblcomSwitch() {
		if (modelPackage == null) {
			modelPackage = SblcomPackage.eINSTANCE;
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
			case SblcomPackage.SBL_ENTITY: {
				SblEntity sblEntity = (SblEntity)theEObject;
				T result = caseSblEntity(sblEntity);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case SblcomPackage.SBL_BS_METHOD_PARAMETER: {
				SblBsMethodParameter sblBsMethodParameter = (SblBsMethodParameter)theEObject;
				T result = caseSblBsMethodParameter(sblBsMethodParameter);
				if (result == null) result = caseSblEntity(sblBsMethodParameter);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case SblcomPackage.SBL_BIZ_REPO: {
				SblBizRepo sblBizRepo = (SblBizRepo)theEObject;
				T result = caseSblBizRepo(sblBizRepo);
				if (result == null) result = caseSblEntity(sblBizRepo);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case SblcomPackage.SBL_ABSTRACT_REPO: {
				SblAbstractRepo sblAbstractRepo = (SblAbstractRepo)theEObject;
				T result = caseSblAbstractRepo(sblAbstractRepo);
				if (result == null) result = caseSblBizBase(sblAbstractRepo);
				if (result == null) result = caseSblEntity(sblAbstractRepo);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case SblcomPackage.SBL_BUS_OBJ_REPO: {
				SblBusObjRepo sblBusObjRepo = (SblBusObjRepo)theEObject;
				T result = caseSblBusObjRepo(sblBusObjRepo);
				if (result == null) result = caseSblAbstractRepo(sblBusObjRepo);
				if (result == null) result = caseSblBizBase(sblBusObjRepo);
				if (result == null) result = caseSblEntity(sblBusObjRepo);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case SblcomPackage.SBL_INT_OBJ_REPO: {
				SblIntObjRepo sblIntObjRepo = (SblIntObjRepo)theEObject;
				T result = caseSblIntObjRepo(sblIntObjRepo);
				if (result == null) result = caseSblAbstractRepo(sblIntObjRepo);
				if (result == null) result = caseSblBizBase(sblIntObjRepo);
				if (result == null) result = caseSblEntity(sblIntObjRepo);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case SblcomPackage.SBL_BIZ_BASE: {
				SblBizBase sblBizBase = (SblBizBase)theEObject;
				T result = caseSblBizBase(sblBizBase);
				if (result == null) result = caseSblEntity(sblBizBase);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case SblcomPackage.SBL_BIZ_COMP_BASE: {
				SblBizCompBase sblBizCompBase = (SblBizCompBase)theEObject;
				T result = caseSblBizCompBase(sblBizCompBase);
				if (result == null) result = caseSblBizBase(sblBizCompBase);
				if (result == null) result = caseSblEntity(sblBizCompBase);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case SblcomPackage.SBL_MVL: {
				SblMvl sblMvl = (SblMvl)theEObject;
				T result = caseSblMvl(sblMvl);
				if (result == null) result = caseSblBizCompBase(sblMvl);
				if (result == null) result = caseSblBizBase(sblMvl);
				if (result == null) result = caseSblEntity(sblMvl);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case SblcomPackage.SBL_BUS_SERVICE: {
				SblBusService sblBusService = (SblBusService)theEObject;
				T result = caseSblBusService(sblBusService);
				if (result == null) result = caseSblBizBase(sblBusService);
				if (result == null) result = caseSblEntity(sblBusService);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case SblcomPackage.SBL_BUS_SERVICE_METHOD: {
				SblBusServiceMethod sblBusServiceMethod = (SblBusServiceMethod)theEObject;
				T result = caseSblBusServiceMethod(sblBusServiceMethod);
				if (result == null) result = caseSblBizBase(sblBusServiceMethod);
				if (result == null) result = caseSblEntity(sblBusServiceMethod);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case SblcomPackage.SBL_WORKFLOW: {
				SblWorkflow sblWorkflow = (SblWorkflow)theEObject;
				T result = caseSblWorkflow(sblWorkflow);
				if (result == null) result = caseSblBizBase(sblWorkflow);
				if (result == null) result = caseSblEntity(sblWorkflow);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case SblcomPackage.SBL_BUS_OBJ: {
				SblBusObj sblBusObj = (SblBusObj)theEObject;
				T result = caseSblBusObj(sblBusObj);
				if (result == null) result = caseSblBizCompBase(sblBusObj);
				if (result == null) result = caseSblBizBase(sblBusObj);
				if (result == null) result = caseSblEntity(sblBusObj);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case SblcomPackage.SBL_INT_OBJ: {
				SblIntObj sblIntObj = (SblIntObj)theEObject;
				T result = caseSblIntObj(sblIntObj);
				if (result == null) result = caseSblBizCompBase(sblIntObj);
				if (result == null) result = caseSblBizBase(sblIntObj);
				if (result == null) result = caseSblEntity(sblIntObj);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case SblcomPackage.SBL_BUS_COMP: {
				SblBusComp sblBusComp = (SblBusComp)theEObject;
				T result = caseSblBusComp(sblBusComp);
				if (result == null) result = caseSblBizCompBase(sblBusComp);
				if (result == null) result = caseSblBizBase(sblBusComp);
				if (result == null) result = caseSblEntity(sblBusComp);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case SblcomPackage.SBL_INT_COMP: {
				SblIntComp sblIntComp = (SblIntComp)theEObject;
				T result = caseSblIntComp(sblIntComp);
				if (result == null) result = caseSblBizCompBase(sblIntComp);
				if (result == null) result = caseSblBizBase(sblIntComp);
				if (result == null) result = caseSblEntity(sblIntComp);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case SblcomPackage.SBL_ATTRIBUTE: {
				SblAttribute sblAttribute = (SblAttribute)theEObject;
				T result = caseSblAttribute(sblAttribute);
				if (result == null) result = caseSblBizBase(sblAttribute);
				if (result == null) result = caseSblEntity(sblAttribute);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case SblcomPackage.SBL_PICK_LIST_MAP: {
				SblPickListMap sblPickListMap = (SblPickListMap)theEObject;
				T result = caseSblPickListMap(sblPickListMap);
				if (result == null) result = caseSblEntity(sblPickListMap);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case SblcomPackage.SBL_BUS_COMP_ABSTRACT_ATTRIBUTE: {
				SblBusCompAbstractAttribute sblBusCompAbstractAttribute = (SblBusCompAbstractAttribute)theEObject;
				T result = caseSblBusCompAbstractAttribute(sblBusCompAbstractAttribute);
				if (result == null) result = caseSblAttribute(sblBusCompAbstractAttribute);
				if (result == null) result = caseSblBizBase(sblBusCompAbstractAttribute);
				if (result == null) result = caseSblEntity(sblBusCompAbstractAttribute);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case SblcomPackage.SBL_BUS_COMP_ATTRIBUTE: {
				SblBusCompAttribute sblBusCompAttribute = (SblBusCompAttribute)theEObject;
				T result = caseSblBusCompAttribute(sblBusCompAttribute);
				if (result == null) result = caseSblBusCompAbstractAttribute(sblBusCompAttribute);
				if (result == null) result = caseSblAttribute(sblBusCompAttribute);
				if (result == null) result = caseSblBizBase(sblBusCompAttribute);
				if (result == null) result = caseSblEntity(sblBusCompAttribute);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case SblcomPackage.SBL_INT_COMP_ATTRIBUTE: {
				SblIntCompAttribute sblIntCompAttribute = (SblIntCompAttribute)theEObject;
				T result = caseSblIntCompAttribute(sblIntCompAttribute);
				if (result == null) result = caseSblBusCompAbstractAttribute(sblIntCompAttribute);
				if (result == null) result = caseSblAttribute(sblIntCompAttribute);
				if (result == null) result = caseSblBizBase(sblIntCompAttribute);
				if (result == null) result = caseSblEntity(sblIntCompAttribute);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>SblEntity</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @generated
	 */
	public T caseSblEntity(SblEntity object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>SblBsMethodParameter</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @generated
	 */
	public T caseSblBsMethodParameter(SblBsMethodParameter object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>SblBizRepo</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @generated
	 */
	public T caseSblBizRepo(SblBizRepo object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>SblAbstractRepo</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @generated
	 */
	public T caseSblAbstractRepo(SblAbstractRepo object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>SblBusObjRepo</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @generated
	 */
	public T caseSblBusObjRepo(SblBusObjRepo object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>SblIntObjRepo</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @generated
	 */
	public T caseSblIntObjRepo(SblIntObjRepo object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>SblBizBase</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @generated
	 */
	public T caseSblBizBase(SblBizBase object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>SblBizCompBase</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @generated
	 */
	public T caseSblBizCompBase(SblBizCompBase object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>SblMvl</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @generated
	 */
	public T caseSblMvl(SblMvl object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>SblBusService</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @generated
	 */
	public T caseSblBusService(SblBusService object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>SblBusServiceMethod</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @generated
	 */
	public T caseSblBusServiceMethod(SblBusServiceMethod object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>SblWorkflow</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @generated
	 */
	public T caseSblWorkflow(SblWorkflow object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>SblBusObj</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @generated
	 */
	public T caseSblBusObj(SblBusObj object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>SblIntObj</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @generated
	 */
	public T caseSblIntObj(SblIntObj object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>SblBusComp</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @generated
	 */
	public T caseSblBusComp(SblBusComp object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>SblIntComp</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @generated
	 */
	public T caseSblIntComp(SblIntComp object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>SblAttribute</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @generated
	 */
	public T caseSblAttribute(SblAttribute object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>SblPickListMap</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @generated
	 */
	public T caseSblPickListMap(SblPickListMap object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>SblBusCompAbstractAttribute</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @generated
	 */
	public T caseSblBusCompAbstractAttribute(SblBusCompAbstractAttribute object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>SblBusCompAttribute</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @generated
	 */
	public T caseSblBusCompAttribute(SblBusCompAttribute object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>SblIntCompAttribute</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @generated
	 */
	public T caseSblIntCompAttribute(SblIntCompAttribute object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch, but this is the last case anyway.
	 * @generated
	 */
	@Override
	public T defaultCase(EObject object) {
		return null;
	}

} //SblcomSwitch
