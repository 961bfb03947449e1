/*
 * Stores a queue-get activity's model state as an EMF object, adding two features to the inherited
 * receiver settings: an output XSD type definition reference (feature 8) and a body type QName
 * (feature 9). Each setter records the new value and, when a listener needs it, sends a SET
 * notification carrying that feature number. The reflective eGet, eSet, eUnset and eIsSet handle 8
 * and 9 here and pass every other number to the superclass, which covers 0 to 7, so the two
 * classes' numbers must not overlap.
 */
package com.tibco.bw.palette.jms.model.jms.impl;

import com.tibco.bw.palette.jms.model.jms.GetJMSQueueMessage;
import com.tibco.bw.palette.jms.model.jms.JmsPackage;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Implementation of Get JMS Queue Message
 * based on JMSReceiverConfigurationImpl
 * model inteface JMSReceiverConfiguration
 * 
 * @see com.tibco.bw.palette.jms.model.jms.GetJMSQueueMessage
 */

public class GetJMSQueueMessageImpl extends JMSReceiverConfigurationImpl implements GetJMSQueueMessage {
	/**
	 * With a null default, eIsSet(9) is true for any non-null QName.
	 */
	protected static final QName BODY_TYPE_QNAME_EDEFAULT = null;

	protected XSDTypeDefinition outputEditorXMLTypeDefinition;

	protected QName bodyTypeQName = BODY_TYPE_QNAME_EDEFAULT;

	protected GetJMSQueueMessageImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return JmsPackage.Literals.GET_JMS_QUEUE_MESSAGE;
	}

	/**
	 * Resolves a proxy reference lazily: a read that finds a proxy swaps it for the resolved
	 * object, stores that in the field, and fires a RESOLVE notification only when resolution
	 * returned a different object.
	 */
	public XSDTypeDefinition getOutputEditorXMLTypeDefinition() {
		if (outputEditorXMLTypeDefinition != null && outputEditorXMLTypeDefinition.eIsProxy()) {
			InternalEObject oldOutputEditorXMLTypeDefinition = (InternalEObject)outputEditorXMLTypeDefinition;
			outputEditorXMLTypeDefinition = (XSDTypeDefinition)eResolveProxy(oldOutputEditorXMLTypeDefinition);
			if (outputEditorXMLTypeDefinition != oldOutputEditorXMLTypeDefinition) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 8, oldOutputEditorXMLTypeDefinition, outputEditorXMLTypeDefinition));
			}
		}
		return outputEditorXMLTypeDefinition;
	}

	/**
	 * Returns the field as stored, possibly still an unresolved proxy, without triggering
	 * resolution.
	 */
	public XSDTypeDefinition basicGetOutputEditorXMLTypeDefinition() {
		return outputEditorXMLTypeDefinition;
	}

	public void setOutputEditorXMLTypeDefinition(XSDTypeDefinition newOutputEditorXMLTypeDefinition) {
		XSDTypeDefinition oldOutputEditorXMLTypeDefinition = outputEditorXMLTypeDefinition;
		outputEditorXMLTypeDefinition = newOutputEditorXMLTypeDefinition;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldOutputEditorXMLTypeDefinition, outputEditorXMLTypeDefinition));
	}

	public QName getBodyTypeQName() {
		return bodyTypeQName;
	}

	public void setBodyTypeQName(QName newBodyTypeQName) {
		QName oldBodyTypeQName = bodyTypeQName;
		bodyTypeQName = newBodyTypeQName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldBodyTypeQName, bodyTypeQName));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			// The resolve flag chooses between resolving the proxy and returning the raw stored
			// reference.
			case 8:
				if (resolve) return getOutputEditorXMLTypeDefinition();
				return basicGetOutputEditorXMLTypeDefinition();
			case 9:
				return getBodyTypeQName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 8:
				setOutputEditorXMLTypeDefinition((XSDTypeDefinition)newValue);
				return;
			case 9:
				setBodyTypeQName((QName)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 8:
				// Unsetting clears the reference to null, which makes eIsSet false for feature 8.
				setOutputEditorXMLTypeDefinition((XSDTypeDefinition)null);
				return;
			case 9:
				setBodyTypeQName(BODY_TYPE_QNAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 8:
				// Checks the raw field, so an unresolved proxy still counts as set.
				return outputEditorXMLTypeDefinition != null;
			case 9:
				return BODY_TYPE_QNAME_EDEFAULT == null ? bodyTypeQName != null : !BODY_TYPE_QNAME_EDEFAULT.equals(bodyTypeQName);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// Only bodyTypeQName is appended; the output type definition reference is left out of the
		// text.
		if (eIsProxy()) return super.toString();
		StringBuffer result = new StringBuffer(super.toString());

		result.append(" (bodyTypeQName: ");
		result.append(bodyTypeQName);
		result.append(')');
		return result.toString();
	}
} //GetJMSQueueMessageImpl
