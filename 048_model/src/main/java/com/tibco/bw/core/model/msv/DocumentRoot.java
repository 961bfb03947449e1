package com.tibco.bw.core.model.msv;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Document Root</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.core.model.msv.DocumentRoot#getMixed <em>Mixed</em>}</li>
 *   <li>{@link com.tibco.bw.core.model.msv.DocumentRoot#getXMLNSPrefixMap <em>XMLNS Prefix Map</em>}</li>
 *   <li>{@link com.tibco.bw.core.model.msv.DocumentRoot#getXSISchemaLocation <em>XSI Schema Location</em>}</li>
 *   <li>{@link com.tibco.bw.core.model.msv.DocumentRoot#getModuleSharedVariable <em>Module Shared Variable</em>}</li>
 *   <li>{@link com.tibco.bw.core.model.msv.DocumentRoot#getModuleSharedVariables <em>Module Shared Variables</em>}</li>
 *   <li>{@link com.tibco.bw.core.model.msv.DocumentRoot#getImports <em>Imports</em>}</li>
 * </ul>
 *
 * @see com.tibco.bw.core.model.msv.ModuleSharedVariablePackage#getDocumentRoot()
 * @generated
 */
public interface DocumentRoot extends EObject {
    /**
     * Returns the value of the '<em><b>Mixed</b></em>' attribute list.
     * The list contents are of type {@link org.eclipse.emf.ecore.util.FeatureMap.Entry}.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the value of the '<em>Mixed</em>' attribute list.
     * @see com.tibco.bw.core.model.msv.ModuleSharedVariablePackage#getDocumentRoot_Mixed()
     * @generated
     */
    FeatureMap getMixed();

    /**
     * Returns the value of the '<em><b>XMLNS Prefix Map</b></em>' map.
     * The key is of type {@link java.lang.String},
     * and the value is of type {@link java.lang.String},
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the value of the '<em>XMLNS Prefix Map</em>' map.
     * @see com.tibco.bw.core.model.msv.ModuleSharedVariablePackage#getDocumentRoot_XMLNSPrefixMap()
     * @generated
     */
    EMap<String, String> getXMLNSPrefixMap();

    /**
     * Returns the value of the '<em><b>XSI Schema Location</b></em>' map.
     * The key is of type {@link java.lang.String},
     * and the value is of type {@link java.lang.String},
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the value of the '<em>XSI Schema Location</em>' map.
     * @see com.tibco.bw.core.model.msv.ModuleSharedVariablePackage#getDocumentRoot_XSISchemaLocation()
     * @generated
     */
    EMap<String, String> getXSISchemaLocation();

    /**
     * Returns the value of the '<em><b>Module Shared Variable</b></em>' containment reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the value of the '<em>Module Shared Variable</em>' containment reference.
     * @see #setModuleSharedVariable(ModuleSharedVariable)
     * @see com.tibco.bw.core.model.msv.ModuleSharedVariablePackage#getDocumentRoot_ModuleSharedVariable()
     * @generated
     */
    ModuleSharedVariable getModuleSharedVariable();

    /**
     * Sets the value of the '{@link com.tibco.bw.core.model.msv.DocumentRoot#getModuleSharedVariable <em>Module Shared Variable</em>}' containment reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param value the new value of the '<em>Module Shared Variable</em>' containment reference.
     * @see #getModuleSharedVariable()
     * @generated
     */
    void setModuleSharedVariable(ModuleSharedVariable value);

    /**
     * Returns the value of the '<em><b>Module Shared Variables</b></em>' containment reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the value of the '<em>Module Shared Variables</em>' containment reference.
     * @see #setModuleSharedVariables(ModuleSharedVariables)
     * @see com.tibco.bw.core.model.msv.ModuleSharedVariablePackage#getDocumentRoot_ModuleSharedVariables()
     * @generated
     */
    ModuleSharedVariables getModuleSharedVariables();

    /**
     * Sets the value of the '{@link com.tibco.bw.core.model.msv.DocumentRoot#getModuleSharedVariables <em>Module Shared Variables</em>}' containment reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param value the new value of the '<em>Module Shared Variables</em>' containment reference.
     * @see #getModuleSharedVariables()
     * @generated
     */
    void setModuleSharedVariables(ModuleSharedVariables value);

    /**
     * Returns the value of the '<em><b>Imports</b></em>' containment reference list.
     * The list contents are of type {@link com.tibco.bw.core.model.msv.Import}.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the value of the '<em>Imports</em>' containment reference list.
     * @see com.tibco.bw.core.model.msv.ModuleSharedVariablePackage#getDocumentRoot_Imports()
     * @generated
     */
    EList<Import> getImports();

} // DocumentRoot
