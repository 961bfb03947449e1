package com.tibco.bw.palette.pdf.model.pdf.impl;

import com.tibco.bw.palette.pdf.model.pdf.PDFWriter;
import com.tibco.bw.palette.pdf.model.pdf.PdfPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>PDF Writer</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.pdf.model.pdf.impl.PDFWriterImpl#getInputPDFFile <em>Input PDF File</em>}</li>
 *   <li>{@link com.tibco.bw.palette.pdf.model.pdf.impl.PDFWriterImpl#isInputPDFEncrypted <em>Input PDF Encrypted</em>}</li>
 *   <li>{@link com.tibco.bw.palette.pdf.model.pdf.impl.PDFWriterImpl#getInputPDFPassword <em>Input PDF Password</em>}</li>
 *   <li>{@link com.tibco.bw.palette.pdf.model.pdf.impl.PDFWriterImpl#getOutputPDFDir <em>Output PDF Dir</em>}</li>
 *   <li>{@link com.tibco.bw.palette.pdf.model.pdf.impl.PDFWriterImpl#getOutputPDFNamePrefix <em>Output PDF Name Prefix</em>}</li>
 *   <li>{@link com.tibco.bw.palette.pdf.model.pdf.impl.PDFWriterImpl#isOutputPDFEncrypted <em>Output PDF Encrypted</em>}</li>
 *   <li>{@link com.tibco.bw.palette.pdf.model.pdf.impl.PDFWriterImpl#isRestrictPrinting <em>Restrict Printing</em>}</li>
 *   <li>{@link com.tibco.bw.palette.pdf.model.pdf.impl.PDFWriterImpl#getTTFFile <em>TTF File</em>}</li>
 *   <li>{@link com.tibco.bw.palette.pdf.model.pdf.impl.PDFWriterImpl#isIsAcceptProcessData <em>Is Accept Process Data</em>}</li>
 * </ul>
 * Feature IDs 0 to 8 follow the order of this list.
 */
public class PDFWriterImpl extends EObjectImpl implements PDFWriter {
	/**
	 * The default value of the '{@link #getInputPDFFile() <em>Input PDF File</em>}' attribute.
	 * @see #getInputPDFFile()
	 */
	protected static final String INPUT_PDF_FILE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getInputPDFFile() <em>Input PDF File</em>}' attribute.
	 * @see #getInputPDFFile()
	 */
	protected String inputPDFFile = INPUT_PDF_FILE_EDEFAULT;

	/**
	 * The default value of the '{@link #isInputPDFEncrypted() <em>Input PDF Encrypted</em>}' attribute.
	 * @see #isInputPDFEncrypted()
	 */
	protected static final boolean INPUT_PDF_ENCRYPTED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isInputPDFEncrypted() <em>Input PDF Encrypted</em>}' attribute.
	 * @see #isInputPDFEncrypted()
	 */
	protected boolean inputPDFEncrypted = INPUT_PDF_ENCRYPTED_EDEFAULT;

	/**
	 * The default value of the '{@link #getInputPDFPassword() <em>Input PDF Password</em>}' attribute.
	 * @see #getInputPDFPassword()
	 */
	protected static final String INPUT_PDF_PASSWORD_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getInputPDFPassword() <em>Input PDF Password</em>}' attribute.
	 * @see #getInputPDFPassword()
	 */
	protected String inputPDFPassword = INPUT_PDF_PASSWORD_EDEFAULT;

	/**
	 * The default value of the '{@link #getOutputPDFDir() <em>Output PDF Dir</em>}' attribute.
	 * @see #getOutputPDFDir()
	 */
	protected static final String OUTPUT_PDF_DIR_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOutputPDFDir() <em>Output PDF Dir</em>}' attribute.
	 * @see #getOutputPDFDir()
	 */
	protected String outputPDFDir = OUTPUT_PDF_DIR_EDEFAULT;

	/**
	 * The default value of the '{@link #getOutputPDFNamePrefix() <em>Output PDF Name Prefix</em>}' attribute.
	 * @see #getOutputPDFNamePrefix()
	 */
	protected static final String OUTPUT_PDF_NAME_PREFIX_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOutputPDFNamePrefix() <em>Output PDF Name Prefix</em>}' attribute.
	 * @see #getOutputPDFNamePrefix()
	 */
	protected String outputPDFNamePrefix = OUTPUT_PDF_NAME_PREFIX_EDEFAULT;

	/**
	 * The default value of the '{@link #isOutputPDFEncrypted() <em>Output PDF Encrypted</em>}' attribute.
	 * @see #isOutputPDFEncrypted()
	 */
	protected static final boolean OUTPUT_PDF_ENCRYPTED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isOutputPDFEncrypted() <em>Output PDF Encrypted</em>}' attribute.
	 * @see #isOutputPDFEncrypted()
	 */
	protected boolean outputPDFEncrypted = OUTPUT_PDF_ENCRYPTED_EDEFAULT;

	/**
	 * The default value of the '{@link #isRestrictPrinting() <em>Restrict Printing</em>}' attribute.
	 * @see #isRestrictPrinting()
	 */
	protected static final boolean RESTRICT_PRINTING_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isRestrictPrinting() <em>Restrict Printing</em>}' attribute.
	 * @see #isRestrictPrinting()
	 */
	protected boolean restrictPrinting = RESTRICT_PRINTING_EDEFAULT;

	/**
	 * The default value of the '{@link #getTTFFile() <em>TTF File</em>}' attribute.
	 * @see #getTTFFile()
	 */
	protected static final String TTF_FILE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTTFFile() <em>TTF File</em>}' attribute.
	 * @see #getTTFFile()
	 */
	protected String ttfFile = TTF_FILE_EDEFAULT;

	/**
	 * The default value of the '{@link #isIsAcceptProcessData() <em>Is Accept Process Data</em>}' attribute.
	 * @see #isIsAcceptProcessData()
	 */
	protected static final boolean IS_ACCEPT_PROCESS_DATA_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isIsAcceptProcessData() <em>Is Accept Process Data</em>}' attribute.
	 * @see #isIsAcceptProcessData()
	 */
	protected boolean isAcceptProcessData = IS_ACCEPT_PROCESS_DATA_EDEFAULT;

	/**
	 * Protected, so instances are created only from within this package or by subclasses, not by
	 * arbitrary callers.
	 */
	protected PDFWriterImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Binds this object to the PDFWriter EClass. The feature IDs 0 to 8 used in the setters
		// and in eGet, eSet, eUnset and eIsSet must match the order in which
		// PdfPackageImpl.createPackageContents creates this class's attributes.
		return PdfPackage.Literals.PDF_WRITER;
	}

	@Override
	public String getInputPDFFile() {
		return inputPDFFile;
	}

	@Override
	public void setInputPDFFile(String newInputPDFFile) {
		// The old value is captured before assignment so the notification can carry both old and
		// new values. A notification is sent even when the value does not change, and receivers
		// see equal old and new values in that case.
		String oldInputPDFFile = inputPDFFile;
		inputPDFFile = newInputPDFFile;
		// The notification object is built only when adapters are listening. The number passed is
		// the feature ID; 0 here must stay the position of inputPDFFile in the EClass.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldInputPDFFile, inputPDFFile));
	}

	@Override
	public boolean isInputPDFEncrypted() {
		return inputPDFEncrypted;
	}

	@Override
	public void setInputPDFEncrypted(boolean newInputPDFEncrypted) {
		// Boolean features use the primitive old and new values, with no boxing in the setter
		// itself.
		boolean oldInputPDFEncrypted = inputPDFEncrypted;
		inputPDFEncrypted = newInputPDFEncrypted;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldInputPDFEncrypted, inputPDFEncrypted));
	}

	@Override
	public String getInputPDFPassword() {
		return inputPDFPassword;
	}

	@Override
	public void setInputPDFPassword(String newInputPDFPassword) {
		String oldInputPDFPassword = inputPDFPassword;
		// The password is stored as given, and listeners receive both the previous and the new
		// password in the notification.
		inputPDFPassword = newInputPDFPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldInputPDFPassword, inputPDFPassword));
	}

	@Override
	public String getOutputPDFDir() {
		return outputPDFDir;
	}

	@Override
	public void setOutputPDFDir(String newOutputPDFDir) {
		String oldOutputPDFDir = outputPDFDir;
		outputPDFDir = newOutputPDFDir;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldOutputPDFDir, outputPDFDir));
	}

	@Override
	public String getOutputPDFNamePrefix() {
		return outputPDFNamePrefix;
	}

	@Override
	public void setOutputPDFNamePrefix(String newOutputPDFNamePrefix) {
		String oldOutputPDFNamePrefix = outputPDFNamePrefix;
		outputPDFNamePrefix = newOutputPDFNamePrefix;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldOutputPDFNamePrefix, outputPDFNamePrefix));
	}

	@Override
	public boolean isOutputPDFEncrypted() {
		return outputPDFEncrypted;
	}

	@Override
	public void setOutputPDFEncrypted(boolean newOutputPDFEncrypted) {
		boolean oldOutputPDFEncrypted = outputPDFEncrypted;
		outputPDFEncrypted = newOutputPDFEncrypted;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldOutputPDFEncrypted, outputPDFEncrypted));
	}

	@Override
	public boolean isRestrictPrinting() {
		return restrictPrinting;
	}

	@Override
	public void setRestrictPrinting(boolean newRestrictPrinting) {
		boolean oldRestrictPrinting = restrictPrinting;
		restrictPrinting = newRestrictPrinting;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldRestrictPrinting, restrictPrinting));
	}

	@Override
	public String getTTFFile() {
		return ttfFile;
	}

	@Override
	public void setTTFFile(String newTTFFile) {
		String oldTTFFile = ttfFile;
		ttfFile = newTTFFile;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldTTFFile, ttfFile));
	}

	@Override
	public boolean isIsAcceptProcessData() {
		return isAcceptProcessData;
	}

	@Override
	public void setIsAcceptProcessData(boolean newIsAcceptProcessData) {
		boolean oldIsAcceptProcessData = isAcceptProcessData;
		isAcceptProcessData = newIsAcceptProcessData;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldIsAcceptProcessData, isAcceptProcessData));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// IDs 0 to 8 are this class's own attributes; any other ID goes to EObjectImpl. Boolean
		// features come back boxed. resolve and coreType have no effect here, because every
		// feature is a plain attribute.
		switch (featureID) {
			case 0:
				return getInputPDFFile();
			case 1:
				return isInputPDFEncrypted();
			case 2:
				return getInputPDFPassword();
			case 3:
				return getOutputPDFDir();
			case 4:
				return getOutputPDFNamePrefix();
			case 5:
				return isOutputPDFEncrypted();
			case 6:
				return isRestrictPrinting();
			case 7:
				return getTTFFile();
			case 8:
				return isIsAcceptProcessData();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		// The casts throw ClassCastException on a value of the wrong type. Passing null for a
		// boolean feature (IDs 1, 5, 6, 8) throws NullPointerException when the Boolean is
		// unboxed.
		switch (featureID) {
			case 0:
				setInputPDFFile((String)newValue);
				return;
			case 1:
				setInputPDFEncrypted((Boolean)newValue);
				return;
			case 2:
				setInputPDFPassword((String)newValue);
				return;
			case 3:
				setOutputPDFDir((String)newValue);
				return;
			case 4:
				setOutputPDFNamePrefix((String)newValue);
				return;
			case 5:
				setOutputPDFEncrypted((Boolean)newValue);
				return;
			case 6:
				setRestrictPrinting((Boolean)newValue);
				return;
			case 7:
				setTTFFile((String)newValue);
				return;
			case 8:
				setIsAcceptProcessData((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Unset writes the default back through the normal setter, so listeners are notified. The
		// attributes are declared not unsettable, so "unset" means only "equal to default".
		switch (featureID) {
			case 0:
				setInputPDFFile(INPUT_PDF_FILE_EDEFAULT);
				return;
			case 1:
				setInputPDFEncrypted(INPUT_PDF_ENCRYPTED_EDEFAULT);
				return;
			case 2:
				setInputPDFPassword(INPUT_PDF_PASSWORD_EDEFAULT);
				return;
			case 3:
				setOutputPDFDir(OUTPUT_PDF_DIR_EDEFAULT);
				return;
			case 4:
				setOutputPDFNamePrefix(OUTPUT_PDF_NAME_PREFIX_EDEFAULT);
				return;
			case 5:
				setOutputPDFEncrypted(OUTPUT_PDF_ENCRYPTED_EDEFAULT);
				return;
			case 6:
				setRestrictPrinting(RESTRICT_PRINTING_EDEFAULT);
				return;
			case 7:
				setTTFFile(TTF_FILE_EDEFAULT);
				return;
			case 8:
				setIsAcceptProcessData(IS_ACCEPT_PROCESS_DATA_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		// A feature counts as set only when it differs from its default. A boolean holding false
		// therefore looks unset and may be left out by serializers that skip unset features.
		switch (featureID) {
			case 0:
				// Handles both a null and a non-null default. With the null default used here, any
				// non-null value, including "", counts as set.
				return INPUT_PDF_FILE_EDEFAULT == null ? inputPDFFile != null : !INPUT_PDF_FILE_EDEFAULT.equals(inputPDFFile);
			case 1:
				return inputPDFEncrypted != INPUT_PDF_ENCRYPTED_EDEFAULT;
			case 2:
				return INPUT_PDF_PASSWORD_EDEFAULT == null ? inputPDFPassword != null : !INPUT_PDF_PASSWORD_EDEFAULT.equals(inputPDFPassword);
			case 3:
				return OUTPUT_PDF_DIR_EDEFAULT == null ? outputPDFDir != null : !OUTPUT_PDF_DIR_EDEFAULT.equals(outputPDFDir);
			case 4:
				return OUTPUT_PDF_NAME_PREFIX_EDEFAULT == null ? outputPDFNamePrefix != null : !OUTPUT_PDF_NAME_PREFIX_EDEFAULT.equals(outputPDFNamePrefix);
			case 5:
				return outputPDFEncrypted != OUTPUT_PDF_ENCRYPTED_EDEFAULT;
			case 6:
				return restrictPrinting != RESTRICT_PRINTING_EDEFAULT;
			case 7:
				return TTF_FILE_EDEFAULT == null ? ttfFile != null : !TTF_FILE_EDEFAULT.equals(ttfFile);
			case 8:
				return isAcceptProcessData != IS_ACCEPT_PROCESS_DATA_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the base text, which carries its proxy URI; its attribute fields
		// hold no loaded values.
		if (eIsProxy()) return super.toString();

		// Appends the fields in declaration order after the base text. Null strings print as
		// "null", so the output for defaults reads "inputPDFFile: null".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (inputPDFFile: ");
		result.append(inputPDFFile);
		result.append(", inputPDFEncrypted: ");
		result.append(inputPDFEncrypted);
		result.append(", inputPDFPassword: ");
		result.append(inputPDFPassword);
		result.append(", outputPDFDir: ");
		result.append(outputPDFDir);
		result.append(", outputPDFNamePrefix: ");
		result.append(outputPDFNamePrefix);
		result.append(", outputPDFEncrypted: ");
		result.append(outputPDFEncrypted);
		result.append(", restrictPrinting: ");
		result.append(restrictPrinting);
		result.append(", TTFFile: ");
		result.append(ttfFile);
		result.append(", isAcceptProcessData: ");
		result.append(isAcceptProcessData);
		result.append(')');
		return result.toString();
	}

} //PDFWriterImpl
