/*
 * Builds and registers the Ecore metamodel for a Twitter palette: one OAuth base class plus four
 * activity classes that extend it, each with string attributes except one boolean. init() finds or
 * creates the single package instance for the namespace URI, then runs createPackageContents,
 * initializePackageContents and freeze in that order, and puts the instance in the global
 * registry. createPackageContents only allocates classes and attributes by numeric id, and
 * initializePackageContents later gives them names, types, supertypes and annotations. The
 * attribute getters read each class's own feature list by position, so they depend on the order in
 * which attributes are created.
 */
package com.tibco.bw.palette.twitter.model.twitter.impl;

import com.tibco.bw.palette.twitter.model.twitter.OAuthAbstractActivity;
import com.tibco.bw.palette.twitter.model.twitter.TwitterFactory;
import com.tibco.bw.palette.twitter.model.twitter.TwitterPackage;
import com.tibco.bw.palette.twitter.model.twitter.TwitterPublish;
import com.tibco.bw.palette.twitter.model.twitter.TwitterQuery;
import com.tibco.bw.palette.twitter.model.twitter.TwitterSearch;
import com.tibco.bw.palette.twitter.model.twitter.TwitterStreamListener;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 */
public class TwitterPackageImpl extends EPackageImpl implements TwitterPackage {
	/**
	 * Creates an instance of the model <b>Package</b> for the package
	 * namespace URI.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see #init()
	 */
	private TwitterPackageImpl() {
		// Registers itself under the namespace URI with the generated factory; the constructor is
		// private, so instances come only from init().
		super("http://ns.tibco.com/bw/palette/twitter", TwitterFactory.eINSTANCE);
	}

	/**
	 * The five class fields stay null until createPackageContents runs, so their getters return
	 * null and the attribute getters throw if called before that.
	 */
	private EClass oAuthAbstractActivityEClass = null;

	private EClass twitterPublishEClass = null;

	private EClass twitterQueryEClass = null;

	private EClass twitterSearchEClass = null;

	private EClass twitterStreamListenerEClass = null;

	/**
	 * Static, so it is shared by every caller in the JVM; once true, init() no longer builds
	 * anything and only looks the package up.
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model.
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 */
	public static TwitterPackage init() {
		// Returns whatever the registry holds for the URI, cast to the package interface; the
		// early return only depends on the flag, not on the build having finished.
		if (isInited) return (TwitterPackage)EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/palette/twitter");

		// Obtain or create and register package
		TwitterPackageImpl theTwitterPackage = (TwitterPackageImpl)(EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/twitter") instanceof TwitterPackageImpl ? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/twitter") : new TwitterPackageImpl());

		// Set before the contents are built, so a call to init() made again during the steps below
		// takes the early return instead of starting a second build.
		isInited = true;

		// Create package meta-data objects
		theTwitterPackage.createPackageContents();

