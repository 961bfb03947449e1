package com.tibco.bw.core.model.msv;

import com.tibco.bw.core.model.msv.impl.ModuleSharedVariablePackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * <!-- begin-user-doc -->
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each operation of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * @see com.tibco.bw.core.model.msv.ModuleSharedVariableFactory
 * @generated
 */
public interface ModuleSharedVariablePackage extends EPackage {
    /**
     * The package name.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    String eNAME = "msv";

    /**
     * The package namespace URI.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    String eNS_URI = "http://tns.tibco.com/bw/model/core/moduleSV";

    /**
     * The package namespace name.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    String eNS_PREFIX = "msv";

    /**
     * The singleton instance of the package.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    ModuleSharedVariablePackage eINSTANCE = ModuleSharedVariablePackageImpl.init();

    /**
     * The meta object id for the '{@link com.tibco.bw.core.model.msv.impl.DocumentRootImpl <em>Document Root</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.tibco.bw.core.model.msv.impl.DocumentRootImpl
     * @see com.tibco.bw.core.model.msv.impl.ModuleSharedVariablePackageImpl#getDocumentRoot()
     * @generated
     */
    int DOCUMENT_ROOT = 0;

    /**
     * The feature id for the '<em><b>Mixed</b></em>' attribute list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int DOCUMENT_ROOT__MIXED = 0;

    /**
     * The feature id for the '<em><b>XMLNS Prefix Map</b></em>' map.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int DOCUMENT_ROOT__XMLNS_PREFIX_MAP = 1;

    /**
     * The feature id for the '<em><b>XSI Schema Location</b></em>' map.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = 2;

    /**
     * The feature id for the '<em><b>Module Shared Variable</b></em>' containment reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int DOCUMENT_ROOT__MODULE_SHARED_VARIABLE = 3;

    /**
     * The feature id for the '<em><b>Module Shared Variables</b></em>' containment reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int DOCUMENT_ROOT__MODULE_SHARED_VARIABLES = 4;

    /**
     * The feature id for the '<em><b>Imports</b></em>' containment reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int DOCUMENT_ROOT__IMPORTS = 5;

    /**
     * The number of structural features of the '<em>Document Root</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int DOCUMENT_ROOT_FEATURE_COUNT = 6;

    /**
     * The meta object id for the '{@link com.tibco.bw.core.model.msv.impl.ModuleSharedVariableImpl <em>Module Shared Variable</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.tibco.bw.core.model.msv.impl.ModuleSharedVariableImpl
     * @see com.tibco.bw.core.model.msv.impl.ModuleSharedVariablePackageImpl#getModuleSharedVariable()
     * @generated
     */
    int MODULE_SHARED_VARIABLE = 1;

    /**
     * The feature id for the '<em><b>Name</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int MODULE_SHARED_VARIABLE__NAME = 0;

    /**
     * The feature id for the '<em><b>Type</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int MODULE_SHARED_VARIABLE__TYPE = 1;

    /**
     * The feature id for the '<em><b>Description</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int MODULE_SHARED_VARIABLE__DESCRIPTION = 2;

    /**
     * The feature id for the '<em><b>Initial Value Mode</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int MODULE_SHARED_VARIABLE__INITIAL_VALUE_MODE = 3;

    /**
     * The feature id for the '<em><b>Initial Value</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int MODULE_SHARED_VARIABLE__INITIAL_VALUE = 4;

    /**
     * The feature id for the '<em><b>Initial Value File Name</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int MODULE_SHARED_VARIABLE__INITIAL_VALUE_FILE_NAME = 5;

    /**
     * The feature id for the '<em><b>Persistence Mode</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int MODULE_SHARED_VARIABLE__PERSISTENCE_MODE = 6;

    /**
     * The number of structural features of the '<em>Module Shared Variable</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int MODULE_SHARED_VARIABLE_FEATURE_COUNT = 7;

    /**
     * The meta object id for the '{@link com.tibco.bw.core.model.msv.impl.ModuleSharedVariablesImpl <em>Module Shared Variables</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.tibco.bw.core.model.msv.impl.ModuleSharedVariablesImpl
     * @see com.tibco.bw.core.model.msv.impl.ModuleSharedVariablePackageImpl#getModuleSharedVariables()
     * @generated
     */
    int MODULE_SHARED_VARIABLES = 2;

    /**
     * The feature id for the '<em><b>Module Shared Variable</b></em>' containment reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int MODULE_SHARED_VARIABLES__MODULE_SHARED_VARIABLE = 0;

    /**
     * The number of structural features of the '<em>Module Shared Variables</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int MODULE_SHARED_VARIABLES_FEATURE_COUNT = 1;

    /**
     * The meta object id for the '{@link com.tibco.bw.core.model.msv.impl.ImportImpl <em>Import</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.tibco.bw.core.model.msv.impl.ImportImpl
     * @see com.tibco.bw.core.model.msv.impl.ModuleSharedVariablePackageImpl#getImport()
     * @generated
     */
    int IMPORT = 3;

