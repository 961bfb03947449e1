/*
 * Models a return type: nullability, a type, annotations, and the same five facet accessor pairs
 * as ReturnTypeFacetImpl. It extends the WSDL-based ExtensibleElementImpl instead of that class,
 * so it repeats the facet accessors and reuses the RETURN_TYPE_FACET literals for them. Those
 * literals, like the Annotatable one, are mapped to this class's own feature numbers by
 * eDerivedStructuralFeatureID in the base.
 */
package com.tibco.bw.odata.model.impl;

import com.tibco.bw.odata.model.Annotation;
import com.tibco.bw.odata.model.ODataPackage;
import com.tibco.bw.odata.model.ReturnType;
import com.tibco.bw.odata.model.Type;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>ReturnType</b></em>'. Its features are kept by the base
 * class, by feature, and reached through the package's literals.
 */
public class ReturnTypeImpl extends ExtensibleElementImpl implements ReturnType {

	protected ReturnTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ODataPackage.Literals.RETURN_TYPE;
	}

	public boolean isNullable() {
		// Nullability uses the return type's own literal, not a facet one. Unlike PropertyImpl,
		// nothing here records whether it was ever set.
		return (Boolean) eGet(ODataPackage.Literals.RETURN_TYPE__NULLABLE, true);
	}

	public void setNullable(boolean value) {
		eSet(ODataPackage.Literals.RETURN_TYPE__NULLABLE, value);
	}

	public Type getType() {
		return (Type) eGet(ODataPackage.Literals.RETURN_TYPE__TYPE, true);
	}

	public void setType(Type value) {
		eSet(ODataPackage.Literals.RETURN_TYPE__TYPE, value);
	}

	@SuppressWarnings("unchecked")
	public EList<Annotation> getAnnotations() {
		return (EList<Annotation>) eGet(ODataPackage.Literals.ANNOTATABLE__ANNOTATIONS, true);
	}

	public long getMaxLength() {
		// Uses the same literal as ReturnTypeFacetImpl, but the value is read from this object
		// under this class's number for that facet feature.
		return (Long) eGet(ODataPackage.Literals.RETURN_TYPE_FACET__MAX_LENGTH, true);
	}

	public void setMaxLength(long value) {
		eSet(ODataPackage.Literals.RETURN_TYPE_FACET__MAX_LENGTH, value);
	}

	public int getPrecision() {
		return (Integer) eGet(ODataPackage.Literals.RETURN_TYPE_FACET__PRECISION, true);
	}

	public void setPrecision(int value) {
		eSet(ODataPackage.Literals.RETURN_TYPE_FACET__PRECISION, value);
	}

	public int getScale() {
		return (Integer) eGet(ODataPackage.Literals.RETURN_TYPE_FACET__SCALE, true);
	}

	public void setScale(int value) {
		eSet(ODataPackage.Literals.RETURN_TYPE_FACET__SCALE, value);
	}

	public boolean isScaleVariable() {
		return (Boolean) eGet(ODataPackage.Literals.RETURN_TYPE_FACET__SCALE_VARIABLE, true);
	}

	public void setScaleVariable(boolean value) {
		eSet(ODataPackage.Literals.RETURN_TYPE_FACET__SCALE_VARIABLE, value);
	}

	public int getSRID() {
		return (Integer) eGet(ODataPackage.Literals.RETURN_TYPE_FACET__SRID, true);
	}

	public void setSRID(int value) {
		eSet(ODataPackage.Literals.RETURN_TYPE_FACET__SRID, value);
	}
}
