package com.tibco.bw.palette.sfbulk.model.sfbulk.impl;

import com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceGetResult;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SfbulkPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Salesforce Get Result</b></em>'.
 *
 * @generated
 */
public class SalesforceGetResultImpl extends SalesforceBulkAbstractObjectImpl implements SalesforceGetResult {
	/**
	 * The default value of the '{@link #getFormat() <em>Format</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String FORMAT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFormat() <em>Format</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String format = FORMAT_EDEFAULT;

	/**
	 * The default value of the '{@link #getOutputFile() <em>Output File</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String OUTPUT_FILE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOutputFile() <em>Output File</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String outputFile = OUTPUT_FILE_EDEFAULT;

	/**
	 * @generated
	 */
	protected SalesforceGetResultImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return SfbulkPackage.Literals.SALESFORCE_GET_RESULT;
	}

	/**
	 * @generated
	 */
	public String getFormat() {
		return format;
	}

	/**
	 * @generated
	 */
	public void setFormat(String newFormat) {
		String oldFormat = format;
		format = newFormat;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SfbulkPackage.SALESFORCE_GET_RESULT__FORMAT, oldFormat, format));
	}

	/**
	 * @generated
	 */
	public String getOutputFile() {
		return outputFile;
	}

	/**
	 * @generated
	 */
	public void setOutputFile(String newOutputFile) {
		String oldOutputFile = outputFile;
		outputFile = newOutputFile;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SfbulkPackage.SALESFORCE_GET_RESULT__OUTPUT_FILE, oldOutputFile, outputFile));
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case SfbulkPackage.SALESFORCE_GET_RESULT__FORMAT:
				return getFormat();
			case SfbulkPackage.SALESFORCE_GET_RESULT__OUTPUT_FILE:
				return getOutputFile();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case SfbulkPackage.SALESFORCE_GET_RESULT__FORMAT:
				setFormat((String)newValue);
				return;
			case SfbulkPackage.SALESFORCE_GET_RESULT__OUTPUT_FILE:
				setOutputFile((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case SfbulkPackage.SALESFORCE_GET_RESULT__FORMAT:
				setFormat(FORMAT_EDEFAULT);
				return;
			case SfbulkPackage.SALESFORCE_GET_RESULT__OUTPUT_FILE:
				setOutputFile(OUTPUT_FILE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case SfbulkPackage.SALESFORCE_GET_RESULT__FORMAT:
				return FORMAT_EDEFAULT == null ? format != null : !FORMAT_EDEFAULT.equals(format);
			case SfbulkPackage.SALESFORCE_GET_RESULT__OUTPUT_FILE:
				return OUTPUT_FILE_EDEFAULT == null ? outputFile != null : !OUTPUT_FILE_EDEFAULT.equals(outputFile);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (format: ");
		result.append(format);
		result.append(", outputFile: ");
		result.append(outputFile);
		result.append(')');
		return result.toString();
	}

} //SalesforceGetResultImpl
