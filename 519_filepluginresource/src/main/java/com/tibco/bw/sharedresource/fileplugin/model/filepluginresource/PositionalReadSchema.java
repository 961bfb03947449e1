package com.tibco.bw.sharedresource.fileplugin.model.filepluginresource;


import org.eclipse.emf.common.util.EList;

/**
 * A representation of the model object '<em><b>Positional Read Schema</b></em>'.
 *
 * @see com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilePluginPackage#getPositionalReadSchema()
 * @model
 * @generated
 */
public interface PositionalReadSchema extends ReadSchema {
	/**
	 * Returns the value of the '<em><b>RecordLength</b></em>' attribute.
	 *
	 * @return the value of the '<em>RecordLength</em>' attribute.
	 * @see com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilePluginPackage#getPositionalReadSchema_RecordLength()
	 * @model
	 * @generated
	 */
	int getRecordLength();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.PositionalReadSchema#getRecordLength <em>RecordLength</em>}' attribute.
	 *
	 * @param value the new value of the '<em>RecordLength</em>' attribute.
	 * @see #getRecordLength()
	 * @generated
	 */
	void setRecordLength(int value);

	/**
	 * Returns the value of the '<em><b>AttributesList</b></em>' reference.
	 *
	 * @return the value of the '<em>AttributesList</em>' reference.
	 * @see com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilePluginPackage#getPositionalReadSchema_AttributesList()
	 * @model
	 * @generated
	 */
	EList<PositionalReadAttributes> getAttributesList();

} // PositionalReadSchema
