package com.tibco.bw.sharedresource.eftl.model.eftl.impl;

import com.tibco.bw.sharedresource.eftl.model.eftl.EftlConnection;
import com.tibco.bw.sharedresource.eftl.model.eftl.EftlFactory;
import com.tibco.bw.sharedresource.eftl.model.eftl.EftlPackage;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Package</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class EftlPackageImpl extends EPackageImpl implements EftlPackage {
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass eftlConnectionEClass = null;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model, and for any others upon which it depends.
	 * <!-- begin-user-doc -->
	 * This method is used to initialize {@link EftlPackage#eINSTANCE} when that field is accessed.
	 * Clients should not invoke it directly. Instead, they should simply access that field to obtain the package.
	 * <!-- end-user-doc -->
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 * @generated
	 */
	private EftlPackageImpl() {
		super("http://ns.tibco.com/bw/sharedresource/eftl", EftlFactory.eINSTANCE);
	}
	
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private static boolean isInited = false;
	
	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model, and for any others upon which it depends.
	 * 
	 * <p>This method is used to initialize {@link EftlPackage#eINSTANCE} when that field is accessed.
	 * Clients should not invoke it directly. Instead, they should simply access that field to obtain the package.
	 * <!-- end-user-doc -->
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 * @generated NOT
	 */
	public static EftlPackage init() {
		if (isInited)
			return (EftlPackage) EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/sharedresource/eftl");
		
		EftlPackageImpl theEftlPackage =  (EftlPackageImpl) (EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/sharedresource/eftl") instanceof EftlPackageImpl ? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/sharedresource/eftl") : new EftlPackageImpl());
		isInited = true;
		// Initialize simple dependencies
		SvarmodelPackage.eINSTANCE.eClass();
		// Create package meta-data objects
		theEftlPackage.createPackageContents();

		// Initialize created meta-data
		theEftlPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theEftlPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/sharedresource/eftl", theEftlPackage);
		return theEftlPackage;
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EClass getEftlConnection() {
		return eftlConnectionEClass;
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getEftlConnection_ConnectionUrl() {
		return (EAttribute)eftlConnectionEClass.getEStructuralFeatures().get(0);
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getEftlConnection_AuthKey() {
		return (EAttribute)eftlConnectionEClass.getEStructuralFeatures().get(1);
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getEftlConnection_Timeout() {
		return (EAttribute)eftlConnectionEClass.getEStructuralFeatures().get(2);
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getEftlConnection_AutoReconnectAttempts() {
		return (EAttribute)eftlConnectionEClass.getEStructuralFeatures().get(3);
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getEftlConnection_AutoReconnectMaxDelay() {
		return (EAttribute)eftlConnectionEClass.getEStructuralFeatures().get(4);
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getEftlConnection_ClientId() {
		return (EAttribute)eftlConnectionEClass.getEStructuralFeatures().get(5);
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EftlFactory getEftlFactory() {
		return (EftlFactory)getEFactoryInstance();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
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
		eftlConnectionEClass = createEClass(EFTL_CONNECTION);
		createEAttribute(eftlConnectionEClass, EFTL_CONNECTION__CONNECTION_URL);
		createEAttribute(eftlConnectionEClass, EFTL_CONNECTION__AUTH_KEY);
		createEAttribute(eftlConnectionEClass, EFTL_CONNECTION__TIMEOUT);
		createEAttribute(eftlConnectionEClass, EFTL_CONNECTION__AUTO_RECONNECT_ATTEMPTS);
		createEAttribute(eftlConnectionEClass, EFTL_CONNECTION__AUTO_RECONNECT_MAX_DELAY);
		createEAttribute(eftlConnectionEClass, EFTL_CONNECTION__CLIENT_ID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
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
		setName("eftl");
		setNsPrefix("eftl");
		setNsURI("http://ns.tibco.com/bw/sharedresource/eftl");

		// Obtain other dependent packages
		SvarmodelPackage theSvarmodelPackage = (SvarmodelPackage)EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/neo/svar/svarmodel");

		// Add supertypes to classes
		eftlConnectionEClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());

		// Initialize classes, features, and operations; add parameters
		initEClass(eftlConnectionEClass, EftlConnection.class, "EftlConnection", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getEftlConnection_ConnectionUrl(), ecorePackage.getEString(), "connectionUrl", null, 0, 1, EftlConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEftlConnection_AuthKey(), ecorePackage.getEString(), "authKey", null, 0, 1, EftlConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEftlConnection_Timeout(), ecorePackage.getEInt(), "timeout", "10", 0, 1, EftlConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEftlConnection_AutoReconnectAttempts(), ecorePackage.getEInt(), "autoReconnectAttempts", "25", 0, 1, EftlConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEftlConnection_AutoReconnectMaxDelay(), ecorePackage.getEInt(), "autoReconnectMaxDelay", "5", 0, 1, EftlConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEftlConnection_ClientId(), ecorePackage.getEString(), "clientId", null, 0, 1, EftlConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Create resource
		createResource("http://ns.tibco.com/bw/sharedresource/eftl");

		// Create annotations
		// http://tns.tibco.com/bw/annotations/configuration
		createConfigurationAnnotations();
		// cbsharedresourceconfig
		createCbsharedresourceconfigAnnotations();
		// cbgeneralcontrol
		createCbgeneralcontrolAnnotations();
	}

	/**
	 * Initializes the annotations for <b>http://tns.tibco.com/bw/annotations/configuration</b>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void createConfigurationAnnotations() {
		String source = "http://tns.tibco.com/bw/annotations/configuration";
		addAnnotation
		  (eftlConnectionEClass,
		   source,
		   new String[] {
		   });
	}

	/**
	 * Initializes the annotations for <b>cbsharedresourceconfig</b>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void createCbsharedresourceconfigAnnotations() {
		String source = "cbsharedresourceconfig";		
		addAnnotation
		  (eftlConnectionEClass,
		   source,
		   new String[] {
			 "isgenerate", "yes",
			 "fileExtension", ""
		   });
	}

	/**
	 * Initializes the annotations for <b>cbgeneralcontrol</b>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void createCbgeneralcontrolAnnotations() {
		String source = "cbgeneralcontrol";				
		addAnnotation
		  (getEftlConnection_AuthKey(), 
		   source, 
		   new String[] {
			 "label", "Parameter 2:",
			 "type", "Spinner"
		   });
		addAnnotation
		  (getEftlConnection_Timeout(), 
		   source, 
		   new String[] {
			 "label", "Parameter 3:",
			 "type", "SRAttributeBindingField",
			 "control", "ComboViewer",
			 "value", "\"value1\",\"value2\""
		   });
		addAnnotation
		  (getEftlConnection_AutoReconnectAttempts(), 
		   source, 
		   new String[] {
			 "label", "Parameter 3:",
			 "type", "SRAttributeBindingField",
			 "control", "ComboViewer",
			 "value", "\"value1\",\"value2\""
		   });
		addAnnotation
		  (getEftlConnection_AutoReconnectMaxDelay(), 
		   source, 
		   new String[] {
			 "label", "Parameter 3:",
			 "type", "SRAttributeBindingField",
			 "control", "ComboViewer",
			 "value", "\"value1\",\"value2\""
		   });
		addAnnotation
		  (getEftlConnection_ClientId(), 
		   source, 
		   new String[] {
			 "label", "Parameter 2:",
			 "type", "Spinner"
		   });
	}

} //EftlPackageImpl
