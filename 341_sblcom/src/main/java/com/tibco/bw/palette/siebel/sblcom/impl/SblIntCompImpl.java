/*
 * Describes an SblIntComp by five attributes added to SblBizCompBaseImpl's features: cardinality,
 * sequence, intObjName, intCompXMLTag and intObjXMLTag. They use feature IDs 7 through 11 in that
 * order. Each typed setter stores the value and sends a SET notification with the same ID. The
 * reflective eGet, eSet, eUnset and eIsSet dispatch on those IDs and pass any other ID to the
 * superclass. Reflective writes and unsets go through the setters, so every change path notifies
 * alike. Unlike the string attributes, cardinality and sequence have non-null defaults, which
 * changes what counts as set.
 */
package com.tibco.bw.palette.siebel.sblcom.impl;

import com.tibco.bw.palette.siebel.sblcom.SblIntComp;
import com.tibco.bw.palette.siebel.sblcom.SblIntCompCardinality;
import com.tibco.bw.palette.siebel.sblcom.SblcomPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Each attribute below pairs a static default with a cached field that starts at that default. The
 * defaults are ZERO_OR_ONE for cardinality, 0 for sequence and null for the three strings.
 */
public class SblIntCompImpl extends SblBizCompBaseImpl implements SblIntComp {
    /**
     * The default value of the '{@link #getCardinality() <em>Cardinality</em>}' attribute.
     * @see #getCardinality()
     */
	protected static final SblIntCompCardinality CARDINALITY_EDEFAULT = SblIntCompCardinality.ZERO_OR_ONE;

	/**
     * The cached value of the '{@link #getCardinality() <em>Cardinality</em>}' attribute.
     * @see #getCardinality()
     */
	protected SblIntCompCardinality cardinality = CARDINALITY_EDEFAULT;

	/**
     * The default value of the '{@link #getSequence() <em>Sequence</em>}' attribute.
     * @see #getSequence()
     */
	protected static final int SEQUENCE_EDEFAULT = 0;

	/**
     * The cached value of the '{@link #getSequence() <em>Sequence</em>}' attribute.
     * @see #getSequence()
     */
	protected int sequence = SEQUENCE_EDEFAULT;

	/**
     * The default value of the '{@link #getIntObjName() <em>Int Obj Name</em>}' attribute.
     * @see #getIntObjName()
     */
	protected static final String INT_OBJ_NAME_EDEFAULT = null;

	/**
     * The cached value of the '{@link #getIntObjName() <em>Int Obj Name</em>}' attribute.
     * @see #getIntObjName()
     */
	protected String intObjName = INT_OBJ_NAME_EDEFAULT;

	/**
     * The default value of the '{@link #getIntCompXMLTag() <em>Int Comp XML Tag</em>}' attribute.
     * @see #getIntCompXMLTag()
     */
	protected static final String INT_COMP_XML_TAG_EDEFAULT = null;

	/**
     * The cached value of the '{@link #getIntCompXMLTag() <em>Int Comp XML Tag</em>}' attribute.
     * @see #getIntCompXMLTag()
     */
	protected String intCompXMLTag = INT_COMP_XML_TAG_EDEFAULT;

	/**
     * The default value of the '{@link #getIntObjXMLTag() <em>Int Obj XML Tag</em>}' attribute.
     * @see #getIntObjXMLTag()
     */
	protected static final String INT_OBJ_XML_TAG_EDEFAULT = null;

	/**
     * The cached value of the '{@link #getIntObjXMLTag() <em>Int Obj XML Tag</em>}' attribute.
     * @see #getIntObjXMLTag()
     */
	protected String intObjXMLTag = INT_OBJ_XML_TAG_EDEFAULT;

    protected SblIntCompImpl() {
        super();
    }

    @Override
	protected EClass eStaticClass() {
        return SblcomPackage.Literals.SBL_INT_COMP;
    }

    @Override
	public SblIntCompCardinality getCardinality() {
        return cardinality;
    }

