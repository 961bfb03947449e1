package com.tibco.bw.palette.pdf.model.pdf;

import com.tibco.bw.palette.pdf.model.pdf.impl.PdfPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * <!-- begin-user-doc -->
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * @see com.tibco.bw.palette.pdf.model.pdf.PdfFactory
 * @model kind="package"
 * @generated
 */
public interface PdfPackage extends EPackage {

	/**
	 * The package name.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	String eNAME = "pdf";

	/**
	 * The package namespace URI.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_URI = "http://ns.tibco.com/bw/palette/pdf";

	/**
	 * The package namespace name.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_PREFIX = "pdf";

	/**
	 * The singleton instance of the package.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	PdfPackage eINSTANCE = PdfPackageImpl.init();

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.pdf.model.pdf.impl.PDFWriterImpl <em>PDF Writer</em>}' class.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see com.tibco.bw.palette.pdf.model.pdf.impl.PDFWriterImpl
	 * @see com.tibco.bw.palette.pdf.model.pdf.impl.PdfPackageImpl#getPDFWriter()
	 * @generated
	 */
	int PDF_WRITER = 0;

	/**
	 * The feature id for the '<em><b>Input PDF File</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PDF_WRITER__INPUT_PDF_FILE = 0;

	/**
	 * The feature id for the '<em><b>Input PDF Encrypted</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PDF_WRITER__INPUT_PDF_ENCRYPTED = 1;

	/**
	 * The feature id for the '<em><b>Input PDF Password</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PDF_WRITER__INPUT_PDF_PASSWORD = 2;

	/**
	 * The feature id for the '<em><b>Output PDF Dir</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PDF_WRITER__OUTPUT_PDF_DIR = 3;

	/**
	 * The feature id for the '<em><b>Output PDF Name Prefix</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PDF_WRITER__OUTPUT_PDF_NAME_PREFIX = 4;

	/**
	 * The feature id for the '<em><b>Output PDF Encrypted</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PDF_WRITER__OUTPUT_PDF_ENCRYPTED = 5;

	/**
	 * The feature id for the '<em><b>Restrict Printing</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PDF_WRITER__RESTRICT_PRINTING = 6;

	/**
	 * The feature id for the '<em><b>TTF File</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PDF_WRITER__TTF_FILE = 7;

	/**
	 * The feature id for the '<em><b>Is Accept Process Data</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PDF_WRITER__IS_ACCEPT_PROCESS_DATA = 8;

	/**
	 * The number of structural features of the '<em>PDF Writer</em>' class.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PDF_WRITER_FEATURE_COUNT = 9;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.pdf.model.pdf.impl.PDFReaderImpl <em>PDF Reader</em>}' class.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see com.tibco.bw.palette.pdf.model.pdf.impl.PDFReaderImpl
	 * @see com.tibco.bw.palette.pdf.model.pdf.impl.PdfPackageImpl#getPDFReader()
	 * @generated
	 */
	int PDF_READER = 1;