		// Initialize created meta-data
		theTwitterPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theTwitterPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/twitter", theTwitterPackage);
		// The same instance was just put in the registry, so later calls that take the early
		// return get this object back.
		return theTwitterPackage;
	}


	public EClass getOAuthAbstractActivity() {
		return oAuthAbstractActivityEClass;
	}

	public EAttribute getOAuthAbstractActivity_OAuth() {
		return (EAttribute)oAuthAbstractActivityEClass.getEStructuralFeatures().get(0);
	}

	public EClass getTwitterPublish() {
		return twitterPublishEClass;
	}

	public EAttribute getTwitterPublish_PublishType() {
		// publishType is the first own feature of TwitterPublish, so its list index is 0 even
		// though it was created with feature id 1; the inherited oAuth does not appear in this
		// list.
		return (EAttribute)twitterPublishEClass.getEStructuralFeatures().get(0);
	}

	public EClass getTwitterQuery() {
		return twitterQueryEClass;
	}

	public EAttribute getTwitterQuery_QueryType() {
		return (EAttribute)twitterQueryEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getTwitterQuery_QuerySubType() {
		// Worked example: querySubType was the second attribute created for TwitterQuery (feature
		// id 2), which puts it at index 1 of the own-feature list.
		return (EAttribute)twitterQueryEClass.getEStructuralFeatures().get(1);
	}

	public EClass getTwitterSearch() {
		return twitterSearchEClass;
	}

	public EAttribute getTwitterSearch_SearchType() {
		return (EAttribute)twitterSearchEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getTwitterSearch_SearchSubType() {
		// searchSubType follows the same rule as querySubType: creation id 2, list index 1.
		return (EAttribute)twitterSearchEClass.getEStructuralFeatures().get(1);
	}

	public EClass getTwitterStreamListener() {
		return twitterStreamListenerEClass;
	}

	public EAttribute getTwitterStreamListener_StreamType() {
		return (EAttribute)twitterStreamListenerEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getTwitterStreamListener_StreamSubType() {
		return (EAttribute)twitterStreamListenerEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getTwitterStreamListener_StreamClosingLimit() {
		return (EAttribute)twitterStreamListenerEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getTwitterStreamListener_Track() {
		return (EAttribute)twitterStreamListenerEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getTwitterStreamListener_Follow() {
		return (EAttribute)twitterStreamListenerEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getTwitterStreamListener_Locations() {
		return (EAttribute)twitterStreamListenerEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getTwitterStreamListener_Replies() {
		// replies is the last attribute created (feature id 7) and so sits at list index 6.
		return (EAttribute)twitterStreamListenerEClass.getEStructuralFeatures().get(6);
	}

	public TwitterFactory getTwitterFactory() {
		// Casts the factory that was passed to the superclass constructor; it must be a
		// TwitterFactory for this cast to succeed.
		return (TwitterFactory)getEFactoryInstance();
	}

	/**
	 * Per-instance guard, separate from the static isInited flag, so a direct second call on the
	 * same instance does nothing.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Classifier ids 0 to 4 are assigned in this order, with the base class first, and each
		// attribute is attached to the class field just assigned.
		oAuthAbstractActivityEClass = createEClass(0);
		createEAttribute(oAuthAbstractActivityEClass, 0);

		// Feature ids of the subclasses start at 1; id 0 is the inherited oAuth attribute
		twitterPublishEClass = createEClass(1);
		// Feature id 1 for the single publishType attribute, following the numbering noted above.
		createEAttribute(twitterPublishEClass, 1);

		twitterQueryEClass = createEClass(2);
		createEAttribute(twitterQueryEClass, 1);
		createEAttribute(twitterQueryEClass, 2);

		twitterSearchEClass = createEClass(3);
		createEAttribute(twitterSearchEClass, 1);
		createEAttribute(twitterSearchEClass, 2);

		twitterStreamListenerEClass = createEClass(4);
		// Seven attributes get ids 1 to 7, after the inherited oAuth at 0.
		createEAttribute(twitterStreamListenerEClass, 1);
		createEAttribute(twitterStreamListenerEClass, 2);
		createEAttribute(twitterStreamListenerEClass, 3);
		createEAttribute(twitterStreamListenerEClass, 4);
		createEAttribute(twitterStreamListenerEClass, 5);
		createEAttribute(twitterStreamListenerEClass, 6);
		createEAttribute(twitterStreamListenerEClass, 7);
	}

	/**
	 * Guards against a second run, which would otherwise add supertypes and annotations to the
	 * same classes again.
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("twitter");
		// Name, prefix and namespace URI are set here rather than in the constructor; the URI
		// matches the key init() uses in the registry.
		setNsPrefix("twitter");
		setNsURI("http://ns.tibco.com/bw/palette/twitter");

		// Add supertypes to classes
		twitterPublishEClass.getESuperTypes().add(this.getOAuthAbstractActivity());
		// With the line above, all four activity classes get the OAuth class as supertype, which
		// is why their own feature ids start at 1 and each inherits the oAuth attribute.
		twitterQueryEClass.getESuperTypes().add(this.getOAuthAbstractActivity());
		twitterSearchEClass.getESuperTypes().add(this.getOAuthAbstractActivity());
		twitterStreamListenerEClass.getESuperTypes().add(this.getOAuthAbstractActivity());

		// Initialize classes and features; add operations and parameters
		initEClass(oAuthAbstractActivityEClass, OAuthAbstractActivity.class, "OAuthAbstractActivity", !IS_INTERFACE, !IS_ABSTRACT, IS_GENERATED_INSTANCE_CLASS);
		// Every attribute here is single-valued and optional (bounds 0 to 1), with a null default,
		// stored rather than derived, changeable and not unsettable.
		initEAttribute(getOAuthAbstractActivity_OAuth(), ecorePackage.getEString(), "oAuth", null, 0, 1, OAuthAbstractActivity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(twitterPublishEClass, TwitterPublish.class, "TwitterPublish", !IS_INTERFACE, !IS_ABSTRACT, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getTwitterPublish_PublishType(), ecorePackage.getEString(), "publishType", null, 0, 1, TwitterPublish.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(twitterQueryEClass, TwitterQuery.class, "TwitterQuery", !IS_INTERFACE, !IS_ABSTRACT, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getTwitterQuery_QueryType(), ecorePackage.getEString(), "queryType", null, 0, 1, TwitterQuery.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTwitterQuery_QuerySubType(), ecorePackage.getEString(), "querySubType", null, 0, 1, TwitterQuery.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(twitterSearchEClass, TwitterSearch.class, "TwitterSearch", !IS_INTERFACE, !IS_ABSTRACT, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getTwitterSearch_SearchType(), ecorePackage.getEString(), "searchType", null, 0, 1, TwitterSearch.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTwitterSearch_SearchSubType(), ecorePackage.getEString(), "searchSubType", null, 0, 1, TwitterSearch.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(twitterStreamListenerEClass, TwitterStreamListener.class, "TwitterStreamListener", !IS_INTERFACE, !IS_ABSTRACT, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getTwitterStreamListener_StreamType(), ecorePackage.getEString(), "streamType", null, 0, 1, TwitterStreamListener.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTwitterStreamListener_StreamSubType(), ecorePackage.getEString(), "streamSubType", null, 0, 1, TwitterStreamListener.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTwitterStreamListener_StreamClosingLimit(), ecorePackage.getEString(), "streamClosingLimit", null, 0, 1, TwitterStreamListener.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTwitterStreamListener_Track(), ecorePackage.getEString(), "track", null, 0, 1, TwitterStreamListener.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTwitterStreamListener_Follow(), ecorePackage.getEString(), "follow", null, 0, 1, TwitterStreamListener.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTwitterStreamListener_Locations(), ecorePackage.getEString(), "locations", null, 0, 1, TwitterStreamListener.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// replies is typed EBoolean, the only non-string attribute, which matches the CheckBox
		// control it gets in the advanced annotations.
		initEAttribute(getTwitterStreamListener_Replies(), ecorePackage.getEBoolean(), "replies", null, 0, 1, TwitterStreamListener.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Create resource
		createResource("http://ns.tibco.com/bw/palette/twitter");

		// Create annotations
		// cbgeneralcontrol
		createCbgeneralcontrolAnnotations();

		// cbactivityconfig
		createCbactivityconfigAnnotations();

		// cbadvancedcontrol
		createCbadvancedcontrolAnnotations();
	}

	/**
	 * Initializes the annotations for <b>cbgeneralcontrol</b>.
	 */
	protected void createCbgeneralcontrolAnnotations() {
		// Each addAnnotation below takes an alternating key/value string array and attaches it
		// under the given source to one attribute.
		String source = "cbgeneralcontrol";			
		// The OAuth attribute is shown as a property field pointing at a qualified name in the
		// shared resource namespace, with a class name given under the injectresource key.
		addAnnotation
		  (getOAuthAbstractActivity_OAuth(), 
		   source, 
		   new String[] {
			 "label", "OAuth 1.0 Parameters:",
			 "type", "PropertyField",
			 "qname", "{http://ns.tibco.com/bw/sharedresource/twitter}OAuth",
			 "injectresource", "com.tibco.bw.sharedresource.twitter.runtime.OAuthResource"
		   });			
		// The value entry is one string of quoted, comma-separated choices for a combo viewer; for
		// example, publish type offers five choices.
		addAnnotation
		  (getTwitterPublish_PublishType(), 
		   source, 
		   new String[] {
			 "label", "PublishType:",
			 "type", "ComboViewer",
			 "value", "\"Tweet\",\"Retweet\",\"DirectMessage\",\"Follow\",\"Favorites\""
		   });			
		addAnnotation
		  (getTwitterQuery_QueryType(), 
		   source, 
		   new String[] {
			 "label", "QueryType:",
			 "type", "ComboViewer",
			 "value", "\"Timeline\",\"Friends_Followers\",\"Trends\""
		   });			
		// querySubType offers a single choice, so its combo has only one entry.
		addAnnotation
		  (getTwitterQuery_QuerySubType(), 
		   source, 
		   new String[] {
			 "label", "QuerySubType:",
			 "type", "ComboViewer",
			 "value", "\"param\""
		   });			
		addAnnotation
		  (getTwitterSearch_SearchType(), 
		   source, 
		   new String[] {
			 "label", "SearchType:",
			 "type", "ComboViewer",
			 "value", "\"Tweets\",\"User\",\"Places\""
		   });			
		addAnnotation
		  (getTwitterSearch_SearchSubType(), 
		   source, 
		   new String[] {
			 "label", "SubType:",
			 "type", "ComboViewer",
			 "value", "\"Nearby Places\",\"Similar Places\""
		   });			
		addAnnotation
		  (getTwitterStreamListener_StreamType(), 
		   source, 
		   new String[] {
			 "label", "StreamType:",
			 "type", "ComboViewer",
			 "value", "\"PublicStream\",\"UserStream\""
		   });			
		addAnnotation
		  (getTwitterStreamListener_StreamSubType(), 
		   source, 
		   new String[] {
			 "label", "SubType:",
			 "type", "ComboViewer",
			 "value", "\"FilterStream\""
		   });			
		// Unlike the fields above, the closing limit has no fixed choice list: it is a binding
		// field edited through a text box.
		addAnnotation
		  (getTwitterStreamListener_StreamClosingLimit(), 
		   source, 
		   new String[] {
			 "label", "StreamClosingLimit:",
			 "type", "AttributeBindingField",
			 "control", "TextBox"
		   });
	}

	/**
	 * Initializes the annotations for <b>cbactivityconfig</b>.
	 */
	protected void createCbactivityconfigAnnotations() {
		// These annotations go on the classes themselves rather than on attributes; the three
		// request-style activities are marked AsyncActivity.
		String source = "cbactivityconfig";			
		addAnnotation
		  (twitterPublishEClass, 
		   source, 
		   new String[] {
			 "isgenerate", "yes",
			 "activitytype", "AsyncActivity",
			 "bw5ResourceType", "twitter.activity.TwitterPublishActivity"
		   });			
		addAnnotation
		  (twitterQueryEClass, 
		   source, 
		   new String[] {
			 "isgenerate", "yes",
			 "activitytype", "AsyncActivity",
			 "bw5ResourceType", "twitter.activity.TwitterQueryActivity"
		   });			
		addAnnotation
		  (twitterSearchEClass, 
		   source, 
		   new String[] {
			 "isgenerate", "yes",
			 "activitytype", "AsyncActivity",
			 "bw5ResourceType", "twitter.activity.TwitterSearchActivity"
		   });			
		// The stream listener is the only class marked EventSource instead of AsyncActivity.
		addAnnotation
		  (twitterStreamListenerEClass, 
		   source, 
		   new String[] {
			 "isgenerate", "yes",
			 "activitytype", "EventSource",
			 "bw5ResourceType", "twitter.activity.TwitterStreamListenerActivity"
		   });
	}

	/**
	 * Initializes the annotations for <b>cbadvancedcontrol</b>.
	 */
	protected void createCbadvancedcontrolAnnotations() {
		// Only stream listener attributes get advanced annotations, and track, follow, locations
		// and replies appear under no other source.
		String source = "cbadvancedcontrol";			

		addAnnotation
		  (getTwitterStreamListener_Track(), 
		   source, 
		   new String[] {
			 "label", "track:",
			 "type", "AttributeBindingField",
			 "control", "TextBox"
		   });			

		addAnnotation
		  (getTwitterStreamListener_Follow(), 
		   source, 
		   new String[] {
			 "label", "follow:",
			 "type", "AttributeBindingField",
			 "control", "TextBox"
		   });			

		addAnnotation
		  (getTwitterStreamListener_Locations(), 
		   source, 
		   new String[] {
			 "label", "location:",
			 "type", "AttributeBindingField",
			 "control", "TextBox"
		   });			

		// replies has no control key; its CheckBox type stands alone, unlike the text-box binding
		// fields above.
		addAnnotation
		  (getTwitterStreamListener_Replies(), 
		   source, 
		   new String[] {
			 "label", "replies:",
			 "type", "CheckBox"
		   });
	}

} //TwitterPackageImpl
