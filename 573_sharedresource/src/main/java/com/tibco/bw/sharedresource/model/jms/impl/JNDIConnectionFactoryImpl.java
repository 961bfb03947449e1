package com.tibco.bw.sharedresource.model.jms.impl;

import com.tibco.bw.sharedresource.model.jms.JMSPackage;
import com.tibco.bw.sharedresource.model.jms.JNDIConnectionFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>JNDIConnectionFactory</b></em>'.
 * @generated
 */
public class JNDIConnectionFactoryImpl extends JMSConnectionFactoryImpl implements JNDIConnectionFactory {
	protected static final String JNDI_NAME_EDEFAULT = "GenericConnectionFactory";
	protected String jndiName = JNDI_NAME_EDEFAULT;
	protected static final boolean XA_EDEFAULT = false;
	protected boolean xa = XA_EDEFAULT;
	protected static final String TOPIC_FACTORY_JNDI_NAME_EDEFAULT = null;
	protected String topicFactoryJNDIName = TOPIC_FACTORY_JNDI_NAME_EDEFAULT;
	protected static final String TYPE_EDEFAULT = "jndi";
	protected String TYPE = TYPE_EDEFAULT;

	protected JNDIConnectionFactoryImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return JMSPackage.Literals.JNDI_CONNECTION_FACTORY;
	}

	public String getJndiName() {
		return jndiName;
	}

	public void setJndiName(String newJndiName) {
		String oldJndiName = jndiName;
		jndiName = newJndiName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JMSPackage.JNDI_CONNECTION_FACTORY__JNDI_NAME, oldJndiName, jndiName));
	}

	public boolean isXa() {
		return xa;
	}

	public void setXa(boolean newXa) {
		boolean oldXa = xa;
		xa = newXa;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JMSPackage.JNDI_CONNECTION_FACTORY__XA, oldXa, xa));
	}

	public String getTopicFactoryJNDIName() {
		return topicFactoryJNDIName;
	}

	public void setTopicFactoryJNDIName(String newTopicFactoryJNDIName) {
		String oldTopicFactoryJNDIName = topicFactoryJNDIName;
		topicFactoryJNDIName = newTopicFactoryJNDIName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JMSPackage.JNDI_CONNECTION_FACTORY__TOPIC_FACTORY_JNDI_NAME, oldTopicFactoryJNDIName, topicFactoryJNDIName));
	}

	public String getTYPE() {
		return TYPE;
	}

	public void setTYPE(String newTYPE) {
		String oldTYPE = TYPE;
		TYPE = newTYPE;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JMSPackage.JNDI_CONNECTION_FACTORY__TYPE, oldTYPE, TYPE));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case JMSPackage.JNDI_CONNECTION_FACTORY__JNDI_NAME:
				return getJndiName();
			case JMSPackage.JNDI_CONNECTION_FACTORY__XA:
				return isXa();
			case JMSPackage.JNDI_CONNECTION_FACTORY__TOPIC_FACTORY_JNDI_NAME:
				return getTopicFactoryJNDIName();
			case JMSPackage.JNDI_CONNECTION_FACTORY__TYPE:
				return getTYPE();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case JMSPackage.JNDI_CONNECTION_FACTORY__JNDI_NAME:
				setJndiName((String)newValue);
				return;
			case JMSPackage.JNDI_CONNECTION_FACTORY__XA:
				setXa((Boolean)newValue);
				return;
			case JMSPackage.JNDI_CONNECTION_FACTORY__TOPIC_FACTORY_JNDI_NAME:
				setTopicFactoryJNDIName((String)newValue);
				return;
			case JMSPackage.JNDI_CONNECTION_FACTORY__TYPE:
				setTYPE((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case JMSPackage.JNDI_CONNECTION_FACTORY__JNDI_NAME:
				setJndiName(JNDI_NAME_EDEFAULT);
				return;
			case JMSPackage.JNDI_CONNECTION_FACTORY__XA:
				setXa(XA_EDEFAULT);
				return;
			case JMSPackage.JNDI_CONNECTION_FACTORY__TOPIC_FACTORY_JNDI_NAME:
				setTopicFactoryJNDIName(TOPIC_FACTORY_JNDI_NAME_EDEFAULT);
				return;
			case JMSPackage.JNDI_CONNECTION_FACTORY__TYPE:
				setTYPE(TYPE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case JMSPackage.JNDI_CONNECTION_FACTORY__JNDI_NAME:
				return JNDI_NAME_EDEFAULT == null ? jndiName != null : !JNDI_NAME_EDEFAULT.equals(jndiName);
			case JMSPackage.JNDI_CONNECTION_FACTORY__XA:
				return xa != XA_EDEFAULT;
			case JMSPackage.JNDI_CONNECTION_FACTORY__TOPIC_FACTORY_JNDI_NAME:
				return TOPIC_FACTORY_JNDI_NAME_EDEFAULT == null ? topicFactoryJNDIName != null : !TOPIC_FACTORY_JNDI_NAME_EDEFAULT.equals(topicFactoryJNDIName);
			case JMSPackage.JNDI_CONNECTION_FACTORY__TYPE:
				return TYPE_EDEFAULT == null ? TYPE != null : !TYPE_EDEFAULT.equals(TYPE);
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
		result.append(", topicFactoryJNDIName: ");
		result.append(topicFactoryJNDIName);
		result.append(", TYPE: ");
		result.append(TYPE);
		result.append(')');
		return result.toString();
	}

} //JNDIConnectionFactoryImpl
