package com.tibco.bw.palette.bwlx.model.bwlxPalette;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A representation of the model object
 * '<em><b>IO Source</b></em>'. <!-- end-user-doc -->
 * 
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.tibco.bw.palette.bwlx.model.bwlxPalette.IOSource#getInputXmlSource
 * <em>Input Xml Source</em>}</li>
 * <li>{@link com.tibco.bw.palette.bwlx.model.bwlxPalette.IOSource#getOutputSource
 * <em>Output Source</em>}</li>
 * </ul>
 * </p>
 * 
 * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.BwlxPalettePackage#getIOSource()
 * @generated
 */
public interface IOSource extends EObject {
	/**
	 * Returns the value of the '<em><b>Input Xml Source</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Input Xml Source</em>' attribute.
	 * @see #setInputXmlSource(String)
	 * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.BwlxPalettePackage#getIOSource_InputXmlSource()
	 * @model
	 * @generated
	 */
	String getInputXmlSource();

	/**
	 * Sets the value of the '
	 * {@link com.tibco.bw.palette.bwlx.model.bwlxPalette.IOSource#getInputXmlSource
	 * <em>Input Xml Source</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Input Xml Source</em>' attribute.
	 * @see #getInputXmlSource()
	 * @generated
	 */
	void setInputXmlSource(String value);

	/**
	 * Returns the value of the '<em><b>Output Source</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Output Source</em>' attribute.
	 * @see #setOutputSource(String)
	 * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.BwlxPalettePackage#getIOSource_OutputSource()
	 * @model
	 * @generated
	 */
	String getOutputSource();

	/**
	 * Sets the value of the '
	 * {@link com.tibco.bw.palette.bwlx.model.bwlxPalette.IOSource#getOutputSource
	 * <em>Output Source</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Output Source</em>' attribute.
	 * @see #getOutputSource()
	 * @generated
	 */
	void setOutputSource(String value);

} // IOSource
