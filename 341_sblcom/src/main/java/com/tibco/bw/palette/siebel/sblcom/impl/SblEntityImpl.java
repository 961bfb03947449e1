package com.tibco.bw.palette.siebel.sblcom.impl;

import com.tibco.bw.palette.siebel.sblcom.SblEntity;
import com.tibco.bw.palette.siebel.sblcom.SblcomPackage;


import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>SblEntity</b></em>'.
 * @generated
 */
public abstract class SblEntityImpl extends EObjectImpl implements SblEntity {
	/**
	 * The default value of the '{@link #getId() <em>id</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String ID_EDEFAULT = null;

	/**
	 * @generated
	 * @ordered
	 */
	protected String id = ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getName() <em>name</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * @generated
	 * @ordered
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getDisplay() <em>display</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String DISPLAY_EDEFAULT = null;

	/**
	 * @generated
	 * @ordered
	 */
	protected String display = DISPLAY_EDEFAULT;

	/**
	 * The default value of the '{@link #getDesc() <em>desc</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String DESC_EDEFAULT = null;

	/**
	 * @generated
	 * @ordered
	 */
	protected String desc = DESC_EDEFAULT;

	/**
	 * @generated
	 */
	protected SblEntityImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return SblcomPackage.Literals.SBL_ENTITY;
	}

	/**
	 * @generated
	 */
	public String getId() {
		return id;
	}

	/**
	 * @generated
	 */
	public void setId(String newId) {
		String oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SblcomPackage.SBL_ENTITY__ID, oldId, id));
	}

	/**
	 * @generated
	 */
	public String getName() {
		return name;
	}

	/**
	 * @generated
	 */
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SblcomPackage.SBL_ENTITY__NAME, oldName, name));
	}

	/**
	 * @generated
	 */
	public String getDisplay() {
		return display;
	}

	/**
	 * @generated
	 */
	public void setDisplay(String newDisplay) {
		String oldDisplay = display;
		display = newDisplay;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SblcomPackage.SBL_ENTITY__DISPLAY, oldDisplay, display));
	}

	/**
	 * @generated
	 */
	public String getDesc() {
		return desc;
	}

	/**
	 * @generated
	 */
	public void setDesc(String newDesc) {
		String oldDesc = desc;
		desc = newDesc;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SblcomPackage.SBL_ENTITY__DESC, oldDesc, desc));
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case SblcomPackage.SBL_ENTITY__ID:
				return getId();
			case SblcomPackage.SBL_ENTITY__NAME:
				return getName();
			case SblcomPackage.SBL_ENTITY__DISPLAY:
				return getDisplay();
			case SblcomPackage.SBL_ENTITY__DESC:
				return getDesc();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case SblcomPackage.SBL_ENTITY__ID:
				setId((String)newValue);
				return;
			case SblcomPackage.SBL_ENTITY__NAME:
				setName((String)newValue);
				return;
			case SblcomPackage.SBL_ENTITY__DISPLAY:
				setDisplay((String)newValue);
				return;
			case SblcomPackage.SBL_ENTITY__DESC:
				setDesc((String)newValue);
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
			case SblcomPackage.SBL_ENTITY__ID:
				setId(ID_EDEFAULT);
				return;
			case SblcomPackage.SBL_ENTITY__NAME:
				setName(NAME_EDEFAULT);
				return;
			case SblcomPackage.SBL_ENTITY__DISPLAY:
				setDisplay(DISPLAY_EDEFAULT);
				return;
			case SblcomPackage.SBL_ENTITY__DESC:
				setDesc(DESC_EDEFAULT);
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
			case SblcomPackage.SBL_ENTITY__ID:
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case SblcomPackage.SBL_ENTITY__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case SblcomPackage.SBL_ENTITY__DISPLAY:
				return DISPLAY_EDEFAULT == null ? display != null : !DISPLAY_EDEFAULT.equals(display);
			case SblcomPackage.SBL_ENTITY__DESC:
				return DESC_EDEFAULT == null ? desc != null : !DESC_EDEFAULT.equals(desc);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (id: ");
		result.append(id);
		result.append(", name: ");
		result.append(name);
		result.append(", display: ");
		result.append(display);
		result.append(", desc: ");
		result.append(desc);
		result.append(')');
		return result.toString();
	}

} //SblEntityImpl