    /**
     * The feature id for the '<em><b>Import Type</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int IMPORT__IMPORT_TYPE = 0;

    /**
     * The feature id for the '<em><b>Namespace</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int IMPORT__NAMESPACE = 1;

    /**
     * The feature id for the '<em><b>Location</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int IMPORT__LOCATION = 2;

    /**
     * The number of structural features of the '<em>Import</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int IMPORT_FEATURE_COUNT = 3;


    /**
     * Returns the meta object for class '{@link com.tibco.bw.core.model.msv.DocumentRoot <em>Document Root</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>Document Root</em>'.
     * @see com.tibco.bw.core.model.msv.DocumentRoot
     * @generated
     */
    EClass getDocumentRoot();

    /**
     * Returns the meta object for the attribute list '{@link com.tibco.bw.core.model.msv.DocumentRoot#getMixed <em>Mixed</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute list '<em>Mixed</em>'.
     * @see com.tibco.bw.core.model.msv.DocumentRoot#getMixed()
     * @see #getDocumentRoot()
     * @generated
     */
    EAttribute getDocumentRoot_Mixed();

    /**
     * Returns the meta object for the map '{@link com.tibco.bw.core.model.msv.DocumentRoot#getXMLNSPrefixMap <em>XMLNS Prefix Map</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the map '<em>XMLNS Prefix Map</em>'.
     * @see com.tibco.bw.core.model.msv.DocumentRoot#getXMLNSPrefixMap()
     * @see #getDocumentRoot()
     * @generated
     */
    EReference getDocumentRoot_XMLNSPrefixMap();

    /**
     * Returns the meta object for the map '{@link com.tibco.bw.core.model.msv.DocumentRoot#getXSISchemaLocation <em>XSI Schema Location</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the map '<em>XSI Schema Location</em>'.
     * @see com.tibco.bw.core.model.msv.DocumentRoot#getXSISchemaLocation()
     * @see #getDocumentRoot()
     * @generated
     */
    EReference getDocumentRoot_XSISchemaLocation();

    /**
     * Returns the meta object for the containment reference '{@link com.tibco.bw.core.model.msv.DocumentRoot#getModuleSharedVariable <em>Module Shared Variable</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the containment reference '<em>Module Shared Variable</em>'.
     * @see com.tibco.bw.core.model.msv.DocumentRoot#getModuleSharedVariable()
     * @see #getDocumentRoot()
     * @generated
     */
    EReference getDocumentRoot_ModuleSharedVariable();

    /**
     * Returns the meta object for the containment reference '{@link com.tibco.bw.core.model.msv.DocumentRoot#getModuleSharedVariables <em>Module Shared Variables</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the containment reference '<em>Module Shared Variables</em>'.
     * @see com.tibco.bw.core.model.msv.DocumentRoot#getModuleSharedVariables()
     * @see #getDocumentRoot()
     * @generated
     */
    EReference getDocumentRoot_ModuleSharedVariables();

    /**
     * Returns the meta object for the containment reference list '{@link com.tibco.bw.core.model.msv.DocumentRoot#getImports <em>Imports</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the containment reference list '<em>Imports</em>'.
     * @see com.tibco.bw.core.model.msv.DocumentRoot#getImports()
     * @see #getDocumentRoot()
     * @generated
     */
    EReference getDocumentRoot_Imports();

