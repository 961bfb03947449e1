package com.tibco.bw.palette.xml.model.xmlPalette;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Render Xml</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.xml.model.xmlPalette.RenderXml#getOutputStyle <em>Output Style</em>}</li>
 *   <li>{@link com.tibco.bw.palette.xml.model.xmlPalette.RenderXml#isSuppressXMLDeclaration <em>Suppress XML Declaration</em>}</li>
 *   <li>{@link com.tibco.bw.palette.xml.model.xmlPalette.RenderXml#isDisablePrettyPrint <em>Disable Pretty Print</em>}</li>
 *   <li>{@link com.tibco.bw.palette.xml.model.xmlPalette.RenderXml#isFormatUsingDefaultNSPrefix <em>Format Using Default NS Prefix</em>}</li>
 *   <li>{@link com.tibco.bw.palette.xml.model.xmlPalette.RenderXml#isValidateInput <em>Validate Input</em>}</li>
 *   <li>{@link com.tibco.bw.palette.xml.model.xmlPalette.RenderXml#getEncoding <em>Encoding</em>}</li>
 *   <li>{@link com.tibco.bw.palette.xml.model.xmlPalette.RenderXml#getCdata <em>Cdata</em>}</li>
 *   <li>{@link com.tibco.bw.palette.xml.model.xmlPalette.RenderXml#getInputElementQName <em>Input Element QName</em>}</li>
 *   <li>{@link com.tibco.bw.palette.xml.model.xmlPalette.RenderXml#getInputElement <em>Input Element</em>}</li>
 * </ul>
 *
 * @see com.tibco.bw.palette.xml.model.xmlPalette.XmlPalettePackage#getRenderXml()
 * @model
 * @generated
 */
public interface RenderXml extends EObject {
	/**
	 * Returns the value of the '<em><b>Output Style</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Output Style</em>' attribute.
	 * @see #setOutputStyle(String)
	 * @see com.tibco.bw.palette.xml.model.xmlPalette.XmlPalettePackage#getRenderXml_OutputStyle()
	 * @generated
	 */
	String getOutputStyle();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.xml.model.xmlPalette.RenderXml#getOutputStyle <em>Output Style</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Output Style</em>' attribute.
	 * @see #getOutputStyle()
	 * @generated
	 */
	void setOutputStyle(String value);

	/**
	 * Returns the value of the '<em><b>Suppress XML Declaration</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Suppress XML Declaration</em>' attribute.
	 * @see #setSuppressXMLDeclaration(boolean)
	 * @see com.tibco.bw.palette.xml.model.xmlPalette.XmlPalettePackage#getRenderXml_SuppressXMLDeclaration()
	 * @generated
	 */
	boolean isSuppressXMLDeclaration();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.xml.model.xmlPalette.RenderXml#isSuppressXMLDeclaration <em>Suppress XML Declaration</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Suppress XML Declaration</em>' attribute.
	 * @see #isSuppressXMLDeclaration()
	 * @generated
	 */
	void setSuppressXMLDeclaration(boolean value);

	/**
	 * Returns the value of the '<em><b>Disable Pretty Print</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Disable Pretty Print</em>' attribute.
	 * @see #setDisablePrettyPrint(boolean)
	 * @see com.tibco.bw.palette.xml.model.xmlPalette.XmlPalettePackage#getRenderXml_DisablePrettyPrint()
	 * @generated
	 */
	boolean isDisablePrettyPrint();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.xml.model.xmlPalette.RenderXml#isDisablePrettyPrint <em>Disable Pretty Print</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Disable Pretty Print</em>' attribute.
	 * @see #isDisablePrettyPrint()
	 * @generated
	 */
	void setDisablePrettyPrint(boolean value);

	/**
	 * Returns the value of the '<em><b>Format Using Default NS Prefix</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Format Using Default NS Prefix</em>' attribute.
	 * @see #setFormatUsingDefaultNSPrefix(boolean)
	 * @see com.tibco.bw.palette.xml.model.xmlPalette.XmlPalettePackage#getRenderXml_FormatUsingDefaultNSPrefix()
	 * @generated
	 */
	boolean isFormatUsingDefaultNSPrefix();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.xml.model.xmlPalette.RenderXml#isFormatUsingDefaultNSPrefix <em>Format Using Default NS Prefix</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Format Using Default NS Prefix</em>' attribute.
	 * @see #isFormatUsingDefaultNSPrefix()
	 * @generated
	 */
	void setFormatUsingDefaultNSPrefix(boolean value);

	/**
	 * Returns the value of the '<em><b>Validate Input</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Validate Input</em>' attribute.
	 * @see #setValidateInput(boolean)
	 * @see com.tibco.bw.palette.xml.model.xmlPalette.XmlPalettePackage#getRenderXml_ValidateInput()
	 * @generated
	 */
	boolean isValidateInput();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.xml.model.xmlPalette.RenderXml#isValidateInput <em>Validate Input</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Validate Input</em>' attribute.
	 * @see #isValidateInput()
	 * @generated
	 */
	void setValidateInput(boolean value);

	/**
	 * Returns the value of the '<em><b>Encoding</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Encoding</em>' attribute.
	 * @see #setEncoding(String)
	 * @see com.tibco.bw.palette.xml.model.xmlPalette.XmlPalettePackage#getRenderXml_Encoding()
	 * @generated
	 */
	String getEncoding();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.xml.model.xmlPalette.RenderXml#getEncoding <em>Encoding</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Encoding</em>' attribute.
	 * @see #getEncoding()
	 * @generated
	 */
	void setEncoding(String value);

	/**
	 * Returns the value of the '<em><b>Cdata</b></em>' attribute list.
	 * The list contents are of type {@link java.lang.String}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Cdata</em>' attribute list.
	 * @see com.tibco.bw.palette.xml.model.xmlPalette.XmlPalettePackage#getRenderXml_Cdata()
	 * @generated
	 */
	EList<String> getCdata();

	/**
	 * Returns the value of the '<em><b>Input Element QName</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Input Element QName</em>' attribute.
	 * @see #setInputElementQName(QName)
	 * @see com.tibco.bw.palette.xml.model.xmlPalette.XmlPalettePackage#getRenderXml_InputElementQName()
	 * @generated
	 */
	QName getInputElementQName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.xml.model.xmlPalette.RenderXml#getInputElementQName <em>Input Element QName</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Input Element QName</em>' attribute.
	 * @see #getInputElementQName()
	 * @generated
	 */
	void setInputElementQName(QName value);

	/**
	 * Returns the value of the '<em><b>Input Element</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Input Element</em>' reference.
	 * @see #setInputElement(XSDElementDeclaration)
	 * @see com.tibco.bw.palette.xml.model.xmlPalette.XmlPalettePackage#getRenderXml_InputElement()
	 * @generated
	 */
	XSDElementDeclaration getInputElement();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.xml.model.xmlPalette.RenderXml#getInputElement <em>Input Element</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Input Element</em>' reference.
	 * @see #getInputElement()
	 * @generated
	 */
	void setInputElement(XSDElementDeclaration value);

} // RenderXml
