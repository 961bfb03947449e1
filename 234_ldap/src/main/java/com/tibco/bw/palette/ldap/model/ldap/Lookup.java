/*
 * Lookup configuration that adds referral chasing and a referral hop count to the shared fields.
 */
package com.tibco.bw.palette.ldap.model.ldap;

public interface Lookup extends AbstractObject {

	boolean isChaseReferrals();

	void setChaseReferrals(boolean value);

	int getReferralHopCount();

	void setReferralHopCount(int value);

}
