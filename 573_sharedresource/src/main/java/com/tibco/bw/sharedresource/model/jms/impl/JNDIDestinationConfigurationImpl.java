package com.tibco.bw.sharedresource.model.jms.impl;

import com.tibco.bw.sharedresource.model.jms.JMSPackage;
import com.tibco.bw.sharedresource.model.jms.JNDIDestinationConfiguration;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>JNDIDestinationConfiguration</b></em>'.
 * @generated
 */
public class JNDIDestinationConfigurationImpl extends JMSDestinationImpl implements JNDIDestinationConfiguration {
	protected static final String JNDI_NAME_EDEFAULT = "GenericDestination";
	protected String jndiName = JNDI_NAME_EDEFAULT;

	protected JNDIDestinationConfigurationImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return JMSPackage.Literals.JNDI_DESTINATION_CONFIGURATION;
	}

	public String getJndiName() {
		return jndiName;
	}

	public void setJndiName(String newJndiName) {
		String oldJndiName = jndiName;
		jndiName = newJndiName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JMSPackage.JNDI_DESTINATION_CONFIGURATION__JNDI_NAME, oldJndiName, jndiName));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case JMSPackage.JNDI_DESTINATION_CONFIGURATION__JNDI_NAME:
				return getJndiName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case JMSPackage.JNDI_DESTINATION_CONFIGURATION__JNDI_NAME:
				setJndiName((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case JMSPackage.JNDI_DESTINATION_CONFIGURATION__JNDI_NAME:
				setJndiName(JNDI_NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case JMSPackage.JNDI_DESTINATION_CONFIGURATION__JNDI_NAME:
				return JNDI_NAME_EDEFAULT == null ? jndiName != null : !JNDI_NAME_EDEFAULT.equals(jndiName);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (jndiName: ");
		result.append(jndiName);
		result.append(')');
		return result.toString();
	}

} //JNDIDestinationConfigurationImpl
