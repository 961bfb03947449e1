package com.tibco.bw.core.model.jsv;

import com.tibco.bw.core.model.jsv.impl.JobSharedVariablePackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * <!-- begin-user-doc --> The <b>Package</b> for the model. It contains
 * accessors for the meta objects to represent
 * <ul>
 * <li>each class,</li>
 * <li>each feature of each class,</li>
 * <li>each enum,</li>
 * <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * 
 * @see com.tibco.bw.core.model.jsv.JobSharedVariableFactory
 * @generated
 */
public interface JobSharedVariablePackage extends EPackage {
	/**
	 * The package name. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	String	eNAME					= "jsv";

	/**
	 * The package namespace URI. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	String	eNS_URI					= "http://tns.tibco.com/bw/model/core/jobSV";

	/**
	 * The package namespace name. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	String	eNS_PREFIX				= "jsv";

	/**
	 * The singleton instance of the package. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	JobSharedVariablePackage	eINSTANCE				= JobSharedVariablePackageImpl
																.init();

	/**
	 * The meta object id for the '{@link com.tibco.bw.core.model.jsv.impl.DocumentRootImpl <em>Document Root</em>}'
	 * class. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see com.tibco.bw.core.model.jsv.impl.DocumentRootImpl
	 * @see com.tibco.bw.core.model.jsv.impl.JobSharedVariablePackageImpl#getDocumentRoot()
	 * @generated
	 */
	int							DOCUMENT_ROOT				= 0;

	/**
	 * The feature id for the '<em><b>Mixed</b></em>' attribute list. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int							DOCUMENT_ROOT__MIXED		= 0;

	/**
	 * The feature id for the '<em><b>XMLNS Prefix Map</b></em>' map. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int							DOCUMENT_ROOT__XMLNS_PREFIX_MAP	= 1;

	/**
	 * The feature id for the '<em><b>XSI Schema Location</b></em>' map. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int							DOCUMENT_ROOT__XSI_SCHEMA_LOCATION	= 2;

	/**
	 * The feature id for the '<em><b>Job Shared Variable</b></em>' containment reference. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int							DOCUMENT_ROOT__JOB_SHARED_VARIABLE	= 3;

	/**
	 * The feature id for the '<em><b>Job Shared Variables</b></em>' containment reference. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int							DOCUMENT_ROOT__JOB_SHARED_VARIABLES	= 4;

	/**
	 * The feature id for the '<em><b>Imports</b></em>' containment reference list. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int							DOCUMENT_ROOT__IMPORTS		= 5;

	/**
	 * The number of structural features of the '<em>Document Root</em>' class. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int							DOCUMENT_ROOT_FEATURE_COUNT	= 6;

	/**
	 * The meta object id for the '{@link com.tibco.bw.core.model.jsv.impl.JobSharedVariableImpl <em>Job Shared Variable</em>}'
	 * class. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see com.tibco.bw.core.model.jsv.impl.JobSharedVariableImpl
	 * @see com.tibco.bw.core.model.jsv.impl.JobSharedVariablePackageImpl#getJobSharedVariable()
	 * @generated
	 */
	int							JOB_SHARED_VARIABLE			= 1;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int							JOB_SHARED_VARIABLE__NAME	= 0;

	/**
	 * The feature id for the '<em><b>Type</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int							JOB_SHARED_VARIABLE__TYPE	= 1;

	/**
	 * The feature id for the '<em><b>Description</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int							JOB_SHARED_VARIABLE__DESCRIPTION	= 2;

	/**
	 * The feature id for the '<em><b>Initial Value Mode</b></em>' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int							JOB_SHARED_VARIABLE__INITIAL_VALUE_MODE	= 3;

	/**
	 * The feature id for the '<em><b>Initial Value</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int							JOB_SHARED_VARIABLE__INITIAL_VALUE	= 4;

	/**
	 * The feature id for the '<em><b>Initial Value File Name</b></em>' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int							JOB_SHARED_VARIABLE__INITIAL_VALUE_FILE_NAME	= 5;

	/**
	 * The number of structural features of the '<em>Job Shared Variable</em>' class. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int							JOB_SHARED_VARIABLE_FEATURE_COUNT	= 6;

	/**
	 * The meta object id for the '{@link com.tibco.bw.core.model.jsv.impl.JobSharedVariablesImpl <em>Job Shared Variables</em>}'
	 * class. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see com.tibco.bw.core.model.jsv.impl.JobSharedVariablesImpl
	 * @see com.tibco.bw.core.model.jsv.impl.JobSharedVariablePackageImpl#getJobSharedVariables()
	 * @generated
	 */
	int							JOB_SHARED_VARIABLES		= 2;

