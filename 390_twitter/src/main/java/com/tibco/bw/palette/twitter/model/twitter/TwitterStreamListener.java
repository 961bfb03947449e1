package com.tibco.bw.palette.twitter.model.twitter;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b> Stream Listener</b></em>'. <!--
 * end-user-doc -->
 * 
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.tibco.bw.palette.twitter.model.twitter.TwitterStreamListener#getStreamType
 * <em>Stream Type</em>}</li>
 * <li>{@link com.tibco.bw.palette.twitter.model.twitter.TwitterStreamListener#getStreamSubType
 * <em>Stream Sub Type</em>}</li>
 * <li>{@link com.tibco.bw.palette.twitter.model.twitter.TwitterStreamListener#getStreamClosingLimit
 * <em>Stream Closing Limit</em>}</li>
 * <li>{@link com.tibco.bw.palette.twitter.model.twitter.TwitterStreamListener#getTrack
 * <em>Track</em>}</li>
 * <li>{@link com.tibco.bw.palette.twitter.model.twitter.TwitterStreamListener#getFollow
 * <em>Follow</em>}</li>
 * <li>{@link com.tibco.bw.palette.twitter.model.twitter.TwitterStreamListener#getLocations
 * <em>Locations</em>}</li>
 * <li>{@link com.tibco.bw.palette.twitter.model.twitter.TwitterStreamListener#isReplies
 * <em>Replies</em>}</li>
 * </ul>
 * </p>
 * 
 * @model superTypes=
 *        "com.tibco.bw.palette.twitter.model.twitter.OAuthAbstractActivity"
 * @generated
 */

public interface TwitterStreamListener extends OAuthAbstractActivity {
	/**
	 * Returns the value of the '<em><b>Stream Type</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * <!-- begin-model-doc --> This is one of 2 Stream types <!--
	 * end-model-doc -->
	 * 
	 * @return the value of the '<em>Stream Type</em>' attribute.
	 * @see #setStreamType(String)
	 * @generated
	 */
	String getStreamType();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.twitter.model.twitter.TwitterStreamListener#getStreamType
	 * <em>Stream Type</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Stream Type</em>' attribute.
	 * @see #getStreamType()
	 * @generated
	 */
	void setStreamType(String value);

	/**
	 * Returns the value of the '<em><b>Stream Sub Type</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * <!-- begin-model-doc --> This is one of 1 Stream sub type <!--
	 * end-model-doc -->
	 * 
	 * @return the value of the '<em>Stream Sub Type</em>' attribute.
	 * @see #setStreamSubType(String)
	 * @generated
	 */
	String getStreamSubType();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.twitter.model.twitter.TwitterStreamListener#getStreamSubType
	 * <em>Stream Sub Type</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Stream Sub Type</em>' attribute.
	 * @see #getStreamSubType()
	 * @generated
	 */
	void setStreamSubType(String value);

	/**
	 * Returns the value of the '<em><b>Stream Closing Limit</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Stream Closing Limit</em>' attribute.
	 * @see #setStreamClosingLimit(String)
	 * @generated
	 */
	String getStreamClosingLimit();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.twitter.model.twitter.TwitterStreamListener#getStreamClosingLimit
	 * <em>Stream Closing Limit</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Stream Closing Limit</em>' attribute.
	 * @see #getStreamClosingLimit()
	 * @generated
	 */
	void setStreamClosingLimit(String value);
	
	/**
	 * Returns the value of the '<em><b>Track</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * <!-- begin-model-doc --> Track Input value<!--
	 * end-model-doc -->
	 * 
	 * @return the value of the '<em>Track</em>' attribute.
	 * @see #setTrack(String)
	 * @generated
	 */
	String getTrack();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.twitter.model.twitter.TwitterStreamListener#getTrack
	 * <em>Track</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Track</em>' attribute.
	 * @see #getTrack()
	 * @generated
	 */
	void setTrack(String value);
 
	/**
	 * Returns the value of the '<em><b>Follow</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * <!-- begin-model-doc --> Follow Input Value <!--
	 * end-model-doc -->
	 * 
	 * @return the value of the '<em>Follow</em>' attribute.
	 * @see #setFollow(String)
	 * @generated
	 */
	String getFollow();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.twitter.model.twitter.TwitterStreamListener#getFollow
	 * <em>Follow</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Follow</em>' attribute.
	 * @see #getFollow()
	 * @generated
	 */
	void setFollow(String value);
	
	/**
	 * Returns the value of the '<em><b>Locations</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * <!-- begin-model-doc --> Locations<!--
	 * end-model-doc -->
	 * 
	 * @return the value of the '<em>Locations</em>' attribute.
	 * @see #setLocations(String)
	 * @generated
	 */
	String getLocations();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.twitter.model.twitter.TwitterStreamListener#getLocations
	 * <em>Locations</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Locations</em>' attribute.
	 * @see #getLocations()
	 * @generated
	 */
	void setLocations(String value);
	
	/**
	 * Returns the value of the '<em><b>Replies</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * <!-- begin-model-doc --> Replies<!--
	 * end-model-doc -->
	 * 
	 * @return the value of the '<em>Replies</em>' attribute.
	 * @see #setReplies(boolean)
	 * @generated
	 */
	boolean isReplies();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.twitter.model.twitter.TwitterStreamListener#isReplies
	 * <em>Replies</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Replies</em>' attribute.
	 * @see #isReplies()
	 * @generated
	 */
	void setReplies(boolean value);
	
 
} // TwitterStreamListener
