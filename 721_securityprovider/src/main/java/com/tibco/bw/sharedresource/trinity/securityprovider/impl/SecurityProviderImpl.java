package com.tibco.bw.sharedresource.trinity.securityprovider.impl;

import com.tibco.bw.sharedresource.trinity.securityprovider.SecurityProvider;
import com.tibco.bw.sharedresource.trinity.securityprovider.SecurityProviderConfiguration;
import com.tibco.bw.sharedresource.trinity.securityprovider.SecurityProviderPackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Security Provider</b></em>': the contained
 * configuration, feature 1 after the substitution bindings.
 * @generated
 */
public abstract class SecurityProviderImpl extends SubstitutableObjectImpl implements SecurityProvider {
	protected SecurityProviderConfiguration configuration;

	protected SecurityProviderImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SecurityProviderPackage.Literals.SECURITY_PROVIDER;
	}

	public SecurityProviderConfiguration getConfiguration() {
		return configuration;
	}

	public NotificationChain basicSetConfiguration(SecurityProviderConfiguration newConfiguration, NotificationChain msgs) {
		SecurityProviderConfiguration oldConfiguration = configuration;
		configuration = newConfiguration;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, SecurityProviderPackage.SECURITY_PROVIDER__CONFIGURATION, oldConfiguration, newConfiguration);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setConfiguration(SecurityProviderConfiguration newConfiguration) {
		if (newConfiguration != configuration) {
			NotificationChain msgs = null;
			if (configuration != null)
				msgs = ((InternalEObject)configuration).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - SecurityProviderPackage.SECURITY_PROVIDER__CONFIGURATION, null, msgs);
			if (newConfiguration != null)
				msgs = ((InternalEObject)newConfiguration).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - SecurityProviderPackage.SECURITY_PROVIDER__CONFIGURATION, null, msgs);
			msgs = basicSetConfiguration(newConfiguration, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SecurityProviderPackage.SECURITY_PROVIDER__CONFIGURATION, newConfiguration, newConfiguration));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case SecurityProviderPackage.SECURITY_PROVIDER__CONFIGURATION:
				return basicSetConfiguration(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case SecurityProviderPackage.SECURITY_PROVIDER__CONFIGURATION:
				return getConfiguration();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case SecurityProviderPackage.SECURITY_PROVIDER__CONFIGURATION:
				setConfiguration((SecurityProviderConfiguration)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case SecurityProviderPackage.SECURITY_PROVIDER__CONFIGURATION:
				setConfiguration((SecurityProviderConfiguration)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case SecurityProviderPackage.SECURITY_PROVIDER__CONFIGURATION:
				return configuration != null;
		}
		return super.eIsSet(featureID);
	}

} //SecurityProviderImpl
