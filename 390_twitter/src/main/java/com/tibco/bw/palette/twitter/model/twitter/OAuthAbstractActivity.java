package com.tibco.bw.palette.twitter.model.twitter;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>
 * OAuth Abstract Activity</b></em>'. <!-- end-user-doc -->
 * 
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.tibco.bw.palette.twitter.model.twitter.OAuthAbstractActivity#getOAuth
 * <em>OA uth</em>}</li>
 * </ul>
 * </p>
 * 
 * @see com.tibco.bw.palette.twitter.model.twitter.TwitterPackage#getOAuthAbstractActivity()
 * @model
 * @generated
 */
public interface OAuthAbstractActivity extends EObject {
	/**
	 * Returns the value of the '<em><b>O Auth</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * <!-- begin-model-doc --> This is the input parameter which is used to
	 * pass access token, consumer key, consumer secret, access token secret
	 * back to the Twitter. <!-- end-model-doc -->
	 * 
	 * @return the value of the '<em>OA uth</em>' attribute.
	 * @see #setOAuth(String)
	 * @see com.tibco.bw.palette.twitter.model.twitter.TwitterPackage#getOAuthAbstractActivity_OAuth()
	 * @generated
	 */
	String getOAuth();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.twitter.model.twitter.OAuthAbstractActivity#getOAuth
	 * <em>OA uth</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @param value
	 *            the new value of the '<em>OA uth</em>' attribute.
	 * @see #getOAuth()
	 * @generated
	 */
	void setOAuth(String value);

} // OAuthAbstractActivity