	/**
	 * The feature id for the '<em><b>Job Shared Variable</b></em>' containment reference. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int							JOB_SHARED_VARIABLES__JOB_SHARED_VARIABLE	= 0;

	/**
	 * The number of structural features of the '<em>Job Shared Variables</em>' class. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int							JOB_SHARED_VARIABLES_FEATURE_COUNT	= 1;

	/**
	 * The meta object id for the '{@link com.tibco.bw.core.model.jsv.impl.ImportImpl <em>Import</em>}' class. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see com.tibco.bw.core.model.jsv.impl.ImportImpl
	 * @see com.tibco.bw.core.model.jsv.impl.JobSharedVariablePackageImpl#getImport()
	 * @generated
	 */
	int							IMPORT						= 3;

	/**
	 * The feature id for the '<em><b>Import Type</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int							IMPORT__IMPORT_TYPE			= 0;

	/**
	 * The feature id for the '<em><b>Namespace</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int							IMPORT__NAMESPACE			= 1;

	/**
	 * The feature id for the '<em><b>Location</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int							IMPORT__LOCATION			= 2;

	/**
	 * The number of structural features of the '<em>Import</em>' class. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int							IMPORT_FEATURE_COUNT		= 3;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.core.model.jsv.DocumentRoot <em>Document Root</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Document Root</em>'.
	 * @see com.tibco.bw.core.model.jsv.DocumentRoot
	 * @generated
	 */
	EClass getDocumentRoot();

	/**
	 * Returns the meta object for the attribute list '{@link com.tibco.bw.core.model.jsv.DocumentRoot#getMixed <em>Mixed</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute list '<em>Mixed</em>'.
	 * @see com.tibco.bw.core.model.jsv.DocumentRoot#getMixed()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	EAttribute getDocumentRoot_Mixed();

	/**
	 * Returns the meta object for the map '{@link com.tibco.bw.core.model.jsv.DocumentRoot#getXMLNSPrefixMap <em>XMLNS Prefix Map</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the map '<em>XMLNS Prefix Map</em>'.
	 * @see com.tibco.bw.core.model.jsv.DocumentRoot#getXMLNSPrefixMap()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	EReference getDocumentRoot_XMLNSPrefixMap();

	/**
	 * Returns the meta object for the map '{@link com.tibco.bw.core.model.jsv.DocumentRoot#getXSISchemaLocation <em>XSI Schema Location</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the map '<em>XSI Schema Location</em>'.
	 * @see com.tibco.bw.core.model.jsv.DocumentRoot#getXSISchemaLocation()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	EReference getDocumentRoot_XSISchemaLocation();

	/**
	 * Returns the meta object for the containment reference '{@link com.tibco.bw.core.model.jsv.DocumentRoot#getJobSharedVariable <em>Job Shared Variable</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference '<em>Job Shared Variable</em>'.
	 * @see com.tibco.bw.core.model.jsv.DocumentRoot#getJobSharedVariable()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	EReference getDocumentRoot_JobSharedVariable();

	/**
	 * Returns the meta object for the containment reference '{@link com.tibco.bw.core.model.jsv.DocumentRoot#getJobSharedVariables <em>Job Shared Variables</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference '<em>Job Shared Variables</em>'.
	 * @see com.tibco.bw.core.model.jsv.DocumentRoot#getJobSharedVariables()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	EReference getDocumentRoot_JobSharedVariables();

	/**
	 * Returns the meta object for the containment reference list '{@link com.tibco.bw.core.model.jsv.DocumentRoot#getImports <em>Imports</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference list '<em>Imports</em>'.
	 * @see com.tibco.bw.core.model.jsv.DocumentRoot#getImports()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	EReference getDocumentRoot_Imports();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.core.model.jsv.JobSharedVariable <em>Job Shared Variable</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Job Shared Variable</em>'.
	 * @see com.tibco.bw.core.model.jsv.JobSharedVariable
	 * @generated
	 */
	EClass getJobSharedVariable();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.core.model.jsv.JobSharedVariable#getName <em>Name</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see com.tibco.bw.core.model.jsv.JobSharedVariable#getName()
	 * @see #getJobSharedVariable()
	 * @generated
	 */
	EAttribute getJobSharedVariable_Name();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.core.model.jsv.JobSharedVariable#getType <em>Type</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Type</em>'.
	 * @see com.tibco.bw.core.model.jsv.JobSharedVariable#getType()
	 * @see #getJobSharedVariable()
	 * @generated
	 */
	EAttribute getJobSharedVariable_Type();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.core.model.jsv.JobSharedVariable#getDescription <em>Description</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Description</em>'.
	 * @see com.tibco.bw.core.model.jsv.JobSharedVariable#getDescription()
	 * @see #getJobSharedVariable()
	 * @generated
	 */
	EAttribute getJobSharedVariable_Description();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.core.model.jsv.JobSharedVariable#getInitialValueMode <em>Initial Value Mode</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Initial Value Mode</em>'.
	 * @see com.tibco.bw.core.model.jsv.JobSharedVariable#getInitialValueMode()
	 * @see #getJobSharedVariable()
	 * @generated
	 */
	EAttribute getJobSharedVariable_InitialValueMode();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.core.model.jsv.JobSharedVariable#getInitialValue <em>Initial Value</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Initial Value</em>'.
	 * @see com.tibco.bw.core.model.jsv.JobSharedVariable#getInitialValue()
	 * @see #getJobSharedVariable()
	 * @generated
	 */
	EAttribute getJobSharedVariable_InitialValue();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.core.model.jsv.JobSharedVariable#getInitialValueFileName <em>Initial Value File Name</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Initial Value File Name</em>'.
	 * @see com.tibco.bw.core.model.jsv.JobSharedVariable#getInitialValueFileName()
	 * @see #getJobSharedVariable()
	 * @generated
	 */
	EAttribute getJobSharedVariable_InitialValueFileName();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.core.model.jsv.JobSharedVariables <em>Job Shared Variables</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Job Shared Variables</em>'.
	 * @see com.tibco.bw.core.model.jsv.JobSharedVariables
	 * @generated
	 */
	EClass getJobSharedVariables();

