/*
 * Holds three update settings (allowInsert, chaseReferrals, referralHopCount) as fields with fixed
 * defaults, reachable through typed accessors and through EMF's reflective methods under feature
 * IDs 7 to 9, with other IDs passed to the superclass. The same numbers name different features in
 * SearchImpl, so a feature ID only has meaning together with the object's class.
 */
package com.tibco.bw.palette.ldap.model.ldap.impl;

import com.tibco.bw.palette.ldap.model.ldap.LdapPackage;
import com.tibco.bw.palette.ldap.model.ldap.Update;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class UpdateImpl extends AbstractObjectImpl implements Update {

	/**
	 * Each EDEFAULT constant is the starting value, the value eUnset restores and the reference
	 * eIsSet compares against.
	 */
	protected static final boolean ALLOW_INSERT_EDEFAULT = false;
	protected boolean allowInsert = ALLOW_INSERT_EDEFAULT;
	protected static final boolean CHASE_REFERRALS_EDEFAULT = false;
	protected boolean chaseReferrals = CHASE_REFERRALS_EDEFAULT;
	protected static final int REFERRAL_HOP_COUNT_EDEFAULT = 0;
	protected int referralHopCount = REFERRAL_HOP_COUNT_EDEFAULT;

	protected UpdateImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return LdapPackage.Literals.UPDATE;
	}

	@Override
	public boolean isAllowInsert() {
		return allowInsert;
	}

	@Override
	public void setAllowInsert(boolean newAllowInsert) {
		boolean oldAllowInsert = allowInsert;
		allowInsert = newAllowInsert;
		// Listeners are notified only when EMF reports one is required, and even when the value
		// did not change; ID 7 must agree with the reflective switches below.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldAllowInsert, allowInsert));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldChaseReferrals, chaseReferrals));
	}

	@Override
	public int getReferralHopCount() {
		return referralHopCount;
	}

	@Override
	public void setReferralHopCount(int newReferralHopCount) {
		int oldReferralHopCount = referralHopCount;
		referralHopCount = newReferralHopCount;
		// No range check, so negative hop counts are stored as given.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldReferralHopCount, referralHopCount));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 7:
				return isAllowInsert();
			case 8:
				return isChaseReferrals();
			case 9:
				return getReferralHopCount();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 7:
				setAllowInsert((Boolean)newValue);
				return;
			case 8:
				setChaseReferrals((Boolean)newValue);
				return;
			case 9:
				setReferralHopCount((Integer)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Restoring goes through the setter, so a SET notification is sent.
		switch (featureID) {
			case 7:
				setAllowInsert(ALLOW_INSERT_EDEFAULT);
				return;
			case 8:
				setChaseReferrals(CHASE_REFERRALS_EDEFAULT);
				return;
			case 9:
				setReferralHopCount(REFERRAL_HOP_COUNT_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		// Derived from the value only: setAllowInsert(false) leaves eIsSet(7) false, since false
		// is the default.
		switch (featureID) {
			case 7:
				return allowInsert != ALLOW_INSERT_EDEFAULT;
			case 8:
				return chaseReferrals != CHASE_REFERRALS_EDEFAULT;
			case 9:
				return referralHopCount != REFERRAL_HOP_COUNT_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		// With defaults the appended part reads " (allowInsert: false, chaseReferrals: false,
		// referralHopCount: 0)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (allowInsert: ");
		result.append(allowInsert);
		result.append(", chaseReferrals: ");
		result.append(chaseReferrals);
		result.append(", referralHopCount: ");
		result.append(referralHopCount);
		result.append(')');
		return result.toString();
	}

}
