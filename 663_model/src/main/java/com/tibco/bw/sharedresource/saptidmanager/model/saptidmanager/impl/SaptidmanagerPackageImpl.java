package com.tibco.bw.sharedresource.saptidmanager.model.saptidmanager.impl;

import com.tibco.bw.sharedresource.saptidmanager.model.saptidmanager.DbDriver;
import com.tibco.bw.sharedresource.saptidmanager.model.saptidmanager.SAPTIDmanager;
import com.tibco.bw.sharedresource.saptidmanager.model.saptidmanager.SaptidmanagerFactory;
import com.tibco.bw.sharedresource.saptidmanager.model.saptidmanager.SaptidmanagerPackage;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model <b>Package</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class SaptidmanagerPackageImpl extends EPackageImpl implements SaptidmanagerPackage {
	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	private EClass sAPTIDmanagerEClass = null;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	private EEnum dbDriverEEnum = null;

	/**
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
	 * package URI value.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see com.tibco.bw.sharedresource.saptidmanager.model.saptidmanager.SaptidmanagerPackage#eNS_URI
	 * @see #init()
	 * @generated
	 */
	private SaptidmanagerPackageImpl() {
		super("http://ns.tibco.com/bw/sharedresource/saptidmanager", SaptidmanagerFactory.eINSTANCE);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model, and for any others upon which it depends.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #eNS_URI
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 * @generated
	 */
	public static SaptidmanagerPackage init() {
		if (isInited) return (SaptidmanagerPackage)EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/sharedresource/saptidmanager");

		// Obtain or create and register package
		SaptidmanagerPackageImpl theSaptidmanagerPackage = (SaptidmanagerPackageImpl)(EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/sharedresource/saptidmanager") instanceof SaptidmanagerPackageImpl ? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/sharedresource/saptidmanager") : new SaptidmanagerPackageImpl());

		isInited = true;

		// Initialize simple dependencies
		SvarmodelPackage.eINSTANCE.eClass();

		// Create package meta-data objects
		theSaptidmanagerPackage.createPackageContents();

		// Initialize created meta-data
		theSaptidmanagerPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theSaptidmanagerPackage.freeze();

  
		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/sharedresource/saptidmanager", theSaptidmanagerPackage);
		return theSaptidmanagerPackage;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EClass getSAPTIDmanager() {
		return sAPTIDmanagerEClass;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getSAPTIDmanager_IsActive() {
		return (EAttribute)sAPTIDmanagerEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getSAPTIDmanager_DbDriver() {
		return (EAttribute)sAPTIDmanagerEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getSAPTIDmanager_DbURL() {
		return (EAttribute)sAPTIDmanagerEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getSAPTIDmanager_TimeOut() {
		return (EAttribute)sAPTIDmanagerEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getSAPTIDmanager_MaxConn() {
		return (EAttribute)sAPTIDmanagerEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getSAPTIDmanager_Username() {
		return (EAttribute)sAPTIDmanagerEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getSAPTIDmanager_Password() {
		return (EAttribute)sAPTIDmanagerEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getSAPTIDmanager_RetryCount() {
		return (EAttribute)sAPTIDmanagerEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getSAPTIDmanager_RetryInterval() {
		return (EAttribute)sAPTIDmanagerEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EEnum getDbDriver() {
		return dbDriverEEnum;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public SaptidmanagerFactory getSaptidmanagerFactory() {
		return (SaptidmanagerFactory)getEFactoryInstance();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		sAPTIDmanagerEClass = createEClass(SAPTI_DMANAGER);
		createEAttribute(sAPTIDmanagerEClass, SAPTI_DMANAGER__IS_ACTIVE);
		createEAttribute(sAPTIDmanagerEClass, SAPTI_DMANAGER__DB_DRIVER);
		createEAttribute(sAPTIDmanagerEClass, SAPTI_DMANAGER__DB_URL);
		createEAttribute(sAPTIDmanagerEClass, SAPTI_DMANAGER__TIME_OUT);
		createEAttribute(sAPTIDmanagerEClass, SAPTI_DMANAGER__MAX_CONN);
		createEAttribute(sAPTIDmanagerEClass, SAPTI_DMANAGER__USERNAME);
		createEAttribute(sAPTIDmanagerEClass, SAPTI_DMANAGER__PASSWORD);
		createEAttribute(sAPTIDmanagerEClass, SAPTI_DMANAGER__RETRY_COUNT);
		createEAttribute(sAPTIDmanagerEClass, SAPTI_DMANAGER__RETRY_INTERVAL);

		// Create enums
		dbDriverEEnum = createEEnum(DB_DRIVER);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("saptidmanager");
		setNsPrefix("saptidmanager");
		setNsURI("http://ns.tibco.com/bw/sharedresource/saptidmanager");

		// Obtain other dependent packages
		SvarmodelPackage theSvarmodelPackage = (SvarmodelPackage)EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/neo/svar/svarmodel");

		// Add supertypes to classes
		sAPTIDmanagerEClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());

		// Initialize classes and features; add operations and parameters
		initEClass(sAPTIDmanagerEClass, SAPTIDmanager.class, "SAPTIDmanager", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getSAPTIDmanager_IsActive(), ecorePackage.getEString(), "isActive", "Active", 0, 1, SAPTIDmanager.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSAPTIDmanager_DbDriver(), ecorePackage.getEString(), "dbDriver", "oracle.jdbc.OracleDriver", 0, 1, SAPTIDmanager.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSAPTIDmanager_DbURL(), ecorePackage.getEString(), "dbURL", "jdbc:oracle:thin:@<machine_name>:<port>:<instance_name>", 0, 1, SAPTIDmanager.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSAPTIDmanager_TimeOut(), ecorePackage.getEInt(), "timeOut", "30000", 0, 1, SAPTIDmanager.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSAPTIDmanager_MaxConn(), ecorePackage.getEInt(), "maxConn", "1", 0, 1, SAPTIDmanager.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSAPTIDmanager_Username(), ecorePackage.getEString(), "username", null, 0, 1, SAPTIDmanager.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSAPTIDmanager_Password(), ecorePackage.getEString(), "password", null, 0, 1, SAPTIDmanager.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSAPTIDmanager_RetryCount(), ecorePackage.getEInt(), "retryCount", "3", 0, 1, SAPTIDmanager.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSAPTIDmanager_RetryInterval(), ecorePackage.getEInt(), "retryInterval", "30000", 0, 1, SAPTIDmanager.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Initialize enums and add enum literals
		initEEnum(dbDriverEEnum, DbDriver.class, "DbDriver");
		addEEnumLiteral(dbDriverEEnum, DbDriver.MYSQL);
		addEEnumLiteral(dbDriverEEnum, DbDriver.POSTGRESQL);
		addEEnumLiteral(dbDriverEEnum, DbDriver.ORACLE);
		addEEnumLiteral(dbDriverEEnum, DbDriver.SQLSERVER);
		addEEnumLiteral(dbDriverEEnum, DbDriver.DD_MYSQL);
		addEEnumLiteral(dbDriverEEnum, DbDriver.DD_ORACLE);
		addEEnumLiteral(dbDriverEEnum, DbDriver.DD_SQLSERVER);
		addEEnumLiteral(dbDriverEEnum, DbDriver.DD_POSTGRESQL);

		// Create resource
		createResource("http://ns.tibco.com/bw/sharedresource/saptidmanager");

		// Create annotations
		// http://tns.tibco.com/bw/annotations/configuration
		createConfigurationAnnotations();
		// cbsharedresourceconfig
		createCbsharedresourceconfigAnnotations();
		// cbgeneralcontrol
		createCbgeneralcontrolAnnotations();
		// cbfieldmigrateconfig
		createCbfieldmigrateconfigAnnotations();
	}

	/**
	 * Initializes the annotations for <b>http://tns.tibco.com/bw/annotations/configuration</b>.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected void createConfigurationAnnotations() {
		String source = "http://tns.tibco.com/bw/annotations/configuration";	
		addAnnotation
		  (sAPTIDmanagerEClass, 
		   source, 
		   new String[] {
		   });
	}

	/**
	 * Initializes the annotations for <b>cbsharedresourceconfig</b>.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected void createCbsharedresourceconfigAnnotations() {
		String source = "cbsharedresourceconfig";	
		addAnnotation
		  (sAPTIDmanagerEClass, 
		   source, 
		   new String[] {
			 "isgenerate", "yes",
			 "fileExtension", ""
		   });
	}

	/**
	 * Initializes the annotations for <b>cbgeneralcontrol</b>.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected void createCbgeneralcontrolAnnotations() {
		String source = "cbgeneralcontrol";	
		addAnnotation
		  (getSAPTIDmanager_IsActive(), 
		   source, 
		   new String[] {
			 "label", "TID Management resource:",
			 "type", "SRAttributeBindingField",
			 "control", "ComboViewer",
			 "value", "\"Active\",\"None\""
		   });	
		addAnnotation
		  (getSAPTIDmanager_DbDriver(), 
		   source, 
		   new String[] {
			 "label", "Database Driver:",
			 "type", "SRAttributeBindingField",
			 "control", "ComboViewer",
			 "value", "\"oracle.jdbc.OracleDriver\",\"com.microsoft.sqlserver.jdbc.SQLServerDriver\""
		   });	
		addAnnotation
		  (getSAPTIDmanager_DbURL(), 
		   source, 
		   new String[] {
			 "label", "Database URL:",
			 "type", "SRAttributeBindingField",
			 "control", "TextBox"
		   });	
		addAnnotation
		  (getSAPTIDmanager_TimeOut(), 
		   source, 
		   new String[] {
			 "label", "Login Timeout(msec):",
			 "type", "SRAttributeBindingField",
			 "control", "Spinner"
		   });	
		addAnnotation
		  (getSAPTIDmanager_MaxConn(), 
		   source, 
		   new String[] {
			 "label", "Maximum Connections:",
			 "type", "SRAttributeBindingField",
			 "control", "Spinner"
		   });	
		addAnnotation
		  (getSAPTIDmanager_Username(), 
		   source, 
		   new String[] {
			 "label", "Username:",
			 "type", "SRAttributeBindingField",
			 "control", "TextBox"
		   });	
		addAnnotation
		  (getSAPTIDmanager_Password(), 
		   source, 
		   new String[] {
			 "label", "Password:",
			 "type", "SRAttributeBindingField",
			 "control", "PasswordField"
		   });

	}

	/**
	 * Initializes the annotations for <b>cbfieldmigrateconfig</b>.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected void createCbfieldmigrateconfigAnnotations() {
		String source = "cbfieldmigrateconfig";	
		addAnnotation
		  (getSAPTIDmanager_IsActive(), 
		   source, 
		   new String[] {
			 "id", ""
		   });	
		addAnnotation
		  (getSAPTIDmanager_DbDriver(), 
		   source, 
		   new String[] {
			 "id", ""
		   });	
		addAnnotation
		  (getSAPTIDmanager_DbURL(), 
		   source, 
		   new String[] {
			 "id", ""
		   });	
		addAnnotation
		  (getSAPTIDmanager_TimeOut(), 
		   source, 
		   new String[] {
			 "id", ""
		   });	
		addAnnotation
		  (getSAPTIDmanager_MaxConn(), 
		   source, 
		   new String[] {
			 "id", ""
		   });	
		addAnnotation
		  (getSAPTIDmanager_Username(), 
		   source, 
		   new String[] {
			 "id", ""
		   });	
		addAnnotation
		  (getSAPTIDmanager_Password(), 
		   source, 
		   new String[] {
			 "id", ""
		   });
	}

} //SaptidmanagerPackageImpl
