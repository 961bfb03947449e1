/*
 * Builds, fills in and registers the Ecore metadata for two model classes: PDFWriter with nine
 * attributes and PDFReader with four. init() is the entry point. It reuses or creates the package,
 * then runs createPackageContents to allocate the classes and attributes by position. It then runs
 * initializePackageContents to name and type them and attach annotations, freezes the result and
 * registers it under the namespace URI. The attribute getters find features by their index in each
 * class's feature list, so the creation order fixes the feature IDs that PDFWriterImpl's eGet,
 * eSet, eUnset and eIsSet switches rely on.
 */
package com.tibco.bw.palette.pdf.model.pdf.impl;

import com.tibco.bw.palette.pdf.model.pdf.PDFReader;
import com.tibco.bw.palette.pdf.model.pdf.PDFWriter;
import com.tibco.bw.palette.pdf.model.pdf.PdfFactory;
import com.tibco.bw.palette.pdf.model.pdf.PdfPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 */
public class PdfPackageImpl extends EPackageImpl implements PdfPackage {
	/**
	 * Writer metaclass, null until createPackageContents runs; the writer attribute getters
	 * dereference it, so calling them earlier throws NullPointerException.
	 */
	private EClass pdfWriterEClass = null;

	/**
	 * Reader metaclass, with the same rule: null until createPackageContents runs, and the reader
	 * attribute getters fail before then.
	 */
	private EClass pdfReaderEClass = null;

	/**
	 * Creates an instance of the model <b>Package</b> for the package namespace URI.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see #init()
	 */
	private PdfPackageImpl() {
		// Passes the namespace URI and the factory singleton to EPackageImpl; the constructor is
		// private, so code outside this class can only obtain the package through init().
		super("http://ns.tibco.com/bw/palette/pdf", PdfFactory.eINSTANCE);
	}

	/**
	 * Boolean flag to track whether this package is initialized.
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model,
	 * or returns the registered package if that was already done.
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 */
	public static PdfPackage init() {
		// After the first init() call, later calls skip building and return whatever the global
		// registry holds for the namespace URI.
		if (isInited) {
			return (PdfPackage)EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/palette/pdf");
		}

		// Obtain or create the package.
		PdfPackageImpl thePdfPackage = (PdfPackageImpl)(EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/pdf") instanceof PdfPackageImpl ? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/pdf") : new PdfPackageImpl());

		// The flag is raised before the contents are built, so a nested init() call made during
		// building takes the early return instead of starting a second build.
		isInited = true;

		// Create package meta-data objects
		thePdfPackage.createPackageContents();

