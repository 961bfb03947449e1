package com.tibco.bw.sharedresource.fileplugin.model.filepluginresource;


import org.eclipse.emf.common.util.EList;

/**
 * A representation of the model object '<em><b>Read Schema</b></em>'.
 *
 * @see com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilePluginPackage#getReadSchema()
 * @model
 * @generated
 */
public interface ReadSchema extends Schema {
	/**
	 * Returns the value of the '<em><b>Description</b></em>' attribute.
	 *
	 * @return the value of the '<em>Description</em>' attribute.
	 * @see com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilePluginPackage#getReadSchema_Description()
	 * @model
	 * @generated
	 */
	String getDescription();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.ReadSchema#getDescription <em>Description</em>}' attribute.
	 *
	 * @param value the new value of the '<em>Description</em>' attribute.
	 * @see #getDescription()
	 * @generated
	 */
	void setDescription(String value);

	/**
	 * Returns the value of the '<em><b>StripBlanks</b></em>' attribute.
	 *
	 * @return the value of the '<em>StripBlanks</em>' attribute.
	 * @see com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilePluginPackage#getReadSchema_StripBlanks()
	 * @model
	 * @generated
	 */
	boolean isStripBlanks();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.ReadSchema#isStripBlanks <em>StripBlanks</em>}' attribute.
	 *
	 * @param value the new value of the '<em>StripBlanks</em>' attribute.
	 * @see #isStripBlanks()
	 * @generated
	 */
	void setStripBlanks(boolean value);

	/**
	 * Returns the value of the '<em><b>IdentifierType</b></em>' attribute.
	 *
	 * @return the value of the '<em>IdentifierType</em>' attribute.
	 * @see com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilePluginPackage#getReadSchema_IdentifierType()
	 * @model
	 * @generated
	 */
	String getIdentifierType();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.ReadSchema#getIdentifierType <em>IdentifierType</em>}' attribute.
	 *
	 * @param value the new value of the '<em>IdentifierType</em>' attribute.
	 * @see #getIdentifierType()
	 * @generated
	 */
	void setIdentifierType(String value);

	/**
	 * Returns the value of the '<em><b>ChildList</b></em>' reference.
	 *
	 * @return the value of the '<em>ChildList</em>' reference.
	 * @see com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilePluginPackage#getReadSchema_ChildList()
	 * @model
	 * @generated
	 */
	EList<ReadSchema> getChildList();

} // ReadSchema
