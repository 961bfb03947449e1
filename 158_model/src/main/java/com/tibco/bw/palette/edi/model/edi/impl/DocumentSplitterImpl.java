/*
 * EMF implementation object for a document-splitter configuration that holds two mode strings, a
 * report type and format, and an ignore-output-file-name flag. Each typed setter stores the new
 * value and sends a SET notification tagged with a fixed feature number from 0 to 4 when listeners
 * need it. The reflective eGet, eSet, eUnset and eIsSet methods route those same numbers to the
 * typed accessors, so the numbering must stay identical across all of them. Instances come from
 * EdiFactoryImpl.createDocumentSplitter.
 */
package com.tibco.bw.palette.edi.model.edi.impl;

import com.tibco.bw.palette.edi.model.edi.DocumentSplitter;
import com.tibco.bw.palette.edi.model.edi.EdiPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class DocumentSplitterImpl extends EObjectImpl implements DocumentSplitter {
	
	/**
	 * Every string default is null, so a new object holds null strings and eIsSet treats any
	 * non-null value, even an empty string, as set.
	 */
	protected static final String INPUT_MODE_EDEFAULT = null;
	protected String inputMode = INPUT_MODE_EDEFAULT;
	protected static final String OUTPUT_MODE_EDEFAULT = null;
	protected String outputMode = OUTPUT_MODE_EDEFAULT;
	protected static final String REPORT_TYPE_EDEFAULT = null;
	protected String reportType = REPORT_TYPE_EDEFAULT;
	protected static final String REPORT_FORMAT_EDEFAULT = null;
	protected String reportFormat = REPORT_FORMAT_EDEFAULT;
	/**
	 * The flag defaults to false; eUnset restores that value, and eIsSet reports the flag as set
	 * only while it is true.
	 */
	protected static final boolean IGNORE_OUTPUT_FILE_NAME_EDEFAULT = false;
	protected boolean ignoreOutputFileName = IGNORE_OUTPUT_FILE_NAME_EDEFAULT;
	
	/**
	 * Protected, so code outside this package and its subclasses gets instances through
	 * EdiFactoryImpl.
	 */
	protected DocumentSplitterImpl() {
		super();
	}
	
	/**
	 * Names the model class whose metadata describes these features for reflective access.
	 */
	@Override
	protected EClass eStaticClass() {
		return EdiPackage.Literals.DOCUMENT_SPLITTER;
	}

	@Override
	public String getInputMode() {
		return inputMode;
	}

	/**
	 * The old value is read before the assignment so the notification carries both old and new
	 * values. A notification is sent even when the value does not change, and none is built when
	 * eNotificationRequired reports no need.
	 */
	@Override
	public void setInputMode(String value) {
		String oldInputMode = inputMode;
        inputMode = value;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 0, oldInputMode, inputMode));
        }

	}

	@Override
	public String getOutputMode() {
		return outputMode;
	}

	@Override
	public void setOutputMode(String value) {
		String oldOutputMode = outputMode;
        outputMode = value;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 1, oldOutputMode, outputMode));
        }

	}

	@Override
	public String getReportType() {
		return reportType;
	}

	@Override
	public void setReportType(String value) {
		String oldReportType = reportType;
        reportType = value;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 2, oldReportType,reportType));
        }

	}

	@Override
	public String getReportFormat() {
		return reportFormat;
	}

	@Override
	public void setReportFormat(String value) {
		String oldReportFormat = reportFormat;
        reportFormat = value;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 3, oldReportFormat, reportFormat));
        }

	}
	
	@Override
	public boolean isIgnoreOutputFileName() {
		return ignoreOutputFileName;
	}

	/**
	 * Follows the same pattern as the string setters with feature number 4, which every reflective
	 * switch also maps to this flag.
	 */
	@Override
	public void setIgnoreOutputFileName(boolean value) {
		boolean oldIgnoreOutputFileName = ignoreOutputFileName;
		ignoreOutputFileName = value;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 4, oldIgnoreOutputFileName, ignoreOutputFileName));
        }
	}

	/**
	 * Returns the feature chosen by number; for example, 3 gives the report format. The flag comes
	 * back as a Boolean object, and numbers outside 0 to 4 fall through to the superclass.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
            case 0:
                return getInputMode();
            case 1:
                return getOutputMode();
            case 2:
                return getReportType();
            case 3:
                return getReportFormat();
            case 4:
                return isIgnoreOutputFileName();
        }
        return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
            case 0:
                setInputMode((String) newValue);
                return;
            case 1:
                setOutputMode((String) newValue);
                return;
            case 2:
                setReportType((String) newValue);
                return;
            case 3:
                setReportFormat((String) newValue);
                return;
			// The cast and unboxing need a non-null Boolean; a null value here throws
			// NullPointerException.
			case 4:
				setIgnoreOutputFileName((Boolean) newValue);
				return;
        }
        super.eSet(featureID, newValue);
	}

	/**
	 * Resets the chosen feature through its typed setter, so listeners are notified of the reset
	 * as for any other change.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
            case 0:
                setInputMode(INPUT_MODE_EDEFAULT);
                return;
            case 1:
                setOutputMode(OUTPUT_MODE_EDEFAULT);
                return;
            case 2:
                setReportType(REPORT_TYPE_EDEFAULT);
                return;
            case 3:
                setReportFormat(REPORT_FORMAT_EDEFAULT);
                return;
            case 4:
                setIgnoreOutputFileName(IGNORE_OUTPUT_FILE_NAME_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
	}

	/**
	 * The ternary also handles a non-null default by comparing with equals, although every string
	 * default here is null.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
        case 0:
            return INPUT_MODE_EDEFAULT == null ? inputMode != null : !INPUT_MODE_EDEFAULT.equals(inputMode);
        case 1:
            return OUTPUT_MODE_EDEFAULT == null ? outputMode != null : !OUTPUT_MODE_EDEFAULT.equals(outputMode);
        case 2:
            return REPORT_TYPE_EDEFAULT == null ? reportType != null : !REPORT_TYPE_EDEFAULT.equals(reportType);
        case 3:
            return REPORT_FORMAT_EDEFAULT == null ? reportFormat != null : !REPORT_FORMAT_EDEFAULT.equals(reportFormat);
        case 4:
            return ignoreOutputFileName != IGNORE_OUTPUT_FILE_NAME_EDEFAULT;
    }
    return super.eIsSet(featureID);
	}
	
	/**
	 * A proxy prints only the superclass text. Otherwise the fields follow in declaration order; a
	 * new object gives " (InputMode: null, OutputMode: null, ReportType: null, ReportFormat: null,
	 * IgnoreOutputFileName: false)".
	 */
	@Override
	public String toString() {
		if (eIsProxy()) {
			return super.toString();
		}
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (InputMode: ");
		result.append(inputMode);
        result.append(", OutputMode: ");
        result.append(outputMode);
        result.append(", ReportType: ");
        result.append(reportType);
        result.append(", ReportFormat: ");
        result.append(reportFormat);
        result.append(", IgnoreOutputFileName: ");
        result.append(ignoreOutputFileName);
        result.append(')');
        return result.toString();
	}

}
