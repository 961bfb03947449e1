package com.tibco.bw.sharedresource.fileplugin.model.filepluginresource;


/**
 * A representation of the model object '<em><b>Write Attributes</b></em>'.
 *
 * @see com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilePluginPackage#getWriteAttributes()
 * @model
 * @generated
 */
public interface WriteAttributes extends Attributes {
	/**
	 * Returns the value of the '<em><b>Alignment</b></em>' attribute.
	 *
	 * @return the value of the '<em>Alignment</em>' attribute.
	 * @see com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilePluginPackage#getWriteAttributes_Alignment()
	 * @model
	 * @generated
	 */
	String getAlignment();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.WriteAttributes#getAlignment <em>Alignment</em>}' attribute.
	 *
	 * @param value the new value of the '<em>Alignment</em>' attribute.
	 * @see #getAlignment()
	 * @generated
	 */
	void setAlignment(String value);

	/**
	 * Returns the value of the '<em><b>Padding</b></em>' attribute.
	 *
	 * @return the value of the '<em>Padding</em>' attribute.
	 * @see com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilePluginPackage#getWriteAttributes_Padding()
	 * @model
	 * @generated
	 */
	String getPadding();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.WriteAttributes#getPadding <em>Padding</em>}' attribute.
	 *
	 * @param value the new value of the '<em>Padding</em>' attribute.
	 * @see #getPadding()
	 * @generated
	 */
	void setPadding(String value);

	/**
	 * Returns the value of the '<em><b>Width</b></em>' attribute.
	 *
	 * @return the value of the '<em>Width</em>' attribute.
	 * @see com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilePluginPackage#getWriteAttributes_Width()
	 * @model
	 * @generated
	 */
	int getWidth();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.WriteAttributes#getWidth <em>Width</em>}' attribute.
	 *
	 * @param value the new value of the '<em>Width</em>' attribute.
	 * @see #getWidth()
	 * @generated
	 */
	void setWidth(int value);

	/**
	 * Returns the value of the '<em><b>ShowSign</b></em>' attribute.
	 *
	 * @return the value of the '<em>ShowSign</em>' attribute.
	 * @see com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilePluginPackage#getWriteAttributes_ShowSign()
	 * @model
	 * @generated
	 */
	boolean isShowSign();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.WriteAttributes#isShowSign <em>ShowSign</em>}' attribute.
	 *
	 * @param value the new value of the '<em>ShowSign</em>' attribute.
	 * @see #isShowSign()
	 * @generated
	 */
	void setShowSign(boolean value);

	/**
	 * Returns the value of the '<em><b>Precision</b></em>' attribute.
	 *
	 * @return the value of the '<em>Precision</em>' attribute.
	 * @see com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilePluginPackage#getWriteAttributes_Precision()
	 * @model
	 * @generated
	 */
	int getPrecision();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.WriteAttributes#getPrecision <em>Precision</em>}' attribute.
	 *
	 * @param value the new value of the '<em>Precision</em>' attribute.
	 * @see #getPrecision()
	 * @generated
	 */
	void setPrecision(int value);

	/**
	 * Returns the value of the '<em><b>ScientificNotation</b></em>' attribute.
	 *
	 * @return the value of the '<em>ScientificNotation</em>' attribute.
	 * @see com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilePluginPackage#getWriteAttributes_ScientificNotation()
	 * @model
	 * @generated
	 */
	boolean isScientificNotation();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.WriteAttributes#isScientificNotation <em>ScientificNotation</em>}' attribute.
	 *
	 * @param value the new value of the '<em>ScientificNotation</em>' attribute.
	 * @see #isScientificNotation()
	 * @generated
	 */
	void setScientificNotation(boolean value);

	/**
	 * Returns the value of the '<em><b>UpperCase</b></em>' attribute.
	 *
	 * @return the value of the '<em>UpperCase</em>' attribute.
	 * @see com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilePluginPackage#getWriteAttributes_UpperCase()
	 * @model
	 * @generated
	 */
	boolean isUpperCase();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.WriteAttributes#isUpperCase <em>UpperCase</em>}' attribute.
	 *
	 * @param value the new value of the '<em>UpperCase</em>' attribute.
	 * @see #isUpperCase()
	 * @generated
	 */
	void setUpperCase(boolean value);

	/**
	 * Returns the value of the '<em><b>DefaultValue</b></em>' attribute.
	 *
	 * @return the value of the '<em>DefaultValue</em>' attribute.
	 * @see com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilePluginPackage#getWriteAttributes_DefaultValue()
	 * @model
	 * @generated
	 */
	String getDefaultValue();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.WriteAttributes#getDefaultValue <em>DefaultValue</em>}' attribute.
	 *
	 * @param value the new value of the '<em>DefaultValue</em>' attribute.
	 * @see #getDefaultValue()
	 * @generated
	 */
	void setDefaultValue(String value);

} // WriteAttributes
