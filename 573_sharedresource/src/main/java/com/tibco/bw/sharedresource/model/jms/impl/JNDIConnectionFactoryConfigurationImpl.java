package com.tibco.bw.sharedresource.model.jms.impl;

import com.tibco.bw.sharedresource.model.jms.JMSPackage;
import com.tibco.bw.sharedresource.model.jms.JNDIConnectionFactoryConfiguration;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>JNDIConnectionFactoryConfiguration</b></em>'.
 * @generated
 */
public class JNDIConnectionFactoryConfigurationImpl extends JMSConnectionFactoryImpl implements JNDIConnectionFactoryConfiguration {
	protected static final String JNDI_NAME_EDEFAULT = "GenericConnectionFactory";
	protected String jndiName = JNDI_NAME_EDEFAULT;
	protected static final boolean XA_EDEFAULT = false;
	protected boolean xa = XA_EDEFAULT;

	protected JNDIConnectionFactoryConfigurationImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return JMSPackage.Literals.JNDI_CONNECTION_FACTORY_CONFIGURATION;
	}

	public String getJndiName() {
		return jndiName;
	}

	public void setJndiName(String newJndiName) {
		String oldJndiName = jndiName;
		jndiName = newJndiName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JMSPackage.JNDI_CONNECTION_FACTORY_CONFIGURATION__JNDI_NAME, oldJndiName, jndiName));
	}

	public boolean isXa() {
		return xa;
	}

	public void setXa(boolean newXa) {
		boolean oldXa = xa;
		xa = newXa;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JMSPackage.JNDI_CONNECTION_FACTORY_CONFIGURATION__XA, oldXa, xa));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case JMSPackage.JNDI_CONNECTION_FACTORY_CONFIGURATION__JNDI_NAME:
				return getJndiName();
			case JMSPackage.JNDI_CONNECTION_FACTORY_CONFIGURATION__XA:
				return isXa();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case JMSPackage.JNDI_CONNECTION_FACTORY_CONFIGURATION__JNDI_NAME:
				setJndiName((String)newValue);
				return;
			case JMSPackage.JNDI_CONNECTION_FACTORY_CONFIGURATION__XA:
				setXa((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case JMSPackage.JNDI_CONNECTION_FACTORY_CONFIGURATION__JNDI_NAME:
				setJndiName(JNDI_NAME_EDEFAULT);
				return;
			case JMSPackage.JNDI_CONNECTION_FACTORY_CONFIGURATION__XA:
				setXa(XA_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case JMSPackage.JNDI_CONNECTION_FACTORY_CONFIGURATION__JNDI_NAME:
				return JNDI_NAME_EDEFAULT == null ? jndiName != null : !JNDI_NAME_EDEFAULT.equals(jndiName);
			case JMSPackage.JNDI_CONNECTION_FACTORY_CONFIGURATION__XA:
				return xa != XA_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (jndiName: ");
		result.append(jndiName);
		result.append(", xa: ");
		result.append(xa);
		result.append(')');
		return result.toString();
	}

} //JNDIConnectionFactoryConfigurationImpl
