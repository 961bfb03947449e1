package com.tibco.bw.sharedresource.model.jms.impl;

import com.tibco.amf.model.sharedresource.jndi.InlineCredentials;
import com.tibco.bw.sharedresource.model.jms.JMSPackage;
import com.tibco.bw.sharedresource.model.jms.JNDIConnectionConfiguration;
import com.tibco.bw.sharedresource.model.jms.Property;
import com.tibco.bw.sharedresource.model.jms.PropertyConfiguration;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;
import java.util.Collection;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>JNDIConnectionConfiguration</b></em>'.
 * @generated
 */
public class JNDIConnectionConfigurationImpl extends SubstitutableObjectImpl implements JNDIConnectionConfiguration {
	protected static final String INITIAL_CONTEXT_FACTORY_EDEFAULT = "com.tibco.tibjms.naming.TibjmsInitialContextFactory";
	protected String initialContextFactory = INITIAL_CONTEXT_FACTORY_EDEFAULT;
	protected static final String PROVIDER_URL_EDEFAULT = "tibjmsnaming://localhost:7222";
	protected String providerUrl = PROVIDER_URL_EDEFAULT;
	protected InlineCredentials userCredentials;
	protected EList<Property> properties;
	protected EList<PropertyConfiguration> propertyConfiguration;

	protected JNDIConnectionConfigurationImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return JMSPackage.Literals.JNDI_CONNECTION_CONFIGURATION;
	}

	public String getInitialContextFactory() {
		return initialContextFactory;
	}

	public void setInitialContextFactory(String newInitialContextFactory) {
		String oldInitialContextFactory = initialContextFactory;
		initialContextFactory = newInitialContextFactory;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JMSPackage.JNDI_CONNECTION_CONFIGURATION__INITIAL_CONTEXT_FACTORY, oldInitialContextFactory, initialContextFactory));
	}

	public String getProviderUrl() {
		return providerUrl;
	}

	public void setProviderUrl(String newProviderUrl) {
		String oldProviderUrl = providerUrl;
		providerUrl = newProviderUrl;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JMSPackage.JNDI_CONNECTION_CONFIGURATION__PROVIDER_URL, oldProviderUrl, providerUrl));
	}

	public InlineCredentials getUserCredentials() {
		return userCredentials;
	}

	public NotificationChain basicSetUserCredentials(InlineCredentials newUserCredentials, NotificationChain msgs) {
		InlineCredentials oldUserCredentials = userCredentials;
		userCredentials = newUserCredentials;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, JMSPackage.JNDI_CONNECTION_CONFIGURATION__USER_CREDENTIALS, oldUserCredentials, newUserCredentials);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setUserCredentials(InlineCredentials newUserCredentials) {
		if (newUserCredentials != userCredentials) {
			NotificationChain msgs = null;
			if (userCredentials != null)
				msgs = ((InternalEObject)userCredentials).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - JMSPackage.JNDI_CONNECTION_CONFIGURATION__USER_CREDENTIALS, null, msgs);
			if (newUserCredentials != null)
				msgs = ((InternalEObject)newUserCredentials).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - JMSPackage.JNDI_CONNECTION_CONFIGURATION__USER_CREDENTIALS, null, msgs);
			msgs = basicSetUserCredentials(newUserCredentials, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JMSPackage.JNDI_CONNECTION_CONFIGURATION__USER_CREDENTIALS, newUserCredentials, newUserCredentials));
	}

	public EList<Property> getProperties() {
		if (properties == null) {
			properties = new EObjectContainmentEList<Property>(Property.class, this, JMSPackage.JNDI_CONNECTION_CONFIGURATION__PROPERTIES);
		}
		return properties;
	}

	public EList<PropertyConfiguration> getPropertyConfiguration() {
		if (propertyConfiguration == null) {
			propertyConfiguration = new EObjectContainmentEList<PropertyConfiguration>(PropertyConfiguration.class, this, JMSPackage.JNDI_CONNECTION_CONFIGURATION__PROPERTY_CONFIGURATION);
		}
		return propertyConfiguration;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case JMSPackage.JNDI_CONNECTION_CONFIGURATION__USER_CREDENTIALS:
				return basicSetUserCredentials(null, msgs);
			case JMSPackage.JNDI_CONNECTION_CONFIGURATION__PROPERTIES:
				return ((InternalEList<?>)getProperties()).basicRemove(otherEnd, msgs);
			case JMSPackage.JNDI_CONNECTION_CONFIGURATION__PROPERTY_CONFIGURATION:
				return ((InternalEList<?>)getPropertyConfiguration()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case JMSPackage.JNDI_CONNECTION_CONFIGURATION__INITIAL_CONTEXT_FACTORY:
				return getInitialContextFactory();
			case JMSPackage.JNDI_CONNECTION_CONFIGURATION__PROVIDER_URL:
				return getProviderUrl();
			case JMSPackage.JNDI_CONNECTION_CONFIGURATION__USER_CREDENTIALS:
				return getUserCredentials();
			case JMSPackage.JNDI_CONNECTION_CONFIGURATION__PROPERTIES:
				return getProperties();
			case JMSPackage.JNDI_CONNECTION_CONFIGURATION__PROPERTY_CONFIGURATION:
				return getPropertyConfiguration();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case JMSPackage.JNDI_CONNECTION_CONFIGURATION__INITIAL_CONTEXT_FACTORY:
				setInitialContextFactory((String)newValue);
				return;
			case JMSPackage.JNDI_CONNECTION_CONFIGURATION__PROVIDER_URL:
				setProviderUrl((String)newValue);
				return;
			case JMSPackage.JNDI_CONNECTION_CONFIGURATION__USER_CREDENTIALS:
				setUserCredentials((InlineCredentials)newValue);
				return;
			case JMSPackage.JNDI_CONNECTION_CONFIGURATION__PROPERTIES:
				getProperties().clear();
				getProperties().addAll((Collection<? extends Property>)newValue);
				return;
			case JMSPackage.JNDI_CONNECTION_CONFIGURATION__PROPERTY_CONFIGURATION:
				getPropertyConfiguration().clear();
				getPropertyConfiguration().addAll((Collection<? extends PropertyConfiguration>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case JMSPackage.JNDI_CONNECTION_CONFIGURATION__INITIAL_CONTEXT_FACTORY:
				setInitialContextFactory(INITIAL_CONTEXT_FACTORY_EDEFAULT);
				return;
			case JMSPackage.JNDI_CONNECTION_CONFIGURATION__PROVIDER_URL:
				setProviderUrl(PROVIDER_URL_EDEFAULT);
				return;
			case JMSPackage.JNDI_CONNECTION_CONFIGURATION__USER_CREDENTIALS:
				setUserCredentials((InlineCredentials)null);
				return;
			case JMSPackage.JNDI_CONNECTION_CONFIGURATION__PROPERTIES:
				getProperties().clear();
				return;
			case JMSPackage.JNDI_CONNECTION_CONFIGURATION__PROPERTY_CONFIGURATION:
				getPropertyConfiguration().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case JMSPackage.JNDI_CONNECTION_CONFIGURATION__INITIAL_CONTEXT_FACTORY:
				return INITIAL_CONTEXT_FACTORY_EDEFAULT == null ? initialContextFactory != null : !INITIAL_CONTEXT_FACTORY_EDEFAULT.equals(initialContextFactory);
			case JMSPackage.JNDI_CONNECTION_CONFIGURATION__PROVIDER_URL:
				return PROVIDER_URL_EDEFAULT == null ? providerUrl != null : !PROVIDER_URL_EDEFAULT.equals(providerUrl);
			case JMSPackage.JNDI_CONNECTION_CONFIGURATION__USER_CREDENTIALS:
				return userCredentials != null;
			case JMSPackage.JNDI_CONNECTION_CONFIGURATION__PROPERTIES:
				return properties != null && !properties.isEmpty();
			case JMSPackage.JNDI_CONNECTION_CONFIGURATION__PROPERTY_CONFIGURATION:
				return propertyConfiguration != null && !propertyConfiguration.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (initialContextFactory: ");
		result.append(initialContextFactory);
		result.append(", providerUrl: ");
		result.append(providerUrl);
		result.append(')');
		return result.toString();
	}

} //JNDIConnectionConfigurationImpl
