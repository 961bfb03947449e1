package com.tibco.bw.palette.siebel.model.siebel.impl;

import com.tibco.bw.palette.siebel.model.siebel.SblBaseActivity;
import com.tibco.bw.palette.siebel.model.siebel.SiebelPackage;


import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>SblBaseActivity</b></em>'.
 * @generated
 */
public abstract class SblBaseActivityImpl extends SubstitutableObjectImpl implements SblBaseActivity {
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
	 * The default value of the '{@link #getSblConn() <em>sblConn</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String SBL_CONN_EDEFAULT = null;

	/**
	 * @generated
	 * @ordered
	 */
	protected String sblConn = SBL_CONN_EDEFAULT;

	/**
	 * The default value of the '{@link #getUniqueId() <em>uniqueId</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String UNIQUE_ID_EDEFAULT = null;

	/**
	 * @generated
	 * @ordered
	 */
	protected String uniqueId = UNIQUE_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #isIsBW6Created() <em>isBW6Created</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final boolean IS_BW6_CREATED_EDEFAULT = true;

	/**
	 * @generated
	 * @ordered
	 */
	protected boolean isBW6Created = IS_BW6_CREATED_EDEFAULT;

	/**
	 * @generated
	 */
	protected SblBaseActivityImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return SiebelPackage.Literals.SBL_BASE_ACTIVITY;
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
			eNotify(new ENotificationImpl(this, Notification.SET, SiebelPackage.SBL_BASE_ACTIVITY__NAME, oldName, name));
	}

	/**
	 * @generated
	 */
	public String getSblConn() {
		return sblConn;
	}

	/**
	 * @generated
	 */
	public void setSblConn(String newSblConn) {
		String oldSblConn = sblConn;
		sblConn = newSblConn;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SiebelPackage.SBL_BASE_ACTIVITY__SBL_CONN, oldSblConn, sblConn));
	}

	/**
	 * @generated
	 */
	public String getUniqueId() {
		return uniqueId;
	}

	/**
	 * @generated
	 */
	public void setUniqueId(String newUniqueId) {
		String oldUniqueId = uniqueId;
		uniqueId = newUniqueId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SiebelPackage.SBL_BASE_ACTIVITY__UNIQUE_ID, oldUniqueId, uniqueId));
	}

	/**
	 * @generated
	 */
	public boolean isIsBW6Created() {
		return isBW6Created;
	}

	/**
	 * @generated
	 */
	public void setIsBW6Created(boolean newIsBW6Created) {
		boolean oldIsBW6Created = isBW6Created;
		isBW6Created = newIsBW6Created;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SiebelPackage.SBL_BASE_ACTIVITY__IS_BW6_CREATED, oldIsBW6Created, isBW6Created));
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case SiebelPackage.SBL_BASE_ACTIVITY__NAME:
				return getName();
			case SiebelPackage.SBL_BASE_ACTIVITY__SBL_CONN:
				return getSblConn();
			case SiebelPackage.SBL_BASE_ACTIVITY__UNIQUE_ID:
				return getUniqueId();
			case SiebelPackage.SBL_BASE_ACTIVITY__IS_BW6_CREATED:
				return isIsBW6Created();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case SiebelPackage.SBL_BASE_ACTIVITY__NAME:
				setName((String)newValue);
				return;
			case SiebelPackage.SBL_BASE_ACTIVITY__SBL_CONN:
				setSblConn((String)newValue);
				return;
			case SiebelPackage.SBL_BASE_ACTIVITY__UNIQUE_ID:
				setUniqueId((String)newValue);
				return;
			case SiebelPackage.SBL_BASE_ACTIVITY__IS_BW6_CREATED:
				setIsBW6Created((Boolean)newValue);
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
			case SiebelPackage.SBL_BASE_ACTIVITY__NAME:
				setName(NAME_EDEFAULT);
				return;
			case SiebelPackage.SBL_BASE_ACTIVITY__SBL_CONN:
				setSblConn(SBL_CONN_EDEFAULT);
				return;
			case SiebelPackage.SBL_BASE_ACTIVITY__UNIQUE_ID:
				setUniqueId(UNIQUE_ID_EDEFAULT);
				return;
			case SiebelPackage.SBL_BASE_ACTIVITY__IS_BW6_CREATED:
				setIsBW6Created(IS_BW6_CREATED_EDEFAULT);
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
			case SiebelPackage.SBL_BASE_ACTIVITY__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case SiebelPackage.SBL_BASE_ACTIVITY__SBL_CONN:
				return SBL_CONN_EDEFAULT == null ? sblConn != null : !SBL_CONN_EDEFAULT.equals(sblConn);
			case SiebelPackage.SBL_BASE_ACTIVITY__UNIQUE_ID:
				return UNIQUE_ID_EDEFAULT == null ? uniqueId != null : !UNIQUE_ID_EDEFAULT.equals(uniqueId);
			case SiebelPackage.SBL_BASE_ACTIVITY__IS_BW6_CREATED:
				return isBW6Created != IS_BW6_CREATED_EDEFAULT;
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
		result.append(" (name: ");
		result.append(name);
		result.append(", sblConn: ");
		result.append(sblConn);
		result.append(", uniqueId: ");
		result.append(uniqueId);
		result.append(", isBW6Created: ");
		result.append(isBW6Created);
		result.append(')');
		return result.toString();
	}

} //SblBaseActivityImpl
