package com.tibco.bw.core.model.policy.impl;

import com.tibco.bw.core.model.policy.Policy;
import com.tibco.bw.core.model.policy.PolicyPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Policy</b></em>'.
 * @generated
 */
public class PolicyImpl extends EObjectImpl implements Policy {
	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	protected static final String POLICY_ID_EDEFAULT = null;

	protected String policyId = POLICY_ID_EDEFAULT;

	protected EObject configuration;

	protected static final String VERSION_EDEFAULT = null;

	protected String version = VERSION_EDEFAULT;

	protected static final String CREATE_BY_EDEFAULT = null;

	protected String createBy = CREATE_BY_EDEFAULT;

	protected static final String CREATE_ON_EDEFAULT = null;

	protected String createOn = CREATE_ON_EDEFAULT;

	protected static final String CREATED_VERSION_EDEFAULT = null;

	protected String createdVersion = CREATED_VERSION_EDEFAULT;

	protected static final String MODIFIED_BY_EDEFAULT = null;

	protected String modifiedBy = MODIFIED_BY_EDEFAULT;

	protected static final String MODIFIED_ON_EDEFAULT = null;

	protected String modifiedOn = MODIFIED_ON_EDEFAULT;

	protected static final String MODIFIED_VERSION_EDEFAULT = null;

	protected String modifiedVersion = MODIFIED_VERSION_EDEFAULT;

	protected static final String DESCRIPTION_EDEFAULT = null;

	protected String description = DESCRIPTION_EDEFAULT;

