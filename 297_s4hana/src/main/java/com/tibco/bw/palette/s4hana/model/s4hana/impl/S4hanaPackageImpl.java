package com.tibco.bw.palette.s4hana.model.s4hana.impl;

import com.tibco.bw.palette.s4hana.model.s4hana.ConsumeOData;
import com.tibco.bw.palette.s4hana.model.s4hana.ReceiveEvent;
import com.tibco.bw.palette.s4hana.model.s4hana.S4hanaFactory;
import com.tibco.bw.palette.s4hana.model.s4hana.S4hanaPackage;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Package</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class S4hanaPackageImpl extends EPackageImpl implements S4hanaPackage {
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass consumeODataEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass receiveEventEClass = null;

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
	 * @see com.tibco.bw.palette.s4hana.model.s4hana.S4hanaPackage#eNS_URI
	 * @see #init()
	 * @generated
	 */
	private S4hanaPackageImpl() {
		super("http://ns.tibco.com/bw/palette/s4hana", S4hanaFactory.eINSTANCE);
	}

	/**
	 * <!-- begin-user-doc -->
	 * Whether {@link #init()} has already run.
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private static boolean isInited = false;

	/**
	 * <!-- begin-user-doc -->
	 * 
	 * This method is used to initialize {@link S4hanaPackage#eINSTANCE} when that field is accessed.
	 * Clients should not invoke it directly. Instead, they should simply access that field to obtain the package.
	 * <!-- end-user-doc -->
	 * @see #eNS_URI
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 * @generated
	 */
	public static S4hanaPackage init() {
		if (isInited) {
			return (S4hanaPackage)EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/palette/s4hana");
		}
		// Obtain or create and register package
		S4hanaPackageImpl theS4hanaPackage = (S4hanaPackageImpl)(EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/s4hana") instanceof S4hanaPackageImpl ? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/s4hana") : new S4hanaPackageImpl());
		isInited = true;
		// Initialize simple dependencies
		SvarmodelPackage.eINSTANCE.eClass();
		XMLTypePackage.eINSTANCE.eClass();
		// Create package meta-data objects
		theS4hanaPackage.createPackageContents();
		// Initialize created meta-data
		theS4hanaPackage.initializePackageContents();
		// Mark meta-data to indicate it can't be changed
		theS4hanaPackage.freeze();
		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/s4hana", theS4hanaPackage);
		return theS4hanaPackage;
	}
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getConsumeOData() {
		return consumeODataEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getConsumeOData_ConnectionReference() {
		return (EAttribute)consumeODataEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getConsumeOData_ServiceReference() {
		return (EAttribute)consumeODataEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getConsumeOData_ServiceNode() {
		return (EAttribute)consumeODataEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getConsumeOData_Operation() {
		return (EAttribute)consumeODataEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getConsumeOData_ServiceName() {
		return (EAttribute)consumeODataEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getConsumeOData_BasePath() {
		return (EAttribute)consumeODataEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getConsumeOData_ServiceNodeName() {
		return (EAttribute)consumeODataEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getConsumeOData_FolderID() {
		return (EAttribute)consumeODataEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getReceiveEvent() {
		return receiveEventEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getReceiveEvent_ConnectionReference() {
		return (EAttribute)receiveEventEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getReceiveEvent_SubscriberID() {
		return (EAttribute)receiveEventEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getReceiveEvent_ObjectType() {
		return (EAttribute)receiveEventEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getReceiveEvent_EventType() {
		return (EAttribute)receiveEventEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getReceiveEvent_StartDateTime() {
		return (EAttribute)receiveEventEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getReceiveEvent_EventBatchSize() {
		return (EAttribute)receiveEventEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getReceiveEvent_ReprocessInError() {
		return (EAttribute)receiveEventEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getReceiveEvent_PollingInterval() {
		return (EAttribute)receiveEventEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public S4hanaFactory getS4hanaFactory() {
		return (S4hanaFactory)getEFactoryInstance();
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
		consumeODataEClass = createEClass(0);
		createEAttribute(consumeODataEClass, 1);
		createEAttribute(consumeODataEClass, 2);
		createEAttribute(consumeODataEClass, 3);
		createEAttribute(consumeODataEClass, 4);
		createEAttribute(consumeODataEClass, 5);
		createEAttribute(consumeODataEClass, 6);
		createEAttribute(consumeODataEClass, 7);
		createEAttribute(consumeODataEClass, 8);

		receiveEventEClass = createEClass(1);
		createEAttribute(receiveEventEClass, 1);
		createEAttribute(receiveEventEClass, 2);
		createEAttribute(receiveEventEClass, 3);
		createEAttribute(receiveEventEClass, 4);
		createEAttribute(receiveEventEClass, 5);
		createEAttribute(receiveEventEClass, 6);
		createEAttribute(receiveEventEClass, 7);
		createEAttribute(receiveEventEClass, 8);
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
		setName("s4hana");
		setNsPrefix("s4hana");
		setNsURI("http://ns.tibco.com/bw/palette/s4hana");

		// Obtain other dependent packages
		SvarmodelPackage theSvarmodelPackage = (SvarmodelPackage)EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/neo/svar/svarmodel");
		XMLTypePackage theXMLTypePackage = (XMLTypePackage)EPackage.Registry.INSTANCE.getEPackage(XMLTypePackage.eNS_URI);

		// Add supertypes to classes
		consumeODataEClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());
		receiveEventEClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());

		// Initialize classes and features; add operations and parameters
		initEClass(consumeODataEClass, ConsumeOData.class, "ConsumeOData", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getConsumeOData_ConnectionReference(), ecorePackage.getEString(), "connectionReference", null, 0, 1, ConsumeOData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getConsumeOData_ServiceReference(), theXMLTypePackage.getQName(), "serviceReference", null, 0, 1, ConsumeOData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getConsumeOData_ServiceNode(), ecorePackage.getEString(), "serviceNode", null, 0, 1, ConsumeOData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getConsumeOData_Operation(), ecorePackage.getEString(), "operation", null, 0, 1, ConsumeOData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getConsumeOData_ServiceName(), ecorePackage.getEString(), "serviceName", null, 0, 1, ConsumeOData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getConsumeOData_BasePath(), ecorePackage.getEString(), "basePath", null, 0, 1, ConsumeOData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getConsumeOData_ServiceNodeName(), ecorePackage.getEString(), "serviceNodeName", null, 0, 1, ConsumeOData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getConsumeOData_FolderID(), ecorePackage.getEString(), "folderID", null, 0, 1, ConsumeOData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(receiveEventEClass, ReceiveEvent.class, "ReceiveEvent", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getReceiveEvent_ConnectionReference(), ecorePackage.getEString(), "connectionReference", null, 0, 1, ReceiveEvent.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getReceiveEvent_SubscriberID(), ecorePackage.getEString(), "subscriberID", null, 0, 1, ReceiveEvent.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getReceiveEvent_ObjectType(), ecorePackage.getEString(), "objectType", null, 0, 1, ReceiveEvent.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getReceiveEvent_EventType(), ecorePackage.getEString(), "eventType", null, 0, 1, ReceiveEvent.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getReceiveEvent_StartDateTime(), ecorePackage.getEString(), "startDateTime", null, 0, 1, ReceiveEvent.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getReceiveEvent_EventBatchSize(), ecorePackage.getEInt(), "eventBatchSize", "1", 0, 1, ReceiveEvent.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getReceiveEvent_ReprocessInError(), ecorePackage.getEBoolean(), "reprocessInError", null, 0, 1, ReceiveEvent.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getReceiveEvent_PollingInterval(), ecorePackage.getEInt(), "pollingInterval", "30000", 0, 1, ReceiveEvent.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Create resource
		createResource("http://ns.tibco.com/bw/palette/s4hana");
	}

} //S4hanaPackageImpl