	/**
	 * Returns the meta object for the containment reference list '{@link com.tibco.bw.core.model.jsv.JobSharedVariables#getJobSharedVariable <em>Job Shared Variable</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference list '<em>Job Shared Variable</em>'.
	 * @see com.tibco.bw.core.model.jsv.JobSharedVariables#getJobSharedVariable()
	 * @see #getJobSharedVariables()
	 * @generated
	 */
	EReference getJobSharedVariables_JobSharedVariable();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.core.model.jsv.Import <em>Import</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Import</em>'.
	 * @see com.tibco.bw.core.model.jsv.Import
	 * @generated
	 */
	EClass getImport();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.core.model.jsv.Import#getImportType <em>Import Type</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Import Type</em>'.
	 * @see com.tibco.bw.core.model.jsv.Import#getImportType()
	 * @see #getImport()
	 * @generated
	 */
	EAttribute getImport_ImportType();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.core.model.jsv.Import#getNamespace <em>Namespace</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Namespace</em>'.
	 * @see com.tibco.bw.core.model.jsv.Import#getNamespace()
	 * @see #getImport()
	 * @generated
	 */
	EAttribute getImport_Namespace();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.core.model.jsv.Import#getLocation <em>Location</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Location</em>'.
	 * @see com.tibco.bw.core.model.jsv.Import#getLocation()
	 * @see #getImport()
	 * @generated
	 */
	EAttribute getImport_Location();

	/**
	 * Returns the factory that creates the instances of the model. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	JobSharedVariableFactory getJobSharedVariableFactory();

	/**
	 * <!-- begin-user-doc --> Defines literals for the meta objects that represent
	 * <ul>
	 * <li>each class,</li>
	 * <li>each feature of each class,</li>
	 * <li>each enum,</li>
	 * <li>and each data type</li>
	 * </ul>
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	interface Literals
	{
		/**
		 * The meta object literal for the '{@link com.tibco.bw.core.model.jsv.impl.DocumentRootImpl <em>Document Root</em>}'
		 * class. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @see com.tibco.bw.core.model.jsv.impl.DocumentRootImpl
		 * @see com.tibco.bw.core.model.jsv.impl.JobSharedVariablePackageImpl#getDocumentRoot()
		 * @generated
		 */
		EClass		DOCUMENT_ROOT				= eINSTANCE.getDocumentRoot();

