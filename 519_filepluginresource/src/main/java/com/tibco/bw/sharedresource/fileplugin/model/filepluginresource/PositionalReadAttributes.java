package com.tibco.bw.sharedresource.fileplugin.model.filepluginresource;


/**
 * A representation of the model object '<em><b>Positional Read Attributes</b></em>'.
 *
 * @see com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilePluginPackage#getPositionalReadAttributes()
 * @model
 * @generated
 */
public interface PositionalReadAttributes extends ReadAttributes {
	/**
	 * Returns the value of the '<em><b>Start</b></em>' attribute.
	 *
	 * @return the value of the '<em>Start</em>' attribute.
	 * @see com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilePluginPackage#getPositionalReadAttributes_Start()
	 * @model
	 * @generated
	 */
	int getStart();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.PositionalReadAttributes#getStart <em>Start</em>}' attribute.
	 *
	 * @param value the new value of the '<em>Start</em>' attribute.
	 * @see #getStart()
	 * @generated
	 */
	void setStart(int value);

	/**
	 * Returns the value of the '<em><b>Length</b></em>' attribute.
	 *
	 * @return the value of the '<em>Length</em>' attribute.
	 * @see com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilePluginPackage#getPositionalReadAttributes_Length()
	 * @model
	 * @generated
	 */
	int getLength();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.PositionalReadAttributes#getLength <em>Length</em>}' attribute.
	 *
	 * @param value the new value of the '<em>Length</em>' attribute.
	 * @see #getLength()
	 * @generated
	 */
	void setLength(int value);

} // PositionalReadAttributes
