package com.tibco.bw.odata.model.impl;

import com.tibco.bw.odata.model.Annotatable;
import com.tibco.bw.odata.model.Annotation;
import com.tibco.bw.odata.model.ODataPackage;
import com.tibco.bw.odata.model.Term;
import com.tibco.bw.odata.model.TermFacet;
import com.tibco.bw.odata.model.Type;
import com.tibco.bw.odata.model.proxy.TermProxy;
import com.tibco.bw.odata.model.proxy.TypeProxy;
import com.tibco.bw.odata.model.util.ODataResolverHelper;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Term</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.odata.model.impl.TermImpl#getAnnotations <em>Annotations</em>}</li>
 *   <li>{@link com.tibco.bw.odata.model.impl.TermImpl#isNullable <em>Nullable</em>}</li>
 *   <li>{@link com.tibco.bw.odata.model.impl.TermImpl#getDefaultValue <em>Default Value</em>}</li>
 *   <li>{@link com.tibco.bw.odata.model.impl.TermImpl#getMaxLength <em>Max Length</em>}</li>
 *   <li>{@link com.tibco.bw.odata.model.impl.TermImpl#getPrecision <em>Precision</em>}</li>
 *   <li>{@link com.tibco.bw.odata.model.impl.TermImpl#getScale <em>Scale</em>}</li>
 *   <li>{@link com.tibco.bw.odata.model.impl.TermImpl#isScaleVariable <em>Scale Variable</em>}</li>
 *   <li>{@link com.tibco.bw.odata.model.impl.TermImpl#getSRID <em>SRID</em>}</li>
 *   <li>{@link com.tibco.bw.odata.model.impl.TermImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.tibco.bw.odata.model.impl.TermImpl#getType <em>Type</em>}</li>
 *   <li>{@link com.tibco.bw.odata.model.impl.TermImpl#getBaseTerm <em>Base Term</em>}</li>
 *   <li>{@link com.tibco.bw.odata.model.impl.TermImpl#getAppliesTo <em>Applies To</em>}</li>
 * </ul>
 */
public class TermImpl extends ExtensibleElementImpl implements Term {
	/**
	 * The cached value of the '{@link #getAnnotations() <em>Annotations</em>}' containment reference list.
	 * @see #getAnnotations()
	 */
	protected EList<Annotation> annotations;

	/**
	 * The default value of the '{@link #isNullable() <em>Nullable</em>}' attribute.
	 * @see #isNullable()
	 */
	protected static final boolean NULLABLE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isNullable() <em>Nullable</em>}' attribute.
	 * @see #isNullable()
	 */
	protected boolean nullable = NULLABLE_EDEFAULT;

	/**
	 * The default value of the '{@link #getDefaultValue() <em>Default Value</em>}' attribute.
	 * @see #getDefaultValue()
	 */
	protected static final String DEFAULT_VALUE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDefaultValue() <em>Default Value</em>}' attribute.
	 * @see #getDefaultValue()
	 */
	protected String defaultValue = DEFAULT_VALUE_EDEFAULT;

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
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getType() <em>Type</em>}' reference.
	 * @see #getType()
	 */
	protected Type type;

	/**
	 * The cached value of the '{@link #getBaseTerm() <em>Base Term</em>}' reference.
	 * @see #getBaseTerm()
	 */
	protected Term baseTerm;

	/**
	 * The default value of the '{@link #getAppliesTo() <em>Applies To</em>}' attribute.
	 * @see #getAppliesTo()
	 */
	protected static final String APPLIES_TO_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAppliesTo() <em>Applies To</em>}' attribute.
	 * @see #getAppliesTo()
	 */
	protected String appliesTo = APPLIES_TO_EDEFAULT;

	/**
	 * The five facets below default to false or 0, so eIsSet cannot tell an explicit default from
	 * a missing value. A transient "_unspecified" marker per facet records that no setter has run
	 * yet. Each setter removes its marker, even when it stores the default value.
	 */
	protected TermImpl() {
		super();
		this.setTransientProperty("nullable_unspecified",true);
		this.setTransientProperty("maxlength_unspecified",true);
		this.setTransientProperty("precision_unspecified",true);
		this.setTransientProperty("scale_unspecified",true);
		this.setTransientProperty("srid_unspecified",true);
	}

	@Override
	protected EClass eStaticClass() {
		return ODataPackage.Literals.TERM;
	}

	@Override
	public EList<Annotation> getAnnotations() {
		if (annotations == null) {
			// Feature ID 4 is the annotations containment. The list makes this term the container
			// of each added annotation, and eInverseRemove routes removal back through the same
			// ID.
			annotations = new EObjectContainmentEList<Annotation>(Annotation.class, this, 4);
		}
		return annotations;
	}

	@Override
	public boolean isNullable() {
		return nullable;
	}

	@Override
	public void setNullable(boolean newNullable) {

		boolean oldNullable = nullable;
		nullable = newNullable;
		// The marker is removed before notifying, so listeners reacting to the SET already see the
		// facet as specified.
		this.removeTransientProperty("nullable_unspecified");
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldNullable, nullable));
	}

	@Override
	public String getDefaultValue() {
		return defaultValue;
	}

	@Override
	public void setDefaultValue(String newDefaultValue) {

		String oldDefaultValue = defaultValue;
		defaultValue = newDefaultValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldDefaultValue, defaultValue));
	}

	@Override
	public long getMaxLength() {
		return maxLength;
	}

	@Override
	public void setMaxLength(long newMaxLength) {

		long oldMaxLength = maxLength;
		maxLength = newMaxLength;
		this.removeTransientProperty("maxlength_unspecified");
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldMaxLength, maxLength));
	}

	@Override
	public int getPrecision() {
		return precision;
	}

	@Override
	public void setPrecision(int newPrecision) {

		int oldPrecision = precision;
		precision = newPrecision;
		this.removeTransientProperty("precision_unspecified");
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldPrecision, precision));
	}

	@Override
	public int getScale() {
		return scale;
	}

	@Override
	public void setScale(int newScale) {

		int oldScale = scale;
		scale = newScale;
		// Scale and scaleVariable share one marker, and setting either one clears
		// "scale_unspecified".
		this.removeTransientProperty("scale_unspecified");

		// ensure scale variable is set to false now scale has been specified.
		this.setScaleVariable(false);
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldScale, scale));
	}

	@Override
	public boolean isScaleVariable() {
		return scaleVariable;
	}

	@Override
	public void setScaleVariable(boolean newScaleVariable) {

		boolean oldScaleVariable = scaleVariable;
		scaleVariable = newScaleVariable;
		// This also clears the scale marker, so marking scale as variable counts as specifying
		// scale, even when newScaleVariable is false.
		this.removeTransientProperty("scale_unspecified");
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldScaleVariable, scaleVariable));
	}

	@Override
	public int getSRID() {
		return srid;
	}

	@Override
	public void setSRID(int newSRID) {

		int oldSRID = srid;
		srid = newSRID;
		this.removeTransientProperty("srid_unspecified");
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldSRID, srid));
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String newName) {

		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldName, name));
	}

	/**
	 * Returns the type, first resolving a qualified-name proxy through the resolver helper.
	 */
	@Override
	public Type getType() {
		// A TypeProxy carries a qualified name and a flag for referenced EDMX. The helper is asked
		// first, and its result replaces the field only when it is non-null and not itself a
		// proxy. Otherwise the field is left for the step below. The replacement sends no
		// notification.
		if (type instanceof TypeProxy) {
			String qualifiedName = ((TypeProxy)type).getQualifiedName();
			boolean includeReferencedEdmx = ((TypeProxy)type).isIncludeReferencedEdmx();
			Type resolvedType = ODataResolverHelper.INSTANCE.resolveType(this, qualifiedName, includeReferencedEdmx);
			if ((resolvedType != null) && (!resolvedType.eIsProxy())) {
				type = resolvedType;
			}
		}
		// Standard EMF proxy resolution. A RESOLVE notification goes out only when resolution
		// yields a different object.
		if (type != null && type.eIsProxy()) {
			InternalEObject oldType = (InternalEObject)type;
			type = (Type)eResolveProxy(oldType);
			if (type != oldType) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 13, oldType, type));
			}
		}
		return type;
	}

	/**
	 * Returns the field without any resolution; eGet uses this when resolve is false.
	 */
	public Type basicGetType() {
		return type;
	}

	@Override
	public void setType(Type newType) {

		Type oldType = type;
		type = newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldType, type));
	}

	/**
	 * Returns the base term, first resolving a qualified-name proxy through the resolver helper.
	 */
	@Override
	public Term getBaseTerm() {
		
		// Same two-stage resolution as getType: a qualified-name lookup through the helper, then
		// EMF proxy resolution.
		if (baseTerm instanceof TermProxy) {
			String qualifiedName = ((TermProxy)baseTerm).getQualifiedName();
			boolean includeReferencedEdmx = ((TermProxy)baseTerm).isIncludeReferencedEdmx();
			Term resolvedTerm = ODataResolverHelper.INSTANCE.resolveTerm(this, qualifiedName, includeReferencedEdmx);
			if ((resolvedTerm != null) && (!resolvedTerm.eIsProxy())) {
				baseTerm = resolvedTerm;
			}
		}
		if (baseTerm != null && baseTerm.eIsProxy()) {
			InternalEObject oldBaseTerm = (InternalEObject)baseTerm;
			baseTerm = (Term)eResolveProxy(oldBaseTerm);
			if (baseTerm != oldBaseTerm) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 14, oldBaseTerm, baseTerm));
			}
		}
		return baseTerm;
	}

	public Term basicGetBaseTerm() {
		return baseTerm;
	}

	@Override
	public void setBaseTerm(Term newBaseTerm) {

		Term oldBaseTerm = baseTerm;
		baseTerm = newBaseTerm;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldBaseTerm, baseTerm));
	}

	@Override
	public String getAppliesTo() {
		return appliesTo;
	}

	@Override
	public void setAppliesTo(String newAppliesTo) {

		String oldAppliesTo = appliesTo;
		appliesTo = newAppliesTo;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, oldAppliesTo, appliesTo));
	}

	@Override
	 public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// Only the annotations containment needs inverse handling here; other IDs go to the
		// superclass.
		switch (featureID) {
			case 4:
				return ((InternalEList<?>)getAnnotations()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// IDs 4 to 15 must match the IDs used in the setters' notifications and in ODataPackage.
		// IDs below 4 belong to the superclass.
		switch (featureID) {
			case 4:
				return getAnnotations();
			case 5:
				return isNullable();
			case 6:
				return getDefaultValue();
			case 7:
				return getMaxLength();
			case 8:
				return getPrecision();
			case 9:
				return getScale();
			case 10:
				return isScaleVariable();
			case 11:
				return getSRID();
			case 12:
				return getName();
			case 13:
				if (resolve) return getType();
				return basicGetType();
			case 14:
				if (resolve) return getBaseTerm();
				return basicGetBaseTerm();
			case 15:
				return getAppliesTo();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 4:
				getAnnotations().clear();
				// The old annotations are removed before the new ones are added, and newValue must
				// be a Collection of Annotation. For the primitive facets (5 and 7 to 11), a null
				// newValue fails on unboxing.
				getAnnotations().addAll((Collection<? extends Annotation>)newValue);
				return;
			case 5:
				setNullable((Boolean)newValue);
				return;
			case 6:
				setDefaultValue((String)newValue);
				return;
			case 7:
				setMaxLength((Long)newValue);
				return;
			case 8:
				setPrecision((Integer)newValue);
				return;
			case 9:
				setScale((Integer)newValue);
				return;
			case 10:
				setScaleVariable((Boolean)newValue);
				return;
			case 11:
				setSRID((Integer)newValue);
				return;
			case 12:
				setName((String)newValue);
				return;
			case 13:
				setType((Type)newValue);
				return;
			case 14:
				setBaseTerm((Term)newValue);
				return;
			case 15:
				setAppliesTo((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Every case goes through the setter, so unsetting a facet removes its "_unspecified"
		// marker and leaves it specified with the default value. Unsetting scale (9) also resets
		// scaleVariable to false.
		switch (featureID) {
			case 4:
				getAnnotations().clear();
				return;
			case 5:
				setNullable(NULLABLE_EDEFAULT);
				return;
			case 6:
				setDefaultValue(DEFAULT_VALUE_EDEFAULT);
				return;
			case 7:
				setMaxLength(MAX_LENGTH_EDEFAULT);
				return;
			case 8:
				setPrecision(PRECISION_EDEFAULT);
				return;
			case 9:
				setScale(SCALE_EDEFAULT);
				return;
			case 10:
				setScaleVariable(SCALE_VARIABLE_EDEFAULT);
				return;
			case 11:
				setSRID(SRID_EDEFAULT);
				return;
			case 12:
				setName(NAME_EDEFAULT);
				return;
			case 13:
				setType((Type)null);
				return;
			case 14:
				setBaseTerm((Term)null);
				return;
			case 15:
				setAppliesTo(APPLIES_TO_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		// A facet counts as set only when it differs from its default, so an explicit false or 0
		// reports false here. Only the transient markers separate explicit defaults from absent
		// ones. Cases 13 and 14 test the raw field without resolving proxies.
		switch (featureID) {
			case 4:
				return annotations != null && !annotations.isEmpty();
			case 5:
				return nullable != NULLABLE_EDEFAULT;
			case 6:
				return DEFAULT_VALUE_EDEFAULT == null ? defaultValue != null : !DEFAULT_VALUE_EDEFAULT.equals(defaultValue);
			case 7:
				return maxLength != MAX_LENGTH_EDEFAULT;
			case 8:
				return precision != PRECISION_EDEFAULT;
			case 9:
				return scale != SCALE_EDEFAULT;
			case 10:
				return scaleVariable != SCALE_VARIABLE_EDEFAULT;
			case 11:
				return srid != SRID_EDEFAULT;
			case 12:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 13:
				return type != null;
			case 14:
				return baseTerm != null;
			case 15:
				return APPLIES_TO_EDEFAULT == null ? appliesTo != null : !APPLIES_TO_EDEFAULT.equals(appliesTo);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass) {
		// Maps this class's feature IDs to the interface-local IDs; for example, scale (9) is
		// TermFacet feature 4. This must stay the exact inverse of eDerivedStructuralFeatureID.
		if (baseClass == Annotatable.class) {
			switch (derivedFeatureID) {
				case 4: return 0;
				default: return -1;
			}
		}
		if (baseClass == TermFacet.class) {
			switch (derivedFeatureID) {
				case 5: return 0;
				case 6: return 1;
				case 7: return 2;
				case 8: return 3;
				case 9: return 4;
				case 10: return 5;
				case 11: return 6;
				default: return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	@Override
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass) {
		// Inverse of eBaseStructuralFeatureID; for example, TermFacet feature 6 maps to SRID (11).
		if (baseClass == Annotatable.class) {
			switch (baseFeatureID) {
				case 0: return 4;
				default: return -1;
			}
		}
		if (baseClass == TermFacet.class) {
			switch (baseFeatureID) {
				case 0: return 5;
				case 1: return 6;
				case 2: return 7;
				case 3: return 8;
				case 4: return 9;
				case 5: return 10;
				case 6: return 11;
				default: return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

	@Override
	public String toString() {
		// Type and base term are left out, so printing never triggers proxy resolution.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (nullable: ");
		result.append(nullable);
		result.append(", defaultValue: ");
		result.append(defaultValue);
		result.append(", maxLength: ");
		result.append(maxLength);
		result.append(", precision: ");
		result.append(precision);
		result.append(", scale: ");
		result.append(scale);
		result.append(", scaleVariable: ");
		result.append(scaleVariable);
		result.append(", SRID: ");
		result.append(srid);
		result.append(", name: ");
		result.append(name);
		result.append(", appliesTo: ");
		result.append(appliesTo);
		result.append(')');
		return result.toString();
	}

} //TermImpl
