/*
 * Holds five search settings of a model object as plain fields with fixed defaults, and exposes
 * them both through typed getters and setters and through EMF's reflective eGet, eSet, eUnset and
 * eIsSet, keyed by feature IDs 7 to 11. Each reflective path ends in the typed accessor or the
 * field, so a setter call and an eSet call for the same ID behave alike, including the change
 * notification. Any other feature ID is passed unchanged to the superclass.
 */
package com.tibco.bw.palette.ldap.model.ldap.impl;

import com.tibco.bw.palette.ldap.model.ldap.LdapPackage;
import com.tibco.bw.palette.ldap.model.ldap.Search;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class SearchImpl extends AbstractObjectImpl implements Search {

	/**
	 * Each EDEFAULT constant is the field's starting value, the value eUnset restores and the
	 * value eIsSet compares against, so changing one constant changes all three behaviours.
	 */
	protected static final boolean LIMIT_SEARCH_RESULT_EDEFAULT = false;
	protected boolean limitSearchResult = LIMIT_SEARCH_RESULT_EDEFAULT;
	protected static final int NUMBER_OF_ENTRIES_EDEFAULT = 0;
	protected int numberOfEntries = NUMBER_OF_ENTRIES_EDEFAULT;
	protected static final boolean EXTENDED_SEARCH_EDEFAULT = false;
	protected boolean extendedSearch = EXTENDED_SEARCH_EDEFAULT;
	protected static final boolean CHASE_REFERRALS_EDEFAULT = false;
	protected boolean chaseReferrals = CHASE_REFERRALS_EDEFAULT;
	protected static final int REFERRAL_HOP_COUNT_EDEFAULT = 0;
	protected int referralHopCount = REFERRAL_HOP_COUNT_EDEFAULT;

	protected SearchImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return LdapPackage.Literals.SEARCH;
	}

	@Override
	public boolean isLimitSearchResult() {
		return limitSearchResult;
	}

	@Override
	public void setLimitSearchResult(boolean newLimitSearchResult) {
		boolean oldLimitSearchResult = limitSearchResult;
		limitSearchResult = newLimitSearchResult;
		// The field is written before the check, so listeners get both old and new values; no
		// notification object is built when none is required. The event is sent even when the new
		// value equals the old one, and the ID 7 must match the one used in the reflective methods
		// below.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldLimitSearchResult, limitSearchResult));
	}

	@Override
	public int getNumberOfEntries() {
		return numberOfEntries;
	}

	@Override
	public void setNumberOfEntries(int newNumberOfEntries) {
		int oldNumberOfEntries = numberOfEntries;
		numberOfEntries = newNumberOfEntries;
		// Same pattern with feature ID 8; the count is not range-checked, so a negative value is
		// stored as given.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldNumberOfEntries, numberOfEntries));
	}

	@Override
	public boolean isExtendedSearch() {
		return extendedSearch;
	}

	@Override
	public void setExtendedSearch(boolean newExtendedSearch) {
		boolean oldExtendedSearch = extendedSearch;
		extendedSearch = newExtendedSearch;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldExtendedSearch, extendedSearch));
	}

	@Override
	public boolean isChaseReferrals() {
		return chaseReferrals;
	}

	@Override
	public void setChaseReferrals(boolean newChaseReferrals) {
		boolean oldChaseReferrals = chaseReferrals;
		chaseReferrals = newChaseReferrals;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldChaseReferrals, chaseReferrals));
	}

	@Override
	public int getReferralHopCount() {
		return referralHopCount;
	}

	@Override
	public void setReferralHopCount(int newReferralHopCount) {
		int oldReferralHopCount = referralHopCount;
		referralHopCount = newReferralHopCount;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldReferralHopCount, referralHopCount));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// Primitive results are autoboxed, so feature 8 at its default returns Integer 0, never
		// null.
		switch (featureID) {
			case 7:
				return isLimitSearchResult();
			case 8:
				return getNumberOfEntries();
			case 9:
				return isExtendedSearch();
			case 10:
				return isChaseReferrals();
			case 11:
				return getReferralHopCount();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		// The casts unbox: a null newValue throws NullPointerException and a wrong wrapper type
		// throws ClassCastException, both before any field changes.
		switch (featureID) {
			case 7:
				setLimitSearchResult((Boolean)newValue);
				return;
			case 8:
				setNumberOfEntries((Integer)newValue);
				return;
			case 9:
				setExtendedSearch((Boolean)newValue);
				return;
			case 10:
				setChaseReferrals((Boolean)newValue);
				return;
			case 11:
				setReferralHopCount((Integer)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Unsetting writes the default through the setter, so listeners receive a SET
		// notification, not an UNSET one.
		switch (featureID) {
			case 7:
				setLimitSearchResult(LIMIT_SEARCH_RESULT_EDEFAULT);
				return;
			case 8:
				setNumberOfEntries(NUMBER_OF_ENTRIES_EDEFAULT);
				return;
			case 9:
				setExtendedSearch(EXTENDED_SEARCH_EDEFAULT);
				return;
			case 10:
				setChaseReferrals(CHASE_REFERRALS_EDEFAULT);
				return;
			case 11:
				setReferralHopCount(REFERRAL_HOP_COUNT_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		// Set-ness comes from the value alone: after setNumberOfEntries(0), eIsSet(8) is false
		// because 0 equals the default, although a value was assigned.
		switch (featureID) {
			case 7:
				return limitSearchResult != LIMIT_SEARCH_RESULT_EDEFAULT;
			case 8:
				return numberOfEntries != NUMBER_OF_ENTRIES_EDEFAULT;
			case 9:
				return extendedSearch != EXTENDED_SEARCH_EDEFAULT;
			case 10:
				return chaseReferrals != CHASE_REFERRALS_EDEFAULT;
			case 11:
				return referralHopCount != REFERRAL_HOP_COUNT_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy returns only the superclass text, without the field list.
		if (eIsProxy()) return super.toString();

		// With all defaults the appended part reads " (limitSearchResult: false, numberOfEntries:
		// 0, extendedSearch: false, chaseReferrals: false, referralHopCount: 0)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (limitSearchResult: ");
		result.append(limitSearchResult);
		result.append(", numberOfEntries: ");
		result.append(numberOfEntries);
		result.append(", extendedSearch: ");
		result.append(extendedSearch);
		result.append(", chaseReferrals: ");
		result.append(chaseReferrals);
		result.append(", referralHopCount: ");
		result.append(referralHopCount);
		result.append(')');
		return result.toString();
	}

}