		/**
		 * The meta object literal for the '<em><b>Mixed</b></em>' attribute list feature. <!--
		 * begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute	DOCUMENT_ROOT__MIXED		= eINSTANCE.getDocumentRoot_Mixed();

		/**
		 * The meta object literal for the '<em><b>XMLNS Prefix Map</b></em>' map feature. <!--
		 * begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EReference	DOCUMENT_ROOT__XMLNS_PREFIX_MAP	= eINSTANCE.getDocumentRoot_XMLNSPrefixMap();

		/**
		 * The meta object literal for the '<em><b>XSI Schema Location</b></em>' map feature. <!--
		 * begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EReference	DOCUMENT_ROOT__XSI_SCHEMA_LOCATION	= eINSTANCE.getDocumentRoot_XSISchemaLocation();

		/**
		 * The meta object literal for the '<em><b>Job Shared Variable</b></em>' containment reference
		 * feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EReference	DOCUMENT_ROOT__JOB_SHARED_VARIABLE	= eINSTANCE.getDocumentRoot_JobSharedVariable();

		/**
		 * The meta object literal for the '<em><b>Job Shared Variables</b></em>' containment reference
		 * feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EReference	DOCUMENT_ROOT__JOB_SHARED_VARIABLES	= eINSTANCE.getDocumentRoot_JobSharedVariables();

		/**
		 * The meta object literal for the '<em><b>Imports</b></em>' containment reference list
		 * feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EReference	DOCUMENT_ROOT__IMPORTS		= eINSTANCE.getDocumentRoot_Imports();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.core.model.jsv.impl.JobSharedVariableImpl <em>Job Shared Variable</em>}'
		 * class. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @see com.tibco.bw.core.model.jsv.impl.JobSharedVariableImpl
		 * @see com.tibco.bw.core.model.jsv.impl.JobSharedVariablePackageImpl#getJobSharedVariable()
		 * @generated
		 */
		EClass		JOB_SHARED_VARIABLE			= eINSTANCE.getJobSharedVariable();

		/**
		 * The meta object literal for the '<em><b>Name</b></em>' attribute feature. <!--
		 * begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute	JOB_SHARED_VARIABLE__NAME	= eINSTANCE.getJobSharedVariable_Name();

		/**
		 * The meta object literal for the '<em><b>Type</b></em>' attribute feature. <!--
		 * begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute	JOB_SHARED_VARIABLE__TYPE	= eINSTANCE.getJobSharedVariable_Type();

		/**
		 * The meta object literal for the '<em><b>Description</b></em>' attribute feature. <!--
		 * begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute	JOB_SHARED_VARIABLE__DESCRIPTION	= eINSTANCE.getJobSharedVariable_Description();

		/**
		 * The meta object literal for the '<em><b>Initial Value Mode</b></em>' attribute feature. <!--
		 * begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute	JOB_SHARED_VARIABLE__INITIAL_VALUE_MODE	= eINSTANCE.getJobSharedVariable_InitialValueMode();

		/**
		 * The meta object literal for the '<em><b>Initial Value</b></em>' attribute feature. <!--
		 * begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute	JOB_SHARED_VARIABLE__INITIAL_VALUE	= eINSTANCE.getJobSharedVariable_InitialValue();

		/**
		 * The meta object literal for the '<em><b>Initial Value File Name</b></em>' attribute feature.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute	JOB_SHARED_VARIABLE__INITIAL_VALUE_FILE_NAME	= eINSTANCE.getJobSharedVariable_InitialValueFileName();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.core.model.jsv.impl.JobSharedVariablesImpl <em>Job Shared Variables</em>}'
		 * class. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @see com.tibco.bw.core.model.jsv.impl.JobSharedVariablesImpl
		 * @see com.tibco.bw.core.model.jsv.impl.JobSharedVariablePackageImpl#getJobSharedVariables()
		 * @generated
		 */
		EClass		JOB_SHARED_VARIABLES		= eINSTANCE.getJobSharedVariables();

		/**
		 * The meta object literal for the '<em><b>Job Shared Variable</b></em>' containment reference list
		 * feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EReference	JOB_SHARED_VARIABLES__JOB_SHARED_VARIABLE	= eINSTANCE.getJobSharedVariables_JobSharedVariable();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.core.model.jsv.impl.ImportImpl <em>Import</em>}' class. <!--
		 * begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @see com.tibco.bw.core.model.jsv.impl.ImportImpl
		 * @see com.tibco.bw.core.model.jsv.impl.JobSharedVariablePackageImpl#getImport()
		 * @generated
		 */
		EClass		IMPORT						= eINSTANCE.getImport();

		/**
		 * The meta object literal for the '<em><b>Import Type</b></em>' attribute feature. <!--
		 * begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute	IMPORT__IMPORT_TYPE			= eINSTANCE.getImport_ImportType();

		/**
		 * The meta object literal for the '<em><b>Namespace</b></em>' attribute feature. <!--
		 * begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute	IMPORT__NAMESPACE			= eINSTANCE.getImport_Namespace();

		/**
		 * The meta object literal for the '<em><b>Location</b></em>' attribute feature. <!--
		 * begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute	IMPORT__LOCATION			= eINSTANCE.getImport_Location();

	}

} // JobSharedVariablePackage
