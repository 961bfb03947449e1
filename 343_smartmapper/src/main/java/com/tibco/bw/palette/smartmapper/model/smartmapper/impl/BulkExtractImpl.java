package com.tibco.bw.palette.smartmapper.model.smartmapper.impl;

import com.tibco.bw.palette.smartmapper.model.smartmapper.BulkExtract;
import com.tibco.bw.palette.smartmapper.model.smartmapper.SmartmapperPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Bulk Extract</b></em>'.
 *
 * @generated
 */
public class BulkExtractImpl extends EObjectImpl implements BulkExtract {
	/**
	 * The default value of the '{@link #getOutputFormat() <em>Output Format</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String OUTPUT_FORMAT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOutputFormat() <em>Output Format</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String outputFormat = OUTPUT_FORMAT_EDEFAULT;

	/**
	 * The default value of the '{@link #getErmodel() <em>Ermodel</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String ERMODEL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getErmodel() <em>Ermodel</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String ermodel = ERMODEL_EDEFAULT;

	/**
	 * The default value of the '{@link #isProcessInSubsets() <em>Process In Subsets</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final boolean PROCESS_IN_SUBSETS_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isProcessInSubsets() <em>Process In Subsets</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected boolean processInSubsets = PROCESS_IN_SUBSETS_EDEFAULT;

	/**
	 * The default value of the '{@link #isShowTimestamp() <em>Show Timestamp</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final boolean SHOW_TIMESTAMP_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isShowTimestamp() <em>Show Timestamp</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected boolean showTimestamp = SHOW_TIMESTAMP_EDEFAULT;

	/**
	 * @generated
	 */
	protected BulkExtractImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return SmartmapperPackage.Literals.BULK_EXTRACT;
	}

	/**
	 * @generated
	 */
	public String getOutputFormat() {
		return outputFormat;
	}

	/**
	 * @generated
	 */
	public void setOutputFormat(String newOutputFormat) {
		String oldOutputFormat = outputFormat;
		outputFormat = newOutputFormat;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.BULK_EXTRACT__OUTPUT_FORMAT, oldOutputFormat, outputFormat));
	}

	/**
	 * @generated
	 */
	public String getErmodel() {
		return ermodel;
	}

	/**
	 * @generated
	 */
	public void setErmodel(String newErmodel) {
		String oldErmodel = ermodel;
		ermodel = newErmodel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.BULK_EXTRACT__ERMODEL, oldErmodel, ermodel));
	}

	/**
	 * @generated
	 */
	public boolean isProcessInSubsets() {
		return processInSubsets;
	}

	/**
	 * @generated
	 */
	public void setProcessInSubsets(boolean newProcessInSubsets) {
		boolean oldProcessInSubsets = processInSubsets;
		processInSubsets = newProcessInSubsets;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.BULK_EXTRACT__PROCESS_IN_SUBSETS, oldProcessInSubsets, processInSubsets));
	}

	/**
	 * @generated
	 */
	public boolean isShowTimestamp() {
		return showTimestamp;
	}

	/**
	 * @generated
	 */
	public void setShowTimestamp(boolean newShowTimestamp) {
		boolean oldShowTimestamp = showTimestamp;
		showTimestamp = newShowTimestamp;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.BULK_EXTRACT__SHOW_TIMESTAMP, oldShowTimestamp, showTimestamp));
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case SmartmapperPackage.BULK_EXTRACT__OUTPUT_FORMAT:
				return getOutputFormat();
			case SmartmapperPackage.BULK_EXTRACT__ERMODEL:
				return getErmodel();
			case SmartmapperPackage.BULK_EXTRACT__PROCESS_IN_SUBSETS:
				return isProcessInSubsets();
			case SmartmapperPackage.BULK_EXTRACT__SHOW_TIMESTAMP:
				return isShowTimestamp();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case SmartmapperPackage.BULK_EXTRACT__OUTPUT_FORMAT:
				setOutputFormat((String)newValue);
				return;
			case SmartmapperPackage.BULK_EXTRACT__ERMODEL:
				setErmodel((String)newValue);
				return;
			case SmartmapperPackage.BULK_EXTRACT__PROCESS_IN_SUBSETS:
				setProcessInSubsets((Boolean)newValue);
				return;
			case SmartmapperPackage.BULK_EXTRACT__SHOW_TIMESTAMP:
				setShowTimestamp((Boolean)newValue);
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
			case SmartmapperPackage.BULK_EXTRACT__OUTPUT_FORMAT:
				setOutputFormat(OUTPUT_FORMAT_EDEFAULT);
				return;
			case SmartmapperPackage.BULK_EXTRACT__ERMODEL:
				setErmodel(ERMODEL_EDEFAULT);
				return;
			case SmartmapperPackage.BULK_EXTRACT__PROCESS_IN_SUBSETS:
				setProcessInSubsets(PROCESS_IN_SUBSETS_EDEFAULT);
				return;
			case SmartmapperPackage.BULK_EXTRACT__SHOW_TIMESTAMP:
				setShowTimestamp(SHOW_TIMESTAMP_EDEFAULT);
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
			case SmartmapperPackage.BULK_EXTRACT__OUTPUT_FORMAT:
				return OUTPUT_FORMAT_EDEFAULT == null ? outputFormat != null : !OUTPUT_FORMAT_EDEFAULT.equals(outputFormat);
			case SmartmapperPackage.BULK_EXTRACT__ERMODEL:
				return ERMODEL_EDEFAULT == null ? ermodel != null : !ERMODEL_EDEFAULT.equals(ermodel);
			case SmartmapperPackage.BULK_EXTRACT__PROCESS_IN_SUBSETS:
				return processInSubsets != PROCESS_IN_SUBSETS_EDEFAULT;
			case SmartmapperPackage.BULK_EXTRACT__SHOW_TIMESTAMP:
				return showTimestamp != SHOW_TIMESTAMP_EDEFAULT;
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
		result.append(" (outputFormat: ");
		result.append(outputFormat);
		result.append(", ermodel: ");
		result.append(ermodel);
		result.append(", processInSubsets: ");
		result.append(processInSubsets);
		result.append(", showTimestamp: ");
		result.append(showTimestamp);
		result.append(')');
		return result.toString();
	}

} //BulkExtractImpl
