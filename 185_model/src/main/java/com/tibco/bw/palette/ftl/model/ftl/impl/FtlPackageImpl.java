/*
 * Builds the Ecore metamodel for five messaging activity configurations: publisher, subscriber,
 * reply, request-reply and get-message. Each one is an EClass with a fixed, ordered list of
 * optional single-valued attributes. Clients obtain the package through init(), which reuses or
 * creates the singleton, then calls createPackageContents() to allocate the classes and attribute
 * slots by ID. It next calls initializePackageContents() to name and type them, freezes the
 * package and puts it in the global EPackage registry. Every attribute getter looks its attribute
 * up by position in the owning class's feature list, so creation order, initialization order and
 * getter indices must all agree.
 */
package com.tibco.bw.palette.ftl.model.ftl.impl;

import com.tibco.bw.palette.ftl.model.ftl.FTLGetMessage;
import com.tibco.bw.palette.ftl.model.ftl.FTLPublisher;
import com.tibco.bw.palette.ftl.model.ftl.FTLReply;
import com.tibco.bw.palette.ftl.model.ftl.FTLRequestReply;
import com.tibco.bw.palette.ftl.model.ftl.FTLSubscriber;
import com.tibco.bw.palette.ftl.model.ftl.FtlFactory;
import com.tibco.bw.palette.ftl.model.ftl.FtlPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * Singleton metamodel package. The private constructor leaves init() as the only way to build it,
 * and the FtlPackage interface it implements exposes the class and attribute accessors below.
 */
public class FtlPackageImpl extends EPackageImpl implements FtlPackage 
{

    public static final String copyright = "Copyright\u00C2\u00A9 2011 - 2014 Acme Corp."+ "\n" + //
            "All rights reserved."+ "\n" + //
            " "+ "\n" + //
            "This software is confidential and proprietary information of Acme Corp.";
	
	/**
	 * Publisher EClass with seven attributes (IDs 0 to 6). It stays null until
	 * createPackageContents() runs, so calling getFTLPublisher() earlier returns null, and calling
	 * any publisher attribute getter earlier throws a NullPointerException.
	 */
	private EClass ftlPublisherEClass = null;

	/**
	 * Subscriber EClass with seventeen attributes (IDs 0 to 16). It is null until
	 * createPackageContents() runs.
	 */
	private EClass ftlSubscriberEClass = null;

	/**
	 * Reply EClass with eight attributes (IDs 0 to 7). It is null until createPackageContents()
	 * runs.
	 */
	private EClass ftlReplyEClass = null;

	/**
	 * Request-reply EClass with sixteen attributes (IDs 0 to 15). It is null until
	 * createPackageContents() runs.
	 */
	private EClass ftlRequestReplyEClass = null;

	/**
	 * Get-message EClass with eleven attributes (IDs 0 to 10). It is null until
	 * createPackageContents() runs.
	 */
	private EClass ftlGetMessageEClass = null;

	/**
	 * Creates an instance of the model <b>Package</b>.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * @see #init()
	 */
	private FtlPackageImpl() {
		// The namespace URI passed here is repeated literally in the registry lookups and
		// registration in init(), in setNsURI() and in createResource(). All of these copies must
		// stay identical, or the registry lookup will not find the package that was put there.
		super("http://ns.tibco.com/bw/palette/ftl", FtlFactory.eINSTANCE);
	}

	/**
	 * Static guard shared by all calls to init(). Once it is true, init() skips building and only
	 * queries the registry.
	 */
	private static boolean isInited = false;

	/**
	 * <p>This method is used to initialize {@link FtlPackage#eINSTANCE} when that field is accessed.
	 * Clients should not invoke it directly. Instead, they should simply access that field to obtain the package.
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 */
	public static FtlPackage init() {
		// Fast path for every call after the first: the package is fetched from the global
		// registry by namespace URI rather than from a field, because no static field here holds
		// the instance.
		if (isInited) return (FtlPackage)EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/palette/ftl");

		// Obtain or create package
		FtlPackageImpl theFtlPackage = (FtlPackageImpl)(EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/ftl") instanceof FtlPackageImpl ? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/ftl") : new FtlPackageImpl());

