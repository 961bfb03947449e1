/*
 * Builds and registers an EMF Ecore metamodel for eight palette activity types, each with a fixed
 * list of optional single-valued string, int or boolean attributes, plus annotations that describe
 * each activity's schema and each attribute's property-sheet control. The static init method gets
 * one package instance, runs createPackageContents to make the EClass and EAttribute objects in a
 * fixed order, then initializePackageContents to name and type them and attach annotations. It
 * then freezes the package and stores it in the global package registry. The feature accessors
 * find attributes by position in each class's feature list, so they depend on the creation order
 * and fail before creation has run.
 */
package com.tibco.bw.palette.edi.model.edi.impl;

import com.tibco.bw.palette.edi.model.edi.DocumentSplitter;
import com.tibco.bw.palette.edi.model.edi.EDIFACTPrescanner;
import com.tibco.bw.palette.edi.model.edi.EdiFactory;
import com.tibco.bw.palette.edi.model.edi.EdiPackage;
import com.tibco.bw.palette.edi.model.edi.ISErrorRefiner;
import com.tibco.bw.palette.edi.model.edi.Instream;
import com.tibco.bw.palette.edi.model.edi.ResponseGenerator;
import com.tibco.bw.palette.edi.model.edi.Shuffler;
import com.tibco.bw.palette.edi.model.edi.Translator;
import com.tibco.bw.palette.edi.model.edi.X12Prescanner;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Both extends the EMF base package class, which supplies createEClass, createEAttribute,
 * initEClass, initEAttribute, addAnnotation, createResource and freeze, and implements the model's
 * package interface, whose accessors the rest of the model uses to reach classes and attributes.
 * The eight EClass fields below are the only per-instance metamodel state; the attributes
 * themselves live inside each EClass's structural feature list and are reached by index.
 */
public class EdiPackageImpl extends EPackageImpl implements EdiPackage {
	/**
	 * Holds the Translator class once createPackageContents has run; it stays null until then, so
	 * getTranslator returns null and every getTranslator_ accessor throws NullPointerException if
	 * called earlier.
	 */
	private EClass translatorClass = null;

	/**
	 * Holds the Instream class, which has the largest feature list here, 23 attributes at indexes
	 * 0 to 22; null until createPackageContents runs.
	 */
	private EClass instreamClass = null;

	/**
	 * Holds the Shuffler class, with four attributes at indexes 0 to 3; null until
	 * createPackageContents runs.
	 */
	private EClass shufflerClass = null;

	/**
	 * Holds the ISErrorRefiner class, with two attributes, InputMode at 0 and OutputMode at 1.
	 */
	private EClass isErrorRefinerClass = null;

	/**
	 * Holds the EDIFACTPrescanner class, whose only attribute is InputMode at index 0.
	 */
	private EClass ediFactPrescannerClass = null;

	/**
	 * Holds the X12Prescanner class, whose only attribute is InputMode at index 0.
	 */
	private EClass x12PrescannerClass = null;

	/**
	 * Holds the DocumentSplitter class, with five attributes at indexes 0 to 4.
	 */
	private EClass documentSplitterClass = null;

	/**
	 * Holds the ResponseGenerator class, with eleven attributes at indexes 0 to 10.
	 */
	private EClass responseGeneratorClass = null;

	/**
	 * Private so that init is the only way to create an instance. The superclass receives the
	 * namespace URI, which is the same key init uses for the registry, and the factory singleton,
	 * which getEdiFactory later returns through getEFactoryInstance.
	 */
	private EdiPackageImpl() {
		// The URI passed here must match the one used by init and initializePackageContents; if
		// they differ, registry lookups and the package's own namespace drift apart.
		super("http://ns.tibco.com/bw/palette/edi", EdiFactory.eINSTANCE);
	}

	/**
	 * Shared by all callers in the class loader: once true, init skips building and returns
	 * whatever the registry holds under the namespace URI.
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model.
	 */
	public static EdiPackage init() {
		// Early return for repeat calls: the package was already built, so this reads it from the
		// registry by URI instead of building a second copy.
		if (isInited) return (EdiPackage)EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/palette/edi");

		// Obtain or create package
		EdiPackageImpl theEdiPackage = (EdiPackageImpl)(EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/edi") instanceof EdiPackageImpl ? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/edi") : new EdiPackageImpl());

		// The flag is set before the build steps, so any call to init made while they run, or
		// after they fail, takes the early-return path instead of building again.
		isInited = true;

		// Create package meta-data objects
		theEdiPackage.createPackageContents();

