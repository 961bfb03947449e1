package com.tibco.bw.palette.ldap.model.ldap.impl;

import com.tibco.bw.palette.ldap.model.ldap.Delete;
import com.tibco.bw.palette.ldap.model.ldap.LdapPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Delete</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.ldap.model.ldap.impl.DeleteImpl#isValidateObject <em>Validate Object</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ldap.model.ldap.impl.DeleteImpl#isLimitSearchResult <em>Limit Search Result</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ldap.model.ldap.impl.DeleteImpl#getNumberOfEntries <em>Number Of Entries</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ldap.model.ldap.impl.DeleteImpl#isExtendedSearch <em>Extended Search</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ldap.model.ldap.impl.DeleteImpl#isChaseReferrals <em>Chase Referrals</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ldap.model.ldap.impl.DeleteImpl#getReferralHopCount <em>Referral Hop Count</em>}</li>
 * </ul>
 */
public class DeleteImpl extends AbstractObjectImpl implements Delete {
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
     * The default value of the '{@link #isLimitSearchResult() <em>Limit Search Result</em>}' attribute.
     * @see #isLimitSearchResult()
     */
    protected static final boolean LIMIT_SEARCH_RESULT_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isLimitSearchResult() <em>Limit Search Result</em>}' attribute.
     * @see #isLimitSearchResult()
     */
    protected boolean limitSearchResult = LIMIT_SEARCH_RESULT_EDEFAULT;

    /**
     * The default value of the '{@link #getNumberOfEntries() <em>Number Of Entries</em>}' attribute.
     * @see #getNumberOfEntries()
     */
    protected static final int NUMBER_OF_ENTRIES_EDEFAULT = 0;

    /**
     * The cached value of the '{@link #getNumberOfEntries() <em>Number Of Entries</em>}' attribute.
     * @see #getNumberOfEntries()
     */
    protected int numberOfEntries = NUMBER_OF_ENTRIES_EDEFAULT;

    /**
     * The default value of the '{@link #isExtendedSearch() <em>Extended Search</em>}' attribute.
     * @see #isExtendedSearch()
     */
    protected static final boolean EXTENDED_SEARCH_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isExtendedSearch() <em>Extended Search</em>}' attribute.
     * @see #isExtendedSearch()
     */
    protected boolean extendedSearch = EXTENDED_SEARCH_EDEFAULT;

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
     * Protected like the base constructor; every attribute starts at false or 0.
     */
    protected DeleteImpl() {
        super();
    }

    /**
     * This class's feature IDs continue after the base class's 0 to 6 and run from 7 to 12. The
     * IDs are per class: Insert also numbers its own attributes from 7, so the same number names
     * different attributes there.
     */
    @Override
    protected EClass eStaticClass() {
        return LdapPackage.Literals.DELETE;
    }

    public boolean isValidateObject() {
        return validateObject;
    }

    /**
     * The ID passed in each notification below must equal that attribute's case number in eGet,
     * eSet, eUnset and eIsSet.
     */
    public void setValidateObject(boolean newValidateObject) {
        boolean oldValidateObject = validateObject;
        validateObject = newValidateObject;
        // Builds the notification only when listeners are attached. There is no equality check, so
        // an unchanged value still notifies.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 7, oldValidateObject, validateObject));
    }

    public boolean isLimitSearchResult() {
        return limitSearchResult;
    }

    public void setLimitSearchResult(boolean newLimitSearchResult) {
        boolean oldLimitSearchResult = limitSearchResult;
        limitSearchResult = newLimitSearchResult;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 8, oldLimitSearchResult, limitSearchResult));
    }

    public int getNumberOfEntries() {
        return numberOfEntries;
    }

    /**
     * Any int is stored; nothing here rejects negatives.
     */
    public void setNumberOfEntries(int newNumberOfEntries) {
        int oldNumberOfEntries = numberOfEntries;
        numberOfEntries = newNumberOfEntries;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 9, oldNumberOfEntries, numberOfEntries));
    }

    public boolean isExtendedSearch() {
        return extendedSearch;
    }

    public void setExtendedSearch(boolean newExtendedSearch) {
        boolean oldExtendedSearch = extendedSearch;
        extendedSearch = newExtendedSearch;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 10, oldExtendedSearch, extendedSearch));
    }

    public boolean isChaseReferrals() {
        return chaseReferrals;
    }

    public void setChaseReferrals(boolean newChaseReferrals) {
        boolean oldChaseReferrals = chaseReferrals;
        chaseReferrals = newChaseReferrals;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 11, oldChaseReferrals, chaseReferrals));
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
            eNotify(new ENotificationImpl(this, Notification.SET, 12, oldReferralHopCount, referralHopCount));
    }

    /**
     * IDs 7 to 12 are handled here, and lower IDs fall through to AbstractObjectImpl.
     */
    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 7:
                return isValidateObject();
            case 8:
                return isLimitSearchResult();
            case 9:
                return getNumberOfEntries();
            case 10:
                return isExtendedSearch();
            case 11:
                return isChaseReferrals();
            case 12:
                return getReferralHopCount();
        }
        // The base switch covers 0 to 6 and passes the rest on to EObjectImpl.
        return super.eGet(featureID, resolve, coreType);
    }

    /**
     * Each cast assumes the attribute's boxed type. A null throws NullPointerException on
     * unboxing, and a wrong type throws ClassCastException.
     */
    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 7:
                setValidateObject((Boolean) newValue);
                return;
            case 8:
                setLimitSearchResult((Boolean) newValue);
                return;
            case 9:
                // Requires an Integer; a Long or Short with the same number fails the cast.
                setNumberOfEntries((Integer) newValue);
                return;
            case 10:
                setExtendedSearch((Boolean) newValue);
                return;
            case 11:
                setChaseReferrals((Boolean) newValue);
                return;
            case 12:
                setReferralHopCount((Integer) newValue);
                return;
        }
        // IDs outside 7 to 12 go to the base class, which handles 0 to 6.
        super.eSet(featureID, newValue);
    }

    /**
     * Resets through the setters, so listeners see a SET back to false or 0.
     */
    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case 7:
                setValidateObject(VALIDATE_OBJECT_EDEFAULT);
                return;
            case 8:
                setLimitSearchResult(LIMIT_SEARCH_RESULT_EDEFAULT);
                return;
            case 9:
                setNumberOfEntries(NUMBER_OF_ENTRIES_EDEFAULT);
                return;
            case 10:
                setExtendedSearch(EXTENDED_SEARCH_EDEFAULT);
                return;
            case 11:
                setChaseReferrals(CHASE_REFERRALS_EDEFAULT);
                return;
            case 12:
                setReferralHopCount(REFERRAL_HOP_COUNT_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    /**
     * Every attribute here is primitive, so being set means differing from the default. A
     * numberOfEntries of 0 or a chaseReferrals of false reads as unset even after an explicit
     * assignment.
     */
    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 7:
                return validateObject != VALIDATE_OBJECT_EDEFAULT;
            case 8:
                return limitSearchResult != LIMIT_SEARCH_RESULT_EDEFAULT;
            case 9:
                return numberOfEntries != NUMBER_OF_ENTRIES_EDEFAULT;
            case 10:
                return extendedSearch != EXTENDED_SEARCH_EDEFAULT;
            case 11:
                return chaseReferrals != CHASE_REFERRALS_EDEFAULT;
            case 12:
                return referralHopCount != REFERRAL_HOP_COUNT_EDEFAULT;
        }
        return super.eIsSet(featureID);
    }

    /**
     * This class's group is appended after the base one, e.g. "... handlecheckbox: false)
     * (validateObject: false, ...)".
     */
    @Override
    public String toString() {
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (validateObject: ");
        result.append(validateObject);
        result.append(", limitSearchResult: ");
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

} //DeleteImpl
