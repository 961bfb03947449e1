package com.tibco.bw.palette.jms.model.jms.impl;

import com.tibco.bw.palette.jms.model.jms.DeliveryMode;
import com.tibco.bw.palette.jms.model.jms.JMSSenderActivityConfiguration;
import com.tibco.bw.palette.jms.model.jms.JmsPackage;
import com.tibco.bw.palette.jms.model.jms.MessageType;
import com.tibco.bw.palette.jms.model.jms.MessagingStyle;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * An implementation of the model object '
 * <em><b>JMS Sender Activity Configuration</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.tibco.bw.palette.jms.model.jms.impl.JMSSenderActivityConfigurationImpl#getConnectionReference
 * <em>Connection Reference</em>}</li>
 * <li>{@link com.tibco.bw.palette.jms.model.jms.impl.JMSSenderActivityConfigurationImpl#getMessagingStyle
 * <em>Messaging Style</em>}</li>
 * <li>{@link com.tibco.bw.palette.jms.model.jms.impl.JMSSenderActivityConfigurationImpl#getDestinationName
 * <em>Destination Name</em>}</li>
 * <li>{@link com.tibco.bw.palette.jms.model.jms.impl.JMSSenderActivityConfigurationImpl#getMessageType
 * <em>Message Type</em>}</li>
 * <li>{@link com.tibco.bw.palette.jms.model.jms.impl.JMSSenderActivityConfigurationImpl#getReplyToQueue
 * <em>Reply To Queue</em>}</li>
 * <li>{@link com.tibco.bw.palette.jms.model.jms.impl.JMSSenderActivityConfigurationImpl#getDeliveryMode
 * <em>Delivery Mode</em>}</li>
 * <li>{@link com.tibco.bw.palette.jms.model.jms.impl.JMSSenderActivityConfigurationImpl#getJmsExpiration
 * <em>Jms Expiration</em>}</li>
 * <li>{@link com.tibco.bw.palette.jms.model.jms.impl.JMSSenderActivityConfigurationImpl#getDeliveryDelay
 * <em>Delivery Delay</em>}</li>
 * <li>{@link com.tibco.bw.palette.jms.model.jms.impl.JMSSenderActivityConfigurationImpl#getPriority
 * <em>Priority</em>}</li>
 * <li>{@link com.tibco.bw.palette.jms.model.jms.impl.JMSSenderActivityConfigurationImpl#getAppPropertiesReference
 * <em>App Properties Reference</em>}</li>
 * <li>{@link com.tibco.bw.palette.jms.model.jms.impl.JMSSenderActivityConfigurationImpl#isOverrideTx
 * <em>Override Tx</em>}</li>
 * <li>{@link com.tibco.bw.palette.jms.model.jms.impl.JMSSenderActivityConfigurationImpl#getType
 * <em>Type</em>}</li>
 * <li>{@link com.tibco.bw.palette.jms.model.jms.impl.JMSSenderActivityConfigurationImpl#getInputEditorXMLTypedefinition
 * <em>Input Editor XML Typedefinition</em>}</li>
 * <li>{@link com.tibco.bw.palette.jms.model.jms.impl.JMSSenderActivityConfigurationImpl#getBodyTypeQName
 * <em>Body Type QName</em>}</li>
 * </ul>
 * </p>
 */
