package com.tibco.bw.palette.jms.model.jms.impl;

import com.tibco.bw.palette.jms.model.jms.DeliveryMode;
import com.tibco.bw.palette.jms.model.jms.JMSRequestReplyActivity;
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
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>Activity</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.jms.model.jms.impl.JMSRequestReplyActivityImpl#getConnectionReference <em>Connection Reference</em>}</li>
 *   <li>{@link com.tibco.bw.palette.jms.model.jms.impl.JMSRequestReplyActivityImpl#getDestinationName <em>Destination Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.jms.model.jms.impl.JMSRequestReplyActivityImpl#getMessageType <em>Message Type</em>}</li>
 *   <li>{@link com.tibco.bw.palette.jms.model.jms.impl.JMSRequestReplyActivityImpl#getMessagingStyle <em>Messaging Style</em>}</li>
 *   <li>{@link com.tibco.bw.palette.jms.model.jms.impl.JMSRequestReplyActivityImpl#getDeliveryMode <em>Delivery Mode</em>}</li>
 *   <li>{@link com.tibco.bw.palette.jms.model.jms.impl.JMSRequestReplyActivityImpl#getJmsExpiration <em>Jms Expiration</em>}</li>
 *   <li>{@link com.tibco.bw.palette.jms.model.jms.impl.JMSRequestReplyActivityImpl#getPriority <em>Priority</em>}</li>
 *   <li>{@link com.tibco.bw.palette.jms.model.jms.impl.JMSRequestReplyActivityImpl#getJmsType <em>Jms Type</em>}</li>
 *   <li>{@link com.tibco.bw.palette.jms.model.jms.impl.JMSRequestReplyActivityImpl#getAppProps <em>App Props</em>}</li>
 *   <li>{@link com.tibco.bw.palette.jms.model.jms.impl.JMSRequestReplyActivityImpl#getInputEditorXMLTypeDefinition <em>Input Editor XML Type Definition</em>}</li>
 *   <li>{@link com.tibco.bw.palette.jms.model.jms.impl.JMSRequestReplyActivityImpl#getOutputEditorXMLTypeDefinition <em>Output Editor XML Type Definition</em>}</li>
 *   <li>{@link com.tibco.bw.palette.jms.model.jms.impl.JMSRequestReplyActivityImpl#getReplyToDestination <em>Reply To Destination</em>}</li>
 *   <li>{@link com.tibco.bw.palette.jms.model.jms.impl.JMSRequestReplyActivityImpl#getInputBodyTypeQName <em>Input Body Type QName</em>}</li>
 *   <li>{@link com.tibco.bw.palette.jms.model.jms.impl.JMSRequestReplyActivityImpl#getOutputBodyTypeQName <em>Output Body Type QName</em>}</li>
 *   <li>{@link com.tibco.bw.palette.jms.model.jms.impl.JMSRequestReplyActivityImpl#isDefaultMapMessageElementValue <em>Default Map Message Element Value</em>}</li>
 * </ul>
 * </p>
 */
public class JMSRequestReplyActivityImpl extends EObjectImpl
		implements JMSRequestReplyActivity {
	/**
	 * The default value of the '{@link #getConnectionReference() <em>Connection Reference</em>}' attribute.
	 * @see #getConnectionReference()
	 */
	protected static final String CONNECTION_REFERENCE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getConnectionReference() <em>Connection Reference</em>}' attribute.
	 * @see #getConnectionReference()
	 */
	protected String connectionReference = CONNECTION_REFERENCE_EDEFAULT;

	/**
	 * The default value of the '{@link #getDestinationName() <em>Destination Name</em>}' attribute.
	 * @see #getDestinationName()
	 */
	protected static final String DESTINATION_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDestinationName() <em>Destination Name</em>}' attribute.
	 * @see #getDestinationName()
	 */
	protected String destinationName = DESTINATION_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getMessageType() <em>Message Type</em>}' attribute.
	 * @see #getMessageType()
	 */
	protected static final MessageType MESSAGE_TYPE_EDEFAULT = MessageType.TEXT;

	/**
	 * The cached value of the '{@link #getMessageType() <em>Message Type</em>}' attribute.
	 * @see #getMessageType()
	 */
	protected MessageType messageType = MESSAGE_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getMessagingStyle() <em>Messaging Style</em>}' attribute.
	 * @see #getMessagingStyle()
	 */
	protected static final MessagingStyle MESSAGING_STYLE_EDEFAULT = MessagingStyle.UNIFIED;

	/**
	 * The cached value of the '{@link #getMessagingStyle() <em>Messaging Style</em>}' attribute.
	 * @see #getMessagingStyle()
	 */
	protected MessagingStyle messagingStyle = MESSAGING_STYLE_EDEFAULT;

	/**
	 * The default value of the '{@link #getDeliveryMode() <em>Delivery Mode</em>}' attribute.
	 * @see #getDeliveryMode()
	 */
	protected static final DeliveryMode DELIVERY_MODE_EDEFAULT = DeliveryMode.PERSISTENT;

	/**
	 * The cached value of the '{@link #getDeliveryMode() <em>Delivery Mode</em>}' attribute.
	 * @see #getDeliveryMode()
	 */
	protected DeliveryMode deliveryMode = DELIVERY_MODE_EDEFAULT;

	/**
	 * The default value of the '{@link #getJmsExpiration() <em>Jms Expiration</em>}' attribute.
	 * @see #getJmsExpiration()
	 */
	protected static final int JMS_EXPIRATION_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getJmsExpiration() <em>Jms Expiration</em>}' attribute.
	 * @see #getJmsExpiration()
	 */
	protected int jmsExpiration = JMS_EXPIRATION_EDEFAULT;

	/**
	 * The default value of the '{@link #getPriority() <em>Priority</em>}' attribute.
	 * @see #getPriority()
	 */
	protected static final String PRIORITY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPriority() <em>Priority</em>}' attribute.
	 * @see #getPriority()
	 */
	protected String priority = PRIORITY_EDEFAULT;

	/**
	 * The default value of the '{@link #getJmsType() <em>Jms Type</em>}' attribute.
	 * @see #getJmsType()
	 */
	protected static final String JMS_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getJmsType() <em>Jms Type</em>}' attribute.
	 * @see #getJmsType()
	 */
	protected String jmsType = JMS_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getAppProps() <em>App Props</em>}' attribute.
	 * @see #getAppProps()
	 */
	protected static final QName APP_PROPS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAppProps() <em>App Props</em>}' attribute.
	 * @see #getAppProps()
	 */
	protected QName appProps = APP_PROPS_EDEFAULT;

	/**
	 * The cached value of the '{@link #getInputEditorXMLTypeDefinition() <em>Input Editor XML Type Definition</em>}' reference.
	 * @see #getInputEditorXMLTypeDefinition()
	 */
	protected XSDTypeDefinition inputEditorXMLTypeDefinition;

	/**
	 * The cached value of the '{@link #getOutputEditorXMLTypeDefinition() <em>Output Editor XML Type Definition</em>}' reference.
	 * @see #getOutputEditorXMLTypeDefinition()
	 */
	protected XSDTypeDefinition outputEditorXMLTypeDefinition;

	/**
	 * The default value of the '{@link #getReplyToDestination() <em>Reply To Destination</em>}' attribute.
	 * @see #getReplyToDestination()
	 */
	protected static final String REPLY_TO_DESTINATION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getReplyToDestination() <em>Reply To Destination</em>}' attribute.
	 * @see #getReplyToDestination()
	 */
	protected String replyToDestination = REPLY_TO_DESTINATION_EDEFAULT;

	/**
	 * The default value of the '{@link #getInputBodyTypeQName() <em>Input Body Type QName</em>}' attribute.
	 * @see #getInputBodyTypeQName()
	 */
	protected static final QName INPUT_BODY_TYPE_QNAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getInputBodyTypeQName() <em>Input Body Type QName</em>}' attribute.
	 * @see #getInputBodyTypeQName()
	 */
	protected QName inputBodyTypeQName = INPUT_BODY_TYPE_QNAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getOutputBodyTypeQName() <em>Output Body Type QName</em>}' attribute.
	 * @see #getOutputBodyTypeQName()
	 */
	protected static final QName OUTPUT_BODY_TYPE_QNAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOutputBodyTypeQName() <em>Output Body Type QName</em>}' attribute.
	 * @see #getOutputBodyTypeQName()
	 */
	protected QName outputBodyTypeQName = OUTPUT_BODY_TYPE_QNAME_EDEFAULT;

	/**
	 * The default value of the '{@link #isDefaultMapMessageElementValue() <em>Default Map Message Element Value</em>}' attribute.
	 * @see #isDefaultMapMessageElementValue()
	 */
	protected static final boolean DEFAULT_MAP_MESSAGE_ELEMENT_VALUE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isDefaultMapMessageElementValue() <em>Default Map Message Element Value</em>}' attribute.
	 * @see #isDefaultMapMessageElementValue()
	 */
	protected boolean defaultMapMessageElementValue = DEFAULT_MAP_MESSAGE_ELEMENT_VALUE_EDEFAULT;

	/**
	 * The constructor is protected, so only code in this package or in subclasses can construct
	 * instances directly.
	 */
	protected JMSRequestReplyActivityImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// This metaclass defines the feature ids that the switch statements below rely on.
		return JmsPackage.Literals.JMS_REQUEST_REPLY_ACTIVITY;
	}

	public String getConnectionReference() {
		return connectionReference;
	}

	public void setConnectionReference(String newConnectionReference) {
		String oldConnectionReference = connectionReference;
		connectionReference = newConnectionReference;
		// No setter compares the old and new values, so listeners can receive a SET notification
		// in which both are equal. eNotificationRequired skips building the notification when
		// nothing is listening.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldConnectionReference, connectionReference));
	}

	public String getDestinationName() {
		return destinationName;
	}

	public void setDestinationName(String newDestinationName) {
		String oldDestinationName = destinationName;
		destinationName = newDestinationName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldDestinationName, destinationName));
	}

	public MessageType getMessageType() {
		return messageType;
	}

	public void setMessageType(MessageType newMessageType) {
		MessageType oldMessageType = messageType;
		// A null message type is replaced by TEXT rather than stored, so this field is never null
		// and eIsSet can compare it by identity. Passing null has the same effect as eUnset.
		messageType = newMessageType == null ? MESSAGE_TYPE_EDEFAULT : newMessageType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldMessageType, messageType));
	}

	public MessagingStyle getMessagingStyle() {
		return messagingStyle;
	}

	public void setMessagingStyle(MessagingStyle newMessagingStyle) {
		MessagingStyle oldMessagingStyle = messagingStyle;
		// As with the message type, null falls back to UNIFIED, so the field is never null.
		messagingStyle = newMessagingStyle == null ? MESSAGING_STYLE_EDEFAULT : newMessagingStyle;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldMessagingStyle, messagingStyle));
	}

	public DeliveryMode getDeliveryMode() {
		return deliveryMode;
	}

	public void setDeliveryMode(DeliveryMode newDeliveryMode) {
		DeliveryMode oldDeliveryMode = deliveryMode;
		// As with the message type, null falls back to PERSISTENT, so the field is never null.
		deliveryMode = newDeliveryMode == null ? DELIVERY_MODE_EDEFAULT : newDeliveryMode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldDeliveryMode, deliveryMode));
	}

	public int getJmsExpiration() {
		return jmsExpiration;
	}

	/**
	 * Any int is accepted and stored as is; there is no range check here.
	 */
	public void setJmsExpiration(int newJmsExpiration) {
		int oldJmsExpiration = jmsExpiration;
		jmsExpiration = newJmsExpiration;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldJmsExpiration, jmsExpiration));
	}

	public String getPriority() {
		return priority;
	}

	/**
	 * The priority is kept as a String and is not parsed or range-checked here.
	 */
	public void setPriority(String newPriority) {
		String oldPriority = priority;
		priority = newPriority;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldPriority, priority));
	}

	public String getJmsType() {
		return jmsType;
	}

	public void setJmsType(String newJmsType) {
		String oldJmsType = jmsType;
		jmsType = newJmsType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldJmsType, jmsType));
	}

	public QName getAppProps() {
		return appProps;
	}

	public void setAppProps(QName newAppProps) {
		QName oldAppProps = appProps;
		appProps = newAppProps;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldAppProps, appProps));
	}

	public XSDTypeDefinition getInputEditorXMLTypeDefinition() {
		// Resolution overwrites the cached proxy with the resolved object, so later calls skip
		// this step. If resolution fails, eResolveProxy returns the same proxy, the identity check
		// below fails, and no notification is sent.
		if (inputEditorXMLTypeDefinition != null && inputEditorXMLTypeDefinition.eIsProxy()) {
			InternalEObject oldInputEditorXMLTypeDefinition = (InternalEObject)inputEditorXMLTypeDefinition;
			inputEditorXMLTypeDefinition = (XSDTypeDefinition)eResolveProxy(oldInputEditorXMLTypeDefinition);
			if (inputEditorXMLTypeDefinition != oldInputEditorXMLTypeDefinition) {
				// The notification uses RESOLVE rather than SET, so listeners can tell that a
				// proxy was replaced by its target and that the user did not edit the reference.
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 9, oldInputEditorXMLTypeDefinition, inputEditorXMLTypeDefinition));
			}
		}
		return inputEditorXMLTypeDefinition;
	}

	/**
	 * This returns the stored value as is, which may be an unresolved proxy. eGet uses it when
	 * resolve is false.
	 */
	public XSDTypeDefinition basicGetInputEditorXMLTypeDefinition() {
		return inputEditorXMLTypeDefinition;
	}

	public void setInputEditorXMLTypeDefinition(XSDTypeDefinition newInputEditorXMLTypeDefinition) {
		XSDTypeDefinition oldInputEditorXMLTypeDefinition = inputEditorXMLTypeDefinition;
		inputEditorXMLTypeDefinition = newInputEditorXMLTypeDefinition;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldInputEditorXMLTypeDefinition, inputEditorXMLTypeDefinition));
	}

	public XSDTypeDefinition getOutputEditorXMLTypeDefinition() {
		// This follows the same proxy-resolution steps as the input type definition, under feature
		// id 10.
		if (outputEditorXMLTypeDefinition != null && outputEditorXMLTypeDefinition.eIsProxy()) {
			InternalEObject oldOutputEditorXMLTypeDefinition = (InternalEObject)outputEditorXMLTypeDefinition;
			outputEditorXMLTypeDefinition = (XSDTypeDefinition)eResolveProxy(oldOutputEditorXMLTypeDefinition);
			if (outputEditorXMLTypeDefinition != oldOutputEditorXMLTypeDefinition) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 10, oldOutputEditorXMLTypeDefinition, outputEditorXMLTypeDefinition));
			}
		}
		return outputEditorXMLTypeDefinition;
	}

	public XSDTypeDefinition basicGetOutputEditorXMLTypeDefinition() {
		return outputEditorXMLTypeDefinition;
	}

	public void setOutputEditorXMLTypeDefinition(XSDTypeDefinition newOutputEditorXMLTypeDefinition) {
		XSDTypeDefinition oldOutputEditorXMLTypeDefinition = outputEditorXMLTypeDefinition;
		outputEditorXMLTypeDefinition = newOutputEditorXMLTypeDefinition;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldOutputEditorXMLTypeDefinition, outputEditorXMLTypeDefinition));
	}

	public String getReplyToDestination() {
		return replyToDestination;
	}

	public void setReplyToDestination(String newReplyToDestination) {
		String oldReplyToDestination = replyToDestination;
		replyToDestination = newReplyToDestination;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldReplyToDestination, replyToDestination));
	}

	public QName getInputBodyTypeQName() {
		return inputBodyTypeQName;
	}

	public void setInputBodyTypeQName(QName newInputBodyTypeQName) {
		QName oldInputBodyTypeQName = inputBodyTypeQName;
		inputBodyTypeQName = newInputBodyTypeQName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldInputBodyTypeQName, inputBodyTypeQName));
	}

	public QName getOutputBodyTypeQName() {
		return outputBodyTypeQName;
	}

	public void setOutputBodyTypeQName(QName newOutputBodyTypeQName) {
		QName oldOutputBodyTypeQName = outputBodyTypeQName;
		outputBodyTypeQName = newOutputBodyTypeQName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldOutputBodyTypeQName, outputBodyTypeQName));
	}

	public boolean isDefaultMapMessageElementValue() {
		return defaultMapMessageElementValue;
	}

	public void setDefaultMapMessageElementValue(
			boolean newDefaultMapMessageElementValue) {
		boolean oldDefaultMapMessageElementValue = defaultMapMessageElementValue;
		defaultMapMessageElementValue = newDefaultMapMessageElementValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldDefaultMapMessageElementValue, defaultMapMessageElementValue));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// Feature ids 0 to 14 follow the order of the features listed in the class comment. The
		// same numbers are hard-coded in each setter's notification and in eGet, eSet, eUnset and
		// eIsSet. Adding, removing or reordering a feature means renumbering all of these places
		// together, and keeping them in line with the metaclass that eStaticClass returns.
		switch (featureID) {
			case 0:
				return getConnectionReference();
			case 1:
				return getDestinationName();
			case 2:
				return getMessageType();
			case 3:
				return getMessagingStyle();
			case 4:
				return getDeliveryMode();
			case 5:
				return getJmsExpiration();
			case 6:
				return getPriority();
			case 7:
				return getJmsType();
			case 8:
				return getAppProps();
			case 9:
				// When resolve is false, the proxy is returned without being resolved, so the
				// referenced resource is not loaded.
				if (resolve) return getInputEditorXMLTypeDefinition();
				return basicGetInputEditorXMLTypeDefinition();
			case 10:
				if (resolve) return getOutputEditorXMLTypeDefinition();
				return basicGetOutputEditorXMLTypeDefinition();
			case 11:
				return getReplyToDestination();
			case 12:
				return getInputBodyTypeQName();
			case 13:
				return getOutputBodyTypeQName();
			case 14:
				return isDefaultMapMessageElementValue();
		}
		// Ids outside 0 to 14 are passed to the superclass.
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setConnectionReference((String)newValue);
				return;
			case 1:
				setDestinationName((String)newValue);
				return;
			case 2:
				setMessageType((MessageType)newValue);
				return;
			case 3:
				setMessagingStyle((MessagingStyle)newValue);
				return;
			case 4:
				setDeliveryMode((DeliveryMode)newValue);
				return;
			case 5:
				// The value must be a non-null Integer, because unboxing null throws
				// NullPointerException. Use eUnset, not eSet with null, to return the expiration
				// to 0.
				setJmsExpiration((Integer)newValue);
				return;
			case 6:
				setPriority((String)newValue);
				return;
			case 7:
				setJmsType((String)newValue);
				return;
			case 8:
				setAppProps((QName)newValue);
				return;
			case 9:
				setInputEditorXMLTypeDefinition((XSDTypeDefinition)newValue);
				return;
			case 10:
				setOutputEditorXMLTypeDefinition((XSDTypeDefinition)newValue);
				return;
			case 11:
				setReplyToDestination((String)newValue);
				return;
			case 12:
				setInputBodyTypeQName((QName)newValue);
				return;
			case 13:
				setOutputBodyTypeQName((QName)newValue);
				return;
			case 14:
				// The value must be a non-null Boolean, because unboxing null throws
				// NullPointerException. Use eUnset to return the flag to false.
				setDefaultMapMessageElementValue((Boolean)newValue);
				return;
		}
		// Ids outside 0 to 14 are passed to the superclass.
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setConnectionReference(CONNECTION_REFERENCE_EDEFAULT);
				return;
			case 1:
				setDestinationName(DESTINATION_NAME_EDEFAULT);
				return;
			case 2:
				// This is equivalent to passing null, because the setter maps null to this same
				// default.
				setMessageType(MESSAGE_TYPE_EDEFAULT);
				return;
			case 3:
				setMessagingStyle(MESSAGING_STYLE_EDEFAULT);
				return;
			case 4:
				setDeliveryMode(DELIVERY_MODE_EDEFAULT);
				return;
			case 5:
				setJmsExpiration(JMS_EXPIRATION_EDEFAULT);
				return;
			case 6:
				setPriority(PRIORITY_EDEFAULT);
				return;
			case 7:
				setJmsType(JMS_TYPE_EDEFAULT);
				return;
			case 8:
				setAppProps(APP_PROPS_EDEFAULT);
				return;
			case 9:
				// References have no default constant, so unsetting stores null.
				setInputEditorXMLTypeDefinition((XSDTypeDefinition)null);
				return;
			case 10:
				setOutputEditorXMLTypeDefinition((XSDTypeDefinition)null);
				return;
			case 11:
				setReplyToDestination(REPLY_TO_DESTINATION_EDEFAULT);
				return;
			case 12:
				setInputBodyTypeQName(INPUT_BODY_TYPE_QNAME_EDEFAULT);
				return;
			case 13:
				setOutputBodyTypeQName(OUTPUT_BODY_TYPE_QNAME_EDEFAULT);
				return;
			case 14:
				setDefaultMapMessageElementValue(DEFAULT_MAP_MESSAGE_ELEMENT_VALUE_EDEFAULT);
				return;
		}
		// Ids outside 0 to 14 are passed to the superclass.
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// The default is null, so this reduces to a null check; any non-null string counts
				// as set.
				return CONNECTION_REFERENCE_EDEFAULT == null ? connectionReference != null : !CONNECTION_REFERENCE_EDEFAULT.equals(connectionReference);
			case 1:
				return DESTINATION_NAME_EDEFAULT == null ? destinationName != null : !DESTINATION_NAME_EDEFAULT.equals(destinationName);
			case 2:
				// Enum literals are singletons, so identity comparison is enough. Setting TEXT
				// explicitly reports as unset, the same as never setting it.
				return messageType != MESSAGE_TYPE_EDEFAULT;
			case 3:
				return messagingStyle != MESSAGING_STYLE_EDEFAULT;
			case 4:
				return deliveryMode != DELIVERY_MODE_EDEFAULT;
			case 5:
				// Set means "differs from 0". An expiration that is explicitly set to 0 reports as
				// unset. For example, setJmsExpiration(30) followed by setJmsExpiration(0) makes
				// eIsSet(5) return false, so persistence that skips unset features will not write
				// it.
				return jmsExpiration != JMS_EXPIRATION_EDEFAULT;
			case 6:
				return PRIORITY_EDEFAULT == null ? priority != null : !PRIORITY_EDEFAULT.equals(priority);
			case 7:
				return JMS_TYPE_EDEFAULT == null ? jmsType != null : !JMS_TYPE_EDEFAULT.equals(jmsType);
			case 8:
				// The default is null, so any non-null QName counts as set, compared with
				// QName.equals.
				return APP_PROPS_EDEFAULT == null ? appProps != null : !APP_PROPS_EDEFAULT.equals(appProps);
			case 9:
				// This tests the raw field without resolving it, so an unresolved proxy still
				// counts as set.
				return inputEditorXMLTypeDefinition != null;
			case 10:
				return outputEditorXMLTypeDefinition != null;
			case 11:
				return REPLY_TO_DESTINATION_EDEFAULT == null ? replyToDestination != null : !REPLY_TO_DESTINATION_EDEFAULT.equals(replyToDestination);
			case 12:
				return INPUT_BODY_TYPE_QNAME_EDEFAULT == null ? inputBodyTypeQName != null : !INPUT_BODY_TYPE_QNAME_EDEFAULT.equals(inputBodyTypeQName);
			case 13:
				return OUTPUT_BODY_TYPE_QNAME_EDEFAULT == null ? outputBodyTypeQName != null : !OUTPUT_BODY_TYPE_QNAME_EDEFAULT.equals(outputBodyTypeQName);
			case 14:
				// False is the default, so an explicit setDefaultMapMessageElementValue(false)
				// reports as unset.
				return defaultMapMessageElementValue != DEFAULT_MAP_MESSAGE_ELEMENT_VALUE_EDEFAULT;
		}
		// Ids outside 0 to 14 are passed to the superclass.
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// The attribute values of a proxy are not loaded, so only the superclass text, which
		// includes the proxy URI, is returned.
		if (eIsProxy()) return super.toString();

		// Only attributes are appended, and they are read from the fields directly. The two
		// type-definition references are left out, so printing never triggers proxy resolution.
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (connectionReference: ");
		result.append(connectionReference);
		result.append(", destinationName: ");
		result.append(destinationName);
		result.append(", messageType: ");
		result.append(messageType);
		result.append(", messagingStyle: ");
		result.append(messagingStyle);
		result.append(", deliveryMode: ");
		result.append(deliveryMode);
		result.append(", jmsExpiration: ");
		result.append(jmsExpiration);
		result.append(", priority: ");
		result.append(priority);
		result.append(", jmsType: ");
		result.append(jmsType);
		result.append(", appProps: ");
		result.append(appProps);
		result.append(", replyToDestination: ");
		result.append(replyToDestination);
		result.append(", inputBodyTypeQName: ");
		result.append(inputBodyTypeQName);
		result.append(", outputBodyTypeQName: ");
		result.append(outputBodyTypeQName);
		result.append(", defaultMapMessageElementValue: ");
		result.append(defaultMapMessageElementValue);
		result.append(')');
		return result.toString();
	}

} //JMSRequestReplyActivityImpl
