package com.tibco.bw.palette.fhir.model.fhir;

import com.tibco.bw.palette.fhir.model.fhir.impl.FhirPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;

/**
 * <!-- begin-user-doc -->
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * @see com.tibco.bw.palette.fhir.model.fhir.FhirFactory
 * @model kind="package"
 * @generated
 */
public interface FhirPackage extends EPackage {
	/**
	 * The package name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNAME = "fhir";

	/**
	 * The package namespace URI.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_URI = "http://ns.tibco.com/bw/palette/fhir";

	/**
	 * The package namespace name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_PREFIX = "fhir";

	/**
	 * The singleton instance of the package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	FhirPackage eINSTANCE = FhirPackageImpl.init();

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.fhir.model.fhir.impl.FhirImpl <em>Fhir</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.palette.fhir.model.fhir.impl.FhirImpl
	 * @see com.tibco.bw.palette.fhir.model.fhir.impl.FhirPackageImpl#getFhir()
	 * @generated
	 */
	int FHIR = 0;

	/**
	 * The feature id for the '<em><b>Shared Resource</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FHIR__SHARED_RESOURCE = 0;

	/**
	 * The feature id for the '<em><b>Select Resource</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FHIR__SELECT_RESOURCE = 1;

	/**
	 * The number of structural features of the '<em>Fhir</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FHIR_FEATURE_COUNT = 2;

	/**
	 * The number of operations of the '<em>Fhir</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FHIR_OPERATION_COUNT = 0;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.fhir.model.fhir.impl.CRUDImpl <em>CRUD</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.palette.fhir.model.fhir.impl.CRUDImpl
	 * @see com.tibco.bw.palette.fhir.model.fhir.impl.FhirPackageImpl#getCRUD()
	 * @generated
	 */
	int CRUD = 1;

	/**
	 * The feature id for the '<em><b>Shared Resource</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int CRUD__SHARED_RESOURCE = FHIR__SHARED_RESOURCE;

	/**
	 * The feature id for the '<em><b>Select Resource</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int CRUD__SELECT_RESOURCE = FHIR__SELECT_RESOURCE;

	/**
	 * The feature id for the '<em><b>Fhir Crud Operation</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int CRUD__FHIR_CRUD_OPERATION = FHIR_FEATURE_COUNT + 0;

	/**
	 * The number of structural features of the '<em>CRUD</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int CRUD_FEATURE_COUNT = FHIR_FEATURE_COUNT + 1;

	/**
	 * The number of operations of the '<em>CRUD</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int CRUD_OPERATION_COUNT = FHIR_OPERATION_COUNT + 0;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.fhir.model.fhir.impl.ValidatorImpl <em>Validator</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.palette.fhir.model.fhir.impl.ValidatorImpl
	 * @see com.tibco.bw.palette.fhir.model.fhir.impl.FhirPackageImpl#getValidator()
	 * @generated
	 */
	int VALIDATOR = 2;

	/**
	 * The feature id for the '<em><b>Shared Resource</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int VALIDATOR__SHARED_RESOURCE = FHIR__SHARED_RESOURCE;

	/**
	 * The feature id for the '<em><b>Select Resource</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int VALIDATOR__SELECT_RESOURCE = FHIR__SELECT_RESOURCE;

	/**
	 * The feature id for the '<em><b>Validation Type</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int VALIDATOR__VALIDATION_TYPE = FHIR_FEATURE_COUNT + 0;

	/**
	 * The number of structural features of the '<em>Validator</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int VALIDATOR_FEATURE_COUNT = FHIR_FEATURE_COUNT + 1;

	/**
	 * The number of operations of the '<em>Validator</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int VALIDATOR_OPERATION_COUNT = FHIR_OPERATION_COUNT + 0;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.fhir.model.fhir.impl.SearchImpl <em>Search</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.palette.fhir.model.fhir.impl.SearchImpl
	 * @see com.tibco.bw.palette.fhir.model.fhir.impl.FhirPackageImpl#getSearch()
	 * @generated
	 */
	int SEARCH = 3;

