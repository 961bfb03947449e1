package com.tibco.bw.palette.ldap.model.ldap;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Delete</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.ldap.model.ldap.Delete#isValidateObject <em>Validate Object</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ldap.model.ldap.Delete#isLimitSearchResult <em>Limit Search Result</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ldap.model.ldap.Delete#getNumberOfEntries <em>Number Of Entries</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ldap.model.ldap.Delete#isExtendedSearch <em>Extended Search</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ldap.model.ldap.Delete#isChaseReferrals <em>Chase Referrals</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ldap.model.ldap.Delete#getReferralHopCount <em>Referral Hop Count</em>}</li>
 * </ul>
 *
 * @see com.tibco.bw.palette.ldap.model.ldap.LdapPackage#getDelete()
 * @model
 * @generated
 */
public interface Delete extends AbstractObject {
	/**
	 * Returns the value of the '<em><b>Validate Object</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Validate Object</em>' attribute.
	 * @see #setValidateObject(boolean)
	 * @see com.tibco.bw.palette.ldap.model.ldap.LdapPackage#getDelete_ValidateObject()
	 * @model
	 * @generated
	 */
	boolean isValidateObject();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.ldap.model.ldap.Delete#isValidateObject <em>Validate Object</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Validate Object</em>' attribute.
	 * @see #isValidateObject()
	 * @generated
	 */
	void setValidateObject(boolean value);

	/**
	 * Returns the value of the '<em><b>Limit Search Result</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Limit Search Result</em>' attribute.
	 * @see #setLimitSearchResult(boolean)
	 * @see com.tibco.bw.palette.ldap.model.ldap.LdapPackage#getDelete_LimitSearchResult()
	 * @model
	 * @generated
	 */
	boolean isLimitSearchResult();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.ldap.model.ldap.Delete#isLimitSearchResult <em>Limit Search Result</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Limit Search Result</em>' attribute.
	 * @see #isLimitSearchResult()
	 * @generated
	 */
	void setLimitSearchResult(boolean value);

	/**
	 * Returns the value of the '<em><b>Number Of Entries</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Number Of Entries</em>' attribute.
	 * @see #setNumberOfEntries(int)
	 * @see com.tibco.bw.palette.ldap.model.ldap.LdapPackage#getDelete_NumberOfEntries()
	 * @model
	 * @generated
	 */
	int getNumberOfEntries();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.ldap.model.ldap.Delete#getNumberOfEntries <em>Number Of Entries</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Number Of Entries</em>' attribute.
	 * @see #getNumberOfEntries()
	 * @generated
	 */
	void setNumberOfEntries(int value);

	/**
	 * Returns the value of the '<em><b>Extended Search</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Extended Search</em>' attribute.
	 * @see #setExtendedSearch(boolean)
	 * @see com.tibco.bw.palette.ldap.model.ldap.LdapPackage#getDelete_ExtendedSearch()
	 * @model
	 * @generated
	 */
	boolean isExtendedSearch();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.ldap.model.ldap.Delete#isExtendedSearch <em>Extended Search</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Extended Search</em>' attribute.
	 * @see #isExtendedSearch()
	 * @generated
	 */
	void setExtendedSearch(boolean value);

	/**
	 * Returns the value of the '<em><b>Chase Referrals</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Chase Referrals</em>' attribute.
	 * @see #setChaseReferrals(boolean)
	 * @see com.tibco.bw.palette.ldap.model.ldap.LdapPackage#getDelete_ChaseReferrals()
	 * @model
	 * @generated
	 */
	boolean isChaseReferrals();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.ldap.model.ldap.Delete#isChaseReferrals <em>Chase Referrals</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Chase Referrals</em>' attribute.
	 * @see #isChaseReferrals()
	 * @generated
	 */
	void setChaseReferrals(boolean value);

	/**
	 * Returns the value of the '<em><b>Referral Hop Count</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Referral Hop Count</em>' attribute.
	 * @see #setReferralHopCount(int)
	 * @see com.tibco.bw.palette.ldap.model.ldap.LdapPackage#getDelete_ReferralHopCount()
	 * @model
	 * @generated
	 */
	int getReferralHopCount();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.ldap.model.ldap.Delete#getReferralHopCount <em>Referral Hop Count</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Referral Hop Count</em>' attribute.
	 * @see #getReferralHopCount()
	 * @generated
	 */
	void setReferralHopCount(int value);

} // Delete
