package com.tibco.bw.palette.parse.model.parse.impl;

import com.tibco.bw.palette.parse.model.parse.MimeParser;
import com.tibco.bw.palette.parse.model.parse.ParseData;
import com.tibco.bw.palette.parse.model.parse.ParseFactory;
import com.tibco.bw.palette.parse.model.parse.ParsePackage;
import com.tibco.bw.palette.parse.model.parse.RenderData;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 * <p>
 * This class implements the reflection API (EMF) for {@link com.tibco.bw.palette.parse.model.parse.ParseData},
 * {@link com.tibco.bw.palette.parse.model.parse.RenderData} and
 * {@link com.tibco.bw.palette.parse.model.parse.MimeParser}.
 * </p>
 * @see com.tibco.bw.palette.parse.model.parse.ParseFactory
 */
public class ParsePackageImpl extends EPackageImpl implements ParsePackage {
    /**
     * Creates an instance of the model <b>Package</b>, registered with
     * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
     * namespace URI.
     * <p>Note: the correct way to create the package is via the static
     * factory method {@link #init init()}, which also performs
     * initialization of the package, or returns the registered package,
     * if one already exists.
     * @see org.eclipse.emf.ecore.EPackage.Registry
     * @see #init()
     */
    private ParsePackageImpl() {
        super("http://ns.tibco.com/bw/palette/parse", ParseFactory.eINSTANCE);
    }

    /**
     * These fields stay null until createPackageContents runs. Before that, the EClass getters
     * return null and the attribute getters throw NullPointerException.
     */
    private EClass parseDataEClass = null;

    private EClass renderDataEClass = null;

    private EClass mimeParserEClass = null;

    /**
     * This flag is static, so it is shared by every caller in the class loader.
     */
    private static boolean isInited = false;

    /**
     * Returns the registered package, creating, initializing and registering it on first use.
     */
    public static ParsePackage init() {
        // The namespace URI must match the one used in the constructor, the registry put, setNsURI
        // and createResource.
        if (isInited) return (ParsePackage) EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/palette/parse");

        // Obtain or create and register package
        ParsePackageImpl theParsePackage = (ParsePackageImpl) (EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/parse") instanceof ParsePackageImpl
                ? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/parse")
                : new ParsePackageImpl());

        // Once this flag is set, every later call returns the registry entry instead of building
        // the package again. The registry is only updated with this package at the end of the
        // method.
        isInited = true;

        // Create package meta-data objects
        theParsePackage.createPackageContents();

        // Initialize created meta-data
        theParsePackage.initializePackageContents();

        // Mark meta-data to indicate it can't be changed
        theParsePackage.freeze();

        // Update the registry and return the package
        EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/parse", theParsePackage);
        return theParsePackage;
    }

    @Override
    public EClass getParseData() {
        return parseDataEClass;
    }

