package com.tibco.bw.palette.ldap.model.ldap;

/**
 * A representation of the model object '<em><b>Update</b></em>'.
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.ldap.model.ldap.Update#isAllowInsert <em>Allow Insert</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ldap.model.ldap.Update#isChaseReferrals <em>Chase Referrals</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ldap.model.ldap.Update#getReferralHopCount <em>Referral Hop Count</em>}</li>
 * </ul>
 */
public interface Update extends AbstractObject {
	/**
	 * Returns the value of the '<em><b>Allow Insert</b></em>' attribute.
	 * @return the value of the '<em>Allow Insert</em>' attribute.
	 * @see #setAllowInsert(boolean)
	 */
	boolean isAllowInsert();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.ldap.model.ldap.Update#isAllowInsert <em>Allow Insert</em>}' attribute.
	 * @param value the new value of the '<em>Allow Insert</em>' attribute.
	 * @see #isAllowInsert()
	 */
	void setAllowInsert(boolean value);

	/**
	 * Returns the value of the '<em><b>Chase Referrals</b></em>' attribute.
	 * @return the value of the '<em>Chase Referrals</em>' attribute.
	 * @see #setChaseReferrals(boolean)
	 */
	boolean isChaseReferrals();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.ldap.model.ldap.Update#isChaseReferrals <em>Chase Referrals</em>}' attribute.
	 * @param value the new value of the '<em>Chase Referrals</em>' attribute.
	 * @see #isChaseReferrals()
	 */
	void setChaseReferrals(boolean value);

	/**
	 * Returns the value of the '<em><b>Referral Hop Count</b></em>' attribute.
	 * @return the value of the '<em>Referral Hop Count</em>' attribute.
	 * @see #setReferralHopCount(int)
	 */
	int getReferralHopCount();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.ldap.model.ldap.Update#getReferralHopCount <em>Referral Hop Count</em>}' attribute.
	 * @param value the new value of the '<em>Referral Hop Count</em>' attribute.
	 * @see #getReferralHopCount()
	 */
	void setReferralHopCount(int value);

} // Update
