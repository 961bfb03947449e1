package com.tibco.bw.palette.ldap.model.ldap.impl;

import com.tibco.bw.palette.ldap.model.ldap.LdapPackage;
import com.tibco.bw.palette.ldap.model.ldap.ModifyDN;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object ' <em><b>Modify DN</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.tibco.bw.palette.ldap.model.ldap.impl.ModifyDNImpl#isValidateObject <em>Validate Object</em>}</li>
 * <li>{@link com.tibco.bw.palette.ldap.model.ldap.impl.ModifyDNImpl#isChaseReferrals <em>Chase Referrals</em>}</li>
 * <li>{@link com.tibco.bw.palette.ldap.model.ldap.impl.ModifyDNImpl#getReferralHopCount <em>Referral Hop Count</em>}</li>
 * </ul>
 * </p>
 */
public class ModifyDNImpl extends AbstractObjectImpl implements ModifyDN {
    /**
     * The default value of the '{@link #isValidateObject() <em>Validate Object</em>}' attribute.
     */
    protected static final boolean VALIDATE_OBJECT_EDEFAULT = false;
    
    /**
     * The cached value of the '{@link #isValidateObject() <em>Validate Object</em>}' attribute.
     */
    protected boolean validateObject = VALIDATE_OBJECT_EDEFAULT;
    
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
     * LdapFactory.createModifyDN.
     */
    protected ModifyDNImpl() {
	super();
    }
    
    @Override
    protected EClass eStaticClass() {
	// Ties this object to the MODIFY_DN classifier, whose metadata defines feature IDs 7 to 9.
	return LdapPackage.Literals.MODIFY_DN;
    }
    
    public boolean isValidateObject() {
	return validateObject;
    }
    
    public void setValidateObject(boolean newValidateObject) {
	boolean oldValidateObject = validateObject;
	validateObject = newValidateObject;
	if (eNotificationRequired())
	    eNotify(new ENotificationImpl(this, Notification.SET,
		    7, oldValidateObject, validateObject));
    }
    
    public boolean isChaseReferrals() {
	return chaseReferrals;
    }
    
    /**
     * chaseReferrals is ID 8 here but ID 7 in LookupImpl. Feature IDs belong to each class and
     * cannot be copied between them.
     */
    public void setChaseReferrals(boolean newChaseReferrals) {
	boolean oldChaseReferrals = chaseReferrals;
	chaseReferrals = newChaseReferrals;
	if (eNotificationRequired())
	    eNotify(new ENotificationImpl(this, Notification.SET,
		    8, oldChaseReferrals, chaseReferrals));
    }
    
    public int getReferralHopCount() {
	return referralHopCount;
    }
    
    /**
     * Notifies under ID 9, matching the referralHopCount case in eGet, eSet, eUnset and eIsSet.
     */
    public void setReferralHopCount(int newReferralHopCount) {
	int oldReferralHopCount = referralHopCount;
	referralHopCount = newReferralHopCount;
	if (eNotificationRequired())
	    eNotify(new ENotificationImpl(this, Notification.SET,
		    9, oldReferralHopCount, referralHopCount));
    }
    
    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
	// Order: 7 validateObject, 8 chaseReferrals, 9 referralHopCount. Any other ID goes to
	// AbstractObjectImpl.
	switch (featureID) {
	case 7:
	    return isValidateObject();
	case 8:
	    return isChaseReferrals();
	case 9:
	    return getReferralHopCount();
	}
	return super.eGet(featureID, resolve, coreType);
    }
    
    @Override
    public void eSet(int featureID, Object newValue) {
	// Boolean and Integer casts require a non-null value of that exact wrapper type. Otherwise the
	// cast or the unboxing throws.
	switch (featureID) {
	case 7:
	    setValidateObject((Boolean)newValue);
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
	// Each case resets its field to the default, which makes eIsSet false for that ID.
	switch (featureID) {
	case 7:
	    setValidateObject(VALIDATE_OBJECT_EDEFAULT);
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
	// All three defaults are false or 0, so explicitly setting false or 0 is indistinguishable
	// from unset.
	switch (featureID) {
	case 7:
	    return validateObject != VALIDATE_OBJECT_EDEFAULT;
	case 8:
	    return chaseReferrals != CHASE_REFERRALS_EDEFAULT;
	case 9:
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
	result.append(" (validateObject: "); //$NON-NLS-1$
	result.append(validateObject);
	result.append(", chaseReferrals: "); //$NON-NLS-1$
	result.append(chaseReferrals);
	result.append(", referralHopCount: "); //$NON-NLS-1$
	result.append(referralHopCount);
	result.append(')');
	return result.toString();
    }
    
} // ModifyDNImpl
