package com.tibco.bw.core.model.msv;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Module Shared Variable</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.core.model.msv.ModuleSharedVariable#getName <em>Name</em>}</li>
 *   <li>{@link com.tibco.bw.core.model.msv.ModuleSharedVariable#getType <em>Type</em>}</li>
 *   <li>{@link com.tibco.bw.core.model.msv.ModuleSharedVariable#getDescription <em>Description</em>}</li>
 *   <li>{@link com.tibco.bw.core.model.msv.ModuleSharedVariable#getInitialValueMode <em>Initial Value Mode</em>}</li>
 *   <li>{@link com.tibco.bw.core.model.msv.ModuleSharedVariable#getInitialValue <em>Initial Value</em>}</li>
 *   <li>{@link com.tibco.bw.core.model.msv.ModuleSharedVariable#getInitialValueFileName <em>Initial Value File Name</em>}</li>
 *   <li>{@link com.tibco.bw.core.model.msv.ModuleSharedVariable#isPersistenceMode <em>Persistence Mode</em>}</li>
 * </ul>
 *
 * @see com.tibco.bw.core.model.msv.ModuleSharedVariablePackage#getModuleSharedVariable()
 * @generated
 */
public interface ModuleSharedVariable extends EObject {
    /**
     * Returns the value of the '<em><b>Name</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the value of the '<em>Name</em>' attribute.
     * @see #setName(String)
     * @see com.tibco.bw.core.model.msv.ModuleSharedVariablePackage#getModuleSharedVariable_Name()
     * @generated
     */
    String getName();

    /**
     * Sets the value of the '{@link com.tibco.bw.core.model.msv.ModuleSharedVariable#getName <em>Name</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param value the new value of the '<em>Name</em>' attribute.
     * @see #getName()
     * @generated
     */
    void setName(String value);

    /**
     * Returns the value of the '<em><b>Type</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the value of the '<em>Type</em>' attribute.
     * @see #setType(String)
     * @see com.tibco.bw.core.model.msv.ModuleSharedVariablePackage#getModuleSharedVariable_Type()
     * @generated
     */
    String getType();

    /**
     * Sets the value of the '{@link com.tibco.bw.core.model.msv.ModuleSharedVariable#getType <em>Type</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param value the new value of the '<em>Type</em>' attribute.
     * @see #getType()
     * @generated
     */
    void setType(String value);

    /**
     * Returns the value of the '<em><b>Description</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the value of the '<em>Description</em>' attribute.
     * @see #setDescription(String)
     * @see com.tibco.bw.core.model.msv.ModuleSharedVariablePackage#getModuleSharedVariable_Description()
     * @generated
     */
    String getDescription();

    /**
     * Sets the value of the '{@link com.tibco.bw.core.model.msv.ModuleSharedVariable#getDescription <em>Description</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param value the new value of the '<em>Description</em>' attribute.
     * @see #getDescription()
     * @generated
     */
    void setDescription(String value);

    /**
     * Returns the value of the '<em><b>Initial Value Mode</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the value of the '<em>Initial Value Mode</em>' attribute.
     * @see #setInitialValueMode(String)
     * @see com.tibco.bw.core.model.msv.ModuleSharedVariablePackage#getModuleSharedVariable_InitialValueMode()
     * @generated
     */
    String getInitialValueMode();

    /**
     * Sets the value of the '{@link com.tibco.bw.core.model.msv.ModuleSharedVariable#getInitialValueMode <em>Initial Value Mode</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param value the new value of the '<em>Initial Value Mode</em>' attribute.
     * @see #getInitialValueMode()
     * @generated
     */
    void setInitialValueMode(String value);

    /**
     * Returns the value of the '<em><b>Initial Value</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the value of the '<em>Initial Value</em>' attribute.
     * @see #setInitialValue(String)
     * @see com.tibco.bw.core.model.msv.ModuleSharedVariablePackage#getModuleSharedVariable_InitialValue()
     * @generated
     */
    String getInitialValue();

    /**
     * Sets the value of the '{@link com.tibco.bw.core.model.msv.ModuleSharedVariable#getInitialValue <em>Initial Value</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param value the new value of the '<em>Initial Value</em>' attribute.
     * @see #getInitialValue()
     * @generated
     */
    void setInitialValue(String value);

    /**
     * Returns the value of the '<em><b>Initial Value File Name</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the value of the '<em>Initial Value File Name</em>' attribute.
     * @see #setInitialValueFileName(String)
     * @see com.tibco.bw.core.model.msv.ModuleSharedVariablePackage#getModuleSharedVariable_InitialValueFileName()
     * @generated
     */
    String getInitialValueFileName();

    /**
     * Sets the value of the '{@link com.tibco.bw.core.model.msv.ModuleSharedVariable#getInitialValueFileName <em>Initial Value File Name</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param value the new value of the '<em>Initial Value File Name</em>' attribute.
     * @see #getInitialValueFileName()
     * @generated
     */
    void setInitialValueFileName(String value);

    /**
     * Returns the value of the '<em><b>Persistence Mode</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the value of the '<em>Persistence Mode</em>' attribute.
     * @see #setPersistenceMode(boolean)
     * @see com.tibco.bw.core.model.msv.ModuleSharedVariablePackage#getModuleSharedVariable_PersistenceMode()
     * @generated
     */
    boolean isPersistenceMode();

    /**
     * Sets the value of the '{@link com.tibco.bw.core.model.msv.ModuleSharedVariable#isPersistenceMode <em>Persistence Mode</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param value the new value of the '<em>Persistence Mode</em>' attribute.
     * @see #isPersistenceMode()
     * @generated
     */
    void setPersistenceMode(boolean value);

} // ModuleSharedVariable
