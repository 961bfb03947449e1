/*
 * Model object for the JMS binding extension element, which carries one messageFormat value.
 * reconcileAttributes copies the DOM attribute into the model, and changeAttribute writes the
 * model value back into the DOM element unless a reconcile is running. A null format is always
 * replaced by the TEXT default, so through this class the field never holds null. The element's
 * qualified name is built once and then cached.
 */
package com.tibco.bw.wsdl.extensions.jms.impl;

import com.tibco.bw.wsdl.extensions.JMSConstants;
import com.tibco.bw.wsdl.extensions.jms.JMSBindingExtension;
import com.tibco.bw.wsdl.extensions.jms.JmsPackage;
import com.tibco.bw.wsdl.extensions.jms.MessageType;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.wst.wsdl.internal.impl.ExtensibilityElementImpl;
import org.w3c.dom.Element;

public class JMSBindingExtensionImpl extends ExtensibilityElementImpl implements JMSBindingExtension {
	public static final String copyright = "Copyright 2008 Example Corp.";
	/**
	 * The default value of the '{@link #getMessageFormat() <em>Message Format</em>}' attribute.
	 * @see #getMessageFormat()
	 */
	protected static final MessageType MESSAGE_FORMAT_EDEFAULT = MessageType.TEXT;

	/**
	 * The cached value of the '{@link #getMessageFormat() <em>Message Format</em>}' attribute.
	 * @see #getMessageFormat()
	 */
	protected MessageType messageFormat = MESSAGE_FORMAT_EDEFAULT;

	protected JMSBindingExtensionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return JmsPackage.Literals.JMS_BINDING_EXTENSION;
	}

	public MessageType getMessageFormat() {
		return messageFormat;
	}

	/**
	 * The old value is captured before the null check, so the notification reports the real prior
	 * value; a notification is sent even when the value does not change.
	 */
	public void setMessageFormat(MessageType newMessageFormat) {
		MessageType oldMessageFormat = messageFormat;
		// A null argument stores TEXT; for example, setMessageFormat(null) leaves
		// getMessageFormat() returning TEXT.
		messageFormat = newMessageFormat == null ? MESSAGE_FORMAT_EDEFAULT : newMessageFormat;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JmsPackage.JMS_BINDING_EXTENSION__MESSAGE_FORMAT, oldMessageFormat, messageFormat));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case JmsPackage.JMS_BINDING_EXTENSION__MESSAGE_FORMAT:
				return getMessageFormat();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case JmsPackage.JMS_BINDING_EXTENSION__MESSAGE_FORMAT:
				setMessageFormat((MessageType)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case JmsPackage.JMS_BINDING_EXTENSION__MESSAGE_FORMAT:
				// Unsetting goes through the setter, so listeners are notified of the reset to
				// TEXT.
				setMessageFormat(MESSAGE_FORMAT_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case JmsPackage.JMS_BINDING_EXTENSION__MESSAGE_FORMAT:
				// Identity comparison against the enum literal; a format explicitly set to TEXT
				// therefore reads as unset.
				return messageFormat != MESSAGE_FORMAT_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// Proxies print only the base description, without the attribute.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (messageFormat: ");
		result.append(messageFormat);
		result.append(')');
		return result.toString();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.wst.wsdl.internal.impl.ExtensibilityElementImpl#reconcileAttributes(org.w3c.dom.Element)
	 */
	@Override
	public void reconcileAttributes(Element changedElement) {
		// An absent attribute gives null here; if the name lookup then yields null, for that or
		// for an unknown name, the setter stores TEXT.
		String format = JMSConstants.getAttribute(changedElement, "messageFormat"); //$NON-NLS-1$
		setMessageFormat(MessageType.getByName(format));
		reconcileReferences(false);
	}

	/**
	 * change the EAttribute
	 * @param eAttribute
	 */
	@Override
	protected void changeAttribute(EAttribute eAttribute) {
		// Stops model changes made while reading the DOM from being written straight back to it.
		if (isReconciling) {
			return;
		}
		super.changeAttribute(eAttribute);
		Element theElement = getElement();
		// With no DOM element there is nothing to update.
		if (theElement == null) return;
		// A null attribute means all attributes are to be refreshed; the enum literal is written
		// because the getter never returns null here.
		if (eAttribute == null || eAttribute == JmsPackage.Literals.JMS_BINDING_EXTENSION__MESSAGE_FORMAT) {
			niceSetAttribute(theElement, "messageFormat", getMessageFormat().getLiteral()); //$NON-NLS-1$
		}
	}

	@Override
	public QName getElementType() {
        // Built on first call from the same namespace and local name as JMSConstants.NAMESPACE and
        // JMS_BINDING_EXT_TAG, then reused.
        if (elementType == null)
        {
          elementType = new QName("http://www.tibco.com/namespaces/ws/2004/soap/binding/JMS", "binding");	//$NON-NLS-1$
        }
        return elementType;
      }
}
