/*
 * An EMF model object that holds four optional string attributes for a get-result step: operation
 * type, file name, output format and outcome type. Each setter stores the new value and, only when
 * listeners are attached, sends them a SET notification carrying the old and new values. The
 * reflective methods eGet, eSet, eUnset and eIsSet map a feature ID to the matching typed accessor
 * and pass any other ID to the superclass. All four defaults are null, so "unset" and "null" mean
 * the same thing here.
 */
package com.tibco.bw.palette.sfbulk2.model.sfbulk2.impl;

import com.tibco.bw.palette.sfbulk2.model.sfbulk2.Sfbulk2Package;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestGetResult;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Get Result</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.impl.SfbulkIngestGetResultImpl#getOperationType <em>Operation Type</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.impl.SfbulkIngestGetResultImpl#getFilename <em>Filename</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.impl.SfbulkIngestGetResultImpl#getOutputFormat <em>Output Format</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.impl.SfbulkIngestGetResultImpl#getOutcomeType <em>Outcome Type</em>}</li>
 * </ul>
 */
public class SfbulkIngestGetResultImpl extends SfbulkIngestAbstractObjectImpl implements SfbulkIngestGetResult {
	/**
	 * The default value of the '{@link #getOperationType() <em>Operation Type</em>}' attribute.
	 * @see #getOperationType()
	 */
	protected static final String OPERATION_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOperationType() <em>Operation Type</em>}' attribute.
	 * @see #getOperationType()
	 */
	protected String operationType = OPERATION_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getFilename() <em>Filename</em>}' attribute.
	 * @see #getFilename()
	 */
	protected static final String FILENAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFilename() <em>Filename</em>}' attribute.
	 * @see #getFilename()
	 */
	protected String filename = FILENAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getOutputFormat() <em>Output Format</em>}' attribute.
	 * @see #getOutputFormat()
	 */
	protected static final String OUTPUT_FORMAT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOutputFormat() <em>Output Format</em>}' attribute.
	 * @see #getOutputFormat()
	 */
	protected String outputFormat = OUTPUT_FORMAT_EDEFAULT;

	/**
	 * The default value of the '{@link #getOutcomeType() <em>Outcome Type</em>}' attribute.
	 * @see #getOutcomeType()
	 */
	protected static final String OUTCOME_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOutcomeType() <em>Outcome Type</em>}' attribute.
	 * @see #getOutcomeType()
	 */
	protected String outcomeType = OUTCOME_TYPE_EDEFAULT;

	/**
	 * Being protected, this constructor cannot be called with new from unrelated code outside the
	 * package; every attribute starts at its null default.
	 */
	protected SfbulkIngestGetResultImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// The EClass returned here is the one whose feature IDs from Sfbulk2Package are matched in
		// the reflective switches below.
		return Sfbulk2Package.Literals.SFBULK_INGEST_GET_RESULT;
	}

	public String getOperationType() {
		return operationType;
	}

	public void setOperationType(String newOperationType) {
		// The old value is captured before it is overwritten so the notification can report both
		// values; eNotificationRequired avoids building a notification when no adapter is
		// listening.
		String oldOperationType = operationType;
		operationType = newOperationType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Sfbulk2Package.SFBULK_INGEST_GET_RESULT__OPERATION_TYPE, oldOperationType, operationType));
	}

	public String getFilename() {
		return filename;
	}

	public void setFilename(String newFilename) {
		// Same pattern as setOperationType: capture old, assign, notify only if someone listens.
		String oldFilename = filename;
		filename = newFilename;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Sfbulk2Package.SFBULK_INGEST_GET_RESULT__FILENAME, oldFilename, filename));
	}

	public String getOutputFormat() {
		return outputFormat;
	}

	public void setOutputFormat(String newOutputFormat) {
		// No validation is done, so any string, including empty or null, is stored as given.
		String oldOutputFormat = outputFormat;
		outputFormat = newOutputFormat;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Sfbulk2Package.SFBULK_INGEST_GET_RESULT__OUTPUT_FORMAT, oldOutputFormat, outputFormat));
	}

	public String getOutcomeType() {
		return outcomeType;
	}

	public void setOutcomeType(String newOutcomeType) {
		// Assigning null here makes eIsSet report this feature as unset.
		String oldOutcomeType = outcomeType;
		outcomeType = newOutcomeType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Sfbulk2Package.SFBULK_INGEST_GET_RESULT__OUTCOME_TYPE, oldOutcomeType, outcomeType));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// Reflective read. Each attribute ID returns its getter's value; any ID not listed falls
		// through to the superclass, which handles features this class does not declare.
		switch (featureID) {
			case Sfbulk2Package.SFBULK_INGEST_GET_RESULT__OPERATION_TYPE:
				return getOperationType();
			case Sfbulk2Package.SFBULK_INGEST_GET_RESULT__FILENAME:
				return getFilename();
			case Sfbulk2Package.SFBULK_INGEST_GET_RESULT__OUTPUT_FORMAT:
				return getOutputFormat();
			case Sfbulk2Package.SFBULK_INGEST_GET_RESULT__OUTCOME_TYPE:
				return getOutcomeType();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case Sfbulk2Package.SFBULK_INGEST_GET_RESULT__OPERATION_TYPE:
				// The cast requires a String or null; any other value type throws
				// ClassCastException before the field changes.
				setOperationType((String)newValue);
				return;
			case Sfbulk2Package.SFBULK_INGEST_GET_RESULT__FILENAME:
				setFilename((String)newValue);
				return;
			case Sfbulk2Package.SFBULK_INGEST_GET_RESULT__OUTPUT_FORMAT:
				setOutputFormat((String)newValue);
				return;
			case Sfbulk2Package.SFBULK_INGEST_GET_RESULT__OUTCOME_TYPE:
				setOutcomeType((String)newValue);
				return;
		}
		// Reached only for IDs not declared in this class.
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case Sfbulk2Package.SFBULK_INGEST_GET_RESULT__OPERATION_TYPE:
				// Unsetting goes through the setter rather than assigning the field directly, so
				// listeners still receive a SET notification with the default value.
				setOperationType(OPERATION_TYPE_EDEFAULT);
				return;
			case Sfbulk2Package.SFBULK_INGEST_GET_RESULT__FILENAME:
				setFilename(FILENAME_EDEFAULT);
				return;
			case Sfbulk2Package.SFBULK_INGEST_GET_RESULT__OUTPUT_FORMAT:
				setOutputFormat(OUTPUT_FORMAT_EDEFAULT);
				return;
			case Sfbulk2Package.SFBULK_INGEST_GET_RESULT__OUTCOME_TYPE:
				setOutcomeType(OUTCOME_TYPE_EDEFAULT);
				return;
		}
		// IDs not declared here are unset by the superclass.
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case Sfbulk2Package.SFBULK_INGEST_GET_RESULT__OPERATION_TYPE:
				// With a null default, the test reduces to "value is non-null". For example,
				// setFilename("") makes eIsSet true for the file name, while setFilename(null)
				// makes it false.
				return OPERATION_TYPE_EDEFAULT == null ? operationType != null : !OPERATION_TYPE_EDEFAULT.equals(operationType);
			case Sfbulk2Package.SFBULK_INGEST_GET_RESULT__FILENAME:
				return FILENAME_EDEFAULT == null ? filename != null : !FILENAME_EDEFAULT.equals(filename);
			case Sfbulk2Package.SFBULK_INGEST_GET_RESULT__OUTPUT_FORMAT:
				return OUTPUT_FORMAT_EDEFAULT == null ? outputFormat != null : !OUTPUT_FORMAT_EDEFAULT.equals(outputFormat);
			case Sfbulk2Package.SFBULK_INGEST_GET_RESULT__OUTCOME_TYPE:
				return OUTCOME_TYPE_EDEFAULT == null ? outcomeType != null : !OUTCOME_TYPE_EDEFAULT.equals(outcomeType);
		}
		// Features not declared here are answered by the superclass.
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// For a proxy, only the superclass text is returned and no attribute values are appended.
		if (eIsProxy()) return super.toString();

		// Appends the attributes to the superclass text, for example "... (operationType: null,
		// filename: a.csv, outputFormat: null, outcomeType: null)". Null values print as the word
		// null.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (operationType: ");
		result.append(operationType);
		result.append(", filename: ");
		result.append(filename);
		result.append(", outputFormat: ");
		result.append(outputFormat);
		result.append(", outcomeType: ");
		result.append(outcomeType);
		result.append(')');
		return result.toString();
	}

} // SfbulkIngestGetResultImpl