    /**
     * Returns the meta object for class '{@link com.tibco.bw.core.model.msv.ModuleSharedVariable <em>Module Shared Variable</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>Module Shared Variable</em>'.
     * @see com.tibco.bw.core.model.msv.ModuleSharedVariable
     * @generated
     */
    EClass getModuleSharedVariable();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.core.model.msv.ModuleSharedVariable#getName <em>Name</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Name</em>'.
     * @see com.tibco.bw.core.model.msv.ModuleSharedVariable#getName()
     * @see #getModuleSharedVariable()
     * @generated
     */
    EAttribute getModuleSharedVariable_Name();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.core.model.msv.ModuleSharedVariable#getType <em>Type</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Type</em>'.
     * @see com.tibco.bw.core.model.msv.ModuleSharedVariable#getType()
     * @see #getModuleSharedVariable()
     * @generated
     */
    EAttribute getModuleSharedVariable_Type();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.core.model.msv.ModuleSharedVariable#getDescription <em>Description</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Description</em>'.
     * @see com.tibco.bw.core.model.msv.ModuleSharedVariable#getDescription()
     * @see #getModuleSharedVariable()
     * @generated
     */
    EAttribute getModuleSharedVariable_Description();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.core.model.msv.ModuleSharedVariable#getInitialValueMode <em>Initial Value Mode</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Initial Value Mode</em>'.
     * @see com.tibco.bw.core.model.msv.ModuleSharedVariable#getInitialValueMode()
     * @see #getModuleSharedVariable()
     * @generated
     */
    EAttribute getModuleSharedVariable_InitialValueMode();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.core.model.msv.ModuleSharedVariable#getInitialValue <em>Initial Value</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Initial Value</em>'.
     * @see com.tibco.bw.core.model.msv.ModuleSharedVariable#getInitialValue()
     * @see #getModuleSharedVariable()
     * @generated
     */
    EAttribute getModuleSharedVariable_InitialValue();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.core.model.msv.ModuleSharedVariable#getInitialValueFileName <em>Initial Value File Name</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Initial Value File Name</em>'.
     * @see com.tibco.bw.core.model.msv.ModuleSharedVariable#getInitialValueFileName()
     * @see #getModuleSharedVariable()
     * @generated
     */
    EAttribute getModuleSharedVariable_InitialValueFileName();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.core.model.msv.ModuleSharedVariable#isPersistenceMode <em>Persistence Mode</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Persistence Mode</em>'.
     * @see com.tibco.bw.core.model.msv.ModuleSharedVariable#isPersistenceMode()
     * @see #getModuleSharedVariable()
     * @generated
     */
    EAttribute getModuleSharedVariable_PersistenceMode();

    /**
     * Returns the meta object for class '{@link com.tibco.bw.core.model.msv.ModuleSharedVariables <em>Module Shared Variables</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>Module Shared Variables</em>'.
     * @see com.tibco.bw.core.model.msv.ModuleSharedVariables
     * @generated
     */
    EClass getModuleSharedVariables();

    /**
     * Returns the meta object for the containment reference list '{@link com.tibco.bw.core.model.msv.ModuleSharedVariables#getModuleSharedVariable <em>Module Shared Variable</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the containment reference list '<em>Module Shared Variable</em>'.
     * @see com.tibco.bw.core.model.msv.ModuleSharedVariables#getModuleSharedVariable()
     * @see #getModuleSharedVariables()
     * @generated
     */
    EReference getModuleSharedVariables_ModuleSharedVariable();

    /**
     * Returns the meta object for class '{@link com.tibco.bw.core.model.msv.Import <em>Import</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>Import</em>'.
     * @see com.tibco.bw.core.model.msv.Import
     * @generated
     */
    EClass getImport();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.core.model.msv.Import#getImportType <em>Import Type</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Import Type</em>'.
     * @see com.tibco.bw.core.model.msv.Import#getImportType()
     * @see #getImport()
     * @generated
     */
    EAttribute getImport_ImportType();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.core.model.msv.Import#getNamespace <em>Namespace</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Namespace</em>'.
     * @see com.tibco.bw.core.model.msv.Import#getNamespace()
     * @see #getImport()
     * @generated
     */
    EAttribute getImport_Namespace();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.core.model.msv.Import#getLocation <em>Location</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Location</em>'.
     * @see com.tibco.bw.core.model.msv.Import#getLocation()
     * @see #getImport()
     * @generated
     */
    EAttribute getImport_Location();

    /**
     * Returns the factory that creates the instances of the model.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the factory that creates the instances of the model.
     * @generated
     */
    ModuleSharedVariableFactory getModuleSharedVariableFactory();

    /**
     * <!-- begin-user-doc -->
     * Defines literals for the meta objects that represent
     * <ul>
     *   <li>each class,</li>
     *   <li>each feature of each class,</li>
     *   <li>each operation of each class,</li>
     *   <li>each enum,</li>
     *   <li>and each data type</li>
     * </ul>
     * <!-- end-user-doc -->
     * @generated
     */
    interface Literals {
        /**
         * The meta object literal for the '{@link com.tibco.bw.core.model.msv.impl.DocumentRootImpl <em>Document Root</em>}' class.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @see com.tibco.bw.core.model.msv.impl.DocumentRootImpl
         * @see com.tibco.bw.core.model.msv.impl.ModuleSharedVariablePackageImpl#getDocumentRoot()
         * @generated
         */
        EClass DOCUMENT_ROOT = eINSTANCE.getDocumentRoot();

