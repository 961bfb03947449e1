package com.tibco.bw.odata.model.impl;

import com.tibco.bw.odata.model.ODataPackage;
import com.tibco.bw.odata.model.TypeDefinitionFacet;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * An implementation of the model object '<em><b>Type Definition Facet</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.odata.model.impl.TypeDefinitionFacetImpl#getMaxLength <em>Max Length</em>}</li>
 *   <li>{@link com.tibco.bw.odata.model.impl.TypeDefinitionFacetImpl#isUnicode <em>Unicode</em>}</li>
 *   <li>{@link com.tibco.bw.odata.model.impl.TypeDefinitionFacetImpl#getPrecision <em>Precision</em>}</li>
 *   <li>{@link com.tibco.bw.odata.model.impl.TypeDefinitionFacetImpl#getScale <em>Scale</em>}</li>
 *   <li>{@link com.tibco.bw.odata.model.impl.TypeDefinitionFacetImpl#isScaleVariable <em>Scale Variable</em>}</li>
 *   <li>{@link com.tibco.bw.odata.model.impl.TypeDefinitionFacetImpl#getSRID <em>SRID</em>}</li>
 * </ul>
 */
public class TypeDefinitionFacetImpl extends MinimalEObjectImpl.Container implements TypeDefinitionFacet {
	/**
	 * The default value of the '{@link #getMaxLength() <em>Max Length</em>}' attribute.
	 * @see #getMaxLength()
	 */
	protected static final long MAX_LENGTH_EDEFAULT = 0L;

	/**
	 * The cached value of the '{@link #getMaxLength() <em>Max Length</em>}' attribute.
	 * @see #getMaxLength()
	 */
	protected long maxLength = MAX_LENGTH_EDEFAULT;

	/**
	 * The default value of the '{@link #isUnicode() <em>Unicode</em>}' attribute.
	 * @see #isUnicode()
	 */
	protected static final boolean UNICODE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isUnicode() <em>Unicode</em>}' attribute.
	 * @see #isUnicode()
	 */
	protected boolean unicode = UNICODE_EDEFAULT;

	/**
	 * The default value of the '{@link #getPrecision() <em>Precision</em>}' attribute.
	 * @see #getPrecision()
	 */
	protected static final int PRECISION_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getPrecision() <em>Precision</em>}' attribute.
	 * @see #getPrecision()
	 */
	protected int precision = PRECISION_EDEFAULT;

	/**
	 * The default value of the '{@link #getScale() <em>Scale</em>}' attribute.
	 * @see #getScale()
	 */
	protected static final int SCALE_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getScale() <em>Scale</em>}' attribute.
	 * @see #getScale()
	 */
	protected int scale = SCALE_EDEFAULT;

	/**
	 * The default value of the '{@link #isScaleVariable() <em>Scale Variable</em>}' attribute.
	 * @see #isScaleVariable()
	 */
	protected static final boolean SCALE_VARIABLE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isScaleVariable() <em>Scale Variable</em>}' attribute.
	 * @see #isScaleVariable()
	 */
	protected boolean scaleVariable = SCALE_VARIABLE_EDEFAULT;

	/**
	 * The default value of the '{@link #getSRID() <em>SRID</em>}' attribute.
	 * @see #getSRID()
	 */
	protected static final int SRID_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getSRID() <em>SRID</em>}' attribute.
	 * @see #getSRID()
	 */
	protected int srid = SRID_EDEFAULT;

	/**
	 * Feature IDs start at 0 because MinimalEObjectImpl.Container contributes no structural
	 * features. Unlike TermImpl, this class keeps no "_unspecified" markers, so an explicit
	 * default cannot be told apart from an absent value.
	 */
	protected TypeDefinitionFacetImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ODataPackage.Literals.TYPE_DEFINITION_FACET;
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
	public boolean isUnicode() {
		return unicode;
	}

	@Override
	public void setUnicode(boolean newUnicode) {

		boolean oldUnicode = unicode;
		unicode = newUnicode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldUnicode, unicode));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldPrecision, precision));
	}

	@Override
	public int getScale() {
		return scale;
	}

	@Override
	public void setScale(int newScale) {

		int oldScale = scale;
		// This does not touch scaleVariable, so a scale and a true scaleVariable can coexist,
		// unlike in TermImpl.
		scale = newScale;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldScale, scale));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldScaleVariable, scaleVariable));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldSRID, srid));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// IDs 0 to 5 must match the notification IDs in the setters and ODataPackage's feature IDs
		// for this class.
		switch (featureID) {
			case 0:
				return getMaxLength();
			case 1:
				return isUnicode();
			case 2:
				return getPrecision();
			case 3:
				return getScale();
			case 4:
				return isScaleVariable();
			case 5:
				return getSRID();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		// newValue must be the boxed type of the feature. Every feature here is primitive, so a
		// null value fails on unboxing.
		switch (featureID) {
			case 0:
				setMaxLength((Long)newValue);
				return;
			case 1:
				setUnicode((Boolean)newValue);
				return;
			case 2:
				setPrecision((Integer)newValue);
				return;
			case 3:
				setScale((Integer)newValue);
				return;
			case 4:
				setScaleVariable((Boolean)newValue);
				return;
			case 5:
				setSRID((Integer)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Each facet is reset to its default through its setter, so listeners get a SET
		// notification just as for an explicit assignment.
		switch (featureID) {
			case 0:
				setMaxLength(MAX_LENGTH_EDEFAULT);
				return;
			case 1:
				setUnicode(UNICODE_EDEFAULT);
				return;
			case 2:
				setPrecision(PRECISION_EDEFAULT);
				return;
			case 3:
				setScale(SCALE_EDEFAULT);
				return;
			case 4:
				setScaleVariable(SCALE_VARIABLE_EDEFAULT);
				return;
			case 5:
				setSRID(SRID_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		// A facet reports as set only when it differs from its default; for example, after
		// setPrecision(0) or setUnicode(false) this still returns false.
		switch (featureID) {
			case 0:
				return maxLength != MAX_LENGTH_EDEFAULT;
			case 1:
				return unicode != UNICODE_EDEFAULT;
			case 2:
				return precision != PRECISION_EDEFAULT;
			case 3:
				return scale != SCALE_EDEFAULT;
			case 4:
				return scaleVariable != SCALE_VARIABLE_EDEFAULT;
			case 5:
				return srid != SRID_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// Proxies print only the superclass form, without attribute values.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (maxLength: ");
		result.append(maxLength);
		result.append(", unicode: ");
		result.append(unicode);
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

} //TypeDefinitionFacetImpl
