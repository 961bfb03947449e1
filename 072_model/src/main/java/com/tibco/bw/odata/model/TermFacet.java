/*
 * Facets of a term: nullability and a default value string, then a maximum length as a long, plus
 * precision, scale and SRID as ints with a variable-scale flag. It lacks the Unicode,
 * max-length-max and SRID-variable flags that PropertyFacet has.
 */
package com.tibco.bw.odata.model;

import org.eclipse.emf.ecore.EObject;

public interface TermFacet extends EObject {

	public boolean isNullable();

	public void setNullable(boolean value);

	public String getDefaultValue();

	public void setDefaultValue(String value);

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
