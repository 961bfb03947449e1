package com.tibco.bw.sharedresource.mqmessagebody.model.messagebody.impl;

import com.tibco.bw.sharedresource.mqmessagebody.model.messagebody.MessageBodyRow;
import com.tibco.bw.sharedresource.mqmessagebody.model.messagebody.MessagebodyFactory;
import com.tibco.bw.sharedresource.mqmessagebody.model.messagebody.MessagebodyPackage;
import com.tibco.bw.sharedresource.mqmessagebody.model.messagebody.MqDataTypes;
import com.tibco.bw.sharedresource.mqmessagebody.model.messagebody.MsgBodySchema;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Package</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class MessagebodyPackageImpl extends EPackageImpl implements MessagebodyPackage {
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass messageBodyRowEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass msgBodySchemaEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EEnum mqDataTypesEEnum = null;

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
	 * @see com.tibco.bw.sharedresource.mqmessagebody.model.messagebody.MessagebodyPackage#eNS_URI
	 * @see #init()
	 * @generated
	 */
	private MessagebodyPackageImpl() {
		super("http://ns.tibco.com/bw/palette/mqmessagebody", MessagebodyFactory.eINSTANCE);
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
	 * <p>This method is used to initialize {@link MessagebodyPackage#eINSTANCE} when that field is accessed.
	 * Clients should not invoke it directly. Instead, they should simply access that field to obtain the package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #eNS_URI
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 * @generated
	 */
	public static MessagebodyPackage init() {
		if (isInited) return (MessagebodyPackage)EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/palette/mqmessagebody");

		// Obtain or create and register package
		MessagebodyPackageImpl theMessagebodyPackage = (MessagebodyPackageImpl)(EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/mqmessagebody") instanceof MessagebodyPackageImpl ? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/mqmessagebody") : new MessagebodyPackageImpl());

		isInited = true;

		// Create package meta-data objects
		theMessagebodyPackage.createPackageContents();

		// Initialize created meta-data
		theMessagebodyPackage.initializePackageContents();

		// Freeze the package
		theMessagebodyPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/mqmessagebody", theMessagebodyPackage);
		return theMessagebodyPackage;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getMessageBodyRow() {
		return messageBodyRowEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getMessageBodyRow_Name() {
		return (EAttribute)messageBodyRowEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
    @Override
    public EAttribute getMessageBodyRow_Type() {
		return (EAttribute)messageBodyRowEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
    @Override
    public EAttribute getMessageBodyRow_Len() {
		return (EAttribute)messageBodyRowEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getMsgBodySchema() {
		return msgBodySchemaEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getMsgBodySchema_MessageBodyRows() {
		return (EReference)msgBodySchemaEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EEnum getMqDataTypes() {
		return mqDataTypesEEnum;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public MessagebodyFactory getMessagebodyFactory() {
		return (MessagebodyFactory)getEFactoryInstance();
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

		// Create classes and their features (classifier IDs 0, 1; feature IDs per class)
		messageBodyRowEClass = createEClass(MESSAGE_BODY_ROW);
		createEAttribute(messageBodyRowEClass, MESSAGE_BODY_ROW__NAME);
		createEAttribute(messageBodyRowEClass, MESSAGE_BODY_ROW__TYPE);
		createEAttribute(messageBodyRowEClass, MESSAGE_BODY_ROW__LEN);

		msgBodySchemaEClass = createEClass(MSG_BODY_SCHEMA);
		createEReference(msgBodySchemaEClass, MSG_BODY_SCHEMA__MESSAGE_BODY_ROWS);

		// Create enums
		mqDataTypesEEnum = createEEnum(MQ_DATA_TYPES);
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
		setName("messagebody");
		setNsPrefix("msgbdy");
		setNsURI("http://ns.tibco.com/bw/palette/mqmessagebody");

		// Initialize classes, features, and operations; add parameters
		initEClass(messageBodyRowEClass, MessageBodyRow.class, "MessageBodyRow", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getMessageBodyRow_Name(), ecorePackage.getEString(), "name", "", 1, 1, MessageBodyRow.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMessageBodyRow_Type(), this.getMqDataTypes(), "type", null, 1, 1, MessageBodyRow.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMessageBodyRow_Len(), ecorePackage.getEInt(), "len", null, 0, 1, MessageBodyRow.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(msgBodySchemaEClass, MsgBodySchema.class, "MsgBodySchema", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getMsgBodySchema_MessageBodyRows(), this.getMessageBodyRow(), null, "MessageBodyRows", null, 0, -1, MsgBodySchema.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Initialize enums and add enum literals
		initEEnum(mqDataTypesEEnum, MqDataTypes.class, "MqDataTypes");
		addEEnumLiteral(mqDataTypesEEnum, MqDataTypes.STRING);
		addEEnumLiteral(mqDataTypesEEnum, MqDataTypes.BOOLEAN);		
		addEEnumLiteral(mqDataTypesEEnum, MqDataTypes.BYTE);
		addEEnumLiteral(mqDataTypesEEnum, MqDataTypes.SHORT);
		addEEnumLiteral(mqDataTypesEEnum, MqDataTypes.INT);
		addEEnumLiteral(mqDataTypesEEnum, MqDataTypes.LONG);
		addEEnumLiteral(mqDataTypesEEnum, MqDataTypes.FLOAT);
		addEEnumLiteral(mqDataTypesEEnum, MqDataTypes.DOUBLE);
		addEEnumLiteral(mqDataTypesEEnum, MqDataTypes.DECIMAL2);
		addEEnumLiteral(mqDataTypesEEnum, MqDataTypes.DECIMAL4);
		addEEnumLiteral(mqDataTypesEEnum, MqDataTypes.DECIMAL8);
		addEEnumLiteral(mqDataTypesEEnum, MqDataTypes.UNSIGNEDBYTE);
		addEEnumLiteral(mqDataTypesEEnum, MqDataTypes.UNSIGNEDSHORT);
		addEEnumLiteral(mqDataTypesEEnum, MqDataTypes.UTF);
		addEEnumLiteral(mqDataTypesEEnum, MqDataTypes.CHAR);
		addEEnumLiteral(mqDataTypesEEnum, MqDataTypes.LINE);
		addEEnumLiteral(mqDataTypesEEnum, MqDataTypes.BYTES);

		// Create resource
		createResource("http://ns.tibco.com/bw/palette/mqmessagebody");

		// Create annotations
		// http://tns.tibco.com/bw/annotations/configuration
		createConfigurationAnnotations();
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
		  (msgBodySchemaEClass, 
		   source, 
		   new String[] {});
	}

} //MessagebodyPackageImpl
