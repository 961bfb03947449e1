/*
 * Facets of a return type: a maximum length as a long, plus precision, scale and SRID as ints,
 * with a variable-scale flag. This is the same set that ParameterFacet holds.
 */
package com.tibco.bw.odata.model;

import org.eclipse.emf.ecore.EObject;

public interface ReturnTypeFacet extends EObject {

	public long getMaxLength();

	public void setMaxLength(long value);

	public int getPrecision();

	public void setPrecision(int value);

	public int getScale();

	public void setScale(int value);

	public boolean isScaleVariable();

	public void setScaleVariable(boolean value);

	public int getSRID();

	public void setSRID(int value);

}
