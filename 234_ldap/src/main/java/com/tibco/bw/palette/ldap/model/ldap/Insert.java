package com.tibco.bw.palette.ldap.model.ldap;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Insert</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.ldap.model.ldap.Insert#isValidateObject <em>Validate Object</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ldap.model.ldap.Insert#isChaseReferrals <em>Chase Referrals</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ldap.model.ldap.Insert#getReferralHopCount <em>Referral Hop Count</em>}</li>
 * </ul>
 *
 * @see com.tibco.bw.palette.ldap.model.ldap.LdapPackage#getInsert()
 * @model
 * @generated
 */
public interface Insert extends AbstractObject {
	/**
	 * Returns the value of the '<em><b>Validate Object</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Validate Object</em>' attribute.
	 * @see #setValidateObject(boolean)
	 * @see com.tibco.bw.palette.ldap.model.ldap.LdapPackage#getInsert_ValidateObject()
	 * @model
	 * @generated
	 */
	boolean isValidateObject();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.ldap.model.ldap.Insert#isValidateObject <em>Validate Object</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Validate Object</em>' attribute.
	 * @see #isValidateObject()
	 * @generated
	 */
	void setValidateObject(boolean value);

	/**
	 * Returns the value of the '<em><b>Chase Referrals</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Chase Referrals</em>' attribute.
	 * @see #setChaseReferrals(boolean)
	 * @see com.tibco.bw.palette.ldap.model.ldap.LdapPackage#getInsert_ChaseReferrals()
	 * @model
	 * @generated
	 */
	boolean isChaseReferrals();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.ldap.model.ldap.Insert#isChaseReferrals <em>Chase Referrals</em>}' attribute.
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
	 * @see com.tibco.bw.palette.ldap.model.ldap.LdapPackage#getInsert_ReferralHopCount()
	 * @model
	 * @generated
	 */
	int getReferralHopCount();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.ldap.model.ldap.Insert#getReferralHopCount <em>Referral Hop Count</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Referral Hop Count</em>' attribute.
	 * @see #getReferralHopCount()
	 * @generated
	 */
	void setReferralHopCount(int value);

} // Insert
