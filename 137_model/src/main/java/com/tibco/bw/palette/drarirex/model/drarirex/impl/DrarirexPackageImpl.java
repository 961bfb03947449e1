package com.tibco.bw.palette.drarirex.model.drarirex.impl;

import com.tibco.bw.palette.drarirex.model.drarirex.CIEventReceiver;
import com.tibco.bw.palette.drarirex.model.drarirex.CIRequest;
import com.tibco.bw.palette.drarirex.model.drarirex.CIRequestResponse;
import com.tibco.bw.palette.drarirex.model.drarirex.IBEventInvocation;
import com.tibco.bw.palette.drarirex.model.drarirex.IBEventReceiver;
import com.tibco.bw.palette.drarirex.model.drarirex.IBOutboundFields;
import com.tibco.bw.palette.drarirex.model.drarirex.IBRequest;
import com.tibco.bw.palette.drarirex.model.drarirex.Drarirex;
import com.tibco.bw.palette.drarirex.model.drarirex.DrarirexFactory;
import com.tibco.bw.palette.drarirex.model.drarirex.DrarirexPackage;
import com.tibco.bw.palette.drarirex.model.drarirex.ReplyToIBEvent;
import com.tibco.bw.palette.drarirex.model.drarirex.Request;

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
public class DrarirexPackageImpl extends EPackageImpl implements DrarirexPackage {
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass drarirexEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass ciRequestResponseEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass ciRequestEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass requestEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass ibRequestEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass ibOutboundFieldsEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass ibEventReceiverEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass ciEventReceiverEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass ibEventInvocationEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass replyToIBEventEClass = null;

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
	 * @see com.tibco.bw.palette.drarirex.model.drarirex.DrarirexPackage#eNS_URI
	 * @see #init()
	 * @generated
	 */
	private DrarirexPackageImpl() {
		super(eNS_URI, DrarirexFactory.eINSTANCE);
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
	 * <p>This method is used to initialize {@link DrarirexPackage#eINSTANCE} when that field is accessed.
	 * Clients should not invoke it directly. Instead, they should simply access that field to obtain the package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #eNS_URI
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 * @generated
	 */
	public static DrarirexPackage init() {
		if (isInited)
			return (DrarirexPackage) EPackage.Registry.INSTANCE
					.getEPackage(DrarirexPackage.eNS_URI);

		// Obtain or create and register package
		Object registeredDrarirexPackage = EPackage.Registry.INSTANCE
				.get(eNS_URI);
		DrarirexPackageImpl theDrarirexPackage = registeredDrarirexPackage instanceof DrarirexPackageImpl ? (DrarirexPackageImpl) registeredDrarirexPackage
				: new DrarirexPackageImpl();

		isInited = true;

		// Create package meta-data objects
		theDrarirexPackage.createPackageContents();

		// Initialize created meta-data
		theDrarirexPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theDrarirexPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put(DrarirexPackage.eNS_URI,
				theDrarirexPackage);
		return theDrarirexPackage;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getDrarirex() {
		return drarirexEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDrarirex_Connection() {
		return (EAttribute) drarirexEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDrarirex_Schema() {
		return (EAttribute) drarirexEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getCIRequestResponse() {
		return ciRequestResponseEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getCIRequestResponse_Operation() {
		return (EAttribute) ciRequestResponseEClass.getEStructuralFeatures()
				.get(0);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getCIRequest() {
		return ciRequestEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getRequest() {
		return requestEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getIBRequest() {
		return ibRequestEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getIBRequest_HttpURL() {
		return (EAttribute) ibRequestEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getIBRequest_SubcriberOptions() {
		return (EAttribute) ibRequestEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getIBRequest_RequestingNode() {
		return (EAttribute) ibRequestEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getIBRequest_NodePassword() {
		return (EAttribute) ibRequestEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getIBOutboundFields() {
		return ibOutboundFieldsEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getIBOutboundFields_SubcriberTransport() {
		return (EAttribute) ibOutboundFieldsEClass.getEStructuralFeatures()
				.get(0);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getIBOutboundFields_HttpPort() {
		return (EAttribute) ibOutboundFieldsEClass.getEStructuralFeatures()
				.get(1);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getIBOutboundFields_PublishCurrentRecord() {
		return (EAttribute)ibOutboundFieldsEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getIBEventReceiver() {
		return ibEventReceiverEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getCIEventReceiver() {
		return ciEventReceiverEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getCIEventReceiver_PublishOnAdd() {
		return (EAttribute) ciEventReceiverEClass.getEStructuralFeatures()
				.get(0);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getCIEventReceiver_PublishOnUpdate() {
		return (EAttribute) ciEventReceiverEClass.getEStructuralFeatures()
				.get(1);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getCIEventReceiver_PublishOnUpdateAll() {
		return (EAttribute) ciEventReceiverEClass.getEStructuralFeatures()
				.get(2);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getCIEventReceiver_PublishOnCorrection() {
		return (EAttribute) ciEventReceiverEClass.getEStructuralFeatures()
				.get(3);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getCIEventReceiver_PublishCurrentRecord() {
		return (EAttribute) ciEventReceiverEClass.getEStructuralFeatures()
				.get(4);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getIBEventInvocation() {
		return ibEventInvocationEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getReplyToIBEvent() {
		return replyToIBEventEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getReplyToIBEvent_ReplyFor() {
		return (EAttribute) replyToIBEventEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getReplyToIBEvent_SharedResourceUUID() {
		return (EAttribute) replyToIBEventEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public DrarirexFactory getDrarirexFactory() {
		return (DrarirexFactory) getEFactoryInstance();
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
		if (isCreated)
			return;
		isCreated = true;

		// Create classes and their features
		drarirexEClass = createEClass(DRARIREX);
		createEAttribute(drarirexEClass, DRARIREX__CONNECTION);
		createEAttribute(drarirexEClass, DRARIREX__SCHEMA);

		ciRequestResponseEClass = createEClass(CI_REQUEST_RESPONSE);
		createEAttribute(ciRequestResponseEClass, CI_REQUEST_RESPONSE__OPERATION);

		ciRequestEClass = createEClass(CI_REQUEST);

		requestEClass = createEClass(REQUEST);

		ibRequestEClass = createEClass(IB_REQUEST);
		createEAttribute(ibRequestEClass, IB_REQUEST__HTTP_URL);
		createEAttribute(ibRequestEClass, IB_REQUEST__SUBCRIBER_OPTIONS);
		createEAttribute(ibRequestEClass, IB_REQUEST__REQUESTING_NODE);
		createEAttribute(ibRequestEClass, IB_REQUEST__NODE_PASSWORD);

		ibOutboundFieldsEClass = createEClass(IB_OUTBOUND_FIELDS);
		createEAttribute(ibOutboundFieldsEClass,
				IB_OUTBOUND_FIELDS__SUBCRIBER_TRANSPORT);
		createEAttribute(ibOutboundFieldsEClass, IB_OUTBOUND_FIELDS__HTTP_PORT);
		createEAttribute(ibOutboundFieldsEClass, IB_OUTBOUND_FIELDS__PUBLISH_CURRENT_RECORD);

		ibEventReceiverEClass = createEClass(IB_EVENT_RECEIVER);

		ciEventReceiverEClass = createEClass(CI_EVENT_RECEIVER);
		createEAttribute(ciEventReceiverEClass,
				CI_EVENT_RECEIVER__PUBLISH_ON_ADD);
		createEAttribute(ciEventReceiverEClass,
				CI_EVENT_RECEIVER__PUBLISH_ON_UPDATE);
		createEAttribute(ciEventReceiverEClass,
				CI_EVENT_RECEIVER__PUBLISH_ON_UPDATE_ALL);
		createEAttribute(ciEventReceiverEClass,
				CI_EVENT_RECEIVER__PUBLISH_ON_CORRECTION);
		createEAttribute(ciEventReceiverEClass,
				CI_EVENT_RECEIVER__PUBLISH_CURRENT_RECORD);

		ibEventInvocationEClass = createEClass(IB_EVENT_INVOCATION);

		replyToIBEventEClass = createEClass(REPLY_TO_IB_EVENT);
		createEAttribute(replyToIBEventEClass, REPLY_TO_IB_EVENT__REPLY_FOR);
		createEAttribute(replyToIBEventEClass,
				REPLY_TO_IB_EVENT__SHARED_RESOURCE_UUID);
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
		if (isInitialized)
			return;
		isInitialized = true;

		// Initialize package
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		// Add supertypes to classes
		ciRequestResponseEClass.getESuperTypes().add(this.getDrarirex());
		ciRequestEClass.getESuperTypes().add(this.getDrarirex());
		requestEClass.getESuperTypes().add(this.getDrarirex());
		ibRequestEClass.getESuperTypes().add(this.getDrarirex());
		ibOutboundFieldsEClass.getESuperTypes().add(this.getDrarirex());
		ibEventReceiverEClass.getESuperTypes()
				.add(this.getIBOutboundFields());
		ciEventReceiverEClass.getESuperTypes().add(this.getDrarirex());
		ibEventInvocationEClass.getESuperTypes()
				.add(this.getIBOutboundFields());
		replyToIBEventEClass.getESuperTypes().add(this.getDrarirex());

		// Initialize classes and features; add operations and parameters
		initEClass(drarirexEClass, Drarirex.class, "Drarirex", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getDrarirex_Connection(), ecorePackage.getEString(),
				"Connection", null, 0, 1, Drarirex.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDrarirex_Schema(), ecorePackage.getEString(),
				"Schema", null, 0, 1, Drarirex.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(ciRequestResponseEClass, CIRequestResponse.class,
				"CIRequestResponse", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getCIRequestResponse_Operation(),
				ecorePackage.getEString(), "Operation", null, 0, 1,
				CIRequestResponse.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		initEClass(ciRequestEClass, CIRequest.class, "CIRequest", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(requestEClass, Request.class, "Request", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(ibRequestEClass, IBRequest.class, "IBRequest", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getIBRequest_HttpURL(), ecorePackage.getEString(),
				"HttpURL", null, 0, 1, IBRequest.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getIBRequest_SubcriberOptions(),
				ecorePackage.getEString(), "SubcriberOptions", "HTTP", 0, 1,
				IBRequest.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIBRequest_RequestingNode(),
				ecorePackage.getEString(), "RequestingNode", null, 0, 1,
				IBRequest.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIBRequest_NodePassword(), ecorePackage.getEString(),
				"NodePassword", null, 0, 1, IBRequest.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(ibOutboundFieldsEClass, IBOutboundFields.class,
				"IBOutboundFields", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getIBOutboundFields_SubcriberTransport(),
				ecorePackage.getEString(), "SubcriberTransport", "HTTP", 0, 1,
				IBOutboundFields.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getIBOutboundFields_HttpPort(),
				ecorePackage.getEInt(), "HttpPort", null, 0, 1,
				IBOutboundFields.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getIBOutboundFields_PublishCurrentRecord(), ecorePackage.getEBoolean(), "publishCurrentRecord", "false", 0, 1, IBOutboundFields.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(ibEventReceiverEClass, IBEventReceiver.class,
				"IBEventReceiver", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);

		initEClass(ciEventReceiverEClass, CIEventReceiver.class,
				"CIEventReceiver", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getCIEventReceiver_PublishOnAdd(),
				ecorePackage.getEBoolean(), "publishOnAdd", "false", 0, 1,
				CIEventReceiver.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getCIEventReceiver_PublishOnUpdate(),
				ecorePackage.getEBoolean(), "publishOnUpdate", "false", 0, 1,
				CIEventReceiver.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getCIEventReceiver_PublishOnUpdateAll(),
				ecorePackage.getEBoolean(), "publishOnUpdateAll", "false", 0,
				1, CIEventReceiver.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getCIEventReceiver_PublishOnCorrection(),
				ecorePackage.getEBoolean(), "publishOnCorrection", "false", 0,
				1, CIEventReceiver.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getCIEventReceiver_PublishCurrentRecord(), ecorePackage.getEBoolean(), "publishCurrentRecord", "false", 0, 1, CIEventReceiver.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(ibEventInvocationEClass, IBEventInvocation.class,
				"IBEventInvocation", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);

		initEClass(replyToIBEventEClass, ReplyToIBEvent.class, "ReplyToIBEvent", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getReplyToIBEvent_ReplyFor(), ecorePackage.getEString(), "replyFor", null, 0, 1, ReplyToIBEvent.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getReplyToIBEvent_SharedResourceUUID(), ecorePackage.getEString(), "sharedResourceUUID", null, 0, 1, ReplyToIBEvent.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Create resource
		createResource(eNS_URI);
	}
}
