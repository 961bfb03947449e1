/*
 * Defines one column of an entity as a model object with a getter and setter for each value: name,
 * datatype as both text and int, dimension, default value, and flags for primary key, not-null,
 * selected, parameter and values. It extends SubstitutableObject, whose substitution bindings take
 * feature id 0 ahead of these ten.
 */
package com.tibco.bw.palette.amazonredshift.model.amazonredshiftpalette;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

public interface EntityColumn extends SubstitutableObject {

	String getName();

	void setName(String value);

	String getDatatype();

	void setDatatype(String value);

	int getDatatypeIntValue();

	void setDatatypeIntValue(int value);

	boolean isPrimarykey();

	void setPrimarykey(boolean value);

	boolean isNotNull();

	void setNotNull(boolean value);

	String getDimension();

	void setDimension(String value);

	boolean isSelected();

	void setSelected(boolean value);

	boolean isParameter();

	void setParameter(boolean value);

	boolean isValues();

	void setValues(boolean value);

	String getDefaultValue();

	void setDefaultValue(String value);

}
