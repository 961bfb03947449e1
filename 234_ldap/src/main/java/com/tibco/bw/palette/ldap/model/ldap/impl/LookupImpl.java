package com.tibco.bw.palette.ldap.model.ldap.impl;

import com.tibco.bw.palette.ldap.model.ldap.LdapPackage;
import com.tibco.bw.palette.ldap.model.ldap.Lookup;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object ' <em><b>Lookup</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.tibco.bw.palette.ldap.model.ldap.impl.LookupImpl#isChaseReferrals <em>Chase Referrals</em>}</li>
 * <li>{@link com.tibco.bw.palette.ldap.model.ldap.impl.LookupImpl#getReferralHopCount <em>Referral Hop Count</em>}</li>
 * </ul>
 * </p>
 */
public class LookupImpl extends AbstractObjectImpl implements Lookup {
    /**
     * The default value of the '{@link #isChaseReferrals() <em>Chase Referrals</em>}' attribute.
     */
    protected static final boolean CHASE_REFERRALS_EDEFAULT = false;
    
    /**
     * The cached value of the '{@link #isChaseReferrals() <em>Chase Referrals</em>}' attribute.
     */
    protected boolean chaseReferrals = CHASE_REFERRALS_EDEFAULT;
    
    /**
     * The default value of the '{@link #getReferralHopCount() <em>Referral Hop Count</em>}' attribute.
     */
    protected static final int REFERRAL_HOP_COUNT_EDEFAULT = 0;
    
    /**
     * The cached value of the '{@link #getReferralHopCount() <em>Referral Hop Count</em>}' attribute.
     */
    protected int referralHopCount = REFERRAL_HOP_COUNT_EDEFAULT;
    
    /**
     * Protected: code outside this package and its subclasses obtains instances through
     * LdapFactory.createLookup.
     */
    protected LookupImpl() {
	super();
    }
    
    @Override
    protected EClass eStaticClass() {
	// Ties this object to the LOOKUP classifier, whose metadata defines feature IDs 7 and 8.
	return LdapPackage.Literals.LOOKUP;
    }
    
    public boolean isChaseReferrals() {
	return chaseReferrals;
    }
    
    public void setChaseReferrals(boolean newChaseReferrals) {
	boolean oldChaseReferrals = chaseReferrals;
	chaseReferrals = newChaseReferrals;
	if (eNotificationRequired())
	    eNotify(new ENotificationImpl(this, Notification.SET,
		    7, oldChaseReferrals, chaseReferrals));
    }
    
    public int getReferralHopCount() {
	return referralHopCount;
    }
    
    /**
     * Notifies under ID 8, which must stay equal to the referralHopCount case in the reflective
     * methods.
     */
    public void setReferralHopCount(int newReferralHopCount) {
	int oldReferralHopCount = referralHopCount;
	referralHopCount = newReferralHopCount;
	if (eNotificationRequired())
	    eNotify(new ENotificationImpl(this, Notification.SET,
		    8, oldReferralHopCount, referralHopCount));
    }
    
    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
	// IDs 7 and 8 are local. Any other ID is handled by AbstractObjectImpl.
	switch (featureID) {
	case 7:
	    return isChaseReferrals();
	case 8:
	    return getReferralHopCount();
	}
	return super.eGet(featureID, resolve, coreType);
    }
    
    @Override
    public void eSet(int featureID, Object newValue) {
	// newValue must be a non-null Boolean or Integer. A null value fails when it is unboxed.
	switch (featureID) {
	case 7:
	    setChaseReferrals((Boolean)newValue);
	    return;
	case 8:
	    setReferralHopCount((Integer)newValue);
	    return;
	}
	super.eSet(featureID, newValue);
    }
    
    @Override
    public void eUnset(int featureID) {
	switch (featureID) {
	case 7:
	    setChaseReferrals(CHASE_REFERRALS_EDEFAULT);
	    return;
	case 8:
	    setReferralHopCount(REFERRAL_HOP_COUNT_EDEFAULT);
	    return;
	}
	super.eUnset(featureID);
    }
    
    @Override
    public boolean eIsSet(int featureID) {
	// Because the default hop count is 0, setReferralHopCount(0) reads as unset, exactly as if it
	// had never been set.
	switch (featureID) {
	case 7:
	    return chaseReferrals != CHASE_REFERRALS_EDEFAULT;
	case 8:
	    return referralHopCount != REFERRAL_HOP_COUNT_EDEFAULT;
	}
	return super.eIsSet(featureID);
    }
    
    @Override
    public String toString() {
	// A proxy prints only the base form, without attribute values.
	if (eIsProxy())
	    return super.toString();
	
	StringBuffer result = new StringBuffer(super.toString());
	result.append(" (chaseReferrals: "); //$NON-NLS-1$
	result.append(chaseReferrals);
	result.append(", referralHopCount: "); //$NON-NLS-1$
	result.append(referralHopCount);
	result.append(')');
	return result.toString();
    }
    
} // LookupImpl
