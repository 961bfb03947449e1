package com.tibco.bw.palette.smartmapper.model.smartmapper.impl;

import com.tibco.bw.palette.smartmapper.model.smartmapper.BulkLoad;
import com.tibco.bw.palette.smartmapper.model.smartmapper.SmartmapperPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Bulk Load</b></em>'.
 *
 * @generated
 */
public class BulkLoadImpl extends EObjectImpl implements BulkLoad {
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
	 * The default value of the '{@link #getCriteria() <em>Criteria</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String CRITERIA_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCriteria() <em>Criteria</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String criteria = CRITERIA_EDEFAULT;

	/**
	 * The default value of the '{@link #isVerbose() <em>Verbose</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final boolean VERBOSE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isVerbose() <em>Verbose</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected boolean verbose = VERBOSE_EDEFAULT;

	/**
	 * The default value of the '{@link #getMode() <em>Mode</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String MODE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMode() <em>Mode</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String mode = MODE_EDEFAULT;

	/**
	 * @generated
	 */
	protected BulkLoadImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return SmartmapperPackage.Literals.BULK_LOAD;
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
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.BULK_LOAD__OUTPUT_FORMAT, oldOutputFormat, outputFormat));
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
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.BULK_LOAD__ERMODEL, oldErmodel, ermodel));
	}

	/**
	 * @generated
	 */
	public String getCriteria() {
		return criteria;
	}

	/**
	 * @generated
	 */
	public void setCriteria(String newCriteria) {
		String oldCriteria = criteria;
		criteria = newCriteria;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.BULK_LOAD__CRITERIA, oldCriteria, criteria));
	}

	/**
	 * @generated
	 */
	public boolean isVerbose() {
		return verbose;
	}

	/**
	 * @generated
	 */
	public void setVerbose(boolean newVerbose) {
		boolean oldVerbose = verbose;
		verbose = newVerbose;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.BULK_LOAD__VERBOSE, oldVerbose, verbose));
	}

	/**
	 * @generated
	 */
	public String getMode() {
		return mode;
	}

	/**
	 * @generated
	 */
	public void setMode(String newMode) {
		String oldMode = mode;
		mode = newMode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.BULK_LOAD__MODE, oldMode, mode));
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case SmartmapperPackage.BULK_LOAD__OUTPUT_FORMAT:
				return getOutputFormat();
			case SmartmapperPackage.BULK_LOAD__ERMODEL:
				return getErmodel();
			case SmartmapperPackage.BULK_LOAD__CRITERIA:
				return getCriteria();
			case SmartmapperPackage.BULK_LOAD__VERBOSE:
				return isVerbose();
			case SmartmapperPackage.BULK_LOAD__MODE:
				return getMode();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case SmartmapperPackage.BULK_LOAD__OUTPUT_FORMAT:
				setOutputFormat((String)newValue);
				return;
			case SmartmapperPackage.BULK_LOAD__ERMODEL:
				setErmodel((String)newValue);
				return;
			case SmartmapperPackage.BULK_LOAD__CRITERIA:
				setCriteria((String)newValue);
				return;
			case SmartmapperPackage.BULK_LOAD__VERBOSE:
				setVerbose((Boolean)newValue);
				return;
			case SmartmapperPackage.BULK_LOAD__MODE:
				setMode((String)newValue);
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
			case SmartmapperPackage.BULK_LOAD__OUTPUT_FORMAT:
				setOutputFormat(OUTPUT_FORMAT_EDEFAULT);
				return;
			case SmartmapperPackage.BULK_LOAD__ERMODEL:
				setErmodel(ERMODEL_EDEFAULT);
				return;
			case SmartmapperPackage.BULK_LOAD__CRITERIA:
				setCriteria(CRITERIA_EDEFAULT);
				return;
			case SmartmapperPackage.BULK_LOAD__VERBOSE:
				setVerbose(VERBOSE_EDEFAULT);
				return;
			case SmartmapperPackage.BULK_LOAD__MODE:
				setMode(MODE_EDEFAULT);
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
			case SmartmapperPackage.BULK_LOAD__OUTPUT_FORMAT:
				return OUTPUT_FORMAT_EDEFAULT == null ? outputFormat != null : !OUTPUT_FORMAT_EDEFAULT.equals(outputFormat);
			case SmartmapperPackage.BULK_LOAD__ERMODEL:
				return ERMODEL_EDEFAULT == null ? ermodel != null : !ERMODEL_EDEFAULT.equals(ermodel);
			case SmartmapperPackage.BULK_LOAD__CRITERIA:
				return CRITERIA_EDEFAULT == null ? criteria != null : !CRITERIA_EDEFAULT.equals(criteria);
			case SmartmapperPackage.BULK_LOAD__VERBOSE:
				return verbose != VERBOSE_EDEFAULT;
			case SmartmapperPackage.BULK_LOAD__MODE:
				return MODE_EDEFAULT == null ? mode != null : !MODE_EDEFAULT.equals(mode);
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
		result.append(", criteria: ");
		result.append(criteria);
		result.append(", verbose: ");
		result.append(verbose);
		result.append(", mode: ");
		result.append(mode);
		result.append(')');
		return result.toString();
	}

} //BulkLoadImpl
