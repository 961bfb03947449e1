package com.tibco.bw.core.model.bwext.impl;

import com.tibco.bw.core.model.bwext.BWEventSource;
import com.tibco.bw.core.model.bwext.BwextPackage;
import com.tibco.bw.model.activityconfig.Configuration;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>BW Event Source</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.core.model.bwext.impl.BWEventSourceImpl#getEventSourceID <em>Event Source ID</em>}</li>
 *   <li>{@link com.tibco.bw.core.model.bwext.impl.BWEventSourceImpl#getEventSourceConfig <em>Event Source Config</em>}</li>
 * </ul>
 *
 * @generated
 */
public class BWEventSourceImpl extends AttributeBindableImpl implements BWEventSource {
	/**
	 * The default value of the '{@link #getEventSourceID() <em>Event Source ID</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEventSourceID()
	 * @generated
	 * @ordered
	 */
	protected static final String EVENT_SOURCE_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getEventSourceID() <em>Event Source ID</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEventSourceID()
	 * @generated
	 * @ordered
	 */
	protected String eventSourceID = EVENT_SOURCE_ID_EDEFAULT;

	/**
	 * The cached value of the '{@link #getEventSourceConfig() <em>Event Source Config</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEventSourceConfig()
	 * @generated
	 * @ordered
	 */
	protected Configuration eventSourceConfig;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected BWEventSourceImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return BwextPackage.Literals.BW_EVENT_SOURCE;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getEventSourceID() {
		return eventSourceID;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setEventSourceID(String newEventSourceID) {
		String oldEventSourceID = eventSourceID;
		eventSourceID = newEventSourceID;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldEventSourceID, eventSourceID));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Configuration getEventSourceConfig() {
		return eventSourceConfig;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetEventSourceConfig(Configuration newEventSourceConfig, NotificationChain msgs) {
		Configuration oldEventSourceConfig = eventSourceConfig;
		eventSourceConfig = newEventSourceConfig;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 2, oldEventSourceConfig, newEventSourceConfig);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setEventSourceConfig(Configuration newEventSourceConfig) {
		if (newEventSourceConfig != eventSourceConfig) {
			NotificationChain msgs = null;
			if (eventSourceConfig != null)
				msgs = ((InternalEObject)eventSourceConfig).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			if (newEventSourceConfig != null)
				msgs = ((InternalEObject)newEventSourceConfig).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			msgs = basicSetEventSourceConfig(newEventSourceConfig, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, newEventSourceConfig, newEventSourceConfig));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 2:
				return basicSetEventSourceConfig(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 1:
				return getEventSourceID();
			case 2:
				return getEventSourceConfig();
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
			case 1:
				setEventSourceID((String)newValue);
				return;
			case 2:
				setEventSourceConfig((Configuration)newValue);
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
			case 1:
				setEventSourceID(EVENT_SOURCE_ID_EDEFAULT);
				return;
			case 2:
				setEventSourceConfig((Configuration)null);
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
			case 1:
				return EVENT_SOURCE_ID_EDEFAULT == null ? eventSourceID != null : !EVENT_SOURCE_ID_EDEFAULT.equals(eventSourceID);
			case 2:
				return eventSourceConfig != null;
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
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (eventSourceID: ");
		result.append(eventSourceID);
		result.append(')');
		return result.toString();
	}

} //BWEventSourceImpl
