package com.tibco.bw.java.model.jaxb.annox.annoxtibco.impl;

import com.tibco.bw.java.model.jaxb.annox.annoxtibco.AnnoxtibcoPackage;
import com.tibco.bw.java.model.jaxb.annox.annoxtibco.ResourceAdapter;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Resource Adapter</b></em>'.
 * <p>
 * The following features are implemented:
 *   <ul>
 *   <li>{@link com.tibco.bw.java.model.jaxb.annox.annoxtibco.impl.ResourceAdapterImpl#getMessageListenerType <em>Message Listener Type</em>}</li>
 *   <li>{@link com.tibco.bw.java.model.jaxb.annox.annoxtibco.impl.ResourceAdapterImpl#getActivationSpecType <em>Activation Spec Type</em>}</li>
 *   </ul>
 * </p>
 */
public class ResourceAdapterImpl extends EObjectImpl implements ResourceAdapter {
	/**
	 * The default value of the '{@link #getMessageListenerType() <em>Message Listener Type</em>}' attribute.
	 * @see #getMessageListenerType()
	 */
	protected static final String MESSAGE_LISTENER_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMessageListenerType() <em>Message Listener Type</em>}' attribute.
	 * @see #getMessageListenerType()
	 */
	protected String messageListenerType = MESSAGE_LISTENER_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getActivationSpecType() <em>Activation Spec Type</em>}' attribute.
	 * @see #getActivationSpecType()
	 */
	protected static final String ACTIVATION_SPEC_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getActivationSpecType() <em>Activation Spec Type</em>}' attribute.
	 * @see #getActivationSpecType()
	 */
	protected String activationSpecType = ACTIVATION_SPEC_TYPE_EDEFAULT;

	/**
	 * Protected; instances come from AnnoxtibcoFactory.createResourceAdapter.
	 */
	protected ResourceAdapterImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return AnnoxtibcoPackage.Literals.RESOURCE_ADAPTER;
	}

	@Override
	public String getMessageListenerType() {
		return messageListenerType;
	}

	@Override
	public void setMessageListenerType(String newMessageListenerType) {
		// The old value is kept for the notification, which is built only when adapters need it.
		String oldMessageListenerType = messageListenerType;
		messageListenerType = newMessageListenerType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldMessageListenerType, messageListenerType));
	}

	@Override
	public String getActivationSpecType() {
		return activationSpecType;
	}

	@Override
	public void setActivationSpecType(String newActivationSpecType) {
		String oldActivationSpecType = activationSpecType;
		activationSpecType = newActivationSpecType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldActivationSpecType, activationSpecType));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getMessageListenerType();
			case 1:
				return getActivationSpecType();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				// null is accepted; any other non-String throws ClassCastException.
				setMessageListenerType((String)newValue);
				return;
			case 1:
				setActivationSpecType((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				// Resets to the null default through the setter, so listeners still receive a SET
				// notification.
				setMessageListenerType(MESSAGE_LISTENER_TYPE_EDEFAULT);
				return;
			case 1:
				setActivationSpecType(ACTIVATION_SPEC_TYPE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// The default is null, so the attribute counts as set whenever it is non-null. The
				// package declares it required, but nothing here rejects null.
				return MESSAGE_LISTENER_TYPE_EDEFAULT == null ? messageListenerType != null : !MESSAGE_LISTENER_TYPE_EDEFAULT.equals(messageListenerType);
			case 1:
				return ACTIVATION_SPEC_TYPE_EDEFAULT == null ? activationSpecType != null : !ACTIVATION_SPEC_TYPE_EDEFAULT.equals(activationSpecType);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (messageListenerType: ");
		// null values print as "null".
		result.append(messageListenerType);
		result.append(", activationSpecType: ");
		result.append(activationSpecType);
		result.append(')');
		return result.toString();
	}

} //ResourceAdapterImpl
