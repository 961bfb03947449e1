package com.tibco.bw.palette.xml.model.xmlPalette;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Transform Xml</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.xml.model.xmlPalette.TransformXml#getStylesheet <em>Stylesheet</em>}</li>
 *   <li>{@link com.tibco.bw.palette.xml.model.xmlPalette.TransformXml#isDisablePrettyPrint <em>Disable Pretty Print</em>}</li>
 *   <li>{@link com.tibco.bw.palette.xml.model.xmlPalette.TransformXml#getInputOutputStyle <em>Input Output Style</em>}</li>
 *   <li>{@link com.tibco.bw.palette.xml.model.xmlPalette.TransformXml#getXsltEngine <em>Xslt Engine</em>}</li>
 * </ul>
 *
 * @see com.tibco.bw.palette.xml.model.xmlPalette.XmlPalettePackage#getTransformXml()
 * @model
 * @generated
 */
public interface TransformXml extends EObject {
	/**
	 * Returns the value of the '<em><b>Stylesheet</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Stylesheet</em>' attribute.
	 * @see #setStylesheet(String)
	 * @see com.tibco.bw.palette.xml.model.xmlPalette.XmlPalettePackage#getTransformXml_Stylesheet()
	 * @generated
	 */
	String getStylesheet();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.xml.model.xmlPalette.TransformXml#getStylesheet <em>Stylesheet</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Stylesheet</em>' attribute.
	 * @see #getStylesheet()
	 * @generated
	 */
	void setStylesheet(String value);

	/**
	 * Returns the value of the '<em><b>Disable Pretty Print</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Disable Pretty Print</em>' attribute.
	 * @see #setDisablePrettyPrint(boolean)
	 * @see com.tibco.bw.palette.xml.model.xmlPalette.XmlPalettePackage#getTransformXml_DisablePrettyPrint()
	 * @generated
	 */
	boolean isDisablePrettyPrint();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.xml.model.xmlPalette.TransformXml#isDisablePrettyPrint <em>Disable Pretty Print</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Disable Pretty Print</em>' attribute.
	 * @see #isDisablePrettyPrint()
	 * @generated
	 */
	void setDisablePrettyPrint(boolean value);

	/**
	 * Returns the value of the '<em><b>Input Output Style</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Input Output Style</em>' attribute.
	 * @see #setInputOutputStyle(String)
	 * @see com.tibco.bw.palette.xml.model.xmlPalette.XmlPalettePackage#getTransformXml_InputOutputStyle()
	 * @generated
	 */
	String getInputOutputStyle();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.xml.model.xmlPalette.TransformXml#getInputOutputStyle <em>Input Output Style</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Input Output Style</em>' attribute.
	 * @see #getInputOutputStyle()
	 * @generated
	 */
	void setInputOutputStyle(String value);

	/**
	 * Returns the value of the '<em><b>Xslt Engine</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Xslt Engine</em>' attribute.
	 * @see #setXsltEngine(String)
	 * @see com.tibco.bw.palette.xml.model.xmlPalette.XmlPalettePackage#getTransformXml_XsltEngine()
	 * @generated
	 */
	String getXsltEngine();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.xml.model.xmlPalette.TransformXml#getXsltEngine <em>Xslt Engine</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Xslt Engine</em>' attribute.
	 * @see #getXsltEngine()
	 * @generated
	 */
	void setXsltEngine(String value);
  
} // TransformXml
