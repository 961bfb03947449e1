package com.tibco.bw.core.model.policy;

import com.tibco.bw.core.model.policy.impl.PolicyPackageImpl;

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
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * @see com.tibco.bw.core.model.policy.PolicyFactory
 * @model kind="package"
 * @generated
 */
public interface PolicyPackage extends EPackage {
	/**
	 * The package name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNAME = "policy";

	/**
	 * The package namespace URI.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_URI = "http://tns.tibco.com/bw/model/core/policy";

	/**
	 * The package namespace name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_PREFIX = "policy";

	/**
	 * The singleton instance of the package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	PolicyPackage eINSTANCE = PolicyPackageImpl.init();

	/**
	 * The meta object id for the '{@link com.tibco.bw.core.model.policy.impl.PolicyImpl <em>Policy</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.core.model.policy.impl.PolicyImpl
	 * @see com.tibco.bw.core.model.policy.impl.PolicyPackageImpl#getPolicy()
	 * @generated
	 */
	int POLICY = 0;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int POLICY__NAME = 0;

	/**
	 * The feature id for the '<em><b>Policy Id</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int POLICY__POLICY_ID = 1;

	/**
	 * The feature id for the '<em><b>Configuration</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int POLICY__CONFIGURATION = 2;

	/**
	 * The feature id for the '<em><b>Version</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int POLICY__VERSION = 3;

	/**
	 * The feature id for the '<em><b>Create By</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int POLICY__CREATE_BY = 4;

	/**
	 * The feature id for the '<em><b>Create On</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int POLICY__CREATE_ON = 5;

	/**
	 * The feature id for the '<em><b>Created Version</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int POLICY__CREATED_VERSION = 6;

	/**
	 * The feature id for the '<em><b>Modified By</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int POLICY__MODIFIED_BY = 7;

	/**
	 * The feature id for the '<em><b>Modified On</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int POLICY__MODIFIED_ON = 8;

	/**
	 * The feature id for the '<em><b>Modified Version</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int POLICY__MODIFIED_VERSION = 9;

	/**
	 * The feature id for the '<em><b>Description</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int POLICY__DESCRIPTION = 10;

	/**
	 * The number of structural features of the '<em>Policy</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int POLICY_FEATURE_COUNT = 11;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.core.model.policy.Policy <em>Policy</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Policy</em>'.
	 * @see com.tibco.bw.core.model.policy.Policy
	 * @generated
	 */
	EClass getPolicy();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.core.model.policy.Policy#getName <em>Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see com.tibco.bw.core.model.policy.Policy#getName()
	 * @see #getPolicy()
	 * @generated
	 */
	EAttribute getPolicy_Name();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.core.model.policy.Policy#getPolicyId <em>Policy Id</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Policy Id</em>'.
	 * @see com.tibco.bw.core.model.policy.Policy#getPolicyId()
	 * @see #getPolicy()
	 * @generated
	 */
	EAttribute getPolicy_PolicyId();

