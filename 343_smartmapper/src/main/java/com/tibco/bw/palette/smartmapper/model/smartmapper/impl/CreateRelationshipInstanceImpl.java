package com.tibco.bw.palette.smartmapper.model.smartmapper.impl;

import com.tibco.bw.palette.smartmapper.model.smartmapper.CreateRelationshipInstance;
import com.tibco.bw.palette.smartmapper.model.smartmapper.SmartmapperPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Create Relationship Instance</b></em>'.
 *
 * @generated
 */
public class CreateRelationshipInstanceImpl extends EObjectImpl implements CreateRelationshipInstance {
	/**
	 * The default value of the '{@link #getRelationship() <em>Relationship</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String RELATIONSHIP_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRelationship() <em>Relationship</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String relationship = RELATIONSHIP_EDEFAULT;

	/**
	 * The default value of the '{@link #isShowNonkeys() <em>Show Nonkeys</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final boolean SHOW_NONKEYS_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isShowNonkeys() <em>Show Nonkeys</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected boolean showNonkeys = SHOW_NONKEYS_EDEFAULT;

	/**
	 * @generated
	 */
	protected CreateRelationshipInstanceImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return SmartmapperPackage.Literals.CREATE_RELATIONSHIP_INSTANCE;
	}

	/**
	 * @generated
	 */
	public String getRelationship() {
		return relationship;
	}

	/**
	 * @generated
	 */
	public void setRelationship(String newRelationship) {
		String oldRelationship = relationship;
		relationship = newRelationship;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.CREATE_RELATIONSHIP_INSTANCE__RELATIONSHIP, oldRelationship, relationship));
	}

	/**
	 * @generated
	 */
	public boolean isShowNonkeys() {
		return showNonkeys;
	}

	/**
	 * @generated
	 */
	public void setShowNonkeys(boolean newShowNonkeys) {
		boolean oldShowNonkeys = showNonkeys;
		showNonkeys = newShowNonkeys;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.CREATE_RELATIONSHIP_INSTANCE__SHOW_NONKEYS, oldShowNonkeys, showNonkeys));
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case SmartmapperPackage.CREATE_RELATIONSHIP_INSTANCE__RELATIONSHIP:
				return getRelationship();
			case SmartmapperPackage.CREATE_RELATIONSHIP_INSTANCE__SHOW_NONKEYS:
				return isShowNonkeys();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case SmartmapperPackage.CREATE_RELATIONSHIP_INSTANCE__RELATIONSHIP:
				setRelationship((String)newValue);
				return;
			case SmartmapperPackage.CREATE_RELATIONSHIP_INSTANCE__SHOW_NONKEYS:
				setShowNonkeys((Boolean)newValue);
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
			case SmartmapperPackage.CREATE_RELATIONSHIP_INSTANCE__RELATIONSHIP:
				setRelationship(RELATIONSHIP_EDEFAULT);
				return;
			case SmartmapperPackage.CREATE_RELATIONSHIP_INSTANCE__SHOW_NONKEYS:
				setShowNonkeys(SHOW_NONKEYS_EDEFAULT);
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
			case SmartmapperPackage.CREATE_RELATIONSHIP_INSTANCE__RELATIONSHIP:
				return RELATIONSHIP_EDEFAULT == null ? relationship != null : !RELATIONSHIP_EDEFAULT.equals(relationship);
			case SmartmapperPackage.CREATE_RELATIONSHIP_INSTANCE__SHOW_NONKEYS:
				return showNonkeys != SHOW_NONKEYS_EDEFAULT;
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
		result.append(" (relationship: ");
		result.append(relationship);
		result.append(", showNonkeys: ");
		result.append(showNonkeys);
		result.append(')');
		return result.toString();
	}

} //CreateRelationshipInstanceImpl
