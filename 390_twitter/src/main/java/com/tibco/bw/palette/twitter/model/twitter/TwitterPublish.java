package com.tibco.bw.palette.twitter.model.twitter;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>
 * Publish</b></em>'. <!-- end-user-doc -->
 * 
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.tibco.bw.palette.twitter.model.twitter.TwitterPublish#getPublishType
 * <em>Publish Type</em>}</li>
 * </ul>
 * </p>
 * 
 * @see com.tibco.bw.palette.twitter.model.twitter.TwitterPackage#getTwitterPublish()
 * @model superTypes=
 *        "com.tibco.bw.palette.twitter.model.twitter.OAuthAbstractActivity"
 * @generated
 */
public interface TwitterPublish extends OAuthAbstractActivity {
	/**
	 * Returns the value of the '<em><b>Publish Type</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * <!-- begin-model-doc --> This is the input parameter which is used to
	 * decide which Twitter operation is going to be invoked. <!--
	 * end-model-doc -->
	 * 
	 * @return the value of the '<em>Publish Type</em>' attribute.
	 * @see #setPublishType(String)
	 * @see com.tibco.bw.palette.twitter.model.twitter.TwitterPackage#getTwitterPublish_PublishType()
	 * @generated
	 */
	String getPublishType();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.twitter.model.twitter.TwitterPublish#getPublishType
	 * <em>Publish Type</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Publish Type</em>' attribute.
	 * @see #getPublishType()
	 * @generated
	 */
	void setPublishType(String value);

} // TwitterPublish
