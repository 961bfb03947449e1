package com.tibco.bw.palette.twitter.model.twitter;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>
 * Search</b></em>'. <!-- end-user-doc -->
 * 
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.tibco.bw.palette.twitter.model.twitter.TwitterSearch#getSearchType
 * <em>Search Type</em>}</li>
 * <li>{@link com.tibco.bw.palette.twitter.model.twitter.TwitterSearch#getSearchSubType
 * <em>Search Sub Type</em>}</li>
 * </ul>
 * </p>
 * 
 * @see com.tibco.bw.palette.twitter.model.twitter.TwitterPackage#getTwitterSearch()
 * @model superTypes=
 *        "com.tibco.bw.palette.twitter.model.twitter.OAuthAbstractActivity"
 * @generated
 */
public interface TwitterSearch extends OAuthAbstractActivity {
	/**
	 * Returns the value of the '<em><b>Search Type</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * <!-- begin-model-doc --> This is one of 3 search types <!-- end-model-doc
	 * -->
	 * 
	 * @return the value of the '<em>Search Type</em>' attribute.
	 * @see #setSearchType(String)
	 * @see com.tibco.bw.palette.twitter.model.twitter.TwitterPackage#getTwitterSearch_SearchType()
	 * @generated
	 */
	String getSearchType();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.twitter.model.twitter.TwitterSearch#getSearchType
	 * <em>Search Type</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Search Type</em>' attribute.
	 * @see #getSearchType()
	 * @generated
	 */
	void setSearchType(String value);

	/**
	 * Returns the value of the '<em><b>Search Sub Type</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * <!-- begin-model-doc --> This is one of 2 search
	 * subtypes <!-- end-model-doc -->
	 * 
	 * @return the value of the '<em>Search Sub Type</em>' attribute.
	 * @see #setSearchSubType(String)
	 * @see com.tibco.bw.palette.twitter.model.twitter.TwitterPackage#getTwitterSearch_SearchSubType()
	 * @generated
	 */
	String getSearchSubType();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.twitter.model.twitter.TwitterSearch#getSearchSubType
	 * <em>Search Sub Type</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Search Sub Type</em>' attribute.
	 * @see #getSearchSubType()
	 * @generated
	 */
	void setSearchSubType(String value);

} // TwitterSearch
