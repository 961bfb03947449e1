package com.tibco.bw.palette.drarirex.model.drarirex.impl;

import com.tibco.bw.palette.drarirex.model.drarirex.DrarirexPackage;
import com.tibco.bw.palette.drarirex.model.drarirex.ReplyToIBEvent;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Reply To IB Event</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.drarirex.model.drarirex.impl.ReplyToIBEventImpl#getReplyFor <em>Reply For</em>}</li>
 *   <li>{@link com.tibco.bw.palette.drarirex.model.drarirex.impl.ReplyToIBEventImpl#getSharedResourceUUID <em>Shared Resource UUID</em>}</li>
 * </ul>
 *
 * @generated
 */
public class ReplyToIBEventImpl extends DrarirexImpl implements
		ReplyToIBEvent {
	/**
	 * The default value of the '{@link #getReplyFor() <em>Reply For</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getReplyFor()
	 * @generated
	 * @ordered
	 */
	protected static final String REPLY_FOR_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getReplyFor() <em>Reply For</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getReplyFor()
	 * @generated
	 * @ordered
	 */
	protected String replyFor = REPLY_FOR_EDEFAULT;

	/**
	 * The default value of the '{@link #getSharedResourceUUID() <em>Shared Resource UUID</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSharedResourceUUID()
	 * @generated
	 * @ordered
	 */
	protected static final String SHARED_RESOURCE_UUID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSharedResourceUUID() <em>Shared Resource UUID</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSharedResourceUUID()
	 * @generated
	 * @ordered
	 */
	protected String sharedResourceUUID = SHARED_RESOURCE_UUID_EDEFAULT;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected ReplyToIBEventImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return DrarirexPackage.Literals.REPLY_TO_IB_EVENT;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getReplyFor() {
		return replyFor;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setReplyFor(String newReplyFor) {
		String oldReplyFor = replyFor;
		replyFor = newReplyFor;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					DrarirexPackage.REPLY_TO_IB_EVENT__REPLY_FOR, oldReplyFor,
					replyFor));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getSharedResourceUUID() {
		return sharedResourceUUID;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setSharedResourceUUID(String newSharedResourceUUID) {
		String oldSharedResourceUUID = sharedResourceUUID;
		sharedResourceUUID = newSharedResourceUUID;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(
					this,
					Notification.SET,
					DrarirexPackage.REPLY_TO_IB_EVENT__SHARED_RESOURCE_UUID,
					oldSharedResourceUUID, sharedResourceUUID));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case DrarirexPackage.REPLY_TO_IB_EVENT__REPLY_FOR:
			return getReplyFor();
		case DrarirexPackage.REPLY_TO_IB_EVENT__SHARED_RESOURCE_UUID:
			return getSharedResourceUUID();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case DrarirexPackage.REPLY_TO_IB_EVENT__REPLY_FOR:
			setReplyFor((String) newValue);
			return;
		case DrarirexPackage.REPLY_TO_IB_EVENT__SHARED_RESOURCE_UUID:
			setSharedResourceUUID((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case DrarirexPackage.REPLY_TO_IB_EVENT__REPLY_FOR:
			setReplyFor(REPLY_FOR_EDEFAULT);
			return;
		case DrarirexPackage.REPLY_TO_IB_EVENT__SHARED_RESOURCE_UUID:
			setSharedResourceUUID(SHARED_RESOURCE_UUID_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case DrarirexPackage.REPLY_TO_IB_EVENT__REPLY_FOR:
			return REPLY_FOR_EDEFAULT == null ? replyFor != null : !REPLY_FOR_EDEFAULT
					.equals(replyFor);
		case DrarirexPackage.REPLY_TO_IB_EVENT__SHARED_RESOURCE_UUID:
			return SHARED_RESOURCE_UUID_EDEFAULT == null ? sharedResourceUUID != null
					: !SHARED_RESOURCE_UUID_EDEFAULT.equals(sharedResourceUUID);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (replyFor: ");
		result.append(replyFor);
		result.append(", sharedResourceUUID: ");
		result.append(sharedResourceUUID);
		result.append(')');
		return result.toString();
	}

} //ReplyToIBEventImpl
