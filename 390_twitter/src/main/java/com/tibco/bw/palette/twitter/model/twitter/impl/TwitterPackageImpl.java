/*
 * Builds and registers the Ecore metamodel for the Twitter palette: five EClasses, their string
 * and boolean attributes, the inheritance of the oAuth attribute, and UI and activity annotations.
 * init is the entry point and runs the steps in a fixed order: obtain or construct the package,
 * allocate classes and attributes in createPackageContents, name, type and annotate them in
 * initializePackageContents, freeze, then register under eNS_URI. The create step fills the EClass
 * fields and every getter reads them afterwards. Each attribute getter finds its feature by
 * position in its class's own feature list, so the creation order defines those positions.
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
     * Metaclass for the shared base. It stays null until createPackageContents runs; before then
     * the class getters return null and the attribute getters throw NullPointerException.
     */
    private EClass oAuthAbstractActivityClass = null;

    /**
     * The remaining EClass fields follow the same lifecycle, one per concrete activity class.
     */
    private EClass publishClass = null;

    private EClass queryClass = null;

    private EClass searchClass = null;

    private EClass streamListenerClass = null;

    /**
	 * Creates an instance of the model <b>Package</b> for the package URI value.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * @see com.tibco.bw.palette.twitter.model.twitter.TwitterPackage#eNS_URI
	 * @see #init()
	 */
    private TwitterPackageImpl() {
        // Passes the namespace URI and the factory singleton to EPackageImpl; the constructor is
        // private, so packages come only from init.
        super(eNS_URI, TwitterFactory.eINSTANCE);
    }

    /**
     * Static and shared by every caller of init, unlike the per-instance isCreated and
     * isInitialized flags.
     */
    private static boolean isInited = false;

    /**
	 * Creates, registers, and initializes the <b>Package</b> for this model.
	 * @see #eNS_URI
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 */
    public static TwitterPackage init() {
        // After the first call, init returns whatever the global registry holds for the namespace
        // URI instead of building again.
        if (isInited) return (TwitterPackage)EPackage.Registry.INSTANCE.getEPackage(TwitterPackage.eNS_URI);

        // Obtain or create the package
        TwitterPackageImpl theTwitterPackage = (TwitterPackageImpl)(EPackage.Registry.INSTANCE.get(eNS_URI) instanceof TwitterPackageImpl ? EPackage.Registry.INSTANCE.get(eNS_URI) : new TwitterPackageImpl());

        // Set before the contents are built, so a call to init made while building is under way
        // takes the early return instead of constructing a second package.
        isInited = true;

        // Create package meta-data objects
        theTwitterPackage.createPackageContents();

        // Initialize created meta-data
        theTwitterPackage.initializePackageContents();

        // Mark meta-data to indicate it can't be changed
        theTwitterPackage.freeze();

  
        // Update the registry and return the package
        EPackage.Registry.INSTANCE.put(TwitterPackage.eNS_URI, theTwitterPackage);
        // If an existing TwitterPackageImpl was taken from the registry, its create and initialize
        // guards skip work already done, so it keeps its existing contents.
        return theTwitterPackage;
    }

    public EClass getOAuthAbstractActivity() {
        return oAuthAbstractActivityClass;
    }

    public EAttribute getOAuthAbstractActivity_OAuth() {
        // Reads index 0 of the class's own feature list, which holds only attributes created
        // directly on that class, not inherited ones; the order of createEAttribute calls in
        // createPackageContents fixes these indices.
        return (EAttribute)oAuthAbstractActivityClass.getEStructuralFeatures().get(0);
    }

    public EClass getTwitterPublish() {
        return publishClass;
    }

    public EAttribute getTwitterPublish_PublishType() {
        // Index 0 is publishType rather than the inherited oAuth, because getEStructuralFeatures
        // lists only the features declared on this class.
        return (EAttribute)publishClass.getEStructuralFeatures().get(0);
    }

    public EClass getTwitterQuery() {
        return queryClass;
    }

    public EAttribute getTwitterQuery_QueryType() {
        return (EAttribute)queryClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getTwitterQuery_QuerySubType() {
        // Index 1 matches querySubType being created second for the query class.
        return (EAttribute)queryClass.getEStructuralFeatures().get(1);
    }

    public EClass getTwitterSearch() {
        return searchClass;
    }

    public EAttribute getTwitterSearch_SearchType() {
        // Same positional rule: searchType was created first for the search class, searchSubType
        // second.
        return (EAttribute)searchClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getTwitterSearch_SearchSubType() {
        return (EAttribute)searchClass.getEStructuralFeatures().get(1);
    }

    public EClass getTwitterStreamListener() {
        return streamListenerClass;
    }

    public EAttribute getTwitterStreamListener_StreamType() {
        return (EAttribute)streamListenerClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getTwitterStreamListener_StreamSubType() {
        return (EAttribute)streamListenerClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getTwitterStreamListener_StreamClosingLimit() {
        // Indices 0 to 6 of the stream listener class follow the creation order: streamType,
        // streamSubType, streamClosingLimit, track, follow, locations, replies. Inserting an
        // attribute earlier in createPackageContents would shift every later getter.
        return (EAttribute)streamListenerClass.getEStructuralFeatures().get(2);
    }

    public EAttribute getTwitterStreamListener_Track() {
        return (EAttribute)streamListenerClass.getEStructuralFeatures().get(3);
    }

    public EAttribute getTwitterStreamListener_Follow() {
        return (EAttribute)streamListenerClass.getEStructuralFeatures().get(4);
    }

    public EAttribute getTwitterStreamListener_Locations() {
        return (EAttribute)streamListenerClass.getEStructuralFeatures().get(5);
    }

    public EAttribute getTwitterStreamListener_Replies() {
        // replies is the only attribute in the model typed as EBoolean; the getter itself just
        // returns the seventh entry.
        return (EAttribute)streamListenerClass.getEStructuralFeatures().get(6);
    }

    public TwitterFactory getTwitterFactory() {
        return (TwitterFactory)getEFactoryInstance();
    }

    private boolean isCreated = false;

    /**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no effect on any invocation but its first.
	 */
    public void createPackageContents() {
        // Without this guard, a second call on the same instance would create duplicate EClasses
        // and overwrite the fields.
        if (isCreated) return;
        isCreated = true;

        // Create classes and their features
        oAuthAbstractActivityClass = createEClass(OAUTH_ABSTRACT_ACTIVITY);
        // The ID constants come from TwitterPackage; createEAttribute appends to the class's
        // feature list, which the getters above index by position.
        createEAttribute(oAuthAbstractActivityClass, OAUTH_ABSTRACT_ACTIVITY__OAUTH);

        publishClass = createEClass(TWITTER_PUBLISH);
        createEAttribute(publishClass, TWITTER_PUBLISH__PUBLISH_TYPE);

        queryClass = createEClass(TWITTER_QUERY);
        createEAttribute(queryClass, TWITTER_QUERY__QUERY_TYPE);
        createEAttribute(queryClass, TWITTER_QUERY__QUERY_SUB_TYPE);

        searchClass = createEClass(TWITTER_SEARCH);
        createEAttribute(searchClass, TWITTER_SEARCH__SEARCH_TYPE);
        createEAttribute(searchClass, TWITTER_SEARCH__SEARCH_SUB_TYPE);

        // Seven attributes, appended in the order their getters expect at indices 0 to 6.
        streamListenerClass = createEClass(TWITTER_STREAM_LISTENER);
        createEAttribute(streamListenerClass, TWITTER_STREAM_LISTENER__STREAM_TYPE);
        createEAttribute(streamListenerClass, TWITTER_STREAM_LISTENER__STREAM_SUB_TYPE);
        createEAttribute(streamListenerClass, TWITTER_STREAM_LISTENER__STREAM_CLOSING_LIMIT);
        createEAttribute(streamListenerClass, TWITTER_STREAM_LISTENER__TRACK);
        createEAttribute(streamListenerClass, TWITTER_STREAM_LISTENER__FOLLOW);
        createEAttribute(streamListenerClass, TWITTER_STREAM_LISTENER__LOCATIONS);
        createEAttribute(streamListenerClass, TWITTER_STREAM_LISTENER__REPLIES);
    }

    private boolean isInitialized = false;

    /**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no effect on any invocation but its first.
	 */
    public void initializePackageContents() {
        // Needs createPackageContents to have run first, since every step below reads the EClass
        // fields and the feature getters that it populates.
        if (isInitialized) return;
        isInitialized = true;

        // Initialize package
        setName(eNAME);
        setNsPrefix(eNS_PREFIX);
        setNsURI(eNS_URI);

        // Add supertypes to classes
        publishClass.getESuperTypes().add(this.getOAuthAbstractActivity());
        queryClass.getESuperTypes().add(this.getOAuthAbstractActivity());
        searchClass.getESuperTypes().add(this.getOAuthAbstractActivity());
        streamListenerClass.getESuperTypes().add(this.getOAuthAbstractActivity());

        // Initialize classes and features
        initEClass(oAuthAbstractActivityClass, OAuthAbstractActivity.class, "OAuthAbstractActivity", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // Every attribute is single-valued and optional (bounds 0 and 1), has a null default and
        // is not unsettable, so unsetting simply restores null.
        initEAttribute(getOAuthAbstractActivity_OAuth(), ecorePackage.getEString(), "oAuth", null, 0, 1, OAuthAbstractActivity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(publishClass, TwitterPublish.class, "TwitterPublish", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getTwitterPublish_PublishType(), ecorePackage.getEString(), "publishType", null, 0, 1, TwitterPublish.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(queryClass, TwitterQuery.class, "TwitterQuery", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getTwitterQuery_QueryType(), ecorePackage.getEString(), "queryType", null, 0, 1, TwitterQuery.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getTwitterQuery_QuerySubType(), ecorePackage.getEString(), "querySubType", null, 0, 1, TwitterQuery.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(searchClass, TwitterSearch.class, "TwitterSearch", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getTwitterSearch_SearchType(), ecorePackage.getEString(), "searchType", null, 0, 1, TwitterSearch.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getTwitterSearch_SearchSubType(), ecorePackage.getEString(), "searchSubType", null, 0, 1, TwitterSearch.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(streamListenerClass, TwitterStreamListener.class, "TwitterStreamListener", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getTwitterStreamListener_StreamType(), ecorePackage.getEString(), "streamType", null, 0, 1, TwitterStreamListener.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getTwitterStreamListener_StreamSubType(), ecorePackage.getEString(), "streamSubType", null, 0, 1, TwitterStreamListener.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getTwitterStreamListener_StreamClosingLimit(), ecorePackage.getEString(), "streamClosingLimit", null, 0, 1, TwitterStreamListener.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getTwitterStreamListener_Track(), ecorePackage.getEString(), "track", null, 0, 1, TwitterStreamListener.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getTwitterStreamListener_Follow(), ecorePackage.getEString(), "follow", null, 0, 1, TwitterStreamListener.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getTwitterStreamListener_Locations(), ecorePackage.getEString(), "locations", null, 0, 1, TwitterStreamListener.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // EBoolean here matches the CheckBox control annotated for replies in
        // createCbadvancedcontrolAnnotations.
        initEAttribute(getTwitterStreamListener_Replies(), ecorePackage.getEBoolean(), "replies", null, 0, 1, TwitterStreamListener.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        // Create resource
        createResource(eNS_URI);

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
        // Each details array alternates keys and values. This source covers the oAuth attribute,
        // the type and sub-type fields of each activity, and streamClosingLimit.
        String source = "cbgeneralcontrol";
        // The qname and injectresource entries point the oAuth field at a shared-resource type in
        // a separate namespace.
        addAnnotation
          (getOAuthAbstractActivity_OAuth(), 
           source, 
           new String[] {
             "label", "OAuth 1.0 Parameters:",
             "type", "PropertyField",
             "qname", "{http://ns.tibco.com/bw/sharedresource/twitter}OAuth",
             "injectresource", "com.tibco.bw.sharedresource.twitter.runtime.OAuthResource"
           });
        // A value string lists the combo choices as comma-separated quoted names; the publish
        // type, for example, offers five: Tweet, Retweet, DirectMessage, Follow and Favorites.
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
        // Offers a single choice, whose text is param.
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
        // streamClosingLimit uses a bound text box instead of a combo, although it is stored as a
        // string.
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
        // Annotations under this source sit on the classes rather than on attributes, and the base
        // class gets none.
        String source = "cbactivityconfig";
        addAnnotation
          (publishClass, 
           source, 
           new String[] {
             "isgenerate", "yes",
             "activitytype", "AsyncActivity",
             "bw5ResourceType", "twitter.activity.TwitterPublishActivity"
           });
        addAnnotation
          (queryClass, 
           source, 
           new String[] {
             "isgenerate", "yes",
             "activitytype", "AsyncActivity",
             "bw5ResourceType", "twitter.activity.TwitterQueryActivity"
           });
        addAnnotation
          (searchClass, 
           source, 
           new String[] {
             "isgenerate", "yes",
             "activitytype", "AsyncActivity",
             "bw5ResourceType", "twitter.activity.TwitterSearchActivity"
           });
        // Unlike the three classes marked AsyncActivity, the stream listener is marked
        // EventSource.
        addAnnotation
          (streamListenerClass, 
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
        // Only stream listener attributes receive this source: track, follow and locations use
        // bound text boxes, and replies uses a check box.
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
        addAnnotation
          (getTwitterStreamListener_Replies(), 
           source, 
           new String[] {
             "label", "replies:",
             "type", "CheckBox"
           });
    }

} //TwitterPackageImpl
