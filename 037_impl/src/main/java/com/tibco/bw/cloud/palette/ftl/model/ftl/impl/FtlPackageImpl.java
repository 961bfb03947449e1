/*
 * Builds, freezes and registers an EMF Ecore metamodel with four classes, each holding a flat list
 * of optional single-valued attributes of string, int or XML QName type. The static init() obtains
 * or constructs the one package object. It then calls createPackageContents() to allocate the
 * classes and their attribute slots by numeric ID, and initializePackageContents() to name and
 * type those slots. Finally it freezes the package and stores it in the global EPackage registry
 * under its namespace URI. Every attribute getter looks its attribute up by position in the owning
 * class's feature list, so those positions must match the creation order. A static flag and two
 * instance flags make each build step run at most once.
 */
package com.tibco.bw.cloud.palette.ftl.model.ftl.impl;

import com.tibco.bw.cloud.palette.ftl.model.ftl.FTLPublisher;
import com.tibco.bw.cloud.palette.ftl.model.ftl.FTLReply;
import com.tibco.bw.cloud.palette.ftl.model.ftl.FTLRequestReply;
import com.tibco.bw.cloud.palette.ftl.model.ftl.FTLSubscriber;
import com.tibco.bw.cloud.palette.ftl.model.ftl.FtlFactory;
import com.tibco.bw.cloud.palette.ftl.model.ftl.FtlPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * An implementation of the model <b>Package</b>.
 */
public class FtlPackageImpl extends EPackageImpl implements FtlPackage {
	/**
	 * Public constant text; no method in this class reads it.
	 */
	public static final String copyright = "Copyright\uFFFD 2011 - 2014 Example Vendor Ltd.\nAll rights reserved.\n \nThis software is confidential and proprietary information of Example Vendor Ltd.";

	/**
	 * Stays null until createPackageContents() runs, so getFTLPublisher() and the publisher
	 * attribute getters return null or fail before then. The same holds for the other three class
	 * fields below.
	 */
	private EClass fTLPublisherEClass = null;

	private EClass fTLSubscriberEClass = null;

	private EClass fTLReplyEClass = null;

	private EClass fTLRequestReplyEClass = null;

	/**
	 * Creates an instance of the model <b>Package</b> with the package
	 * namespace URI.
	 * <p>Note: the package should be obtained via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * @see #init()
	 */
	private FtlPackageImpl() {
		// Passes the namespace URI and the factory singleton to EPackageImpl, so getFtlFactory()
		// can later cast getEFactoryInstance() back to FtlFactory. Being private, the constructor
		// is reached only through init().
		super("http://ns.tibco.com/bw/cloud/palette/ftl", FtlFactory.eINSTANCE);
	}

	/**
	 * Static, so it covers the whole class loader. After the first init() has started, later calls
	 * skip construction and read the package from the registry instead.
	 */
	private static boolean isInited = false;

	/**
	 * Returns the registered package; on the first call creates, initializes,
	 * freezes and registers it.
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 */
	public static FtlPackage init() {
		// Any call after the first returns whatever the registry holds under the namespace URI,
		// cast to FtlPackage, rather than building the package again.
		if (isInited)
			return (FtlPackage)EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/cloud/palette/ftl");

		// Obtain or create package
		FtlPackageImpl theFtlPackage = (FtlPackageImpl)(EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/cloud/palette/ftl") instanceof FtlPackageImpl ? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/cloud/palette/ftl") : new FtlPackageImpl());

		// Set before the build steps rather than after them. A call to init() made while the
		// contents are still being created or initialized therefore takes the early-return branch
		// and does not start a second build.
		isInited = true;

		// Make sure the XML type package is initialized
		XMLTypePackage.eINSTANCE.eClass();

		// Create package meta-data objects
		theFtlPackage.createPackageContents();

		// Initialize created meta-data
		theFtlPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theFtlPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/cloud/palette/ftl", theFtlPackage);
		
