/*
 * Builds and registers the Ecore metadata for the bwlxPalette model: eleven classes, their
 * attributes, and the supertype links between them. init() creates the package a single time,
 * fills it in two passes, freezes it and publishes it in the global registry under its namespace
 * URI. The first pass, createPackageContents, makes the bare EClass and EAttribute objects. The
 * second pass, initializePackageContents, names them, types them, gives them defaults and links
 * them, looking up attributes by their position in each class's own feature list. The getters
 * expose the objects that init() builds.
 */
package com.tibco.bw.palette.bwlx.model.bwlxPalette.impl;

import com.tibco.bw.palette.bwlx.model.bwlxPalette.BwlxPaletteFactory;
import com.tibco.bw.palette.bwlx.model.bwlxPalette.BwlxPalettePackage;
import com.tibco.bw.palette.bwlx.model.bwlxPalette.CloseStream;
import com.tibco.bw.palette.bwlx.model.bwlxPalette.CreateNonExistingDir;
import com.tibco.bw.palette.bwlx.model.bwlxPalette.FileToStream;
import com.tibco.bw.palette.bwlx.model.bwlxPalette.FragmentConfiguration;
import com.tibco.bw.palette.bwlx.model.bwlxPalette.GetFragment;
import com.tibco.bw.palette.bwlx.model.bwlxPalette.IOSource;
import com.tibco.bw.palette.bwlx.model.bwlxPalette.InputSource;
import com.tibco.bw.palette.bwlx.model.bwlxPalette.StreamToFile;
import com.tibco.bw.palette.bwlx.model.bwlxPalette.XmlSplitter;
import com.tibco.bw.palette.bwlx.model.bwlxPalette.XmlTransform;
import com.tibco.bw.palette.bwlx.model.bwlxPalette.XmlValidation;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class BwlxPalettePackageImpl extends EPackageImpl implements BwlxPalettePackage {
	/**
	 * Each EClass field stays null until createPackageContents runs, so a getter called on an
	 * uninitialized package returns null, and an attribute getter throws instead.
	 */
	private EClass streamToFileEClass = null;

	private EClass fragmentConfigurationEClass = null;

	private EClass ioSourceEClass = null;

	private EClass inputSourceEClass = null;

	private EClass xmlValidationEClass = null;

	private EClass xmlSplitterEClass = null;

	private EClass xmlTransformEClass = null;

	private EClass getFragmentEClass = null;

	private EClass createNonExistingDirEClass = null;

	private EClass fileToStreamEClass = null;

	private EClass closeStreamEClass = null;

	/**
	 * Private, so instances come only from init(). The factory handed to the superclass becomes
	 * this package's EFactory instance.
	 */
	private BwlxPalettePackageImpl() {
		super("http://ns.tibco.com/bw/palette/bwlx", BwlxPaletteFactory.eINSTANCE);
	}

	/**
	 * Static, so it covers the whole JVM class loader and not a single instance. Once it is true,
	 * init() only reads the registry.
	 */
	private static boolean isInited = false;

	/**
	 * Calls made after the first one return the registry entry for the namespace URI, which is the
	 * same package unless other code has replaced that entry.
	 */
	public static BwlxPalettePackage init() {
		if (isInited) return (BwlxPalettePackage)EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/palette/bwlx");

		// Reuses an instance that is already registered under the URI, when it is of this class.
		// Anything else at that key, such as a lazy descriptor, is ignored, and a new package is
		// built.
		BwlxPalettePackageImpl theBwlxPalettePackage = (BwlxPalettePackageImpl)(EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/bwlx") instanceof BwlxPalettePackageImpl ? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/bwlx") : new BwlxPalettePackageImpl());

		// The flag is set before the contents are built, so a call to init() made while the
		// package is being filled in returns through the registry instead of building a second
		// package.
		isInited = true;

		// The creation pass must run first, because the initialization pass adds supertypes
		// through the EClass fields and reads attributes by list index, and both of these would be
		// null or missing otherwise.
		theBwlxPalettePackage.createPackageContents();

		theBwlxPalettePackage.initializePackageContents();

		// Freezes the package only after both passes, so the metadata is complete before it is
		// published below.
		theBwlxPalettePackage.freeze();

		// Publishes the package under its namespace URI, replacing any descriptor or earlier entry
		// at that key.
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/bwlx", theBwlxPalettePackage);
		return theBwlxPalettePackage;
	}

	@Override
	public EClass getStreamToFile() {
		return streamToFileEClass;
	}

	@Override
	public EClass getFragmentConfiguration() {
		return fragmentConfigurationEClass;
	}

	/**
	 * Attribute getters index into the class's own features only, in the order
	 * createPackageContents adds them: elementName, fragmentCriteria, fragmentCriteriaValue,
	 * fragmentLevel. Reordering those createEAttribute calls would make these getters, and the
	 * initEAttribute calls that use them, describe the wrong attributes.
	 */
	@Override
	public EAttribute getFragmentConfiguration_ElementName() {
		return (EAttribute)fragmentConfigurationEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getFragmentConfiguration_FragmentCriteria() {
		return (EAttribute)fragmentConfigurationEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getFragmentConfiguration_FragmentCriteriaValue() {
		return (EAttribute)fragmentConfigurationEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getFragmentConfiguration_FragmentLevel() {
		return (EAttribute)fragmentConfigurationEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EClass getIOSource() {
		return ioSourceEClass;
	}

	@Override
	public EAttribute getIOSource_InputXmlSource() {
		return (EAttribute)ioSourceEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getIOSource_OutputSource() {
		return (EAttribute)ioSourceEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getInputSource() {
		return inputSourceEClass;
	}

	@Override
	public EAttribute getInputSource_InputXmlSource() {
		return (EAttribute)inputSourceEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getXmlValidation() {
		return xmlValidationEClass;
	}

	@Override
	public EAttribute getXmlValidation_Schema() {
		return (EAttribute)xmlValidationEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getXmlSplitter() {
		return xmlSplitterEClass;
	}

	@Override
	public EClass getXmlTransform() {
		return xmlTransformEClass;
	}

	@Override
	public EAttribute getXmlTransform_Stylesheet() {
		return (EAttribute)xmlTransformEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getGetFragment() {
		return getFragmentEClass;
	}

	@Override
	public EAttribute getGetFragment_DynamicInputSource() {
		return (EAttribute)getFragmentEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getGetFragment_ReadTimeout() {
		return (EAttribute)getFragmentEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getGetFragment_RetryCount() {
		return (EAttribute)getFragmentEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Index 3 is the fourth attribute that GetFragment declares itself; its feature id is 9, after
	 * the six features it inherits.
	 */
	@Override
	public EAttribute getGetFragment_Timeout() {
		return (EAttribute)getFragmentEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EClass getCreateNonExistingDir() {
		return createNonExistingDirEClass;
	}

	@Override
	public EAttribute getCreateNonExistingDir_CreateNonExistingDirectories() {
		return (EAttribute)createNonExistingDirEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getFileToStream() {
		return fileToStreamEClass;
	}

	@Override
	public EClass getCloseStream() {
		return closeStreamEClass;
	}

	@Override
	public BwlxPaletteFactory getBwlxPaletteFactory() {
		return (BwlxPaletteFactory)getEFactoryInstance();
	}

	/**
	 * Guards against a second creation pass, which would add duplicate attributes to each class.
	 */
	private boolean isCreated = false;

	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Feature ids count the inherited features first
		streamToFileEClass = createEClass(0);

		// The argument is the classifier id, and the factory's create switch depends on it, so it
		// must stay equal to the case that builds the matching class.
		fragmentConfigurationEClass = createEClass(1);
		createEAttribute(fragmentConfigurationEClass, 0);
		createEAttribute(fragmentConfigurationEClass, 1);
		createEAttribute(fragmentConfigurationEClass, 2);
		createEAttribute(fragmentConfigurationEClass, 3);

		ioSourceEClass = createEClass(2);
		createEAttribute(ioSourceEClass, 0);
		createEAttribute(ioSourceEClass, 1);

		inputSourceEClass = createEClass(3);
		createEAttribute(inputSourceEClass, 0);

		xmlValidationEClass = createEClass(4);
		// Schema gets id 1 because XmlValidation inherits one feature, inputXmlSource, from
		// InputSource, which takes id 0.
		createEAttribute(xmlValidationEClass, 1);

		xmlSplitterEClass = createEClass(5);

		xmlTransformEClass = createEClass(6);
		// XmlTransform inherits inputXmlSource and outputSource from IOSource, which take ids 0
		// and 1, so stylesheet gets id 2.
		createEAttribute(xmlTransformEClass, 2);

		getFragmentEClass = createEClass(7);
		// GetFragment inherits two features from IOSource and four from FragmentConfiguration, so
		// 2 + 4 = 6 is the first id free for its own attributes, and the four attributes take ids
		// 6 to 9.
		createEAttribute(getFragmentEClass, 6);
		createEAttribute(getFragmentEClass, 7);
		createEAttribute(getFragmentEClass, 8);
		createEAttribute(getFragmentEClass, 9);

		createNonExistingDirEClass = createEClass(8);
		createEAttribute(createNonExistingDirEClass, 0);

		fileToStreamEClass = createEClass(9);

		closeStreamEClass = createEClass(10);
	}

	/**
	 * Guards against a second initialization pass, which would add each supertype twice.
	 */
	private boolean isInitialized = false;

	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		setName("bwlxPalette");
		setNsPrefix("bwlxPalette");
		setNsURI("http://ns.tibco.com/bw/palette/bwlx");

		// Supertypes are added before initEClass, and the inherited features come before a class's
		// own ones. XmlSplitter declares no attributes of its own, yet it receives inputXmlSource,
		// the four fragment settings and createNonExistingDirectories from its three supertypes.
		streamToFileEClass.getESuperTypes().add(this.getCreateNonExistingDir());
		xmlValidationEClass.getESuperTypes().add(this.getInputSource());
		xmlSplitterEClass.getESuperTypes().add(this.getInputSource());
		xmlSplitterEClass.getESuperTypes().add(this.getFragmentConfiguration());
		xmlSplitterEClass.getESuperTypes().add(this.getCreateNonExistingDir());
		xmlTransformEClass.getESuperTypes().add(this.getIOSource());
		getFragmentEClass.getESuperTypes().add(this.getIOSource());
		getFragmentEClass.getESuperTypes().add(this.getFragmentConfiguration());

		// Every class is marked concrete and not an interface, which the factory matches by
		// returning a new object for each classifier id.
		initEClass(streamToFileEClass, StreamToFile.class, "StreamToFile", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(fragmentConfigurationEClass, FragmentConfiguration.class, "FragmentConfiguration", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The arguments after the type give the name, the default literal, and the bounds 0 to 1,
		// so each attribute holds a single optional value. Here elementName defaults to an empty
		// string.
		initEAttribute(getFragmentConfiguration_ElementName(), ecorePackage.getEString(), "elementName", "", 0, 1, FragmentConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFragmentConfiguration_FragmentCriteria(), ecorePackage.getEString(), "fragmentCriteria", "", 0, 1, FragmentConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFragmentConfiguration_FragmentCriteriaValue(), ecorePackage.getEInt(), "fragmentCriteriaValue", null, 0, 1, FragmentConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// fragmentLevel is the one attribute here whose default literal is a non-empty text, "Same
		// Level".
		initEAttribute(getFragmentConfiguration_FragmentLevel(), ecorePackage.getEString(), "fragmentLevel", "Same Level", 0, 1, FragmentConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(ioSourceEClass, IOSource.class, "IOSource", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getIOSource_InputXmlSource(), ecorePackage.getEString(), "inputXmlSource", null, 0, 1, IOSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIOSource_OutputSource(), ecorePackage.getEString(), "outputSource", null, 0, 1, IOSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(inputSourceEClass, InputSource.class, "InputSource", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getInputSource_InputXmlSource(), ecorePackage.getEString(), "inputXmlSource", null, 0, 1, InputSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(xmlValidationEClass, XmlValidation.class, "XmlValidation", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getXmlValidation_Schema(), ecorePackage.getEString(), "schema", null, 0, 1, XmlValidation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(xmlSplitterEClass, XmlSplitter.class, "XmlSplitter", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(xmlTransformEClass, XmlTransform.class, "XmlTransform", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getXmlTransform_Stylesheet(), ecorePackage.getEString(), "stylesheet", null, 0, 1, XmlTransform.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(getFragmentEClass, GetFragment.class, "GetFragment", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The boolean and int attributes of GetFragment pass null as their default literal.
		initEAttribute(getGetFragment_DynamicInputSource(), ecorePackage.getEBoolean(), "dynamicInputSource", null, 0, 1, GetFragment.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getGetFragment_ReadTimeout(), ecorePackage.getEInt(), "readTimeout", null, 0, 1, GetFragment.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getGetFragment_RetryCount(), ecorePackage.getEInt(), "retryCount", null, 0, 1, GetFragment.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getGetFragment_Timeout(), ecorePackage.getEInt(), "timeout", null, 0, 1, GetFragment.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(createNonExistingDirEClass, CreateNonExistingDir.class, "CreateNonExistingDir", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getCreateNonExistingDir_CreateNonExistingDirectories(), ecorePackage.getEBoolean(), "createNonExistingDirectories", null, 0, 1, CreateNonExistingDir.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(fileToStreamEClass, FileToStream.class, "FileToStream", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(closeStreamEClass, CloseStream.class, "CloseStream", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		// Attaches the finished package to a resource under its namespace URI, which is the same
		// key used to register it.
		createResource("http://ns.tibco.com/bw/palette/bwlx");
	}

} //BwlxPalettePackageImpl
