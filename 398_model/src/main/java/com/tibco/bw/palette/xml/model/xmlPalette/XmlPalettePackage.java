package com.tibco.bw.palette.xml.model.xmlPalette;

import com.tibco.bw.palette.xml.model.xmlPalette.impl.XmlPalettePackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * <!-- begin-user-doc -->
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each operation of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * @see com.tibco.bw.palette.xml.model.xmlPalette.XmlPaletteFactory
 * @generated
 */
public interface XmlPalettePackage extends EPackage {
	/**
	 * The package name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNAME = "xmlPalette";

	/**
	 * The package namespace URI.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_URI = "http://ns.tibco.com/bw/palette/xmlpalette";

	/**
	 * The package namespace name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_PREFIX = "palettexml";

	/**
	 * The singleton instance of the package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	XmlPalettePackage eINSTANCE = XmlPalettePackageImpl.init();

	/**
	 * The meta object id for the '<em>Parse Xml</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.palette.xml.model.xmlPalette.impl.XmlPalettePackageImpl#getParseXml()
	 * @generated
	 */
	int PARSE_XML = 0;

	/**
	 * The feature id for the '<em><b>Input Style</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PARSE_XML__INPUT_STYLE = 0;

	/**
	 * The feature id for the '<em><b>Validate Output</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PARSE_XML__VALIDATE_OUTPUT = 1;

	/**
	 * The feature id for the '<em><b>Output Element QName</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PARSE_XML__OUTPUT_ELEMENT_QNAME = 2;

	/**
	 * The feature id for the '<em><b>Output Element</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PARSE_XML__OUTPUT_ELEMENT = 3;

	/**
	 * The number of structural features of the '<em>Parse Xml</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PARSE_XML_FEATURE_COUNT = 4;

	/**
	 * The meta object id for the '<em>Render Xml</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.palette.xml.model.xmlPalette.impl.XmlPalettePackageImpl#getRenderXml()
	 * @generated
	 */
	int RENDER_XML = 1;

	/**
	 * The feature id for the '<em><b>Output Style</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int RENDER_XML__OUTPUT_STYLE = 0;

	/**
	 * The feature id for the '<em><b>Suppress XML Declaration</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int RENDER_XML__SUPPRESS_XML_DECLARATION = 1;

	/**
	 * The feature id for the '<em><b>Disable Pretty Print</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int RENDER_XML__DISABLE_PRETTY_PRINT = 2;

	/**
	 * The feature id for the '<em><b>Format Using Default NS Prefix</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int RENDER_XML__FORMAT_USING_DEFAULT_NS_PREFIX = 3;

	/**
	 * The feature id for the '<em><b>Validate Input</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int RENDER_XML__VALIDATE_INPUT = 4;

	/**
	 * The feature id for the '<em><b>Encoding</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int RENDER_XML__ENCODING = 5;

	/**
	 * The feature id for the '<em><b>Cdata</b></em>' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int RENDER_XML__CDATA = 6;

	/**
	 * The feature id for the '<em><b>Input Element QName</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int RENDER_XML__INPUT_ELEMENT_QNAME = 7;

	/**
	 * The feature id for the '<em><b>Input Element</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int RENDER_XML__INPUT_ELEMENT = 8;

	/**
	 * The number of structural features of the '<em>Render Xml</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int RENDER_XML_FEATURE_COUNT = 9;

	/**
	 * The meta object id for the '<em>Transform Xml</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.palette.xml.model.xmlPalette.impl.XmlPalettePackageImpl#getTransformXml()
	 * @generated
	 */
	int TRANSFORM_XML = 2;