		// By this point the package is frozen and registered, so later init() calls find this same
		// object through the registry lookup.
		return theFtlPackage;
	}

	/**
	 * Returns the class created with classifier ID 0 in createPackageContents().
	 */
	public EClass getFTLPublisher() {
		return fTLPublisherEClass;
	}

	public EAttribute getFTLPublisher_FtlRealmServerConnection() {
		// Index 0 of the publisher's feature list. The getters use positional lookups that only
		// hold because createPackageContents() adds the publisher attributes in ID order 0 to 5.
		// Reordering those calls would make each getter return a different attribute.
		return (EAttribute)fTLPublisherEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getFTLPublisher_Endpoint() {
		return (EAttribute)fTLPublisherEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getFTLPublisher_Format() {
		return (EAttribute)fTLPublisherEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getFTLPublisher_InputElementQName() {
		return (EAttribute)fTLPublisherEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getFTLPublisher_FormatName() {
		return (EAttribute)fTLPublisherEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getFTLPublisher_FormatHashValue() {
		// Index 5 is the last publisher slot, matching the sixth createEAttribute call for this
		// class.
		return (EAttribute)fTLPublisherEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Returns the class created with classifier ID 1.
	 */
	public EClass getFTLSubscriber() {
		return fTLSubscriberEClass;
	}

	public EAttribute getFTLSubscriber_FtlRealmServerConnection() {
		return (EAttribute)fTLSubscriberEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getFTLSubscriber_Endpoint() {
		return (EAttribute)fTLSubscriberEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getFTLSubscriber_Format() {
		return (EAttribute)fTLSubscriberEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getFTLSubscriber_ContentMatcher() {
		// Index 3 of the subscriber list. The subscriber differs from the publisher here: the
		// subscriber has the content matcher at this position, whereas the publisher has its input
		// QName at index 3.
		return (EAttribute)fTLSubscriberEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getFTLSubscriber_OutputElementQName() {
		return (EAttribute)fTLSubscriberEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getFTLSubscriber_FormatName() {
		return (EAttribute)fTLSubscriberEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getFTLSubscriber_SubscriberName() {
		return (EAttribute)fTLSubscriberEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getFTLSubscriber_AcknowledgementMode() {
		return (EAttribute)fTLSubscriberEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getFTLSubscriber_QueueDispatcherThreads() {
		return (EAttribute)fTLSubscriberEClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getFTLSubscriber_QueueOverflowDiscardPolicy() {
		return (EAttribute)fTLSubscriberEClass.getEStructuralFeatures().get(9);
	}

	public EAttribute getFTLSubscriber_QueueSize() {
		// Example: index 10 is the eleventh subscriber slot, created by
		// createEAttribute(fTLSubscriberEClass, 10). initializePackageContents() then types it as
		// an int named queueSize.
		return (EAttribute)fTLSubscriberEClass.getEStructuralFeatures().get(10);
	}

	public EAttribute getFTLSubscriber_ThreadPoolMinSize() {
		return (EAttribute)fTLSubscriberEClass.getEStructuralFeatures().get(11);
	}

	public EAttribute getFTLSubscriber_ThreadPoolMaxSize() {
		return (EAttribute)fTLSubscriberEClass.getEStructuralFeatures().get(12);
	}

	public EAttribute getFTLSubscriber_ThreadPoolIdleTimeout() {
		return (EAttribute)fTLSubscriberEClass.getEStructuralFeatures().get(13);
	}

	public EAttribute getFTLSubscriber_FormatHashValue() {
		// Index 14 is the fifteenth and last subscriber slot. Any index of 15 or more would throw
		// IndexOutOfBoundsException from the feature list.
		return (EAttribute)fTLSubscriberEClass.getEStructuralFeatures().get(14);
	}

	/**
	 * Returns the class created with classifier ID 2.
	 */
	public EClass getFTLReply() {
		return fTLReplyEClass;
	}

	public EAttribute getFTLReply_Format() {
		// The reply class starts its list with the format attribute rather than the realm
		// connection. Its indices therefore do not line up with the publisher's: for example, the
		// realm connection is at index 4 here but at index 0 there.
		return (EAttribute)fTLReplyEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getFTLReply_FormatName() {
		return (EAttribute)fTLReplyEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getFTLReply_InputElementQName() {
		return (EAttribute)fTLReplyEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getFTLReply_ReplyFor() {
		return (EAttribute)fTLReplyEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getFTLReply_FtlRealmServerConnection() {
		return (EAttribute)fTLReplyEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getFTLReply_FormatHashValue() {
		return (EAttribute)fTLReplyEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Returns the class created with classifier ID 3.
	 */
	public EClass getFTLRequestReply() {
		return fTLRequestReplyEClass;
	}

	public EAttribute getFTLRequestReply_FtlRealmServerConnection() {
		return (EAttribute)fTLRequestReplyEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getFTLRequestReply_Endpoint() {
		return (EAttribute)fTLRequestReplyEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getFTLRequestReply_RequestFormat() {
		return (EAttribute)fTLRequestReplyEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getFTLRequestReply_RequestFormatName() {
		return (EAttribute)fTLRequestReplyEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getFTLRequestReply_InputElementQName() {
		return (EAttribute)fTLRequestReplyEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getFTLRequestReply_ReplyFormat() {
		return (EAttribute)fTLRequestReplyEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getFTLRequestReply_ReplyFormatName() {
		return (EAttribute)fTLRequestReplyEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getFTLRequestReply_OutputElementQName() {
		return (EAttribute)fTLRequestReplyEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getFTLRequestReply_ThreadPoolMinSize() {
		return (EAttribute)fTLRequestReplyEClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getFTLRequestReply_ThreadPoolMaxSize() {
		return (EAttribute)fTLRequestReplyEClass.getEStructuralFeatures().get(9);
	}

	public EAttribute getFTLRequestReply_ThreadPoolIdleTimeout() {
		return (EAttribute)fTLRequestReplyEClass.getEStructuralFeatures().get(10);
	}

	public EAttribute getFTLRequestReply_ActivityTimeout() {
		return (EAttribute)fTLRequestReplyEClass.getEStructuralFeatures().get(11);
	}

	public EAttribute getFTLRequestReply_ReplyFormatHashValue() {
		// The reply-format hash sits at index 12, before the request-format hash at 13. Each
		// getter follows the index order of the creation and init calls, not the pairing of the
		// names.
		return (EAttribute)fTLRequestReplyEClass.getEStructuralFeatures().get(12);
	}

	public EAttribute getFTLRequestReply_RequestFormatHashValue() {
		return (EAttribute)fTLRequestReplyEClass.getEStructuralFeatures().get(13);
	}

	public FtlFactory getFtlFactory() {
		// Casts the factory that the constructor handed to EPackageImpl. The cast holds as long as
		// FtlFactory.eINSTANCE is what was passed there.
		return (FtlFactory)getEFactoryInstance();
	}

	/**
	 * Per-instance guard, separate from the static init flag, so a direct call on an existing
	 * package cannot recreate the classes and replace the fields.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no effect on any invocation but its first.
	 */
	public void createPackageContents() {
		// A second call returns here at once, leaving the existing classes and their feature lists
		// untouched.
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		fTLPublisherEClass = createEClass(0);
		// EPackageImpl.createEAttribute builds an attribute with the given feature ID and appends
		// it to the owner's feature list. So the call order fixes each attribute's list position,
		// and that position is what the getters index: 0 through 5 for this class.
		createEAttribute(fTLPublisherEClass, 0);
		createEAttribute(fTLPublisherEClass, 1);
		createEAttribute(fTLPublisherEClass, 2);
		createEAttribute(fTLPublisherEClass, 3);
		createEAttribute(fTLPublisherEClass, 4);
		createEAttribute(fTLPublisherEClass, 5);

		// The classifier IDs 0 to 3 are passed in increasing order, in the same order the four
		// classes are added to the package's classifier list.
		fTLSubscriberEClass = createEClass(1);
		createEAttribute(fTLSubscriberEClass, 0);
		createEAttribute(fTLSubscriberEClass, 1);
		createEAttribute(fTLSubscriberEClass, 2);
		createEAttribute(fTLSubscriberEClass, 3);
		createEAttribute(fTLSubscriberEClass, 4);
		createEAttribute(fTLSubscriberEClass, 5);
		createEAttribute(fTLSubscriberEClass, 6);
		createEAttribute(fTLSubscriberEClass, 7);
		createEAttribute(fTLSubscriberEClass, 8);
		createEAttribute(fTLSubscriberEClass, 9);
		createEAttribute(fTLSubscriberEClass, 10);
		createEAttribute(fTLSubscriberEClass, 11);
		createEAttribute(fTLSubscriberEClass, 12);
		createEAttribute(fTLSubscriberEClass, 13);
		createEAttribute(fTLSubscriberEClass, 14);

		// The reply class gets six attributes, IDs 0 to 5, the same count as the publisher but in
		// a different order.
		fTLReplyEClass = createEClass(2);
		createEAttribute(fTLReplyEClass, 0);
		createEAttribute(fTLReplyEClass, 1);
		createEAttribute(fTLReplyEClass, 2);
		createEAttribute(fTLReplyEClass, 3);
		createEAttribute(fTLReplyEClass, 4);
		createEAttribute(fTLReplyEClass, 5);

		// The request-reply class gets fourteen attributes, IDs 0 to 13. Its getters index 0
		// through 13 to match.
		fTLRequestReplyEClass = createEClass(3);
		createEAttribute(fTLRequestReplyEClass, 0);
		createEAttribute(fTLRequestReplyEClass, 1);
		createEAttribute(fTLRequestReplyEClass, 2);
		createEAttribute(fTLRequestReplyEClass, 3);
		createEAttribute(fTLRequestReplyEClass, 4);
		createEAttribute(fTLRequestReplyEClass, 5);
		createEAttribute(fTLRequestReplyEClass, 6);
		createEAttribute(fTLRequestReplyEClass, 7);
		createEAttribute(fTLRequestReplyEClass, 8);
		createEAttribute(fTLRequestReplyEClass, 9);
		createEAttribute(fTLRequestReplyEClass, 10);
		createEAttribute(fTLRequestReplyEClass, 11);
		createEAttribute(fTLRequestReplyEClass, 12);
		createEAttribute(fTLRequestReplyEClass, 13);
	}

	/**
	 * Guards the naming and typing step the same way isCreated guards creation. It must only be
	 * run after createPackageContents(), because the init calls below read the feature lists
	 * through the positional getters.
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no effect on any invocation but its first.
	 */
	public void initializePackageContents() {
		// A repeat call returns here, so no attribute is initialized twice.
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("ftl");
		// The prefix is what XML serialization uses to qualify elements from this package. It is
		// set together with the URI, which must equal the key init() registers the package under.
		setNsPrefix("ftl");
		// Uses the same namespace URI that the constructor received and that init() uses as the
		// registry key.
		setNsURI("http://ns.tibco.com/bw/cloud/palette/ftl");

		// Obtain other dependent packages
		XMLTypePackage theXMLTypePackage = (XMLTypePackage)EPackage.Registry.INSTANCE.getEPackage(XMLTypePackage.eNS_URI);

		// Initialize classes and features
		initEClass(fTLPublisherEClass, FTLPublisher.class, "FTLPublisher", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Each call fills a slot created earlier with its type, name and properties. The arguments
		// give a null default value and bounds 0..1, so the attribute is optional and
		// single-valued. The flags make it serialized (not transient), stored (not volatile),
		// changeable, not unsettable, not an ID, not derived, and unique and ordered.
		initEAttribute(getFTLPublisher_FtlRealmServerConnection(), ecorePackage.getEString(), "ftlRealmServerConnection", null, 0, 1, FTLPublisher.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLPublisher_Endpoint(), ecorePackage.getEString(), "endpoint", null, 0, 1, FTLPublisher.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLPublisher_Format(), ecorePackage.getEString(), "format", null, 0, 1, FTLPublisher.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The QName type comes from the XML type package fetched from the registry just above.
		// init() touches XMLTypePackage.eINSTANCE before this step so that lookup finds an
		// initialized package.
		initEAttribute(getFTLPublisher_InputElementQName(), theXMLTypePackage.getQName(), "inputElementQName", null, 0, 1, FTLPublisher.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLPublisher_FormatName(), ecorePackage.getEString(), "formatName", null, 0, 1, FTLPublisher.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLPublisher_FormatHashValue(), ecorePackage.getEString(), "formatHashValue", null, 0, 1, FTLPublisher.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// The subscriber has the same optional single-valued layout as the publisher, but it has
		// more slots and three of them are ints.
		initEClass(fTLSubscriberEClass, FTLSubscriber.class, "FTLSubscriber", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getFTLSubscriber_FtlRealmServerConnection(), ecorePackage.getEString(), "ftlRealmServerConnection", null, 0, 1, FTLSubscriber.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLSubscriber_Endpoint(), ecorePackage.getEString(), "endpoint", null, 0, 1, FTLSubscriber.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLSubscriber_Format(), ecorePackage.getEString(), "format", null, 0, 1, FTLSubscriber.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLSubscriber_ContentMatcher(), ecorePackage.getEString(), "contentMatcher", null, 0, 1, FTLSubscriber.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLSubscriber_OutputElementQName(), theXMLTypePackage.getQName(), "outputElementQName", null, 0, 1, FTLSubscriber.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLSubscriber_FormatName(), ecorePackage.getEString(), "formatName", null, 0, 1, FTLSubscriber.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLSubscriber_SubscriberName(), ecorePackage.getEString(), "subscriberName", null, 0, 1, FTLSubscriber.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLSubscriber_AcknowledgementMode(), ecorePackage.getEString(), "acknowledgementMode", null, 0, 1, FTLSubscriber.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// One of only three subscriber attributes typed as EInt, together with queueSize and
		// threadPoolIdleTimeout. The thread pool minimum and maximum sizes below are strings, so
		// their values are kept as text in the model.
		initEAttribute(getFTLSubscriber_QueueDispatcherThreads(), ecorePackage.getEInt(), "queueDispatcherThreads", null, 0, 1, FTLSubscriber.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLSubscriber_QueueOverflowDiscardPolicy(), ecorePackage.getEString(), "queueOverflowDiscardPolicy", null, 0, 1, FTLSubscriber.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLSubscriber_QueueSize(), ecorePackage.getEInt(), "queueSize", null, 0, 1, FTLSubscriber.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLSubscriber_ThreadPoolMinSize(), ecorePackage.getEString(), "threadPoolMinSize", null, 0, 1, FTLSubscriber.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLSubscriber_ThreadPoolMaxSize(), ecorePackage.getEString(), "threadPoolMaxSize", null, 0, 1, FTLSubscriber.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Typed as an int, unlike the string-typed pool sizes on the two lines just above.
		initEAttribute(getFTLSubscriber_ThreadPoolIdleTimeout(), ecorePackage.getEInt(), "threadPoolIdleTimeout", null, 0, 1, FTLSubscriber.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLSubscriber_FormatHashValue(), ecorePackage.getEString(), "formatHashValue", null, 0, 1, FTLSubscriber.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// The reply class has no endpoint attribute. Instead it carries a replyFor string at index
		// 3 next to its format and connection slots.
		initEClass(fTLReplyEClass, FTLReply.class, "FTLReply", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getFTLReply_Format(), ecorePackage.getEString(), "format", null, 0, 1, FTLReply.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLReply_FormatName(), ecorePackage.getEString(), "formatName", null, 0, 1, FTLReply.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLReply_InputElementQName(), theXMLTypePackage.getQName(), "inputElementQName", null, 0, 1, FTLReply.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLReply_ReplyFor(), ecorePackage.getEString(), "replyFor", null, 0, 1, FTLReply.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLReply_FtlRealmServerConnection(), ecorePackage.getEString(), "ftlRealmServerConnection", null, 0, 1, FTLReply.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLReply_FormatHashValue(), ecorePackage.getEString(), "formatHashValue", null, 0, 1, FTLReply.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// The request-reply class carries separate request and reply format, format-name and hash
		// attributes. It also has both an input and an output QName slot.
		initEClass(fTLRequestReplyEClass, FTLRequestReply.class, "FTLRequestReply", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getFTLRequestReply_FtlRealmServerConnection(), ecorePackage.getEString(), "ftlRealmServerConnection", null, 0, 1, FTLRequestReply.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLRequestReply_Endpoint(), ecorePackage.getEString(), "endpoint", null, 0, 1, FTLRequestReply.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLRequestReply_RequestFormat(), ecorePackage.getEString(), "requestFormat", null, 0, 1, FTLRequestReply.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLRequestReply_RequestFormatName(), ecorePackage.getEString(), "requestFormatName", null, 0, 1, FTLRequestReply.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLRequestReply_InputElementQName(), theXMLTypePackage.getQName(), "inputElementQName", null, 0, 1, FTLRequestReply.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLRequestReply_ReplyFormat(), ecorePackage.getEString(), "replyFormat", null, 0, 1, FTLRequestReply.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLRequestReply_ReplyFormatName(), ecorePackage.getEString(), "replyFormatName", null, 0, 1, FTLRequestReply.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLRequestReply_OutputElementQName(), theXMLTypePackage.getQName(), "outputElementQName", null, 0, 1, FTLRequestReply.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLRequestReply_ThreadPoolMinSize(), ecorePackage.getEString(), "threadPoolMinSize", null, 0, 1, FTLRequestReply.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLRequestReply_ThreadPoolMaxSize(), ecorePackage.getEString(), "threadPoolMaxSize", null, 0, 1, FTLRequestReply.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Typed as an int here, as in the subscriber. The activity timeout two lines below is a
		// string.
		initEAttribute(getFTLRequestReply_ThreadPoolIdleTimeout(), ecorePackage.getEInt(), "threadPoolIdleTimeout", null, 0, 1, FTLRequestReply.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLRequestReply_ActivityTimeout(), ecorePackage.getEString(), "activityTimeout", null, 0, 1, FTLRequestReply.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLRequestReply_ReplyFormatHashValue(), ecorePackage.getEString(), "replyFormatHashValue", null, 0, 1, FTLRequestReply.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// This is the last attribute initialized. After it, the method creates a resource for the
		// namespace URI, so the package is held in a Resource before init() freezes and registers
		// it.
		initEAttribute(getFTLRequestReply_RequestFormatHashValue(), ecorePackage.getEString(), "requestFormatHashValue", null, 0, 1, FTLRequestReply.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Create resource
		createResource("http://ns.tibco.com/bw/cloud/palette/ftl");
	}

} //FtlPackageImpl
