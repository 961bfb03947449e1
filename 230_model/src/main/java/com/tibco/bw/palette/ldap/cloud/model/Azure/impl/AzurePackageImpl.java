package com.tibco.bw.palette.ldap.cloud.model.Azure.impl;

import com.tibco.bw.palette.ldap.cloud.model.Azure.AzureFactory;
import com.tibco.bw.palette.ldap.cloud.model.Azure.AzurePackage;
import com.tibco.bw.palette.ldap.cloud.model.Azure.CRUD;
import com.tibco.bw.palette.ldap.cloud.model.Azure.CRUDOperations;
import com.tibco.bw.palette.ldap.cloud.model.Azure.SelectResource;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Package</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class AzurePackageImpl extends EPackageImpl implements AzurePackage {
	private EClass crudEClass = null;

	private EEnum crudOperationsEEnum = null;

	private EEnum selectResourceEEnum = null;

	/**
	 * Creates an instance of the model <b>Package</b> for the package
	 * namespace URI.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see com.tibco.bw.palette.ldap.cloud.model.Azure.AzurePackage#eNS_URI
	 * @see #init()
	 * @generated
	 */
	private AzurePackageImpl() {
		super(eNS_URI, AzureFactory.eINSTANCE);
	}

	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model, and for any others upon which it depends.
	 * 
	 * <p>This method is used to initialize {@link AzurePackage#eINSTANCE} when that field is accessed.
	 * Clients should not invoke it directly. Instead, they should simply access that field to obtain the package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #eNS_URI
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 * @generated
	 */
	public static AzurePackage init() {
		if (isInited) return (AzurePackage)EPackage.Registry.INSTANCE.getEPackage(AzurePackage.eNS_URI);

		// Obtain or create and register package
		AzurePackageImpl theAzurePackage = (AzurePackageImpl)(EPackage.Registry.INSTANCE.get(eNS_URI) instanceof AzurePackageImpl ? EPackage.Registry.INSTANCE.get(eNS_URI) : new AzurePackageImpl());

		isInited = true;

		// Create package meta-data objects
		theAzurePackage.createPackageContents();

		// Initialize created meta-data
		theAzurePackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theAzurePackage.freeze();

  
		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put(AzurePackage.eNS_URI, theAzurePackage);
		return theAzurePackage;
	}

	public EClass getCRUD() {
		return crudEClass;
	}

	public EAttribute getCRUD_CloudConnection() {
		return (EAttribute)crudEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getCRUD_SelectResource() {
		return (EAttribute)crudEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getCRUD_SelectOperation() {
		return (EAttribute)crudEClass.getEStructuralFeatures().get(2);
	}

	public EEnum getCRUDOperations() {
		return crudOperationsEEnum;
	}

	public EEnum getSelectResource() {
		return selectResourceEEnum;
	}

	public AzureFactory getAzureFactory() {
		return (AzureFactory)getEFactoryInstance();
	}

	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		crudEClass = createEClass(CRUD);
		createEAttribute(crudEClass, CRUD__CLOUD_CONNECTION);
		createEAttribute(crudEClass, CRUD__SELECT_RESOURCE);
		createEAttribute(crudEClass, CRUD__SELECT_OPERATION);

		// Create enums
		crudOperationsEEnum = createEEnum(CRUD_OPERATIONS);
		selectResourceEEnum = createEEnum(SELECT_RESOURCE);
	}

	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		// Initialize classes and features; add operations and parameters
		initEClass(crudEClass, CRUD.class, "CRUD", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getCRUD_CloudConnection(), ecorePackage.getEString(), "CloudConnection", null, 0, 1, CRUD.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getCRUD_SelectResource(), this.getSelectResource(), "SelectResource", null, 0, 1, CRUD.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getCRUD_SelectOperation(), this.getCRUDOperations(), "SelectOperation", null, 0, 1, CRUD.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Initialize enums and add enum literals
		initEEnum(crudOperationsEEnum, CRUDOperations.class, "CRUDOperations");
		addEEnumLiteral(crudOperationsEEnum, CRUDOperations.CREATE);
		addEEnumLiteral(crudOperationsEEnum, CRUDOperations.DELETE);
		initEEnum(selectResourceEEnum, SelectResource.class, "SelectResource");
		addEEnumLiteral(selectResourceEEnum, SelectResource.USER);
		addEEnumLiteral(selectResourceEEnum, SelectResource.GROUP);

		// Create resource
		createResource(eNS_URI);
	}

} //AzurePackageImpl