	/**
	 * The feature id for the '<em><b>Input PDF File</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PDF_READER__INPUT_PDF_FILE = 0;

	/**
	 * The feature id for the '<em><b>Input PDF Encrypted</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PDF_READER__INPUT_PDF_ENCRYPTED = 1;

	/**
	 * The feature id for the '<em><b>Input PDF Password</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PDF_READER__INPUT_PDF_PASSWORD = 2;

	/**
	 * The feature id for the '<em><b>Is Accept Process Data</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PDF_READER__IS_ACCEPT_PROCESS_DATA = 3;

	/**
	 * The number of structural features of the '<em>PDF Reader</em>' class.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PDF_READER_FEATURE_COUNT = 4;


	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.pdf.model.pdf.PDFWriter <em>PDF Writer</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>PDF Writer</em>'.
	 * @see com.tibco.bw.palette.pdf.model.pdf.PDFWriter
	 * @generated
	 */
	EClass getPDFWriter();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.pdf.model.pdf.PDFWriter#getInputPDFFile <em>Input PDF File</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Input PDF File</em>'.
	 * @see com.tibco.bw.palette.pdf.model.pdf.PDFWriter#getInputPDFFile()
	 * @see #getPDFWriter()
	 * @generated
	 */
	EAttribute getPDFWriter_InputPDFFile();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.pdf.model.pdf.PDFWriter#isInputPDFEncrypted <em>Input PDF Encrypted</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Input PDF Encrypted</em>'.
	 * @see com.tibco.bw.palette.pdf.model.pdf.PDFWriter#isInputPDFEncrypted()
	 * @see #getPDFWriter()
	 * @generated
	 */
	EAttribute getPDFWriter_InputPDFEncrypted();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.pdf.model.pdf.PDFWriter#getInputPDFPassword <em>Input PDF Password</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Input PDF Password</em>'.
	 * @see com.tibco.bw.palette.pdf.model.pdf.PDFWriter#getInputPDFPassword()
	 * @see #getPDFWriter()
	 * @generated
	 */
	EAttribute getPDFWriter_InputPDFPassword();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.pdf.model.pdf.PDFWriter#getOutputPDFDir <em>Output PDF Dir</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Output PDF Dir</em>'.
	 * @see com.tibco.bw.palette.pdf.model.pdf.PDFWriter#getOutputPDFDir()
	 * @see #getPDFWriter()
	 * @generated
	 */
	EAttribute getPDFWriter_OutputPDFDir();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.pdf.model.pdf.PDFWriter#getOutputPDFNamePrefix <em>Output PDF Name Prefix</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Output PDF Name Prefix</em>'.
	 * @see com.tibco.bw.palette.pdf.model.pdf.PDFWriter#getOutputPDFNamePrefix()
	 * @see #getPDFWriter()
	 * @generated
	 */
	EAttribute getPDFWriter_OutputPDFNamePrefix();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.pdf.model.pdf.PDFWriter#isOutputPDFEncrypted <em>Output PDF Encrypted</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Output PDF Encrypted</em>'.
	 * @see com.tibco.bw.palette.pdf.model.pdf.PDFWriter#isOutputPDFEncrypted()
	 * @see #getPDFWriter()
	 * @generated
	 */
	EAttribute getPDFWriter_OutputPDFEncrypted();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.pdf.model.pdf.PDFWriter#isRestrictPrinting <em>Restrict Printing</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Restrict Printing</em>'.
	 * @see com.tibco.bw.palette.pdf.model.pdf.PDFWriter#isRestrictPrinting()
	 * @see #getPDFWriter()
	 * @generated
	 */
	EAttribute getPDFWriter_RestrictPrinting();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.pdf.model.pdf.PDFWriter#getTTFFile <em>TTF File</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>TTF File</em>'.
	 * @see com.tibco.bw.palette.pdf.model.pdf.PDFWriter#getTTFFile()
	 * @see #getPDFWriter()
	 * @generated
	 */
	EAttribute getPDFWriter_TTFFile();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.pdf.model.pdf.PDFWriter#isIsAcceptProcessData <em>Is Accept Process Data</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Is Accept Process Data</em>'.
	 * @see com.tibco.bw.palette.pdf.model.pdf.PDFWriter#isIsAcceptProcessData()
	 * @see #getPDFWriter()
	 * @generated
	 */
	EAttribute getPDFWriter_IsAcceptProcessData();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.pdf.model.pdf.PDFReader <em>PDF Reader</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>PDF Reader</em>'.
	 * @see com.tibco.bw.palette.pdf.model.pdf.PDFReader
	 * @generated
	 */
	EClass getPDFReader();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.pdf.model.pdf.PDFReader#getInputPDFFile <em>Input PDF File</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Input PDF File</em>'.
	 * @see com.tibco.bw.palette.pdf.model.pdf.PDFReader#getInputPDFFile()
	 * @see #getPDFReader()
	 * @generated
	 */
	EAttribute getPDFReader_InputPDFFile();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.pdf.model.pdf.PDFReader#isInputPDFEncrypted <em>Input PDF Encrypted</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Input PDF Encrypted</em>'.
	 * @see com.tibco.bw.palette.pdf.model.pdf.PDFReader#isInputPDFEncrypted()
	 * @see #getPDFReader()
	 * @generated
	 */
	EAttribute getPDFReader_InputPDFEncrypted();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.pdf.model.pdf.PDFReader#getInputPDFPassword <em>Input PDF Password</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Input PDF Password</em>'.
	 * @see com.tibco.bw.palette.pdf.model.pdf.PDFReader#getInputPDFPassword()
	 * @see #getPDFReader()
	 * @generated
	 */
	EAttribute getPDFReader_InputPDFPassword();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.pdf.model.pdf.PDFReader#isIsAcceptProcessData <em>Is Accept Process Data</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Is Accept Process Data</em>'.
	 * @see com.tibco.bw.palette.pdf.model.pdf.PDFReader#isIsAcceptProcessData()
	 * @see #getPDFReader()
	 * @generated
	 */
	EAttribute getPDFReader_IsAcceptProcessData();

