package com.tibco.bw.palette.xml.model.xmlPalette.impl;

import com.tibco.bw.palette.xml.model.xmlPalette.ParseXml;
import com.tibco.bw.palette.xml.model.xmlPalette.RenderXml;
import com.tibco.bw.palette.xml.model.xmlPalette.TransformXml;
import com.tibco.bw.palette.xml.model.xmlPalette.XmlPaletteFactory;
import com.tibco.bw.palette.xml.model.xmlPalette.XmlPalettePackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;
import org.eclipse.xsd.XSDPackage;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Package</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class XmlPalettePackageImpl extends EPackageImpl implements XmlPalettePackage
{
    /**
     * Creates, registers, and initializes the <b>Package</b> for this model, and for any others upon which it depends.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #eNS_URI
     * @see #createPackageContents()
     * @see #initializePackageContents()
     * @generated
     */
    public static XmlPalettePackage init()
    {
        if (isInited) return (XmlPalettePackage)EPackage.Registry.INSTANCE.getEPackage(XmlPalettePackage.eNS_URI);

        // Obtain or create and register package
        XmlPalettePackageImpl theXmlPalettePackage = (XmlPalettePackageImpl)(EPackage.Registry.INSTANCE.get(eNS_URI) instanceof XmlPalettePackageImpl ? EPackage.Registry.INSTANCE.get(eNS_URI) : new XmlPalettePackageImpl());

        isInited = true;

        // Initialize simple dependencies
        XMLTypePackage.eINSTANCE.eClass();
        XSDPackage.eINSTANCE.eClass();

        // Create package meta-data objects
        theXmlPalettePackage.createPackageContents();

        // Initialize created meta-data
        theXmlPalettePackage.initializePackageContents();

        // Mark meta-data to indicate it can't be changed
        theXmlPalettePackage.freeze();

        // Update the registry and return the package
        EPackage.Registry.INSTANCE.put(XmlPalettePackage.eNS_URI, theXmlPalettePackage);
        return theXmlPalettePackage;
    }

    private EClass parseXmlEClass = null;

    private EClass renderXmlEClass = null;

    private EClass transformXmlEClass = null;

    /**
     * Creates an instance of the model <b>Package</b>, registered with
     * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
     * package URI value.
     * <p>Note: the correct way to create the package is via the static
     * factory method {@link #init init()}, which also performs
     * initialization of the package, or returns the registered package,
     * if one already exists.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see org.eclipse.emf.ecore.EPackage.Registry
     * @see com.tibco.bw.palette.xml.model.xmlPalette.XmlPalettePackage#eNS_URI
     * @see #init()
     * @generated
     */
    private XmlPalettePackageImpl()
    {
        super(eNS_URI, XmlPaletteFactory.eINSTANCE);
    }

    private static boolean isInited = false;

    public EClass getParseXml()
    {
        return parseXmlEClass;
    }

    public EAttribute getParseXml_InputStyle()
    {
        return (EAttribute)parseXmlEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getParseXml_ValidateOutput()
    {
        return (EAttribute)parseXmlEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getParseXml_OutputElementQName()
    {
        return (EAttribute)parseXmlEClass.getEStructuralFeatures().get(2);
    }

    public EReference getParseXml_OutputElement()
    {
        return (EReference)parseXmlEClass.getEStructuralFeatures().get(3);
    }

    public EClass getRenderXml()
    {
        return renderXmlEClass;
    }

    public EAttribute getRenderXml_OutputStyle()
    {
        return (EAttribute)renderXmlEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getRenderXml_SuppressXMLDeclaration()
    {
        return (EAttribute)renderXmlEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getRenderXml_DisablePrettyPrint()
    {
        return (EAttribute)renderXmlEClass.getEStructuralFeatures().get(2);
    }

    public EAttribute getRenderXml_FormatUsingDefaultNSPrefix()
    {
        return (EAttribute)renderXmlEClass.getEStructuralFeatures().get(3);
    }

    public EAttribute getRenderXml_ValidateInput()
    {
        return (EAttribute)renderXmlEClass.getEStructuralFeatures().get(4);
    }

    public EAttribute getRenderXml_Encoding()
    {
        return (EAttribute)renderXmlEClass.getEStructuralFeatures().get(5);
    }

    public EAttribute getRenderXml_Cdata()
    {
        return (EAttribute)renderXmlEClass.getEStructuralFeatures().get(6);
    }

    public EAttribute getRenderXml_InputElementQName()
    {
        return (EAttribute)renderXmlEClass.getEStructuralFeatures().get(7);
    }

    public EReference getRenderXml_InputElement()
    {
        return (EReference)renderXmlEClass.getEStructuralFeatures().get(8);
    }

    public EClass getTransformXml()
    {
        return transformXmlEClass;
    }

    public EAttribute getTransformXml_Stylesheet()
    {
        return (EAttribute)transformXmlEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getTransformXml_DisablePrettyPrint()
    {
        return (EAttribute)transformXmlEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getTransformXml_InputOutputStyle()
    {
        return (EAttribute)transformXmlEClass.getEStructuralFeatures().get(2);
    }

    public EAttribute getTransformXml_XsltEngine()
    {
        return (EAttribute)transformXmlEClass.getEStructuralFeatures().get(3);
    }

    public XmlPaletteFactory getXmlPaletteFactory()
    {
        return (XmlPaletteFactory)getEFactoryInstance();
    }

    private boolean isCreated = false;

    /**
     * Creates the meta-model objects for the package.  This method is
     * guarded to have no affect on any invocation but its first.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void createPackageContents()
    {
        if (isCreated) return;
        isCreated = true;

        // Create classes and their features
        parseXmlEClass = createEClass(PARSE_XML);
        createEAttribute(parseXmlEClass, PARSE_XML__INPUT_STYLE);
        createEAttribute(parseXmlEClass, PARSE_XML__VALIDATE_OUTPUT);
        createEAttribute(parseXmlEClass, PARSE_XML__OUTPUT_ELEMENT_QNAME);
        createEReference(parseXmlEClass, PARSE_XML__OUTPUT_ELEMENT);

        renderXmlEClass = createEClass(RENDER_XML);
        createEAttribute(renderXmlEClass, RENDER_XML__OUTPUT_STYLE);
        createEAttribute(renderXmlEClass, RENDER_XML__SUPPRESS_XML_DECLARATION);
        createEAttribute(renderXmlEClass, RENDER_XML__DISABLE_PRETTY_PRINT);
        createEAttribute(renderXmlEClass, RENDER_XML__FORMAT_USING_DEFAULT_NS_PREFIX);
        createEAttribute(renderXmlEClass, RENDER_XML__VALIDATE_INPUT);
        createEAttribute(renderXmlEClass, RENDER_XML__ENCODING);
        createEAttribute(renderXmlEClass, RENDER_XML__CDATA);
        createEAttribute(renderXmlEClass, RENDER_XML__INPUT_ELEMENT_QNAME);
        createEReference(renderXmlEClass, RENDER_XML__INPUT_ELEMENT);

        transformXmlEClass = createEClass(TRANSFORM_XML);
        createEAttribute(transformXmlEClass, TRANSFORM_XML__STYLESHEET);
        createEAttribute(transformXmlEClass, TRANSFORM_XML__DISABLE_PRETTY_PRINT);
        createEAttribute(transformXmlEClass, TRANSFORM_XML__INPUT_OUTPUT_STYLE);
        createEAttribute(transformXmlEClass, TRANSFORM_XML__XSLT_ENGINE);
    }

    private boolean isInitialized = false;

    /**
     * Complete the initialization of the package and its meta-model.  This
     * method is guarded to have no affect on any invocation but its first.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void initializePackageContents()
    {
        if (isInitialized) return;
        isInitialized = true;

        // Initialize package
        setName(eNAME);
        setNsPrefix(eNS_PREFIX);
        setNsURI(eNS_URI);

        // Obtain other dependent packages
        XMLTypePackage theXMLTypePackage = (XMLTypePackage)EPackage.Registry.INSTANCE.getEPackage(XMLTypePackage.eNS_URI);
        XSDPackage theXSDPackage = (XSDPackage)EPackage.Registry.INSTANCE.getEPackage(XSDPackage.eNS_URI);

        // Initialize classes and features
        initEClass(parseXmlEClass, ParseXml.class, "ParseXml", !IS_ABSTRACT, !IS_INTERFACE,
                IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getParseXml_InputStyle(), ecorePackage.getEString(), "inputStyle", null, 0, 1,
                ParseXml.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
                !IS_DERIVED, IS_ORDERED);
        initEAttribute(getParseXml_ValidateOutput(), ecorePackage.getEBoolean(), "validateOutput", null, 0, 1,
                ParseXml.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
                !IS_DERIVED, IS_ORDERED);
        initEAttribute(getParseXml_OutputElementQName(), theXMLTypePackage.getQName(), "outputElementQName", null, 0, 1,
                ParseXml.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
                !IS_DERIVED, IS_ORDERED);
        initEReference(getParseXml_OutputElement(), theXSDPackage.getXSDElementDeclaration(), null, "outputElement",
                null, 0, 1, ParseXml.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES,
                !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(renderXmlEClass, RenderXml.class, "RenderXml", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getRenderXml_OutputStyle(), ecorePackage.getEString(), "outputStyle", null, 0, 1,
                RenderXml.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
                !IS_DERIVED, IS_ORDERED);
        initEAttribute(getRenderXml_SuppressXMLDeclaration(), ecorePackage.getEBoolean(), "suppressXMLDeclaration", null, 0, 1,
                RenderXml.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
                !IS_DERIVED, IS_ORDERED);
        initEAttribute(getRenderXml_DisablePrettyPrint(), ecorePackage.getEBoolean(), "disablePrettyPrint", null, 0, 1,
                RenderXml.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
                !IS_DERIVED, IS_ORDERED);
        initEAttribute(getRenderXml_FormatUsingDefaultNSPrefix(), ecorePackage.getEBoolean(),
                "formatUsingDefaultNSPrefix", null, 0, 1, RenderXml.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
                !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getRenderXml_ValidateInput(), ecorePackage.getEBoolean(), "validateInput", null, 0, 1,
                RenderXml.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
                !IS_DERIVED, IS_ORDERED);
        initEAttribute(getRenderXml_Encoding(), ecorePackage.getEString(), "encoding", null, 0, 1, RenderXml.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getRenderXml_Cdata(), ecorePackage.getEString(), "cdata", null, 0, -1, RenderXml.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getRenderXml_InputElementQName(), theXMLTypePackage.getQName(), "inputElementQName", null, 0, 1,
                RenderXml.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
                !IS_DERIVED, IS_ORDERED);
        initEReference(getRenderXml_InputElement(), theXSDPackage.getXSDElementDeclaration(), null, "inputElement",
                null, 0, 1, RenderXml.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE,
                IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(transformXmlEClass, TransformXml.class, "TransformXml", !IS_ABSTRACT, !IS_INTERFACE,
                IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getTransformXml_Stylesheet(), ecorePackage.getEString(), "stylesheet", null, 0, 1,
                TransformXml.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
                !IS_DERIVED, IS_ORDERED);
        initEAttribute(getTransformXml_DisablePrettyPrint(), ecorePackage.getEBoolean(), "disablePrettyPrint", null, 0, 1,
                TransformXml.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
                !IS_DERIVED, IS_ORDERED);
        initEAttribute(getTransformXml_InputOutputStyle(), ecorePackage.getEString(), "inputOutputStyle", null, 0, 1,
                TransformXml.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
                !IS_DERIVED, IS_ORDERED);
        initEAttribute(getTransformXml_XsltEngine(), ecorePackage.getEString(), "xsltEngine", null, 0, 1,
                TransformXml.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
                !IS_DERIVED, IS_ORDERED);

        // Create resource
        createResource(eNS_URI);
    }

} //XmlPalettePackageImpl
