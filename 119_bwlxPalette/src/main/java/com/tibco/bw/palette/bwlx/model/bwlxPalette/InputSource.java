package com.tibco.bw.palette.bwlx.model.bwlxPalette;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A representation of the model object
 * '<em><b>Input Source</b></em>'. <!-- end-user-doc -->
 * 
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.tibco.bw.palette.bwlx.model.bwlxPalette.InputSource#getInputXmlSource
 * <em>Input Xml Source</em>}</li>
 * </ul>
 * </p>
 * 
 * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.BwlxPalettePackage#getInputSource()
 * @generated
 */
public interface InputSource extends EObject {
	/**
	 * Returns the value of the '<em><b>Input Xml Source</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Input Xml Source</em>' attribute.
	 * @see #setInputXmlSource(String)
	 * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.BwlxPalettePackage#getInputSource_InputXmlSource()
	 * @model
	 * @generated
	 */
	String getInputXmlSource();

	/**
	 * Sets the value of the '
	 * {@link com.tibco.bw.palette.bwlx.model.bwlxPalette.InputSource#getInputXmlSource
	 * <em>Input Xml Source</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Input Xml Source</em>' attribute.
	 * @see #getInputXmlSource()
	 * @generated
	 */
	void setInputXmlSource(String value);

} // InputSource
