/*
 * Stores the facets of an OData property (nullability, length, precision, scale, Unicode, SRID and
 * default value) as a standalone EMF object with feature IDs 0 to 9. Each typed setter writes its
 * field and sends an EMF SET notification. The reflective eGet, eSet and eUnset switches route by
 * feature ID to those same accessors, so reflective and typed writes behave alike. Unlike
 * ParameterImpl, this class keeps no unspecified markers, so eIsSet decides whether a facet is set
 * only by comparing it with its default.
 */
package com.tibco.bw.odata.model.impl;

import com.tibco.bw.odata.model.ODataPackage;
import com.tibco.bw.odata.model.PropertyFacet;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

public class PropertyFacetImpl extends MinimalEObjectImpl.Container implements PropertyFacet {
    /**
     * Each EDEFAULT constant is both the initial field value and what eUnset restores. Because
     * eIsSet reports a facet as set only when it differs from that constant, writing the default
     * explicitly looks the same as never writing it.
     */
    protected static final boolean NULLABLE_EDEFAULT = false;
    protected boolean nullable = NULLABLE_EDEFAULT;
    protected static final long MAX_LENGTH_EDEFAULT = 0L;
    protected long maxLength = MAX_LENGTH_EDEFAULT;
    /**
     * Stored independently of maxLength: setting one never changes the other.
     */
    protected static final boolean MAX_LENGTH_MAX_EDEFAULT = false;
    protected boolean maxLengthMax = MAX_LENGTH_MAX_EDEFAULT;
    protected static final int PRECISION_EDEFAULT = 0;
    protected int precision = PRECISION_EDEFAULT;
    protected static final int SCALE_EDEFAULT = 0;
    protected int scale = SCALE_EDEFAULT;
    /**
     * Independent of scale. Unlike ParameterImpl.setScale, setScale here leaves this flag
     * unchanged.
     */
    protected static final boolean SCALE_VARIABLE_EDEFAULT = false;
    protected boolean scaleVariable = SCALE_VARIABLE_EDEFAULT;
    protected static final boolean UNICODE_EDEFAULT = false;
    protected boolean unicode = UNICODE_EDEFAULT;
    protected static final int SRID_EDEFAULT = 0;
    protected int srid = SRID_EDEFAULT;
    /**
     * Independent of srid in the same way that scaleVariable is independent of scale.
     */
    protected static final boolean SRID_VARIABLE_EDEFAULT = false;
    protected boolean sridVariable = SRID_VARIABLE_EDEFAULT;
    /**
     * Null by default, so eIsSet reports any non-null value as set.
     */
    protected static final String DEFAULT_VALUE_EDEFAULT = null;
    protected String defaultValue = DEFAULT_VALUE_EDEFAULT;

