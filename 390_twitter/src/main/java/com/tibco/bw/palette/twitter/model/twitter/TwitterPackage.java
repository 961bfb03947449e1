package com.tibco.bw.palette.twitter.model.twitter;

import com.tibco.bw.palette.twitter.model.twitter.impl.TwitterPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * <!-- begin-user-doc --> The <b>Package</b> for the model. It contains
 * accessors for the meta objects to represent
 * <ul>
 * <li>each class,</li>
 * <li>each feature of each class,</li>
 * <li>each enum,</li>
 * <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * 
 * @see com.tibco.bw.palette.twitter.model.twitter.TwitterFactory
 * @model kind="package"
 * @generated
 */
public interface TwitterPackage extends EPackage {
	/**
	 * The package name. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	String eNAME = "twitter";

	/**
	 * The package namespace URI. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	String eNS_URI = "http://ns.tibco.com/bw/palette/twitter";

	/**
	 * The package namespace name. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	String eNS_PREFIX = "twitter";

	/**
	 * The singleton instance of the package. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	TwitterPackage eINSTANCE = TwitterPackageImpl.init();

	/**
	 * The meta object id for the '
	 * {@link com.tibco.bw.palette.twitter.model.twitter.impl.OAuthAbstractActivityImpl
	 * <em>OA uth Abstract Activity</em>}' class. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see com.tibco.bw.palette.twitter.model.twitter.impl.OAuthAbstractActivityImpl
	 * @see com.tibco.bw.palette.twitter.model.twitter.impl.TwitterPackageImpl#getOAuthAbstractActivity()
	 * @generated
	 */
	int OAUTH_ABSTRACT_ACTIVITY = 0;

	/**
	 * The feature id for the '<em><b>O Auth</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int OAUTH_ABSTRACT_ACTIVITY__OAUTH = 0;

	/**
	 * The number of structural features of the '<em>OA uth Abstract Activity</em>' class. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int OAUTH_ABSTRACT_ACTIVITY_FEATURE_COUNT = 1;

	/**
	 * The meta object id for the '
	 * {@link com.tibco.bw.palette.twitter.model.twitter.impl.TwitterPublishImpl
	 * <em>Twitter Publish</em>}' class. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see com.tibco.bw.palette.twitter.model.twitter.impl.TwitterPublishImpl
	 * @see com.tibco.bw.palette.twitter.model.twitter.impl.TwitterPackageImpl#getTwitterPublish()
	 * @generated
	 */
	int TWITTER_PUBLISH = 1;

	/**
	 * The feature id for the '<em><b>O Auth</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int TWITTER_PUBLISH__OAUTH = OAUTH_ABSTRACT_ACTIVITY__OAUTH;

	/**
	 * The feature id for the '<em><b>Publish Type</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int TWITTER_PUBLISH__PUBLISH_TYPE = OAUTH_ABSTRACT_ACTIVITY_FEATURE_COUNT + 0;

	/**
	 * The number of structural features of the '<em>Twitter Publish</em>' class. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int TWITTER_PUBLISH_FEATURE_COUNT = OAUTH_ABSTRACT_ACTIVITY_FEATURE_COUNT + 1;

	/**
	 * The meta object id for the '
	 * {@link com.tibco.bw.palette.twitter.model.twitter.impl.TwitterQueryImpl
	 * <em>Twitter Query</em>}' class. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see com.tibco.bw.palette.twitter.model.twitter.impl.TwitterQueryImpl
	 * @see com.tibco.bw.palette.twitter.model.twitter.impl.TwitterPackageImpl#getTwitterQuery()
	 * @generated
	 */
	int TWITTER_QUERY = 2;

	/**
	 * The feature id for the '<em><b>O Auth</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int TWITTER_QUERY__OAUTH = OAUTH_ABSTRACT_ACTIVITY__OAUTH;

	/**
	 * The feature id for the '<em><b>Query Type</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int TWITTER_QUERY__QUERY_TYPE = OAUTH_ABSTRACT_ACTIVITY_FEATURE_COUNT + 0;

	/**
	 * The feature id for the '<em><b>Query Sub Type</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int TWITTER_QUERY__QUERY_SUB_TYPE = OAUTH_ABSTRACT_ACTIVITY_FEATURE_COUNT + 1;

	/**
	 * The number of structural features of the '<em>Twitter Query</em>' class.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int TWITTER_QUERY_FEATURE_COUNT = OAUTH_ABSTRACT_ACTIVITY_FEATURE_COUNT + 2;

	/**
	 * The meta object id for the '
	 * {@link com.tibco.bw.palette.twitter.model.twitter.impl.TwitterSearchImpl
	 * <em>Twitter Search</em>}' class. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see com.tibco.bw.palette.twitter.model.twitter.impl.TwitterSearchImpl
	 * @see com.tibco.bw.palette.twitter.model.twitter.impl.TwitterPackageImpl#getTwitterSearch()
	 * @generated
	 */
	int TWITTER_SEARCH = 3;

