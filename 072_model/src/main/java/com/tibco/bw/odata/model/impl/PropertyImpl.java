/*
 * Models a structural property with its name, type, facets and annotations, all reached by feature
 * literal through eGet and eSet. Alongside the model, it tracks as transient properties which of
 * five facets have never been set. The constructor marks all five unspecified, and the setters'
 * eSet calls reach the eSet(int, Object) override, which drops the marker for the feature written.
 * Code reading the facets can then tell a facet left at its default from one explicitly set to
 * that same value.
 */
package com.tibco.bw.odata.model.impl;

import com.tibco.bw.odata.model.Annotation;
import com.tibco.bw.odata.model.ODataPackage;
import com.tibco.bw.odata.model.Property;
import com.tibco.bw.odata.model.Type;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Property</b></em>'. Its features are kept by the base
 * class, by feature, and reached through the package's literals.
 */
public class PropertyImpl extends StructuralPropertyImpl implements Property {

	protected PropertyImpl() {
		super();
		// Each key is a lowercased facet name plus _unspecified, the form the eSet override
		// builds, so these keys must stay in step with the feature names. A facet with no key
		// here, such as unicode, has no marker to drop.
		setTransientProperty("nullable_unspecified", Boolean.TRUE);
		setTransientProperty("maxlength_unspecified", Boolean.TRUE);
		setTransientProperty("precision_unspecified", Boolean.TRUE);
		setTransientProperty("scale_unspecified", Boolean.TRUE);
		setTransientProperty("srid_unspecified", Boolean.TRUE);
	}

	@Override
	protected EClass eStaticClass() {
		return ODataPackage.Literals.PROPERTY;
	}

	/** A facet that is set is no longer unspecified. */
	@Override
	public void eSet(int featureID, Object newValue) {
		// The ID is this class's own feature number, obtained through eDerivedStructuralFeatureID
		// in the base, so getEStructuralFeature finds the right feature. For example,
		// setMaxLength(10) on a feature named maxLength lowers the name to maxlength and removes
		// maxlength_unspecified before storing 10. Writing a value equal to the default still
		// clears the marker, and a feature with no marker removes nothing.
		removeTransientProperty(eClass().getEStructuralFeature(featureID).getName().toLowerCase() + "_unspecified");
		super.eSet(featureID, newValue);
	}

	public String getName() {
		return (String) eGet(ODataPackage.Literals.PROPERTY__NAME, true);
	}

	public void setName(String value) {
		eSet(ODataPackage.Literals.PROPERTY__NAME, value);
	}

	public Type getType() {
		return (Type) eGet(ODataPackage.Literals.PROPERTY__TYPE, true);
	}

	public void setType(Type value) {
		eSet(ODataPackage.Literals.PROPERTY__TYPE, value);
	}

	public boolean isNullable() {
		return (Boolean) eGet(ODataPackage.Literals.PROPERTY_FACET__NULLABLE, true);
	}

	public void setNullable(boolean value) {
		eSet(ODataPackage.Literals.PROPERTY_FACET__NULLABLE, value);
	}

	public long getMaxLength() {
		return (Long) eGet(ODataPackage.Literals.PROPERTY_FACET__MAX_LENGTH, true);
	}

	public void setMaxLength(long value) {
		eSet(ODataPackage.Literals.PROPERTY_FACET__MAX_LENGTH, value);
	}

	public boolean isMaxLengthMax() {
		return (Boolean) eGet(ODataPackage.Literals.PROPERTY_FACET__MAX_LENGTH_MAX, true);
	}

	public void setMaxLengthMax(boolean value) {
		eSet(ODataPackage.Literals.PROPERTY_FACET__MAX_LENGTH_MAX, value);
	}

	public int getPrecision() {
		return (Integer) eGet(ODataPackage.Literals.PROPERTY_FACET__PRECISION, true);
	}

	public void setPrecision(int value) {
		eSet(ODataPackage.Literals.PROPERTY_FACET__PRECISION, value);
	}

	public int getScale() {
		return (Integer) eGet(ODataPackage.Literals.PROPERTY_FACET__SCALE, true);
	}

	public void setScale(int value) {
		eSet(ODataPackage.Literals.PROPERTY_FACET__SCALE, value);
	}

	public boolean isScaleVariable() {
		return (Boolean) eGet(ODataPackage.Literals.PROPERTY_FACET__SCALE_VARIABLE, true);
	}

	public void setScaleVariable(boolean value) {
		eSet(ODataPackage.Literals.PROPERTY_FACET__SCALE_VARIABLE, value);
	}

	public boolean isUnicode() {
		return (Boolean) eGet(ODataPackage.Literals.PROPERTY_FACET__UNICODE, true);
	}

	public void setUnicode(boolean value) {
		eSet(ODataPackage.Literals.PROPERTY_FACET__UNICODE, value);
	}

	public int getSRID() {
		return (Integer) eGet(ODataPackage.Literals.PROPERTY_FACET__SRID, true);
	}

	public void setSRID(int value) {
		eSet(ODataPackage.Literals.PROPERTY_FACET__SRID, value);
	}

	public String getDefaultValue() {
		return (String) eGet(ODataPackage.Literals.PROPERTY_FACET__DEFAULT_VALUE, true);
	}

	public void setDefaultValue(String value) {
		eSet(ODataPackage.Literals.PROPERTY_FACET__DEFAULT_VALUE, value);
	}

	@SuppressWarnings("unchecked")

	public EList<Annotation> getAnnotations() {
		return (EList<Annotation>) eGet(ODataPackage.Literals.ANNOTATABLE__ANNOTATIONS, true);
	}

	public boolean isSRIDVariable() {
		return (Boolean) eGet(ODataPackage.Literals.PROPERTY_FACET__SRID_VARIABLE, true);
	}

	public void setSRIDVariable(boolean value) {
		eSet(ODataPackage.Literals.PROPERTY_FACET__SRID_VARIABLE, value);
	}
}
