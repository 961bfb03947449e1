/*
 * Stores five facets, maxLength, precision, scale, scaleVariable and SRID, as plain fields with
 * zero or false defaults, numbered as features 0 to 4. The typed setters send EMF SET
 * notifications when adapters listen. The reflective eGet, eSet, eUnset and eIsSet switches route
 * feature IDs to those same accessors, so reflective and typed changes notify alike. The class
 * extends MinimalEObjectImpl.Container directly, which is why its IDs start at zero and any other
 * ID goes to the base class.
 */
package com.tibco.bw.odata.model.impl;

import com.tibco.bw.odata.model.ODataPackage;
import com.tibco.bw.odata.model.ParameterFacet;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

public class ParameterFacetImpl extends MinimalEObjectImpl.Container implements ParameterFacet {

	/**
	 * Every default is zero or false, so eIsSet cannot tell an explicit zero from a value never
	 * set: after setPrecision(0), eIsSet(1) is still false.
	 */
	protected static final long MAX_LENGTH_EDEFAULT = 0L;
	/**
	 * maxLength is a long while the other numbers are int, so reflective access to feature 0 uses
	 * Long rather than Integer.
	 */
	protected long maxLength = MAX_LENGTH_EDEFAULT;
	protected static final int PRECISION_EDEFAULT = 0;
	protected int precision = PRECISION_EDEFAULT;

	protected static final int SCALE_EDEFAULT = 0;
	protected int scale = SCALE_EDEFAULT;

	protected static final boolean SCALE_VARIABLE_EDEFAULT = false;

	protected boolean scaleVariable = SCALE_VARIABLE_EDEFAULT;

	protected static final int SRID_EDEFAULT = 0;

	protected int srid = SRID_EDEFAULT;

	protected ParameterFacetImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ODataPackage.Literals.PARAMETER_FACET;
	}

	@Override
	public long getMaxLength() {
		return maxLength;
	}

	@Override
	public void setMaxLength(long newMaxLength) {
		long oldMaxLength = maxLength;
		maxLength = newMaxLength;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldMaxLength, maxLength));
	}

	@Override
	public int getPrecision() {
		return precision;
	}

	@Override
	public void setPrecision(int newPrecision) {
		int oldPrecision = precision;
		precision = newPrecision;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldPrecision, precision));
	}

	@Override
	public int getScale() {
		return scale;
	}

	@Override
	public void setScale(int newScale) {
		int oldScale = scale;
		scale = newScale;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldScale, scale));
	}

	@Override
	public boolean isScaleVariable() {
		return scaleVariable;
	}

	@Override
	public void setScaleVariable(boolean newScaleVariable) {
		boolean oldScaleVariable = scaleVariable;
		scaleVariable = newScaleVariable;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldScaleVariable, scaleVariable));
	}

	@Override
	public int getSRID() {
		return srid;
	}

	@Override
	public void setSRID(int newSRID) {
		int oldSRID = srid;
		srid = newSRID;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldSRID, srid));
	}

	/**
	 * Boxes the primitive fields: feature 0 comes back as a Long, feature 3 as a Boolean, and the
	 * others as Integer.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getMaxLength();
			case 1:
				return getPrecision();
			case 2:
				return getScale();
			case 3:
				return isScaleVariable();
			case 4:
				return getSRID();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * The casts need the exact boxed type. Passing an Integer for feature 0 throws
	 * ClassCastException, because maxLength needs a Long, and a null value throws
	 * NullPointerException when it is unboxed.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setMaxLength((Long)newValue);
				return;
			case 1:
				setPrecision((Integer)newValue);
				return;
			case 2:
				setScale((Integer)newValue);
				return;
			case 3:
				setScaleVariable((Boolean)newValue);
				return;
			case 4:
				setSRID((Integer)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Unset writes the zero or false default back through the setter, so it notifies like any
	 * other set.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setMaxLength(MAX_LENGTH_EDEFAULT);
				return;
			case 1:
				setPrecision(PRECISION_EDEFAULT);
				return;
			case 2:
				setScale(SCALE_EDEFAULT);
				return;
			case 3:
				setScaleVariable(SCALE_VARIABLE_EDEFAULT);
				return;
			case 4:
				setSRID(SRID_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Each case compares against its default, so negative values count as set and only zero or
	 * false reads as unset.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return maxLength != MAX_LENGTH_EDEFAULT;
			case 1:
				return precision != PRECISION_EDEFAULT;
			case 2:
				return scale != SCALE_EDEFAULT;
			case 3:
				return scaleVariable != SCALE_VARIABLE_EDEFAULT;
			case 4:
				return srid != SRID_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * For a fresh instance this appends " (maxLength: 0, precision: 0, scale: 0, scaleVariable:
	 * false, SRID: 0)" after the inherited text; a proxy skips the facets.
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (maxLength: ");
		result.append(maxLength);
		result.append(", precision: ");
		result.append(precision);
		result.append(", scale: ");
		result.append(scale);
		result.append(", scaleVariable: ");
		result.append(scaleVariable);
		result.append(", SRID: ");
		result.append(srid);
		result.append(')');
		return result.toString();
	}

}
