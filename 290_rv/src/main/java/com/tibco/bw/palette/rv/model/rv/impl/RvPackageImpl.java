/*
 * Builds and registers the Ecore metadata for six model classes: request, reply, subscriber, wait
 * and publish activities, plus an abstract event-source base that two of them extend. The static
 * init() gets or creates the single package object and forces the XSD and XML type packages to
 * load. It then runs createPackageContents() to allocate classes and features by numeric ID, and
 * initializePackageContents() to name, type and link them, before it freezes and registers the
 * package. Each feature getter reads its owning class's local feature list by position, so those
 * positions must match the order of the create calls.
 */
package com.tibco.bw.palette.rv.model.rv.impl;

import com.tibco.bw.palette.rv.model.rv.PublishRendezvousMessage;
import com.tibco.bw.palette.rv.model.rv.RVEventSource;
import com.tibco.bw.palette.rv.model.rv.RendezvousSubscriber;
import com.tibco.bw.palette.rv.model.rv.ReplytoRendezvousRequest;
import com.tibco.bw.palette.rv.model.rv.RvFactory;
import com.tibco.bw.palette.rv.model.rv.RvPackage;
import com.tibco.bw.palette.rv.model.rv.SendRendezvousRequest;
import com.tibco.bw.palette.rv.model.rv.WaitforRendezvousMessage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;
import org.eclipse.xsd.XSDPackage;

/**
 * Each EClass field below stays null until createPackageContents() runs. The class getters return
 * those fields as they are, and the feature getters dereference them, so a feature getter called
 * earlier throws NullPointerException.
 */
public class RvPackageImpl extends EPackageImpl implements RvPackage {
	
	/**
	 * Classifier ID 0 with fourteen local features, IDs 0 to 13; only IDs 8 and 9 are references.
	 */
	private EClass sendRendezvousRequestClass = null;
	
	
	/**
	 * Classifier ID 1 with five local features, IDs 0 to 4; the reference sits at ID 2.
	 */
	private EClass replytoRendezvousRequestClass = null;
	
	
	/**
	 * Classifier ID 2, a subclass of RVEventSource. Its three local features carry IDs 8 to 10 but
	 * occupy list positions 0 to 2.
	 */
	private EClass rendezvousSubscriberClass = null;
	
	
	/**
	 * Classifier ID 3, abstract, with eight features, IDs 0 to 7, which the subscriber and wait
	 * classes inherit.
	 */
	private EClass rvEventSourceClass = null;
	
	
	/**
	 * Classifier ID 4, a subclass of RVEventSource, with two local features: IDs 8 and 9 at
	 * positions 0 and 1.
	 */
	private EClass waitforRendezvousMessageClass = null;
	
	
	/**
	 * Classifier ID 5 with nine features, IDs 0 to 8. It declares its own subject, transport and
	 * format flags rather than extending RVEventSource.
	 */
	private EClass publishRendezvousMessageClass = null;
	

	
	/**
	 * Hands the namespace URI and the factory singleton to EPackageImpl. Because the constructor
	 * is private, only code in this class, namely init(), can create an instance.
	 */
	private RvPackageImpl() {
		super("http://ns.tibco.com/bw/palette/rv", RvFactory.eINSTANCE);
	}

	
	/**
	 * Static, so it applies to the whole class. Once it is true, init() builds nothing and only
	 * looks the package up in the global registry.
	 */
	private static boolean isInited = false;

	
	/**
	 * Returns the fully built package. On the first call it builds, freezes and registers it; on
	 * later calls it returns whatever the registry holds under the namespace URI.
	 */
	public static RvPackage init() {
		// This cast relies on the registry entry stored at the end of the first call.
		if (isInited) return (RvPackage)EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/palette/rv");

		
		
		// A registry value may be an EPackage.Descriptor rather than a package, hence the
		// instanceof check. A registered RvPackageImpl is reused; anything else, including no
		// entry, leads to a new instance.
		RvPackageImpl theRvPackage = (RvPackageImpl)(EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/rv") instanceof RvPackageImpl ? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/rv") : new RvPackageImpl());

