/*
 * Holds the editable properties of one model attribute: field name, data type, maximum length and
 * five flags. They are exposed through typed getters and setters and through the reflective eGet,
 * eSet, eUnset and eIsSet switches keyed by feature IDs 5 to 12. Each setter stores the value,
 * then sends a SET notification carrying the old and new values, but only when
 * eNotificationRequired reports listeners. The reflective methods call those setters, so
 * notifications fire either way. IDs outside 5 to 12 pass to the superclass, which owns ID 4 for
 * its child list. A separate transient show flag lives outside the feature machinery.
 */
package com.tibco.bw.palette.siebel.sblcom.impl;

import com.tibco.bw.palette.siebel.sblcom.SblAttribute;
import com.tibco.bw.palette.siebel.sblcom.SblFieldDataType;
import com.tibco.bw.palette.siebel.sblcom.SblcomPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public abstract class SblAttributeImpl extends SblBizBaseImpl implements SblAttribute
{
    /**
     * A null default is why eIsSet for ID 5 reduces to a non-null test on siebelField.
     */
    protected static final String SIEBEL_FIELD_EDEFAULT = null;

    protected String siebelField = SIEBEL_FIELD_EDEFAULT;

    /**
     * Used both as the initial type and as the replacement whenever setType receives null.
     */
    protected static final SblFieldDataType TYPE_EDEFAULT = SblFieldDataType.DTYPE_TEXT;

    protected SblFieldDataType type = TYPE_EDEFAULT;

    /**
     * -1 is the initial maxLength and the value eUnset restores; eIsSet treats any other number,
     * including 0, as set.
     */
    protected static final int MAX_LENGTH_EDEFAULT = -1;

    protected int maxLength = MAX_LENGTH_EDEFAULT;

    protected static final boolean KEY_EDEFAULT = false;

    protected boolean key = KEY_EDEFAULT;

    protected static final boolean USE_EDEFAULT = false;

    protected boolean use = USE_EDEFAULT;

    protected static final boolean REQUIRED_EDEFAULT = false;

    protected boolean required = REQUIRED_EDEFAULT;

    protected static final boolean INACTIVE_EDEFAULT = false;

    protected boolean inactive = INACTIVE_EDEFAULT;

    protected static final boolean FORMATTED_EDEFAULT = false;

    protected boolean formatted = FORMATTED_EDEFAULT;

    protected SblAttributeImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return SblcomPackage.Literals.SBL_ATTRIBUTE;
    }

    @Override
    public String getSiebelField() {
        return siebelField;
    }

    @Override
    public void setSiebelField(String newSiebelField) {
        String oldSiebelField = siebelField;
        siebelField = newSiebelField;
        // The ID passed here must equal the eGet and eSet case for this property (5), or listeners
        // would see the change reported against the wrong feature; each setter below follows the
        // same rule with its own ID.
        if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 5, oldSiebelField, siebelField));
    }

    @Override
    public SblFieldDataType getType() {
        return type;
    }

    @Override
    public void setType(SblFieldDataType newType) {
        SblFieldDataType oldType = type;
        // Null is replaced by the default, so type is never null. For example, setType(null)
        // stores DTYPE_TEXT and eIsSet(6) then returns false, while the notification still reports
        // the previous value as old.
        type = newType == null ? TYPE_EDEFAULT : newType;
        if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 6, oldType, type));
    }

    @Override
    public int getMaxLength() {
        return maxLength;
    }

    @Override
    public void setMaxLength(int newMaxLength) {
        int oldMaxLength = maxLength;
        maxLength = newMaxLength;
        if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 7, oldMaxLength, maxLength));
    }

    @Override
    public boolean isKey() {
        return key;
    }

    @Override
    public void setKey(boolean newKey) {
        boolean oldKey = key;
        key = newKey;
        if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 8, oldKey, key));
    }

    @Override
    public boolean isUse() {
        return use;
    }

    @Override
    public void setUse(boolean newUse) {
        boolean oldUse = use;
        use = newUse;
        if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 9, oldUse, use));
    }

    @Override
    public boolean isRequired() {
        return required;
    }

    @Override
    public void setRequired(boolean newRequired) {
        boolean oldRequired = required;
        required = newRequired;
        if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 10, oldRequired, required));
    }

    @Override
    public boolean isInactive() {
        return inactive;
    }

    @Override
    public void setInactive(boolean newInactive) {
        boolean oldInactive = inactive;
        inactive = newInactive;
        if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 11, oldInactive, inactive));
    }

    @Override
    public boolean isFormatted() {
        return formatted;
    }

    @Override
    public void setFormatted(boolean newFormatted) {
        boolean oldFormatted = formatted;
        formatted = newFormatted;
        if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 12, oldFormatted, formatted));
    }

    /**
     * Reflective read: IDs 5 to 12 map to the getters, with int and boolean results boxed; other
     * IDs go to the superclass.
     */
    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 5:
                return getSiebelField();
            case 6:
                return getType();
            case 7:
                return getMaxLength();
            case 8:
                return isKey();
            case 9:
                return isUse();
            case 10:
                return isRequired();
            case 11:
                return isInactive();
            case 12:
                return isFormatted();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    /**
     * Casts newValue to the property's type and calls the matching setter. IDs 7 to 12 unbox, so
     * they need a non-null Integer or Boolean, otherwise a NullPointerException is thrown. A value
     * of the wrong class throws ClassCastException.
     */
    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 5:
                setSiebelField((String)newValue);
                return;
            case 6:
                setType((SblFieldDataType)newValue);
                return;
            case 7:
                setMaxLength((Integer)newValue);
                return;
            case 8:
                setKey((Boolean)newValue);
                return;
            case 9:
                setUse((Boolean)newValue);
                return;
            case 10:
                setRequired((Boolean)newValue);
                return;
            case 11:
                setInactive((Boolean)newValue);
                return;
            case 12:
                setFormatted((Boolean)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    /**
     * Restores each property to its _EDEFAULT constant through the setter, which also notifies;
     * afterwards eIsSet for that ID returns false.
     */
    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case 5:
                setSiebelField(SIEBEL_FIELD_EDEFAULT);
                return;
            case 6:
                setType(TYPE_EDEFAULT);
                return;
            case 7:
                setMaxLength(MAX_LENGTH_EDEFAULT);
                return;
            case 8:
                setKey(KEY_EDEFAULT);
                return;
            case 9:
                setUse(USE_EDEFAULT);
                return;
            case 10:
                setRequired(REQUIRED_EDEFAULT);
                return;
            case 11:
                setInactive(INACTIVE_EDEFAULT);
                return;
            case 12:
                setFormatted(FORMATTED_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        // Compares against the default instead of recording explicit sets, so setting a property
        // to its default value, such as setMaxLength(-1) or setKey(false), counts as unset.
        switch (featureID) {
            case 5:
                return SIEBEL_FIELD_EDEFAULT == null ? siebelField != null : !SIEBEL_FIELD_EDEFAULT.equals(siebelField);
            case 6:
                return type != TYPE_EDEFAULT;
            case 7:
                return maxLength != MAX_LENGTH_EDEFAULT;
            case 8:
                return key != KEY_EDEFAULT;
            case 9:
                return use != USE_EDEFAULT;
            case 10:
                return required != REQUIRED_EDEFAULT;
            case 11:
                return inactive != INACTIVE_EDEFAULT;
            case 12:
                return formatted != FORMATTED_EDEFAULT;
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        // An unresolved proxy prints only the inherited text, without property values.
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (siebelField: ");
        result.append(siebelField);
        result.append(", type: ");
        result.append(type);
        result.append(", maxLength: ");
        result.append(maxLength);
        result.append(", key: ");
        result.append(key);
        result.append(", use: ");
        result.append(use);
        result.append(", required: ");
        result.append(required);
        result.append(", inactive: ");
        result.append(inactive);
        result.append(", formatted: ");
        result.append(formatted);
        result.append(')');
        return result.toString();
    }

    @Override
    public void setShow(boolean show) {
        this.show = show;
    }

    @Override
    public boolean isShow() {
        return show;
    }

    /**
     * Display flag kept out of the feature switches, so reflective access and eIsSet never see it
     * and toString omits it. It starts true, and transient excludes it from Java serialization.
     */
    protected transient boolean show = true;

} //SblAttributeImpl