    @Override
    public EAttribute getParseData_DataFormat() {
        // The index passed to get() is the attribute's position in creation order, so these
        // getters only hold while createPackageContents adds the ParseData attributes in this
        // exact order: dataFormat, inputType, encoding, skipBlankSpaces,
        // manuallySpecifiedStartRecord, strictValidation, continueOnError.
        return (EAttribute) parseDataEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public EAttribute getParseData_InputType() {
        return (EAttribute) parseDataEClass.getEStructuralFeatures().get(1);
    }

    @Override
    public EAttribute getParseData_Encoding() {
        return (EAttribute) parseDataEClass.getEStructuralFeatures().get(2);
    }

    @Override
    public EAttribute getParseData_SkipBlankSpaces() {
        return (EAttribute) parseDataEClass.getEStructuralFeatures().get(3);
    }

    @Override
    public EAttribute getParseData_ManuallySpecifiedStartRecord() {
        return (EAttribute) parseDataEClass.getEStructuralFeatures().get(4);
    }

    @Override
    public EAttribute getParseData_StrictValidation() {
        return (EAttribute) parseDataEClass.getEStructuralFeatures().get(5);
    }

    @Override
    public EAttribute getParseData_ContinueOnError() {
        return (EAttribute) parseDataEClass.getEStructuralFeatures().get(6);
    }

    @Override
    public EClass getRenderData() {
        return renderDataEClass;
    }

    @Override
    public EAttribute getRenderData_DataFormat() {
        return (EAttribute) renderDataEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public EClass getMimeParser() {
        return mimeParserEClass;
    }

    @Override
    public EAttribute getMimeParser_InputStyle() {
        return (EAttribute) mimeParserEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public EAttribute getMimeParser_OutputStyle() {
        return (EAttribute) mimeParserEClass.getEStructuralFeatures().get(1);
    }

    @Override
    public EAttribute getMimeParser_GenerateStrictParsingErrors() {
        return (EAttribute) mimeParserEClass.getEStructuralFeatures().get(2);
    }

    @Override
    public ParseFactory getParseFactory() {
        // This cast succeeds because the constructor passes ParseFactory.eINSTANCE as the factory.
        return (ParseFactory) getEFactoryInstance();
    }

    private boolean packageContentsCreated = false;

    /**
     * Creates the meta-model objects for the package. This method is
     * guarded to have no affect on any invocation but its first.
     */
    public void createPackageContents() {
        // Setting the flag before building means a second call never recreates the EClass objects
        // the fields already point to.
        if (packageContentsCreated) return;
        packageContentsCreated = true;

        // Create classes and their features
        parseDataEClass = createEClass(0);
        // The creation order here fixes the feature indices the getters read. Reordering,
        // inserting or removing a line shifts every later index, and initializePackageContents
        // would then give names and types to the wrong attributes.
        createEAttribute(parseDataEClass, 0);
        createEAttribute(parseDataEClass, 1);
        createEAttribute(parseDataEClass, 2);
        createEAttribute(parseDataEClass, 3);
        createEAttribute(parseDataEClass, 4);
        createEAttribute(parseDataEClass, 5);
        createEAttribute(parseDataEClass, 6);

        // The numbers passed to createEClass are class IDs in creation order: ParseData is 0,
        // RenderData is 1 and MimeParser is 2.
        renderDataEClass = createEClass(1);
        createEAttribute(renderDataEClass, 0);

        mimeParserEClass = createEClass(2);
        createEAttribute(mimeParserEClass, 0);
        createEAttribute(mimeParserEClass, 1);
        createEAttribute(mimeParserEClass, 2);
    }

    private boolean packageContentsInitialized = false;

    /**
     * Completes the initialization of the package and its meta-model. This
     * method is guarded to have no affect on any invocation but its first.
     */
    public void initializePackageContents() {
        // The guard keeps names, URI and resource from being set twice when init and a direct call
        // both run.
        if (packageContentsInitialized) return;
        packageContentsInitialized = true;

        // Initialize package
        setName("parse");
        setNsPrefix("parse");
        setNsURI("http://ns.tibco.com/bw/palette/parse");

        // Initialize classes and features
        initEClass(parseDataEClass, ParseData.class, "ParseData", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // The bounds 0, 1 make this a single optional value with no default, since the default
        // literal is null.
        initEAttribute(getParseData_DataFormat(), ecorePackage.getEString(), "dataFormat", null, 0, 1, ParseData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getParseData_InputType(), ecorePackage.getEString(), "inputType", null, 0, 1, ParseData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getParseData_Encoding(), ecorePackage.getEString(), "encoding", null, 0, 1, ParseData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // Boolean flags are typed EBoolean, so an unset value reads as false.
        initEAttribute(getParseData_SkipBlankSpaces(), ecorePackage.getEBoolean(), "skipBlankSpaces", null, 0, 1, ParseData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getParseData_ManuallySpecifiedStartRecord(), ecorePackage.getEBoolean(), "manuallySpecifiedStartRecord", null, 0, 1, ParseData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getParseData_StrictValidation(), ecorePackage.getEBoolean(), "strictValidation", null, 0, 1, ParseData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getParseData_ContinueOnError(), ecorePackage.getEBoolean(), "continueOnError", null, 0, 1, ParseData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(renderDataEClass, RenderData.class, "RenderData", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getRenderData_DataFormat(), ecorePackage.getEString(), "dataFormat", null, 0, 1, RenderData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(mimeParserEClass, MimeParser.class, "MimeParser", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // A lower bound of 1 makes inputStyle and outputStyle required. The other attributes in
        // this package use 0..1 and are optional.
        initEAttribute(getMimeParser_InputStyle(), ecorePackage.getEString(), "inputStyle", null, 1, 1, MimeParser.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getMimeParser_OutputStyle(), ecorePackage.getEString(), "outputStyle", null, 1, 1, MimeParser.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getMimeParser_GenerateStrictParsingErrors(), ecorePackage.getEBoolean(), "generateStrictParsingErrors", null, 0, 1, MimeParser.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        // Create resource
        createResource("http://ns.tibco.com/bw/palette/parse");
    }

} //ParsePackageImpl
