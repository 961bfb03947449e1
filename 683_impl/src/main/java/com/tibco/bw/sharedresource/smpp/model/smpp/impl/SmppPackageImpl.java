package com.tibco.bw.sharedresource.smpp.model.smpp.impl;

import com.tibco.bw.sharedresource.smpp.model.smpp.BindingType;
import com.tibco.bw.sharedresource.smpp.model.smpp.SmppConnection;
import com.tibco.bw.sharedresource.smpp.model.smpp.SmppFactory;
import com.tibco.bw.sharedresource.smpp.model.smpp.SmppPackage;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class SmppPackageImpl extends EPackageImpl implements SmppPackage {
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass smppConnectionEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EEnum bindingTypeEEnum = null;

	/**
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
	 * package URI value.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see #init()
	 * @generated
	 */
	private SmppPackageImpl() {
		super("http://ns.tibco.com/bw/sharedresource/smpp", SmppFactory.eINSTANCE);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model, and for any others upon which it depends.  
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 * @generated
	 */
	public static SmppPackage init() {
		if (isInited) return (SmppPackage)EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/sharedresource/smpp");

		// Obtain or create and register package
		SmppPackageImpl theSmppPackage = (SmppPackageImpl)(EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/sharedresource/smpp") instanceof SmppPackageImpl ? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/sharedresource/smpp") : new SmppPackageImpl());

		isInited = true;

		// Initialize simple dependencies
		SvarmodelPackage.eINSTANCE.eClass();

		// Create package meta-data objects
		theSmppPackage.createPackageContents();

		// Initialize created meta-data
		theSmppPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theSmppPackage.freeze();

		
		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/sharedresource/smpp", theSmppPackage);
		return theSmppPackage;
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getSmppConnection() {
		return smppConnectionEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getSmppConnection_Id() {
		return (EAttribute)smppConnectionEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getSmppConnection_Host() {
		return (EAttribute)smppConnectionEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getSmppConnection_Port() {
		return (EAttribute)smppConnectionEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getSmppConnection_Ssl() {
		return (EAttribute)smppConnectionEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getSmppConnection_SystemId() {
		return (EAttribute)smppConnectionEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getSmppConnection_Password() {
		return (EAttribute)smppConnectionEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getSmppConnection_BindType() {
		return (EAttribute)smppConnectionEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getSmppConnection_SystemType() {
		return (EAttribute)smppConnectionEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getSmppConnection_AddressRange() {
		return (EAttribute)smppConnectionEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getSmppConnection_ConnectionTimeout() {
		return (EAttribute)smppConnectionEClass.getEStructuralFeatures().get(9);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getSmppConnection_EnquireLinkTimer() {
		return (EAttribute)smppConnectionEClass.getEStructuralFeatures().get(10);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getSmppConnection_TransactionTimer() {
		return (EAttribute)smppConnectionEClass.getEStructuralFeatures().get(11);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getSmppConnection_ConnectionPoolSize() {
		return (EAttribute)smppConnectionEClass.getEStructuralFeatures().get(12);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getSmppConnection_Reconnect() {
		return (EAttribute)smppConnectionEClass.getEStructuralFeatures().get(13);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getSmppConnection_ReconnectInterval() {
		return (EAttribute)smppConnectionEClass.getEStructuralFeatures().get(14);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getSmppConnection_DefaultEncoding() {
		return (EAttribute)smppConnectionEClass.getEStructuralFeatures().get(15);
	}

	public EAttribute getSmppConnection_LongMsgStorage() {
		return (EAttribute)smppConnectionEClass.getEStructuralFeatures().get(16);
	}

	public EAttribute getSmppConnection_TlvPayloadMax() {
		return (EAttribute)smppConnectionEClass.getEStructuralFeatures().get(17);
	}

	public EAttribute getSmppConnection_BodyMax() {
		return (EAttribute)smppConnectionEClass.getEStructuralFeatures().get(18);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EEnum getBindingType() {
		return bindingTypeEEnum;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public SmppFactory getSmppFactory() {
		return (SmppFactory)getEFactoryInstance();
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
		smppConnectionEClass = createEClass(SMPP_CONNECTION);
		createEAttribute(smppConnectionEClass, SMPP_CONNECTION__ID);
		createEAttribute(smppConnectionEClass, SMPP_CONNECTION__HOST);
		createEAttribute(smppConnectionEClass, SMPP_CONNECTION__PORT);
		createEAttribute(smppConnectionEClass, SMPP_CONNECTION__SSL);
		createEAttribute(smppConnectionEClass, SMPP_CONNECTION__SYSTEM_ID);
		createEAttribute(smppConnectionEClass, SMPP_CONNECTION__PASSWORD);
		createEAttribute(smppConnectionEClass, SMPP_CONNECTION__BIND_TYPE);
		createEAttribute(smppConnectionEClass, SMPP_CONNECTION__SYSTEM_TYPE);
		createEAttribute(smppConnectionEClass, SMPP_CONNECTION__ADDRESS_RANGE);
		createEAttribute(smppConnectionEClass, SMPP_CONNECTION__CONNECTION_TIMEOUT);
		createEAttribute(smppConnectionEClass, SMPP_CONNECTION__ENQUIRE_LINK_TIMER);
		createEAttribute(smppConnectionEClass, SMPP_CONNECTION__TRANSACTION_TIMER);
		createEAttribute(smppConnectionEClass, SMPP_CONNECTION__CONNECTION_POOL_SIZE);
		createEAttribute(smppConnectionEClass, SMPP_CONNECTION__RECONNECT);
		createEAttribute(smppConnectionEClass, SMPP_CONNECTION__RECONNECT_INTERVAL);
		createEAttribute(smppConnectionEClass, SMPP_CONNECTION__DEFAULT_ENCODING);
		createEAttribute(smppConnectionEClass, SMPP_CONNECTION__LONG_MSG_STORAGE);
		createEAttribute(smppConnectionEClass, SMPP_CONNECTION__TLV_PAYLOAD_MAX);
		createEAttribute(smppConnectionEClass, SMPP_CONNECTION__BODY_MAX);

		// Create enums
		bindingTypeEEnum = createEEnum(BINDING_TYPE);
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
		setName("smpp");
		setNsPrefix("smpp");
		setNsURI("http://ns.tibco.com/bw/sharedresource/smpp");

		// Obtain other dependent packages
		SvarmodelPackage theSvarmodelPackage = (SvarmodelPackage)EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/neo/svar/svarmodel");

		// Add supertypes to classes
		smppConnectionEClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());

		// Initialize classes and features; add operations and parameters
		initEClass(smppConnectionEClass, SmppConnection.class, "SmppConnection", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getSmppConnection_Id(), ecorePackage.getEString(), "id", "Generic Pool", 0, 1, SmppConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSmppConnection_Host(), ecorePackage.getEString(), "host", "localhost", 1, 1, SmppConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSmppConnection_Port(), ecorePackage.getEInt(), "port", "2775", 1, 1, SmppConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSmppConnection_Ssl(), ecorePackage.getEBoolean(), "ssl", "false", 1, 1, SmppConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSmppConnection_SystemId(), ecorePackage.getEString(), "systemId", "smppclient1", 1, 1, SmppConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSmppConnection_Password(), ecorePackage.getEString(), "password", "password", 1, 1, SmppConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSmppConnection_BindType(), ecorePackage.getEString(), "bindType", "Send and receive", 1, 1, SmppConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSmppConnection_SystemType(), ecorePackage.getEString(), "systemType", "cp", 1, 1, SmppConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSmppConnection_AddressRange(), ecorePackage.getEString(), "addressRange", ".*", 0, 1, SmppConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSmppConnection_ConnectionTimeout(), ecorePackage.getEInt(), "connectionTimeout", "6000", 1, 1, SmppConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSmppConnection_EnquireLinkTimer(), ecorePackage.getEInt(), "enquireLinkTimer", "5000", 1, 1, SmppConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSmppConnection_TransactionTimer(), ecorePackage.getEInt(), "transactionTimer", "10000", 1, 1, SmppConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSmppConnection_ConnectionPoolSize(), ecorePackage.getEInt(), "connectionPoolSize", "1", 1, 1, SmppConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSmppConnection_Reconnect(), ecorePackage.getEBoolean(), "reconnect", "true", 1, 1, SmppConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSmppConnection_ReconnectInterval(), ecorePackage.getEInt(), "reconnectInterval", "10000", 1, 1, SmppConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSmppConnection_DefaultEncoding(), ecorePackage.getEString(), "defaultEncoding", "GSM-7BIT", 0, 1, SmppConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSmppConnection_LongMsgStorage(), ecorePackage.getEInt(), "longMsgStorage", null, 0, 1, SmppConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSmppConnection_TlvPayloadMax(), ecorePackage.getEInt(), "tlvPayloadMax", "65535", 0, 1, SmppConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSmppConnection_BodyMax(), ecorePackage.getEInt(), "bodyMax", "160", 0, 1, SmppConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Initialize enums and add enum literals
		initEEnum(bindingTypeEEnum, BindingType.class, "BindingType");
		addEEnumLiteral(bindingTypeEEnum, BindingType.BIND_TX);
		addEEnumLiteral(bindingTypeEEnum, BindingType.BIND_RX);
		addEEnumLiteral(bindingTypeEEnum, BindingType.BIND_TRX);

		// Create resource
		createResource("http://ns.tibco.com/bw/sharedresource/smpp");

		// Create annotations
		// http://tns.tibco.com/bw/annotations/configuration
		createConfigurationAnnotations();
		// cbsharedresourceconfig
		createCbsharedresourceconfigAnnotations();
		// cbgeneralcontrol
		createCbgeneralcontrolAnnotations();
		// http://tns.tibco.com/bw/annotations/semantictype/password
		createPasswordAnnotations();
		// cbadvancedcontrol
		createCbadvancedcontrolAnnotations();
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
		  (smppConnectionEClass, 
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
		  (smppConnectionEClass, 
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
		  (getSmppConnection_Host(), 
		   source, 
		   new String[] {					 
			 "label", "Host: ",
			 "type", "SRAttributeBindingField",
			 "control", "TextBox"
		   });			
		addAnnotation
		  (getSmppConnection_Port(), 
		   source, 
		   new String[] {					 
			 "label", "Port: ",
			 "type", "SRAttributeBindingField",
			 "control", "Spinner"
		   });			
		addAnnotation
		  (getSmppConnection_Ssl(), 
		   source, 
		   new String[] {					 
			 "label", "Use SSL: ",
			 "type", "SRAttributeBindingField",
			 "control", "CheckBox"
		   });			
		addAnnotation
		  (getSmppConnection_SystemId(), 
		   source, 
		   new String[] {					 
			 "label", "System ID: ",
			 "type", "SRAttributeBindingField",
			 "control", "TextBox"
		   });			
		addAnnotation
		  (getSmppConnection_Password(), 
		   source, 
		   new String[] {					 
			 "label", "Password: ",
			 "type", "SRAttributeBindingField",
			 "control", "PasswordField"
		   });			
		addAnnotation
		  (getSmppConnection_BindType(), 
		   source, 
		   new String[] {					 
			 "label", "Bind type: ",
			 "type", "SRAttributeBindingField",
			 "control", "ComboViewer",
			 "value", "\"Send\",\"Receive\",\"Send and receive\""
		   });			
		addAnnotation
		  (getSmppConnection_SystemType(), 
		   source, 
		   new String[] {					 
			 "label", "System type: ",
			 "type", "SRAttributeBindingField",
			 "control", "TextBox"
		   });			
		addAnnotation
		  (getSmppConnection_AddressRange(), 
		   source, 
		   new String[] {					 
			 "label", "Address range: ",
			 "type", "SRAttributeBindingField",
			 "control", "TextBox"
		   });			
		addAnnotation
		  (getSmppConnection_ConnectionTimeout(), 
		   source, 
		   new String[] {					 
			 "label", "Connection timeout: ",
			 "type", "SRAttributeBindingField",
			 "control", "Spinner"
		   });			
		addAnnotation
		  (getSmppConnection_EnquireLinkTimer(), 
		   source, 
		   new String[] {					 
			 "label", "Enquire link timer: ",
			 "type", "SRAttributeBindingField",
			 "control", "Spinner"
		   });			
		addAnnotation
		  (getSmppConnection_TransactionTimer(), 
		   source, 
		   new String[] {					 
			 "label", "Transaction timer: ",
			 "type", "SRAttributeBindingField",
			 "control", "Spinner"
		   });			
		addAnnotation
		  (getSmppConnection_ConnectionPoolSize(), 
		   source, 
		   new String[] {					 
			 "label", "Connection pool size: ",
			 "type", "SRAttributeBindingField",
			 "control", "Spinner"
		   });			
		addAnnotation
		  (getSmppConnection_Reconnect(), 
		   source, 
		   new String[] {					 
			 "label", "Reconnect: ",
			 "type", "SRAttributeBindingField",
			 "control", "CheckBox"
		   });			
		addAnnotation
		  (getSmppConnection_ReconnectInterval(), 
		   source, 
		   new String[] {					 
			 "label", "Reconnect interval: ",
			 "type", "SRAttributeBindingField",
			 "control", "Spinner"
		   });			
	}

	/**
	 * Initializes the annotations for <b>http://tns.tibco.com/bw/annotations/semantictype/password</b>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void createPasswordAnnotations() {
		String source = "http://tns.tibco.com/bw/annotations/semantictype/password";				
		addAnnotation
		  (getSmppConnection_Password(), 
		   source, 
		   new String[] {					 
		   });
	}

	/**
	 * Initializes the annotations for <b>cbadvancedcontrol</b>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void createCbadvancedcontrolAnnotations() {
		String source = "cbadvancedcontrol";				
		addAnnotation
		  (getSmppConnection_DefaultEncoding(), 
		   source, 
		   new String[] {					 
			 "label", "Default SMSC Alphabet: ",
			 "type", "AttributeBindingField",
			 "control", "ComboViewer"
		   });			
	}

} //SmppPackageImpl
