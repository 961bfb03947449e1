package com.tibco.bw.palette.parse.model.parse.impl;

import com.tibco.bw.palette.parse.model.parse.ParseData;
import com.tibco.bw.palette.parse.model.parse.ParsePackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Parse Data</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.parse.model.parse.impl.ParseDataImpl#getDataFormat <em>Data Format</em>}</li>
 *   <li>{@link com.tibco.bw.palette.parse.model.parse.impl.ParseDataImpl#getInputType <em>Input Type</em>}</li>
 *   <li>{@link com.tibco.bw.palette.parse.model.parse.impl.ParseDataImpl#getEncoding <em>Encoding</em>}</li>
 *   <li>{@link com.tibco.bw.palette.parse.model.parse.impl.ParseDataImpl#isSkipBlankSpaces <em>Skip Blank Spaces</em>}</li>
 *   <li>{@link com.tibco.bw.palette.parse.model.parse.impl.ParseDataImpl#isManuallySpecifiedStartRecord <em>Manually Specified Start Record</em>}</li>
 *   <li>{@link com.tibco.bw.palette.parse.model.parse.impl.ParseDataImpl#isStrictValidation <em>Strict Validation</em>}</li>
 *   <li>{@link com.tibco.bw.palette.parse.model.parse.impl.ParseDataImpl#isContinueOnError <em>Continue On Error</em>}</li>
 * </ul>
 * </p>
 */
public class ParseDataImpl extends EObjectImpl implements ParseData {
	/**
	 * The default value of the '{@link #getDataFormat() <em>Data Format</em>}' attribute.
	 * @see #getDataFormat()
	 */
	protected static final String DATA_FORMAT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDataFormat() <em>Data Format</em>}' attribute.
	 * @see #getDataFormat()
	 */
	protected String dataFormat = DATA_FORMAT_EDEFAULT;

	/**
	 * The default value of the '{@link #getInputType() <em>Input Type</em>}' attribute.
	 * @see #getInputType()
	 */
	protected static final String INPUT_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getInputType() <em>Input Type</em>}' attribute.
	 * @see #getInputType()
	 */
	protected String inputType = INPUT_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getEncoding() <em>Encoding</em>}' attribute.
	 * @see #getEncoding()
	 */
	protected static final String ENCODING_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getEncoding() <em>Encoding</em>}' attribute.
	 * @see #getEncoding()
	 */
	protected String encoding = ENCODING_EDEFAULT;

	/**
	 * The default value of the '{@link #isSkipBlankSpaces() <em>Skip Blank Spaces</em>}' attribute.
	 * @see #isSkipBlankSpaces()
	 */
	protected static final boolean SKIP_BLANK_SPACES_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isSkipBlankSpaces() <em>Skip Blank Spaces</em>}' attribute.
	 * @see #isSkipBlankSpaces()
	 */
	protected boolean skipBlankSpaces = SKIP_BLANK_SPACES_EDEFAULT;

	/**
	 * The default value of the '{@link #isManuallySpecifiedStartRecord() <em>Manually Specified Start Record</em>}' attribute.
	 * @see #isManuallySpecifiedStartRecord()
	 */
	protected static final boolean MANUALLY_SPECIFIED_START_RECORD_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isManuallySpecifiedStartRecord() <em>Manually Specified Start Record</em>}' attribute.
	 * @see #isManuallySpecifiedStartRecord()
	 */
	protected boolean manuallySpecifiedStartRecord = MANUALLY_SPECIFIED_START_RECORD_EDEFAULT;

	/**
	 * The default value of the '{@link #isStrictValidation() <em>Strict Validation</em>}' attribute.
	 * @see #isStrictValidation()
	 */
	protected static final boolean STRICT_VALIDATION_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isStrictValidation() <em>Strict Validation</em>}' attribute.
	 * @see #isStrictValidation()
	 */
	protected boolean strictValidation = STRICT_VALIDATION_EDEFAULT;

	/**
	 * The default value of the '{@link #isContinueOnError() <em>Continue On Error</em>}' attribute.
	 * @see #isContinueOnError()
	 */
	protected static final boolean CONTINUE_ON_ERROR_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isContinueOnError() <em>Continue On Error</em>}' attribute.
	 * @see #isContinueOnError()
	 */
	protected boolean continueOnError = CONTINUE_ON_ERROR_EDEFAULT;

	/**
	 * Protected, so instances are made through ParseFactoryImpl.createParseData().
	 */
	protected ParseDataImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Feature IDs in the switches below belong to PARSE_DATA. ParsePackageImpl reads the
		// attributes by position 0 to 6, in the order dataFormat, inputType, encoding,
		// skipBlankSpaces, manuallySpecifiedStartRecord, strictValidation, continueOnError.
		return ParsePackage.Literals.PARSE_DATA;
	}

	@Override
	public String getDataFormat() {
		return dataFormat;
	}

	@Override
	public void setDataFormat(String newDataFormat) {
		// The old value is taken before assignment so the notification reports both. It is sent
		// only when an adapter is listening, and even if the value did not change.
		String oldDataFormat = dataFormat;
		dataFormat = newDataFormat;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ParsePackage.PARSE_DATA__DATA_FORMAT, oldDataFormat, dataFormat));
	}

	@Override
	public String getInputType() {
		return inputType;
	}

	@Override
	public void setInputType(String newInputType) {
		String oldInputType = inputType;
		inputType = newInputType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ParsePackage.PARSE_DATA__INPUT_TYPE, oldInputType, inputType));
	}

	@Override
	public String getEncoding() {
		return encoding;
	}

	@Override
	public void setEncoding(String newEncoding) {
		String oldEncoding = encoding;
		encoding = newEncoding;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ParsePackage.PARSE_DATA__ENCODING, oldEncoding, encoding));
	}

	@Override
	public boolean isSkipBlankSpaces() {
		return skipBlankSpaces;
	}

	@Override
	public void setSkipBlankSpaces(boolean newSkipBlankSpaces) {
		// Each boolean setter follows the same pattern, passing the primitive old and new values
		// to the notification.
		boolean oldSkipBlankSpaces = skipBlankSpaces;
		skipBlankSpaces = newSkipBlankSpaces;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ParsePackage.PARSE_DATA__SKIP_BLANK_SPACES, oldSkipBlankSpaces, skipBlankSpaces));
	}

	@Override
	public boolean isManuallySpecifiedStartRecord() {
		return manuallySpecifiedStartRecord;
	}

	@Override
	public void setManuallySpecifiedStartRecord(boolean newManuallySpecifiedStartRecord) {
		boolean oldManuallySpecifiedStartRecord = manuallySpecifiedStartRecord;
		manuallySpecifiedStartRecord = newManuallySpecifiedStartRecord;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ParsePackage.PARSE_DATA__MANUALLY_SPECIFIED_START_RECORD, oldManuallySpecifiedStartRecord, manuallySpecifiedStartRecord));
	}

	@Override
	public boolean isStrictValidation() {
		return strictValidation;
	}

	@Override
	public void setStrictValidation(boolean newStrictValidation) {
		boolean oldStrictValidation = strictValidation;
		strictValidation = newStrictValidation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ParsePackage.PARSE_DATA__STRICT_VALIDATION, oldStrictValidation, strictValidation));
	}

	@Override
	public boolean isContinueOnError() {
		return continueOnError;
	}

	@Override
	public void setContinueOnError(boolean newContinueOnError) {
		boolean oldContinueOnError = continueOnError;
		continueOnError = newContinueOnError;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ParsePackage.PARSE_DATA__CONTINUE_ON_ERROR, oldContinueOnError, continueOnError));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// Each case returns through the getter; boolean flags come back boxed as Boolean.
		switch (featureID) {
			case ParsePackage.PARSE_DATA__DATA_FORMAT:
				return getDataFormat();
			case ParsePackage.PARSE_DATA__INPUT_TYPE:
				return getInputType();
			case ParsePackage.PARSE_DATA__ENCODING:
				return getEncoding();
			case ParsePackage.PARSE_DATA__SKIP_BLANK_SPACES:
				return isSkipBlankSpaces();
			case ParsePackage.PARSE_DATA__MANUALLY_SPECIFIED_START_RECORD:
				return isManuallySpecifiedStartRecord();
			case ParsePackage.PARSE_DATA__STRICT_VALIDATION:
				return isStrictValidation();
			case ParsePackage.PARSE_DATA__CONTINUE_ON_ERROR:
				return isContinueOnError();
		}
		// IDs outside this class fall through to EObjectImpl.
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		// The caller must pass a String for the three text attributes and a Boolean for the four
		// flags.
		switch (featureID) {
			case ParsePackage.PARSE_DATA__DATA_FORMAT:
				setDataFormat((String)newValue);
				return;
			case ParsePackage.PARSE_DATA__INPUT_TYPE:
				setInputType((String)newValue);
				return;
			case ParsePackage.PARSE_DATA__ENCODING:
				setEncoding((String)newValue);
				return;
			case ParsePackage.PARSE_DATA__SKIP_BLANK_SPACES:
				// A null value here throws a NullPointerException on unboxing; a value of the
				// wrong type throws a ClassCastException.
				setSkipBlankSpaces((Boolean)newValue);
				return;
			case ParsePackage.PARSE_DATA__MANUALLY_SPECIFIED_START_RECORD:
				setManuallySpecifiedStartRecord((Boolean)newValue);
				return;
			case ParsePackage.PARSE_DATA__STRICT_VALIDATION:
				setStrictValidation((Boolean)newValue);
				return;
			case ParsePackage.PARSE_DATA__CONTINUE_ON_ERROR:
				setContinueOnError((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Unset restores each default through its setter, so listeners see a SET notification, not
		// an UNSET one. Afterwards eIsSet returns false for that feature.
		switch (featureID) {
			case ParsePackage.PARSE_DATA__DATA_FORMAT:
				setDataFormat(DATA_FORMAT_EDEFAULT);
				return;
			case ParsePackage.PARSE_DATA__INPUT_TYPE:
				setInputType(INPUT_TYPE_EDEFAULT);
				return;
			case ParsePackage.PARSE_DATA__ENCODING:
				setEncoding(ENCODING_EDEFAULT);
				return;
			case ParsePackage.PARSE_DATA__SKIP_BLANK_SPACES:
				setSkipBlankSpaces(SKIP_BLANK_SPACES_EDEFAULT);
				return;
			case ParsePackage.PARSE_DATA__MANUALLY_SPECIFIED_START_RECORD:
				setManuallySpecifiedStartRecord(MANUALLY_SPECIFIED_START_RECORD_EDEFAULT);
				return;
			case ParsePackage.PARSE_DATA__STRICT_VALIDATION:
				setStrictValidation(STRICT_VALIDATION_EDEFAULT);
				return;
			case ParsePackage.PARSE_DATA__CONTINUE_ON_ERROR:
				setContinueOnError(CONTINUE_ON_ERROR_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ParsePackage.PARSE_DATA__DATA_FORMAT:
				// All three string defaults are null, so each text attribute counts as set exactly
				// when it is non-null.
				return DATA_FORMAT_EDEFAULT == null ? dataFormat != null : !DATA_FORMAT_EDEFAULT.equals(dataFormat);
			case ParsePackage.PARSE_DATA__INPUT_TYPE:
				return INPUT_TYPE_EDEFAULT == null ? inputType != null : !INPUT_TYPE_EDEFAULT.equals(inputType);
			case ParsePackage.PARSE_DATA__ENCODING:
				return ENCODING_EDEFAULT == null ? encoding != null : !ENCODING_EDEFAULT.equals(encoding);
			case ParsePackage.PARSE_DATA__SKIP_BLANK_SPACES:
				// All four flag defaults are false, so each flag counts as set only while it is
				// true. For example, after setStrictValidation(true) followed by
				// setStrictValidation(false), eIsSet reports false again.
				return skipBlankSpaces != SKIP_BLANK_SPACES_EDEFAULT;
			case ParsePackage.PARSE_DATA__MANUALLY_SPECIFIED_START_RECORD:
				return manuallySpecifiedStartRecord != MANUALLY_SPECIFIED_START_RECORD_EDEFAULT;
			case ParsePackage.PARSE_DATA__STRICT_VALIDATION:
				return strictValidation != STRICT_VALIDATION_EDEFAULT;
			case ParsePackage.PARSE_DATA__CONTINUE_ON_ERROR:
				return continueOnError != CONTINUE_ON_ERROR_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass form, without attribute values.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (dataFormat: ");
		// Null strings are appended as the text "null", and flags as "true" or "false".
		result.append(dataFormat);
		result.append(", inputType: ");
		result.append(inputType);
		result.append(", encoding: ");
		result.append(encoding);
		result.append(", skipBlankSpaces: ");
		result.append(skipBlankSpaces);
		result.append(", manuallySpecifiedStartRecord: ");
		result.append(manuallySpecifiedStartRecord);
		result.append(", strictValidation: ");
		result.append(strictValidation);
		result.append(", continueOnError: ");
		result.append(continueOnError);
		result.append(')');
		return result.toString();
	}

} //ParseDataImpl
