package com.tibco.bw.sharedresource.model.jms.impl;

import com.tibco.amf.model.sharedresource.jndi.InlineCredentials;
import com.tibco.bw.sharedresource.model.jms.ConnectionDomain;
import com.tibco.bw.sharedresource.model.jms.JMSConnectionFactory;
import com.tibco.bw.sharedresource.model.jms.JMSPackage;
import com.tibco.bw.sharedresource.model.jms.Property;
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
 * An implementation of the model object '<em><b>JMSConnectionFactory</b></em>'.
 * @generated
 */
public abstract class JMSConnectionFactoryImpl extends SubstitutableObjectImpl implements JMSConnectionFactory {
	protected InlineCredentials userCredentials;
	protected static final boolean AUTO_GENERATE_CLIENT_ID_EDEFAULT = true;
	protected boolean autoGenerateClientID = AUTO_GENERATE_CLIENT_ID_EDEFAULT;
	protected static final String CLIENT_ID_EDEFAULT = null;
	protected String clientID = CLIENT_ID_EDEFAULT;
	protected static final ConnectionDomain FACTORY_TYPE_EDEFAULT = ConnectionDomain.GENERIC;
	protected ConnectionDomain factoryType = FACTORY_TYPE_EDEFAULT;
	protected static final String SSL_CONNECTION_FACTORY_PASSWORD_EDEFAULT = "";
	protected String sslConnectionFactoryPassword = SSL_CONNECTION_FACTORY_PASSWORD_EDEFAULT;
	protected EList<Property> properties;

