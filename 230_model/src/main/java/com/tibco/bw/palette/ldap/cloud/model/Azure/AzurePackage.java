package com.tibco.bw.palette.ldap.cloud.model.Azure;

import com.tibco.bw.palette.ldap.cloud.model.Azure.impl.AzurePackageImpl;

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
 * @see com.tibco.bw.palette.ldap.cloud.model.Azure.AzureFactory
 * @model kind="package"
 * @generated
 */
public interface AzurePackage extends EPackage {
	/**
	 * The package name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNAME = "Azure";

	/**
	 * The package namespace URI.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_URI = "http://ns.tibco.com/bw/palette/azure";

	/**
	 * The package namespace name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_PREFIX = "Azure";

	/**
	 * The singleton instance of the package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	AzurePackage eINSTANCE = AzurePackageImpl
			.init();

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.ldap.cloud.model.Azure.impl.CRUDImpl <em>CRUD</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.palette.ldap.cloud.model.Azure.impl.CRUDImpl
	 * @see com.tibco.bw.palette.ldap.cloud.model.Azure.impl.AzurePackageImpl#getCRUD()
	 * @generated
	 */
	int CRUD = 0;

	/**
	 * The feature id for the '<em><b>Cloud Connection</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int CRUD__CLOUD_CONNECTION = 0;

	/**
	 * The feature id for the '<em><b>Select Resource</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int CRUD__SELECT_RESOURCE = 1;

	/**
	 * The feature id for the '<em><b>Select Operation</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int CRUD__SELECT_OPERATION = 2;

	/**
	 * The number of structural features of the '<em>CRUD</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int CRUD_FEATURE_COUNT = 3;

	/**
	 * The number of operations of the '<em>CRUD</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int CRUD_OPERATION_COUNT = 0;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.ldap.cloud.model.Azure.CRUDOperations <em>CRUD Operations</em>}' enum.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.palette.ldap.cloud.model.Azure.CRUDOperations
	 * @see com.tibco.bw.palette.ldap.cloud.model.Azure.impl.AzurePackageImpl#getCRUDOperations()
	 * @generated
	 */
	int CRUD_OPERATIONS = 1;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.ldap.cloud.model.Azure.SelectResource <em>Select Resource</em>}' enum.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.palette.ldap.cloud.model.Azure.SelectResource
	 * @see com.tibco.bw.palette.ldap.cloud.model.Azure.impl.AzurePackageImpl#getSelectResource()
	 * @generated
	 */
	int SELECT_RESOURCE = 2;


	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.ldap.cloud.model.Azure.CRUD <em>CRUD</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>CRUD</em>'.
	 * @see com.tibco.bw.palette.ldap.cloud.model.Azure.CRUD
	 * @generated
	 */
	EClass getCRUD();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.ldap.cloud.model.Azure.CRUD#getCloudConnection <em>Cloud Connection</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Cloud Connection</em>'.
	 * @see com.tibco.bw.palette.ldap.cloud.model.Azure.CRUD#getCloudConnection()
	 * @see #getCRUD()
	 * @generated
	 */
	EAttribute getCRUD_CloudConnection();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.ldap.cloud.model.Azure.CRUD#getSelectResource <em>Select Resource</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Select Resource</em>'.
	 * @see com.tibco.bw.palette.ldap.cloud.model.Azure.CRUD#getSelectResource()
	 * @see #getCRUD()
	 * @generated
	 */
	EAttribute getCRUD_SelectResource();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.ldap.cloud.model.Azure.CRUD#getSelectOperation <em>Select Operation</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Select Operation</em>'.
	 * @see com.tibco.bw.palette.ldap.cloud.model.Azure.CRUD#getSelectOperation()
	 * @see #getCRUD()
	 * @generated
	 */
	EAttribute getCRUD_SelectOperation();

	/**
	 * Returns the meta object for enum '{@link com.tibco.bw.palette.ldap.cloud.model.Azure.CRUDOperations <em>CRUD Operations</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for enum '<em>CRUD Operations</em>'.
	 * @see com.tibco.bw.palette.ldap.cloud.model.Azure.CRUDOperations
	 * @generated
	 */
	EEnum getCRUDOperations();

	/**
	 * Returns the meta object for enum '{@link com.tibco.bw.palette.ldap.cloud.model.Azure.SelectResource <em>Select Resource</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for enum '<em>Select Resource</em>'.
	 * @see com.tibco.bw.palette.ldap.cloud.model.Azure.SelectResource
	 * @generated
	 */
	EEnum getSelectResource();

	/**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	AzureFactory getAzureFactory();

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
		 * The meta object literal for the '{@link com.tibco.bw.palette.ldap.cloud.model.Azure.impl.CRUDImpl <em>CRUD</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.palette.ldap.cloud.model.Azure.impl.CRUDImpl
		 * @see com.tibco.bw.palette.ldap.cloud.model.Azure.impl.AzurePackageImpl#getCRUD()
		 * @generated
		 */
		EClass CRUD = eINSTANCE.getCRUD();

		/**
		 * The meta object literal for the '<em><b>Cloud Connection</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute CRUD__CLOUD_CONNECTION = eINSTANCE.getCRUD_CloudConnection();

		/**
		 * The meta object literal for the '<em><b>Select Resource</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute CRUD__SELECT_RESOURCE = eINSTANCE.getCRUD_SelectResource();

		/**
		 * The meta object literal for the '<em><b>Select Operation</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute CRUD__SELECT_OPERATION = eINSTANCE.getCRUD_SelectOperation();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.ldap.cloud.model.Azure.CRUDOperations <em>CRUD Operations</em>}' enum.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.palette.ldap.cloud.model.Azure.CRUDOperations
		 * @see com.tibco.bw.palette.ldap.cloud.model.Azure.impl.AzurePackageImpl#getCRUDOperations()
		 * @generated
		 */
		EEnum CRUD_OPERATIONS = eINSTANCE.getCRUDOperations();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.ldap.cloud.model.Azure.SelectResource <em>Select Resource</em>}' enum.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.palette.ldap.cloud.model.Azure.SelectResource
		 * @see com.tibco.bw.palette.ldap.cloud.model.Azure.impl.AzurePackageImpl#getSelectResource()
		 * @generated
		 */
		EEnum SELECT_RESOURCE = eINSTANCE.getSelectResource();

	}

} //AzurePackage