		// Initialize created meta-data
		theEdiPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theEdiPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/edi", theEdiPackage);
		return theEdiPackage;
	}

	/**
	 * Class accessor: returns the field filled by createPackageContents, so the result is null if
	 * called before that step.
	 */
	@Override
	public EClass getTranslator() {
		return translatorClass;
	}

	/**
	 * Translator feature accessors each cast the entry at a fixed index of the class's feature
	 * list. Index 0 is OperationType because it was the first createEAttribute call for
	 * translatorClass; reordering those calls changes which attribute each accessor returns.
	 */
	@Override
	public EAttribute getTranslator_OperationType() {
		return (EAttribute)translatorClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getTranslator_InputMode() {
		return (EAttribute)translatorClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getTranslator_OutputMode() {
		return (EAttribute)translatorClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Index 3 is the only int-typed attribute in this package (typed with EInt in
	 * initializePackageContents); the other Translator attributes are strings, except CallBack at
	 * index 4, which is boolean.
	 */
	@Override
	public EAttribute getTranslator_CallBackBufferSize() {
		return (EAttribute)translatorClass.getEStructuralFeatures().get(3);
	}

	/**
	 * CallBack at index 4 is typed boolean, and its property-sheet annotation uses a CheckBox
	 * control.
	 */
	@Override
	public EAttribute getTranslator_CallBack() {
		return (EAttribute)translatorClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getTranslator_ClassName() {
		return (EAttribute)translatorClass.getEStructuralFeatures().get(5);
	}

	/**
	 * NewClass and BrowseClass, at indexes 6 and 7, are string attributes whose property-sheet
	 * annotations use Button controls instead of text fields.
	 */
	@Override
	public EAttribute getTranslator_NewClass() {
		return (EAttribute)translatorClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EAttribute getTranslator_BrowseClass() {
		return (EAttribute)translatorClass.getEStructuralFeatures().get(7);
	}

	/**
	 * Instream class accessor; the 23 Instream feature accessors below use indexes 0 to 22, in the
	 * order of the createEAttribute calls for instreamClass.
	 */
	@Override
	public EClass getInstream() {
		return instreamClass;
	}

	/**
	 * Instream indexes 0 to 2 mirror Translator's first three (OperationType, InputMode,
	 * OutputMode), but each class has its own attribute objects, so the Translator and Instream
	 * accessors are not interchangeable.
	 */
	@Override
	public EAttribute getInstream_OperationType() {
		return (EAttribute)instreamClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getInstream_InputMode() {
		return (EAttribute)instreamClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getInstream_OutputMode() {
		return (EAttribute)instreamClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Index 3 in Instream is DocLevelValid, a boolean, whereas index 3 in Translator is the int
	 * CallBackBufferSize; the same index means different attributes in different classes.
	 */
	@Override
	public EAttribute getInstream_DocLevelValid() {
		return (EAttribute)instreamClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getInstream_CallBack() {
		return (EAttribute)instreamClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getInstream_ClassName() {
		return (EAttribute)instreamClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EAttribute getInstream_NewClass() {
		return (EAttribute)instreamClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EAttribute getInstream_BrowseClass() {
		return (EAttribute)instreamClass.getEStructuralFeatures().get(7);
	}

	/**
	 * Indexes 8 and 9 are the string attributes DSReportType and DSReportFormat, both shown as
	 * ComboViewer controls labelled Report Type and Report Format.
	 */
	@Override
	public EAttribute getInstream_DSReportType() {
		return (EAttribute)instreamClass.getEStructuralFeatures().get(8);
	}

	@Override
	public EAttribute getInstream_DSReportFormat() {
		return (EAttribute)instreamClass.getEStructuralFeatures().get(9);
	}

	/**
	 * Indexes 10 to 16 are the seven boolean Generate flags (277, 824, 997, 999, TA1, Control,
	 * CustomerReport), each shown as a CheckBox.
	 */
	@Override
	public EAttribute getInstream_Generate277() {
		return (EAttribute)instreamClass.getEStructuralFeatures().get(10);
	}

	@Override
	public EAttribute getInstream_Generate824() {
		return (EAttribute)instreamClass.getEStructuralFeatures().get(11);
	}

	@Override
	public EAttribute getInstream_Generate997() {
		return (EAttribute)instreamClass.getEStructuralFeatures().get(12);
	}

	@Override
	public EAttribute getInstream_Generate999() {
		return (EAttribute)instreamClass.getEStructuralFeatures().get(13);
	}

	@Override
	public EAttribute getInstream_GenerateTA1() {
		return (EAttribute)instreamClass.getEStructuralFeatures().get(14);
	}

	@Override
	public EAttribute getInstream_GenerateControl() {
		return (EAttribute)instreamClass.getEStructuralFeatures().get(15);
	}

	@Override
	public EAttribute getInstream_GenerateCustomerReport() {
		return (EAttribute)instreamClass.getEStructuralFeatures().get(16);
	}

	/**
	 * Indexes 17 to 19 (CustomerReportTemplate, ResponseParameters, SetupFile) are string
	 * attributes shown as TextBox controls.
	 */
	@Override
	public EAttribute getInstream_CustomerReportTemplate() {
		return (EAttribute)instreamClass.getEStructuralFeatures().get(17);
	}

	@Override
	public EAttribute getInstream_ResponseParameters() {
		return (EAttribute)instreamClass.getEStructuralFeatures().get(18);
	}

	@Override
	public EAttribute getInstream_SetupFile() {
		return (EAttribute)instreamClass.getEStructuralFeatures().get(19);
	}

	/**
	 * Indexes 20 to 22 (InsertAfterSegment, IgnoreNameList, TA1ForICError) are booleans;
	 * IgnoreNameList is shown under the label Ignore Output File Name.
	 */
	@Override
	public EAttribute getInstream_InsertAfterSegment() {
		return (EAttribute)instreamClass.getEStructuralFeatures().get(20);
	}

	@Override
	public EAttribute getInstream_IgnoreNameList() {
		return (EAttribute)instreamClass.getEStructuralFeatures().get(21);
	}

	@Override
	public EAttribute getInstream_TA1ForICError() {
		return (EAttribute)instreamClass.getEStructuralFeatures().get(22);
	}

	/**
	 * Shuffler class accessor; its four attributes are InputMode, OutputMode and DocumentType
	 * (strings) at 0 to 2 and CreateCTRRecord (boolean) at 3.
	 */
	@Override
	public EClass getShuffler() {
		return shufflerClass;
	}

	@Override
	public EAttribute getShuffler_InputMode() {
		return (EAttribute)shufflerClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getShuffler_OutputMode() {
		return (EAttribute)shufflerClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getShuffler_DocumentType() {
		return (EAttribute)shufflerClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Index 3 is the last Shuffler attribute; asking the list for index 4 or higher would throw
	 * IndexOutOfBoundsException because only four were created.
	 */
	@Override
	public EAttribute getShuffler_CreateCTRRecord() {
		return (EAttribute)shufflerClass.getEStructuralFeatures().get(3);
	}

	/**
	 * ISErrorRefiner class accessor; the class has exactly the two string attributes InputMode at
	 * 0 and OutputMode at 1.
	 */
	@Override
	public EClass getISErrorRefiner() {
		return isErrorRefinerClass;
	}

	@Override
	public EAttribute getISErrorRefiner_InputMode() {
		return (EAttribute)isErrorRefinerClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getISErrorRefiner_OutputMode() {
		return (EAttribute)isErrorRefinerClass.getEStructuralFeatures().get(1);
	}

	/**
	 * EDIFACTPrescanner class accessor; the class has one attribute, so index 0 is its only valid
	 * feature index.
	 */
	@Override
	public EClass getEDIFACTPrescanner() {
		return ediFactPrescannerClass;
	}

	@Override
	public EAttribute getEDIFACTPrescanner_InputMode() {
		return (EAttribute)ediFactPrescannerClass.getEStructuralFeatures().get(0);
	}

	/**
	 * X12Prescanner class accessor; like the EDIFACT one it has only InputMode, at index 0, as a
	 * distinct attribute object.
	 */
	@Override
	public EClass getX12Prescanner() {
		return x12PrescannerClass;
	}

	@Override
	public EAttribute getX12Prescanner_InputMode() {
		return (EAttribute)x12PrescannerClass.getEStructuralFeatures().get(0);
	}

	/**
	 * DocumentSplitter class accessor; its attributes are InputMode, OutputMode, ReportType and
	 * ReportFormat (strings) at 0 to 3 and IgnoreOutputFileName (boolean) at 4.
	 */
	@Override
	public EClass getDocumentSplitter() {
		return documentSplitterClass;
	}

	@Override
	public EAttribute getDocumentSplitter_InputMode() {
		return (EAttribute)documentSplitterClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getDocumentSplitter_OutputMode() {
		return (EAttribute)documentSplitterClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getDocumentSplitter_ReportType() {
		return (EAttribute)documentSplitterClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getDocumentSplitter_ReportFormat() {
		return (EAttribute)documentSplitterClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Index 4 is the final DocumentSplitter attribute and the only boolean in that class.
	 */
	@Override
	public EAttribute getDocumentSplitter_IgnoreOutputFileName() {
		return (EAttribute)documentSplitterClass.getEStructuralFeatures().get(4);
	}

	/**
	 * ResponseGenerator class accessor; its eleven attributes use indexes 0 to 10.
	 */
	@Override
	public EClass getResponseGenerator() {
		return responseGeneratorClass;
	}

	@Override
	public EAttribute getResponseGenerator_InputMode() {
		return (EAttribute)responseGeneratorClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getResponseGenerator_OutputMode() {
		return (EAttribute)responseGeneratorClass.getEStructuralFeatures().get(1);
	}

	/**
	 * ResponseGenerator indexes 2 to 8 repeat the Instream Generate flags in the same relative
	 * order, but they start at 2 here rather than 10, because this class has only InputMode and
	 * OutputMode before them.
	 */
	@Override
	public EAttribute getResponseGenerator_Generate277() {
		return (EAttribute)responseGeneratorClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getResponseGenerator_Generate824() {
		return (EAttribute)responseGeneratorClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getResponseGenerator_Generate997() {
		return (EAttribute)responseGeneratorClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getResponseGenerator_Generate999() {
		return (EAttribute)responseGeneratorClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EAttribute getResponseGenerator_GenerateTA1() {
		return (EAttribute)responseGeneratorClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EAttribute getResponseGenerator_GenerateControl() {
		return (EAttribute)responseGeneratorClass.getEStructuralFeatures().get(7);
	}

	@Override
	public EAttribute getResponseGenerator_GenerateCustomerReport() {
		return (EAttribute)responseGeneratorClass.getEStructuralFeatures().get(8);
	}

	/**
	 * Index 9, CustomerReportTemplate, is a string; index 10, RGParameters, is the last attribute
	 * and plays the role that ResponseParameters plays in Instream, under the label Parameters.
	 */
	@Override
	public EAttribute getResponseGenerator_CustomerReportTemplate() {
		return (EAttribute)responseGeneratorClass.getEStructuralFeatures().get(9);
	}

	@Override
	public EAttribute getResponseGenerator_RGParameters() {
		return (EAttribute)responseGeneratorClass.getEStructuralFeatures().get(10);
	}

	/**
	 * Casts the factory given to the constructor, so it returns the same factory singleton the
	 * package was created with.
	 */
	@Override
	public EdiFactory getEdiFactory() {
		return (EdiFactory)getEFactoryInstance();
	}

	/**
	 * Per-instance guard: with init's static flag, it means contents are created at most once even
	 * if createPackageContents is called directly.
	 */
	private boolean packageContentsCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no effect on any invocation but its first.
	 */
	public void createPackageContents() {
		// A second call returns here; without the guard, the EClass fields would be replaced and
		// duplicate attributes appended, moving every index the accessors depend on.
		if (packageContentsCreated) {
			return;
		}
		// The flag is set before any creation, so a call that fails partway leaves the flag true
		// and is not retried.
		packageContentsCreated = true;

		// Create classes and their features
		translatorClass = createEClass(0);
		createEAttribute(translatorClass, 0);
		createEAttribute(translatorClass, 1);
		createEAttribute(translatorClass, 2);
		createEAttribute(translatorClass, 3);
		createEAttribute(translatorClass, 4);
		createEAttribute(translatorClass, 5);
		createEAttribute(translatorClass, 6);
		createEAttribute(translatorClass, 7);

		// Instream gets classifier ID 1 and feature IDs 0 to 22; adding an attribute means
		// appending a call here, an accessor with the next index, and a matching initEAttribute.
		instreamClass = createEClass(1);
		createEAttribute(instreamClass, 0);
		createEAttribute(instreamClass, 1);
		createEAttribute(instreamClass, 2);
		createEAttribute(instreamClass, 3);
		createEAttribute(instreamClass, 4);
		createEAttribute(instreamClass, 5);
		createEAttribute(instreamClass, 6);
		createEAttribute(instreamClass, 7);
		createEAttribute(instreamClass, 8);
		createEAttribute(instreamClass, 9);
		createEAttribute(instreamClass, 10);
		createEAttribute(instreamClass, 11);
		createEAttribute(instreamClass, 12);
		createEAttribute(instreamClass, 13);
		createEAttribute(instreamClass, 14);
		createEAttribute(instreamClass, 15);
		createEAttribute(instreamClass, 16);
		createEAttribute(instreamClass, 17);
		createEAttribute(instreamClass, 18);
		createEAttribute(instreamClass, 19);
		createEAttribute(instreamClass, 20);
		createEAttribute(instreamClass, 21);
		createEAttribute(instreamClass, 22);

		// Shuffler is classifier 2, with four features.
		shufflerClass = createEClass(2);
		createEAttribute(shufflerClass, 0);
		createEAttribute(shufflerClass, 1);
		createEAttribute(shufflerClass, 2);
		createEAttribute(shufflerClass, 3);

		// Classifier 3, two features; the rest follow in the order EDIFACTPrescanner 4,
		// X12Prescanner 5, DocumentSplitter 6, ResponseGenerator 7.
		isErrorRefinerClass = createEClass(3);
		createEAttribute(isErrorRefinerClass, 0);
		createEAttribute(isErrorRefinerClass, 1);

		ediFactPrescannerClass = createEClass(4);
		createEAttribute(ediFactPrescannerClass, 0);

		x12PrescannerClass = createEClass(5);
		createEAttribute(x12PrescannerClass, 0);

		documentSplitterClass = createEClass(6);
		createEAttribute(documentSplitterClass, 0);
		createEAttribute(documentSplitterClass, 1);
		createEAttribute(documentSplitterClass, 2);
		createEAttribute(documentSplitterClass, 3);
		createEAttribute(documentSplitterClass, 4);

		// ResponseGenerator is the last classifier, ID 7, and its eleven feature IDs run 0 to 10,
		// matching its accessor indexes.
		responseGeneratorClass = createEClass(7);
		createEAttribute(responseGeneratorClass, 0);
		createEAttribute(responseGeneratorClass, 1);
		createEAttribute(responseGeneratorClass, 2);
		createEAttribute(responseGeneratorClass, 3);
		createEAttribute(responseGeneratorClass, 4);
		createEAttribute(responseGeneratorClass, 5);
		createEAttribute(responseGeneratorClass, 6);
		createEAttribute(responseGeneratorClass, 7);
		createEAttribute(responseGeneratorClass, 8);
		createEAttribute(responseGeneratorClass, 9);
		createEAttribute(responseGeneratorClass, 10);
	}

	/**
	 * Per-instance guard for the second build step, with the same run-once rule as
	 * packageContentsCreated.
	 */
	private boolean packageContentsInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no effect on any invocation but its first.
	 */
	public void initializePackageContents() {
		// Repeat calls return here; running again would re-set every attribute and add a second
		// set of annotations to each element.
		if (packageContentsInitialized) {
			return;
		}
		// Like the creation guard, this is set before any work, so a failure later in this method
		// is not retried on a later call.
		packageContentsInitialized = true;

		// Initialize package
		setName("edi");
		setNsPrefix("edi");
		setNsURI("http://ns.tibco.com/bw/palette/edi");

		// Initialize classes and features
		initEClass(translatorClass, Translator.class, "Translator", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getTranslator_OperationType(), ecorePackage.getEString(), "OperationType", null, 0, 1, Translator.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTranslator_InputMode(), ecorePackage.getEString(), "InputMode", null, 0, 1, Translator.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTranslator_OutputMode(), ecorePackage.getEString(), "OutputMode", null, 0, 1, Translator.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// CallBackBufferSize uses EInt, the only int-typed attribute in the package; all others
		// use EString or EBoolean.
		initEAttribute(getTranslator_CallBackBufferSize(), ecorePackage.getEInt(), "CallBackBufferSize", null, 0, 1, Translator.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Boolean attributes use EBoolean; with a null default literal the default comes from the
		// data type, not from this call.
		initEAttribute(getTranslator_CallBack(), ecorePackage.getEBoolean(), "CallBack", null, 0, 1, Translator.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTranslator_ClassName(), ecorePackage.getEString(), "ClassName", null, 0, 1, Translator.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTranslator_NewClass(), ecorePackage.getEString(), "NewClass", null, 0, 1, Translator.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTranslator_BrowseClass(), ecorePackage.getEString(), "BrowseClass", null, 0, 1, Translator.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Instream's 23 initEAttribute calls must reference the accessors in the same index order
		// used at creation; passing the wrong accessor would give one attribute another's name and
		// type.
		initEClass(instreamClass, Instream.class, "Instream", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getInstream_OperationType(), ecorePackage.getEString(), "OperationType", null, 0, 1, Instream.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInstream_InputMode(), ecorePackage.getEString(), "InputMode", null, 0, 1, Instream.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInstream_OutputMode(), ecorePackage.getEString(), "OutputMode", null, 0, 1, Instream.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// DocLevelValid is the first boolean in Instream; booleans in this class are at indexes 3,
		// 4, 10 to 16 and 20 to 22, and the rest are strings.
		initEAttribute(getInstream_DocLevelValid(), ecorePackage.getEBoolean(), "DocLevelValid", null, 0, 1, Instream.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInstream_CallBack(), ecorePackage.getEBoolean(), "CallBack", null, 0, 1, Instream.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInstream_ClassName(), ecorePackage.getEString(), "ClassName", null, 0, 1, Instream.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInstream_NewClass(), ecorePackage.getEString(), "NewClass", null, 0, 1, Instream.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInstream_BrowseClass(), ecorePackage.getEString(), "BrowseClass", null, 0, 1, Instream.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInstream_DSReportType(), ecorePackage.getEString(), "DSReportType", null, 0, 1, Instream.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInstream_DSReportFormat(), ecorePackage.getEString(), "DSReportFormat", null, 0, 1, Instream.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInstream_Generate277(), ecorePackage.getEBoolean(), "Generate277", null, 0, 1, Instream.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInstream_Generate824(), ecorePackage.getEBoolean(), "Generate824", null, 0, 1, Instream.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInstream_Generate997(), ecorePackage.getEBoolean(), "Generate997", null, 0, 1, Instream.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInstream_Generate999(), ecorePackage.getEBoolean(), "Generate999", null, 0, 1, Instream.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInstream_GenerateTA1(), ecorePackage.getEBoolean(), "GenerateTA1", null, 0, 1, Instream.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInstream_GenerateControl(), ecorePackage.getEBoolean(), "GenerateControl", null, 0, 1, Instream.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInstream_GenerateCustomerReport(), ecorePackage.getEBoolean(), "GenerateCustomerReport", null, 0, 1, Instream.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInstream_CustomerReportTemplate(), ecorePackage.getEString(), "CustomerReportTemplate", null, 0, 1, Instream.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInstream_ResponseParameters(), ecorePackage.getEString(), "ResponseParameters", null, 0, 1, Instream.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInstream_SetupFile(), ecorePackage.getEString(), "SetupFile", null, 0, 1, Instream.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// InsertAfterSegment, IgnoreNameList and TA1ForICError close the Instream list as
		// booleans.
		initEAttribute(getInstream_InsertAfterSegment(), ecorePackage.getEBoolean(), "InsertAfterSegment", null, 0, 1, Instream.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInstream_IgnoreNameList(), ecorePackage.getEBoolean(), "IgnoreNameList", null, 0, 1, Instream.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInstream_TA1ForICError(), ecorePackage.getEBoolean(), "TA1ForICError", null, 0, 1, Instream.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Shuffler has three string attributes followed by one boolean, CreateCTRRecord.
		initEClass(shufflerClass, Shuffler.class, "Shuffler", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getShuffler_InputMode(), ecorePackage.getEString(), "InputMode", null, 0, 1, Shuffler.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getShuffler_OutputMode(), ecorePackage.getEString(), "OutputMode", null, 0, 1, Shuffler.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getShuffler_DocumentType(), ecorePackage.getEString(), "DocumentType", null, 0, 1, Shuffler.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getShuffler_CreateCTRRecord(), ecorePackage.getEBoolean(), "CreateCTRRecord", null, 0, 1, Shuffler.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// ISErrorRefiner has only string InputMode and OutputMode.
		initEClass(isErrorRefinerClass, ISErrorRefiner.class, "ISErrorRefiner", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getISErrorRefiner_InputMode(), ecorePackage.getEString(), "InputMode", null, 0, 1, ISErrorRefiner.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getISErrorRefiner_OutputMode(), ecorePackage.getEString(), "OutputMode", null, 0, 1, ISErrorRefiner.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// EDIFACTPrescanner has a single string attribute.
		initEClass(ediFactPrescannerClass, EDIFACTPrescanner.class, "EDIFACTPrescanner", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getEDIFACTPrescanner_InputMode(), ecorePackage.getEString(), "InputMode", null, 0, 1, EDIFACTPrescanner.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// X12Prescanner has the same single string attribute shape as the EDIFACT prescanner.
		initEClass(x12PrescannerClass, X12Prescanner.class, "X12Prescanner", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getX12Prescanner_InputMode(), ecorePackage.getEString(), "InputMode", null, 0, 1, X12Prescanner.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// DocumentSplitter has four string attributes followed by the boolean
		// IgnoreOutputFileName.
		initEClass(documentSplitterClass, DocumentSplitter.class, "DocumentSplitter", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getDocumentSplitter_InputMode(), ecorePackage.getEString(), "InputMode", null, 0, 1, DocumentSplitter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDocumentSplitter_OutputMode(), ecorePackage.getEString(), "OutputMode", null, 0, 1, DocumentSplitter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDocumentSplitter_ReportType(), ecorePackage.getEString(), "ReportType", null, 0, 1, DocumentSplitter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDocumentSplitter_ReportFormat(), ecorePackage.getEString(), "ReportFormat", null, 0, 1, DocumentSplitter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDocumentSplitter_IgnoreOutputFileName(), ecorePackage.getEBoolean(), "IgnoreOutputFileName", null, 0, 1, DocumentSplitter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// ResponseGenerator has two string modes, seven boolean Generate flags, then two strings.
		initEClass(responseGeneratorClass, ResponseGenerator.class, "ResponseGenerator", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getResponseGenerator_InputMode(), ecorePackage.getEString(), "InputMode", null, 0, 1, ResponseGenerator.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getResponseGenerator_OutputMode(), ecorePackage.getEString(), "OutputMode", null, 0, 1, ResponseGenerator.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getResponseGenerator_Generate277(), ecorePackage.getEBoolean(), "Generate277", null, 0, 1, ResponseGenerator.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getResponseGenerator_Generate824(), ecorePackage.getEBoolean(), "Generate824", null, 0, 1, ResponseGenerator.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getResponseGenerator_Generate997(), ecorePackage.getEBoolean(), "Generate997", null, 0, 1, ResponseGenerator.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getResponseGenerator_Generate999(), ecorePackage.getEBoolean(), "Generate999", null, 0, 1, ResponseGenerator.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getResponseGenerator_GenerateTA1(), ecorePackage.getEBoolean(), "GenerateTA1", null, 0, 1, ResponseGenerator.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getResponseGenerator_GenerateControl(), ecorePackage.getEBoolean(), "GenerateControl", null, 0, 1, ResponseGenerator.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getResponseGenerator_GenerateCustomerReport(), ecorePackage.getEBoolean(), "GenerateCustomerReport", null, 0, 1, ResponseGenerator.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getResponseGenerator_CustomerReportTemplate(), ecorePackage.getEString(), "CustomerReportTemplate", null, 0, 1, ResponseGenerator.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getResponseGenerator_RGParameters(), ecorePackage.getEString(), "RGParameters", null, 0, 1, ResponseGenerator.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Create resource
		createResource("http://ns.tibco.com/bw/palette/edi");

		// Create annotations
		// dkactivityconfig
		createDkactivityconfigAnnotations();
		// dkcontrolconfig
		createDkcontrolconfigAnnotations();
	}

	/**
	 * Initializes the annotations for <b>dkactivityconfig</b>.
	 */
	protected void createDkactivityconfigAnnotations() {
		// Each activity class gets one annotation under this source. Its details come in key and
		// value pairs: activity type, schema type, schema file path, the input, output and fault
		// element names, and a help document identifier.
		String source = "dkactivityconfig";
		// Every class annotated here declares activitytype Asynchronous; the element names follow
		// the pattern of a lower-camel class name plus Input, Output or Fault.
		addAnnotation
		  (translatorClass,
		   source,
		   new String[] {
			 "activitytype", "Asynchronous",
			 "schemaType", "XSD/WSDL",
			 "schemaFile", "C:/B2BPlugin/EDIPlugin-6.0.0/EDI/palette/design/plugins/com.tibco.bw.palette.edi.design/schema/translatorSchema.xsd",
			 "inputelementname", "translatorInput",
			 "outputelementname", "translatorOutput",
			 "faultelementname", "translatorFault",
			 "helpdocuuid", "1f601e61-36db-48e6-a1de-13ef6547ef9b"
		   });
		// The Instream activity uses instreamInput, instreamOutput and instreamFault as its
		// element names.
		addAnnotation
		  (instreamClass,
		   source,
		   new String[] {
			 "activitytype", "Asynchronous",
			 "schemaType", "XSD/WSDL",
			 "schemaFile", "C:/B2BPlugin/EDIPlugin-6.0.0/EDI/palette/design/plugins/com.tibco.bw.palette.edi.design/schema/instreamSchema.xsd",
			 "inputelementname", "instreamInput",
			 "outputelementname", "instreamOutput",
			 "faultelementname", "instreamFault",
			 "helpdocuuid", "3cc67e5a-8e83-46a6-bf91-45490fd1d8c5"
		   });
		// The Shuffler schema file path here is nested differently from the others, so changes to
		// schema locations must be checked entry by entry.
		addAnnotation
		  (shufflerClass,
		   source,
		   new String[] {
			 "activitytype", "Asynchronous",
			 "schemaType", "XSD/WSDL",
			 "schemaFile", "C:/B2BPlugin/EDIPlugin-6.0.0/EDI/EDI/palette/design/plugins/com.tibco.bw.palette.edi.design/schema/shufflerSchema.xsd",
			 "inputelementname", "shufflerInput",
			 "outputelementname", "shufflerOutput",
			 "faultelementname", "shufflerFault",
			 "helpdocuuid", "69e2c3b6-6dac-49b0-830c-1eb99b8947fc"
		   });
		// ISErrorRefiner declares schemaType XSD Editor, while every other class here uses
		// XSD/WSDL, and its element names keep the class's capitalized prefix.
		addAnnotation
		  (isErrorRefinerClass,
		   source,
		   new String[] {
			 "activitytype", "Asynchronous",
			 "schemaType", "XSD Editor",
			 "schemaFile", "C:/B2BPlugin/EDIPlugin-6.0.0/EDI/EDI/palette/design/plugins/com.tibco.bw.palette.edi.design/schema/ISErrorRefinerSchema.xsd",
			 "inputelementname", "ISErrorRefinerInput",
			 "outputelementname", "ISErrorRefinerOutput",
			 "faultelementname", "ISErrorRefinerFault",
			 "helpdocuuid", "242bfc6c-a72f-47b0-91cd-f892b5e2d809"
		   });
		// The EDIFACT prescanner's element names keep the upper-case prefix EDIFACTPrescanner.
		addAnnotation
		  (ediFactPrescannerClass,
		   source,
		   new String[] {
			 "activitytype", "Asynchronous",
			 "schemaType", "XSD/WSDL",
			 "schemaFile", "C:/B2BPlugin/EDIPlugin-6.0.0/EDI/palette/design/plugins/com.tibco.bw.palette.edi.design/schema/EDIFACTPrescannerSchema.xsd",
			 "inputelementname", "EDIFACTPrescannerInput",
			 "outputelementname", "EDIFACTPrescannerOutput",
			 "faultelementname", "EDIFACTPrescannerFault",
			 "helpdocuuid", "2cb8ed79-4ea8-4b22-8562-5a84282c1f33"
		   });
		// The X12 prescanner follows the same upper-case naming pattern as the EDIFACT one.
		addAnnotation
		  (x12PrescannerClass,
		   source,
		   new String[] {
			 "activitytype", "Asynchronous",
			 "schemaType", "XSD/WSDL",
			 "schemaFile", "C:/B2BPlugin/EDIPlugin-6.0.0/EDI/palette/design/plugins/com.tibco.bw.palette.edi.design/schema/X12PrescannerSchema.xsd",
			 "inputelementname", "X12PrescannerInput",
			 "outputelementname", "X12PrescannerOutput",
			 "faultelementname", "X12PrescannerFault",
			 "helpdocuuid", "1b986e36-25c2-4a70-913b-a7b892dfca56"
		   });
		// DocumentSplitter uses documentSplitterInput, documentSplitterOutput and
		// documentSplitterFault.
		addAnnotation
		  (documentSplitterClass,
		   source,
		   new String[] {
			 "activitytype", "Asynchronous",
			 "schemaType", "XSD/WSDL",
			 "schemaFile", "C:/B2BPlugin/EDIPlugin-6.0.0/EDI/palette/design/plugins/com.tibco.bw.palette.edi.design/schema/documentSplitterSchema.xsd",
			 "inputelementname", "documentSplitterInput",
			 "outputelementname", "documentSplitterOutput",
			 "faultelementname", "documentSplitterFault",
			 "helpdocuuid", "1de0c96e-159a-45a1-8aa7-98a726430f32"
		   });
		// ResponseGenerator is the last class annotated; all eight activity classes have one
		// annotation each under this source.
		addAnnotation
		  (responseGeneratorClass,
		   source,
		   new String[] {
			 "activitytype", "Asynchronous",
			 "schemaType", "XSD/WSDL",
			 "schemaFile", "C:/B2BPlugin/EDIPlugin-6.0.0/EDI/palette/design/plugins/com.tibco.bw.palette.edi.design/schema/responseGeneratorSchema.xsd",
			 "inputelementname", "responseGeneratorInput",
			 "outputelementname", "responseGeneratorOutput",
			 "faultelementname", "responseGeneratorFault",
			 "helpdocuuid", "2a67fc9f-cc75-4a1e-ae1b-838efb56dc1e"
		   });
	}

	/**
	 * Initializes the annotations for <b>dkcontrolconfig</b>.
	 */
	protected void createDkcontrolconfigAnnotations() {
		// Each of the 55 attributes gets one annotation under this source. Every entry places the
		// field in the General section, marks it not required and not a model property, and gives
		// a display label and a control kind.
		String source = "dkcontrolconfig";
		// Control kinds follow the attribute type: string mode and type selectors use ComboViewer,
		// free-text strings use TextBox, booleans use CheckBox, the int buffer size uses Spinner,
		// and the NewClass and BrowseClass strings use Button.
		addAnnotation
		  (getTranslator_OperationType(),
		   source,
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Operation Type",
			 "isModelProperty", "false",
			 "control", "ComboViewer",
			 "value", ""
		   });
		addAnnotation
		  (getTranslator_InputMode(),
		   source,
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Input Mode",
			 "isModelProperty", "false",
			 "control", "ComboViewer",
			 "value", ""
		   });
		addAnnotation
		  (getTranslator_OutputMode(),
		   source,
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Output Mode",
			 "isModelProperty", "false",
			 "control", "ComboViewer",
			 "value", ""
		   });
		// Spinner is used only here, matching the single EInt attribute in the package.
		addAnnotation
		  (getTranslator_CallBackBufferSize(),
		   source,
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "CallBack Buffer Size",
			 "isModelProperty", "false",
			 "control", "Spinner",
			 "value", ""
		   });
		addAnnotation
		  (getTranslator_CallBack(),
		   source,
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "CallBack",
			 "isModelProperty", "false",
			 "control", "CheckBox",
			 "value", ""
		   });
		addAnnotation
		  (getTranslator_ClassName(),
		   source,
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Class Name",
			 "isModelProperty", "false",
			 "control", "TextBox",
			 "value", ""
		   });
		// NewClass and BrowseClass are string attributes but are shown as Buttons, so their stored
		// values are not edited as text in this form.
		addAnnotation
		  (getTranslator_NewClass(),
		   source,
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "NewClass",
			 "isModelProperty", "false",
			 "control", "Button",
			 "value", ""
		   });
		addAnnotation
		  (getTranslator_BrowseClass(),
		   source,
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Browse Class",
			 "isModelProperty", "false",
			 "control", "Button",
			 "value", ""
		   });
		addAnnotation
		  (getInstream_OperationType(),
		   source,
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Operation Type",
			 "isModelProperty", "false",
			 "control", "ComboViewer",
			 "value", ""
		   });
		addAnnotation
		  (getInstream_InputMode(),
		   source,
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Input Mode",
			 "isModelProperty", "false",
			 "control", "ComboViewer",
			 "value", ""
		   });
		addAnnotation
		  (getInstream_OutputMode(),
		   source,
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Output Mode",
			 "isModelProperty", "false",
			 "control", "ComboViewer",
			 "value", ""
		   });
		// The label Document Level Validation differs from the attribute name DocLevelValid; forms
		// show the label, while serialization uses the name set in initializePackageContents.
		addAnnotation
		  (getInstream_DocLevelValid(),
		   source,
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Document Level Validation",
			 "isModelProperty", "false",
			 "control", "CheckBox",
			 "value", ""
		   });
		addAnnotation
		  (getInstream_CallBack(),
		   source,
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "CallBack",
			 "isModelProperty", "false",
			 "control", "CheckBox",
			 "value", ""
		   });
		addAnnotation
		  (getInstream_ClassName(),
		   source,
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Class Name",
			 "isModelProperty", "false",
			 "control", "TextBox",
			 "value", ""
		   });
		addAnnotation
		  (getInstream_NewClass(),
		   source,
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "New Class",
			 "isModelProperty", "false",
			 "control", "Button",
			 "value", ""
		   });
		addAnnotation
		  (getInstream_BrowseClass(),
		   source,
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Browse Class",
			 "isModelProperty", "false",
			 "control", "Button",
			 "value", ""
		   });
		addAnnotation
		  (getInstream_DSReportType(),
		   source,
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Report Type",
			 "isModelProperty", "false",
			 "control", "ComboViewer",
			 "value", ""
		   });
		addAnnotation
		  (getInstream_DSReportFormat(),
		   source,
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Report Format",
			 "isModelProperty", "false",
			 "control", "ComboViewer",
			 "value", ""
		   });
		addAnnotation
		  (getInstream_Generate277(),
		   source,
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Generate 277",
			 "isModelProperty", "false",
			 "control", "CheckBox",
			 "value", ""
		   });
		addAnnotation
		  (getInstream_Generate824(),
		   source,
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Generate 824",
			 "isModelProperty", "false",
			 "control", "CheckBox",
			 "value", ""
		   });
		addAnnotation
		  (getInstream_Generate997(),
		   source,
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Generate 997",
			 "isModelProperty", "false",
			 "control", "CheckBox",
			 "value", ""
		   });
		addAnnotation
		  (getInstream_Generate999(),
		   source,
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Generate 999",
			 "isModelProperty", "false",
			 "control", "CheckBox",
			 "value", ""
		   });
		addAnnotation
		  (getInstream_GenerateTA1(),
		   source,
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Generate TA1",
			 "isModelProperty", "false",
			 "control", "CheckBox",
			 "value", ""
		   });
		addAnnotation
		  (getInstream_GenerateControl(),
		   source,
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Generate Control",
			 "isModelProperty", "false",
			 "control", "CheckBox",
			 "value", ""
		   });
		// Labelled Generate Custom Report, while the attribute is named GenerateCustomerReport;
		// the template field below follows the same label wording.
		addAnnotation
		  (getInstream_GenerateCustomerReport(),
		   source,
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Generate Custom Report",
			 "isModelProperty", "false",
			 "control", "CheckBox",
			 "value", ""
		   });
		addAnnotation
		  (getInstream_CustomerReportTemplate(),
		   source,
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Custom Report Template",
			 "isModelProperty", "false",
			 "control", "TextBox",
			 "value", ""
		   });
		addAnnotation
		  (getInstream_ResponseParameters(),
		   source,
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Response Parameters",
			 "isModelProperty", "false",
			 "control", "TextBox",
			 "value", ""
		   });
		addAnnotation
		  (getInstream_SetupFile(),
		   source,
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Setup File",
			 "isModelProperty", "false",
			 "control", "TextBox",
			 "value", ""
		   });
		addAnnotation
		  (getInstream_InsertAfterSegment(),
		   source,
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Insert After Segment",
			 "isModelProperty", "false",
			 "control", "CheckBox",
			 "value", ""
		   });
		// The IgnoreNameList attribute is shown under the label Ignore Output File Name, the same
		// label DocumentSplitter uses for its IgnoreOutputFileName attribute.
		addAnnotation
		  (getInstream_IgnoreNameList(),
		   source,
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Ignore Output File Name",
			 "isModelProperty", "false",
			 "control", "CheckBox",
			 "value", ""
		   });
		// Last Instream entry; the label spells out Interchange for the attribute's IC
		// abbreviation.
		addAnnotation
		  (getInstream_TA1ForICError(),
		   source,
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "TA1 For Interchange Error",
			 "isModelProperty", "false",
			 "control", "CheckBox",
			 "value", ""
		   });
		// Shuffler's three string selectors use ComboViewer controls.
		addAnnotation
		  (getShuffler_InputMode(),
		   source,
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Input Mode",
			 "isModelProperty", "false",
			 "control", "ComboViewer",
			 "value", ""
		   });
		addAnnotation
		  (getShuffler_OutputMode(),
		   source,
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Output Mode",
			 "isModelProperty", "false",
			 "control", "ComboViewer",
			 "value", ""
		   });
		addAnnotation
		  (getShuffler_DocumentType(),
		   source,
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Document Type",
			 "isModelProperty", "false",
			 "control", "ComboViewer",
			 "value", ""
		   });
		// CreateCTRRecord is Shuffler's only boolean, shown as a CheckBox.
		addAnnotation
		  (getShuffler_CreateCTRRecord(),
		   source,
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Create CTR Record",
			 "isModelProperty", "false",
			 "control", "CheckBox",
			 "value", ""
		   });
		// ISErrorRefiner's mode attributes use the same Input Mode and Output Mode labels and
		// controls as the other classes.
		addAnnotation
		  (getISErrorRefiner_InputMode(),
		   source,
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Input Mode",
			 "isModelProperty", "false",
			 "control", "ComboViewer",
			 "value", ""
		   });
		addAnnotation
		  (getISErrorRefiner_OutputMode(),
		   source,
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Output Mode",
			 "isModelProperty", "false",
			 "control", "ComboViewer",
			 "value", ""
		   });
		// The EDIFACT prescanner's only attribute is a ComboViewer labelled Input Mode.
		addAnnotation
		  (getEDIFACTPrescanner_InputMode(),
		   source,
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Input Mode",
			 "isModelProperty", "false",
			 "control", "ComboViewer",
			 "value", ""
		   });
		// The X12 prescanner's single attribute gets the same annotation as the EDIFACT one,
		// attached to its own attribute object.
		addAnnotation
		  (getX12Prescanner_InputMode(),
		   source,
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Input Mode",
			 "isModelProperty", "false",
			 "control", "ComboViewer",
			 "value", ""
		   });
		// DocumentSplitter's four string attributes, from InputMode to ReportFormat, all use
		// ComboViewer controls.
		addAnnotation
		  (getDocumentSplitter_InputMode(),
		   source,
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Input Mode",
			 "isModelProperty", "false",
			 "control", "ComboViewer",
			 "value", ""
		   });
		addAnnotation
		  (getDocumentSplitter_OutputMode(),
		   source,
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Output Mode",
			 "isModelProperty", "false",
			 "control", "ComboViewer",
			 "value", ""
		   });
		addAnnotation
		  (getDocumentSplitter_ReportType(),
		   source,
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Report Type",
			 "isModelProperty", "false",
			 "control", "ComboViewer",
			 "value", ""
		   });
		addAnnotation
		  (getDocumentSplitter_ReportFormat(),
		   source,
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Report Format",
			 "isModelProperty", "false",
			 "control", "ComboViewer",
			 "value", ""
		   });
		// IgnoreOutputFileName is DocumentSplitter's only CheckBox.
		addAnnotation
		  (getDocumentSplitter_IgnoreOutputFileName(),
		   source,
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Ignore Output File Name",
			 "isModelProperty", "false",
			 "control", "CheckBox",
			 "value", ""
		   });
		// ResponseGenerator's annotations repeat the Instream labels and controls for matching
		// attributes, attached to this class's own attribute objects.
		addAnnotation
		  (getResponseGenerator_InputMode(),
		   source,
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Input Mode",
			 "isModelProperty", "false",
			 "control", "ComboViewer",
			 "value", ""
		   });
		addAnnotation
		  (getResponseGenerator_OutputMode(),
		   source,
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Output Mode",
			 "isModelProperty", "false",
			 "control", "ComboViewer",
			 "value", ""
		   });
		addAnnotation
		  (getResponseGenerator_Generate277(),
		   source,
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Generate 277",
			 "isModelProperty", "false",
			 "control", "CheckBox",
			 "value", ""
		   });
		addAnnotation
		  (getResponseGenerator_Generate824(),
		   source,
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Generate 824",
			 "isModelProperty", "false",
			 "control", "CheckBox",
			 "value", ""
		   });
		addAnnotation
		  (getResponseGenerator_Generate997(),
		   source,
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Generate 997",
			 "isModelProperty", "false",
			 "control", "CheckBox",
			 "value", ""
		   });
		addAnnotation
		  (getResponseGenerator_Generate999(),
		   source,
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Generate 999",
			 "isModelProperty", "false",
			 "control", "CheckBox",
			 "value", ""
		   });
		addAnnotation
		  (getResponseGenerator_GenerateTA1(),
		   source,
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Generate TA1",
			 "isModelProperty", "false",
			 "control", "CheckBox",
			 "value", ""
		   });
		addAnnotation
		  (getResponseGenerator_GenerateControl(),
		   source,
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Generate Control",
			 "isModelProperty", "false",
			 "control", "CheckBox",
			 "value", ""
		   });
		// Like the Instream entry, the label reads Generate Custom Report for the
		// GenerateCustomerReport attribute.
		addAnnotation
		  (getResponseGenerator_GenerateCustomerReport(),
		   source,
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Generate Custom Report",
			 "isModelProperty", "false",
			 "control", "CheckBox",
			 "value", ""
		   });
		addAnnotation
		  (getResponseGenerator_CustomerReportTemplate(),
		   source,
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Custom Report Template",
			 "isModelProperty", "false",
			 "control", "TextBox",
			 "value", ""
		   });
		// Last annotation: RGParameters is shown as the TextBox labelled Parameters, closing the
		// 55 attribute entries that match the 55 createEAttribute calls.
		addAnnotation
		  (getResponseGenerator_RGParameters(),
		   source,
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Parameters",
			 "isModelProperty", "false",
			 "control", "TextBox",
			 "value", ""
		   });
	}

} //EdiPackageImpl
