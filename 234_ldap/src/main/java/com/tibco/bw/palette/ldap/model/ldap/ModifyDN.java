/*
 * ModifyDN configuration: a validate-object flag plus referral chasing and a hop count, on top of
 * the shared fields.
 */
package com.tibco.bw.palette.ldap.model.ldap;

public interface ModifyDN extends AbstractObject {

	boolean isValidateObject();

	void setValidateObject(boolean value);

	boolean isChaseReferrals();

	void setChaseReferrals(boolean value);

	int getReferralHopCount();

	void setReferralHopCount(int value);

}
