package com.tibco.bw.binding.soap.model.axis2.impl;

import com.tibco.bw.binding.soap.model.axis2.SOAPMessagePartConfiguration;
import com.tibco.bw.binding.soap.model.axis2.soapaxis2Package;


import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>SOAPMessagePartConfiguration</b></em>'.
 * @generated
 */
public class SOAPMessagePartConfigurationImpl extends MessagePartConfigurationImpl implements SOAPMessagePartConfiguration {
	/**
	 * The default value of the '{@link #getEncoding() <em>encoding</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String ENCODING_EDEFAULT = null;

	/**
	 * @generated
	 * @ordered
	 */
	protected String encoding = ENCODING_EDEFAULT;

	/**
	 * The default value of the '{@link #getNamespace() <em>namespace</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String NAMESPACE_EDEFAULT = null;

	/**
	 * @generated
	 * @ordered
	 */
	protected String namespace = NAMESPACE_EDEFAULT;

	/**
	 * The default value of the '{@link #getDescription() <em>description</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String DESCRIPTION_EDEFAULT = null;

	/**
	 * @generated
	 * @ordered
	 */
	protected String description = DESCRIPTION_EDEFAULT;

	/**
	 * @generated
	 */
	protected SOAPMessagePartConfigurationImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return soapaxis2Package.Literals.SOAP_MESSAGE_PART_CONFIGURATION;
	}

	/**
	 * @generated
	 */
	public String getEncoding() {
		return encoding;
	}

	/**
	 * @generated
	 */
	public void setEncoding(String newEncoding) {
		String oldEncoding = encoding;
		encoding = newEncoding;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, soapaxis2Package.SOAP_MESSAGE_PART_CONFIGURATION__ENCODING, oldEncoding, encoding));
	}

	/**
	 * @generated
	 */
	public String getNamespace() {
		return namespace;
	}

	/**
	 * @generated
	 */
	public void setNamespace(String newNamespace) {
		String oldNamespace = namespace;
		namespace = newNamespace;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, soapaxis2Package.SOAP_MESSAGE_PART_CONFIGURATION__NAMESPACE, oldNamespace, namespace));
	}

	/**
	 * @generated
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @generated
	 */
	public void setDescription(String newDescription) {
		String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, soapaxis2Package.SOAP_MESSAGE_PART_CONFIGURATION__DESCRIPTION, oldDescription, description));
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case soapaxis2Package.SOAP_MESSAGE_PART_CONFIGURATION__ENCODING:
				return getEncoding();
			case soapaxis2Package.SOAP_MESSAGE_PART_CONFIGURATION__NAMESPACE:
				return getNamespace();
			case soapaxis2Package.SOAP_MESSAGE_PART_CONFIGURATION__DESCRIPTION:
				return getDescription();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case soapaxis2Package.SOAP_MESSAGE_PART_CONFIGURATION__ENCODING:
				setEncoding((String)newValue);
				return;
			case soapaxis2Package.SOAP_MESSAGE_PART_CONFIGURATION__NAMESPACE:
				setNamespace((String)newValue);
				return;
			case soapaxis2Package.SOAP_MESSAGE_PART_CONFIGURATION__DESCRIPTION:
				setDescription((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case soapaxis2Package.SOAP_MESSAGE_PART_CONFIGURATION__ENCODING:
				setEncoding(ENCODING_EDEFAULT);
				return;
			case soapaxis2Package.SOAP_MESSAGE_PART_CONFIGURATION__NAMESPACE:
				setNamespace(NAMESPACE_EDEFAULT);
				return;
			case soapaxis2Package.SOAP_MESSAGE_PART_CONFIGURATION__DESCRIPTION:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case soapaxis2Package.SOAP_MESSAGE_PART_CONFIGURATION__ENCODING:
				return ENCODING_EDEFAULT == null ? encoding != null : !ENCODING_EDEFAULT.equals(encoding);
			case soapaxis2Package.SOAP_MESSAGE_PART_CONFIGURATION__NAMESPACE:
				return NAMESPACE_EDEFAULT == null ? namespace != null : !NAMESPACE_EDEFAULT.equals(namespace);
			case soapaxis2Package.SOAP_MESSAGE_PART_CONFIGURATION__DESCRIPTION:
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (encoding: ");
		result.append(encoding);
		result.append(", namespace: ");
		result.append(namespace);
		result.append(", description: ");
		result.append(description);
		result.append(')');
		return result.toString();
	}

} //SOAPMessagePartConfigurationImpl
