package com.tibco.bw.palette.smartmapper.model.smartmapper.impl;

import com.tibco.bw.palette.smartmapper.model.smartmapper.DynamicDelete;
import com.tibco.bw.palette.smartmapper.model.smartmapper.SmartmapperPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Dynamic Delete</b></em>'.
 *
 * @generated
 */
public class DynamicDeleteImpl extends EObjectImpl implements DynamicDelete {
	/**
	 * The default value of the '{@link #getInputFormat() <em>Input Format</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String INPUT_FORMAT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getInputFormat() <em>Input Format</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String inputFormat = INPUT_FORMAT_EDEFAULT;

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
	 * @generated
	 */
	protected DynamicDeleteImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return SmartmapperPackage.Literals.DYNAMIC_DELETE;
	}

	/**
	 * @generated
	 */
	public String getInputFormat() {
		return inputFormat;
	}

	/**
	 * @generated
	 */
	public void setInputFormat(String newInputFormat) {
		String oldInputFormat = inputFormat;
		inputFormat = newInputFormat;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.DYNAMIC_DELETE__INPUT_FORMAT, oldInputFormat, inputFormat));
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
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.DYNAMIC_DELETE__ERMODEL, oldErmodel, ermodel));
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
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.DYNAMIC_DELETE__CRITERIA, oldCriteria, criteria));
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case SmartmapperPackage.DYNAMIC_DELETE__INPUT_FORMAT:
				return getInputFormat();
			case SmartmapperPackage.DYNAMIC_DELETE__ERMODEL:
				return getErmodel();
			case SmartmapperPackage.DYNAMIC_DELETE__CRITERIA:
				return getCriteria();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case SmartmapperPackage.DYNAMIC_DELETE__INPUT_FORMAT:
				setInputFormat((String)newValue);
				return;
			case SmartmapperPackage.DYNAMIC_DELETE__ERMODEL:
				setErmodel((String)newValue);
				return;
			case SmartmapperPackage.DYNAMIC_DELETE__CRITERIA:
				setCriteria((String)newValue);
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
			case SmartmapperPackage.DYNAMIC_DELETE__INPUT_FORMAT:
				setInputFormat(INPUT_FORMAT_EDEFAULT);
				return;
			case SmartmapperPackage.DYNAMIC_DELETE__ERMODEL:
				setErmodel(ERMODEL_EDEFAULT);
				return;
			case SmartmapperPackage.DYNAMIC_DELETE__CRITERIA:
				setCriteria(CRITERIA_EDEFAULT);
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
			case SmartmapperPackage.DYNAMIC_DELETE__INPUT_FORMAT:
				return INPUT_FORMAT_EDEFAULT == null ? inputFormat != null : !INPUT_FORMAT_EDEFAULT.equals(inputFormat);
			case SmartmapperPackage.DYNAMIC_DELETE__ERMODEL:
				return ERMODEL_EDEFAULT == null ? ermodel != null : !ERMODEL_EDEFAULT.equals(ermodel);
			case SmartmapperPackage.DYNAMIC_DELETE__CRITERIA:
				return CRITERIA_EDEFAULT == null ? criteria != null : !CRITERIA_EDEFAULT.equals(criteria);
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
		result.append(" (inputFormat: ");
		result.append(inputFormat);
		result.append(", ermodel: ");
		result.append(ermodel);
		result.append(", criteria: ");
		result.append(criteria);
		result.append(')');
		return result.toString();
	}

} //DynamicDeleteImpl
