package com.tibco.bw.sharedresource.twitter.model.twitter;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>OAuth</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.tibco.bw.sharedresource.twitter.model.twitter.OAuth#getConsumerKey <em>consumerKey</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.twitter.model.twitter.OAuth#getConsumerSecret <em>consumerSecret</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.twitter.model.twitter.OAuth#getAccessToken <em>accessToken</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.twitter.model.twitter.OAuth#getAccessTokenSecret <em>accessTokenSecret</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.tibco.bw.sharedresource.twitter.model.twitter.TwitterPackage#getOAuth()
 * @model
 * @generated
 */
public interface OAuth extends SubstitutableObject {
	/**
	 * Returns the value of the '<em><b>Consumer Key</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Consumer Key</em>' attribute.
	 * @see #setConsumerKey(String)
	 * @see com.tibco.bw.sharedresource.twitter.model.twitter.TwitterPackage#getOAuth_ConsumerKey()
	 * @model
	 * @generated
	 */
	String getConsumerKey();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.twitter.model.twitter.OAuth#getConsumerKey <em>consumerKey</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Consumer Key</em>' attribute.
	 * @see #getConsumerKey()
	 * @generated
	 */
	void setConsumerKey(String value);

	/**
	 * Returns the value of the '<em><b>Consumer Secret</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Consumer Secret</em>' attribute.
	 * @see #setConsumerSecret(String)
	 * @see com.tibco.bw.sharedresource.twitter.model.twitter.TwitterPackage#getOAuth_ConsumerSecret()
	 * @model
	 * @generated
	 */
	String getConsumerSecret();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.twitter.model.twitter.OAuth#getConsumerSecret <em>consumerSecret</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Consumer Secret</em>' attribute.
	 * @see #getConsumerSecret()
	 * @generated
	 */
	void setConsumerSecret(String value);

	/**
	 * Returns the value of the '<em><b>Access Token</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Access Token</em>' attribute.
	 * @see #setAccessToken(String)
	 * @see com.tibco.bw.sharedresource.twitter.model.twitter.TwitterPackage#getOAuth_AccessToken()
	 * @model
	 * @generated
	 */
	String getAccessToken();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.twitter.model.twitter.OAuth#getAccessToken <em>accessToken</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Access Token</em>' attribute.
	 * @see #getAccessToken()
	 * @generated
	 */
	void setAccessToken(String value);

	/**
	 * Returns the value of the '<em><b>Access Token Secret</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Access Token Secret</em>' attribute.
	 * @see #setAccessTokenSecret(String)
	 * @see com.tibco.bw.sharedresource.twitter.model.twitter.TwitterPackage#getOAuth_AccessTokenSecret()
	 * @model default=""
	 * @generated
	 */
	String getAccessTokenSecret();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.twitter.model.twitter.OAuth#getAccessTokenSecret <em>accessTokenSecret</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Access Token Secret</em>' attribute.
	 * @see #getAccessTokenSecret()
	 * @generated
	 */
	void setAccessTokenSecret(String value);

} // OAuth
