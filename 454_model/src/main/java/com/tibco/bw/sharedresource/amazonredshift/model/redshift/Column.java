package com.tibco.bw.sharedresource.amazonredshift.model.redshift;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

/**
 * A representation of the model object '<em><b>Column</b></em>'.
 *
 * @model
 * @generated
 */
public interface Column extends SubstitutableObject {
	/**
	 * @generated
	 */
	String getName();

	/**
	 * @generated
	 */
	void setName(String value);

	/**
	 * @generated
	 */
	String getDatatype();

	/**
	 * @generated
	 */
	void setDatatype(String value);

	/**
	 * @generated
	 */
	String getDatatypeIntValue();

	/**
	 * @generated
	 */
	void setDatatypeIntValue(String value);

	/**
	 * @generated
	 */
	String getPrimarykey();

	/**
	 * @generated
	 */
	void setPrimarykey(String value);

	/**
	 * @generated
	 */
	boolean isNotNull();

	/**
	 * @generated
	 */
	void setNotNull(boolean value);

	/**
	 * @generated
	 */
	String getDimension();

	/**
	 * @generated
	 */
	void setDimension(String value);

	/**
	 * @generated
	 */
	String getDefaultValue();

	/**
	 * @generated
	 */
	void setDefaultValue(String value);

} // Column
