package com.tibco.bw.sharedresource.fileplugin.model.filepluginresource;


/**
 * A representation of the model object '<em><b>Read Attributes</b></em>'.
 *
 * @see com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilePluginPackage#getReadAttributes()
 * @model
 * @generated
 */
public interface ReadAttributes extends Attributes {
	/**
	 * Returns the value of the '<em><b>Constant</b></em>' attribute.
	 *
	 * @return the value of the '<em>Constant</em>' attribute.
	 * @see com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilePluginPackage#getReadAttributes_Constant()
	 * @model
	 * @generated
	 */
	String getConstant();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.ReadAttributes#getConstant <em>Constant</em>}' attribute.
	 *
	 * @param value the new value of the '<em>Constant</em>' attribute.
	 * @see #getConstant()
	 * @generated
	 */
	void setConstant(String value);

	/**
	 * Returns the value of the '<em><b>Use</b></em>' attribute.
	 *
	 * @return the value of the '<em>Use</em>' attribute.
	 * @see com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilePluginPackage#getReadAttributes_Use()
	 * @model
	 * @generated
	 */
	boolean isUse();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.ReadAttributes#isUse <em>Use</em>}' attribute.
	 *
	 * @param value the new value of the '<em>Use</em>' attribute.
	 * @see #isUse()
	 * @generated
	 */
	void setUse(boolean value);

} // ReadAttributes