	/**
	 * The feature id for the '<em><b>O Auth</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int TWITTER_SEARCH__OAUTH = OAUTH_ABSTRACT_ACTIVITY__OAUTH;

	/**
	 * The feature id for the '<em><b>Search Type</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int TWITTER_SEARCH__SEARCH_TYPE = OAUTH_ABSTRACT_ACTIVITY_FEATURE_COUNT + 0;

	/**
	 * The feature id for the '<em><b>Search Sub Type</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int TWITTER_SEARCH__SEARCH_SUB_TYPE = OAUTH_ABSTRACT_ACTIVITY_FEATURE_COUNT + 1;

	/**
	 * The number of structural features of the '<em>Twitter Search</em>' class.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int TWITTER_SEARCH_FEATURE_COUNT = OAUTH_ABSTRACT_ACTIVITY_FEATURE_COUNT + 2;

	/**
	 * The meta object id for the '
	 * {@link com.tibco.bw.palette.twitter.model.twitter.impl.TwitterStreamListenerImpl
	 * <em>Twitter Stream Listener</em>}' class. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see com.tibco.bw.palette.twitter.model.twitter.impl.TwitterStreamListenerImpl
	 * @see com.tibco.bw.palette.twitter.model.twitter.impl.TwitterPackageImpl#getTwitterStreamListener()
	 * @generated
	 */
	int TWITTER_STREAM_LISTENER = 4;

