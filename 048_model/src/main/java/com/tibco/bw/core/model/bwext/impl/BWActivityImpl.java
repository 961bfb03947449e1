package com.tibco.bw.core.model.bwext.impl;

import com.tibco.bw.core.model.bwext.BWActivity;
import com.tibco.bw.core.model.bwext.BwextPackage;
import com.tibco.bw.model.activityconfig.Configuration;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>BW Activity</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.core.model.bwext.impl.BWActivityImpl#getActivityTypeID <em>Activity Type ID</em>}</li>
 *   <li>{@link com.tibco.bw.core.model.bwext.impl.BWActivityImpl#getActivityConfig <em>Activity Config</em>}</li>
 *   <li>{@link com.tibco.bw.core.model.bwext.impl.BWActivityImpl#getVersion <em>Version</em>}</li>
 * </ul>
 *
 * @generated
 */
public class BWActivityImpl extends AttributeBindableImpl implements BWActivity {
	/**
	 * The default value of the '{@link #getActivityTypeID() <em>Activity Type ID</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getActivityTypeID()
	 * @generated
	 * @ordered
	 */
	protected static final String ACTIVITY_TYPE_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getActivityTypeID() <em>Activity Type ID</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getActivityTypeID()
	 * @generated
	 * @ordered
	 */
	protected String activityTypeID = ACTIVITY_TYPE_ID_EDEFAULT;

	/**
	 * The cached value of the '{@link #getActivityConfig() <em>Activity Config</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getActivityConfig()
	 * @generated
	 * @ordered
	 */
	protected Configuration activityConfig;

	/**
	 * The default value of the '{@link #getVersion() <em>Version</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getVersion()
	 * @generated
	 * @ordered
	 */
	protected static final String VERSION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getVersion() <em>Version</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getVersion()
	 * @generated
	 * @ordered
	 */
	protected String version = VERSION_EDEFAULT;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected BWActivityImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return BwextPackage.Literals.BW_ACTIVITY;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getActivityTypeID() {
		return activityTypeID;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setActivityTypeID(String newActivityTypeID) {
		String oldActivityTypeID = activityTypeID;
		activityTypeID = newActivityTypeID;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldActivityTypeID, activityTypeID));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Configuration getActivityConfig() {
		return activityConfig;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetActivityConfig(Configuration newActivityConfig, NotificationChain msgs) {
		Configuration oldActivityConfig = activityConfig;
		activityConfig = newActivityConfig;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 2, oldActivityConfig, newActivityConfig);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setActivityConfig(Configuration newActivityConfig) {
		if (newActivityConfig != activityConfig) {
			NotificationChain msgs = null;
			if (activityConfig != null)
				msgs = ((InternalEObject)activityConfig).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			if (newActivityConfig != null)
				msgs = ((InternalEObject)newActivityConfig).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			msgs = basicSetActivityConfig(newActivityConfig, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, newActivityConfig, newActivityConfig));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setVersion(String newVersion) {
		String oldVersion = version;
		version = newVersion;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldVersion, version));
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
				return basicSetActivityConfig(null, msgs);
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
				return getActivityTypeID();
			case 2:
				return getActivityConfig();
			case 3:
				return getVersion();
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
				setActivityTypeID((String)newValue);
				return;
			case 2:
				setActivityConfig((Configuration)newValue);
				return;
			case 3:
				setVersion((String)newValue);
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
				setActivityTypeID(ACTIVITY_TYPE_ID_EDEFAULT);
				return;
			case 2:
				setActivityConfig((Configuration)null);
				return;
			case 3:
				setVersion(VERSION_EDEFAULT);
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
				return ACTIVITY_TYPE_ID_EDEFAULT == null ? activityTypeID != null : !ACTIVITY_TYPE_ID_EDEFAULT.equals(activityTypeID);
			case 2:
				return activityConfig != null;
			case 3:
				return VERSION_EDEFAULT == null ? version != null : !VERSION_EDEFAULT.equals(version);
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
		result.append(" (activityTypeID: ");
		result.append(activityTypeID);
		result.append(", version: ");
		result.append(version);
		result.append(')');
		return result.toString();
	}

} //BWActivityImpl