    @Override
	public void setCardinality(SblIntCompCardinality newCardinality) {
        SblIntCompCardinality oldCardinality = cardinality;
        // A null argument is replaced by ZERO_OR_ONE, so the field is never null. For example,
        // setCardinality(null) stores ZERO_OR_ONE, and the notification reports ZERO_OR_ONE as the
        // new value, not null.
        cardinality = newCardinality == null ? CARDINALITY_EDEFAULT : newCardinality;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 7, oldCardinality, cardinality));
    }

    @Override
	public int getSequence() {
        return sequence;
    }

    @Override
	public void setSequence(int newSequence) {
        // Sequence is a primitive int, so it cannot be absent. The notification is built from the
        // int old and new values.
        int oldSequence = sequence;
        sequence = newSequence;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 8, oldSequence, sequence));
    }

    @Override
	public String getIntObjName() {
        return intObjName;
    }

    @Override
	public void setIntObjName(String newIntObjName) {
        // The three string setters share one pattern: capture the old value, store the new one,
        // and notify only when listeners need it. Nulls are stored as given.
        String oldIntObjName = intObjName;
        intObjName = newIntObjName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 9, oldIntObjName, intObjName));
    }

    @Override
	public String getIntCompXMLTag() {
        return intCompXMLTag;
    }

    @Override
	public void setIntCompXMLTag(String newIntCompXMLTag) {
        String oldIntCompXMLTag = intCompXMLTag;
        intCompXMLTag = newIntCompXMLTag;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 10, oldIntCompXMLTag, intCompXMLTag));
    }

    @Override
	public String getIntObjXMLTag() {
        return intObjXMLTag;
    }

    @Override
	public void setIntObjXMLTag(String newIntObjXMLTag) {
        String oldIntObjXMLTag = intObjXMLTag;
        intObjXMLTag = newIntObjXMLTag;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 11, oldIntObjXMLTag, intObjXMLTag));
    }

    @Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 7:
                return getCardinality();
            case 8:
                // The int is autoboxed to an Integer, because eGet returns Object.
                return getSequence();
            case 9:
                return getIntObjName();
            case 10:
                return getIntCompXMLTag();
            case 11:
                return getIntObjXMLTag();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
	public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 7:
                // A null reaching here is turned into ZERO_OR_ONE by setCardinality, so reflective
                // and typed writes agree.
                setCardinality((SblIntCompCardinality)newValue);
                return;
            case 8:
                // The cast to Integer is unboxed into an int. A null newValue throws
                // NullPointerException, and a non-Integer value throws ClassCastException.
                setSequence((Integer)newValue);
                return;
            case 9:
                setIntObjName((String)newValue);
                return;
            case 10:
                setIntCompXMLTag((String)newValue);
                return;
            case 11:
                setIntObjXMLTag((String)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
	public void eUnset(int featureID) {
        switch (featureID) {
            case 7:
                // Unset writes each default back through its setter. Listeners are notified, and
                // the values then compare equal to the defaults in eIsSet.
                setCardinality(CARDINALITY_EDEFAULT);
                return;
            case 8:
                setSequence(SEQUENCE_EDEFAULT);
                return;
            case 9:
                setIntObjName(INT_OBJ_NAME_EDEFAULT);
                return;
            case 10:
                setIntCompXMLTag(INT_COMP_XML_TAG_EDEFAULT);
                return;
            case 11:
                setIntObjXMLTag(INT_OBJ_XML_TAG_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    @Override
	public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 7:
                // The enum constant is compared by identity. Setting ZERO_OR_ONE explicitly, or
                // null, leaves eIsSet(7) false, the same as never setting it.
                return cardinality != CARDINALITY_EDEFAULT;
            case 8:
                // A sequence of 0 reads as unset. setSequence(0) cannot be told apart from the
                // initial state, while any other value, negatives included, reads as set.
                return sequence != SEQUENCE_EDEFAULT;
            case 9:
                // For the null-default strings, set means non-null. An empty string counts as set.
                return INT_OBJ_NAME_EDEFAULT == null ? intObjName != null : !INT_OBJ_NAME_EDEFAULT.equals(intObjName);
            case 10:
                return INT_COMP_XML_TAG_EDEFAULT == null ? intCompXMLTag != null : !INT_COMP_XML_TAG_EDEFAULT.equals(intCompXMLTag);
            case 11:
                return INT_OBJ_XML_TAG_EDEFAULT == null ? intObjXMLTag != null : !INT_OBJ_XML_TAG_EDEFAULT.equals(intObjXMLTag);
        }
        return super.eIsSet(featureID);
    }

    @Override
	public String toString() {
        // A proxy prints only the superclass text. Otherwise all five attributes are appended in
        // feature order. For example, with defaults the result ends " (cardinality: " followed by
        // ZERO_OR_ONE's string form, then ", sequence: 0, intObjName: null, intCompXMLTag: null,
        // intObjXMLTag: null)".
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (cardinality: ");
        result.append(cardinality);
        result.append(", sequence: ");
        result.append(sequence);
        result.append(", intObjName: ");
        result.append(intObjName);
        result.append(", intCompXMLTag: ");
        result.append(intCompXMLTag);
        result.append(", intObjXMLTag: ");
        result.append(intObjXMLTag);
        result.append(')');
        return result.toString();
    }

} //SblIntCompImpl
