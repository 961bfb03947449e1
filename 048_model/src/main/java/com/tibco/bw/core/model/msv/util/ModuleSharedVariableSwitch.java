package com.tibco.bw.core.model.msv.util;

import com.tibco.bw.core.model.msv.DocumentRoot;
import com.tibco.bw.core.model.msv.Import;
import com.tibco.bw.core.model.msv.ModuleSharedVariable;
import com.tibco.bw.core.model.msv.ModuleSharedVariablePackage;
import com.tibco.bw.core.model.msv.ModuleSharedVariables;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Switch</b> for the module shared variable model's inheritance hierarchy: doSwitch(object) calls
 * <code>caseXXX</code> for each class of the model until one returns a non null result, then
 * <code>defaultCase</code>.
 * @see com.tibco.bw.core.model.msv.ModuleSharedVariablePackage
 * @generated
 */
public class ModuleSharedVariableSwitch<T> {
	protected static ModuleSharedVariablePackage modelPackage;

	public ModuleSharedVariableSwitch() {
		if (modelPackage == null) {
			modelPackage = ModuleSharedVariablePackage.eINSTANCE;
		}
	}

	public T doSwitch(EObject theEObject) {
		return doSwitch(theEObject.eClass(), theEObject);
	}

	protected T doSwitch(EClass theEClass, EObject theEObject) {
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

	protected T doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
			case ModuleSharedVariablePackage.DOCUMENT_ROOT: {
				DocumentRoot documentRoot = (DocumentRoot)theEObject;
				T result = caseDocumentRoot(documentRoot);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ModuleSharedVariablePackage.MODULE_SHARED_VARIABLE: {
				ModuleSharedVariable moduleSharedVariable = (ModuleSharedVariable)theEObject;
				T result = caseModuleSharedVariable(moduleSharedVariable);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ModuleSharedVariablePackage.MODULE_SHARED_VARIABLES: {
				ModuleSharedVariables moduleSharedVariables = (ModuleSharedVariables)theEObject;
				T result = caseModuleSharedVariables(moduleSharedVariables);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ModuleSharedVariablePackage.IMPORT: {
				Import import_ = (Import)theEObject;
				T result = caseImport(import_);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>DocumentRoot</em>'; this
	 * implementation returns null, so that the switch goes on.
	 * @generated
	 */
	public T caseDocumentRoot(DocumentRoot object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ModuleSharedVariable</em>'; this
	 * implementation returns null, so that the switch goes on.
	 * @generated
	 */
	public T caseModuleSharedVariable(ModuleSharedVariable object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ModuleSharedVariables</em>'; this
	 * implementation returns null, so that the switch goes on.
	 * @generated
	 */
	public T caseModuleSharedVariables(ModuleSharedVariables object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Import</em>'; this
	 * implementation returns null, so that the switch goes on.
	 * @generated
	 */
	public T caseImport(Import object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>': the
	 * last case, whatever the model class. This implementation returns null.
	 * @generated
	 */
	public T defaultCase(EObject object) {
		return null;
	}

} //ModuleSharedVariableSwitch
