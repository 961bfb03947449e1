package com.tibco.bw.palette.bwlx.model.bwlxPalette;

/**
 * <!-- begin-user-doc --> A representation of the model object
 * '<em><b>Xml Transform</b></em>'. <!-- end-user-doc -->
 * 
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.tibco.bw.palette.bwlx.model.bwlxPalette.XmlTransform#getStylesheet
 * <em>Stylesheet</em>}</li>
 * </ul>
 * </p>
 * 
 * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.BwlxPalettePackage#getXmlTransform()
 * @generated
 */
public interface XmlTransform extends IOSource {
	/**
	 * Returns the value of the '<em><b>Stylesheet</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Stylesheet</em>' attribute.
	 * @see #setStylesheet(String)
	 * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.BwlxPalettePackage#getXmlTransform_Stylesheet()
	 * @model
	 * @generated
	 */
	String getStylesheet();

	/**
	 * Sets the value of the '
	 * {@link com.tibco.bw.palette.bwlx.model.bwlxPalette.XmlTransform#getStylesheet
	 * <em>Stylesheet</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @param value
	 *            the new value of the '<em>Stylesheet</em>' attribute.
	 * @see #getStylesheet()
	 * @generated
	 */
	void setStylesheet(String value);

} // XmlTransform
