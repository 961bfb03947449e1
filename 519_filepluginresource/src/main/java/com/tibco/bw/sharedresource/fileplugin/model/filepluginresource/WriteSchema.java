package com.tibco.bw.sharedresource.fileplugin.model.filepluginresource;


import org.eclipse.emf.common.util.EList;

/**
 * A representation of the model object '<em><b>Write Schema</b></em>'.
 *
 * @see com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilePluginPackage#getWriteSchema()
 * @model
 * @generated
 */
public interface WriteSchema extends Schema {
	/**
	 * Returns the value of the '<em><b>ParseType</b></em>' attribute.
	 *
	 * @return the value of the '<em>ParseType</em>' attribute.
	 * @see com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilePluginPackage#getWriteSchema_ParseType()
	 * @model
	 * @generated
	 */
	String getParseType();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.WriteSchema#getParseType <em>ParseType</em>}' attribute.
	 *
	 * @param value the new value of the '<em>ParseType</em>' attribute.
	 * @see #getParseType()
	 * @generated
	 */
	void setParseType(String value);

	/**
	 * Returns the value of the '<em><b>Delimiter</b></em>' attribute.
	 *
	 * @return the value of the '<em>Delimiter</em>' attribute.
	 * @see com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilePluginPackage#getWriteSchema_Delimiter()
	 * @model
	 * @generated
	 */
	String getDelimiter();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.WriteSchema#getDelimiter <em>Delimiter</em>}' attribute.
	 *
	 * @param value the new value of the '<em>Delimiter</em>' attribute.
	 * @see #getDelimiter()
	 * @generated
	 */
	void setDelimiter(String value);

	/**
	 * Returns the value of the '<em><b>DelimiterOther</b></em>' attribute.
	 *
	 * @return the value of the '<em>DelimiterOther</em>' attribute.
	 * @see com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilePluginPackage#getWriteSchema_DelimiterOther()
	 * @model
	 * @generated
	 */
	String getDelimiterOther();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.WriteSchema#getDelimiterOther <em>DelimiterOther</em>}' attribute.
	 *
	 * @param value the new value of the '<em>DelimiterOther</em>' attribute.
	 * @see #getDelimiterOther()
	 * @generated
	 */
	void setDelimiterOther(String value);

	/**
	 * Returns the value of the '<em><b>IsClassic</b></em>' attribute.
	 *
	 * @return the value of the '<em>IsClassic</em>' attribute.
	 * @see com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilePluginPackage#getWriteSchema_IsClassic()
	 * @model
	 * @generated
	 */
	boolean isIsClassic();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.WriteSchema#isIsClassic <em>IsClassic</em>}' attribute.
	 *
	 * @param value the new value of the '<em>IsClassic</em>' attribute.
	 * @see #isIsClassic()
	 * @generated
	 */
	void setIsClassic(boolean value);

	/**
	 * Returns the value of the '<em><b>ChildList</b></em>' reference.
	 *
	 * @return the value of the '<em>ChildList</em>' reference.
	 * @see com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilePluginPackage#getWriteSchema_ChildList()
	 * @model
	 * @generated
	 */
	EList<WriteSchema> getChildList();

	/**
	 * Returns the value of the '<em><b>AttributesList</b></em>' reference.
	 *
	 * @return the value of the '<em>AttributesList</em>' reference.
	 * @see com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilePluginPackage#getWriteSchema_AttributesList()
	 * @model
	 * @generated
	 */
	EList<WriteAttributes> getAttributesList();

} // WriteSchema