	protected JMSConnectionFactoryImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return JMSPackage.Literals.JMS_CONNECTION_FACTORY;
	}

	public InlineCredentials getUserCredentials() {
		return userCredentials;
	}

	public NotificationChain basicSetUserCredentials(InlineCredentials newUserCredentials, NotificationChain msgs) {
		InlineCredentials oldUserCredentials = userCredentials;
		userCredentials = newUserCredentials;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, JMSPackage.JMS_CONNECTION_FACTORY__USER_CREDENTIALS, oldUserCredentials, newUserCredentials);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setUserCredentials(InlineCredentials newUserCredentials) {
		if (newUserCredentials != userCredentials) {
			NotificationChain msgs = null;
			if (userCredentials != null)
				msgs = ((InternalEObject)userCredentials).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - JMSPackage.JMS_CONNECTION_FACTORY__USER_CREDENTIALS, null, msgs);
			if (newUserCredentials != null)
				msgs = ((InternalEObject)newUserCredentials).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - JMSPackage.JMS_CONNECTION_FACTORY__USER_CREDENTIALS, null, msgs);
			msgs = basicSetUserCredentials(newUserCredentials, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JMSPackage.JMS_CONNECTION_FACTORY__USER_CREDENTIALS, newUserCredentials, newUserCredentials));
	}

	public boolean isAutoGenerateClientID() {
		return autoGenerateClientID;
	}

	public void setAutoGenerateClientID(boolean newAutoGenerateClientID) {
		boolean oldAutoGenerateClientID = autoGenerateClientID;
		autoGenerateClientID = newAutoGenerateClientID;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JMSPackage.JMS_CONNECTION_FACTORY__AUTO_GENERATE_CLIENT_ID, oldAutoGenerateClientID, autoGenerateClientID));
	}

	public String getClientID() {
		return clientID;
	}

	public void setClientID(String newClientID) {
		String oldClientID = clientID;
		clientID = newClientID;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JMSPackage.JMS_CONNECTION_FACTORY__CLIENT_ID, oldClientID, clientID));
	}

	public ConnectionDomain getFactoryType() {
		return factoryType;
	}

	public void setFactoryType(ConnectionDomain newFactoryType) {
		ConnectionDomain oldFactoryType = factoryType;
		factoryType = newFactoryType == null ? FACTORY_TYPE_EDEFAULT : newFactoryType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JMSPackage.JMS_CONNECTION_FACTORY__FACTORY_TYPE, oldFactoryType, factoryType));
	}

	public String getSslConnectionFactoryPassword() {
		return sslConnectionFactoryPassword;
	}

	public void setSslConnectionFactoryPassword(String newSslConnectionFactoryPassword) {
		String oldSslConnectionFactoryPassword = sslConnectionFactoryPassword;
		sslConnectionFactoryPassword = newSslConnectionFactoryPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JMSPackage.JMS_CONNECTION_FACTORY__SSL_CONNECTION_FACTORY_PASSWORD, oldSslConnectionFactoryPassword, sslConnectionFactoryPassword));
	}

	public EList<Property> getProperties() {
		if (properties == null) {
			properties = new EObjectContainmentEList<Property>(Property.class, this, JMSPackage.JMS_CONNECTION_FACTORY__PROPERTIES);
		}
		return properties;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case JMSPackage.JMS_CONNECTION_FACTORY__USER_CREDENTIALS:
				return basicSetUserCredentials(null, msgs);
			case JMSPackage.JMS_CONNECTION_FACTORY__PROPERTIES:
				return ((InternalEList<?>)getProperties()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case JMSPackage.JMS_CONNECTION_FACTORY__USER_CREDENTIALS:
				return getUserCredentials();
			case JMSPackage.JMS_CONNECTION_FACTORY__AUTO_GENERATE_CLIENT_ID:
				return isAutoGenerateClientID();
			case JMSPackage.JMS_CONNECTION_FACTORY__CLIENT_ID:
				return getClientID();
			case JMSPackage.JMS_CONNECTION_FACTORY__FACTORY_TYPE:
				return getFactoryType();
			case JMSPackage.JMS_CONNECTION_FACTORY__SSL_CONNECTION_FACTORY_PASSWORD:
				return getSslConnectionFactoryPassword();
			case JMSPackage.JMS_CONNECTION_FACTORY__PROPERTIES:
				return getProperties();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case JMSPackage.JMS_CONNECTION_FACTORY__USER_CREDENTIALS:
				setUserCredentials((InlineCredentials)newValue);
				return;
			case JMSPackage.JMS_CONNECTION_FACTORY__AUTO_GENERATE_CLIENT_ID:
				setAutoGenerateClientID((Boolean)newValue);
				return;
			case JMSPackage.JMS_CONNECTION_FACTORY__CLIENT_ID:
				setClientID((String)newValue);
				return;
			case JMSPackage.JMS_CONNECTION_FACTORY__FACTORY_TYPE:
				setFactoryType((ConnectionDomain)newValue);
				return;
			case JMSPackage.JMS_CONNECTION_FACTORY__SSL_CONNECTION_FACTORY_PASSWORD:
				setSslConnectionFactoryPassword((String)newValue);
				return;
			case JMSPackage.JMS_CONNECTION_FACTORY__PROPERTIES:
				getProperties().clear();
				getProperties().addAll((Collection<? extends Property>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case JMSPackage.JMS_CONNECTION_FACTORY__USER_CREDENTIALS:
				setUserCredentials((InlineCredentials)null);
				return;
			case JMSPackage.JMS_CONNECTION_FACTORY__AUTO_GENERATE_CLIENT_ID:
				setAutoGenerateClientID(AUTO_GENERATE_CLIENT_ID_EDEFAULT);
				return;
			case JMSPackage.JMS_CONNECTION_FACTORY__CLIENT_ID:
				setClientID(CLIENT_ID_EDEFAULT);
				return;
			case JMSPackage.JMS_CONNECTION_FACTORY__FACTORY_TYPE:
				setFactoryType(FACTORY_TYPE_EDEFAULT);
				return;
			case JMSPackage.JMS_CONNECTION_FACTORY__SSL_CONNECTION_FACTORY_PASSWORD:
				setSslConnectionFactoryPassword(SSL_CONNECTION_FACTORY_PASSWORD_EDEFAULT);
				return;
			case JMSPackage.JMS_CONNECTION_FACTORY__PROPERTIES:
				getProperties().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case JMSPackage.JMS_CONNECTION_FACTORY__USER_CREDENTIALS:
				return userCredentials != null;
			case JMSPackage.JMS_CONNECTION_FACTORY__AUTO_GENERATE_CLIENT_ID:
				return autoGenerateClientID != AUTO_GENERATE_CLIENT_ID_EDEFAULT;
			case JMSPackage.JMS_CONNECTION_FACTORY__CLIENT_ID:
				return CLIENT_ID_EDEFAULT == null ? clientID != null : !CLIENT_ID_EDEFAULT.equals(clientID);
			case JMSPackage.JMS_CONNECTION_FACTORY__FACTORY_TYPE:
				return factoryType != FACTORY_TYPE_EDEFAULT;
			case JMSPackage.JMS_CONNECTION_FACTORY__SSL_CONNECTION_FACTORY_PASSWORD:
				return SSL_CONNECTION_FACTORY_PASSWORD_EDEFAULT == null ? sslConnectionFactoryPassword != null : !SSL_CONNECTION_FACTORY_PASSWORD_EDEFAULT.equals(sslConnectionFactoryPassword);
			case JMSPackage.JMS_CONNECTION_FACTORY__PROPERTIES:
				return properties != null && !properties.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (autoGenerateClientID: ");
		result.append(autoGenerateClientID);
		result.append(", clientID: ");
		result.append(clientID);
		result.append(", factoryType: ");
		result.append(factoryType);
		result.append(", sslConnectionFactoryPassword: ");
		result.append(sslConnectionFactoryPassword);
		result.append(')');
		return result.toString();
	}

} //JMSConnectionFactoryImpl
