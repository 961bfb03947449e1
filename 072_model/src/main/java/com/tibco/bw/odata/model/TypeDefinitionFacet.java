/*
 * Facets of a type definition: a maximum length as a long and a Unicode flag, plus precision,
 * scale and SRID as ints with a variable-scale flag. Unlike the property and term facets, it has
 * no nullability or default value.
 */
package com.tibco.bw.odata.model;

import org.eclipse.emf.ecore.EObject;

public interface TypeDefinitionFacet extends EObject {

	public long getMaxLength();

	public void setMaxLength(long value);

	public boolean isUnicode();

	public void setUnicode(boolean value);

	public int getPrecision();

	public void setPrecision(int value);

	public int getScale();

	public void setScale(int value);

	public boolean isScaleVariable();

	public void setScaleVariable(boolean value);

	public int getSRID();

	public void setSRID(int value);

}