	/**
	 * Returns the meta object for the containment reference '{@link com.tibco.bw.core.model.policy.Policy#getConfiguration <em>Configuration</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Configuration</em>'.
	 * @see com.tibco.bw.core.model.policy.Policy#getConfiguration()
	 * @see #getPolicy()
	 * @generated
	 */
	EReference getPolicy_Configuration();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.core.model.policy.Policy#getVersion <em>Version</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Version</em>'.
	 * @see com.tibco.bw.core.model.policy.Policy#getVersion()
	 * @see #getPolicy()
	 * @generated
	 */
	EAttribute getPolicy_Version();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.core.model.policy.Policy#getCreateBy <em>Create By</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Create By</em>'.
	 * @see com.tibco.bw.core.model.policy.Policy#getCreateBy()
	 * @see #getPolicy()
	 * @generated
	 */
	EAttribute getPolicy_CreateBy();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.core.model.policy.Policy#getCreateOn <em>Create On</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Create On</em>'.
	 * @see com.tibco.bw.core.model.policy.Policy#getCreateOn()
	 * @see #getPolicy()
	 * @generated
	 */
	EAttribute getPolicy_CreateOn();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.core.model.policy.Policy#getCreatedVersion <em>Created Version</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Created Version</em>'.
	 * @see com.tibco.bw.core.model.policy.Policy#getCreatedVersion()
	 * @see #getPolicy()
	 * @generated
	 */
	EAttribute getPolicy_CreatedVersion();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.core.model.policy.Policy#getModifiedBy <em>Modified By</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Modified By</em>'.
	 * @see com.tibco.bw.core.model.policy.Policy#getModifiedBy()
	 * @see #getPolicy()
	 * @generated
	 */
	EAttribute getPolicy_ModifiedBy();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.core.model.policy.Policy#getModifiedOn <em>Modified On</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Modified On</em>'.
	 * @see com.tibco.bw.core.model.policy.Policy#getModifiedOn()
	 * @see #getPolicy()
	 * @generated
	 */
	EAttribute getPolicy_ModifiedOn();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.core.model.policy.Policy#getModifiedVersion <em>Modified Version</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Modified Version</em>'.
	 * @see com.tibco.bw.core.model.policy.Policy#getModifiedVersion()
	 * @see #getPolicy()
	 * @generated
	 */
	EAttribute getPolicy_ModifiedVersion();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.core.model.policy.Policy#getDescription <em>Description</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Description</em>'.
	 * @see com.tibco.bw.core.model.policy.Policy#getDescription()
	 * @see #getPolicy()
	 * @generated
	 */
	EAttribute getPolicy_Description();

	/**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	PolicyFactory getPolicyFactory();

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
		 * The meta object literal for the '{@link com.tibco.bw.core.model.policy.impl.PolicyImpl <em>Policy</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.core.model.policy.impl.PolicyImpl
		 * @see com.tibco.bw.core.model.policy.impl.PolicyPackageImpl#getPolicy()
		 * @generated
		 */
		EClass POLICY = eINSTANCE.getPolicy();

		/**
		 * The meta object literal for the '<em><b>Name</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute POLICY__NAME = eINSTANCE.getPolicy_Name();

		/**
		 * The meta object literal for the '<em><b>Policy Id</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute POLICY__POLICY_ID = eINSTANCE.getPolicy_PolicyId();

		/**
		 * The meta object literal for the '<em><b>Configuration</b></em>' containment reference feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference POLICY__CONFIGURATION = eINSTANCE.getPolicy_Configuration();

		/**
		 * The meta object literal for the '<em><b>Version</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute POLICY__VERSION = eINSTANCE.getPolicy_Version();

		/**
		 * The meta object literal for the '<em><b>Create By</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute POLICY__CREATE_BY = eINSTANCE.getPolicy_CreateBy();

		/**
		 * The meta object literal for the '<em><b>Create On</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute POLICY__CREATE_ON = eINSTANCE.getPolicy_CreateOn();

		/**
		 * The meta object literal for the '<em><b>Created Version</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute POLICY__CREATED_VERSION = eINSTANCE.getPolicy_CreatedVersion();

		/**
		 * The meta object literal for the '<em><b>Modified By</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute POLICY__MODIFIED_BY = eINSTANCE.getPolicy_ModifiedBy();

		/**
		 * The meta object literal for the '<em><b>Modified On</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute POLICY__MODIFIED_ON = eINSTANCE.getPolicy_ModifiedOn();

		/**
		 * The meta object literal for the '<em><b>Modified Version</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute POLICY__MODIFIED_VERSION = eINSTANCE.getPolicy_ModifiedVersion();

		/**
		 * The meta object literal for the '<em><b>Description</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute POLICY__DESCRIPTION = eINSTANCE.getPolicy_Description();

	}

} //PolicyPackage
