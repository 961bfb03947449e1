package com.tibco.bw.palette.twitter.model.twitter;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>
 * Query</b></em>'. <!-- end-user-doc -->
 * 
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.tibco.bw.palette.twitter.model.twitter.TwitterQuery#getQueryType
 * <em>Query Type</em>}</li>
 * <li>{@link com.tibco.bw.palette.twitter.model.twitter.TwitterQuery#getQuerySubType
 * <em>Query Sub Type</em>}</li>
 * </ul>
 * </p>
 * 
 * @see com.tibco.bw.palette.twitter.model.twitter.TwitterPackage#getTwitterQuery()
 * @model superTypes=
 *        "com.tibco.bw.palette.twitter.model.twitter.OAuthAbstractActivity"
 * @generated
 */
public interface TwitterQuery extends OAuthAbstractActivity {
	/**
	 * Returns the value of the '<em><b>Query Type</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Query Type</em>' attribute.
	 * @see #setQueryType(String)
	 * @see com.tibco.bw.palette.twitter.model.twitter.TwitterPackage#getTwitterQuery_QueryType()
	 * @generated
	 */
	String getQueryType();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.twitter.model.twitter.TwitterQuery#getQueryType
	 * <em>Query Type</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Query Type</em>' attribute.
	 * @see #getQueryType()
	 * @generated
	 */
	void setQueryType(String value);

	/**
	 * Returns the value of the '<em><b>Query Sub Type</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Query Sub Type</em>' attribute.
	 * @see #setQuerySubType(String)
	 * @see com.tibco.bw.palette.twitter.model.twitter.TwitterPackage#getTwitterQuery_QuerySubType()
	 * @generated
	 */
	String getQuerySubType();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.twitter.model.twitter.TwitterQuery#getQuerySubType
	 * <em>Query Sub Type</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Query Sub Type</em>' attribute.
	 * @see #getQuerySubType()
	 * @generated
	 */
	void setQuerySubType(String value);

} // TwitterQuery
