/*
 * Full facet set for a property: nullability, maximum length, precision, scale, Unicode, SRID and
 * a default value held as a string.
 */
package com.tibco.bw.odata.model;

import org.eclipse.emf.ecore.EObject;

public interface PropertyFacet extends EObject {

	public boolean isNullable();

	public void setNullable(boolean value);

	public long getMaxLength();

	public void setMaxLength(long value);

	/**
	 * Separate flag for a maximum length of max, kept apart from the long value; check it before
	 * relying on getMaxLength.
	 */
	public boolean isMaxLengthMax();

	public void setMaxLengthMax(boolean value);

	public int getPrecision();

	public void setPrecision(int value);

	public int getScale();

	public void setScale(int value);

	public boolean isScaleVariable();

	public void setScaleVariable(boolean value);

	public boolean isUnicode();

	public void setUnicode(boolean value);

	public int getSRID();

	public void setSRID(int value);

	/**
	 * Pairs with the int SRID in the same way that isScaleVariable pairs with scale.
	 */
	public boolean isSRIDVariable();

	public void setSRIDVariable(boolean value);

	public String getDefaultValue();

	public void setDefaultValue(String value);

}
