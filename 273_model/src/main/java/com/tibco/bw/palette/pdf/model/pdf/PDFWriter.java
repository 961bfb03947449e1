package com.tibco.bw.palette.pdf.model.pdf;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>PDF Writer</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.pdf.model.pdf.PDFWriter#getInputPDFFile <em>Input PDF File</em>}</li>
 *   <li>{@link com.tibco.bw.palette.pdf.model.pdf.PDFWriter#isInputPDFEncrypted <em>Input PDF Encrypted</em>}</li>
 *   <li>{@link com.tibco.bw.palette.pdf.model.pdf.PDFWriter#getInputPDFPassword <em>Input PDF Password</em>}</li>
 *   <li>{@link com.tibco.bw.palette.pdf.model.pdf.PDFWriter#getOutputPDFDir <em>Output PDF Dir</em>}</li>
 *   <li>{@link com.tibco.bw.palette.pdf.model.pdf.PDFWriter#getOutputPDFNamePrefix <em>Output PDF Name Prefix</em>}</li>
 *   <li>{@link com.tibco.bw.palette.pdf.model.pdf.PDFWriter#isOutputPDFEncrypted <em>Output PDF Encrypted</em>}</li>
 *   <li>{@link com.tibco.bw.palette.pdf.model.pdf.PDFWriter#isRestrictPrinting <em>Restrict Printing</em>}</li>
 *   <li>{@link com.tibco.bw.palette.pdf.model.pdf.PDFWriter#getTTFFile <em>TTF File</em>}</li>
 *   <li>{@link com.tibco.bw.palette.pdf.model.pdf.PDFWriter#isIsAcceptProcessData <em>Is Accept Process Data</em>}</li>
 * </ul>
 *
 * @see com.tibco.bw.palette.pdf.model.pdf.PdfPackage#getPDFWriter()
 * @model
 * @generated
 */
public interface PDFWriter extends EObject {
	
	/**
	 * Returns the value of the '<em><b>Input PDF File</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the value of the '<em>Input PDF File</em>' attribute.
	 * @see #setInputPDFFile(String)
	 * @see com.tibco.bw.palette.pdf.model.pdf.PdfPackage#getPDFWriter_InputPDFFile()
	 * @model required="true"
	 * @generated
	 */
	String getInputPDFFile();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.pdf.model.pdf.PDFWriter#getInputPDFFile <em>Input PDF File</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param value the new value of the '<em>Input PDF File</em>' attribute.
	 * @see #getInputPDFFile()
	 * @generated
	 */
	void setInputPDFFile(String value);

	/**
	 * Returns the value of the '<em><b>Input PDF Encrypted</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the value of the '<em>Input PDF Encrypted</em>' attribute.
	 * @see #setInputPDFEncrypted(boolean)
	 * @see com.tibco.bw.palette.pdf.model.pdf.PdfPackage#getPDFWriter_InputPDFEncrypted()
	 * @model required="true"
	 * @generated
	 */
	boolean isInputPDFEncrypted();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.pdf.model.pdf.PDFWriter#isInputPDFEncrypted <em>Input PDF Encrypted</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param value the new value of the '<em>Input PDF Encrypted</em>' attribute.
	 * @see #isInputPDFEncrypted()
	 * @generated
	 */
	void setInputPDFEncrypted(boolean value);

	/**
	 * Returns the value of the '<em><b>Input PDF Password</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the value of the '<em>Input PDF Password</em>' attribute.
	 * @see #setInputPDFPassword(String)
	 * @see com.tibco.bw.palette.pdf.model.pdf.PdfPackage#getPDFWriter_InputPDFPassword()
	 * @model
	 * @generated
	 */
	String getInputPDFPassword();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.pdf.model.pdf.PDFWriter#getInputPDFPassword <em>Input PDF Password</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param value the new value of the '<em>Input PDF Password</em>' attribute.
	 * @see #getInputPDFPassword()
	 * @generated
	 */
	void setInputPDFPassword(String value);

	/**
	 * Returns the value of the '<em><b>Output PDF Dir</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the value of the '<em>Output PDF Dir</em>' attribute.
	 * @see #setOutputPDFDir(String)
	 * @see com.tibco.bw.palette.pdf.model.pdf.PdfPackage#getPDFWriter_OutputPDFDir()
	 * @model required="true"
	 * @generated
	 */
	String getOutputPDFDir();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.pdf.model.pdf.PDFWriter#getOutputPDFDir <em>Output PDF Dir</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param value the new value of the '<em>Output PDF Dir</em>' attribute.
	 * @see #getOutputPDFDir()
	 * @generated
	 */
	void setOutputPDFDir(String value);

	/**
	 * Returns the value of the '<em><b>Output PDF Name Prefix</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the value of the '<em>Output PDF Name Prefix</em>' attribute.
	 * @see #setOutputPDFNamePrefix(String)
	 * @see com.tibco.bw.palette.pdf.model.pdf.PdfPackage#getPDFWriter_OutputPDFNamePrefix()
	 * @model required="true"
	 * @generated
	 */
	String getOutputPDFNamePrefix();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.pdf.model.pdf.PDFWriter#getOutputPDFNamePrefix <em>Output PDF Name Prefix</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param value the new value of the '<em>Output PDF Name Prefix</em>' attribute.
	 * @see #getOutputPDFNamePrefix()
	 * @generated
	 */
	void setOutputPDFNamePrefix(String value);

	/**
	 * Returns the value of the '<em><b>Output PDF Encrypted</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the value of the '<em>Output PDF Encrypted</em>' attribute.
	 * @see #setOutputPDFEncrypted(boolean)
	 * @see com.tibco.bw.palette.pdf.model.pdf.PdfPackage#getPDFWriter_OutputPDFEncrypted()
	 * @model required="true"
	 * @generated
	 */
	boolean isOutputPDFEncrypted();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.pdf.model.pdf.PDFWriter#isOutputPDFEncrypted <em>Output PDF Encrypted</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param value the new value of the '<em>Output PDF Encrypted</em>' attribute.
	 * @see #isOutputPDFEncrypted()
	 * @generated
	 */
	void setOutputPDFEncrypted(boolean value);

	/**
	 * Returns the value of the '<em><b>Restrict Printing</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the value of the '<em>Restrict Printing</em>' attribute.
	 * @see #setRestrictPrinting(boolean)
	 * @see com.tibco.bw.palette.pdf.model.pdf.PdfPackage#getPDFWriter_RestrictPrinting()
	 * @model required="true"
	 * @generated
	 */
	boolean isRestrictPrinting();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.pdf.model.pdf.PDFWriter#isRestrictPrinting <em>Restrict Printing</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param value the new value of the '<em>Restrict Printing</em>' attribute.
	 * @see #isRestrictPrinting()
	 * @generated
	 */
	void setRestrictPrinting(boolean value);

	/**
	 * Returns the value of the '<em><b>TTF File</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the value of the '<em>TTF File</em>' attribute.
	 * @see #setTTFFile(String)
	 * @see com.tibco.bw.palette.pdf.model.pdf.PdfPackage#getPDFWriter_TTFFile()
	 * @model required="true"
	 * @generated
	 */
	String getTTFFile();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.pdf.model.pdf.PDFWriter#getTTFFile <em>TTF File</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param value the new value of the '<em>TTF File</em>' attribute.
	 * @see #getTTFFile()
	 * @generated
	 */
	void setTTFFile(String value);

	/**
	 * Returns the value of the '<em><b>Is Accept Process Data</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the value of the '<em>Is Accept Process Data</em>' attribute.
	 * @see #setIsAcceptProcessData(boolean)
	 * @see com.tibco.bw.palette.pdf.model.pdf.PdfPackage#getPDFWriter_IsAcceptProcessData()
	 * @model
	 * @generated
	 */
	boolean isIsAcceptProcessData();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.pdf.model.pdf.PDFWriter#isIsAcceptProcessData <em>Is Accept Process Data</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param value the new value of the '<em>Is Accept Process Data</em>' attribute.
	 * @see #isIsAcceptProcessData()
	 * @generated
	 */
	void setIsAcceptProcessData(boolean value);

}
