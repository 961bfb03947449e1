/*
 * Holds the settings of one reply-to-JMS-message model object as EMF attributes: text fields, two
 * enums, an int expiry, qualified names and one reference to an XSD type definition. Each setter
 * stores the new value and, when listeners are attached, sends a SET notification tagged with a
 * feature ID from 0 to 8. The reflective eGet, eSet, eUnset and eIsSet map those same IDs onto the
 * typed accessors, so an ID must mean the same feature in every switch and in every notification.
 * The type-definition reference may hold a proxy, and the getter resolves that proxy lazily.
 * messageType and deliveryMode are never null, because a null passed to their setters is replaced
 * by the default.
 */
package com.tibco.bw.palette.jms.model.jms.impl;

import com.tibco.bw.palette.jms.model.jms.DeliveryMode;
import com.tibco.bw.palette.jms.model.jms.JmsPackage;
import com.tibco.bw.palette.jms.model.jms.MessageType;
import com.tibco.bw.palette.jms.model.jms.ReplyToJMSMessage;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Each attribute is kept as a default constant plus a cached field starting at that default;
 * eIsSet compares the field to the default, so a value equal to the default counts as unset.
 */
public class ReplyToJMSMessageImpl  extends EObjectImpl implements ReplyToJMSMessage {
	