		// The flag is set before the contents are built. A nested call to init() made while the
		// contents are still being built therefore takes the fast path instead of starting a
		// second build.
		isInited = true;

		// Initialize simple dependencies
		XMLTypePackage.eINSTANCE.eClass();

		// Create package meta-data objects
		theFtlPackage.createPackageContents();

		// Initialize created meta-data
		theFtlPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theFtlPackage.freeze();

  
		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/ftl", theFtlPackage);
		// Returns the instance that was just registered, so later fast-path lookups of the same
		// URI yield this same object.
		return theFtlPackage;
	}


	/**
	 * Returns the field filled by createPackageContents(). After init() it is the frozen publisher
	 * EClass.
	 */
	public EClass getFTLPublisher() {
		return ftlPublisherEClass;
	}

	/**
	 * Each attribute getter casts the entry at a fixed index of getEStructuralFeatures(). Index 0
	 * here is the attribute added by createEAttribute(ftlPublisherEClass, 0) and named by the
	 * first publisher initEAttribute call. Reordering either of those without updating the getters
	 * silently swaps attributes.
	 */
	public EAttribute getFTLPublisher_FtlRealmServerConnection() {
		return (EAttribute)ftlPublisherEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getFTLPublisher_Endpoint() {
		return (EAttribute)ftlPublisherEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getFTLPublisher_Format() {
		return (EAttribute)ftlPublisherEClass.getEStructuralFeatures().get(2);
	}


	/**
	 * Index 3 is the only publisher attribute typed as an XML QName rather than a string. That
	 * type comes from XMLTypePackage in initializePackageContents().
	 */
	public EAttribute getFTLPublisher_InputElementQName() {
		return (EAttribute)ftlPublisherEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getFTLPublisher_FormatName() {
		return (EAttribute)ftlPublisherEClass.getEStructuralFeatures().get(4);
	}
	
	public EAttribute getFTLPublisher_FormatHashValue() {
		return (EAttribute)ftlPublisherEClass.getEStructuralFeatures().get(5);
	}
	
	/**
	 * Index 6 is the last of the seven publisher attributes. Adding an eighth needs
	 * createEAttribute(ftlPublisherEClass, 7), a matching initEAttribute call in the same position
	 * and a getter using index 7.
	 */
	public EAttribute getFTLPublisher_RetryDuration() {
		return (EAttribute)ftlPublisherEClass.getEStructuralFeatures().get(6);
	}
	
	
	/**
	 * Returns the subscriber EClass. Its getters cover indices 0 through 16.
	 */
	public EClass getFTLSubscriber() {
		return ftlSubscriberEClass;
	}

	/**
	 * The realm connection sits at index 0 here, as it does for the publisher, request-reply and
	 * get-message classes. It sits at index 4 for the reply class.
	 */
	public EAttribute getFTLSubscriber_FtlRealmServerConnection() {
		return (EAttribute)ftlSubscriberEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getFTLSubscriber_Endpoint() {
		return (EAttribute)ftlSubscriberEClass.getEStructuralFeatures().get(1);
	}
	
	public EAttribute getFTLSubscriber_Format() {
		return (EAttribute)ftlSubscriberEClass.getEStructuralFeatures().get(2);
	}
	
	/**
	 * Index 3 holds the content matcher string. The get-message class uses the same index for its
	 * own contentMatcher attribute.
	 */
	public EAttribute getFTLSubscriber_ContentMatcher() {
		return (EAttribute)ftlSubscriberEClass.getEStructuralFeatures().get(3);
	}
	
	/**
	 * Index 4 is the subscriber's QName-typed attribute, the output-side counterpart of the
	 * publisher's input QName at index 3.
	 */
	public EAttribute getFTLSubscriber_OutputElementQName() {
		return (EAttribute)ftlSubscriberEClass.getEStructuralFeatures().get(4);
	}
	
	public EAttribute getFTLSubscriber_FormatName() {
		return (EAttribute)ftlSubscriberEClass.getEStructuralFeatures().get(5);
	}
	
	
	public EAttribute getFTLSubscriber_SubscriberName() {
		return (EAttribute)ftlSubscriberEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getFTLSubscriber_AcknowledgementMode() {
		return (EAttribute)ftlSubscriberEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * Index 8 is typed EInt, as are queueSize at index 10 and threadPoolIdleTimeout at index 13.
	 * The thread pool minimum and maximum sizes at indices 11 and 12 are strings, so callers must
	 * read those as text.
	 */
	public EAttribute getFTLSubscriber_QueueDispatcherThreads() {
		return (EAttribute)ftlSubscriberEClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getFTLSubscriber_QueueOverflowDiscardPolicy() {
		return (EAttribute)ftlSubscriberEClass.getEStructuralFeatures().get(9);
	}

	public EAttribute getFTLSubscriber_QueueSize() {
		return (EAttribute)ftlSubscriberEClass.getEStructuralFeatures().get(10);
	}

	public EAttribute getFTLSubscriber_ThreadPoolMinSize() {
		return (EAttribute)ftlSubscriberEClass.getEStructuralFeatures().get(11);
	}

	public EAttribute getFTLSubscriber_ThreadPoolMaxSize() {
		return (EAttribute)ftlSubscriberEClass.getEStructuralFeatures().get(12);
	}

	public EAttribute getFTLSubscriber_ThreadPoolIdleTimeout() {
		return (EAttribute)ftlSubscriberEClass.getEStructuralFeatures().get(13);
	}
	
	/**
	 * Index 14 holds the format hash value. It comes after the thread pool settings here, while
	 * for the publisher it sits directly after formatName.
	 */
	public EAttribute getFTLSubscriber_FormatHashValue() {
		return (EAttribute)ftlSubscriberEClass.getEStructuralFeatures().get(14);
	}

	public EAttribute getFTLSubscriber_DurableName() {
		return (EAttribute)ftlSubscriberEClass.getEStructuralFeatures().get(15);
	}
	
	/**
	 * Index 16 is the last of the seventeen subscriber attributes. It matches the final
	 * createEAttribute(ftlSubscriberEClass, 16) call.
	 */
	public EAttribute getFTLSubscriber_RetryDuration() {
		return (EAttribute)ftlSubscriberEClass.getEStructuralFeatures().get(16);
	}

	/**
	 * Returns the reply EClass. Its getters cover indices 0 through 7.
	 */
	public EClass getFTLReply() {
		return ftlReplyEClass;
	}

	/**
	 * The reply class starts with format at index 0, and its realm connection is at index 4.
	 * Indices are therefore assigned per class: the same attribute name can sit at a different
	 * index in different classes.
	 */
	public EAttribute getFTLReply_Format() {
		return (EAttribute)ftlReplyEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getFTLReply_FormatName() {
		return (EAttribute)ftlReplyEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Index 2 is the reply's QName-typed input element attribute.
	 */
	public EAttribute getFTLReply_InputElementQName() {
		return (EAttribute)ftlReplyEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getFTLReply_ReplyFor() {
		return (EAttribute)ftlReplyEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getFTLReply_FtlRealmServerConnection() {
		return (EAttribute)ftlReplyEClass.getEStructuralFeatures().get(4);
	}
	
	public EAttribute getFTLReply_FormatHashValue() {
		return (EAttribute)ftlReplyEClass.getEStructuralFeatures().get(5);
	}
	
	/**
	 * Index 6 holds the reply endpoint. The request-reply class keeps its replyEndpoint at index
	 * 14.
	 */
	public EAttribute getFTLReply_ReplyEndpoint() {
		return (EAttribute)ftlReplyEClass.getEStructuralFeatures().get(6);
	}
	
	/**
	 * Index 7 is the last of the eight reply attributes.
	 */
	public EAttribute getFTLReply_RetryDuration() {
		return (EAttribute)ftlReplyEClass.getEStructuralFeatures().get(7);
	}
	
	/**
	 * Returns the request-reply EClass. Its getters cover indices 0 through 15.
	 */
	public EClass getFTLRequestReply() {
		return ftlRequestReplyEClass;
	}

	public EAttribute getFTLRequestReply_FtlRealmServerConnection() {
		return (EAttribute)ftlRequestReplyEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getFTLRequestReply_Endpoint() {
		return (EAttribute)ftlRequestReplyEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * The request format pair occupies indices 2 and 3, and the reply format pair occupies indices
	 * 5 and 6. The two QName attributes sit at indices 4 (input) and 7 (output).
	 */
	public EAttribute getFTLRequestReply_RequestFormat() {
		return (EAttribute)ftlRequestReplyEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getFTLRequestReply_RequestFormatName() {
		return (EAttribute)ftlRequestReplyEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getFTLRequestReply_InputElementQName() {
		return (EAttribute)ftlRequestReplyEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getFTLRequestReply_ReplyFormat() {
		return (EAttribute)ftlRequestReplyEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getFTLRequestReply_ReplyFormatName() {
		return (EAttribute)ftlRequestReplyEClass.getEStructuralFeatures().get(6);
	}
	
	public EAttribute getFTLRequestReply_OutputElementQName() {
		return (EAttribute)ftlRequestReplyEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * Indices 8 and 9 are string-typed pool sizes, while index 10, the idle timeout, is typed
	 * EInt.
	 */
	public EAttribute getFTLRequestReply_ThreadPoolMinSize() {
		return (EAttribute)ftlRequestReplyEClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getFTLRequestReply_ThreadPoolMaxSize() {
		return (EAttribute)ftlRequestReplyEClass.getEStructuralFeatures().get(9);
	}

	public EAttribute getFTLRequestReply_ThreadPoolIdleTimeout() {
		return (EAttribute)ftlRequestReplyEClass.getEStructuralFeatures().get(10);
	}
	
	public EAttribute getFTLRequestReply_ActivityTimeout() {
		return (EAttribute)ftlRequestReplyEClass.getEStructuralFeatures().get(11);
	}
	
	
	/**
	 * The reply hash value at index 12 comes before the request hash value at index 13. This is
	 * the reverse of the request-then-reply order used for the format attributes, so the two are
	 * easy to confuse.
	 */
	public EAttribute getFTLRequestReply_ReplyFormatHashValue() {
		return (EAttribute)ftlRequestReplyEClass.getEStructuralFeatures().get(12);
	}
	
	public EAttribute getFTLRequestReply_RequestFormatHashValue() {
		return (EAttribute)ftlRequestReplyEClass.getEStructuralFeatures().get(13);
	}
	
	public EAttribute getFTLRequestReply_ReplyEndpoint() {
		return (EAttribute)ftlRequestReplyEClass.getEStructuralFeatures().get(14);
	}
	
	/**
	 * Index 15 is the last of the sixteen request-reply attributes.
	 */
	public EAttribute getFTLRequestReply_RetryDuration() {
		return (EAttribute)ftlRequestReplyEClass.getEStructuralFeatures().get(15);
	}
	
	
	/**
	 * Returns the get-message EClass. Its getters cover indices 0 through 10.
	 */
	public EClass getFTLGetMessage() {
		return ftlGetMessageEClass;
	}

	public EAttribute getFTLGetMessage_FtlRealmServerConnection() {
		return (EAttribute)ftlGetMessageEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getFTLGetMessage_Endpoint() {
		return (EAttribute)ftlGetMessageEClass.getEStructuralFeatures().get(1);
	}
	
	public EAttribute getFTLGetMessage_Format() {
		return (EAttribute)ftlGetMessageEClass.getEStructuralFeatures().get(2);
	}
		
	public EAttribute getFTLGetMessage_ContentMatcher() {
		return (EAttribute)ftlGetMessageEClass.getEStructuralFeatures().get(3);
	}
	
	/**
	 * Index 4 is the get-message class's only QName-typed attribute.
	 */
	public EAttribute getFTLGetMessage_OutputElementQName() {
		return (EAttribute)ftlGetMessageEClass.getEStructuralFeatures().get(4);
	}
	
	public EAttribute getFTLGetMessage_FormatName() {
		return (EAttribute)ftlGetMessageEClass.getEStructuralFeatures().get(5);
	}
	
	public EAttribute getFTLGetMessage_SubscriberName() {
		return (EAttribute)ftlGetMessageEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getFTLGetMessage_DurableName() {
		return (EAttribute)ftlGetMessageEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getFTLGetMessage_FormatHashValue() {
		return (EAttribute)ftlGetMessageEClass.getEStructuralFeatures().get(8);
	}
	
	/**
	 * Index 9 holds the activity timeout string, which is shared in name with the request-reply
	 * class at index 11.
	 */
	public EAttribute getFTLGetMessage_ActivityTimeout() {
		return (EAttribute)ftlGetMessageEClass.getEStructuralFeatures().get(9);
	}
	
	/**
	 * Index 10 is the last of the eleven get-message attributes.
	 */
	public EAttribute getFTLGetMessage_RetryDuration() {
		return (EAttribute)ftlGetMessageEClass.getEStructuralFeatures().get(10);
	}
	
	/**
	 * Casts the factory that the constructor passed to the superclass, so the cast holds as long
	 * as that argument stays an FtlFactory.
	 */
	public FtlFactory getFtlFactory() {
		return (FtlFactory)getEFactoryInstance();
	}

	/**
	 * Per-instance guard that makes createPackageContents() run its body only once.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 */
	public void createPackageContents() {
		// A repeated call returns at once, so the EClass fields keep the objects made on the first
		// call and no duplicate attributes are appended.
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		ftlPublisherEClass = createEClass(0);
		// createEAttribute(owner, id) appends a new, still unnamed and untyped attribute to the
		// owner's feature list with that feature ID. Because the IDs are appended in ascending
		// order starting at 0, each list position equals its ID, which is what the getters' get(n)
		// calls rely on.
		createEAttribute(ftlPublisherEClass, 0);
		createEAttribute(ftlPublisherEClass, 1);
		createEAttribute(ftlPublisherEClass, 2);
		createEAttribute(ftlPublisherEClass, 3);
		createEAttribute(ftlPublisherEClass, 4);
		createEAttribute(ftlPublisherEClass, 5);
		createEAttribute(ftlPublisherEClass, 6);
		
		// Classifier IDs run 0 to 4 in creation order: publisher, subscriber, reply,
		// request-reply, get-message. Each class's attributes are created immediately after the
		// class itself.
		ftlSubscriberEClass = createEClass(1);
		// The subscriber needs seventeen slots, IDs 0 through 16, one for each subscriber getter.
		createEAttribute(ftlSubscriberEClass, 0);
		createEAttribute(ftlSubscriberEClass, 1);
		createEAttribute(ftlSubscriberEClass, 2);
		createEAttribute(ftlSubscriberEClass, 3);
		createEAttribute(ftlSubscriberEClass, 4);
		createEAttribute(ftlSubscriberEClass, 5);
		createEAttribute(ftlSubscriberEClass, 6);
		createEAttribute(ftlSubscriberEClass, 7);
		createEAttribute(ftlSubscriberEClass, 8);
		createEAttribute(ftlSubscriberEClass, 9);
		createEAttribute(ftlSubscriberEClass, 10);
		createEAttribute(ftlSubscriberEClass, 11);
		createEAttribute(ftlSubscriberEClass, 12);
		createEAttribute(ftlSubscriberEClass, 13);
		createEAttribute(ftlSubscriberEClass, 14);
		createEAttribute(ftlSubscriberEClass, 15);
		createEAttribute(ftlSubscriberEClass, 16);

		
		// Classifier ID 2. The reply's eight slots are filled in the order its getters expect.
		ftlReplyEClass = createEClass(2);
		createEAttribute(ftlReplyEClass, 0);
		createEAttribute(ftlReplyEClass, 1);
		createEAttribute(ftlReplyEClass, 2);
		createEAttribute(ftlReplyEClass, 3);
		createEAttribute(ftlReplyEClass, 4);
		createEAttribute(ftlReplyEClass, 5);
		createEAttribute(ftlReplyEClass, 6);
		createEAttribute(ftlReplyEClass, 7);
		
		// Classifier ID 3. The request-reply class has sixteen slots, IDs 0 through 15.
		ftlRequestReplyEClass = createEClass(3);
		createEAttribute(ftlRequestReplyEClass, 0);
		createEAttribute(ftlRequestReplyEClass, 1);
		createEAttribute(ftlRequestReplyEClass, 2);
		createEAttribute(ftlRequestReplyEClass, 3);
		createEAttribute(ftlRequestReplyEClass, 4);
		createEAttribute(ftlRequestReplyEClass, 5);
		createEAttribute(ftlRequestReplyEClass, 6);
		createEAttribute(ftlRequestReplyEClass, 7);
		createEAttribute(ftlRequestReplyEClass, 8);
		createEAttribute(ftlRequestReplyEClass, 9);
		createEAttribute(ftlRequestReplyEClass, 10);
		createEAttribute(ftlRequestReplyEClass, 11);
		createEAttribute(ftlRequestReplyEClass, 12);
		createEAttribute(ftlRequestReplyEClass, 13);
		createEAttribute(ftlRequestReplyEClass, 14);
		createEAttribute(ftlRequestReplyEClass, 15);
				
		// Classifier ID 4. The get-message class has eleven slots, IDs 0 through 10.
		ftlGetMessageEClass = createEClass(4);
		createEAttribute(ftlGetMessageEClass, 0);
		createEAttribute(ftlGetMessageEClass, 1);
		createEAttribute(ftlGetMessageEClass, 2);
		createEAttribute(ftlGetMessageEClass, 3);
		createEAttribute(ftlGetMessageEClass, 4);
		createEAttribute(ftlGetMessageEClass, 5);
		createEAttribute(ftlGetMessageEClass, 6);
		createEAttribute(ftlGetMessageEClass, 7);
		createEAttribute(ftlGetMessageEClass, 8);
		createEAttribute(ftlGetMessageEClass, 9);
		createEAttribute(ftlGetMessageEClass, 10);
		
	}

	/**
	 * Per-instance guard that makes initializePackageContents() run its body only once.
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 */
	public void initializePackageContents() {
		// A second call returns immediately. Without this guard, the initEClass and initEAttribute
		// calls would run again on an already configured, possibly frozen, package.
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("ftl");
		// The name and prefix are both "ftl". The prefix is the one Ecore offers when writing
		// model instances as XML.
		setNsPrefix("ftl");
		// Must equal the URI given to the constructor and used in init() for registration.
		setNsURI("http://ns.tibco.com/bw/palette/ftl");

		// Obtain other dependent packages
		XMLTypePackage theXMLTypePackage = (XMLTypePackage)EPackage.Registry.INSTANCE.getEPackage(XMLTypePackage.eNS_URI);

		// Create and initialize classes, features, and operations; add parameters
		initEClass(ftlPublisherEClass, FTLPublisher.class, "FTLPublisher", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Arguments in order: the slot from the getter, the data type, the feature name used for
		// reflection and serialization, a null default literal, and bounds 0 and 1, so the
		// attribute is optional and single-valued. The flags then make it stored (not transient or
		// volatile), changeable and not derived.
		initEAttribute(getFTLPublisher_FtlRealmServerConnection(), ecorePackage.getEString(), "ftlRealmServerConnection", null, 0, 1, FTLPublisher.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLPublisher_Endpoint(), ecorePackage.getEString(), "endpoint", null, 0, 1, FTLPublisher.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLPublisher_Format(), ecorePackage.getEString(), "format", null, 0, 1, FTLPublisher.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The input element name uses the XML QName data type from XMLTypePackage, not
		// ecorePackage. This is the reason that package must be registered before this method
		// runs.
		initEAttribute(getFTLPublisher_InputElementQName(), theXMLTypePackage.getQName(), "inputElementQName", null, 0, 1, FTLPublisher.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLPublisher_FormatName(), ecorePackage.getEString(), "formatName", null, 0, 1, FTLPublisher.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLPublisher_FormatHashValue(), ecorePackage.getEString(), "formatHashValue", null, 0, 1, FTLPublisher.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLPublisher_RetryDuration(), ecorePackage.getEString(), "retryDuration", null, 0, 1, FTLPublisher.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		// The subscriber attributes below are initialized in exactly the index order its getters
		// use, from 0 to 16.
		initEClass(ftlSubscriberEClass, FTLSubscriber.class, "FTLSubscriber", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getFTLSubscriber_FtlRealmServerConnection(), ecorePackage.getEString(), "ftlRealmServerConnection", null, 0, 1, FTLSubscriber.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLSubscriber_Endpoint(), ecorePackage.getEString(), "endpoint", null, 0, 1, FTLSubscriber.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLSubscriber_Format(), ecorePackage.getEString(), "format", null, 0, 1, FTLSubscriber.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLSubscriber_ContentMatcher(), ecorePackage.getEString(), "contentMatcher", null, 0, 1, FTLSubscriber.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLSubscriber_OutputElementQName(), theXMLTypePackage.getQName(), "outputElementQName", null, 0, 1, FTLSubscriber.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLSubscriber_FormatName(), ecorePackage.getEString(), "formatName", null, 0, 1, FTLSubscriber.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLSubscriber_SubscriberName(), ecorePackage.getEString(), "subscriberName", null, 0, 1, FTLSubscriber.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLSubscriber_AcknowledgementMode(), ecorePackage.getEString(), "acknowledgementMode", null, 0, 1, FTLSubscriber.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// queueDispatcherThreads is typed EInt, as are queueSize and threadPoolIdleTimeout.
		// threadPoolMinSize and threadPoolMaxSize are EString, so their values arrive as text.
		initEAttribute(getFTLSubscriber_QueueDispatcherThreads(), ecorePackage.getEInt(), "queueDispatcherThreads", null, 0, 1, FTLSubscriber.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLSubscriber_QueueOverflowDiscardPolicy(), ecorePackage.getEString(), "queueOverflowDiscardPolicy", null, 0, 1, FTLSubscriber.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLSubscriber_QueueSize(), ecorePackage.getEInt(), "queueSize", null, 0, 1, FTLSubscriber.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLSubscriber_ThreadPoolMinSize(), ecorePackage.getEString(), "threadPoolMinSize", null, 0, 1, FTLSubscriber.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLSubscriber_ThreadPoolMaxSize(), ecorePackage.getEString(), "threadPoolMaxSize", null, 0, 1, FTLSubscriber.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLSubscriber_ThreadPoolIdleTimeout(), ecorePackage.getEInt(), "threadPoolIdleTimeout", null, 0, 1, FTLSubscriber.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLSubscriber_FormatHashValue(), ecorePackage.getEString(), "formatHashValue", null, 0, 1, FTLSubscriber.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLSubscriber_DurableName(), ecorePackage.getEString(), "durableName", null, 0, 1, FTLSubscriber.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// retryDuration is the final subscriber attribute and is typed as a string in every class
		// that declares it.
		initEAttribute(getFTLSubscriber_RetryDuration(), ecorePackage.getEString(), "retryDuration", null, 0, 1, FTLSubscriber.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		
		
		// The reply attributes follow its own order: format first, realm connection fifth,
		// retryDuration last at index 7.
		initEClass(ftlReplyEClass, FTLReply.class, "FTLReply", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getFTLReply_Format(), ecorePackage.getEString(), "format", null, 0, 1, FTLReply.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLReply_FormatName(), ecorePackage.getEString(), "formatName", null, 0, 1, FTLReply.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE,!IS_RESOLVE_PROXIES, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLReply_InputElementQName(), theXMLTypePackage.getQName(), "inputElementQName", null, 0, 1, FTLReply.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLReply_ReplyFor(), ecorePackage.getEString(), "replyFor", null, 0, 1, FTLReply.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLReply_FtlRealmServerConnection(), ecorePackage.getEString(), "ftlRealmServerConnection", null, 0, 1, FTLReply.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLReply_FormatHashValue(), ecorePackage.getEString(), "formatHashValue", null, 0, 1, FTLReply.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLReply_ReplyEndpoint(), ecorePackage.getEString(), "replyEndpoint", null, 0, 1, FTLReply.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE,!IS_RESOLVE_PROXIES, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLReply_RetryDuration(), ecorePackage.getEString(), "retryDuration", null, 0, 1, FTLReply.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		// The sixteen request-reply attributes are initialized in getter index order. Both
		// QName-typed attributes use the XML type package.
		initEClass(ftlRequestReplyEClass, FTLRequestReply.class, "FTLRequestReply", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getFTLRequestReply_FtlRealmServerConnection(), ecorePackage.getEString(), "ftlRealmServerConnection", null, 0, 1, FTLRequestReply.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLRequestReply_Endpoint(), ecorePackage.getEString(), "endpoint", null, 0, 1, FTLRequestReply.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLRequestReply_RequestFormat(), ecorePackage.getEString(), "requestFormat", null, 0, 1, FTLRequestReply.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLRequestReply_RequestFormatName(), ecorePackage.getEString(), "requestFormatName", null, 0, 1, FTLRequestReply.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLRequestReply_InputElementQName(), theXMLTypePackage.getQName(), "inputElementQName", null, 0, 1, FTLRequestReply.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLRequestReply_ReplyFormat(), ecorePackage.getEString(), "replyFormat", null, 0, 1, FTLRequestReply.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLRequestReply_ReplyFormatName(), ecorePackage.getEString(), "replyFormatName", null, 0, 1, FTLRequestReply.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLRequestReply_OutputElementQName(), theXMLTypePackage.getQName(), "outputElementQName", null, 0, 1, FTLRequestReply.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLRequestReply_ThreadPoolMinSize(), ecorePackage.getEString(), "threadPoolMinSize", null, 0, 1, FTLRequestReply.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLRequestReply_ThreadPoolMaxSize(), ecorePackage.getEString(), "threadPoolMaxSize", null, 0, 1, FTLRequestReply.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Only threadPoolIdleTimeout is integer-typed in this class. The pool sizes and activity
		// timeout stay strings.
		initEAttribute(getFTLRequestReply_ThreadPoolIdleTimeout(), ecorePackage.getEInt(), "threadPoolIdleTimeout", null, 0, 1, FTLRequestReply.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLRequestReply_ActivityTimeout(), ecorePackage.getEString(), "activityTimeout", null, 0, 1, FTLRequestReply.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLRequestReply_ReplyFormatHashValue(), ecorePackage.getEString(), "replyFormatHashValue", null, 0, 1, FTLRequestReply.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLRequestReply_RequestFormatHashValue(), ecorePackage.getEString(), "requestFormatHashValue", null, 0, 1, FTLRequestReply.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLRequestReply_ReplyEndpoint(), ecorePackage.getEString(), "replyEndpoint", null, 0, 1, FTLRequestReply.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLRequestReply_RetryDuration(), ecorePackage.getEString(), "retryDuration", null, 0, 1, FTLRequestReply.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		
		// The get-message attributes are initialized in getter index order, 0 through 10. This is
		// the last class before the package resource is created.
		initEClass(ftlGetMessageEClass, FTLGetMessage.class, "FTLGetMessage", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getFTLGetMessage_FtlRealmServerConnection(), ecorePackage.getEString(), "ftlRealmServerConnection", null, 0, 1, FTLGetMessage.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLGetMessage_Endpoint(), ecorePackage.getEString(), "endpoint", null, 0, 1, FTLGetMessage.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLGetMessage_Format(), ecorePackage.getEString(), "format", null, 0, 1, FTLGetMessage.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLGetMessage_ContentMatcher(), ecorePackage.getEString(), "contentMatcher", null, 0, 1, FTLGetMessage.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLGetMessage_OutputElementQName(), theXMLTypePackage.getQName(), "outputElementQName", null, 0, 1, FTLGetMessage.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLGetMessage_FormatName(), ecorePackage.getEString(), "formatName", null, 0, 1, FTLGetMessage.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLGetMessage_SubscriberName(), ecorePackage.getEString(), "subscriberName", null,  0, 1, FTLGetMessage.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLGetMessage_DurableName(), ecorePackage.getEString(), "durableName", null, 0, 1, FTLGetMessage.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLGetMessage_FormatHashValue(), ecorePackage.getEString(), "formatHashValue", null, 0, 1, FTLGetMessage.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTLGetMessage_ActivityTimeout(), ecorePackage.getEString(), "activityTimeout", null, 0, 1, FTLGetMessage.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// After the last attribute, createResource() attaches the package to a resource named by
		// the same namespace URI.
		initEAttribute(getFTLGetMessage_RetryDuration(), ecorePackage.getEString(), "retryDuration", null, 0, 1, FTLGetMessage.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        // Create resource
		createResource("http://ns.tibco.com/bw/palette/ftl");
	}

} //FtlPackageImpl