        /**
         * The meta object literal for the '<em><b>Mixed</b></em>' attribute list feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute DOCUMENT_ROOT__MIXED = eINSTANCE.getDocumentRoot_Mixed();

        /**
         * The meta object literal for the '<em><b>XMLNS Prefix Map</b></em>' map feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EReference DOCUMENT_ROOT__XMLNS_PREFIX_MAP = eINSTANCE.getDocumentRoot_XMLNSPrefixMap();

        /**
         * The meta object literal for the '<em><b>XSI Schema Location</b></em>' map feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EReference DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = eINSTANCE.getDocumentRoot_XSISchemaLocation();

        /**
         * The meta object literal for the '<em><b>Module Shared Variable</b></em>' containment reference feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EReference DOCUMENT_ROOT__MODULE_SHARED_VARIABLE = eINSTANCE.getDocumentRoot_ModuleSharedVariable();

        /**
         * The meta object literal for the '<em><b>Module Shared Variables</b></em>' containment reference feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EReference DOCUMENT_ROOT__MODULE_SHARED_VARIABLES = eINSTANCE.getDocumentRoot_ModuleSharedVariables();

        /**
         * The meta object literal for the '<em><b>Imports</b></em>' containment reference list feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EReference DOCUMENT_ROOT__IMPORTS = eINSTANCE.getDocumentRoot_Imports();

        /**
         * The meta object literal for the '{@link com.tibco.bw.core.model.msv.impl.ModuleSharedVariableImpl <em>Module Shared Variable</em>}' class.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @see com.tibco.bw.core.model.msv.impl.ModuleSharedVariableImpl
         * @see com.tibco.bw.core.model.msv.impl.ModuleSharedVariablePackageImpl#getModuleSharedVariable()
         * @generated
         */
        EClass MODULE_SHARED_VARIABLE = eINSTANCE.getModuleSharedVariable();

        /**
         * The meta object literal for the '<em><b>Name</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute MODULE_SHARED_VARIABLE__NAME = eINSTANCE.getModuleSharedVariable_Name();

        /**
         * The meta object literal for the '<em><b>Type</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute MODULE_SHARED_VARIABLE__TYPE = eINSTANCE.getModuleSharedVariable_Type();

        /**
         * The meta object literal for the '<em><b>Description</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute MODULE_SHARED_VARIABLE__DESCRIPTION = eINSTANCE.getModuleSharedVariable_Description();

        /**
         * The meta object literal for the '<em><b>Initial Value Mode</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute MODULE_SHARED_VARIABLE__INITIAL_VALUE_MODE = eINSTANCE.getModuleSharedVariable_InitialValueMode();

        /**
         * The meta object literal for the '<em><b>Initial Value</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute MODULE_SHARED_VARIABLE__INITIAL_VALUE = eINSTANCE.getModuleSharedVariable_InitialValue();

        /**
         * The meta object literal for the '<em><b>Initial Value File Name</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute MODULE_SHARED_VARIABLE__INITIAL_VALUE_FILE_NAME = eINSTANCE.getModuleSharedVariable_InitialValueFileName();

        /**
         * The meta object literal for the '<em><b>Persistence Mode</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute MODULE_SHARED_VARIABLE__PERSISTENCE_MODE = eINSTANCE.getModuleSharedVariable_PersistenceMode();

        /**
         * The meta object literal for the '{@link com.tibco.bw.core.model.msv.impl.ModuleSharedVariablesImpl <em>Module Shared Variables</em>}' class.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @see com.tibco.bw.core.model.msv.impl.ModuleSharedVariablesImpl
         * @see com.tibco.bw.core.model.msv.impl.ModuleSharedVariablePackageImpl#getModuleSharedVariables()
         * @generated
         */
        EClass MODULE_SHARED_VARIABLES = eINSTANCE.getModuleSharedVariables();

        /**
         * The meta object literal for the '<em><b>Module Shared Variable</b></em>' containment reference list feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EReference MODULE_SHARED_VARIABLES__MODULE_SHARED_VARIABLE = eINSTANCE.getModuleSharedVariables_ModuleSharedVariable();

        /**
         * The meta object literal for the '{@link com.tibco.bw.core.model.msv.impl.ImportImpl <em>Import</em>}' class.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @see com.tibco.bw.core.model.msv.impl.ImportImpl
         * @see com.tibco.bw.core.model.msv.impl.ModuleSharedVariablePackageImpl#getImport()
         * @generated
         */
        EClass IMPORT = eINSTANCE.getImport();

        /**
         * The meta object literal for the '<em><b>Import Type</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute IMPORT__IMPORT_TYPE = eINSTANCE.getImport_ImportType();

        /**
         * The meta object literal for the '<em><b>Namespace</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute IMPORT__NAMESPACE = eINSTANCE.getImport_Namespace();

        /**
         * The meta object literal for the '<em><b>Location</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute IMPORT__LOCATION = eINSTANCE.getImport_Location();

    }

} //ModuleSharedVariablePackage
