/*
 * Holds a JMS receiver's settings as an EMF object with eight features numbered 0 to 7, each kept
 * in a plain field that starts at its static default. Every setter saves the value and, when a
 * listener needs it, emits a SET notification tagged with the feature number. The reflective eGet,
 * eSet, eUnset and eIsSet switch on the same numbers and route to those getters and setters.
 * eIsSet compares each field with its default, so only changed values count as set. Subclasses add
 * further features and pass unknown numbers back here.
 */
package com.tibco.bw.palette.jms.model.jms.impl;

import com.tibco.bw.palette.jms.model.jms.AckMode;
import com.tibco.bw.palette.jms.model.jms.JMSReceiverConfiguration;
import com.tibco.bw.palette.jms.model.jms.JmsPackage;
import com.tibco.bw.palette.jms.model.jms.MessageType;
import com.tibco.bw.palette.jms.model.jms.MessagingStyle;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Implementation of
 * JMS Receiver configuration based on model interface
 * JMSReceiverConfiguration
 */

public class JMSReceiverConfigurationImpl extends EObjectImpl implements JMSReceiverConfiguration {
	/**
	 * String and QName features default to null, so their eIsSet checks reduce to a non-null test.
	 */
	protected static final String CONNECTION_REFERENCE_EDEFAULT = null;

	protected String connectionReference = CONNECTION_REFERENCE_EDEFAULT;

	/**
	 * Enum defaults serve both as the initial value and as the fallback when a setter receives
	 * null.
	 */
	protected static final MessagingStyle MESSAGING_STYLE_EDEFAULT = MessagingStyle.UNIFIED;

	protected MessagingStyle messagingStyle = MESSAGING_STYLE_EDEFAULT;

	protected static final String DESTINATION_NAME_EDEFAULT = null;

	protected String destinationName = DESTINATION_NAME_EDEFAULT;

	protected static final MessageType MESSAGE_TYPE_EDEFAULT = MessageType.TEXT;

	protected MessageType messageType = MESSAGE_TYPE_EDEFAULT;

	protected static final AckMode ACK_MODE_EDEFAULT = AckMode.AUTO;

	protected AckMode ackMode = ACK_MODE_EDEFAULT;

	protected static final String MESSAGE_SELECTOR_EDEFAULT = null;

	protected String messageSelector = MESSAGE_SELECTOR_EDEFAULT;

	protected static final QName APP_PROPS_REFERENCE_EDEFAULT = null;

	protected QName appPropsReference = APP_PROPS_REFERENCE_EDEFAULT;

	protected JMSReceiverConfigurationImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return JmsPackage.Literals.JMS_RECEIVER_CONFIGURATION;
	}

	public String getConnectionReference() {
		return connectionReference;
	}

	/**
	 * There is no equality check, so a SET notification fires even when the new value equals the
	 * old one.
	 */
	public void setConnectionReference(String newConnectionReference) {
		String oldConnectionReference = connectionReference;
		connectionReference = newConnectionReference;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldConnectionReference, connectionReference));
	}

	public MessagingStyle getMessagingStyle() {
		return messagingStyle;
	}

	public void setMessagingStyle(MessagingStyle newMessagingStyle) {
		MessagingStyle oldMessagingStyle = messagingStyle;
		// Null is coerced to UNIFIED, so the field is never null and eIsSet(1) can compare by
		// identity. For example, setMessagingStyle(null) leaves eIsSet(1) false and sends UNIFIED
		// as the notification's new value.
		messagingStyle = newMessagingStyle == null ? MESSAGING_STYLE_EDEFAULT : newMessagingStyle;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldMessagingStyle, messagingStyle));
	}
	
	public String getDestinationName() {
		return destinationName;
	}

	/**
	 * Destination and selector are stored as given, including null, which is also the value eUnset
	 * restores.
	 */
	public void setDestinationName(String newDestinationName) {
		String oldDestinationName = destinationName;
		destinationName = newDestinationName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldDestinationName, destinationName));
	}

	public MessageType getMessageType() {
		return messageType;
	}
	
	public void setMessageType(MessageType newMessageType) {
		MessageType oldMessageType = messageType;
		// As with messaging style, a null message type becomes TEXT rather than being stored.
		messageType = newMessageType == null ? MESSAGE_TYPE_EDEFAULT : newMessageType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldMessageType, messageType));
	}

	public AckMode getAckMode() {
		return ackMode;
	}

	public void setAckMode(AckMode newAckMode) {
		AckMode oldAckMode = ackMode;
		// A null acknowledge mode becomes AUTO, which keeps the identity test in eIsSet(4) valid.
		ackMode = newAckMode == null ? ACK_MODE_EDEFAULT : newAckMode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldAckMode, ackMode));
	}

	public String getMessageSelector() {
		return messageSelector;
	}
	
	public void setMessageSelector(String newMessageSelector) {
		String oldMessageSelector = messageSelector;
		messageSelector = newMessageSelector;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldMessageSelector, messageSelector));
	}

	public QName getAppPropsReference() {
		return appPropsReference;
	}

	public void setAppPropsReference(QName newAppPropsReference) {
		QName oldAppPropsReference = appPropsReference;
		appPropsReference = newAppPropsReference;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldAppPropsReference, appPropsReference));
	}

	/**
	 * Backs feature 7; false is both the initial value and the value eUnset restores.
	 */
	protected static final boolean DEFAULT_MAP_MESSAGE_ELEMENT_VALUE_EDEFAULT = false;

	protected boolean defaultMapMessageElementValue = DEFAULT_MAP_MESSAGE_ELEMENT_VALUE_EDEFAULT;

	public boolean isDefaultMapMessageElementValue() {
		return defaultMapMessageElementValue;
	}

	public void setDefaultMapMessageElementValue(boolean newDefaultMapMessageElementValue) {
		boolean oldDefaultMapMessageElementValue = defaultMapMessageElementValue;
		defaultMapMessageElementValue = newDefaultMapMessageElementValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldDefaultMapMessageElementValue, defaultMapMessageElementValue));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// The resolve and coreType flags are not consulted for features 0 to 7, and unknown
		// numbers go to the superclass.
		switch (featureID) {
			case 0:
				return getConnectionReference();
			case 1:
				return getMessagingStyle();
			case 2:
				return getDestinationName();
			case 3:
				return getMessageType();
			case 4:
				return getAckMode();
			case 5:
				return getMessageSelector();
			case 6:
				return getAppPropsReference();
			case 7:
				// The primitive boolean is autoboxed to a Boolean for the Object return.
				return isDefaultMapMessageElementValue();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setConnectionReference((String)newValue);
				return;
			// Passing null here for an enum feature resets it to its default through the setter's
			// coercion.
			case 1:
				setMessagingStyle((MessagingStyle)newValue);
				return;
			case 2:
				setDestinationName((String)newValue);
				return;
			case 3:
				setMessageType((MessageType)newValue);
				return;
			case 4:
				setAckMode((AckMode)newValue);
				return;
			case 5:
				setMessageSelector((String)newValue);
				return;
			case 6:
				setAppPropsReference((QName)newValue);
				return;
			case 7:
				// The cast unboxes the value, so newValue must be a non-null Boolean or a
				// NullPointerException is thrown.
				setDefaultMapMessageElementValue((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Each case restores the static default through the setter, so unsetting notifies
		// listeners like any other change.
		switch (featureID) {
			case 0:
				setConnectionReference(CONNECTION_REFERENCE_EDEFAULT);
				return;
			case 1:
				setMessagingStyle(MESSAGING_STYLE_EDEFAULT);
				return;
			case 2:
				setDestinationName(DESTINATION_NAME_EDEFAULT);
				return;
			case 3:
				setMessageType(MESSAGE_TYPE_EDEFAULT);
				return;
			case 4:
				setAckMode(ACK_MODE_EDEFAULT);
				return;
			case 5:
				setMessageSelector(MESSAGE_SELECTOR_EDEFAULT);
				return;
			case 6:
				setAppPropsReference(APP_PROPS_REFERENCE_EDEFAULT);
				return;
			case 7:
				setDefaultMapMessageElementValue(DEFAULT_MAP_MESSAGE_ELEMENT_VALUE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		// Null-default features count as set when non-null, and enum features compare by identity
		// with their default, which works because enum constants are singletons. The boolean
		// counts as set only when it is true.
		switch (featureID) {
			case 0:
				return CONNECTION_REFERENCE_EDEFAULT == null ? connectionReference != null : !CONNECTION_REFERENCE_EDEFAULT.equals(connectionReference);
			case 1:
				return messagingStyle != MESSAGING_STYLE_EDEFAULT;
			case 2:
				return DESTINATION_NAME_EDEFAULT == null ? destinationName != null : !DESTINATION_NAME_EDEFAULT.equals(destinationName);
			case 3:
				return messageType != MESSAGE_TYPE_EDEFAULT;
			case 4:
				return ackMode != ACK_MODE_EDEFAULT;
			case 5:
				return MESSAGE_SELECTOR_EDEFAULT == null ? messageSelector != null : !MESSAGE_SELECTOR_EDEFAULT.equals(messageSelector);
			case 6:
				return APP_PROPS_REFERENCE_EDEFAULT == null ? appPropsReference != null : !APP_PROPS_REFERENCE_EDEFAULT.equals(appPropsReference);
			case 7:
				return defaultMapMessageElementValue != DEFAULT_MAP_MESSAGE_ELEMENT_VALUE_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the inherited text, without its attribute values.
		if (eIsProxy()) return super.toString();
		StringBuffer result = new StringBuffer(super.toString());

		// Appends every attribute in feature order as name: value pairs, printing null for unset
		// String and QName fields.
		result.append(" (connectionReference: ");
		result.append(connectionReference);
		result.append(", messagingStyle: ");
		result.append(messagingStyle);
		result.append(", destinationName: ");
		result.append(destinationName);
		result.append(", messageType: ");
		result.append(messageType);
		result.append(", ackMode: ");
		result.append(ackMode);
		result.append(", messageSelector: ");
		result.append(messageSelector);
		result.append(", appPropsReference: ");
		result.append(appPropsReference);
		result.append(", defaultMapMessageElementValue: ");
		result.append(defaultMapMessageElementValue);
		result.append(')');
		return result.toString();
	}
} //JMSReceiverConfigurationImpl
