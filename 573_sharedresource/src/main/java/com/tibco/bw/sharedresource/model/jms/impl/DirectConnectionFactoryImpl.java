package com.tibco.bw.sharedresource.model.jms.impl;

import com.tibco.bw.sharedresource.model.jms.DirectConnectionFactory;
import com.tibco.bw.sharedresource.model.jms.JMSPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>DirectConnectionFactory</b></em>'.
 * @generated
 */
public class DirectConnectionFactoryImpl extends JMSConnectionFactoryImpl implements DirectConnectionFactory {
	protected static final String PROVIDER_URL_EDEFAULT = "tcp://<host>:<port>";
	protected String providerURL = PROVIDER_URL_EDEFAULT;
	protected static final boolean XA_EDEFAULT = false;
	protected boolean xa = XA_EDEFAULT;
	protected static final String TYPE_EDEFAULT = "direct";
	protected String TYPE = TYPE_EDEFAULT;
	protected static final boolean UFO_EDEFAULT = false;
	protected boolean ufo = UFO_EDEFAULT;

	protected DirectConnectionFactoryImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return JMSPackage.Literals.DIRECT_CONNECTION_FACTORY;
	}

	public String getProviderURL() {
		return providerURL;
	}

	public void setProviderURL(String newProviderURL) {
		String oldProviderURL = providerURL;
		providerURL = newProviderURL;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JMSPackage.DIRECT_CONNECTION_FACTORY__PROVIDER_URL, oldProviderURL, providerURL));
	}

	public boolean isXa() {
		return xa;
	}

	public void setXa(boolean newXa) {
		boolean oldXa = xa;
		xa = newXa;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JMSPackage.DIRECT_CONNECTION_FACTORY__XA, oldXa, xa));
	}

	public String getTYPE() {
		return TYPE;
	}

	public void setTYPE(String newTYPE) {
		String oldTYPE = TYPE;
		TYPE = newTYPE;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JMSPackage.DIRECT_CONNECTION_FACTORY__TYPE, oldTYPE, TYPE));
	}

	public boolean isUfo() {
		return ufo;
	}

	public void setUfo(boolean newUfo) {
		boolean oldUfo = ufo;
		ufo = newUfo;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JMSPackage.DIRECT_CONNECTION_FACTORY__UFO, oldUfo, ufo));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case JMSPackage.DIRECT_CONNECTION_FACTORY__PROVIDER_URL:
				return getProviderURL();
			case JMSPackage.DIRECT_CONNECTION_FACTORY__XA:
				return isXa();
			case JMSPackage.DIRECT_CONNECTION_FACTORY__TYPE:
				return getTYPE();
			case JMSPackage.DIRECT_CONNECTION_FACTORY__UFO:
				return isUfo();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case JMSPackage.DIRECT_CONNECTION_FACTORY__PROVIDER_URL:
				setProviderURL((String)newValue);
				return;
			case JMSPackage.DIRECT_CONNECTION_FACTORY__XA:
				setXa((Boolean)newValue);
				return;
			case JMSPackage.DIRECT_CONNECTION_FACTORY__TYPE:
				setTYPE((String)newValue);
				return;
			case JMSPackage.DIRECT_CONNECTION_FACTORY__UFO:
				setUfo((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case JMSPackage.DIRECT_CONNECTION_FACTORY__PROVIDER_URL:
				setProviderURL(PROVIDER_URL_EDEFAULT);
				return;
			case JMSPackage.DIRECT_CONNECTION_FACTORY__XA:
				setXa(XA_EDEFAULT);
				return;
			case JMSPackage.DIRECT_CONNECTION_FACTORY__TYPE:
				setTYPE(TYPE_EDEFAULT);
				return;
			case JMSPackage.DIRECT_CONNECTION_FACTORY__UFO:
				setUfo(UFO_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case JMSPackage.DIRECT_CONNECTION_FACTORY__PROVIDER_URL:
				return PROVIDER_URL_EDEFAULT == null ? providerURL != null : !PROVIDER_URL_EDEFAULT.equals(providerURL);
			case JMSPackage.DIRECT_CONNECTION_FACTORY__XA:
				return xa != XA_EDEFAULT;
			case JMSPackage.DIRECT_CONNECTION_FACTORY__TYPE:
				return TYPE_EDEFAULT == null ? TYPE != null : !TYPE_EDEFAULT.equals(TYPE);
			case JMSPackage.DIRECT_CONNECTION_FACTORY__UFO:
				return ufo != UFO_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (providerURL: ");
		result.append(providerURL);
		result.append(", xa: ");
		result.append(xa);
		result.append(", TYPE: ");
		result.append(TYPE);
		result.append(", ufo: ");
		result.append(ufo);
		result.append(')');
		return result.toString();
	}

} //DirectConnectionFactoryImpl
