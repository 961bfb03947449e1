package com.tibco.bw.palette.xml.model.xmlPalette;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Parse Xml</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.xml.model.xmlPalette.ParseXml#getInputStyle <em>Input Style</em>}</li>
 *   <li>{@link com.tibco.bw.palette.xml.model.xmlPalette.ParseXml#isValidateOutput <em>Validate Output</em>}</li>
 *   <li>{@link com.tibco.bw.palette.xml.model.xmlPalette.ParseXml#getOutputElementQName <em>Output Element QName</em>}</li>
 *   <li>{@link com.tibco.bw.palette.xml.model.xmlPalette.ParseXml#getOutputElement <em>Output Element</em>}</li>
 * </ul>
 *
 * @see com.tibco.bw.palette.xml.model.xmlPalette.XmlPalettePackage#getParseXml()
 * @model
 * @generated
 */
public interface ParseXml extends EObject {
	/**
	 * Returns the value of the '<em><b>Input Style</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Input Style</em>' attribute.
	 * @see #setInputStyle(String)
	 * @see com.tibco.bw.palette.xml.model.xmlPalette.XmlPalettePackage#getParseXml_InputStyle()
	 * @generated
	 */
	String getInputStyle();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.xml.model.xmlPalette.ParseXml#getInputStyle <em>Input Style</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Input Style</em>' attribute.
	 * @see #getInputStyle()
	 * @generated
	 */
	void setInputStyle(String value);

	/**
	 * Returns the value of the '<em><b>Validate Output</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Validate Output</em>' attribute.
	 * @see #setValidateOutput(boolean)
	 * @see com.tibco.bw.palette.xml.model.xmlPalette.XmlPalettePackage#getParseXml_ValidateOutput()
	 * @generated
	 */
	boolean isValidateOutput();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.xml.model.xmlPalette.ParseXml#isValidateOutput <em>Validate Output</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Validate Output</em>' attribute.
	 * @see #isValidateOutput()
	 * @generated
	 */
	void setValidateOutput(boolean value);

	/**
	 * Returns the value of the '<em><b>Output Element QName</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Output Element QName</em>' attribute.
	 * @see #setOutputElementQName(QName)
	 * @see com.tibco.bw.palette.xml.model.xmlPalette.XmlPalettePackage#getParseXml_OutputElementQName()
	 * @generated
	 */
	QName getOutputElementQName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.xml.model.xmlPalette.ParseXml#getOutputElementQName <em>Output Element QName</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Output Element QName</em>' attribute.
	 * @see #getOutputElementQName()
	 * @generated
	 */
	void setOutputElementQName(QName value);

	/**
	 * Returns the value of the '<em><b>Output Element</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Output Element</em>' reference.
	 * @see #setOutputElement(XSDElementDeclaration)
	 * @see com.tibco.bw.palette.xml.model.xmlPalette.XmlPalettePackage#getParseXml_OutputElement()
	 * @generated
	 */
	XSDElementDeclaration getOutputElement();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.xml.model.xmlPalette.ParseXml#getOutputElement <em>Output Element</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Output Element</em>' reference.
	 * @see #getOutputElement()
	 * @generated
	 */
	void setOutputElement(XSDElementDeclaration value);

} // ParseXml
