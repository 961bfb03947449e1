package com.tibco.bw.palette.pdf.model.pdf;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>PDF Reader</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.pdf.model.pdf.PDFReader#getInputPDFFile <em>Input PDF File</em>}</li>
 *   <li>{@link com.tibco.bw.palette.pdf.model.pdf.PDFReader#isInputPDFEncrypted <em>Input PDF Encrypted</em>}</li>
 *   <li>{@link com.tibco.bw.palette.pdf.model.pdf.PDFReader#getInputPDFPassword <em>Input PDF Password</em>}</li>
 *   <li>{@link com.tibco.bw.palette.pdf.model.pdf.PDFReader#isIsAcceptProcessData <em>Is Accept Process Data</em>}</li>
 * </ul>
 *
 * @see com.tibco.bw.palette.pdf.model.pdf.PdfPackage#getPDFReader()
 * @model
 * @generated
 */
public interface PDFReader extends EObject {
	
	/**
	 * Returns the value of the '<em><b>Input PDF File</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the value of the '<em>Input PDF File</em>' attribute.
	 * @see #setInputPDFFile(String)
	 * @see com.tibco.bw.palette.pdf.model.pdf.PdfPackage#getPDFReader_InputPDFFile()
	 * @model required="true"
	 * @generated
	 */
	String getInputPDFFile();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.pdf.model.pdf.PDFReader#getInputPDFFile <em>Input PDF File</em>}' attribute.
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
	 * @see com.tibco.bw.palette.pdf.model.pdf.PdfPackage#getPDFReader_InputPDFEncrypted()
	 * @model required="true"
	 * @generated
	 */
	boolean isInputPDFEncrypted();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.pdf.model.pdf.PDFReader#isInputPDFEncrypted <em>Input PDF Encrypted</em>}' attribute.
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
	 * @see com.tibco.bw.palette.pdf.model.pdf.PdfPackage#getPDFReader_InputPDFPassword()
	 * @model
	 * @generated
	 */
	String getInputPDFPassword();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.pdf.model.pdf.PDFReader#getInputPDFPassword <em>Input PDF Password</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param value the new value of the '<em>Input PDF Password</em>' attribute.
	 * @see #getInputPDFPassword()
	 * @generated
	 */
	void setInputPDFPassword(String value);

	/**
	 * Returns the value of the '<em><b>Is Accept Process Data</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the value of the '<em>Is Accept Process Data</em>' attribute.
	 * @see #setIsAcceptProcessData(boolean)
	 * @see com.tibco.bw.palette.pdf.model.pdf.PdfPackage#getPDFReader_IsAcceptProcessData()
	 * @model
	 * @generated
	 */
	boolean isIsAcceptProcessData();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.pdf.model.pdf.PDFReader#isIsAcceptProcessData <em>Is Accept Process Data</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param value the new value of the '<em>Is Accept Process Data</em>' attribute.
	 * @see #isIsAcceptProcessData()
	 * @generated
	 */
	void setIsAcceptProcessData(boolean value);

}