	/**
	 * The feature id for the '<em><b>O Auth</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int TWITTER_STREAM_LISTENER__OAUTH = OAUTH_ABSTRACT_ACTIVITY__OAUTH;

	/**
	 * The feature id for the '<em><b>Stream Type</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int TWITTER_STREAM_LISTENER__STREAM_TYPE = OAUTH_ABSTRACT_ACTIVITY_FEATURE_COUNT + 0;

	/**
	 * The feature id for the '<em><b>Stream Sub Type</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int TWITTER_STREAM_LISTENER__STREAM_SUB_TYPE = OAUTH_ABSTRACT_ACTIVITY_FEATURE_COUNT + 1;
	
	/**
	 * The feature id for the '<em><b>Stream Closing Limit</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int TWITTER_STREAM_LISTENER__STREAM_CLOSING_LIMIT = OAUTH_ABSTRACT_ACTIVITY_FEATURE_COUNT + 2;

	/**
	 * The feature id for the '<em><b>Track</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int TWITTER_STREAM_LISTENER__TRACK = OAUTH_ABSTRACT_ACTIVITY_FEATURE_COUNT + 3;

	/**
	 * The feature id for the '<em><b>Follow</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int TWITTER_STREAM_LISTENER__FOLLOW = OAUTH_ABSTRACT_ACTIVITY_FEATURE_COUNT + 4;

	/**
	 * The feature id for the '<em><b>Locations</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int TWITTER_STREAM_LISTENER__LOCATIONS = OAUTH_ABSTRACT_ACTIVITY_FEATURE_COUNT + 5;
	
	/**
	 * The feature id for the '<em><b>Replies</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int TWITTER_STREAM_LISTENER__REPLIES = OAUTH_ABSTRACT_ACTIVITY_FEATURE_COUNT + 6;

	/**
	 * The number of structural features of the '<em>Twitter Stream Listener</em>' class.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int TWITTER_STREAM_LISTENER_FEATURE_COUNT = OAUTH_ABSTRACT_ACTIVITY_FEATURE_COUNT + 7;

	/**
	 * Returns the meta object for class '
	 * {@link com.tibco.bw.palette.twitter.model.twitter.OAuthAbstractActivity
	 * <em>OA uth Abstract Activity</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the meta object for class '
	 *         {@link com.tibco.bw.palette.twitter.model.twitter.OAuthAbstractActivity
	 *         <em>OA uth Abstract Activity</em>}'.
	 * @see com.tibco.bw.palette.twitter.model.twitter.OAuthAbstractActivity
	 * @generated
	 */
	EClass getOAuthAbstractActivity();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.palette.twitter.model.twitter.OAuthAbstractActivity#getOAuth
	 * <em>OA uth</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>OA uth</em>'.
	 * @see com.tibco.bw.palette.twitter.model.twitter.OAuthAbstractActivity#getOAuth()
	 * @see #getOAuthAbstractActivity()
	 * @generated
	 */
	EAttribute getOAuthAbstractActivity_OAuth();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.twitter.model.twitter.TwitterPublish <em>Twitter
	 * Publish</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '
	 *         {@link com.tibco.bw.palette.twitter.model.twitter.TwitterPublish
	 *         <em>Twitter Publish</em>}'.
	 * @see com.tibco.bw.palette.twitter.model.twitter.TwitterPublish
	 * @generated
	 */
	EClass getTwitterPublish();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.palette.twitter.model.twitter.TwitterPublish#getPublishType
	 * <em>Publish Type</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Publish Type</em>'.
	 * @see com.tibco.bw.palette.twitter.model.twitter.TwitterPublish#getPublishType()
	 * @see #getTwitterPublish()
	 * @generated
	 */
	EAttribute getTwitterPublish_PublishType();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.twitter.model.twitter.TwitterQuery
	 * <em>Twitter Query</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '
	 *         {@link com.tibco.bw.palette.twitter.model.twitter.TwitterQuery
	 *         <em>Twitter Query</em>}'.
	 * @see com.tibco.bw.palette.twitter.model.twitter.TwitterQuery
	 * @generated
	 */
	EClass getTwitterQuery();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.palette.twitter.model.twitter.TwitterQuery#getQueryType
	 * <em>Query Type</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Query Type</em>'.
	 * @see com.tibco.bw.palette.twitter.model.twitter.TwitterQuery#getQueryType()
	 * @see #getTwitterQuery()
	 * @generated
	 */
	EAttribute getTwitterQuery_QueryType();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.palette.twitter.model.twitter.TwitterQuery#getQuerySubType
	 * <em>Query Sub Type</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Query Sub Type</em>'.
	 * @see com.tibco.bw.palette.twitter.model.twitter.TwitterQuery#getQuerySubType()
	 * @see #getTwitterQuery()
	 * @generated
	 */
	EAttribute getTwitterQuery_QuerySubType();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.twitter.model.twitter.TwitterSearch
	 * <em>Twitter Search</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '
	 *         {@link com.tibco.bw.palette.twitter.model.twitter.TwitterSearch
	 *         <em>Twitter Search</em>}'.
	 * @see com.tibco.bw.palette.twitter.model.twitter.TwitterSearch
	 * @generated
	 */
	EClass getTwitterSearch();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.palette.twitter.model.twitter.TwitterSearch#getSearchType
	 * <em>Search Type</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Search Type</em>'.
	 * @see com.tibco.bw.palette.twitter.model.twitter.TwitterSearch#getSearchType()
	 * @see #getTwitterSearch()
	 * @generated
	 */
	EAttribute getTwitterSearch_SearchType();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.palette.twitter.model.twitter.TwitterSearch#getSearchSubType
	 * <em>Search Sub Type</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Search Sub Type</em>'.
	 * @see com.tibco.bw.palette.twitter.model.twitter.TwitterSearch#getSearchSubType()
	 * @see #getTwitterSearch()
	 * @generated
	 */
	EAttribute getTwitterSearch_SearchSubType();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.twitter.model.twitter.TwitterStreamListener
	 * <em>Twitter Stream Listener</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '
	 *         {@link com.tibco.bw.palette.twitter.model.twitter.TwitterStreamListener
	 *         <em>Twitter Stream Listener</em>}'.
	 * @see com.tibco.bw.palette.twitter.model.twitter.TwitterStreamListener
	 * @generated
	 */
	EClass getTwitterStreamListener();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.palette.twitter.model.twitter.TwitterStreamListener#getStreamType
	 * <em>Stream Type</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Stream Type</em>'.
	 * @see com.tibco.bw.palette.twitter.model.twitter.TwitterStreamListener#getStreamType()
	 * @see #getTwitterStreamListener()
	 * @generated
	 */
	EAttribute getTwitterStreamListener_StreamType();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.palette.twitter.model.twitter.TwitterStreamListener#getStreamSubType
	 * <em>Stream Sub Type</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Stream Sub Type</em>'.
	 * @see com.tibco.bw.palette.twitter.model.twitter.TwitterStreamListener#getStreamSubType()
	 * @see #getTwitterStreamListener()
	 * @generated
	 */
	EAttribute getTwitterStreamListener_StreamSubType();
	
	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.palette.twitter.model.twitter.TwitterStreamListener#getStreamClosingLimit
	 * <em>Stream Closing Limit</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Stream Closing Limit</em>'.
	 * @see com.tibco.bw.palette.twitter.model.twitter.TwitterStreamListener#getStreamClosingLimit()
	 * @see #getTwitterStreamListener()
	 * @generated
	 */
	EAttribute getTwitterStreamListener_StreamClosingLimit();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.palette.twitter.model.twitter.TwitterStreamListener#getTrack
	 * <em>Track</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Track</em>'.
	 * @see com.tibco.bw.palette.twitter.model.twitter.TwitterStreamListener#getTrack()
	 * @see #getTwitterStreamListener()
	 * @generated
	 */
	EAttribute getTwitterStreamListener_Track();
	
	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.palette.twitter.model.twitter.TwitterStreamListener#getFollow
	 * <em>Follow</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Follow</em>'.
	 * @see com.tibco.bw.palette.twitter.model.twitter.TwitterStreamListener#getFollow()
	 * @see #getTwitterStreamListener()
	 * @generated
	 */
	EAttribute getTwitterStreamListener_Follow();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.palette.twitter.model.twitter.TwitterStreamListener#getLocations
	 * <em>Locations</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Locations</em>'.
	 * @see com.tibco.bw.palette.twitter.model.twitter.TwitterStreamListener#getLocations()
	 * @see #getTwitterStreamListener()
	 * @generated
	 */
	EAttribute getTwitterStreamListener_Locations();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.palette.twitter.model.twitter.TwitterStreamListener#isReplies
	 * <em>Replies</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Replies</em>'.
	 * @see com.tibco.bw.palette.twitter.model.twitter.TwitterStreamListener#isReplies()
	 * @see #getTwitterStreamListener()
	 * @generated
	 */
	EAttribute getTwitterStreamListener_Replies();
	
