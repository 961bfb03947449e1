package com.tibco.bw.palette.smartmapper.model.smartmapper.impl;

import com.tibco.bw.palette.smartmapper.model.smartmapper.AddtoRelationshipInstance;
import com.tibco.bw.palette.smartmapper.model.smartmapper.SmartmapperPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Addto Relationship Instance</b></em>'.
 *
 * @generated
 */
public class AddtoRelationshipInstanceImpl extends EObjectImpl implements AddtoRelationshipInstance {
	/**
	 * The default value of the '{@link #getParticipant() <em>Participant</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String PARTICIPANT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getParticipant() <em>Participant</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String participant = PARTICIPANT_EDEFAULT;

	/**
	 * The default value of the '{@link #isShowNonKeys() <em>Show Non Keys</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final boolean SHOW_NON_KEYS_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isShowNonKeys() <em>Show Non Keys</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected boolean showNonKeys = SHOW_NON_KEYS_EDEFAULT;

	/**
	 * @generated
	 */
	protected AddtoRelationshipInstanceImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return SmartmapperPackage.Literals.ADDTO_RELATIONSHIP_INSTANCE;
	}

	/**
	 * @generated
	 */
	public String getParticipant() {
		return participant;
	}

	/**
	 * @generated
	 */
	public void setParticipant(String newParticipant) {
		String oldParticipant = participant;
		participant = newParticipant;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.ADDTO_RELATIONSHIP_INSTANCE__PARTICIPANT, oldParticipant, participant));
	}

	/**
	 * @generated
	 */
	public boolean isShowNonKeys() {
		return showNonKeys;
	}

	/**
	 * @generated
	 */
	public void setShowNonKeys(boolean newShowNonKeys) {
		boolean oldShowNonKeys = showNonKeys;
		showNonKeys = newShowNonKeys;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.ADDTO_RELATIONSHIP_INSTANCE__SHOW_NON_KEYS, oldShowNonKeys, showNonKeys));
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case SmartmapperPackage.ADDTO_RELATIONSHIP_INSTANCE__PARTICIPANT:
				return getParticipant();
			case SmartmapperPackage.ADDTO_RELATIONSHIP_INSTANCE__SHOW_NON_KEYS:
				return isShowNonKeys();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case SmartmapperPackage.ADDTO_RELATIONSHIP_INSTANCE__PARTICIPANT:
				setParticipant((String)newValue);
				return;
			case SmartmapperPackage.ADDTO_RELATIONSHIP_INSTANCE__SHOW_NON_KEYS:
				setShowNonKeys((Boolean)newValue);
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
			case SmartmapperPackage.ADDTO_RELATIONSHIP_INSTANCE__PARTICIPANT:
				setParticipant(PARTICIPANT_EDEFAULT);
				return;
			case SmartmapperPackage.ADDTO_RELATIONSHIP_INSTANCE__SHOW_NON_KEYS:
				setShowNonKeys(SHOW_NON_KEYS_EDEFAULT);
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
			case SmartmapperPackage.ADDTO_RELATIONSHIP_INSTANCE__PARTICIPANT:
				return PARTICIPANT_EDEFAULT == null ? participant != null : !PARTICIPANT_EDEFAULT.equals(participant);
			case SmartmapperPackage.ADDTO_RELATIONSHIP_INSTANCE__SHOW_NON_KEYS:
				return showNonKeys != SHOW_NON_KEYS_EDEFAULT;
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
		result.append(" (participant: ");
		result.append(participant);
		result.append(", showNonKeys: ");
		result.append(showNonKeys);
		result.append(')');
		return result.toString();
	}

} //AddtoRelationshipInstanceImpl
