package com.tibco.bw.palette.smartmapper.model.smartmapper.impl;

import com.tibco.bw.palette.smartmapper.model.smartmapper.Lookup;
import com.tibco.bw.palette.smartmapper.model.smartmapper.SmartmapperPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Lookup</b></em>'.
 *
 * @generated
 */
public class LookupImpl extends EObjectImpl implements Lookup {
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
	 * The default value of the '{@link #getInputParticipant() <em>Input Participant</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String INPUT_PARTICIPANT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getInputParticipant() <em>Input Participant</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String inputParticipant = INPUT_PARTICIPANT_EDEFAULT;

	/**
	 * The default value of the '{@link #getOutputParticipant() <em>Output Participant</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String OUTPUT_PARTICIPANT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOutputParticipant() <em>Output Participant</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String outputParticipant = OUTPUT_PARTICIPANT_EDEFAULT;

	/**
	 * The default value of the '{@link #getEntity() <em>Entity</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String ENTITY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getEntity() <em>Entity</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String entity = ENTITY_EDEFAULT;

	/**
	 * @generated
	 */
	protected LookupImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return SmartmapperPackage.Literals.LOOKUP;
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
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.LOOKUP__INPUT_FORMAT, oldInputFormat, inputFormat));
	}

	/**
	 * @generated
	 */
	public String getInputParticipant() {
		return inputParticipant;
	}

	/**
	 * @generated
	 */
	public void setInputParticipant(String newInputParticipant) {
		String oldInputParticipant = inputParticipant;
		inputParticipant = newInputParticipant;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.LOOKUP__INPUT_PARTICIPANT, oldInputParticipant, inputParticipant));
	}

	/**
	 * @generated
	 */
	public String getOutputParticipant() {
		return outputParticipant;
	}

	/**
	 * @generated
	 */
	public void setOutputParticipant(String newOutputParticipant) {
		String oldOutputParticipant = outputParticipant;
		outputParticipant = newOutputParticipant;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.LOOKUP__OUTPUT_PARTICIPANT, oldOutputParticipant, outputParticipant));
	}

	/**
	 * @generated
	 */
	public String getEntity() {
		return entity;
	}

	/**
	 * @generated
	 */
	public void setEntity(String newEntity) {
		String oldEntity = entity;
		entity = newEntity;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.LOOKUP__ENTITY, oldEntity, entity));
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case SmartmapperPackage.LOOKUP__INPUT_FORMAT:
				return getInputFormat();
			case SmartmapperPackage.LOOKUP__INPUT_PARTICIPANT:
				return getInputParticipant();
			case SmartmapperPackage.LOOKUP__OUTPUT_PARTICIPANT:
				return getOutputParticipant();
			case SmartmapperPackage.LOOKUP__ENTITY:
				return getEntity();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case SmartmapperPackage.LOOKUP__INPUT_FORMAT:
				setInputFormat((String)newValue);
				return;
			case SmartmapperPackage.LOOKUP__INPUT_PARTICIPANT:
				setInputParticipant((String)newValue);
				return;
			case SmartmapperPackage.LOOKUP__OUTPUT_PARTICIPANT:
				setOutputParticipant((String)newValue);
				return;
			case SmartmapperPackage.LOOKUP__ENTITY:
				setEntity((String)newValue);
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
			case SmartmapperPackage.LOOKUP__INPUT_FORMAT:
				setInputFormat(INPUT_FORMAT_EDEFAULT);
				return;
			case SmartmapperPackage.LOOKUP__INPUT_PARTICIPANT:
				setInputParticipant(INPUT_PARTICIPANT_EDEFAULT);
				return;
			case SmartmapperPackage.LOOKUP__OUTPUT_PARTICIPANT:
				setOutputParticipant(OUTPUT_PARTICIPANT_EDEFAULT);
				return;
			case SmartmapperPackage.LOOKUP__ENTITY:
				setEntity(ENTITY_EDEFAULT);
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
			case SmartmapperPackage.LOOKUP__INPUT_FORMAT:
				return INPUT_FORMAT_EDEFAULT == null ? inputFormat != null : !INPUT_FORMAT_EDEFAULT.equals(inputFormat);
			case SmartmapperPackage.LOOKUP__INPUT_PARTICIPANT:
				return INPUT_PARTICIPANT_EDEFAULT == null ? inputParticipant != null : !INPUT_PARTICIPANT_EDEFAULT.equals(inputParticipant);
			case SmartmapperPackage.LOOKUP__OUTPUT_PARTICIPANT:
				return OUTPUT_PARTICIPANT_EDEFAULT == null ? outputParticipant != null : !OUTPUT_PARTICIPANT_EDEFAULT.equals(outputParticipant);
			case SmartmapperPackage.LOOKUP__ENTITY:
				return ENTITY_EDEFAULT == null ? entity != null : !ENTITY_EDEFAULT.equals(entity);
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
		result.append(", inputParticipant: ");
		result.append(inputParticipant);
		result.append(", outputParticipant: ");
		result.append(outputParticipant);
		result.append(", entity: ");
		result.append(entity);
		result.append(')');
		return result.toString();
	}

} //LookupImpl