	/**
	 * Returns the factory that creates the instances of the model. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	TwitterFactory getTwitterFactory();

	/**
	 * <!-- begin-user-doc --> Defines literals for the meta objects that
	 * represent
	 * <ul>
	 * <li>each class,</li>
	 * <li>each feature of each class,</li>
	 * <li>each enum,</li>
	 * <li>and each data type</li>
	 * </ul>
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	interface Literals {
		/**
		 * The meta object literal for the '
		 * {@link com.tibco.bw.palette.twitter.model.twitter.impl.OAuthAbstractActivityImpl
		 * <em>OA uth Abstract Activity</em>}' class. <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * 
		 * @see com.tibco.bw.palette.twitter.model.twitter.impl.OAuthAbstractActivityImpl
		 * @see com.tibco.bw.palette.twitter.model.twitter.impl.TwitterPackageImpl#getOAuthAbstractActivity()
		 * @generated
		 */
		EClass OAUTH_ABSTRACT_ACTIVITY = eINSTANCE.getOAuthAbstractActivity();

		/**
		 * The meta object literal for the '<em><b>O Auth</b></em>' attribute
		 * feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute OAUTH_ABSTRACT_ACTIVITY__OAUTH = eINSTANCE
				.getOAuthAbstractActivity_OAuth();

		/**
		 * The meta object literal for the '
		 * {@link com.tibco.bw.palette.twitter.model.twitter.impl.TwitterPublishImpl
		 * <em>Twitter Publish</em>}' class. <!-- begin-user-doc --> <!--
		 * end-user-doc -->
		 * 
		 * @see com.tibco.bw.palette.twitter.model.twitter.impl.TwitterPublishImpl
		 * @see com.tibco.bw.palette.twitter.model.twitter.impl.TwitterPackageImpl#getTwitterPublish()
		 * @generated
		 */
		EClass TWITTER_PUBLISH = eINSTANCE.getTwitterPublish();