    protected PropertyFacetImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return ODataPackage.Literals.PROPERTY_FACET;
    }

    public boolean isNullable() {
        return nullable;
    }

    public void setNullable(boolean newNullable) {
        boolean oldNullable = nullable;
        nullable = newNullable;
        if (eNotificationRequired()) {
            // Event type 1 is an EMF SET notification; feature ID 0 here must match case 0 in the
            // reflective switches below.
            eNotify(new ENotificationImpl(this, 1, 0, oldNullable, nullable));
        }
    }

    public long getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(long newMaxLength) {
        long oldMaxLength = maxLength;
        maxLength = newMaxLength;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, 1, 1, oldMaxLength, maxLength));
        }
    }

    public boolean isMaxLengthMax() {
        return maxLengthMax;
    }

    public void setMaxLengthMax(boolean newMaxLengthMax) {
        boolean oldMaxLengthMax = maxLengthMax;
        maxLengthMax = newMaxLengthMax;
        if (eNotificationRequired()) {
            // Feature 2 sits between maxLength (1) and precision (3); the notification IDs follow
            // the same numbering as eGet and eSet.
            eNotify(new ENotificationImpl(this, 1, 2, oldMaxLengthMax, maxLengthMax));
        }
    }

    public int getPrecision() {
        return precision;
    }

    public void setPrecision(int newPrecision) {
        int oldPrecision = precision;
        precision = newPrecision;
        if (eNotificationRequired()) {
            // Notifications fire on every call, even when the new value equals the old one.
            eNotify(new ENotificationImpl(this, 1, 3, oldPrecision, precision));
        }
    }

    public int getScale() {
        return scale;
    }

    public void setScale(int newScale) {
        int oldScale = scale;
        // Writes only scale and leaves scaleVariable as it was.
        scale = newScale;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, 1, 4, oldScale, scale));
        }
    }

    public boolean isScaleVariable() {
        return scaleVariable;
    }

    public void setScaleVariable(boolean newScaleVariable) {
        boolean oldScaleVariable = scaleVariable;
        scaleVariable = newScaleVariable;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, 1, 5, oldScaleVariable, scaleVariable));
        }
    }

    public boolean isUnicode() {
        return unicode;
    }

    public void setUnicode(boolean newUnicode) {
        boolean oldUnicode = unicode;
        unicode = newUnicode;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, 1, 6, oldUnicode, unicode));
        }
    }

    public int getSRID() {
        return srid;
    }

    public void setSRID(int newSRID) {
        int oldSRID = srid;
        srid = newSRID;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, 1, 7, oldSRID, srid));
        }
    }

    public boolean isSRIDVariable() {
        return sridVariable;
    }

    public void setSRIDVariable(boolean newSRIDVariable) {
        boolean oldSRIDVariable = sridVariable;
        sridVariable = newSRIDVariable;
        if (eNotificationRequired()) {
            // Feature 8 pairs with SRID at feature 7, but neither setter touches the other field.
            eNotify(new ENotificationImpl(this, 1, 8, oldSRIDVariable, sridVariable));
        }
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String newDefaultValue) {
        String oldDefaultValue = defaultValue;
        defaultValue = newDefaultValue;
        if (eNotificationRequired()) {
            // The old and new strings may be null, and the notification carries them as given.
            eNotify(new ENotificationImpl(this, 1, 9, oldDefaultValue, defaultValue));
        }
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        // Primitive results come back autoboxed. For example, maxLength is returned as a Long,
        // which is the type eSet expects for the same feature.
        switch (featureID) {
        case 0:
            return isNullable();
        case 1:
            return getMaxLength();
        case 2:
            return isMaxLengthMax();
        case 3:
            return getPrecision();
        case 4:
            return getScale();
        case 5:
            return isScaleVariable();
        case 6:
            return isUnicode();
        case 7:
            return getSRID();
        case 8:
            return isSRIDVariable();
        case 9:
            return getDefaultValue();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        // Casts must match the boxed types that eGet returns. An Integer passed for feature 1
        // fails the Long cast, and null for any feature except 9 throws NullPointerException when
        // unboxed.
        switch (featureID) {
        case 0:
            setNullable((Boolean)newValue);
            return;
        case 1:
            setMaxLength((Long)newValue);
            return;
        case 2:
            setMaxLengthMax((Boolean)newValue);
            return;
        case 3:
            setPrecision((Integer)newValue);
            return;
        case 4:
            setScale((Integer)newValue);
            return;
        case 5:
            setScaleVariable((Boolean)newValue);
            return;
        case 6:
            setUnicode((Boolean)newValue);
            return;
        case 7:
            setSRID((Integer)newValue);
            return;
        case 8:
            setSRIDVariable((Boolean)newValue);
            return;
        case 9:
            setDefaultValue((String)newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        // Resets by calling the setters with the defaults, so listeners get SET notifications just
        // as for any other write.
        switch (featureID) {
        case 0:
            setNullable(NULLABLE_EDEFAULT);
            return;
        case 1:
            setMaxLength(MAX_LENGTH_EDEFAULT);
            return;
        case 2:
            setMaxLengthMax(MAX_LENGTH_MAX_EDEFAULT);
            return;
        case 3:
            setPrecision(PRECISION_EDEFAULT);
            return;
        case 4:
            setScale(SCALE_EDEFAULT);
            return;
        case 5:
            setScaleVariable(SCALE_VARIABLE_EDEFAULT);
            return;
        case 6:
            setUnicode(UNICODE_EDEFAULT);
            return;
        case 7:
            setSRID(SRID_EDEFAULT);
            return;
        case 8:
            setSRIDVariable(SRID_VARIABLE_EDEFAULT);
            return;
        case 9:
            setDefaultValue(DEFAULT_VALUE_EDEFAULT);
            return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case 0:
            // An explicit setNullable(false) still reads as unset, because false is the default.
            return nullable != NULLABLE_EDEFAULT;
        case 1:
            return maxLength != MAX_LENGTH_EDEFAULT;
        case 2:
            return maxLengthMax != MAX_LENGTH_MAX_EDEFAULT;
        case 3:
            return precision != PRECISION_EDEFAULT;
        case 4:
            return scale != SCALE_EDEFAULT;
        case 5:
            return scaleVariable != SCALE_VARIABLE_EDEFAULT;
        case 6:
            return unicode != UNICODE_EDEFAULT;
        case 7:
            return srid != SRID_EDEFAULT;
        case 8:
            return sridVariable != SRID_VARIABLE_EDEFAULT;
        case 9:
            // DEFAULT_VALUE_EDEFAULT is null, so this reduces to defaultValue != null.
            return DEFAULT_VALUE_EDEFAULT == null ? defaultValue != null : !DEFAULT_VALUE_EDEFAULT.equals(defaultValue);
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        // A proxy prints only the superclass form.
        if (eIsProxy()) return super.toString();

        // All ten facets are appended in feature-ID order; a fresh instance starts with "
        // (nullable: false, maxLength: 0, maxLengthMax: false".
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (nullable: ");
        result.append(nullable);
        result.append(", maxLength: ");
        result.append(maxLength);
        result.append(", maxLengthMax: ");
        result.append(maxLengthMax);
        result.append(", precision: ");
        result.append(precision);
        result.append(", scale: ");
        result.append(scale);
        result.append(", scaleVariable: ");
        result.append(scaleVariable);
        result.append(", unicode: ");
        result.append(unicode);
        result.append(", SRID: ");
        result.append(srid);
        result.append(", SRIDVariable: ");
        result.append(sridVariable);
        result.append(", defaultValue: ");
        result.append(defaultValue);
        result.append(')');
        return result.toString();
    }

}
