package com.tibco.bw.palette.ldap.model.ldap.impl;

import com.tibco.bw.palette.ldap.model.ldap.Insert;
import com.tibco.bw.palette.ldap.model.ldap.LdapPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Insert</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.ldap.model.ldap.impl.InsertImpl#isValidateObject <em>Validate Object</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ldap.model.ldap.impl.InsertImpl#isChaseReferrals <em>Chase Referrals</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ldap.model.ldap.impl.InsertImpl#getReferralHopCount <em>Referral Hop Count</em>}</li>
 * </ul>
 */
public class InsertImpl extends AbstractObjectImpl implements Insert {
    /**
     * The default value of the '{@link #isValidateObject() <em>Validate Object</em>}' attribute.
     * @see #isValidateObject()
     */
    protected static final boolean VALIDATE_OBJECT_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isValidateObject() <em>Validate Object</em>}' attribute.
     * @see #isValidateObject()
     */
    protected boolean validateObject = VALIDATE_OBJECT_EDEFAULT;

    /**
     * The default value of the '{@link #isChaseReferrals() <em>Chase Referrals</em>}' attribute.
     * @see #isChaseReferrals()
     */
    protected static final boolean CHASE_REFERRALS_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isChaseReferrals() <em>Chase Referrals</em>}' attribute.
     * @see #isChaseReferrals()
     */
    protected boolean chaseReferrals = CHASE_REFERRALS_EDEFAULT;

    /**
     * The default value of the '{@link #getReferralHopCount() <em>Referral Hop Count</em>}' attribute.
     * @see #getReferralHopCount()
     */
    protected static final int REFERRAL_HOP_COUNT_EDEFAULT = 0;

    /**
     * The cached value of the '{@link #getReferralHopCount() <em>Referral Hop Count</em>}' attribute.
     * @see #getReferralHopCount()
     */
    protected int referralHopCount = REFERRAL_HOP_COUNT_EDEFAULT;

    /**
     * Protected; all three attributes start at false or 0.
     */
    protected InsertImpl() {
        super();
    }

    /**
     * Features here are numbered 7 to 9, after the base class's 0 to 6. These IDs apply only to
     * this class.
     */
    @Override
    protected EClass eStaticClass() {
        return LdapPackage.Literals.INSERT;
    }

    public boolean isValidateObject() {
        return validateObject;
    }

    /**
     * Each setter's notification ID matches its case number in the reflective methods: 7, 8 and 9.
     */
    public void setValidateObject(boolean newValidateObject) {
        boolean oldValidateObject = validateObject;
        validateObject = newValidateObject;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 7, oldValidateObject, validateObject));
    }

    public boolean isChaseReferrals() {
        return chaseReferrals;
    }

    public void setChaseReferrals(boolean newChaseReferrals) {
        boolean oldChaseReferrals = chaseReferrals;
        chaseReferrals = newChaseReferrals;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 8, oldChaseReferrals, chaseReferrals));
    }

    public int getReferralHopCount() {
        return referralHopCount;
    }

    /**
     * Any int is stored, negatives included.
     */
    public void setReferralHopCount(int newReferralHopCount) {
        int oldReferralHopCount = referralHopCount;
        referralHopCount = newReferralHopCount;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 9, oldReferralHopCount, referralHopCount));
    }

    /**
     * IDs 7 to 9 map here; any other ID goes to the base class.
     */
    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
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

    /**
     * Passing null for any of these throws NullPointerException on unboxing, and a wrong type
     * throws ClassCastException.
     */
    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 7:
                setValidateObject((Boolean) newValue);
                return;
            case 8:
                setChaseReferrals((Boolean) newValue);
                return;
            case 9:
                // Requires an Integer; other Number types fail the cast.
                setReferralHopCount((Integer) newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    /**
     * Resets through the setters, so listeners receive a SET notification.
     */
    @Override
    public void eUnset(int featureID) {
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

    /**
     * All three attributes are primitive, so an explicit false or 0 cannot be told apart from one
     * never set.
     */
    @Override
    public boolean eIsSet(int featureID) {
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

    /**
     * This class's fields are printed after the base group, in the same form as the other
     * subclasses.
     */
    @Override
    public String toString() {
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (validateObject: ");
        result.append(validateObject);
        result.append(", chaseReferrals: ");
        result.append(chaseReferrals);
        result.append(", referralHopCount: ");
        result.append(referralHopCount);
        result.append(')');
        return result.toString();
    }

} //InsertImpl