	/**
	 * The feature id for the '<em><b>Shared Resource</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SEARCH__SHARED_RESOURCE = FHIR__SHARED_RESOURCE;

	/**
	 * The feature id for the '<em><b>Select Resource</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SEARCH__SELECT_RESOURCE = FHIR__SELECT_RESOURCE;

	/**
	 * The number of structural features of the '<em>Search</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SEARCH_FEATURE_COUNT = FHIR_FEATURE_COUNT + 0;

	/**
	 * The number of operations of the '<em>Search</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SEARCH_OPERATION_COUNT = FHIR_OPERATION_COUNT + 0;


	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.fhir.model.fhir.CRUDOperation <em>CRUD Operation</em>}' enum.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.palette.fhir.model.fhir.CRUDOperation
	 * @see com.tibco.bw.palette.fhir.model.fhir.impl.FhirPackageImpl#getCRUDOperation()
	 * @generated
	 */
	int CRUD_OPERATION = 4;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.fhir.model.fhir.SelectResource <em>Select Resource</em>}' enum.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.palette.fhir.model.fhir.SelectResource
	 * @see com.tibco.bw.palette.fhir.model.fhir.impl.FhirPackageImpl#getSelectResource()
	 * @generated
	 */
	int SELECT_RESOURCE = 5;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.fhir.model.fhir.ValidationType <em>Validation Type</em>}' enum.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.palette.fhir.model.fhir.ValidationType
	 * @see com.tibco.bw.palette.fhir.model.fhir.impl.FhirPackageImpl#getValidationType()
	 * @generated
	 */
	int VALIDATION_TYPE = 6;


	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.fhir.model.fhir.Fhir <em>Fhir</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Fhir</em>'.
	 * @see com.tibco.bw.palette.fhir.model.fhir.Fhir
	 * @generated
	 */
	EClass getFhir();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.fhir.model.fhir.Fhir#getSharedResource <em>Shared Resource</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Shared Resource</em>'.
	 * @see com.tibco.bw.palette.fhir.model.fhir.Fhir#getSharedResource()
	 * @see #getFhir()
	 * @generated
	 */
	EAttribute getFhir_SharedResource();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.fhir.model.fhir.Fhir#getSelectResource <em>Select Resource</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Select Resource</em>'.
	 * @see com.tibco.bw.palette.fhir.model.fhir.Fhir#getSelectResource()
	 * @see #getFhir()
	 * @generated
	 */
	EAttribute getFhir_SelectResource();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.fhir.model.fhir.CRUD <em>CRUD</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>CRUD</em>'.
	 * @see com.tibco.bw.palette.fhir.model.fhir.CRUD
	 * @generated
	 */
	EClass getCRUD();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.fhir.model.fhir.CRUD#getFhirCrudOperation <em>Fhir Crud Operation</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Fhir Crud Operation</em>'.
	 * @see com.tibco.bw.palette.fhir.model.fhir.CRUD#getFhirCrudOperation()
	 * @see #getCRUD()
	 * @generated
	 */
	EAttribute getCRUD_FhirCrudOperation();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.fhir.model.fhir.Validator <em>Validator</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Validator</em>'.
	 * @see com.tibco.bw.palette.fhir.model.fhir.Validator
	 * @generated
	 */
	EClass getValidator();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.fhir.model.fhir.Validator#getValidationType <em>Validation Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Validation Type</em>'.
	 * @see com.tibco.bw.palette.fhir.model.fhir.Validator#getValidationType()
	 * @see #getValidator()
	 * @generated
	 */
	EAttribute getValidator_ValidationType();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.fhir.model.fhir.Search <em>Search</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Search</em>'.
	 * @see com.tibco.bw.palette.fhir.model.fhir.Search
	 * @generated
	 */
	EClass getSearch();

	/**
	 * Returns the meta object for enum '{@link com.tibco.bw.palette.fhir.model.fhir.CRUDOperation <em>CRUD Operation</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for enum '<em>CRUD Operation</em>'.
	 * @see com.tibco.bw.palette.fhir.model.fhir.CRUDOperation
	 * @generated
	 */
	EEnum getCRUDOperation();

	/**
	 * Returns the meta object for enum '{@link com.tibco.bw.palette.fhir.model.fhir.SelectResource <em>Select Resource</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for enum '<em>Select Resource</em>'.
	 * @see com.tibco.bw.palette.fhir.model.fhir.SelectResource
	 * @generated
	 */
	EEnum getSelectResource();

	/**
	 * Returns the meta object for enum '{@link com.tibco.bw.palette.fhir.model.fhir.ValidationType <em>Validation Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for enum '<em>Validation Type</em>'.
	 * @see com.tibco.bw.palette.fhir.model.fhir.ValidationType
	 * @generated
	 */
	EEnum getValidationType();

	/**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	FhirFactory getFhirFactory();

	/**
	 * <!-- begin-user-doc -->
	 * Defines literals for the meta objects that represent
	 * <ul>
	 *   <li>each class,</li>
	 *   <li>each feature of each class,</li>
	 *   <li>each enum,</li>
	 *   <li>and each data type</li>
	 * </ul>
	 * <!-- end-user-doc -->
	 * @generated
	 */
	interface Literals {
		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.fhir.model.fhir.impl.FhirImpl <em>Fhir</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.palette.fhir.model.fhir.impl.FhirImpl
		 * @see com.tibco.bw.palette.fhir.model.fhir.impl.FhirPackageImpl#getFhir()
		 * @generated
		 */
		EClass FHIR = eINSTANCE.getFhir();

		/**
		 * The meta object literal for the '<em><b>Shared Resource</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute FHIR__SHARED_RESOURCE = eINSTANCE.getFhir_SharedResource();

		/**
		 * The meta object literal for the '<em><b>Select Resource</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute FHIR__SELECT_RESOURCE = eINSTANCE.getFhir_SelectResource();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.fhir.model.fhir.impl.CRUDImpl <em>CRUD</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.palette.fhir.model.fhir.impl.CRUDImpl
		 * @see com.tibco.bw.palette.fhir.model.fhir.impl.FhirPackageImpl#getCRUD()
		 * @generated
		 */
		EClass CRUD = eINSTANCE.getCRUD();

		/**
		 * The meta object literal for the '<em><b>Fhir Crud Operation</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute CRUD__FHIR_CRUD_OPERATION = eINSTANCE.getCRUD_FhirCrudOperation();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.fhir.model.fhir.impl.ValidatorImpl <em>Validator</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.palette.fhir.model.fhir.impl.ValidatorImpl
		 * @see com.tibco.bw.palette.fhir.model.fhir.impl.FhirPackageImpl#getValidator()
		 * @generated
		 */
		EClass VALIDATOR = eINSTANCE.getValidator();

		/**
		 * The meta object literal for the '<em><b>Validation Type</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute VALIDATOR__VALIDATION_TYPE = eINSTANCE.getValidator_ValidationType();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.fhir.model.fhir.impl.SearchImpl <em>Search</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.palette.fhir.model.fhir.impl.SearchImpl
		 * @see com.tibco.bw.palette.fhir.model.fhir.impl.FhirPackageImpl#getSearch()
		 * @generated
		 */
		EClass SEARCH = eINSTANCE.getSearch();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.fhir.model.fhir.CRUDOperation <em>CRUD Operation</em>}' enum.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.palette.fhir.model.fhir.CRUDOperation
		 * @see com.tibco.bw.palette.fhir.model.fhir.impl.FhirPackageImpl#getCRUDOperation()
		 * @generated
		 */
		EEnum CRUD_OPERATION = eINSTANCE.getCRUDOperation();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.fhir.model.fhir.SelectResource <em>Select Resource</em>}' enum.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.palette.fhir.model.fhir.SelectResource
		 * @see com.tibco.bw.palette.fhir.model.fhir.impl.FhirPackageImpl#getSelectResource()
		 * @generated
		 */
		EEnum SELECT_RESOURCE = eINSTANCE.getSelectResource();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.fhir.model.fhir.ValidationType <em>Validation Type</em>}' enum.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.palette.fhir.model.fhir.ValidationType
		 * @see com.tibco.bw.palette.fhir.model.fhir.impl.FhirPackageImpl#getValidationType()
		 * @generated
		 */
		EEnum VALIDATION_TYPE = eINSTANCE.getValidationType();

	}

} //FhirPackage