	/**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	PdfFactory getPdfFactory();

	/**
	 * <!-- begin-user-doc -->
	 * Defines literals for the meta objects that represent
	 * <ul>
	 *   <li>each class,</li>
	 *   <li>each feature of each class,</li>
	 *   <li>each enum,</li>
	 *   <li>and each data type</li>
	 * </ul>
	 * <!-- end-user-doc -->
	 * @generated
	 */
	interface Literals {
		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.pdf.model.pdf.impl.PDFWriterImpl <em>PDF Writer</em>}' class.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * @see com.tibco.bw.palette.pdf.model.pdf.impl.PDFWriterImpl
		 * @see com.tibco.bw.palette.pdf.model.pdf.impl.PdfPackageImpl#getPDFWriter()
		 * @generated
		 */
		EClass PDF_WRITER = eINSTANCE.getPDFWriter();

		/**
		 * The meta object literal for the '<em><b>Input PDF File</b></em>' attribute feature.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute PDF_WRITER__INPUT_PDF_FILE = eINSTANCE.getPDFWriter_InputPDFFile();

		/**
		 * The meta object literal for the '<em><b>Input PDF Encrypted</b></em>' attribute feature.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute PDF_WRITER__INPUT_PDF_ENCRYPTED = eINSTANCE.getPDFWriter_InputPDFEncrypted();

		/**
		 * The meta object literal for the '<em><b>Input PDF Password</b></em>' attribute feature.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute PDF_WRITER__INPUT_PDF_PASSWORD = eINSTANCE.getPDFWriter_InputPDFPassword();

		/**
		 * The meta object literal for the '<em><b>Output PDF Dir</b></em>' attribute feature.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute PDF_WRITER__OUTPUT_PDF_DIR = eINSTANCE.getPDFWriter_OutputPDFDir();

		/**
		 * The meta object literal for the '<em><b>Output PDF Name Prefix</b></em>' attribute feature.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute PDF_WRITER__OUTPUT_PDF_NAME_PREFIX = eINSTANCE.getPDFWriter_OutputPDFNamePrefix();

		/**
		 * The meta object literal for the '<em><b>Output PDF Encrypted</b></em>' attribute feature.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute PDF_WRITER__OUTPUT_PDF_ENCRYPTED = eINSTANCE.getPDFWriter_OutputPDFEncrypted();

		/**
		 * The meta object literal for the '<em><b>Restrict Printing</b></em>' attribute feature.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute PDF_WRITER__RESTRICT_PRINTING = eINSTANCE.getPDFWriter_RestrictPrinting();

		/**
		 * The meta object literal for the '<em><b>TTF File</b></em>' attribute feature.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute PDF_WRITER__TTF_FILE = eINSTANCE.getPDFWriter_TTFFile();

		/**
		 * The meta object literal for the '<em><b>Is Accept Process Data</b></em>' attribute feature.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute PDF_WRITER__IS_ACCEPT_PROCESS_DATA = eINSTANCE.getPDFWriter_IsAcceptProcessData();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.pdf.model.pdf.impl.PDFReaderImpl <em>PDF Reader</em>}' class.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * @see com.tibco.bw.palette.pdf.model.pdf.impl.PDFReaderImpl
		 * @see com.tibco.bw.palette.pdf.model.pdf.impl.PdfPackageImpl#getPDFReader()
		 * @generated
		 */
		EClass PDF_READER = eINSTANCE.getPDFReader();

		/**
		 * The meta object literal for the '<em><b>Input PDF File</b></em>' attribute feature.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute PDF_READER__INPUT_PDF_FILE = eINSTANCE.getPDFReader_InputPDFFile();

		/**
		 * The meta object literal for the '<em><b>Input PDF Encrypted</b></em>' attribute feature.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute PDF_READER__INPUT_PDF_ENCRYPTED = eINSTANCE.getPDFReader_InputPDFEncrypted();

		/**
		 * The meta object literal for the '<em><b>Input PDF Password</b></em>' attribute feature.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute PDF_READER__INPUT_PDF_PASSWORD = eINSTANCE.getPDFReader_InputPDFPassword();

		/**
		 * The meta object literal for the '<em><b>Is Accept Process Data</b></em>' attribute feature.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute PDF_READER__IS_ACCEPT_PROCESS_DATA = eINSTANCE.getPDFReader_IsAcceptProcessData();

	}

} //PdfPackage
