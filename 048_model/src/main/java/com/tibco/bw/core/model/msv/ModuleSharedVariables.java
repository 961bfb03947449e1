package com.tibco.bw.core.model.msv;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Module Shared Variables</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.core.model.msv.ModuleSharedVariables#getModuleSharedVariable <em>Module Shared Variable</em>}</li>
 * </ul>
 *
 * @see com.tibco.bw.core.model.msv.ModuleSharedVariablePackage#getModuleSharedVariables()
 * @generated
 */
public interface ModuleSharedVariables extends EObject {
    /**
     * Returns the value of the '<em><b>Module Shared Variable</b></em>' containment reference list.
     * The list contents are of type {@link com.tibco.bw.core.model.msv.ModuleSharedVariable}.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the value of the '<em>Module Shared Variable</em>' containment reference list.
     * @see com.tibco.bw.core.model.msv.ModuleSharedVariablePackage#getModuleSharedVariables_ModuleSharedVariable()
     * @generated
     */
    EList<ModuleSharedVariable> getModuleSharedVariable();

} // ModuleSharedVariables
