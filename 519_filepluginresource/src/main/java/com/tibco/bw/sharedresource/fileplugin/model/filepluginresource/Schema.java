package com.tibco.bw.sharedresource.fileplugin.model.filepluginresource;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

/**
 * A representation of the model object '<em><b>Schema</b></em>'.
 *
 * @see com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilePluginPackage#getSchema()
 * @model
 * @generated
 */
public interface Schema extends SubstitutableObject {
	/**
	 * Returns the value of the '<em><b>Name</b></em>' attribute.
	 *
	 * @return the value of the '<em>Name</em>' attribute.
	 * @see com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilePluginPackage#getSchema_Name()
	 * @model
	 * @generated
	 */
	String getName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.Schema#getName <em>Name</em>}' attribute.
	 *
	 * @param value the new value of the '<em>Name</em>' attribute.
	 * @see #getName()
	 * @generated
	 */
	void setName(String value);

	/**
	 * Returns the value of the '<em><b>Uid</b></em>' attribute.
	 *
	 * @return the value of the '<em>Uid</em>' attribute.
	 * @see com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilePluginPackage#getSchema_Uid()
	 * @model
	 * @generated
	 */
	String getUid();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.Schema#getUid <em>Uid</em>}' attribute.
	 *
	 * @param value the new value of the '<em>Uid</em>' attribute.
	 * @see #getUid()
	 * @generated
	 */
	void setUid(String value);

	/**
	 * Returns the value of the '<em><b>SchemaType</b></em>' attribute.
	 *
	 * @return the value of the '<em>SchemaType</em>' attribute.
	 * @see com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilePluginPackage#getSchema_SchemaType()
	 * @model
	 * @generated
	 */
	String getSchemaType();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.Schema#getSchemaType <em>SchemaType</em>}' attribute.
	 *
	 * @param value the new value of the '<em>SchemaType</em>' attribute.
	 * @see #getSchemaType()
	 * @generated
	 */
	void setSchemaType(String value);

} // Schema