	/**
	 * The default value of '{@link #getReplyFor() <em>Reply For</em>}' attribute.
	 * @see #getReplyFor()
	 */
	protected static final String REPLY_FOR_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getReplyFor() <em>Reply For</em>}' attribute.
	 * @see #getReplyFor()
	 */
	protected String replyFor = REPLY_FOR_EDEFAULT;

	/**
	 * The default value of '{@link #getMessageType() <em>Message Type</em>}' attribute.
	 * @see #getMessageType()
	 */
	protected static final MessageType MESSAGE_TYPE_EDEFAULT = MessageType.TEXT;

	/**
	 * The cached value of the '{@link #getMessageType() <em>Message Type</em>}' attribute.
	 * @see #getMessageType()
	 */
	protected MessageType messageType = MESSAGE_TYPE_EDEFAULT;

	/**
	 * The default value of '{@link #getDeliveryMode() <em>Delivery Mode</em>}' attribute.
	 * @see #getDeliveryMode()
	 */
	protected static final DeliveryMode DELIVERY_MODE_EDEFAULT = DeliveryMode.PERSISTENT;

	/**
	 * The cached value of the '{@link #getDeliveryMode() <em>Delivery Mode</em>}' attribute.
	 * @see #getDeliveryMode()
	 */
	protected DeliveryMode deliveryMode = DELIVERY_MODE_EDEFAULT;

	/**
	 * The default value of '{@link #getJmsExpiration() <em>Jms Expiration</em>}' attribute.
	 * @see #getJmsExpiration()
	 */
	protected static final int JMS_EXPIRATION_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getJmsExpiration() <em>Jms Expiration</em>}' attribute.
	 * @see #getJmsExpiration()
	 */
	protected int jmsExpiration = JMS_EXPIRATION_EDEFAULT;

	/**
	 * The default value of '{@link #getPriority() <em>Priority</em>}' attribute.
	 * @see #getPriority()
	 */
	protected static final String PRIORITY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPriority() <em>Priority</em>}' attribute.
	 * @see #getPriority()
	 */
	protected String priority = PRIORITY_EDEFAULT;

	/**
	 * The default value of '{@link #getType() <em>Type</em>}' attribute.
	 * @see #getType()
	 */
	protected static final String TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getType() <em>Type</em>}' attribute.
	 * @see #getType()
	 */
	protected String type = TYPE_EDEFAULT;

	/**
	 * The default value of '{@link #getAppProps() <em>App Props</em>}' attribute.
	 * @see #getAppProps()
	 */
	protected static final QName APP_PROPS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAppProps() <em>App Props</em>}' attribute.
	 * @see #getAppProps()
	 */
	protected QName appProps = APP_PROPS_EDEFAULT;

	/**
	 * The cached value of the '{@link #getInputEditorXMLTypedefinition() <em>Input Editor XML Typedefinition</em>}' reference.
	 * @see #getInputEditorXMLTypedefinition()
	 */
	protected XSDTypeDefinition inputEditorXMLTypedefinition;

	/**
	 * The default value of '{@link #getBodyTypeQName() <em>Body Type QName</em>}' attribute.
	 * @see #getBodyTypeQName()
	 */
	protected static final QName BODY_TYPE_QNAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getBodyTypeQName() <em>Body Type QName</em>}' attribute.
	 * @see #getBodyTypeQName()
	 */
	protected QName bodyTypeQName = BODY_TYPE_QNAME_EDEFAULT;

	/**
	 * Protected, so code outside the package and its subclasses gets instances through
	 * JmsFactoryImpl.createReplyToJMSMessage().
	 */
	protected ReplyToJMSMessageImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Binds the object to its EClass, which supplies the feature metadata behind IDs 0 to 8;
		// IDs outside that range are passed to the superclass.
		return JmsPackage.Literals.REPLY_TO_JMS_MESSAGE;
	}

	@Override
	public String getReplyFor() {
		return replyFor;
	}

	@Override
	public void setReplyFor(String newReplyFor) {
		// The old value is captured before assignment so that the notification can report both
		// values; eNotificationRequired() skips building the notification when nobody listens, and
		// a SET is sent even when the new value equals the old.
		String oldReplyFor = replyFor;
		replyFor = newReplyFor;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldReplyFor, replyFor));
	}

	@Override
	public MessageType getMessageType() {
		return messageType;
	}

	@Override
	public void setMessageType(MessageType newMessageType) {
		MessageType oldMessageType = messageType;
		// A null argument stores TEXT, so getMessageType() never returns null; setting null while
		// the field is already TEXT still notifies, with old and new values both TEXT.
		messageType = newMessageType == null ? MESSAGE_TYPE_EDEFAULT : newMessageType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldMessageType, messageType));
	}

	@Override
	public DeliveryMode getDeliveryMode() {
		return deliveryMode;
	}

	@Override
	public void setDeliveryMode(DeliveryMode newDeliveryMode) {
		DeliveryMode oldDeliveryMode = deliveryMode;
		// A null argument stores PERSISTENT, so the field is never null and eIsSet reports it as
		// unset afterwards.
		deliveryMode = newDeliveryMode == null ? DELIVERY_MODE_EDEFAULT : newDeliveryMode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldDeliveryMode, deliveryMode));
	}

	@Override
	public int getJmsExpiration() {
		return jmsExpiration;
	}

	@Override
	public void setJmsExpiration(int newJmsExpiration) {
		int oldJmsExpiration = jmsExpiration;
		// No range check is made; any int, including negatives, is stored and later reported by
		// eIsSet as set unless it equals 0.
		jmsExpiration = newJmsExpiration;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldJmsExpiration, jmsExpiration));
	}

	@Override
	public String getPriority() {
		return priority;
	}

	@Override
	public void setPriority(String newPriority) {
		String oldPriority = priority;
		priority = newPriority;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldPriority, priority));
	}

	@Override
	public String getType() {
		return type;
	}

	@Override
	public void setType(String newType) {
		String oldType = type;
		type = newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldType, type));
	}

	@Override
	public QName getAppProps() {
		return appProps;
	}

	@Override
	public void setAppProps(QName newAppProps) {
		QName oldAppProps = appProps;
		appProps = newAppProps;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldAppProps, appProps));
	}

	@Override
	public XSDTypeDefinition getInputEditorXMLTypedefinition() {
		// If the stored value is an unresolved proxy, eResolveProxy tries to load its target and
		// the result replaces the field. A RESOLVE notification (not SET) is sent only when a
		// different object came back; if resolution fails, the proxy itself is kept and returned.
		if (inputEditorXMLTypedefinition != null && inputEditorXMLTypedefinition.eIsProxy()) {
			InternalEObject oldInputEditorXMLTypedefinition = (InternalEObject)inputEditorXMLTypedefinition;
			inputEditorXMLTypedefinition = (XSDTypeDefinition)eResolveProxy(oldInputEditorXMLTypedefinition);
			if (inputEditorXMLTypedefinition != oldInputEditorXMLTypedefinition) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 7, oldInputEditorXMLTypedefinition, inputEditorXMLTypedefinition));
			}
		}
		return inputEditorXMLTypedefinition;
	}

	/**
	 * Returns the field as stored, possibly an unresolved proxy, without any loading or
	 * notification; eGet uses it when resolve is false.
	 */
	public XSDTypeDefinition basicGetInputEditorXMLTypedefinition() {
		return inputEditorXMLTypedefinition;
	}

	@Override
	public void setInputEditorXMLTypedefinition(XSDTypeDefinition newInputEditorXMLTypedefinition) {
		XSDTypeDefinition oldInputEditorXMLTypedefinition = inputEditorXMLTypedefinition;
		// Stores the argument as given, proxy or not; resolution is deferred to the next call to
		// getInputEditorXMLTypedefinition().
		inputEditorXMLTypedefinition = newInputEditorXMLTypedefinition;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldInputEditorXMLTypedefinition, inputEditorXMLTypedefinition));
	}

	@Override
	public QName getBodyTypeQName() {
		return bodyTypeQName;
	}

	@Override
	public void setBodyTypeQName(QName newBodyTypeQName) {
		QName oldBodyTypeQName = bodyTypeQName;
		bodyTypeQName = newBodyTypeQName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldBodyTypeQName, bodyTypeQName));
	}

	/**
	 * The resolve flag matters only for ID 7, where it chooses between the resolving getter and
	 * the raw field; the int for ID 3 is returned boxed as an Integer.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// feature IDs in the order of the fields above
		switch (featureID) {
			case 0:
				return getReplyFor();
			case 1:
				return getMessageType();
			case 2:
				return getDeliveryMode();
			case 3:
				return getJmsExpiration();
			case 4:
				return getPriority();
			case 5:
				return getType();
			case 6:
				return getAppProps();
			case 7:
				if (resolve) return getInputEditorXMLTypedefinition();
				return basicGetInputEditorXMLTypedefinition();
			case 8:
				return getBodyTypeQName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		// Each branch casts newValue to the feature's type, so a value of the wrong type throws
		// ClassCastException before any state changes.
		switch (featureID) {
			case 0:
				setReplyFor((String)newValue);
				return;
			case 1:
				setMessageType((MessageType)newValue);
				return;
			case 2:
				setDeliveryMode((DeliveryMode)newValue);
				return;
			case 3:
				// newValue must be a non-null Integer here, since unboxing null throws
				// NullPointerException.
				setJmsExpiration((Integer)newValue);
				return;
			case 4:
				setPriority((String)newValue);
				return;
			case 5:
				setType((String)newValue);
				return;
			case 6:
				setAppProps((QName)newValue);
				return;
			case 7:
				setInputEditorXMLTypedefinition((XSDTypeDefinition)newValue);
				return;
			case 8:
				setBodyTypeQName((QName)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Unsetting goes through the normal setters with the default values, so listeners get an
		// ordinary SET notification and eIsSet then returns false for that ID.
		switch (featureID) {
			case 0:
				setReplyFor(REPLY_FOR_EDEFAULT);
				return;
			case 1:
				setMessageType(MESSAGE_TYPE_EDEFAULT);
				return;
			case 2:
				setDeliveryMode(DELIVERY_MODE_EDEFAULT);
				return;
			case 3:
				setJmsExpiration(JMS_EXPIRATION_EDEFAULT);
				return;
			case 4:
				setPriority(PRIORITY_EDEFAULT);
				return;
			case 5:
				setType(TYPE_EDEFAULT);
				return;
			case 6:
				setAppProps(APP_PROPS_EDEFAULT);
				return;
			case 7:
				// The reference has no default constant; clearing it means storing null.
				setInputEditorXMLTypedefinition((XSDTypeDefinition)null);
				return;
			case 8:
				setBodyTypeQName(BODY_TYPE_QNAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// With a null default this reduces to replyFor != null, so an empty string counts
				// as set while null does not.
				return REPLY_FOR_EDEFAULT == null ? replyFor != null : !REPLY_FOR_EDEFAULT.equals(replyFor);
			case 1:
				// Enum literals are compared by identity; because the setter maps null to TEXT, an
				// explicit setMessageType(null) leaves this false.
				return messageType != MESSAGE_TYPE_EDEFAULT;
			case 2:
				return deliveryMode != DELIVERY_MODE_EDEFAULT;
			case 3:
				// An expiry explicitly set to 0 is indistinguishable from one never set and
				// reports false.
				return jmsExpiration != JMS_EXPIRATION_EDEFAULT;
			case 4:
				return PRIORITY_EDEFAULT == null ? priority != null : !PRIORITY_EDEFAULT.equals(priority);
			case 5:
				return TYPE_EDEFAULT == null ? type != null : !TYPE_EDEFAULT.equals(type);
			case 6:
				return APP_PROPS_EDEFAULT == null ? appProps != null : !APP_PROPS_EDEFAULT.equals(appProps);
			case 7:
				// Reads the field without resolving, so an unresolved proxy still counts as set.
				return inputEditorXMLTypedefinition != null;
			case 8:
				return BODY_TYPE_QNAME_EDEFAULT == null ? bodyTypeQName != null : !BODY_TYPE_QNAME_EDEFAULT.equals(bodyTypeQName);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy is described only by the superclass form, without its attribute values, since
		// they are not loaded.
		if (eIsProxy()) return super.toString();

		// Lists the attributes in field order but leaves out the type-definition reference; null
		// fields are appended as the text "null", for example " (replyFor: null, ...".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (replyFor: ");
		result.append(replyFor);
		result.append(", messageType: ");
		result.append(messageType);
		result.append(", deliveryMode: ");
		result.append(deliveryMode);
		result.append(", jmsExpiration: ");
		result.append(jmsExpiration);
		result.append(", priority: ");
		result.append(priority);
		result.append(", type: ");
		result.append(type);
		result.append(", appProps: ");
		result.append(appProps);
		result.append(", bodyTypeQName: ");
		result.append(bodyTypeQName);
		result.append(')');
		return result.toString();
	}

}