public class JMSSenderActivityConfigurationImpl extends EObjectImpl implements JMSSenderActivityConfiguration {
	/**
	 * The default value of the '{@link #getConnectionReference() <em>Connection Reference</em>}' attribute.
	 * 
	 * @see #getConnectionReference()
	 */
	protected static final String CONNECTION_REFERENCE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getConnectionReference() <em>Connection Reference</em>}' attribute.
	 * 
	 * @see #getConnectionReference()
	 */
	protected String connectionReference = CONNECTION_REFERENCE_EDEFAULT;

	/**
	 * The default value of the '{@link #getMessagingStyle() <em>Messaging Style</em>}' attribute.
	 * 
	 * @see #getMessagingStyle()
	 */
	protected static final MessagingStyle MESSAGING_STYLE_EDEFAULT = MessagingStyle.UNIFIED;

	/**
	 * The cached value of the '{@link #getMessagingStyle() <em>Messaging Style</em>}' attribute.
	 * 
	 * @see #getMessagingStyle()
	 */
	protected MessagingStyle messagingStyle = MESSAGING_STYLE_EDEFAULT;

	/**
	 * The default value of the '{@link #getDestinationName() <em>Destination Name</em>}' attribute.
	 * 
	 * @see #getDestinationName()
	 */
	protected static final String DESTINATION_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDestinationName() <em>Destination Name</em>}' attribute.
	 * 
	 * @see #getDestinationName()
	 */
	protected String destinationName = DESTINATION_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getMessageType() <em>Message Type</em>}' attribute.
	 * 
	 * @see #getMessageType()
	 */
	protected static final MessageType MESSAGE_TYPE_EDEFAULT = MessageType.TEXT;

	/**
	 * The cached value of the '{@link #getMessageType() <em>Message Type</em>}' attribute.
	 * 
	 * @see #getMessageType()
	 */
	protected MessageType messageType = MESSAGE_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getReplyToQueue() <em>Reply To Queue</em>}' attribute.
	 * 
	 * @see #getReplyToQueue()
	 */
	protected static final String REPLY_TO_QUEUE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getReplyToQueue() <em>Reply To Queue</em>}' attribute.
	 * 
	 * @see #getReplyToQueue()
	 */
	protected String replyToQueue = REPLY_TO_QUEUE_EDEFAULT;

	/**
	 * The default value of the '{@link #getDeliveryMode() <em>Delivery Mode</em>}' attribute.
	 * 
	 * @see #getDeliveryMode()
	 */
	protected static final DeliveryMode DELIVERY_MODE_EDEFAULT = DeliveryMode.PERSISTENT;

	/**
	 * The cached value of the '{@link #getDeliveryMode() <em>Delivery Mode</em>}' attribute.
	 * 
	 * @see #getDeliveryMode()
	 */
	protected DeliveryMode deliveryMode = DELIVERY_MODE_EDEFAULT;

	/**
	 * The default value of the '{@link #getJmsExpiration() <em>Jms Expiration</em>}' attribute.
	 * 
	 * @see #getJmsExpiration()
	 */
	protected static final int JMS_EXPIRATION_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getJmsExpiration() <em>Jms Expiration</em>}' attribute.
	 * 
	 * @see #getJmsExpiration()
	 */
	protected int jmsExpiration = JMS_EXPIRATION_EDEFAULT;

	/**
	 * The default value of the '{@link #getDeliveryDelay() <em>Delivery Delay</em>}' attribute.
	 * 
	 * @see #getDeliveryDelay()
	 */
	protected static final int DELIVERY_DELAY_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getDeliveryDelay() <em>Delivery Delay</em>}' attribute.
	 * 
	 * @see #getDeliveryDelay()
	 */
	protected int deliveryDelay = DELIVERY_DELAY_EDEFAULT;

	/**
	 * The default value of the '{@link #getPriority() <em>Priority</em>}' attribute.
	 * 
	 * @see #getPriority()
	 */
	protected static final String PRIORITY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPriority() <em>Priority</em>}' attribute.
	 * 
	 * @see #getPriority()
	 */
	protected String priority = PRIORITY_EDEFAULT;

	/**
	 * The default value of the '{@link #getAppPropertiesReference() <em>App Properties Reference</em>}' attribute.
	 * 
	 * @see #getAppPropertiesReference()
	 */
	protected static final QName APP_PROPERTIES_REFERENCE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAppPropertiesReference() <em>App Properties Reference</em>}' attribute.
	 * 
	 * @see #getAppPropertiesReference()
	 */
	protected QName appPropertiesReference = APP_PROPERTIES_REFERENCE_EDEFAULT;

	/**
	 * The default value of the '{@link #isOverrideTx() <em>Override Tx</em>}' attribute.
	 * 
	 * @see #isOverrideTx()
	 */
	protected static final boolean OVERRIDE_TX_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isOverrideTx() <em>Override Tx</em>}' attribute.
	 * 
	 * @see #isOverrideTx()
	 */
	protected boolean overrideTx = OVERRIDE_TX_EDEFAULT;

	/**
	 * The default value of the '{@link #getType() <em>Type</em>}' attribute.
	 * 
	 * @see #getType()
	 */
	protected static final String TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getType() <em>Type</em>}' attribute.
	 * 
	 * @see #getType()
	 */
	protected String type = TYPE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getInputEditorXMLTypedefinition() <em>Input Editor XML Typedefinition</em>}'
	 * reference.
	 * 
	 * @see #getInputEditorXMLTypedefinition()
	 */
	protected XSDTypeDefinition inputEditorXMLTypedefinition;

	/**
	 * The default value of the '{@link #getBodyTypeQName() <em>Body Type QName</em>}' attribute.
	 * 
	 * @see #getBodyTypeQName()
	 */
	protected static final QName BODY_TYPE_QNAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getBodyTypeQName() <em>Body Type QName</em>}' attribute.
	 * 
	 * @see #getBodyTypeQName()
	 */
	protected QName bodyTypeQName = BODY_TYPE_QNAME_EDEFAULT;

	/**
	 * Protected, so only subclasses and classes in this package can construct it. Every attribute
	 * starts at its EDEFAULT value and the reference starts at null.
	 */
	protected JMSSenderActivityConfigurationImpl() {
		super();
	}

	/**
	 * The numeric feature IDs 0 to 13 used in the notifications and switches below are looked up
	 * against this EClass. They must follow its feature order, so adding or reordering a feature
	 * there means renumbering every case and notification here.
	 */
	@Override
	protected EClass eStaticClass() {
		return JmsPackage.Literals.JMS_SENDER_ACTIVITY_CONFIGURATION;
	}

	@Override
	public String getConnectionReference() {
		return connectionReference;
	}

	/**
	 * Feature ID 0 in the notification must match case 0 in eGet, eSet, eUnset and eIsSet. The
	 * same pairing holds for every setter below.
	 */
	@Override
	public void setConnectionReference(String newConnectionReference) {
		String oldConnectionReference = connectionReference;
		connectionReference = newConnectionReference;
		// Checked first so no notification object is built when nothing listens. When listeners
		// exist, a SET notification is sent even if the new value equals the old one.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					0, oldConnectionReference,
					connectionReference));
	}

	@Override
	public MessagingStyle getMessagingStyle() {
		return messagingStyle;
	}

	@Override
	public void setMessagingStyle(MessagingStyle newMessagingStyle) {
		MessagingStyle oldMessagingStyle = messagingStyle;
		// A null argument stores UNIFIED instead, so messagingStyle is never null. This lets
		// eIsSet compare it by identity.
		messagingStyle = newMessagingStyle == null ? MESSAGING_STYLE_EDEFAULT : newMessagingStyle;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					1, oldMessagingStyle, messagingStyle));
	}

	@Override
	public String getDestinationName() {
		return destinationName;
	}

	@Override
	public void setDestinationName(String newDestinationName) {
		String oldDestinationName = destinationName;
		destinationName = newDestinationName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					2, oldDestinationName, destinationName));
	}

	@Override
	public MessageType getMessageType() {
		return messageType;
	}

	@Override
	public void setMessageType(MessageType newMessageType) {
		MessageType oldMessageType = messageType;
		// Same null rule: null stores TEXT, so messageType is never null.
		messageType = newMessageType == null ? MESSAGE_TYPE_EDEFAULT : newMessageType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					3, oldMessageType, messageType));
	}

	@Override
	public String getReplyToQueue() {
		return replyToQueue;
	}

	@Override
	public void setReplyToQueue(String newReplyToQueue) {
		String oldReplyToQueue = replyToQueue;
		replyToQueue = newReplyToQueue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					4, oldReplyToQueue, replyToQueue));
	}

	@Override
	public DeliveryMode getDeliveryMode() {
		return deliveryMode;
	}

	@Override
	public void setDeliveryMode(DeliveryMode newDeliveryMode) {
		DeliveryMode oldDeliveryMode = deliveryMode;
		// Same null rule: null stores PERSISTENT.
		deliveryMode = newDeliveryMode == null ? DELIVERY_MODE_EDEFAULT : newDeliveryMode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					5, oldDeliveryMode, deliveryMode));
	}

	@Override
	public int getJmsExpiration() {
		return jmsExpiration;
	}

	/**
	 * No range check is done, so any int, including a negative one, is stored. eIsSet reports 0 as
	 * not set.
	 */
	@Override
	public void setJmsExpiration(int newJmsExpiration) {
		int oldJmsExpiration = jmsExpiration;
		jmsExpiration = newJmsExpiration;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					6, oldJmsExpiration, jmsExpiration));
	}

	@Override
	public int getDeliveryDelay() {
		return deliveryDelay;
	}

	@Override
	public void setDeliveryDelay(int newDeliveryDelay) {
		int oldDeliveryDelay = deliveryDelay;
		deliveryDelay = newDeliveryDelay;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					7, oldDeliveryDelay, deliveryDelay));
	}

	@Override
	public String getPriority() {
		return priority;
	}

	/**
	 * Priority is kept as free text, with no parsing or range check at this level.
	 */
	@Override
	public void setPriority(String newPriority) {
		String oldPriority = priority;
		priority = newPriority;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					8, oldPriority, priority));
	}

	@Override
	public QName getAppPropertiesReference() {
		return appPropertiesReference;
	}

	@Override
	public void setAppPropertiesReference(QName newAppPropertiesReference) {
		QName oldAppPropertiesReference = appPropertiesReference;
		appPropertiesReference = newAppPropertiesReference;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					9, oldAppPropertiesReference,
					appPropertiesReference));
	}

	@Override
	public boolean isOverrideTx() {
		return overrideTx;
	}

	@Override
	public void setOverrideTx(boolean newOverrideTx) {
		boolean oldOverrideTx = overrideTx;
		overrideTx = newOverrideTx;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					10, oldOverrideTx, overrideTx));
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
			eNotify(new ENotificationImpl(this, Notification.SET,
					11, oldType, type));
	}

	/**
	 * Resolves a proxy on first access and writes the resolved object back into the field, so
	 * later calls return it without resolving again.
	 */
	@Override
	public XSDTypeDefinition getInputEditorXMLTypedefinition() {
		if (inputEditorXMLTypedefinition != null && inputEditorXMLTypedefinition.eIsProxy()) {
			InternalEObject oldInputEditorXMLTypedefinition = (InternalEObject) inputEditorXMLTypedefinition;
			inputEditorXMLTypedefinition = (XSDTypeDefinition) eResolveProxy(oldInputEditorXMLTypedefinition);
			// RESOLVE is sent only when resolution yields a different object. If the same object
			// comes back, the field keeps it and no notification is sent.
			if (inputEditorXMLTypedefinition != oldInputEditorXMLTypedefinition) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE,
							12,
							oldInputEditorXMLTypedefinition, inputEditorXMLTypedefinition));
			}
		}
		return inputEditorXMLTypedefinition;
	}

	/**
	 * Returns the stored value without resolving, so the result may still be a proxy. eGet uses
	 * this when resolve is false.
	 */
	public XSDTypeDefinition basicGetInputEditorXMLTypedefinition() {
		return inputEditorXMLTypedefinition;
	}

	/**
	 * Only the field changes. No inverse or container updates happen here.
	 */
	@Override
	public void setInputEditorXMLTypedefinition(XSDTypeDefinition newInputEditorXMLTypedefinition) {
		XSDTypeDefinition oldInputEditorXMLTypedefinition = inputEditorXMLTypedefinition;
		inputEditorXMLTypedefinition = newInputEditorXMLTypedefinition;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					12,
					oldInputEditorXMLTypedefinition, inputEditorXMLTypedefinition));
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
			eNotify(new ENotificationImpl(this, Notification.SET,
					13, oldBodyTypeQName, bodyTypeQName));
	}

	/**
	 * Int and boolean features come back boxed as Integer and Boolean. IDs outside 0 to 13 go to
	 * EObjectImpl.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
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
			return getReplyToQueue();
		case 5:
			return getDeliveryMode();
		case 6:
			return getJmsExpiration();
		case 7:
			return getDeliveryDelay();
		case 8:
			return getPriority();
		case 9:
			return getAppPropertiesReference();
		case 10:
			return isOverrideTx();
		case 11:
			return getType();
		case 12:
			// The resolve flag decides whether a proxy is resolved here or handed back as stored.
			if (resolve)
				return getInputEditorXMLTypedefinition();
			return basicGetInputEditorXMLTypedefinition();
		case 13:
			return getBodyTypeQName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Each cast follows the feature type, so a value of another type throws ClassCastException.
	 * Null for features 6, 7 or 10 throws NullPointerException on unboxing. Null for features 1, 3
	 * or 5 stores that feature's default.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 0:
			setConnectionReference((String) newValue);
			return;
		case 1:
			setMessagingStyle((MessagingStyle) newValue);
			return;
		case 2:
			setDestinationName((String) newValue);
			return;
		case 3:
			setMessageType((MessageType) newValue);
			return;
		case 4:
			setReplyToQueue((String) newValue);
			return;
		case 5:
			setDeliveryMode((DeliveryMode) newValue);
			return;
		case 6:
			setJmsExpiration((Integer) newValue);
			return;
		case 7:
			setDeliveryDelay((Integer) newValue);
			return;
		case 8:
			setPriority((String) newValue);
			return;
		case 9:
			setAppPropertiesReference((QName) newValue);
			return;
		case 10:
			setOverrideTx((Boolean) newValue);
			return;
		case 11:
			setType((String) newValue);
			return;
		case 12:
			setInputEditorXMLTypedefinition((XSDTypeDefinition) newValue);
			return;
		case 13:
			setBodyTypeQName((QName) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Each case writes the default through the setter, so listeners see a SET notification just as
	 * for an ordinary change.
	 */
	@Override
	public void eUnset(int featureID) {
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
			setReplyToQueue(REPLY_TO_QUEUE_EDEFAULT);
			return;
		case 5:
			setDeliveryMode(DELIVERY_MODE_EDEFAULT);
			return;
		case 6:
			setJmsExpiration(JMS_EXPIRATION_EDEFAULT);
			return;
		case 7:
			setDeliveryDelay(DELIVERY_DELAY_EDEFAULT);
			return;
		case 8:
			setPriority(PRIORITY_EDEFAULT);
			return;
		case 9:
			setAppPropertiesReference(APP_PROPERTIES_REFERENCE_EDEFAULT);
			return;
		case 10:
			setOverrideTx(OVERRIDE_TX_EDEFAULT);
			return;
		case 11:
			setType(TYPE_EDEFAULT);
			return;
		case 12:
			setInputEditorXMLTypedefinition((XSDTypeDefinition) null);
			return;
		case 13:
			setBodyTypeQName(BODY_TYPE_QNAME_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	/**
	 * A feature counts as set only when it differs from its default. For example, jmsExpiration
	 * explicitly set to 0, or messageType set to TEXT, reports false, the same as never set.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 0:
			// All String and QName defaults in this class are null, so the null branch is the one
			// taken. The equals branch matters only if a default is changed to a non-null value.
			return CONNECTION_REFERENCE_EDEFAULT == null ? connectionReference != null
					: !CONNECTION_REFERENCE_EDEFAULT.equals(connectionReference);
		case 1:
			// Identity comparison is enough because the setter never stores null.
			return messagingStyle != MESSAGING_STYLE_EDEFAULT;
		case 2:
			return DESTINATION_NAME_EDEFAULT == null ? destinationName != null
					: !DESTINATION_NAME_EDEFAULT.equals(destinationName);
		case 3:
			return messageType != MESSAGE_TYPE_EDEFAULT;
		case 4:
			return REPLY_TO_QUEUE_EDEFAULT == null ? replyToQueue != null
					: !REPLY_TO_QUEUE_EDEFAULT.equals(replyToQueue);
		case 5:
			return deliveryMode != DELIVERY_MODE_EDEFAULT;
		case 6:
			return jmsExpiration != JMS_EXPIRATION_EDEFAULT;
		case 7:
			return deliveryDelay != DELIVERY_DELAY_EDEFAULT;
		case 8:
			return PRIORITY_EDEFAULT == null ? priority != null : !PRIORITY_EDEFAULT.equals(priority);
		case 9:
			return APP_PROPERTIES_REFERENCE_EDEFAULT == null ? appPropertiesReference != null
					: !APP_PROPERTIES_REFERENCE_EDEFAULT.equals(appPropertiesReference);
		case 10:
			return overrideTx != OVERRIDE_TX_EDEFAULT;
		case 11:
			return TYPE_EDEFAULT == null ? type != null : !TYPE_EDEFAULT.equals(type);
		case 12:
			// Set means non-null. The field is read directly, so this never resolves a proxy.
			return inputEditorXMLTypedefinition != null;
		case 13:
			return BODY_TYPE_QNAME_EDEFAULT == null ? bodyTypeQName != null
					: !BODY_TYPE_QNAME_EDEFAULT.equals(bodyTypeQName);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the inherited form.
		if (eIsProxy())
			return super.toString();

		// Only attributes are appended. inputEditorXMLTypedefinition is left out, so printing
		// never triggers proxy resolution.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (connectionReference: ");
		result.append(connectionReference);
		result.append(", messagingStyle: ");
		result.append(messagingStyle);
		result.append(", destinationName: ");
		result.append(destinationName);
		result.append(", messageType: ");
		result.append(messageType);
		result.append(", replyToQueue: ");
		result.append(replyToQueue);
		result.append(", deliveryMode: ");
		result.append(deliveryMode);
		result.append(", jmsExpiration: ");
		result.append(jmsExpiration);
		result.append(", deliveryDelay: ");
		result.append(deliveryDelay);
		result.append(", priority: ");
		result.append(priority);
		result.append(", appPropertiesReference: ");
		result.append(appPropertiesReference);
		result.append(", overrideTx: ");
		result.append(overrideTx);
		result.append(", type: ");
		result.append(type);
		result.append(", bodyTypeQName: ");
		result.append(bodyTypeQName);
		result.append(')');
		return result.toString();
	}

} //JMSSenderActivityConfigurationImpl
