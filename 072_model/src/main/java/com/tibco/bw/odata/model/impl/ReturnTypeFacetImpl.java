/*
 * Holds the facets of a return type (max length, precision, scale, a variable-scale flag and SRID)
 * on a minimal EMF container object rather than the WSDL base. It keeps no fields: each accessor
 * passes the feature literal to eGet or eSet. The zero static feature count sends every feature to
 * the dynamic settings.
 */
package com.tibco.bw.odata.model.impl;

import com.tibco.bw.odata.model.ODataPackage;
import com.tibco.bw.odata.model.ReturnTypeFacet;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * An implementation of the model object '<em><b>ReturnTypeFacet</b></em>'. Its features are kept by the base
 * class, by feature, and reached through the package's literals.
 */
public class ReturnTypeFacetImpl extends MinimalEObjectImpl.Container implements ReturnTypeFacet {

	protected ReturnTypeFacetImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ODataPackage.Literals.RETURN_TYPE_FACET;
	}

	/**
	 * EMF finds a feature's dynamic slot by subtracting this count from its feature ID, so with
	 * zero each feature's slot index is its own feature ID.
	 */
	@Override
	protected int eStaticFeatureCount() {
		// Every feature is kept in the dynamic settings.
		return 0;
	}

	public long getMaxLength() {
		// The cast unboxes the stored value, so the feature must hold a Long, not null.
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