		/**
		 * The meta object literal for the '<em><b>Publish Type</b></em>' attribute
		 * feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute TWITTER_PUBLISH__PUBLISH_TYPE = eINSTANCE.getTwitterPublish_PublishType();

		/**
		 * The meta object literal for the '
		 * {@link com.tibco.bw.palette.twitter.model.twitter.impl.TwitterQueryImpl
		 * <em>Twitter Query</em>}' class. <!-- begin-user-doc --> <!--
		 * end-user-doc -->
		 * 
		 * @see com.tibco.bw.palette.twitter.model.twitter.impl.TwitterQueryImpl
		 * @see com.tibco.bw.palette.twitter.model.twitter.impl.TwitterPackageImpl#getTwitterQuery()
		 * @generated
		 */
		EClass TWITTER_QUERY = eINSTANCE.getTwitterQuery();

		/**
		 * The meta object literal for the '<em><b>Query Type</b></em>' attribute
		 * feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute TWITTER_QUERY__QUERY_TYPE = eINSTANCE.getTwitterQuery_QueryType();

		/**
		 * The meta object literal for the '<em><b>Query Sub Type</b></em>' attribute
		 * feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute TWITTER_QUERY__QUERY_SUB_TYPE = eINSTANCE.getTwitterQuery_QuerySubType();

		/**
		 * The meta object literal for the '
		 * {@link com.tibco.bw.palette.twitter.model.twitter.impl.TwitterSearchImpl
		 * <em>Twitter Search</em>}' class. <!-- begin-user-doc --> <!--
		 * end-user-doc -->
		 * 
		 * @see com.tibco.bw.palette.twitter.model.twitter.impl.TwitterSearchImpl
		 * @see com.tibco.bw.palette.twitter.model.twitter.impl.TwitterPackageImpl#getTwitterSearch()
		 * @generated
		 */
		EClass TWITTER_SEARCH = eINSTANCE.getTwitterSearch();

		/**
		 * The meta object literal for the '<em><b>Search Type</b></em>' attribute
		 * feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute TWITTER_SEARCH__SEARCH_TYPE = eINSTANCE.getTwitterSearch_SearchType();

		/**
		 * The meta object literal for the '<em><b>Search Sub Type</b></em>'
		 * attribute feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute TWITTER_SEARCH__SEARCH_SUB_TYPE = eINSTANCE.getTwitterSearch_SearchSubType();

		/**
		 * The meta object literal for the '
		 * {@link com.tibco.bw.palette.twitter.model.twitter.impl.TwitterStreamListenerImpl
		 * <em>Twitter Stream Listener</em>}' class. <!-- begin-user-doc --> <!--
		 * end-user-doc -->
		 * 
		 * @see com.tibco.bw.palette.twitter.model.twitter.impl.TwitterStreamListenerImpl
		 * @see com.tibco.bw.palette.twitter.model.twitter.impl.TwitterPackageImpl#getTwitterStreamListener()
		 * @generated
		 */
		EClass TWITTER_STREAM_LISTENER = eINSTANCE.getTwitterStreamListener();

		/**
		 * The meta object literal for the '<em><b>Stream Type</b></em>' attribute
		 * feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute TWITTER_STREAM_LISTENER__STREAM_TYPE = eINSTANCE.getTwitterStreamListener_StreamType();

		/**
		 * The meta object literal for the '<em><b>Stream Sub Type</b></em>'
		 * attribute feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute TWITTER_STREAM_LISTENER__STREAM_SUB_TYPE = eINSTANCE.getTwitterStreamListener_StreamSubType();
		
		/**
		 * The meta object literal for the '<em><b>Stream Closing Limit</b></em>'
		 * attribute feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute TWITTER_STREAM_LISTENER__STREAM_CLOSING_LIMIT = eINSTANCE.getTwitterStreamListener_StreamClosingLimit();

		/**
		 * The meta object literal for the '<em><b>Track</b></em>' attribute
		 * feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute TWITTER_STREAM_LISTENER__TRACK = eINSTANCE.getTwitterStreamListener_Track();

		/**
		 * The meta object literal for the '<em><b>Follow</b></em>' attribute
		 * feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute TWITTER_STREAM_LISTENER__FOLLOW = eINSTANCE.getTwitterStreamListener_Follow();

		/**
		 * The meta object literal for the '<em><b>Locations</b></em>' attribute
		 * feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute TWITTER_STREAM_LISTENER__LOCATIONS = eINSTANCE.getTwitterStreamListener_Locations();
		
		/**
		 * The meta object literal for the '<em><b>Replies</b></em>' attribute
		 * feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute TWITTER_STREAM_LISTENER__REPLIES = eINSTANCE.getTwitterStreamListener_Replies();

	}

} // TwitterPackage
