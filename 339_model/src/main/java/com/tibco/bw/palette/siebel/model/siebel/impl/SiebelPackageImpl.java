/*
 * Builds and registers the Ecore metamodel for the Siebel palette: eleven activity-configuration
 * classes and two enums, most classes with typed attributes and containment references. init() is
 * the entry point: it loads the packages this one depends on, runs createPackageContents to make
 * the classes and features by numeric ID, and runs initializePackageContents to set supertypes,
 * names, types, bounds and defaults. It then freezes the package and registers it under its
 * namespace URI. Every get accessor reads fields and per-class feature lists that exist only after
 * createPackageContents, and each index must match the order in which that method creates
 * features.
 */
package com.tibco.bw.palette.siebel.model.siebel.impl;

import com.tibco.bw.palette.siebel.model.siebel.AbstractEventListener;
import com.tibco.bw.palette.siebel.model.siebel.AckMode;
import com.tibco.bw.palette.siebel.model.siebel.BOOperation;
import com.tibco.bw.palette.siebel.model.siebel.CrudBaseActivty;
import com.tibco.bw.palette.siebel.model.siebel.InvokeBusinessService;
import com.tibco.bw.palette.siebel.model.siebel.InvokeWorkflow;
import com.tibco.bw.palette.siebel.model.siebel.ManipulateBO;
import com.tibco.bw.palette.siebel.model.siebel.ManipulateIO;
import com.tibco.bw.palette.siebel.model.siebel.ReplyToSiebelEvent;
import com.tibco.bw.palette.siebel.model.siebel.SblBaseActivity;
import com.tibco.bw.palette.siebel.model.siebel.SiebelDataListener;
import com.tibco.bw.palette.siebel.model.siebel.SiebelEventInvocation;
import com.tibco.bw.palette.siebel.model.siebel.SiebelEventProcess;
import com.tibco.bw.palette.siebel.model.siebel.SiebelFactory;
import com.tibco.bw.palette.siebel.model.siebel.SiebelPackage;
import com.tibco.bw.palette.siebel.sblcom.SblcomPackage;
import com.tibco.neo.model.componentjar.ComponentjarPackage;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Extends EPackageImpl, whose createEClass, initEAttribute and related helpers build the model,
 * and implements the SiebelPackage accessors; after init() one instance is shared through the
 * global registry.
 */
public class SiebelPackageImpl extends EPackageImpl implements SiebelPackage {

	/**
	 * Each classifier field stays null until createPackageContents assigns it, so on a package
	 * that init() has not built, the class getters return null and the feature getters throw
	 * NullPointerException.
	 */
	private EClass replyToSiebelEventEClass = null;

	private EClass siebelEventProcessEClass = null;

	private EClass invokeBusinessServiceEClass = null;

	private EClass invokeWorkflowEClass = null;

	private EClass sblBaseActivityEClass = null;

	private EClass crudBaseActivtyEClass = null;

	private EClass manipulateBOEClass = null;

	private EClass manipulateIOEClass = null;

	private EClass abstractEventListenerEClass = null;

	private EClass siebelEventInvocationEClass = null;

	private EClass siebelDataListenerEClass = null;
	/**
	 * The enums get classifier IDs 11 and 12, after the eleven classes numbered 0 to 10.
	 */
	private EEnum boOperationEEnum = null;

	private EEnum ackModeEEnum = null;

	/**
	 * Private so that only init() constructs the package; it hands the namespace URI and the
	 * factory singleton to EPackageImpl, and getSiebelFactory later casts that factory back.
	 */
	private SiebelPackageImpl() {
		super("http://ns.tibco.com/bw/palette/siebel", SiebelFactory.eINSTANCE); //$NON-NLS-1$
	}

	/**
	 * Static flag shared by every call to init(); once true, init() skips all construction and
	 * returns whatever the global registry holds under the namespace URI.
	 */
	private static boolean isInited = false;

