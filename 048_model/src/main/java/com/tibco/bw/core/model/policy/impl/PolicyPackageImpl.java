package com.tibco.bw.core.model.policy.impl;

import com.tibco.bw.core.model.policy.Policy;
import com.tibco.bw.core.model.policy.PolicyFactory;
import com.tibco.bw.core.model.policy.PolicyPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Package</b>: the policy model, one class whose configuration
 * is any contained model object. The getters read the features by their position, which is the
 * order of the create calls in createPackageContents.
 * <!-- end-user-doc -->
 * @see com.tibco.bw.core.model.policy.PolicyFactory
 * @generated
 */
public class PolicyPackageImpl extends EPackageImpl implements PolicyPackage {
	private EClass policyEClass = null;

	private PolicyPackageImpl() {
		super(eNS_URI, PolicyFactory.eINSTANCE);
	}

	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model, and for any others
	 * upon which it depends; later calls return the registered package.
	 * @generated
	 */
	public static PolicyPackage init() {
		if (isInited) return (PolicyPackage)EPackage.Registry.INSTANCE.getEPackage(PolicyPackage.eNS_URI);

		// Obtain or create and register package
		PolicyPackageImpl thePolicyPackage = (PolicyPackageImpl)(EPackage.Registry.INSTANCE.get(eNS_URI) instanceof PolicyPackageImpl ? EPackage.Registry.INSTANCE.get(eNS_URI) : new PolicyPackageImpl());

		isInited = true;

		// Create package meta-data objects
		thePolicyPackage.createPackageContents();

		// Initialize created meta-data
		thePolicyPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		thePolicyPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put(PolicyPackage.eNS_URI, thePolicyPackage);
		return thePolicyPackage;
	}

	public EClass getPolicy() {
		return policyEClass;
	}

	public EAttribute getPolicy_Name() {
		return (EAttribute)policyEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getPolicy_PolicyId() {
		return (EAttribute)policyEClass.getEStructuralFeatures().get(1);
	}

	public EReference getPolicy_Configuration() {
		return (EReference)policyEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getPolicy_Version() {
		return (EAttribute)policyEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getPolicy_CreateBy() {
		return (EAttribute)policyEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getPolicy_CreateOn() {
		return (EAttribute)policyEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getPolicy_CreatedVersion() {
		return (EAttribute)policyEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getPolicy_ModifiedBy() {
		return (EAttribute)policyEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getPolicy_ModifiedOn() {
		return (EAttribute)policyEClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getPolicy_ModifiedVersion() {
		return (EAttribute)policyEClass.getEStructuralFeatures().get(9);
	}

	public EAttribute getPolicy_Description() {
		return (EAttribute)policyEClass.getEStructuralFeatures().get(10);
	}

	public PolicyFactory getPolicyFactory() {
		return (PolicyFactory)getEFactoryInstance();
	}

	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package. This method is guarded to have no affect on
	 * any invocation but its first.
	 * @generated
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		policyEClass = createEClass(POLICY);
		createEAttribute(policyEClass, POLICY__NAME);
		createEAttribute(policyEClass, POLICY__POLICY_ID);
		createEReference(policyEClass, POLICY__CONFIGURATION);
		createEAttribute(policyEClass, POLICY__VERSION);
		createEAttribute(policyEClass, POLICY__CREATE_BY);
		createEAttribute(policyEClass, POLICY__CREATE_ON);
		createEAttribute(policyEClass, POLICY__CREATED_VERSION);
		createEAttribute(policyEClass, POLICY__MODIFIED_BY);
		createEAttribute(policyEClass, POLICY__MODIFIED_ON);
		createEAttribute(policyEClass, POLICY__MODIFIED_VERSION);
		createEAttribute(policyEClass, POLICY__DESCRIPTION);
	}

	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model. This method is guarded to
	 * have no affect on any invocation but its first.
	 * @generated
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		// Initialize classes and features
		initEClass(policyEClass, Policy.class, "Policy", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getPolicy_Name(), ecorePackage.getEString(), "name", null, 0, 1, Policy.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPolicy_PolicyId(), ecorePackage.getEString(), "policyId", null, 0, 1, Policy.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The configuration is any model object (a policy type's own rule), owned by the policy.
		initEReference(getPolicy_Configuration(), ecorePackage.getEObject(), null, "configuration", null, 0, 1, Policy.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPolicy_Version(), ecorePackage.getEString(), "version", null, 0, 1, Policy.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPolicy_CreateBy(), ecorePackage.getEString(), "createBy", null, 0, 1, Policy.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPolicy_CreateOn(), ecorePackage.getEString(), "createOn", null, 0, 1, Policy.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPolicy_CreatedVersion(), ecorePackage.getEString(), "createdVersion", null, 0, 1, Policy.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPolicy_ModifiedBy(), ecorePackage.getEString(), "modifiedBy", null, 0, 1, Policy.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPolicy_ModifiedOn(), ecorePackage.getEString(), "modifiedOn", null, 0, 1, Policy.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPolicy_ModifiedVersion(), ecorePackage.getEString(), "modifiedVersion", null, 0, 1, Policy.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPolicy_Description(), ecorePackage.getEString(), "description", null, 0, 1, Policy.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Create resource
		createResource(eNS_URI);
	}

} //PolicyPackageImpl
