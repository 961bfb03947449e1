/*
 * Holds the facets of a term: nullable, default value, max length, precision, scale with its
 * variable flag, and SRID. Unlike SchemaImpl and its siblings it extends
 * MinimalEObjectImpl.Container rather than ExtensibleElementImpl. It therefore carries no
 * transient marks, and ODataWriter writes a facet only when eIsSet reports it set, or, for scale,
 * while its variable flag is true.
 */
package com.tibco.bw.odata.model.impl;

import com.tibco.bw.odata.model.ODataPackage;
import com.tibco.bw.odata.model.TermFacet;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * An implementation of the model object '<em><b>TermFacet</b></em>'. Its features are kept by the base
 * class, by feature, and reached through the package's literals.
 */
public class TermFacetImpl extends MinimalEObjectImpl.Container implements TermFacet {

	protected TermFacetImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ODataPackage.Literals.TERM_FACET;
	}

	@Override
	protected int eStaticFeatureCount() {
		// Every feature is kept in the dynamic settings.
		return 0;
	}

	public boolean isNullable() {
		return (Boolean) eGet(ODataPackage.Literals.TERM_FACET__NULLABLE, true);
	}

	public void setNullable(boolean value) {
		eSet(ODataPackage.Literals.TERM_FACET__NULLABLE, value);
	}

	public String getDefaultValue() {
		return (String) eGet(ODataPackage.Literals.TERM_FACET__DEFAULT_VALUE, true);
	}

	public void setDefaultValue(String value) {
		eSet(ODataPackage.Literals.TERM_FACET__DEFAULT_VALUE, value);
	}

	public long getMaxLength() {
		// The getter unboxes a Long, so the value must never be null; the same holds for the int
		// and boolean getters.
		return (Long) eGet(ODataPackage.Literals.TERM_FACET__MAX_LENGTH, true);
	}

	public void setMaxLength(long value) {
		eSet(ODataPackage.Literals.TERM_FACET__MAX_LENGTH, value);
	}

	public int getPrecision() {
		return (Integer) eGet(ODataPackage.Literals.TERM_FACET__PRECISION, true);
	}

	public void setPrecision(int value) {
		eSet(ODataPackage.Literals.TERM_FACET__PRECISION, value);
	}

	public int getScale() {
		return (Integer) eGet(ODataPackage.Literals.TERM_FACET__SCALE, true);
	}

	public void setScale(int value) {
		eSet(ODataPackage.Literals.TERM_FACET__SCALE, value);
	}

	public boolean isScaleVariable() {
		// ODataReader sets this flag for Scale="variable", because it looks up the feature named
		// "scale" plus "Variable", and it leaves scale unset. ODataWriter then writes
		// Scale="variable" and never writes this flag as an attribute of its own, since its name
		// ends in "Variable".
		return (Boolean) eGet(ODataPackage.Literals.TERM_FACET__SCALE_VARIABLE, true);
	}

	public void setScaleVariable(boolean value) {
		eSet(ODataPackage.Literals.TERM_FACET__SCALE_VARIABLE, value);
	}

	public int getSRID() {
		return (Integer) eGet(ODataPackage.Literals.TERM_FACET__SRID, true);
	}

	public void setSRID(int value) {
		eSet(ODataPackage.Literals.TERM_FACET__SRID, value);
	}
}
