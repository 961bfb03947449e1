/*
 * Search activity configuration: an optional result limit with an entry count, an extended-search
 * flag, and referral chasing with a hop count.
 */
package com.tibco.bw.palette.ldap.model.ldap;

public interface Search extends AbstractObject {

	boolean isLimitSearchResult();

	void setLimitSearchResult(boolean value);

	int getNumberOfEntries();

	void setNumberOfEntries(int value);

	boolean isExtendedSearch();

	void setExtendedSearch(boolean value);

	boolean isChaseReferrals();

	void setChaseReferrals(boolean value);

	int getReferralHopCount();

	void setReferralHopCount(int value);
}