	/**
	 * The feature id for the '<em><b>Stylesheet</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int TRANSFORM_XML__STYLESHEET = 0;

	/**
	 * The feature id for the '<em><b>Disable Pretty Print</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int TRANSFORM_XML__DISABLE_PRETTY_PRINT = 1;

	/**
	 * The feature id for the '<em><b>Input Output Style</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int TRANSFORM_XML__INPUT_OUTPUT_STYLE = 2;

	/**
	 * The feature id for the '<em><b>Xslt Engine</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int TRANSFORM_XML__XSLT_ENGINE = 3;

	/**
	 * The number of structural features of the '<em>Transform Xml</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int TRANSFORM_XML_FEATURE_COUNT = 4;


	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.xml.model.xmlPalette.ParseXml <em>Parse Xml</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Parse Xml</em>'.
	 * @see com.tibco.bw.palette.xml.model.xmlPalette.ParseXml
	 * @generated
	 */
	EClass getParseXml();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.xml.model.xmlPalette.ParseXml#getInputStyle <em>Input Style</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Input Style</em>'.
	 * @see com.tibco.bw.palette.xml.model.xmlPalette.ParseXml#getInputStyle()
	 * @see #getParseXml()
	 * @generated
	 */
	EAttribute getParseXml_InputStyle();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.xml.model.xmlPalette.ParseXml#isValidateOutput <em>Validate Output</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Validate Output</em>'.
	 * @see com.tibco.bw.palette.xml.model.xmlPalette.ParseXml#isValidateOutput()
	 * @see #getParseXml()
	 * @generated
	 */
	EAttribute getParseXml_ValidateOutput();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.xml.model.xmlPalette.ParseXml#getOutputElementQName <em>Output Element QName</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Output Element QName</em>'.
	 * @see com.tibco.bw.palette.xml.model.xmlPalette.ParseXml#getOutputElementQName()
	 * @see #getParseXml()
	 * @generated
	 */
	EAttribute getParseXml_OutputElementQName();

	/**
	 * Returns the meta object for the reference '{@link com.tibco.bw.palette.xml.model.xmlPalette.ParseXml#getOutputElement <em>Output Element</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Output Element</em>'.
	 * @see com.tibco.bw.palette.xml.model.xmlPalette.ParseXml#getOutputElement()
	 * @see #getParseXml()
	 * @generated
	 */
	EReference getParseXml_OutputElement();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.xml.model.xmlPalette.RenderXml <em>Render Xml</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Render Xml</em>'.
	 * @see com.tibco.bw.palette.xml.model.xmlPalette.RenderXml
	 * @generated
	 */
	EClass getRenderXml();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.xml.model.xmlPalette.RenderXml#getOutputStyle <em>Output Style</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Output Style</em>'.
	 * @see com.tibco.bw.palette.xml.model.xmlPalette.RenderXml#getOutputStyle()
	 * @see #getRenderXml()
	 * @generated
	 */
	EAttribute getRenderXml_OutputStyle();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.xml.model.xmlPalette.RenderXml#isSuppressXMLDeclaration <em>Suppress XML Declaration</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Suppress XML Declaration</em>'.
	 * @see com.tibco.bw.palette.xml.model.xmlPalette.RenderXml#isSuppressXMLDeclaration()
	 * @see #getRenderXml()
	 * @generated
	 */
	EAttribute getRenderXml_SuppressXMLDeclaration();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.xml.model.xmlPalette.RenderXml#isDisablePrettyPrint <em>Disable Pretty Print</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Disable Pretty Print</em>'.
	 * @see com.tibco.bw.palette.xml.model.xmlPalette.RenderXml#isDisablePrettyPrint()
	 * @see #getRenderXml()
	 * @generated
	 */
	EAttribute getRenderXml_DisablePrettyPrint();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.xml.model.xmlPalette.RenderXml#isFormatUsingDefaultNSPrefix <em>Format Using Default NS Prefix</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Format Using Default NS Prefix</em>'.
	 * @see com.tibco.bw.palette.xml.model.xmlPalette.RenderXml#isFormatUsingDefaultNSPrefix()
	 * @see #getRenderXml()
	 * @generated
	 */
	EAttribute getRenderXml_FormatUsingDefaultNSPrefix();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.xml.model.xmlPalette.RenderXml#isValidateInput <em>Validate Input</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Validate Input</em>'.
	 * @see com.tibco.bw.palette.xml.model.xmlPalette.RenderXml#isValidateInput()
	 * @see #getRenderXml()
	 * @generated
	 */
	EAttribute getRenderXml_ValidateInput();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.xml.model.xmlPalette.RenderXml#getEncoding <em>Encoding</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Encoding</em>'.
	 * @see com.tibco.bw.palette.xml.model.xmlPalette.RenderXml#getEncoding()
	 * @see #getRenderXml()
	 * @generated
	 */
	EAttribute getRenderXml_Encoding();