	protected PolicyImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PolicyPackage.Literals.POLICY;
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PolicyPackage.POLICY__NAME, oldName, name));
	}

	public String getPolicyId() {
		return policyId;
	}

	public void setPolicyId(String newPolicyId) {
		String oldPolicyId = policyId;
		policyId = newPolicyId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PolicyPackage.POLICY__POLICY_ID, oldPolicyId, policyId));
	}

	public EObject getConfiguration() {
		return configuration;
	}

	public NotificationChain basicSetConfiguration(EObject newConfiguration, NotificationChain msgs) {
		EObject oldConfiguration = configuration;
		configuration = newConfiguration;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PolicyPackage.POLICY__CONFIGURATION, oldConfiguration, newConfiguration);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setConfiguration(EObject newConfiguration) {
		if (newConfiguration != configuration) {
			NotificationChain msgs = null;
			if (configuration != null)
				msgs = ((InternalEObject)configuration).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PolicyPackage.POLICY__CONFIGURATION, null, msgs);
			if (newConfiguration != null)
				msgs = ((InternalEObject)newConfiguration).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PolicyPackage.POLICY__CONFIGURATION, null, msgs);
			msgs = basicSetConfiguration(newConfiguration, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PolicyPackage.POLICY__CONFIGURATION, newConfiguration, newConfiguration));
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String newVersion) {
		String oldVersion = version;
		version = newVersion;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PolicyPackage.POLICY__VERSION, oldVersion, version));
	}

	public String getCreateBy() {
		return createBy;
	}

	public void setCreateBy(String newCreateBy) {
		String oldCreateBy = createBy;
		createBy = newCreateBy;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PolicyPackage.POLICY__CREATE_BY, oldCreateBy, createBy));
	}

	public String getCreateOn() {
		return createOn;
	}

	public void setCreateOn(String newCreateOn) {
		String oldCreateOn = createOn;
		createOn = newCreateOn;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PolicyPackage.POLICY__CREATE_ON, oldCreateOn, createOn));
	}

	public String getCreatedVersion() {
		return createdVersion;
	}

	public void setCreatedVersion(String newCreatedVersion) {
		String oldCreatedVersion = createdVersion;
		createdVersion = newCreatedVersion;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PolicyPackage.POLICY__CREATED_VERSION, oldCreatedVersion, createdVersion));
	}

	public String getModifiedBy() {
		return modifiedBy;
	}

	public void setModifiedBy(String newModifiedBy) {
		String oldModifiedBy = modifiedBy;
		modifiedBy = newModifiedBy;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PolicyPackage.POLICY__MODIFIED_BY, oldModifiedBy, modifiedBy));
	}

	public String getModifiedOn() {
		return modifiedOn;
	}

	public void setModifiedOn(String newModifiedOn) {
		String oldModifiedOn = modifiedOn;
		modifiedOn = newModifiedOn;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PolicyPackage.POLICY__MODIFIED_ON, oldModifiedOn, modifiedOn));
	}

	public String getModifiedVersion() {
		return modifiedVersion;
	}

	public void setModifiedVersion(String newModifiedVersion) {
		String oldModifiedVersion = modifiedVersion;
		modifiedVersion = newModifiedVersion;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PolicyPackage.POLICY__MODIFIED_VERSION, oldModifiedVersion, modifiedVersion));
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String newDescription) {
		String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PolicyPackage.POLICY__DESCRIPTION, oldDescription, description));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case PolicyPackage.POLICY__CONFIGURATION:
				return basicSetConfiguration(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case PolicyPackage.POLICY__NAME:
				return getName();
			case PolicyPackage.POLICY__POLICY_ID:
				return getPolicyId();
			case PolicyPackage.POLICY__CONFIGURATION:
				return getConfiguration();
			case PolicyPackage.POLICY__VERSION:
				return getVersion();
			case PolicyPackage.POLICY__CREATE_BY:
				return getCreateBy();
			case PolicyPackage.POLICY__CREATE_ON:
				return getCreateOn();
			case PolicyPackage.POLICY__CREATED_VERSION:
				return getCreatedVersion();
			case PolicyPackage.POLICY__MODIFIED_BY:
				return getModifiedBy();
			case PolicyPackage.POLICY__MODIFIED_ON:
				return getModifiedOn();
			case PolicyPackage.POLICY__MODIFIED_VERSION:
				return getModifiedVersion();
			case PolicyPackage.POLICY__DESCRIPTION:
				return getDescription();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case PolicyPackage.POLICY__NAME:
				setName((String)newValue);
				return;
			case PolicyPackage.POLICY__POLICY_ID:
				setPolicyId((String)newValue);
				return;
			case PolicyPackage.POLICY__CONFIGURATION:
				setConfiguration((EObject)newValue);
				return;
			case PolicyPackage.POLICY__VERSION:
				setVersion((String)newValue);
				return;
			case PolicyPackage.POLICY__CREATE_BY:
				setCreateBy((String)newValue);
				return;
			case PolicyPackage.POLICY__CREATE_ON:
				setCreateOn((String)newValue);
				return;
			case PolicyPackage.POLICY__CREATED_VERSION:
				setCreatedVersion((String)newValue);
				return;
			case PolicyPackage.POLICY__MODIFIED_BY:
				setModifiedBy((String)newValue);
				return;
			case PolicyPackage.POLICY__MODIFIED_ON:
				setModifiedOn((String)newValue);
				return;
			case PolicyPackage.POLICY__MODIFIED_VERSION:
				setModifiedVersion((String)newValue);
				return;
			case PolicyPackage.POLICY__DESCRIPTION:
				setDescription((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case PolicyPackage.POLICY__NAME:
				setName(NAME_EDEFAULT);
				return;
			case PolicyPackage.POLICY__POLICY_ID:
				setPolicyId(POLICY_ID_EDEFAULT);
				return;
			case PolicyPackage.POLICY__CONFIGURATION:
				setConfiguration((EObject)null);
				return;
			case PolicyPackage.POLICY__VERSION:
				setVersion(VERSION_EDEFAULT);
				return;
			case PolicyPackage.POLICY__CREATE_BY:
				setCreateBy(CREATE_BY_EDEFAULT);
				return;
			case PolicyPackage.POLICY__CREATE_ON:
				setCreateOn(CREATE_ON_EDEFAULT);
				return;
			case PolicyPackage.POLICY__CREATED_VERSION:
				setCreatedVersion(CREATED_VERSION_EDEFAULT);
				return;
			case PolicyPackage.POLICY__MODIFIED_BY:
				setModifiedBy(MODIFIED_BY_EDEFAULT);
				return;
			case PolicyPackage.POLICY__MODIFIED_ON:
				setModifiedOn(MODIFIED_ON_EDEFAULT);
				return;
			case PolicyPackage.POLICY__MODIFIED_VERSION:
				setModifiedVersion(MODIFIED_VERSION_EDEFAULT);
				return;
			case PolicyPackage.POLICY__DESCRIPTION:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case PolicyPackage.POLICY__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case PolicyPackage.POLICY__POLICY_ID:
				return POLICY_ID_EDEFAULT == null ? policyId != null : !POLICY_ID_EDEFAULT.equals(policyId);
			case PolicyPackage.POLICY__CONFIGURATION:
				return configuration != null;
			case PolicyPackage.POLICY__VERSION:
				return VERSION_EDEFAULT == null ? version != null : !VERSION_EDEFAULT.equals(version);
			case PolicyPackage.POLICY__CREATE_BY:
				return CREATE_BY_EDEFAULT == null ? createBy != null : !CREATE_BY_EDEFAULT.equals(createBy);
			case PolicyPackage.POLICY__CREATE_ON:
				return CREATE_ON_EDEFAULT == null ? createOn != null : !CREATE_ON_EDEFAULT.equals(createOn);
			case PolicyPackage.POLICY__CREATED_VERSION:
				return CREATED_VERSION_EDEFAULT == null ? createdVersion != null : !CREATED_VERSION_EDEFAULT.equals(createdVersion);
			case PolicyPackage.POLICY__MODIFIED_BY:
				return MODIFIED_BY_EDEFAULT == null ? modifiedBy != null : !MODIFIED_BY_EDEFAULT.equals(modifiedBy);
			case PolicyPackage.POLICY__MODIFIED_ON:
				return MODIFIED_ON_EDEFAULT == null ? modifiedOn != null : !MODIFIED_ON_EDEFAULT.equals(modifiedOn);
			case PolicyPackage.POLICY__MODIFIED_VERSION:
				return MODIFIED_VERSION_EDEFAULT == null ? modifiedVersion != null : !MODIFIED_VERSION_EDEFAULT.equals(modifiedVersion);
			case PolicyPackage.POLICY__DESCRIPTION:
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", policyId: ");
		result.append(policyId);
		result.append(", version: ");
		result.append(version);
		result.append(", createBy: ");
		result.append(createBy);
		result.append(", createOn: ");
		result.append(createOn);
		result.append(", createdVersion: ");
		result.append(createdVersion);
		result.append(", modifiedBy: ");
		result.append(modifiedBy);
		result.append(", modifiedOn: ");
		result.append(modifiedOn);
		result.append(", modifiedVersion: ");
		result.append(modifiedVersion);
		result.append(", description: ");
		result.append(description);
		result.append(')');
		return result.toString();
	}

} //PolicyImpl
