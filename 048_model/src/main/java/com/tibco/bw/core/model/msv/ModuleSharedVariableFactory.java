package com.tibco.bw.core.model.msv;

import com.tibco.bw.core.model.msv.impl.ModuleSharedVariableFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see com.tibco.bw.core.model.msv.ModuleSharedVariablePackage
 * @generated
 */
public interface ModuleSharedVariableFactory extends EFactory {
    /**
     * The singleton instance of the factory.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    ModuleSharedVariableFactory eINSTANCE = ModuleSharedVariableFactoryImpl.init();

    /**
     * Returns a new object of class '<em>Document Root</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Document Root</em>'.
     * @generated
     */
    DocumentRoot createDocumentRoot();

    /**
     * Returns a new object of class '<em>Module Shared Variable</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Module Shared Variable</em>'.
     * @generated
     */
    ModuleSharedVariable createModuleSharedVariable();

    /**
     * Returns a new object of class '<em>Module Shared Variables</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Module Shared Variables</em>'.
     * @generated
     */
    ModuleSharedVariables createModuleSharedVariables();

    /**
     * Returns a new object of class '<em>Import</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Import</em>'.
     * @generated
     */
    Import createImport();

    /**
     * Returns the package supported by this factory.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the package supported by this factory.
     * @generated
     */
    ModuleSharedVariablePackage getModuleSharedVariablePackage();

} //ModuleSharedVariableFactory
