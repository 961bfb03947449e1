package com.tibco.bw.core.model.msv.impl;

import com.tibco.bw.core.model.msv.DocumentRoot;
import com.tibco.bw.core.model.msv.Import;
import com.tibco.bw.core.model.msv.ModuleSharedVariable;
import com.tibco.bw.core.model.msv.ModuleSharedVariableFactory;
import com.tibco.bw.core.model.msv.ModuleSharedVariablePackage;
import com.tibco.bw.core.model.msv.ModuleSharedVariables;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class ModuleSharedVariableFactoryImpl extends EFactoryImpl implements ModuleSharedVariableFactory {
	/**
	 * Creates the default factory implementation.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static ModuleSharedVariableFactory init() {
		try {
			ModuleSharedVariableFactory theModuleSharedVariableFactory = (ModuleSharedVariableFactory)EPackage.Registry.INSTANCE.getEFactory("http://tns.tibco.com/bw/model/core/moduleSV"); 
			if (theModuleSharedVariableFactory != null) {
				return theModuleSharedVariableFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new ModuleSharedVariableFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ModuleSharedVariableFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case 0: return createDocumentRoot();
			case 1: return createModuleSharedVariable();
			case 2: return createModuleSharedVariables();
			case 3: return createImport();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public DocumentRoot createDocumentRoot() {
		DocumentRootImpl documentRoot = new DocumentRootImpl();
		return documentRoot;
	}

	public ModuleSharedVariable createModuleSharedVariable() {
		ModuleSharedVariableImpl moduleSharedVariable = new ModuleSharedVariableImpl();
		return moduleSharedVariable;
	}

	public ModuleSharedVariables createModuleSharedVariables() {
		ModuleSharedVariablesImpl moduleSharedVariables = new ModuleSharedVariablesImpl();
		return moduleSharedVariables;
	}

	public Import createImport() {
		ImportImpl import_ = new ImportImpl();
		return import_;
	}

	public ModuleSharedVariablePackage getModuleSharedVariablePackage() {
		return (ModuleSharedVariablePackage)getEPackage();
	}

	@Deprecated
	public static ModuleSharedVariablePackage getPackage() {
		return ModuleSharedVariablePackage.eINSTANCE;
	}

} //ModuleSharedVariableFactoryImpl