		// The flag is set before the contents are built, so any later init() call goes straight to
		// the registry lookup instead of building a second time.
		isInited = true;

		
		// Touching each eINSTANCE forces these packages to initialize and register.
		// initializePackageContents() later fetches them from the registry by namespace URI to
		// type the element references and QName attributes.
		XSDPackage.eINSTANCE.eClass();
		XMLTypePackage.eINSTANCE.eClass();
		

		
		
		// Creation must come first: initialization reads the class fields and feature positions
		// that this step fills in.
		theRvPackage.createPackageContents();

		
		theRvPackage.initializePackageContents();

		
		// Freezing happens only after every class and feature is fully initialized.
		theRvPackage.freeze();

		
		// Registering under the namespace URI replaces any descriptor stored there, and later
		// init() calls return this object.
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/rv", theRvPackage);
		return theRvPackage;
	}

	
	/**
	 * Returns the stored EClass, or null if createPackageContents() has not run.
	 */
	public EClass getSendRendezvousRequest() {
		return sendRendezvousRequestClass;
	}

	
	/**
	 * Position 0 matches the first createEAttribute call for this class. The cast to EAttribute
	 * depends on that slot holding an attribute.
	 */
	public EAttribute getSendRendezvousRequest_Subject() {
		return (EAttribute)sendRendezvousRequestClass.getEStructuralFeatures().get(0);
	}

	
	public EAttribute getSendRendezvousRequest_RequestTimeout() {
		return (EAttribute)sendRendezvousRequestClass.getEStructuralFeatures().get(1);
	}

	
	public EAttribute getSendRendezvousRequest_PreRegisterListener() {
		return (EAttribute)sendRendezvousRequestClass.getEStructuralFeatures().get(2);
	}

	
	public EAttribute getSendRendezvousRequest_XmlFormat() {
		return (EAttribute)sendRendezvousRequestClass.getEStructuralFeatures().get(3);
	}

	
	public EAttribute getSendRendezvousRequest_NeedOutputValidation() {
		return (EAttribute)sendRendezvousRequestClass.getEStructuralFeatures().get(4);
	}

	
	public EAttribute getSendRendezvousRequest_NeedOutputFilter() {
		return (EAttribute)sendRendezvousRequestClass.getEStructuralFeatures().get(5);
	}

	
	public EAttribute getSendRendezvousRequest_NeedXMLCompliantFieldNameInput() {
		return (EAttribute)sendRendezvousRequestClass.getEStructuralFeatures().get(6);
	}

	
	public EAttribute getSendRendezvousRequest_NeedXMLCompliantFieldNameOutput() {
		return (EAttribute)sendRendezvousRequestClass.getEStructuralFeatures().get(7);
	}

	
	/**
	 * Position 8 holds a reference, created by createEReference with ID 8. Casting it to
	 * EAttribute instead would throw ClassCastException.
	 */
	public EReference getSendRendezvousRequest_InputElement() {
		return (EReference)sendRendezvousRequestClass.getEStructuralFeatures().get(8);
	}

	
	public EReference getSendRendezvousRequest_OutputElement() {
		return (EReference)sendRendezvousRequestClass.getEStructuralFeatures().get(9);
	}

	
	/**
	 * The transport attribute is at position 10 because the two references at 8 and 9 come before
	 * it.
	 */
	public EAttribute getSendRendezvousRequest_Transport() {
		return (EAttribute)sendRendezvousRequestClass.getEStructuralFeatures().get(10);
	}

	
	public EAttribute getSendRendezvousRequest_InputElementQname() {
		return (EAttribute)sendRendezvousRequestClass.getEStructuralFeatures().get(11);
	}

	
	public EAttribute getSendRendezvousRequest_OutputElementQname() {
		return (EAttribute)sendRendezvousRequestClass.getEStructuralFeatures().get(12);
	}

	
	public EAttribute getSendRendezvousRequest_NeedXMLFormat() {
		return (EAttribute)sendRendezvousRequestClass.getEStructuralFeatures().get(13);
	}

	
	public EClass getReplytoRendezvousRequest() {
		return replytoRendezvousRequestClass;
	}

	
	/**
	 * The reply class has no supertype, so its feature IDs and list positions coincide, 0 to 4.
	 */
	public EAttribute getReplytoRendezvousRequest_ReplySubject() {
		return (EAttribute)replytoRendezvousRequestClass.getEStructuralFeatures().get(0);
	}

	
	public EAttribute getReplytoRendezvousRequest_NeedXMLCompliantFieldNames() {
		return (EAttribute)replytoRendezvousRequestClass.getEStructuralFeatures().get(1);
	}

	
	/**
	 * The only reference of the reply class, at position 2, matching its createEReference call.
	 */
	public EReference getReplytoRendezvousRequest_InputElement() {
		return (EReference)replytoRendezvousRequestClass.getEStructuralFeatures().get(2);
	}

	
	public EAttribute getReplytoRendezvousRequest_ReplyFor() {
		return (EAttribute)replytoRendezvousRequestClass.getEStructuralFeatures().get(3);
	}

	
	public EAttribute getReplytoRendezvousRequest_InputElementQname() {
		return (EAttribute)replytoRendezvousRequestClass.getEStructuralFeatures().get(4);
	}

	
	public EClass getRendezvousSubscriber() {
		return rendezvousSubscriberClass;
	}

	
	/**
	 * Its feature ID is 8, but it is read at position 0 because getEStructuralFeatures() lists
	 * only the features declared on this class, not the eight inherited from RVEventSource.
	 */
	public EAttribute getRendezvousSubscriber_RawRVObjectMode() {
		return (EAttribute)rendezvousSubscriberClass.getEStructuralFeatures().get(0);
	}

	
	/**
	 * Position 1 corresponds to feature ID 9, a reference.
	 */
	public EReference getRendezvousSubscriber_OutputElement() {
		return (EReference)rendezvousSubscriberClass.getEStructuralFeatures().get(1);
	}

	
	/**
	 * Position 2 corresponds to feature ID 10.
	 */
	public EAttribute getRendezvousSubscriber_OutputElementQname() {
		return (EAttribute)rendezvousSubscriberClass.getEStructuralFeatures().get(2);
	}

	
	/**
	 * Base class whose eight attributes appear in the full feature set of both subclasses.
	 */
	public EClass getRVEventSource() {
		return rvEventSourceClass;
	}

	
	public EAttribute getRVEventSource_Subject() {
		return (EAttribute)rvEventSourceClass.getEStructuralFeatures().get(0);
	}

	
	public EAttribute getRVEventSource_XmlFormat() {
		return (EAttribute)rvEventSourceClass.getEStructuralFeatures().get(1);
	}

	
	public EAttribute getRVEventSource_NeedOutputValidation() {
		return (EAttribute)rvEventSourceClass.getEStructuralFeatures().get(2);
	}

	
	public EAttribute getRVEventSource_NeedOutputFiltration() {
		return (EAttribute)rvEventSourceClass.getEStructuralFeatures().get(3);
	}

	
	public EAttribute getRVEventSource_XmlCompliantFieldNames() {
		return (EAttribute)rvEventSourceClass.getEStructuralFeatures().get(4);
	}

	
	public EAttribute getRVEventSource_Transport() {
		return (EAttribute)rvEventSourceClass.getEStructuralFeatures().get(5);
	}

	
	public EAttribute getRVEventSource_NeedXMLCompliantFieldNames() {
		return (EAttribute)rvEventSourceClass.getEStructuralFeatures().get(6);
	}

	
	public EAttribute getRVEventSource_NeedXMLFormat() {
		return (EAttribute)rvEventSourceClass.getEStructuralFeatures().get(7);
	}

	
	public EClass getWaitforRendezvousMessage() {
		return waitforRendezvousMessageClass;
	}

	
	/**
	 * Like the subscriber, position 0 here corresponds to feature ID 8 after the inherited
	 * features.
	 */
	public EReference getWaitforRendezvousMessage_OutputElement() {
		return (EReference)waitforRendezvousMessageClass.getEStructuralFeatures().get(0);
	}

	
	public EAttribute getWaitforRendezvousMessage_OutputElementQname() {
		return (EAttribute)waitforRendezvousMessageClass.getEStructuralFeatures().get(1);
	}

	
	public EClass getPublishRendezvousMessage() {
		return publishRendezvousMessageClass;
	}

	
	/**
	 * The publish class has no supertype, so positions equal feature IDs 0 to 8.
	 */
	public EAttribute getPublishRendezvousMessage_Subject() {
		return (EAttribute)publishRendezvousMessageClass.getEStructuralFeatures().get(0);
	}

	
	public EAttribute getPublishRendezvousMessage_PreRegisterListener() {
		return (EAttribute)publishRendezvousMessageClass.getEStructuralFeatures().get(1);
	}

	
	public EAttribute getPublishRendezvousMessage_XmlFormat() {
		return (EAttribute)publishRendezvousMessageClass.getEStructuralFeatures().get(2);
	}

	
	public EAttribute getPublishRendezvousMessage_XmlCompliantFieldNames() {
		return (EAttribute)publishRendezvousMessageClass.getEStructuralFeatures().get(3);
	}

	
	public EAttribute getPublishRendezvousMessage_Transport() {
		return (EAttribute)publishRendezvousMessageClass.getEStructuralFeatures().get(4);
	}

	
	public EAttribute getPublishRendezvousMessage_InputElementQname() {
		return (EAttribute)publishRendezvousMessageClass.getEStructuralFeatures().get(5);
	}

	
	/**
	 * Position 6 holds the reference, placed between attributes, matching createEReference with ID
	 * 6.
	 */
	public EReference getPublishRendezvousMessage_InputElement() {
		return (EReference)publishRendezvousMessageClass.getEStructuralFeatures().get(6);
	}

	
	public EAttribute getPublishRendezvousMessage_NeedXMLFormat() {
		return (EAttribute)publishRendezvousMessageClass.getEStructuralFeatures().get(7);
	}

	
	public EAttribute getPublishRendezvousMessage_NeedXMLCompliantFieldNames() {
		return (EAttribute)publishRendezvousMessageClass.getEStructuralFeatures().get(8);
	}

	
	/**
	 * Narrows the package's factory instance to the model's own factory type.
	 */
	public RvFactory getRvFactory() {
		return (RvFactory)getEFactoryInstance();
	}

	
	/**
	 * Guards createPackageContents() so that repeated calls do not create duplicate classes or
	 * features.
	 */
	private boolean isCreated = false;

	
	/**
	 * Allocates each EClass with its classifier ID and appends its features in ID order. That
	 * append order fixes the list positions the getters read, so adding or reordering a create
	 * call means updating the matching getter index.
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		
		// Classifier IDs 0 to 5 follow the order of the createEClass calls in this method.
		sendRendezvousRequestClass = createEClass(0);
		createEAttribute(sendRendezvousRequestClass, 0);
		createEAttribute(sendRendezvousRequestClass, 1);
		createEAttribute(sendRendezvousRequestClass, 2);
		createEAttribute(sendRendezvousRequestClass, 3);
		createEAttribute(sendRendezvousRequestClass, 4);
		createEAttribute(sendRendezvousRequestClass, 5);
		createEAttribute(sendRendezvousRequestClass, 6);
		createEAttribute(sendRendezvousRequestClass, 7);
		// These two references take IDs 8 and 9 in the middle of the attribute sequence.
		createEReference(sendRendezvousRequestClass, 8);
		createEReference(sendRendezvousRequestClass, 9);
		createEAttribute(sendRendezvousRequestClass, 10);
		createEAttribute(sendRendezvousRequestClass, 11);
		createEAttribute(sendRendezvousRequestClass, 12);
		createEAttribute(sendRendezvousRequestClass, 13);

		// The reply class numbers its features from 0 because it has no supertype.
		replytoRendezvousRequestClass = createEClass(1);
		createEAttribute(replytoRendezvousRequestClass, 0);
		createEAttribute(replytoRendezvousRequestClass, 1);
		createEReference(replytoRendezvousRequestClass, 2);
		createEAttribute(replytoRendezvousRequestClass, 3);
		createEAttribute(replytoRendezvousRequestClass, 4);

		// feature IDs continue after the 8 features inherited from RVEventSource
		rendezvousSubscriberClass = createEClass(2);
		createEAttribute(rendezvousSubscriberClass, 8);
		createEReference(rendezvousSubscriberClass, 9);
		createEAttribute(rendezvousSubscriberClass, 10);

		// Created after the subscriber that extends it. The supertype link is added only during
		// initialization, once both classes exist.
		rvEventSourceClass = createEClass(3);
		createEAttribute(rvEventSourceClass, 0);
		createEAttribute(rvEventSourceClass, 1);
		createEAttribute(rvEventSourceClass, 2);
		createEAttribute(rvEventSourceClass, 3);
		createEAttribute(rvEventSourceClass, 4);
		createEAttribute(rvEventSourceClass, 5);
		createEAttribute(rvEventSourceClass, 6);
		createEAttribute(rvEventSourceClass, 7);

		// Feature IDs start at 8 for the same reason as the subscriber: RVEventSource contributes
		// IDs 0 to 7.
		waitforRendezvousMessageClass = createEClass(4);
		createEReference(waitforRendezvousMessageClass, 8);
		createEAttribute(waitforRendezvousMessageClass, 9);

		// Numbered from 0 because this class does not extend RVEventSource.
		publishRendezvousMessageClass = createEClass(5);
		createEAttribute(publishRendezvousMessageClass, 0);
		createEAttribute(publishRendezvousMessageClass, 1);
		createEAttribute(publishRendezvousMessageClass, 2);
		createEAttribute(publishRendezvousMessageClass, 3);
		createEAttribute(publishRendezvousMessageClass, 4);
		createEAttribute(publishRendezvousMessageClass, 5);
		createEReference(publishRendezvousMessageClass, 6);
		createEAttribute(publishRendezvousMessageClass, 7);
		createEAttribute(publishRendezvousMessageClass, 8);
	}

	
	/**
	 * Guards initializePackageContents() so that names, types and supertypes are applied at most
	 * once.
	 */
	private boolean isInitialized = false;

	
	/**
	 * Fills in names, types and multiplicities for the objects allocated by
	 * createPackageContents(), which must already have run. The feature getters used here would
	 * throw NullPointerException otherwise.
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		
		// The name, prefix and URI set here match the namespace used by init() and the
		// constructor.
		setName("rv");
		setNsPrefix("rv");
		setNsURI("http://ns.tibco.com/bw/palette/rv");

		
		// These lookups expect the XSD and XML type packages to be registered already, which
		// init() ensures.
		XSDPackage theXSDPackage = (XSDPackage)EPackage.Registry.INSTANCE.getEPackage(XSDPackage.eNS_URI);
		XMLTypePackage theXMLTypePackage = (XMLTypePackage)EPackage.Registry.INSTANCE.getEPackage(XMLTypePackage.eNS_URI);

		
		// After these two lines the subscriber's full feature set is eleven: IDs 0 to 7 inherited
		// and 8 to 10 its own. The wait class gets ten.
		rendezvousSubscriberClass.getESuperTypes().add(this.getRVEventSource());
		waitforRendezvousMessageClass.getESuperTypes().add(this.getRVEventSource());

		
		// Binds the EClass to its Java interface as a concrete, instantiable class.
		initEClass(sendRendezvousRequestClass, SendRendezvousRequest.class, "SendRendezvousRequest", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Declares an optional single-valued string named subject, with bounds 0 and 1 and no
		// default. It is stored, changeable, not unsettable and not an ID.
		initEAttribute(getSendRendezvousRequest_Subject(), ecorePackage.getEString(), "subject", null, 0, 1, SendRendezvousRequest.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Typed EInt, so the stored value is a primitive int rather than an object.
		initEAttribute(getSendRendezvousRequest_RequestTimeout(), ecorePackage.getEInt(), "requestTimeout", null, 0, 1, SendRendezvousRequest.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSendRendezvousRequest_PreRegisterListener(), ecorePackage.getEString(), "preRegisterListener", null, 0, 1, SendRendezvousRequest.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSendRendezvousRequest_XmlFormat(), ecorePackage.getEBoolean(), "xmlFormat", null, 0, 1, SendRendezvousRequest.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSendRendezvousRequest_NeedOutputValidation(), ecorePackage.getEBoolean(), "needOutputValidation", null, 0, 1, SendRendezvousRequest.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSendRendezvousRequest_NeedOutputFilter(), ecorePackage.getEBoolean(), "needOutputFilter", null, 0, 1, SendRendezvousRequest.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSendRendezvousRequest_NeedXMLCompliantFieldNameInput(), ecorePackage.getEBoolean(), "needXMLCompliantFieldNameInput", null, 0, 1, SendRendezvousRequest.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSendRendezvousRequest_NeedXMLCompliantFieldNameOutput(), ecorePackage.getEBoolean(), "needXMLCompliantFieldNameOutput", null, 0, 1, SendRendezvousRequest.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// A non-composite reference to an XSD element declaration, so the element is owned
		// elsewhere. It resolves proxies and has no opposite.
		initEReference(getSendRendezvousRequest_InputElement(), theXSDPackage.getXSDElementDeclaration(), null, "inputElement", null, 0, 1, SendRendezvousRequest.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getSendRendezvousRequest_OutputElement(), theXSDPackage.getXSDElementDeclaration(), null, "outputElement", null, 0, 1, SendRendezvousRequest.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSendRendezvousRequest_Transport(), ecorePackage.getEString(), "transport", null, 0, 1, SendRendezvousRequest.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// A QName attribute typed from XMLTypePackage, kept alongside the element reference.
		initEAttribute(getSendRendezvousRequest_InputElementQname(), theXMLTypePackage.getQName(), "inputElementQname", null, 0, 1, SendRendezvousRequest.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSendRendezvousRequest_OutputElementQname(), theXMLTypePackage.getQName(), "outputElementQname", null, 0, 1, SendRendezvousRequest.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSendRendezvousRequest_NeedXMLFormat(), ecorePackage.getEBoolean(), "needXMLFormat", null, 0, 1, SendRendezvousRequest.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Concrete class whose features are all optional and single-valued.
		initEClass(replytoRendezvousRequestClass, ReplytoRendezvousRequest.class, "ReplytoRendezvousRequest", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getReplytoRendezvousRequest_ReplySubject(), ecorePackage.getEString(), "replySubject", null, 0, 1, ReplytoRendezvousRequest.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getReplytoRendezvousRequest_NeedXMLCompliantFieldNames(), ecorePackage.getEBoolean(), "needXMLCompliantFieldNames", null, 0, 1, ReplytoRendezvousRequest.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getReplytoRendezvousRequest_InputElement(), theXSDPackage.getXSDElementDeclaration(), null, "inputElement", null, 0, 1, ReplytoRendezvousRequest.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getReplytoRendezvousRequest_ReplyFor(), ecorePackage.getEString(), "replyFor", null, 0, 1, ReplytoRendezvousRequest.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getReplytoRendezvousRequest_InputElementQname(), theXMLTypePackage.getQName(), "inputElementQname", null, 0, 1, ReplytoRendezvousRequest.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Concrete subclass of RVEventSource; only its three local features are initialized here.
		initEClass(rendezvousSubscriberClass, RendezvousSubscriber.class, "RendezvousSubscriber", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getRendezvousSubscriber_RawRVObjectMode(), ecorePackage.getEBoolean(), "rawRVObjectMode", null, 0, 1, RendezvousSubscriber.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getRendezvousSubscriber_OutputElement(), theXSDPackage.getXSDElementDeclaration(), null, "outputElement", null, 0, 1, RendezvousSubscriber.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRendezvousSubscriber_OutputElementQname(), theXMLTypePackage.getQName(), "outputElementQname", null, 0, 1, RendezvousSubscriber.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Marked abstract, so no instances of this class itself can be made; only its subclasses
		// can be instantiated.
		initEClass(rvEventSourceClass, RVEventSource.class, "RVEventSource", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getRVEventSource_Subject(), ecorePackage.getEString(), "subject", null, 0, 1, RVEventSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRVEventSource_XmlFormat(), ecorePackage.getEBoolean(), "xmlFormat", null, 0, 1, RVEventSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRVEventSource_NeedOutputValidation(), ecorePackage.getEBoolean(), "needOutputValidation", null, 0, 1, RVEventSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRVEventSource_NeedOutputFiltration(), ecorePackage.getEBoolean(), "needOutputFiltration", null, 0, 1, RVEventSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRVEventSource_XmlCompliantFieldNames(), ecorePackage.getEBoolean(), "xmlCompliantFieldNames", null, 0, 1, RVEventSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRVEventSource_Transport(), ecorePackage.getEString(), "transport", null, 0, 1, RVEventSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRVEventSource_NeedXMLCompliantFieldNames(), ecorePackage.getEBoolean(), "needXMLCompliantFieldNames", null, 0, 1, RVEventSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRVEventSource_NeedXMLFormat(), ecorePackage.getEBoolean(), "needXMLFormat", null, 0, 1, RVEventSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Concrete subclass adding only an element reference and its QName.
		initEClass(waitforRendezvousMessageClass, WaitforRendezvousMessage.class, "WaitforRendezvousMessage", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getWaitforRendezvousMessage_OutputElement(), theXSDPackage.getXSDElementDeclaration(), null, "outputElement", null, 0, 1, WaitforRendezvousMessage.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getWaitforRendezvousMessage_OutputElementQname(), theXMLTypePackage.getQName(), "outputElementQname", null, 0, 1, WaitforRendezvousMessage.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Concrete class with its own copy of the subject, transport and XML flag attributes.
		initEClass(publishRendezvousMessageClass, PublishRendezvousMessage.class, "PublishRendezvousMessage", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getPublishRendezvousMessage_Subject(), ecorePackage.getEString(), "subject", null, 0, 1, PublishRendezvousMessage.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPublishRendezvousMessage_PreRegisterListener(), ecorePackage.getEString(), "preRegisterListener", null, 0, 1, PublishRendezvousMessage.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPublishRendezvousMessage_XmlFormat(), ecorePackage.getEBoolean(), "xmlFormat", null, 0, 1, PublishRendezvousMessage.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPublishRendezvousMessage_XmlCompliantFieldNames(), ecorePackage.getEBoolean(), "xmlCompliantFieldNames", null, 0, 1, PublishRendezvousMessage.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPublishRendezvousMessage_Transport(), ecorePackage.getEString(), "transport", null, 0, 1, PublishRendezvousMessage.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPublishRendezvousMessage_InputElementQname(), theXMLTypePackage.getQName(), "inputElementQname", null, 0, 1, PublishRendezvousMessage.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The reference here is at position 6, matching its getter and its createEReference call.
		initEReference(getPublishRendezvousMessage_InputElement(), theXSDPackage.getXSDElementDeclaration(), null, "inputElement", null, 0, 1, PublishRendezvousMessage.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPublishRendezvousMessage_NeedXMLFormat(), ecorePackage.getEBoolean(), "needXMLFormat", null, 0, 1, PublishRendezvousMessage.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPublishRendezvousMessage_NeedXMLCompliantFieldNames(), ecorePackage.getEBoolean(), "needXMLCompliantFieldNames", null, 0, 1, PublishRendezvousMessage.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		
		// Places the finished package in a resource under its namespace URI, so objects that refer
		// to its classes can be resolved through that URI.
		createResource("http://ns.tibco.com/bw/palette/rv");
	}

}