	public static SiebelPackage init() {
		if (isInited)
			return (SiebelPackage) EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/palette/siebel"); //$NON-NLS-1$

		// Reuses an instance already registered under the URI when it is a SiebelPackageImpl; any
		// other entry, or none, leads to a fresh instance.
		SiebelPackageImpl theSiebelPackage =
				(SiebelPackageImpl) (EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/siebel") instanceof SiebelPackageImpl //$NON-NLS-1$
						? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/siebel") : new SiebelPackageImpl()); //$NON-NLS-1$

		// Set before the other packages are touched, so a call to init() made while they load
		// takes the early return instead of building this package a second time.
		isInited = true;

		// Reading eINSTANCE forces each dependency package to load, which
		// initializePackageContents relies on when it fetches the Ecore, sblcom and svarmodel
		// packages from the registry.
		ComponentjarPackage.eINSTANCE.eClass();
		EcorePackage.eINSTANCE.eClass();
		SblcomPackage.eINSTANCE.eClass();

		SvarmodelPackage.eINSTANCE.eClass();

		// Order matters: initializePackageContents reads the classes and features that
		// createPackageContents makes, so swapping these calls fails with a NullPointerException;
		// freeze() comes last, once the metamodel is complete.
		theSiebelPackage.createPackageContents();
		theSiebelPackage.initializePackageContents();
		theSiebelPackage.freeze();

		// Registered only after freezing, so on this path a registry lookup never sees a
		// half-built package.
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/siebel", theSiebelPackage); //$NON-NLS-1$
		return theSiebelPackage;
	}

	@Override
	public EClass getReplyToSiebelEvent() {
		return replyToSiebelEventEClass;
	}

	/**
	 * Feature getters index the class's own feature list, not the inherited one. replyFor is index
	 * 0 because it was created first, with feature ID 5; the IDs below 5 belong to inherited
	 * features, so local index and ID differ by five.
	 */
	@Override
	public EAttribute getReplyToSiebelEvent_ReplyFor() {
		return (EAttribute) replyToSiebelEventEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getReplyToSiebelEvent_EventName() {
		return (EAttribute) replyToSiebelEventEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getReplyToSiebelEvent_OperationType() {
		return (EAttribute) replyToSiebelEventEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getReplyToSiebelEvent_SiebelObjectType() {
		return (EAttribute) replyToSiebelEventEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getReplyToSiebelEvent_IntegrationObjName() {
		return (EAttribute) replyToSiebelEventEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EClass getSiebelEventProcess() {
		return siebelEventProcessEClass;
	}

	@Override
	public EAttribute getSiebelEventProcess_SiebelObjectType() {
		return (EAttribute) siebelEventProcessEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getSiebelEventProcess_PublishAsXML() {
		return (EAttribute) siebelEventProcessEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getInvokeBusinessService() {
		return invokeBusinessServiceEClass;
	}

	@Override
	public EAttribute getInvokeBusinessService_BsName() {
		return (EAttribute) invokeBusinessServiceEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getInvokeBusinessService_BsMethod() {
		return (EAttribute) invokeBusinessServiceEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Cast to EReference because the third feature created for this class is a reference
	 * (createEReference with ID 7); changing the creation order without updating these indexes and
	 * casts returns the wrong feature or throws ClassCastException.
	 */
	@Override
	public EReference getInvokeBusinessService_Parameters() {
		return (EReference) invokeBusinessServiceEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EReference getInvokeBusinessService_Object() {
		return (EReference) invokeBusinessServiceEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getInvokeBusinessService_ObjectRef() {
		return (EAttribute) invokeBusinessServiceEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getInvokeBusinessService_ObjectRefDisplay() {
		return (EAttribute) invokeBusinessServiceEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EAttribute getInvokeBusinessService_IsMethodNameFetched() {
		return (EAttribute) invokeBusinessServiceEClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EAttribute getInvokeBusinessService_ReplySchemaRef() {
		return (EAttribute) invokeBusinessServiceEClass.getEStructuralFeatures().get(7);
	}

	@Override
	public EAttribute getInvokeBusinessService_RequestSchemaRef() {
		return (EAttribute) invokeBusinessServiceEClass.getEStructuralFeatures().get(8);
	}

	@Override
	public EAttribute getInvokeBusinessService_IntegrationObjectName() {
		return (EAttribute) invokeBusinessServiceEClass.getEStructuralFeatures().get(9);
	}

	@Override
	public EClass getInvokeWorkflow() {
		return invokeWorkflowEClass;
	}

	@Override
	public EAttribute getInvokeWorkflow_WfName() {
		return (EAttribute) invokeWorkflowEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getInvokeWorkflow_ServerRequest() {
		return (EAttribute) invokeWorkflowEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getInvokeWorkflow_Asynchronous() {
		return (EAttribute) invokeWorkflowEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EReference getInvokeWorkflow_Parameters() {
		return (EReference) invokeWorkflowEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getInvokeWorkflow_Type() {
		return (EAttribute) invokeWorkflowEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EReference getInvokeWorkflow_Object() {
		return (EReference) invokeWorkflowEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EAttribute getInvokeWorkflow_ObjectRef() {
		return (EAttribute) invokeWorkflowEClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EAttribute getInvokeWorkflow_ObjectRefDisplay() {
		return (EAttribute) invokeWorkflowEClass.getEStructuralFeatures().get(7);
	}

	@Override
	public EAttribute getInvokeWorkflow_Operation() {
		return (EAttribute) invokeWorkflowEClass.getEStructuralFeatures().get(8);
	}

	@Override
	public EAttribute getInvokeWorkflow_IntegrationObjectChoice() {
		return (EAttribute) invokeWorkflowEClass.getEStructuralFeatures().get(9);
	}

	/**
	 * SblBaseActivity's own features take IDs 1 to 4, so each class that extends it directly
	 * starts its own IDs at 5.
	 */
	@Override
	public EClass getSblBaseActivity() {
		return sblBaseActivityEClass;
	}

	@Override
	public EAttribute getSblBaseActivity_Name() {
		return (EAttribute) sblBaseActivityEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getSblBaseActivity_SblConn() {
		return (EAttribute) sblBaseActivityEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getSblBaseActivity_UniqueId() {
		return (EAttribute) sblBaseActivityEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getSblBaseActivity_IsBW6Created() {
		return (EAttribute) sblBaseActivityEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * CrudBaseActivty adds IDs 5 to 8 on top of SblBaseActivity, which is why ManipulateBO and
	 * ManipulateIO begin at 9.
	 */
	@Override
	public EClass getCrudBaseActivty() {
		return crudBaseActivtyEClass;
	}

	@Override
	public EAttribute getCrudBaseActivty_Type() {
		return (EAttribute) crudBaseActivtyEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getCrudBaseActivty_Object() {
		return (EReference) crudBaseActivtyEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getCrudBaseActivty_ObjectRef() {
		return (EAttribute) crudBaseActivtyEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getCrudBaseActivty_ObjectRefDisplay() {
		return (EAttribute) crudBaseActivtyEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EClass getManipulateBO() {
		return manipulateBOEClass;
	}

	@Override
	public EAttribute getManipulateBO_Operation() {
		return (EAttribute) manipulateBOEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getManipulateIO() {
		return manipulateIOEClass;
	}

	@Override
	public EAttribute getManipulateIO_Operation() {
		return (EAttribute) manipulateIOEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getManipulateIO_OperParams() {
		return (EReference) manipulateIOEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getManipulateIO_ShowAdvance() {
		return (EAttribute) manipulateIOEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * AbstractEventListener's seven features take IDs 5 to 11, and SiebelEventProcess and
	 * SiebelEventInvocation inherit them.
	 */
	@Override
	public EClass getAbstractEventListener() {
		return abstractEventListenerEClass;
	}

	@Override
	public EAttribute getAbstractEventListener_Type() {
		return (EAttribute) abstractEventListenerEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getAbstractEventListener_Object() {
		return (EReference) abstractEventListenerEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getAbstractEventListener_ObjectRef() {
		return (EAttribute) abstractEventListenerEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getAbstractEventListener_ObjectRefDisplay() {
		return (EAttribute) abstractEventListenerEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getAbstractEventListener_BsEventName() {
		return (EAttribute) abstractEventListenerEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getAbstractEventListener_AckMode() {
		return (EAttribute) abstractEventListenerEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * clientAck is index 6, the last of AbstractEventListener's own features, created with ID 11.
	 */
	@Override
	public EAttribute getAbstractEventListener_ClientAck() {
		return (EAttribute) abstractEventListenerEClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EClass getSiebelEventInvocation() {
		return siebelEventInvocationEClass;
	}

	/**
	 * Indexes follow this class's own creation order, with publishAsXML first; in
	 * SiebelEventProcess siebelObjectType comes first, so same-named getters of the two classes
	 * use different indexes.
	 */
	@Override
	public EAttribute getSiebelEventInvocation_PublishAsXML() {
		return (EAttribute) siebelEventInvocationEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getSiebelEventInvocation_SiebelObjectType() {
		return (EAttribute) siebelEventInvocationEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getSiebelEventInvocation_IntegrationObjectChoice() {
		return (EAttribute) siebelEventInvocationEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getSiebelEventInvocation_IntegrationObjectName() {
		return (EAttribute) siebelEventInvocationEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * No feature getters follow because createPackageContents gives SiebelDataListener no features
	 * of its own; it has only what it inherits from SblBaseActivity.
	 */
	@Override
	public EClass getSiebelDataListener() {
		return siebelDataListenerEClass;
	}

	/**
	 * Types the operation attribute of ManipulateBO and InvokeWorkflow; its literals are INSERT,
	 * UPSERT, DELETE and QUERY.
	 */
	@Override
	public EEnum getBOOperation() {
		return boOperationEEnum;
	}

	/**
	 * AckMode has the single literal AUTO.
	 */
	@Override
	public EEnum getAckMode() {
		return ackModeEEnum;
	}

	/**
	 * The cast holds because the constructor passed SiebelFactory.eINSTANCE as the factory
	 * instance.
	 */
	@Override
	public SiebelFactory getSiebelFactory() {
		return (SiebelFactory) getEFactoryInstance();
	}

	/**
	 * Guards createPackageContents against a second run, which would add duplicate features to
	 * each class.
	 */
	private boolean isCreated = false;

	/**
	 * Creates empty classes, features and enums by ID, leaving names, types and supertypes to
	 * initializePackageContents. Each feature ID is the number of features the class inherits plus
	 * the feature's position among its own, and the call order fixes the indexes the getters above
	 * use.
	 */
	public void createPackageContents() {
		if (isCreated)
			return;
		isCreated = true;

		// Five attributes with IDs 5 to 9, matching local indexes 0 to 4 in the ReplyToSiebelEvent
		// getters.
		replyToSiebelEventEClass = createEClass(0);
		createEAttribute(replyToSiebelEventEClass, 5);
		createEAttribute(replyToSiebelEventEClass, 6);
		createEAttribute(replyToSiebelEventEClass, 7);
		createEAttribute(replyToSiebelEventEClass, 8);
		createEAttribute(replyToSiebelEventEClass, 9);

		siebelEventProcessEClass = createEClass(1);
		// AbstractEventListener's IDs end at 11 (5 + 7 features), so this subclass starts at 12.
		createEAttribute(siebelEventProcessEClass, 12);
		createEAttribute(siebelEventProcessEClass, 13);

		// Ten features: IDs 7 and 8 are the references parameters and object and the rest are
		// attributes, giving local indexes 0 to 9.
		invokeBusinessServiceEClass = createEClass(2);
		createEAttribute(invokeBusinessServiceEClass, 5);
		createEAttribute(invokeBusinessServiceEClass, 6);
		createEReference(invokeBusinessServiceEClass, 7);
		createEReference(invokeBusinessServiceEClass, 8);
		createEAttribute(invokeBusinessServiceEClass, 9);
		createEAttribute(invokeBusinessServiceEClass, 10);
		createEAttribute(invokeBusinessServiceEClass, 11);
		createEAttribute(invokeBusinessServiceEClass, 12);
		createEAttribute(invokeBusinessServiceEClass, 13);
		createEAttribute(invokeBusinessServiceEClass, 14);

		// The references sit at IDs 8 and 10, so getInvokeWorkflow_Parameters reads index 3 and
		// getInvokeWorkflow_Object reads index 5.
		invokeWorkflowEClass = createEClass(3);
		createEAttribute(invokeWorkflowEClass, 5);
		createEAttribute(invokeWorkflowEClass, 6);
		createEAttribute(invokeWorkflowEClass, 7);
		createEReference(invokeWorkflowEClass, 8);
		createEAttribute(invokeWorkflowEClass, 9);
		createEReference(invokeWorkflowEClass, 10);
		createEAttribute(invokeWorkflowEClass, 11);
		createEAttribute(invokeWorkflowEClass, 12);
		createEAttribute(invokeWorkflowEClass, 13);
		createEAttribute(invokeWorkflowEClass, 14);

		// IDs start at 1 rather than 5, which leaves ID 0 to what this class inherits from its
		// svarmodel supertype.
		sblBaseActivityEClass = createEClass(4);
		createEAttribute(sblBaseActivityEClass, 1);
		createEAttribute(sblBaseActivityEClass, 2);
		createEAttribute(sblBaseActivityEClass, 3);
		createEAttribute(sblBaseActivityEClass, 4);

		// IDs 5 to 8; the reference at ID 6 is read back at local index 1.
		crudBaseActivtyEClass = createEClass(5);
		createEAttribute(crudBaseActivtyEClass, 5);
		createEReference(crudBaseActivtyEClass, 6);
		createEAttribute(crudBaseActivtyEClass, 7);
		createEAttribute(crudBaseActivtyEClass, 8);

		// ManipulateBO and ManipulateIO both extend CrudBaseActivty, which ends at ID 8, so each
		// starts at 9; for ManipulateIO that gives operation 9, operParams 10 and showAdvance 11.
		manipulateBOEClass = createEClass(6);
		createEAttribute(manipulateBOEClass, 9);

		manipulateIOEClass = createEClass(7);
		createEAttribute(manipulateIOEClass, 9);
		createEReference(manipulateIOEClass, 10);
		createEAttribute(manipulateIOEClass, 11);

		// IDs 5 to 11, the last two being ackMode and clientAck; adding a feature here shifts the
		// first ID of both subclasses below.
		abstractEventListenerEClass = createEClass(8);
		createEAttribute(abstractEventListenerEClass, 5);
		createEReference(abstractEventListenerEClass, 6);
		createEAttribute(abstractEventListenerEClass, 7);
		createEAttribute(abstractEventListenerEClass, 8);
		createEAttribute(abstractEventListenerEClass, 9);
		createEAttribute(abstractEventListenerEClass, 10);
		createEAttribute(abstractEventListenerEClass, 11);

		siebelEventInvocationEClass = createEClass(9);
		// The base is the same as SiebelEventProcess: AbstractEventListener runs to 11, so these
		// attributes are 12 to 15.
		createEAttribute(siebelEventInvocationEClass, 12);
		createEAttribute(siebelEventInvocationEClass, 13);
		createEAttribute(siebelEventInvocationEClass,
				14);
		createEAttribute(siebelEventInvocationEClass, 15);

		// Receives no features of its own.
		siebelDataListenerEClass = createEClass(10);

		boOperationEEnum = createEEnum(11);

		ackModeEEnum = createEEnum(12);
	}

	/**
	 * Guards initializePackageContents against a second run, which would add the supertypes and
	 * annotations again.
	 */
	private boolean isInitialized = false;

	/**
	 * Fills in what createPackageContents left empty: package name and URI, supertypes, each
	 * class's Java interface and name, and each feature's name, type, default literal and bounds.
	 * It expects the dependency packages to be registered already, which init() arranges.
	 */
	public void initializePackageContents() {
		if (isInitialized)
			return;
		isInitialized = true;

		setName("siebel"); //$NON-NLS-1$
		setNsPrefix("siebel"); //$NON-NLS-1$
		setNsURI("http://ns.tibco.com/bw/palette/siebel"); //$NON-NLS-1$

		// Taken from the global registry; init() loaded these packages before calling this method.
		EcorePackage theEcorePackage = (EcorePackage) EPackage.Registry.INSTANCE.getEPackage(EcorePackage.eNS_URI);
		SblcomPackage theSblcomPackage = (SblcomPackage) EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/palette/sblcom"); //$NON-NLS-1$
		SvarmodelPackage theSvarmodelPackage = (SvarmodelPackage) EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/neo/svar/svarmodel"); //$NON-NLS-1$

		// Supertypes must agree with the ID numbering in createPackageContents, since every ID
		// there counts the inherited features these links bring; SiebelEventProcess starts at 12
		// only because it extends AbstractEventListener.
		replyToSiebelEventEClass.getESuperTypes().add(getSblBaseActivity());
		siebelEventProcessEClass.getESuperTypes().add(getAbstractEventListener());
		invokeBusinessServiceEClass.getESuperTypes().add(getSblBaseActivity());
		invokeWorkflowEClass.getESuperTypes().add(getSblBaseActivity());
		sblBaseActivityEClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());
		crudBaseActivtyEClass.getESuperTypes().add(getSblBaseActivity());
		manipulateBOEClass.getESuperTypes().add(getCrudBaseActivty());
		manipulateIOEClass.getESuperTypes().add(getCrudBaseActivty());
		abstractEventListenerEClass.getESuperTypes().add(getSblBaseActivity());
		siebelEventInvocationEClass.getESuperTypes().add(getAbstractEventListener());
		siebelDataListenerEClass.getESuperTypes().add(getSblBaseActivity());

		// In every initEClass here the booleans are isAbstract, isInterface and isGenerated; only
		// SblBaseActivity and CrudBaseActivty are abstract.
		initEClass(replyToSiebelEventEClass, ReplyToSiebelEvent.class, "ReplyToSiebelEvent", false, //$NON-NLS-1$
				false, true);
		// After the name, initEAttribute takes the default literal, lower and upper bound, owning
		// Java class, then the flags transient, volatile, changeable, unsettable, ID, unique,
		// derived and ordered. Every attribute in this package is 0..1, with changeable, unique
		// and ordered set and the other flags false.
		initEAttribute(getReplyToSiebelEvent_ReplyFor(), ecorePackage.getEString(), "replyFor", null, //$NON-NLS-1$
				0, 1, ReplyToSiebelEvent.class, false, false, true, false,
				false, true, false, true);

		initEAttribute(getReplyToSiebelEvent_EventName(), ecorePackage.getEString(), "eventName", null, //$NON-NLS-1$
				0, 1, ReplyToSiebelEvent.class, false, false, true, false,
				false, true, false, true);

		initEAttribute(getReplyToSiebelEvent_OperationType(), ecorePackage.getEString(), "operationType", //$NON-NLS-1$
				null, 0, 1, ReplyToSiebelEvent.class, false, false, true,
				false, false, true, false, true);

		initEAttribute(getReplyToSiebelEvent_SiebelObjectType(), ecorePackage.getEString(),
				"siebelObjectType", null, 0, 1, ReplyToSiebelEvent.class, false, false, //$NON-NLS-1$
				true, false, false, true, false, true);

		// Unlike the other string attributes of this class, the default literal here is the empty
		// string rather than null.
		initEAttribute(getReplyToSiebelEvent_IntegrationObjName(), theEcorePackage.getEString(),
				"integrationObjName", "", 0, 1, ReplyToSiebelEvent.class, false, false, //$NON-NLS-1$ //$NON-NLS-2$
				true, false, false, true, false, true);

		initEClass(siebelEventProcessEClass, SiebelEventProcess.class, "SiebelEventProcess", //$NON-NLS-1$
				false, false, true);
		initEAttribute(getSiebelEventProcess_SiebelObjectType(), ecorePackage.getEString(),
				"siebelObjectType", null, 0, 1, SiebelEventProcess.class, false, false, //$NON-NLS-1$
				true, false, false, true, false, true);

		// Boolean defaults are given as string literals such as "false", which Ecore converts to
		// the attribute's type.
		initEAttribute(getSiebelEventProcess_PublishAsXML(), theEcorePackage.getEBoolean(),
				"publishAsXML", "false", 0, 1, SiebelEventProcess.class, false, //$NON-NLS-1$ //$NON-NLS-2$
				false, true, false, false, true, false, true);

		initEClass(invokeBusinessServiceEClass, InvokeBusinessService.class, "InvokeBusinessService", //$NON-NLS-1$
				false, false, true);
		initEAttribute(getInvokeBusinessService_BsName(), ecorePackage.getEString(), "bsName", null, //$NON-NLS-1$
				0, 1, InvokeBusinessService.class, false, false, true, false,
				false, true, false, true);

		initEAttribute(getInvokeBusinessService_BsMethod(), ecorePackage.getEString(), "bsMethod", //$NON-NLS-1$
				null, 0, 1, InvokeBusinessService.class, false, false, true,
				false, false, true, false, true);

		// For initEReference the flags are transient, volatile, changeable, containment, resolve
		// proxies, unsettable, unique, derived and ordered. parameters is a containment list with
		// no upper bound (-1), so the parameter objects are owned by the activity and saved inside
		// it.
		initEReference(getInvokeBusinessService_Parameters(), theSblcomPackage.getSblBsMethodParameter(), null,
				"parameters", null, 0, -1, InvokeBusinessService.class, false, false, //$NON-NLS-1$
				true, true, false, false, true, false, true);

		// object is also a containment reference, but single-valued; the null third argument means
		// no opposite reference is declared.
		initEReference(getInvokeBusinessService_Object(), theSblcomPackage.getSblBizCompBase(), null,
				"object", null, 0, 1, InvokeBusinessService.class, false, false, true, //$NON-NLS-1$
				true, false, false, true, false, true);

		initEAttribute(getInvokeBusinessService_ObjectRef(), ecorePackage.getEString(), "objectRef", null, //$NON-NLS-1$
				0, 1, InvokeBusinessService.class, false, false, true, false,
				false, true, false, true);

		initEAttribute(getInvokeBusinessService_ObjectRefDisplay(), ecorePackage.getEString(),
				"objectRefDisplay", null, 0, 1, InvokeBusinessService.class, false, //$NON-NLS-1$
				false, true, false, false, true, false, true);

		initEAttribute(getInvokeBusinessService_IsMethodNameFetched(), ecorePackage.getEBoolean(),
				"isMethodNameFetched", "false", 0, 1, InvokeBusinessService.class, false, //$NON-NLS-1$ //$NON-NLS-2$
				false, true, false, false, true, false, true);

		initEAttribute(getInvokeBusinessService_ReplySchemaRef(), theEcorePackage.getEString(), "replySchemaRef", //$NON-NLS-1$
				null, 0, 1, InvokeBusinessService.class, false, false, true,
				false, false, true, false, true);

		initEAttribute(getInvokeBusinessService_RequestSchemaRef(), theEcorePackage.getEString(),
				"requestSchemaRef", null, 0, 1, InvokeBusinessService.class, false, false, //$NON-NLS-1$
				true, false, false, true, false, true);

		initEAttribute(getInvokeBusinessService_IntegrationObjectName(), theEcorePackage.getEString(),
				"integrationObjectName", "", 0, 1, InvokeBusinessService.class, false, false, //$NON-NLS-1$ //$NON-NLS-2$
				true, false, false, true, false, true);

		initEClass(invokeWorkflowEClass, InvokeWorkflow.class, "InvokeWorkflow", false, //$NON-NLS-1$
				false, true);
		initEAttribute(getInvokeWorkflow_WfName(), ecorePackage.getEString(), "wfName", null, 0, 1, //$NON-NLS-1$
				InvokeWorkflow.class, false, false, true, false, false,
				true, false, true);

		initEAttribute(getInvokeWorkflow_ServerRequest(), ecorePackage.getEBoolean(), "serverRequest", //$NON-NLS-1$
				"false", 0, 1, InvokeWorkflow.class, false, false, //$NON-NLS-1$
				true, false, false, true, false, true);

		initEAttribute(getInvokeWorkflow_Asynchronous(), ecorePackage.getEBoolean(), "asynchronous", //$NON-NLS-1$
				"false", 0, 1, InvokeWorkflow.class, false, false, //$NON-NLS-1$
				true, false, false, true, false, true);

		initEReference(getInvokeWorkflow_Parameters(), theSblcomPackage.getSblBsMethodParameter(), null,
				"parameters", null, 0, -1, InvokeWorkflow.class, false, false, true, //$NON-NLS-1$
				true, false, false, true, false, true);

		// The default "integrationobject" is read as a literal of the sblcom SblObjectType enum,
		// the same default CrudBaseActivty and AbstractEventListener use for their type
		// attributes.
		initEAttribute(getInvokeWorkflow_Type(), theSblcomPackage.getSblObjectType(), "type", "integrationobject", //$NON-NLS-1$ //$NON-NLS-2$
				0, 1, InvokeWorkflow.class, false, false, true, false, false,
				true, false, true);

		initEReference(getInvokeWorkflow_Object(), theSblcomPackage.getSblBizCompBase(), null, "object", //$NON-NLS-1$
				null, 0, 1, InvokeWorkflow.class, false, false, true, true,
				false, false, true, false, true);

		initEAttribute(getInvokeWorkflow_ObjectRef(), ecorePackage.getEString(), "objectRef", null, 0, 1, //$NON-NLS-1$
				InvokeWorkflow.class, false, false, true, false, false,
				true, false, true);

		initEAttribute(getInvokeWorkflow_ObjectRefDisplay(), ecorePackage.getEString(), "objectRefDisplay", //$NON-NLS-1$
				null, 0, 1, InvokeWorkflow.class, false, false, true, false,
				false, true, false, true);

		// InvokeWorkflow's operation is typed by this package's BOOperation, with default Upsert.
		initEAttribute(getInvokeWorkflow_Operation(), getBOOperation(), "operation", "Upsert", 0, 1, //$NON-NLS-1$ //$NON-NLS-2$
				InvokeWorkflow.class, false, false, true, false, false,
				true, false, true);

		// Defaults to "Yes" here but to "No" in SiebelEventInvocation's attribute of the same
		// name.
		initEAttribute(getInvokeWorkflow_IntegrationObjectChoice(), theEcorePackage.getEString(),
				"integrationObjectChoice", "Yes", 0, 1, InvokeWorkflow.class, false, false, //$NON-NLS-1$ //$NON-NLS-2$
				true, false, false, true, false, true);

		// Abstract (first boolean true), so only its subclasses describe objects that can be
		// created directly.
		initEClass(sblBaseActivityEClass, SblBaseActivity.class, "SblBaseActivity", true, //$NON-NLS-1$
				false, true);
		initEAttribute(getSblBaseActivity_Name(), ecorePackage.getEString(), "name", null, 0, 1, //$NON-NLS-1$
				SblBaseActivity.class, false, false, true, false, false,
				true, false, true);

		initEAttribute(getSblBaseActivity_SblConn(), ecorePackage.getEString(), "sblConn", null, 0, 1, //$NON-NLS-1$
				SblBaseActivity.class, false, false, true, false, false,
				true, false, true);

		initEAttribute(getSblBaseActivity_UniqueId(), ecorePackage.getEString(), "uniqueId", null, 0, 1, //$NON-NLS-1$
				SblBaseActivity.class, false, false, true, false, false,
				true, false, true);

		// Unlike the other boolean attributes in this package, isBW6Created defaults to true.
		initEAttribute(getSblBaseActivity_IsBW6Created(), ecorePackage.getEBoolean(), "isBW6Created", //$NON-NLS-1$
				"true", 0, 1, SblBaseActivity.class, false, false, //$NON-NLS-1$
				true, false, false, true, false, true);

		initEClass(crudBaseActivtyEClass, CrudBaseActivty.class, "CrudBaseActivty", true, //$NON-NLS-1$
				false, true);
		initEAttribute(getCrudBaseActivty_Type(), theSblcomPackage.getSblObjectType(), "type", "integrationobject", //$NON-NLS-1$ //$NON-NLS-2$
				0, 1, CrudBaseActivty.class, false, false, true, false, false,
				true, false, true);

		initEReference(getCrudBaseActivty_Object(), theSblcomPackage.getSblBizCompBase(), null, "object", //$NON-NLS-1$
				null, 0, 1, CrudBaseActivty.class, false, false, true, true,
				false, false, true, false, true);

		initEAttribute(getCrudBaseActivty_ObjectRef(), ecorePackage.getEString(), "objectRef", null, 0, 1, //$NON-NLS-1$
				CrudBaseActivty.class, false, false, true, false, false,
				true, false, true);

		initEAttribute(getCrudBaseActivty_ObjectRefDisplay(), ecorePackage.getEString(), "objectRefDisplay", //$NON-NLS-1$
				null, 0, 1, CrudBaseActivty.class, false, false, true, false,
				false, true, false, true);

		initEClass(manipulateBOEClass, ManipulateBO.class, "ManipulateBO", false, //$NON-NLS-1$
				false, true);
		initEAttribute(getManipulateBO_Operation(), getBOOperation(), "operation", "Upsert", 0, 1, //$NON-NLS-1$ //$NON-NLS-2$
				ManipulateBO.class, false, false, true, false, false,
				true, false, true);

		initEClass(manipulateIOEClass, ManipulateIO.class, "ManipulateIO", false, //$NON-NLS-1$
				false, true);
		// Same name and default literal as ManipulateBO's operation, but typed by sblcom's
		// EAIAdapterOperation instead of BOOperation, so the two attributes hold values of
		// different enums.
		initEAttribute(getManipulateIO_Operation(), theSblcomPackage.getEAIAdapterOperation(), "operation", //$NON-NLS-1$
				"Upsert", 0, 1, ManipulateIO.class, false, false, true, false, //$NON-NLS-1$
				false, true, false, true);

		// operParams is an unbounded containment list of sblcom method parameters, the same shape
		// as parameters in InvokeBusinessService and InvokeWorkflow.
		initEReference(getManipulateIO_OperParams(), theSblcomPackage.getSblBsMethodParameter(), null,
				"operParams", null, 0, -1, ManipulateIO.class, false, false, true, //$NON-NLS-1$
				true, false, false, true, false, true);

		initEAttribute(getManipulateIO_ShowAdvance(), ecorePackage.getEBoolean(), "showAdvance", //$NON-NLS-1$
				"false", 0, 1, ManipulateIO.class, false, false, //$NON-NLS-1$
				true, false, false, true, false, true);

		initEClass(abstractEventListenerEClass, AbstractEventListener.class, "AbstractEventListener", //$NON-NLS-1$
				false, false, true);
		initEAttribute(getAbstractEventListener_Type(), theSblcomPackage.getSblObjectType(), "type", //$NON-NLS-1$
				"integrationobject", 0, 1, AbstractEventListener.class, false, false, //$NON-NLS-1$
				true, false, false, true, false, true);

		initEReference(getAbstractEventListener_Object(), theSblcomPackage.getSblBizCompBase(), null,
				"object", null, 0, 1, AbstractEventListener.class, false, false, true, //$NON-NLS-1$
				true, false, false, true, false, true);

		initEAttribute(getAbstractEventListener_ObjectRef(), ecorePackage.getEString(), "objectRef", null, //$NON-NLS-1$
				0, 1, AbstractEventListener.class, false, false, true, false,
				false, true, false, true);

		initEAttribute(getAbstractEventListener_ObjectRefDisplay(), ecorePackage.getEString(),
				"objectRefDisplay", null, 0, 1, AbstractEventListener.class, false, false, //$NON-NLS-1$
				true, false, false, true, false, true);

		initEAttribute(getAbstractEventListener_BsEventName(), ecorePackage.getEString(), "bsEventName", //$NON-NLS-1$
				null, 0, 1, AbstractEventListener.class, false, false, true,
				false, false, true, false, true);

		// No default literal is given; for an enum-typed attribute Ecore then falls back to the
		// enum's first literal, here AUTO, the only one AckMode has.
		initEAttribute(getAbstractEventListener_AckMode(), getAckMode(), "ackMode", null, 0, 1, //$NON-NLS-1$
				AbstractEventListener.class, false, false, true, false, false,
				true, false, true);
		initEAttribute(getAbstractEventListener_ClientAck(), theEcorePackage.getEBoolean(), "clientAck", "false", 0, 1, //$NON-NLS-1$ //$NON-NLS-2$
				AbstractEventListener.class, false, false, true, false, false,
				true, false, true);

		initEClass(siebelEventInvocationEClass, SiebelEventInvocation.class, "SiebelEventInvocation", //$NON-NLS-1$
				false, false, true);
		initEAttribute(getSiebelEventInvocation_PublishAsXML(), theEcorePackage.getEBoolean(), "publishAsXML", //$NON-NLS-1$
				"false", 0, 1, SiebelEventInvocation.class, false, false, //$NON-NLS-1$
				true, false, false, true, false, true);

		initEAttribute(getSiebelEventInvocation_SiebelObjectType(), theEcorePackage.getEString(),
				"siebelObjectType", null, 0, 1, SiebelEventInvocation.class, false, false, //$NON-NLS-1$
				true, false, false, true, false, true);

		initEAttribute(getSiebelEventInvocation_IntegrationObjectChoice(), theEcorePackage.getEString(),
				"integrationObjectChoice", "No", 0, 1, SiebelEventInvocation.class, false, false, //$NON-NLS-1$ //$NON-NLS-2$
				true, false, false, true, false, true);

		initEAttribute(getSiebelEventInvocation_IntegrationObjectName(), theEcorePackage.getEString(),
				"integrationObjectName", null, 0, 1, SiebelEventInvocation.class, false, false, //$NON-NLS-1$
				true, false, false, true, false, true);

		initEClass(siebelDataListenerEClass, SiebelDataListener.class, "SiebelDataListener", //$NON-NLS-1$
				false, false, true);

		// The Java enum constants supply each literal's name and value; the literal list follows
		// the order of these calls.
		initEEnum(boOperationEEnum, BOOperation.class, "BOOperation"); //$NON-NLS-1$
		addEEnumLiteral(boOperationEEnum, BOOperation.INSERT);
		addEEnumLiteral(boOperationEEnum, BOOperation.UPSERT);
		addEEnumLiteral(boOperationEEnum, BOOperation.DELETE);
		addEEnumLiteral(boOperationEEnum, BOOperation.QUERY);

		initEEnum(ackModeEEnum, AckMode.class, "AckMode"); //$NON-NLS-1$
		addEEnumLiteral(ackModeEEnum, AckMode.AUTO);

		// Places the finished package in a resource named by its namespace URI, so models that
		// refer to these classes can resolve them through that URI.
		createResource("http://ns.tibco.com/bw/palette/siebel"); //$NON-NLS-1$

		// Annotations are added after every feature is named and typed; both methods tag only
		// ReplyToSiebelEvent's replyFor attribute.
		createCbgeneralcontrolAnnotations();
		createCbfieldmigrateconfigAnnotations();
	}

	/**
	 * Attaches an annotation with source cbgeneralcontrol to the replyFor attribute; the empty
	 * array means the annotation carries no detail entries.
	 */
	protected void createCbgeneralcontrolAnnotations() {
		String source = "cbgeneralcontrol"; //$NON-NLS-1$
		addAnnotation
				(getReplyToSiebelEvent_ReplyFor(),
						source,
						new String[] {});
	}

	/**
	 * Same as the method above for source cbfieldmigrateconfig; addAnnotation reads the array as
	 * alternating keys and values, so an empty array adds the annotation with no entries.
	 */
	protected void createCbfieldmigrateconfigAnnotations() {
		String source1 = "cbfieldmigrateconfig"; //$NON-NLS-1$
		addAnnotation
				(getReplyToSiebelEvent_ReplyFor(),
						source1,
						new String[] {});
	}

}
