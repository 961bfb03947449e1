package com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

/**
 * A representation of the model object '<em><b>Property</b></em>'.
 *
 * @see com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.SapHanaDbODataPackage#getProperty()
 * @model
 * @generated
 */
public interface Property extends SubstitutableObject {
	/**
	 * Returns the value of the '<em><b>PropertyName</b></em>' attribute.
	 *
	 * @return the value of the '<em>PropertyName</em>' attribute.
	 * @see com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.SapHanaDbODataPackage#getProperty_PropertyName()
	 * @model
	 * @generated
	 */
	String getPropertyName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.Property#getPropertyName <em>PropertyName</em>}' attribute.
	 *
	 * @param value the new value of the '<em>PropertyName</em>' attribute.
	 * @see #getPropertyName()
	 * @generated
	 */
	void setPropertyName(String value);

	/**
	 * Returns the value of the '<em><b>DataType</b></em>' attribute.
	 *
	 * @return the value of the '<em>DataType</em>' attribute.
	 * @see com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.SapHanaDbODataPackage#getProperty_DataType()
	 * @model
	 * @generated
	 */
	String getDataType();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.Property#getDataType <em>DataType</em>}' attribute.
	 *
	 * @param value the new value of the '<em>DataType</em>' attribute.
	 * @see #getDataType()
	 * @generated
	 */
	void setDataType(String value);

	/**
	 * Returns the value of the '<em><b>Nullable</b></em>' attribute.
	 *
	 * @return the value of the '<em>Nullable</em>' attribute.
	 * @see com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.SapHanaDbODataPackage#getProperty_Nullable()
	 * @model
	 * @generated
	 */
	boolean isNullable();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.Property#isNullable <em>Nullable</em>}' attribute.
	 *
	 * @param value the new value of the '<em>Nullable</em>' attribute.
	 * @see #isNullable()
	 * @generated
	 */
	void setNullable(boolean value);

	/**
	 * Returns the value of the '<em><b>Key</b></em>' attribute.
	 *
	 * @return the value of the '<em>Key</em>' attribute.
	 * @see com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.SapHanaDbODataPackage#getProperty_Key()
	 * @model
	 * @generated
	 */
	boolean isKey();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.Property#isKey <em>Key</em>}' attribute.
	 *
	 * @param value the new value of the '<em>Key</em>' attribute.
	 * @see #isKey()
	 * @generated
	 */
	void setKey(boolean value);

} // Property