		// Initialize created meta-data
		thePdfPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		thePdfPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/pdf", thePdfPackage);
		// The package is frozen before it is published in the registry, so callers that look it up
		// there never see metadata that can still change.
		return thePdfPackage;
	}

	/**
	 * Returns the cached metaclass and does no lazy creation; callers get null if
	 * createPackageContents has not run yet.
	 */
	@Override
	public EClass getPDFWriter() {
		return pdfWriterEClass;
	}

	/**
	 * Index n in these getters is the n-th createEAttribute call on the writer class and feature
	 * ID n in PDFWriterImpl; for example, index 4 is the output name prefix. Reordering the
	 * creation calls without changing these indices makes the getters return a different
	 * attribute.
	 */
	@Override
	public EAttribute getPDFWriter_InputPDFFile() {
		return (EAttribute)pdfWriterEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getPDFWriter_InputPDFEncrypted() {
		return (EAttribute)pdfWriterEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getPDFWriter_InputPDFPassword() {
		return (EAttribute)pdfWriterEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getPDFWriter_OutputPDFDir() {
		return (EAttribute)pdfWriterEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getPDFWriter_OutputPDFNamePrefix() {
		return (EAttribute)pdfWriterEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getPDFWriter_OutputPDFEncrypted() {
		return (EAttribute)pdfWriterEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EAttribute getPDFWriter_RestrictPrinting() {
		return (EAttribute)pdfWriterEClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EAttribute getPDFWriter_TTFFile() {
		return (EAttribute)pdfWriterEClass.getEStructuralFeatures().get(7);
	}

	@Override
	public EAttribute getPDFWriter_IsAcceptProcessData() {
		return (EAttribute)pdfWriterEClass.getEStructuralFeatures().get(8);
	}

	@Override
	public EClass getPDFReader() {
		return pdfReaderEClass;
	}

	/**
	 * The reader's indices are numbered separately from the writer's, 0 to 3, and follow the order
	 * of the four createEAttribute calls on pdfReaderEClass.
	 */
	@Override
	public EAttribute getPDFReader_InputPDFFile() {
		return (EAttribute)pdfReaderEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getPDFReader_InputPDFEncrypted() {
		return (EAttribute)pdfReaderEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getPDFReader_InputPDFPassword() {
		return (EAttribute)pdfReaderEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getPDFReader_IsAcceptProcessData() {
		return (EAttribute)pdfReaderEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public PdfFactory getPdfFactory() {
		// Casts the factory instance that the constructor handed to EPackageImpl, so the cast
		// holds as long as that argument is a PdfFactory.
		return (PdfFactory)getEFactoryInstance();
	}

	/**
	 * Boolean flag to track whether this package meta-data is created.
	 */
	private boolean isCreated = false;

	/**
	 * Creates meta-data objects for the package, and sets up the features.
	 */
	public void createPackageContents() {
		// Repeat calls do nothing, so the classes and attributes are created only once per package
		// instance.
		if (isCreated) {
			return;
		}
		isCreated = true;

		// Create classes and their features (class IDs: 0 = PDFWriter, 1 = PDFReader)
		pdfWriterEClass = createEClass(0);
		// Each call appends one attribute to the class's feature list, so the feature IDs 0 to 8
		// must be passed in ascending order for the index-based getters above to line up.
		createEAttribute(pdfWriterEClass, 0);
		createEAttribute(pdfWriterEClass, 1);
		createEAttribute(pdfWriterEClass, 2);
		createEAttribute(pdfWriterEClass, 3);
		createEAttribute(pdfWriterEClass, 4);
		createEAttribute(pdfWriterEClass, 5);
		createEAttribute(pdfWriterEClass, 6);
		createEAttribute(pdfWriterEClass, 7);
		createEAttribute(pdfWriterEClass, 8);

		// Class ID 1 follows the writer's ID 0. The reader gets its own attribute list, starting
		// again at feature 0.
		pdfReaderEClass = createEClass(1);
		createEAttribute(pdfReaderEClass, 0);
		createEAttribute(pdfReaderEClass, 1);
		createEAttribute(pdfReaderEClass, 2);
		createEAttribute(pdfReaderEClass, 3);
	}

	/**
	 * Boolean flag to track whether this package meta-data is initialized.
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-data.
	 * This method is guarded to have no effect on any invocation after its initial invocation.
	 */
	public void initializePackageContents() {
		// Guarded like createPackageContents; it must run after it, because every getter used
		// below reads the classes that method created.
		if (isInitialized) {
			return;
		}
		isInitialized = true;

		// Initialize package
		setName("pdf");
		setNsPrefix("pdf");
		// Sets the same namespace URI that init() uses as the registry key and that createResource
		// is given below.
		setNsURI("http://ns.tibco.com/bw/palette/pdf");

		// Initialize classes and features
		initEClass(pdfWriterEClass, PDFWriter.class, "PDFWriter", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Each attribute gets a type, a reflective name and no default literal. Bounds 0 to 1 make
		// it single-valued and optional. It is changeable and not unsettable, and neither
		// transient, volatile, an ID nor derived.
		initEAttribute(getPDFWriter_InputPDFFile(), ecorePackage.getEString(), "inputPDFFile", null, 0, 1, PDFWriter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPDFWriter_InputPDFEncrypted(), ecorePackage.getEBoolean(), "inputPDFEncrypted", null, 0, 1, PDFWriter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPDFWriter_InputPDFPassword(), ecorePackage.getEString(), "inputPDFPassword", null, 0, 1, PDFWriter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPDFWriter_OutputPDFDir(), ecorePackage.getEString(), "outputPDFDir", null, 0, 1, PDFWriter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPDFWriter_OutputPDFNamePrefix(), ecorePackage.getEString(), "outputPDFNamePrefix", null, 0, 1, PDFWriter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPDFWriter_OutputPDFEncrypted(), ecorePackage.getEBoolean(), "outputPDFEncrypted", null, 0, 1, PDFWriter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPDFWriter_RestrictPrinting(), ecorePackage.getEBoolean(), "restrictPrinting", null, 0, 1, PDFWriter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The reflective name is "TTFFile" while the Java field is ttfFile; EMF reflection uses
		// this name, and PDFWriterImpl.toString prints the same label.
		initEAttribute(getPDFWriter_TTFFile(), ecorePackage.getEString(), "TTFFile", null, 0, 1, PDFWriter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPDFWriter_IsAcceptProcessData(), ecorePackage.getEBoolean(), "isAcceptProcessData", null, 0, 1, PDFWriter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// The reader's four attributes repeat the writer's input-file, encryption, password and
		// process-data settings, with the same types and flags.
		initEClass(pdfReaderEClass, PDFReader.class, "PDFReader", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getPDFReader_InputPDFFile(), ecorePackage.getEString(), "inputPDFFile", null, 0, 1, PDFReader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPDFReader_InputPDFEncrypted(), ecorePackage.getEBoolean(), "inputPDFEncrypted", null, 0, 1, PDFReader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPDFReader_InputPDFPassword(), ecorePackage.getEString(), "inputPDFPassword", null, 0, 1, PDFReader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPDFReader_IsAcceptProcessData(), ecorePackage.getEBoolean(), "isAcceptProcessData", null, 0, 1, PDFReader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Create resource
		createResource("http://ns.tibco.com/bw/palette/pdf");

		// Create annotations
		// dkactivityconfig
		createDkactivityconfigAnnotations();
		// dkcontrolconfig
		createDkcontrolconfigAnnotations();
		// http://tns.tibco.com/bw/annotations/semantictype/password
		createPasswordAnnotations();
	}

	/**
	 * Initializes the annotations for <b>dkactivityconfig</b>.
	 */
	protected void createDkactivityconfigAnnotations() {
		// Both classes receive the same activity settings: asynchronous, no custom input or
		// output, and empty schema file and element names.
		String source = "dkactivityconfig";
		addAnnotation
		  (pdfWriterEClass,
		   source,
		   new String[] {
			 "activitytype", "Asynchronous",
			 "isCustomIO", "false",
			 "schemaFile", "",
			 "inputelementname", "",
			 "outputelementname", "",
			 "faultelementname", ""
		   });
		addAnnotation
		  (pdfReaderEClass,
		   source,
		   new String[] {
			 "activitytype", "Asynchronous",
			 "isCustomIO", "false",
			 "schemaFile", "",
			 "inputelementname", "",
			 "outputelementname", "",
			 "faultelementname", ""
		   });
	}

	/**
	 * Initializes the annotations for <b>dkcontrolconfig</b>.
	 */
	protected void createDkcontrolconfigAnnotations() {
		// Each detail array alternates keys and values: sectionName, isRequired, label,
		// isModelProperty, control, defaultValue. Here the writer's input file is marked as
		// required and shown as a file picker in the General section.
		String source = "dkcontrolconfig";
		addAnnotation
		  (getPDFWriter_InputPDFFile(),
		   source,
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "true",
			 "label", "Input PDF File",
			 "isModelProperty", "true",
			 "control", "FilePickerField",
			 "defaultValue", ""
		   });
		addAnnotation
		  (getPDFWriter_InputPDFEncrypted(),
		   source,
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Is Input PDF Encrypted?:",
			 "isModelProperty", "false",
			 "control", "CheckBox",
			 "defaultValue", ""
		   });
		// The password attribute uses a PasswordField control, and createPasswordAnnotations also
		// marks it with the password semantic type.
		addAnnotation
		  (getPDFWriter_InputPDFPassword(),
		   source,
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Input PDF Password:",
			 "isModelProperty", "true",
			 "control", "PasswordField",
			 "defaultValue", ""
		   });
		addAnnotation
		  (getPDFWriter_OutputPDFDir(),
		   source,
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Output PDF Directory:",
			 "isModelProperty", "true",
			 "control", "FilePickerField",
			 "defaultValue", ""
		   });
		addAnnotation
		  (getPDFWriter_OutputPDFNamePrefix(),
		   source,
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Output File Name Prefix:",
			 "isModelProperty", "false",
			 "control", "TextBox",
			 "defaultValue", ""
		   });
		addAnnotation
		  (getPDFWriter_OutputPDFEncrypted(),
		   source,
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Is Output PDF Encrypted?:",
			 "isModelProperty", "false",
			 "control", "CheckBox",
			 "defaultValue", ""
		   });
		// Restrict printing and the TTF file are the only two attributes placed in the Advanced
		// section; every other control goes under General.
		addAnnotation
		  (getPDFWriter_RestrictPrinting(),
		   source,
		   new String[] {
			 "sectionName", "Advanced",
			 "isRequired", "false",
			 "label", "Restrict Printing?:",
			 "isModelProperty", "false",
			 "control", "CheckBox",
			 "defaultValue", ""
		   });
		addAnnotation
		  (getPDFWriter_TTFFile(),
		   source,
		   new String[] {
			 "sectionName", "Advanced",
			 "isRequired", "false",
			 "label", "TTF File For Watermark:",
			 "isModelProperty", "false",
			 "control", "FilePickerField",
			 "defaultValue", ""
		   });
		addAnnotation
		  (getPDFWriter_IsAcceptProcessData(),
		   source,
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Is Input PDF Encrypted?:",
			 "isModelProperty", "false",
			 "control", "CheckBox",
			 "defaultValue", ""
		   });
		// Apart from the writer's input file, this is the only attribute annotated with isRequired
		// set to true.
		addAnnotation
		  (getPDFReader_InputPDFFile(),
		   source,
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "true",
			 "label", "Input PDF File:",
			 "isModelProperty", "true",
			 "control", "FilePickerField",
			 "defaultValue", ""
		   });
		addAnnotation
		  (getPDFReader_InputPDFEncrypted(),
		   source,
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Is Input PDF Encrypted?:",
			 "isModelProperty", "false",
			 "control", "CheckBox",
			 "defaultValue", ""
		   });
		addAnnotation
		  (getPDFReader_InputPDFPassword(),
		   source,
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Input PDF Password:",
			 "isModelProperty", "true",
			 "control", "PasswordField",
			 "defaultValue", ""
		   });
		addAnnotation
		  (getPDFReader_IsAcceptProcessData(),
		   source,
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Is Input PDF Encrypted?:",
			 "isModelProperty", "false",
			 "control", "CheckBox",
			 "defaultValue", ""
		   });
	}

	/**
	 * Initializes the annotations for <b>http://tns.tibco.com/bw/annotations/semantictype/password</b>.
	 */
	protected void createPasswordAnnotations() {
		// Both annotations below use an empty detail array, so the presence of the source on an
		// attribute is the only information they carry.
		String source = "http://tns.tibco.com/bw/annotations/semantictype/password";
		addAnnotation
		  (getPDFWriter_InputPDFPassword(),
		   source,
		   new String[] {
		   });
		// Applies the same password marker to the reader's password attribute as to the writer's.
		addAnnotation
		  (getPDFReader_InputPDFPassword(),
		   source,
		   new String[] {
		   });
	}

} //PdfPackageImpl