	/**
	 * Returns the meta object for the attribute list '{@link com.tibco.bw.palette.xml.model.xmlPalette.RenderXml#getCdata <em>Cdata</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute list '<em>Cdata</em>'.
	 * @see com.tibco.bw.palette.xml.model.xmlPalette.RenderXml#getCdata()
	 * @see #getRenderXml()
	 * @generated
	 */
	EAttribute getRenderXml_Cdata();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.xml.model.xmlPalette.RenderXml#getInputElementQName <em>Input Element QName</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Input Element QName</em>'.
	 * @see com.tibco.bw.palette.xml.model.xmlPalette.RenderXml#getInputElementQName()
	 * @see #getRenderXml()
	 * @generated
	 */
	EAttribute getRenderXml_InputElementQName();

	/**
	 * Returns the meta object for the reference '{@link com.tibco.bw.palette.xml.model.xmlPalette.RenderXml#getInputElement <em>Input Element</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Input Element</em>'.
	 * @see com.tibco.bw.palette.xml.model.xmlPalette.RenderXml#getInputElement()
	 * @see #getRenderXml()
	 * @generated
	 */
	EReference getRenderXml_InputElement();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.xml.model.xmlPalette.TransformXml <em>Transform Xml</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Transform Xml</em>'.
	 * @see com.tibco.bw.palette.xml.model.xmlPalette.TransformXml
	 * @generated
	 */
	EClass getTransformXml();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.xml.model.xmlPalette.TransformXml#getStylesheet <em>Stylesheet</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Stylesheet</em>'.
	 * @see com.tibco.bw.palette.xml.model.xmlPalette.TransformXml#getStylesheet()
	 * @see #getTransformXml()
	 * @generated
	 */
	EAttribute getTransformXml_Stylesheet();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.xml.model.xmlPalette.TransformXml#isDisablePrettyPrint <em>Disable Pretty Print</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Disable Pretty Print</em>'.
	 * @see com.tibco.bw.palette.xml.model.xmlPalette.TransformXml#isDisablePrettyPrint()
	 * @see #getTransformXml()
	 * @generated
	 */
	EAttribute getTransformXml_DisablePrettyPrint();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.xml.model.xmlPalette.TransformXml#getInputOutputStyle <em>Input Output Style</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Input Output Style</em>'.
	 * @see com.tibco.bw.palette.xml.model.xmlPalette.TransformXml#getInputOutputStyle()
	 * @see #getTransformXml()
	 * @generated
	 */
	EAttribute getTransformXml_InputOutputStyle();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.xml.model.xmlPalette.TransformXml#getXsltEngine <em>Xslt Engine</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Xslt Engine</em>'.
	 * @see com.tibco.bw.palette.xml.model.xmlPalette.TransformXml#getXsltEngine()
	 * @see #getTransformXml()
	 * @generated
	 */
	EAttribute getTransformXml_XsltEngine();

