package com.tibco.bw.palette.pdf.model.pdf.impl;

import com.tibco.bw.palette.pdf.model.pdf.PDFReader;
import com.tibco.bw.palette.pdf.model.pdf.PdfPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>PDF Reader</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.pdf.model.pdf.impl.PDFReaderImpl#getInputPDFFile <em>Input PDF File</em>}</li>
 *   <li>{@link com.tibco.bw.palette.pdf.model.pdf.impl.PDFReaderImpl#isInputPDFEncrypted <em>Input PDF Encrypted</em>}</li>
 *   <li>{@link com.tibco.bw.palette.pdf.model.pdf.impl.PDFReaderImpl#getInputPDFPassword <em>Input PDF Password</em>}</li>
 *   <li>{@link com.tibco.bw.palette.pdf.model.pdf.impl.PDFReaderImpl#isIsAcceptProcessData <em>Is Accept Process Data</em>}</li>
 * </ul>
 *
 * @generated
 */
public class PDFReaderImpl extends EObjectImpl implements PDFReader {
	/**
	 * The default value of the '{@link #getInputPDFFile() <em>Input PDF File</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getInputPDFFile()
	 * @generated
	 * @ordered
	 */
	protected static final String INPUT_PDF_FILE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getInputPDFFile() <em>Input PDF File</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getInputPDFFile()
	 * @generated
	 * @ordered
	 */
	protected String inputPDFFile = INPUT_PDF_FILE_EDEFAULT;

	/**
	 * The default value of the '{@link #isInputPDFEncrypted() <em>Input PDF Encrypted</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #isInputPDFEncrypted()
	 * @generated
	 * @ordered
	 */
	protected static final boolean INPUT_PDF_ENCRYPTED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isInputPDFEncrypted() <em>Input PDF Encrypted</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #isInputPDFEncrypted()
	 * @generated
	 * @ordered
	 */
	protected boolean inputPDFEncrypted = INPUT_PDF_ENCRYPTED_EDEFAULT;

	/**
	 * The default value of the '{@link #getInputPDFPassword() <em>Input PDF Password</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getInputPDFPassword()
	 * @generated
	 * @ordered
	 */
	protected static final String INPUT_PDF_PASSWORD_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getInputPDFPassword() <em>Input PDF Password</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getInputPDFPassword()
	 * @generated
	 * @ordered
	 */
	protected String inputPDFPassword = INPUT_PDF_PASSWORD_EDEFAULT;

	/**
	 * The default value of the '{@link #isIsAcceptProcessData() <em>Is Accept Process Data</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #isIsAcceptProcessData()
	 * @generated
	 * @ordered
	 */
	protected static final boolean IS_ACCEPT_PROCESS_DATA_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isIsAcceptProcessData() <em>Is Accept Process Data</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #isIsAcceptProcessData()
	 * @generated
	 * @ordered
	 */
	protected boolean isAcceptProcessData = IS_ACCEPT_PROCESS_DATA_EDEFAULT;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected PDFReaderImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return PdfPackage.Literals.PDF_READER;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public String getInputPDFFile() {
		return inputPDFFile;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void setInputPDFFile(String newInputPDFFile) {
		String oldInputPDFFile = inputPDFFile;
		inputPDFFile = newInputPDFFile;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PdfPackage.PDF_READER__INPUT_PDF_FILE, oldInputPDFFile, inputPDFFile));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isInputPDFEncrypted() {
		return inputPDFEncrypted;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void setInputPDFEncrypted(boolean newInputPDFEncrypted) {
		boolean oldInputPDFEncrypted = inputPDFEncrypted;
		inputPDFEncrypted = newInputPDFEncrypted;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PdfPackage.PDF_READER__INPUT_PDF_ENCRYPTED, oldInputPDFEncrypted, inputPDFEncrypted));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public String getInputPDFPassword() {
		return inputPDFPassword;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void setInputPDFPassword(String newInputPDFPassword) {
		String oldInputPDFPassword = inputPDFPassword;
		inputPDFPassword = newInputPDFPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PdfPackage.PDF_READER__INPUT_PDF_PASSWORD, oldInputPDFPassword, inputPDFPassword));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isIsAcceptProcessData() {
		return isAcceptProcessData;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void setIsAcceptProcessData(boolean newIsAcceptProcessData) {
		boolean oldIsAcceptProcessData = isAcceptProcessData;
		isAcceptProcessData = newIsAcceptProcessData;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PdfPackage.PDF_READER__IS_ACCEPT_PROCESS_DATA, oldIsAcceptProcessData, isAcceptProcessData));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case PdfPackage.PDF_READER__INPUT_PDF_FILE:
				return getInputPDFFile();
			case PdfPackage.PDF_READER__INPUT_PDF_ENCRYPTED:
				return isInputPDFEncrypted();
			case PdfPackage.PDF_READER__INPUT_PDF_PASSWORD:
				return getInputPDFPassword();
			case PdfPackage.PDF_READER__IS_ACCEPT_PROCESS_DATA:
				return isIsAcceptProcessData();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case PdfPackage.PDF_READER__INPUT_PDF_FILE:
				setInputPDFFile((String)newValue);
				return;
			case PdfPackage.PDF_READER__INPUT_PDF_ENCRYPTED:
				setInputPDFEncrypted((Boolean)newValue);
				return;
			case PdfPackage.PDF_READER__INPUT_PDF_PASSWORD:
				setInputPDFPassword((String)newValue);
				return;
			case PdfPackage.PDF_READER__IS_ACCEPT_PROCESS_DATA:
				setIsAcceptProcessData((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case PdfPackage.PDF_READER__INPUT_PDF_FILE:
				setInputPDFFile(INPUT_PDF_FILE_EDEFAULT);
				return;
			case PdfPackage.PDF_READER__INPUT_PDF_ENCRYPTED:
				setInputPDFEncrypted(INPUT_PDF_ENCRYPTED_EDEFAULT);
				return;
			case PdfPackage.PDF_READER__INPUT_PDF_PASSWORD:
				setInputPDFPassword(INPUT_PDF_PASSWORD_EDEFAULT);
				return;
			case PdfPackage.PDF_READER__IS_ACCEPT_PROCESS_DATA:
				setIsAcceptProcessData(IS_ACCEPT_PROCESS_DATA_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case PdfPackage.PDF_READER__INPUT_PDF_FILE:
				return INPUT_PDF_FILE_EDEFAULT == null ? inputPDFFile != null : !INPUT_PDF_FILE_EDEFAULT.equals(inputPDFFile);
			case PdfPackage.PDF_READER__INPUT_PDF_ENCRYPTED:
				return inputPDFEncrypted != INPUT_PDF_ENCRYPTED_EDEFAULT;
			case PdfPackage.PDF_READER__INPUT_PDF_PASSWORD:
				return INPUT_PDF_PASSWORD_EDEFAULT == null ? inputPDFPassword != null : !INPUT_PDF_PASSWORD_EDEFAULT.equals(inputPDFPassword);
			case PdfPackage.PDF_READER__IS_ACCEPT_PROCESS_DATA:
				return isAcceptProcessData != IS_ACCEPT_PROCESS_DATA_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (inputPDFFile: ");
		result.append(inputPDFFile);
		result.append(", inputPDFEncrypted: ");
		result.append(inputPDFEncrypted);
		result.append(", inputPDFPassword: ");
		result.append(inputPDFPassword);
		result.append(", isAcceptProcessData: ");
		result.append(isAcceptProcessData);
		result.append(')');
		return result.toString();
	}

} //PDFReaderImpl
