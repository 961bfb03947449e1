package com.tibco.bw.palette.bwlx.model.bwlxPalette;

/**
 * <!-- begin-user-doc --> A representation of the model object
 * '<em><b>Xml Validation</b></em>'. <!-- end-user-doc -->
 * 
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.tibco.bw.palette.bwlx.model.bwlxPalette.XmlValidation#getSchema
 * <em>Schema</em>}</li>
 * </ul>
 * </p>
 * 
 * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.BwlxPalettePackage#getXmlValidation()
 * @generated
 */
public interface XmlValidation extends InputSource {
	/**
	 * Returns the value of the '<em><b>Schema</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Schema</em>' attribute.
	 * @see #setSchema(String)
	 * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.BwlxPalettePackage#getXmlValidation_Schema()
	 * @model
	 * @generated
	 */
	String getSchema();

	/**
	 * Sets the value of the '
	 * {@link com.tibco.bw.palette.bwlx.model.bwlxPalette.XmlValidation#getSchema
	 * <em>Schema</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Schema</em>' attribute.
	 * @see #getSchema()
	 * @generated
	 */
	void setSchema(String value);

} // XmlValidation