	/**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	XmlPaletteFactory getXmlPaletteFactory();

	/**
	 * <!-- begin-user-doc -->
	 * Defines literals for the meta objects that represent
	 * <ul>
	 *   <li>each class,</li>
	 *   <li>each feature of each class,</li>
	 *   <li>each operation of each class,</li>
	 *   <li>each enum,</li>
	 *   <li>and each data type</li>
	 * </ul>
	 * <!-- end-user-doc -->
	 * @generated
	 */
	interface Literals {
		/**
		 * The meta object literal for the '<em>Parse Xml</em>' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.palette.xml.model.xmlPalette.impl.XmlPalettePackageImpl#getParseXml()
		 * @generated
		 */
		EClass PARSE_XML = eINSTANCE.getParseXml();
		/**
		 * The meta object literal for the '<em><b>Input Style</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute PARSE_XML__INPUT_STYLE = eINSTANCE.getParseXml_InputStyle();
		/**
		 * The meta object literal for the '<em><b>Validate Output</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute PARSE_XML__VALIDATE_OUTPUT = eINSTANCE.getParseXml_ValidateOutput();
		/**
		 * The meta object literal for the '<em><b>Output Element QName</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute PARSE_XML__OUTPUT_ELEMENT_QNAME = eINSTANCE.getParseXml_OutputElementQName();
		/**
		 * The meta object literal for the '<em><b>Output Element</b></em>' reference feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference PARSE_XML__OUTPUT_ELEMENT = eINSTANCE.getParseXml_OutputElement();
		/**
		 * The meta object literal for the '<em>Render Xml</em>' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.palette.xml.model.xmlPalette.impl.XmlPalettePackageImpl#getRenderXml()
		 * @generated
		 */
		EClass RENDER_XML = eINSTANCE.getRenderXml();
		/**
		 * The meta object literal for the '<em><b>Output Style</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute RENDER_XML__OUTPUT_STYLE = eINSTANCE.getRenderXml_OutputStyle();
		/**
		 * The meta object literal for the '<em><b>Suppress XML Declaration</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute RENDER_XML__SUPPRESS_XML_DECLARATION = eINSTANCE.getRenderXml_SuppressXMLDeclaration();
		/**
		 * The meta object literal for the '<em><b>Disable Pretty Print</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute RENDER_XML__DISABLE_PRETTY_PRINT = eINSTANCE.getRenderXml_DisablePrettyPrint();
		/**
		 * The meta object literal for the '<em><b>Format Using Default NS Prefix</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute RENDER_XML__FORMAT_USING_DEFAULT_NS_PREFIX = eINSTANCE.getRenderXml_FormatUsingDefaultNSPrefix();
		/**
		 * The meta object literal for the '<em><b>Validate Input</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute RENDER_XML__VALIDATE_INPUT = eINSTANCE.getRenderXml_ValidateInput();
		/**
		 * The meta object literal for the '<em><b>Encoding</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute RENDER_XML__ENCODING = eINSTANCE.getRenderXml_Encoding();
		/**
		 * The meta object literal for the '<em><b>Cdata</b></em>' attribute list feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute RENDER_XML__CDATA = eINSTANCE.getRenderXml_Cdata();
		/**
		 * The meta object literal for the '<em><b>Input Element QName</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute RENDER_XML__INPUT_ELEMENT_QNAME = eINSTANCE.getRenderXml_InputElementQName();
		/**
		 * The meta object literal for the '<em><b>Input Element</b></em>' reference feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference RENDER_XML__INPUT_ELEMENT = eINSTANCE.getRenderXml_InputElement();
		/**
		 * The meta object literal for the '<em>Transform Xml</em>' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.palette.xml.model.xmlPalette.impl.XmlPalettePackageImpl#getTransformXml()
		 * @generated
		 */
		EClass TRANSFORM_XML = eINSTANCE.getTransformXml();
		/**
		 * The meta object literal for the '<em><b>Stylesheet</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute TRANSFORM_XML__STYLESHEET = eINSTANCE.getTransformXml_Stylesheet();
		/**
		 * The meta object literal for the '<em><b>Disable Pretty Print</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute TRANSFORM_XML__DISABLE_PRETTY_PRINT = eINSTANCE.getTransformXml_DisablePrettyPrint();
		/**
		 * The meta object literal for the '<em><b>Input Output Style</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute TRANSFORM_XML__INPUT_OUTPUT_STYLE = eINSTANCE.getTransformXml_InputOutputStyle();
		/**
		 * The meta object literal for the '<em><b>Xslt Engine</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute TRANSFORM_XML__XSLT_ENGINE = eINSTANCE.getTransformXml_XsltEngine();

	}

} //XmlPalettePackage
