package com.tibco.bw.palette.amqp.model.amqp.impl;

import com.tibco.bw.palette.amqp.model.amqp.AmqpPackage;
import com.tibco.bw.palette.amqp.model.amqp.AmqpSender;
import com.tibco.bw.palette.amqp.model.amqp.OtherProperties;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Sender</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.amqp.model.amqp.impl.AmqpSenderImpl#getAmqpConnection <em>Amqp Connection</em>}</li>
 *   <li>{@link com.tibco.bw.palette.amqp.model.amqp.impl.AmqpSenderImpl#getProtocolVersion <em>Protocol Version</em>}</li>
 *   <li>{@link com.tibco.bw.palette.amqp.model.amqp.impl.AmqpSenderImpl#getExchangeType <em>Exchange Type</em>}</li>
 *   <li>{@link com.tibco.bw.palette.amqp.model.amqp.impl.AmqpSenderImpl#getExchangeName <em>Exchange Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.amqp.model.amqp.impl.AmqpSenderImpl#getRoutingKey <em>Routing Key</em>}</li>
 *   <li>{@link com.tibco.bw.palette.amqp.model.amqp.impl.AmqpSenderImpl#getQueueName <em>Queue Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.amqp.model.amqp.impl.AmqpSenderImpl#getMessageType <em>Message Type</em>}</li>
 *   <li>{@link com.tibco.bw.palette.amqp.model.amqp.impl.AmqpSenderImpl#getProperty <em>Property</em>}</li>
 *   <li>{@link com.tibco.bw.palette.amqp.model.amqp.impl.AmqpSenderImpl#getDeliveryMode <em>Delivery Mode</em>}</li>
 *   <li>{@link com.tibco.bw.palette.amqp.model.amqp.impl.AmqpSenderImpl#getExpiration <em>Expiration</em>}</li>
 *   <li>{@link com.tibco.bw.palette.amqp.model.amqp.impl.AmqpSenderImpl#getPriority <em>Priority</em>}</li>
 *   <li>{@link com.tibco.bw.palette.amqp.model.amqp.impl.AmqpSenderImpl#getType <em>Type</em>}</li>
 * </ul>
 */
public class AmqpSenderImpl extends EObjectImpl implements AmqpSender {
	/**
	 * The default value of the '{@link #getAmqpConnection() <em>Amqp Connection</em>}' attribute.
	 * @see #getAmqpConnection()
	 */
	protected static final String AMQP_CONNECTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAmqpConnection() <em>Amqp Connection</em>}' attribute.
	 * @see #getAmqpConnection()
	 */
	protected String amqpConnection = AMQP_CONNECTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getProtocolVersion() <em>Protocol Version</em>}' attribute.
	 * @see #getProtocolVersion()
	 */
	protected static final String PROTOCOL_VERSION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getProtocolVersion() <em>Protocol Version</em>}' attribute.
	 * @see #getProtocolVersion()
	 */
	protected String protocolVersion = PROTOCOL_VERSION_EDEFAULT;

	/**
	 * The default value of the '{@link #getExchangeType() <em>Exchange Type</em>}' attribute.
	 * @see #getExchangeType()
	 */
	protected static final String EXCHANGE_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getExchangeType() <em>Exchange Type</em>}' attribute.
	 * @see #getExchangeType()
	 */
	protected String exchangeType = EXCHANGE_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getExchangeName() <em>Exchange Name</em>}' attribute.
	 * @see #getExchangeName()
	 */
	protected static final String EXCHANGE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getExchangeName() <em>Exchange Name</em>}' attribute.
	 * @see #getExchangeName()
	 */
	protected String exchangeName = EXCHANGE_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getRoutingKey() <em>Routing Key</em>}' attribute.
	 * @see #getRoutingKey()
	 */
	protected static final String ROUTING_KEY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRoutingKey() <em>Routing Key</em>}' attribute.
	 * @see #getRoutingKey()
	 */
	protected String routingKey = ROUTING_KEY_EDEFAULT;

	/**
	 * The default value of the '{@link #getQueueName() <em>Queue Name</em>}' attribute.
	 * @see #getQueueName()
	 */
	protected static final String QUEUE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getQueueName() <em>Queue Name</em>}' attribute.
	 * @see #getQueueName()
	 */
	protected String queueName = QUEUE_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getMessageType() <em>Message Type</em>}' attribute.
	 * @see #getMessageType()
	 */
	protected static final String MESSAGE_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMessageType() <em>Message Type</em>}' attribute.
	 * @see #getMessageType()
	 */
	protected String messageType = MESSAGE_TYPE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getProperty() <em>Property</em>}' containment reference list.
	 * @see #getProperty()
	 */
	protected EList<OtherProperties> property;

	/**
	 * The default value of the '{@link #getDeliveryMode() <em>Delivery Mode</em>}' attribute.
	 * @see #getDeliveryMode()
	 */
	protected static final String DELIVERY_MODE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDeliveryMode() <em>Delivery Mode</em>}' attribute.
	 * @see #getDeliveryMode()
	 */
	protected String deliveryMode = DELIVERY_MODE_EDEFAULT;

	/**
	 * The default value of the '{@link #getPriority() <em>Priority</em>}' attribute.
	 * @see #getPriority()
	 */
	protected static final int PRIORITY_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getPriority() <em>Priority</em>}' attribute.
	 * @see #getPriority()
	 */
	protected int priority = PRIORITY_EDEFAULT;

	/**
	 * The default value of the '{@link #getType() <em>Type</em>}' attribute.
	 * @see #getType()
	 */
	protected static final String TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getType() <em>Type</em>}' attribute.
	 * @see #getType()
	 */
	protected String type = TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getExpiration() <em>Expiration</em>}' attribute.
	 * @see #getExpiration()
	 */
	protected static final int EXPIRATION_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getExpiration() <em>Expiration</em>}' attribute.
	 * @see #getExpiration()
	 */
	protected int expiration = EXPIRATION_EDEFAULT;

	/**
	 * Protected, so code outside this package and its subclasses cannot create an instance with
	 * new.
	 */
	protected AmqpSenderImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// The feature IDs 0 to 11 used below are positions within this EClass. Each setter's
		// notification ID and the matching switch case must agree.
		return AmqpPackage.Literals.AMQP_SENDER;
	}

	public String getAmqpConnection() {
		return amqpConnection;
	}

	public void setAmqpConnection(String newAmqpConnection) {
		String oldAmqpConnection = amqpConnection;
		amqpConnection = newAmqpConnection;
		// The old value is kept so the notification carries both values. It is only built when
		// something is listening. The same pattern, with each attribute's own ID, applies to every
		// setter below.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldAmqpConnection, amqpConnection));
	}

	public String getProtocolVersion() {
		return protocolVersion;
	}

	public void setProtocolVersion(String newProtocolVersion) {
		String oldProtocolVersion = protocolVersion;
		protocolVersion = newProtocolVersion;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldProtocolVersion, protocolVersion));
	}

	public String getExchangeType() {
		return exchangeType;
	}

	public void setExchangeType(String newExchangeType) {
		String oldExchangeType = exchangeType;
		exchangeType = newExchangeType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldExchangeType, exchangeType));
	}

	public String getExchangeName() {
		return exchangeName;
	}

	public void setExchangeName(String newExchangeName) {
		String oldExchangeName = exchangeName;
		exchangeName = newExchangeName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldExchangeName, exchangeName));
	}

	public String getRoutingKey() {
		return routingKey;
	}

	public void setRoutingKey(String newRoutingKey) {
		String oldRoutingKey = routingKey;
		routingKey = newRoutingKey;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldRoutingKey, routingKey));
	}

	public String getQueueName() {
		return queueName;
	}

	public void setQueueName(String newQueueName) {
		String oldQueueName = queueName;
		queueName = newQueueName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldQueueName, queueName));
	}

	public String getMessageType() {
		return messageType;
	}

	public void setMessageType(String newMessageType) {
		String oldMessageType = messageType;
		messageType = newMessageType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldMessageType, messageType));
	}

	public EList<OtherProperties> getProperty() {
		if (property == null) {
			// Created lazily on first access, so the field stays null until someone asks for the
			// list. Adding an OtherProperties makes this sender its container and takes it out of
			// any previous container.
			property = new EObjectContainmentEList<OtherProperties>(OtherProperties.class, this, 7);
		}
		return property;
	}

	public String getDeliveryMode() {
		return deliveryMode;
	}

	public void setDeliveryMode(String newDeliveryMode) {
		String oldDeliveryMode = deliveryMode;
		deliveryMode = newDeliveryMode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldDeliveryMode, deliveryMode));
	}

	public int getExpiration() {
		return expiration;
	}

	/**
	 * Expiration uses ID 11 while priority and type use 9 and 10. IDs come from feature order in
	 * the EClass, not from field order here.
	 */
	public void setExpiration(int newExpiration) {
		int oldExpiration = expiration;
		expiration = newExpiration;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldExpiration, expiration));
	}

	public int getPriority() {
		return priority;
	}

	/**
	 * The default is 0, so a priority explicitly set to 0 reports as unset in eIsSet.
	 */
	public void setPriority(int newPriority) {
		int oldPriority = priority;
		priority = newPriority;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldPriority, priority));
	}

	public String getType() {
		return type;
	}

	public void setType(String newType) {
		String oldType = type;
		type = newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldType, type));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 7:
				// Called when a contained OtherProperties leaves this sender. basicRemove only
				// takes it out of the list, without calling back into the child. Its notification
				// is added to msgs for the caller to dispatch.
				return ((InternalEList<?>)getProperty()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getAmqpConnection();
			case 1:
				return getProtocolVersion();
			case 2:
				return getExchangeType();
			case 3:
				return getExchangeName();
			case 4:
				return getRoutingKey();
			case 5:
				return getQueueName();
			case 6:
				return getMessageType();
			case 7:
				// Returns the live list, creating it if needed, so feature 7 never yields null
				// here.
				return getProperty();
			case 8:
				return getDeliveryMode();
			case 9:
				return getPriority();
			case 10:
				return getType();
			case 11:
				return getExpiration();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setAmqpConnection((String)newValue);
				return;
			case 1:
				setProtocolVersion((String)newValue);
				return;
			case 2:
				setExchangeType((String)newValue);
				return;
			case 3:
				setExchangeName((String)newValue);
				return;
			case 4:
				setRoutingKey((String)newValue);
				return;
			case 5:
				setQueueName((String)newValue);
				return;
			case 6:
				setMessageType((String)newValue);
				return;
			case 7:
				// This replaces the contents rather than appending. If newValue is this same list,
				// it is emptied before the copy and stays empty. A null newValue throws in addAll.
				getProperty().clear();
				getProperty().addAll((Collection<? extends OtherProperties>)newValue);
				return;
			case 8:
				setDeliveryMode((String)newValue);
				return;
			case 9:
				// The Integer cast is auto-unboxed, so a null value throws NullPointerException.
				// The same applies to case 11.
				setPriority((Integer)newValue);
				return;
			case 10:
				setType((String)newValue);
				return;
			case 11:
				setExpiration((Integer)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setAmqpConnection(AMQP_CONNECTION_EDEFAULT);
				return;
			case 1:
				setProtocolVersion(PROTOCOL_VERSION_EDEFAULT);
				return;
			case 2:
				setExchangeType(EXCHANGE_TYPE_EDEFAULT);
				return;
			case 3:
				setExchangeName(EXCHANGE_NAME_EDEFAULT);
				return;
			case 4:
				setRoutingKey(ROUTING_KEY_EDEFAULT);
				return;
			case 5:
				setQueueName(QUEUE_NAME_EDEFAULT);
				return;
			case 6:
				setMessageType(MESSAGE_TYPE_EDEFAULT);
				return;
			case 7:
				// Clearing keeps the list object, so later getProperty calls return the same
				// instance.
				getProperty().clear();
				return;
			case 8:
				setDeliveryMode(DELIVERY_MODE_EDEFAULT);
				return;
			case 9:
				setPriority(PRIORITY_EDEFAULT);
				return;
			case 10:
				setType(TYPE_EDEFAULT);
				return;
			case 11:
				setExpiration(EXPIRATION_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return AMQP_CONNECTION_EDEFAULT == null ? amqpConnection != null : !AMQP_CONNECTION_EDEFAULT.equals(amqpConnection);
			case 1:
				return PROTOCOL_VERSION_EDEFAULT == null ? protocolVersion != null : !PROTOCOL_VERSION_EDEFAULT.equals(protocolVersion);
			case 2:
				return EXCHANGE_TYPE_EDEFAULT == null ? exchangeType != null : !EXCHANGE_TYPE_EDEFAULT.equals(exchangeType);
			case 3:
				return EXCHANGE_NAME_EDEFAULT == null ? exchangeName != null : !EXCHANGE_NAME_EDEFAULT.equals(exchangeName);
			case 4:
				return ROUTING_KEY_EDEFAULT == null ? routingKey != null : !ROUTING_KEY_EDEFAULT.equals(routingKey);
			case 5:
				return QUEUE_NAME_EDEFAULT == null ? queueName != null : !QUEUE_NAME_EDEFAULT.equals(queueName);
			case 6:
				return MESSAGE_TYPE_EDEFAULT == null ? messageType != null : !MESSAGE_TYPE_EDEFAULT.equals(messageType);
			case 7:
				// Reads the field directly so the check never creates the list. A list that is
				// null and one that is empty both count as unset.
				return property != null && !property.isEmpty();
			case 8:
				return DELIVERY_MODE_EDEFAULT == null ? deliveryMode != null : !DELIVERY_MODE_EDEFAULT.equals(deliveryMode);
			case 9:
				return priority != PRIORITY_EDEFAULT;
			case 10:
				return TYPE_EDEFAULT == null ? type != null : !TYPE_EDEFAULT.equals(type);
			case 11:
				return expiration != EXPIRATION_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		// Null strings print as "null". The property list is not included in this text.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (amqpConnection: ");
		result.append(amqpConnection);
		result.append(", protocolVersion: ");
		result.append(protocolVersion);
		result.append(", exchangeType: ");
		result.append(exchangeType);
		result.append(", exchangeName: ");
		result.append(exchangeName);
		result.append(", routingKey: ");
		result.append(routingKey);
		result.append(", queueName: ");
		result.append(queueName);
		result.append(", messageType: ");
		result.append(messageType);
		result.append(", deliveryMode: ");
		result.append(deliveryMode);
		result.append(", priority: ");
		result.append(priority);
		result.append(", type: ");
		result.append(type);
		result.append(", expiration: ");
		result.append(expiration);
		result.append(')');
		return result.toString();
	}

} //AmqpSenderImpl
