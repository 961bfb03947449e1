package com.tibco.bw.palette.amqp.model.amqp.impl;

import com.tibco.bw.palette.amqp.model.amqp.AmqpPackage;
import com.tibco.bw.palette.amqp.model.amqp.AmqpReceiver;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Receiver</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.amqp.model.amqp.impl.AmqpReceiverImpl#getQueueName <em>Queue Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.amqp.model.amqp.impl.AmqpReceiverImpl#getAmqpConnection <em>Amqp Connection</em>}</li>
 *   <li>{@link com.tibco.bw.palette.amqp.model.amqp.impl.AmqpReceiverImpl#getMessageType <em>Message Type</em>}</li>
 *   <li>{@link com.tibco.bw.palette.amqp.model.amqp.impl.AmqpReceiverImpl#getProtocolVersion <em>Protocol Version</em>}</li>
 *   <li>{@link com.tibco.bw.palette.amqp.model.amqp.impl.AmqpReceiverImpl#isAutoAck <em>Auto Ack</em>}</li>
 *   <li>{@link com.tibco.bw.palette.amqp.model.amqp.impl.AmqpReceiverImpl#isDurable <em>Durable</em>}</li>
 *   <li>{@link com.tibco.bw.palette.amqp.model.amqp.impl.AmqpReceiverImpl#getAckMode <em>Ack Mode</em>}</li>
 * </ul>
 */
public class AmqpReceiverImpl extends EObjectImpl implements AmqpReceiver {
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
	 * The default value of the '{@link #isAutoAck() <em>Auto Ack</em>}' attribute.
	 * @see #isAutoAck()
	 */
	protected static final boolean AUTO_ACK_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isAutoAck() <em>Auto Ack</em>}' attribute.
	 * @see #isAutoAck()
	 */
	protected boolean autoAck = AUTO_ACK_EDEFAULT;

	/**
	 * The default value of the '{@link #isDurable() <em>Durable</em>}' attribute.
	 * @see #isDurable()
	 */
	protected static final boolean DURABLE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isDurable() <em>Durable</em>}' attribute.
	 * @see #isDurable()
	 */
	protected boolean durable = DURABLE_EDEFAULT;

	/**
	 * The default value of the '{@link #getAckMode() <em>Ack Mode</em>}' attribute.
	 * @see #getAckMode()
	 */
	protected static final String ACK_MODE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAckMode() <em>Ack Mode</em>}' attribute.
	 * @see #getAckMode()
	 */
	protected String ackMode = ACK_MODE_EDEFAULT;

	/**
	 * Protected, so code outside this package and its subclasses cannot create an instance with
	 * new.
	 */
	protected AmqpReceiverImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// The feature IDs 0 to 6 used in this class are positions within this EClass, so they must
		// stay in step with it.
		return AmqpPackage.Literals.AMQP_RECEIVER;
	}

	public String getAmqpConnection() {
		return amqpConnection;
	}

	public void setAmqpConnection(String newAmqpConnection) {
		String oldAmqpConnection = amqpConnection;
		amqpConnection = newAmqpConnection;
		// The old value is captured before the assignment so listeners get both values. A
		// notification is only built when something is listening. Feature ID 1 here must be the
		// same ID that eGet, eSet, eUnset and eIsSet use for this attribute.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldAmqpConnection, amqpConnection));
	}

	public String getMessageType() {
		return messageType;
	}

	public void setMessageType(String newMessageType) {
		String oldMessageType = messageType;
		messageType = newMessageType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldMessageType, messageType));
	}

	public String getProtocolVersion() {
		return protocolVersion;
	}

	public void setProtocolVersion(String newProtocolVersion) {
		String oldProtocolVersion = protocolVersion;
		protocolVersion = newProtocolVersion;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldProtocolVersion, protocolVersion));
	}

	public String getQueueName() {
		return queueName;
	}

	public void setQueueName(String newQueueName) {
		String oldQueueName = queueName;
		queueName = newQueueName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldQueueName, queueName));
	}

	public boolean isAutoAck() {
		return autoAck;
	}

	public void setAutoAck(boolean newAutoAck) {
		boolean oldAutoAck = autoAck;
		autoAck = newAutoAck;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldAutoAck, autoAck));
	}

	public boolean isDurable() {
		return durable;
	}

	public void setDurable(boolean newDurable) {
		boolean oldDurable = durable;
		durable = newDurable;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldDurable, durable));
	}

	public String getAckMode() {
		return ackMode;
	}

	public void setAckMode(String newAckMode) {
		String oldAckMode = ackMode;
		ackMode = newAckMode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldAckMode, ackMode));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// IDs follow the order of the feature list in the class comment, not the order of the
		// accessors. Any other ID is passed to the superclass.
		switch (featureID) {
			case 0:
				return getQueueName();
			case 1:
				return getAmqpConnection();
			case 2:
				return getMessageType();
			case 3:
				return getProtocolVersion();
			case 4:
				return isAutoAck();
			case 5:
				return isDurable();
			case 6:
				return getAckMode();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setQueueName((String)newValue);
				return;
			case 1:
				setAmqpConnection((String)newValue);
				return;
			case 2:
				setMessageType((String)newValue);
				return;
			case 3:
				setProtocolVersion((String)newValue);
				return;
			case 4:
				// The Boolean cast is auto-unboxed, so a null value throws NullPointerException.
				// Use eUnset to return to the default.
				setAutoAck((Boolean)newValue);
				return;
			case 5:
				setDurable((Boolean)newValue);
				return;
			case 6:
				setAckMode((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Defaults are written through the setters, so listeners receive an ordinary SET
		// notification.
		switch (featureID) {
			case 0:
				setQueueName(QUEUE_NAME_EDEFAULT);
				return;
			case 1:
				setAmqpConnection(AMQP_CONNECTION_EDEFAULT);
				return;
			case 2:
				setMessageType(MESSAGE_TYPE_EDEFAULT);
				return;
			case 3:
				setProtocolVersion(PROTOCOL_VERSION_EDEFAULT);
				return;
			case 4:
				setAutoAck(AUTO_ACK_EDEFAULT);
				return;
			case 5:
				setDurable(DURABLE_EDEFAULT);
				return;
			case 6:
				setAckMode(ACK_MODE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// With a null default, any non-null value counts as set. A non-null default would
				// be compared with equals. A value equal to the default always reports unset.
				return QUEUE_NAME_EDEFAULT == null ? queueName != null : !QUEUE_NAME_EDEFAULT.equals(queueName);
			case 1:
				return AMQP_CONNECTION_EDEFAULT == null ? amqpConnection != null : !AMQP_CONNECTION_EDEFAULT.equals(amqpConnection);
			case 2:
				return MESSAGE_TYPE_EDEFAULT == null ? messageType != null : !MESSAGE_TYPE_EDEFAULT.equals(messageType);
			case 3:
				return PROTOCOL_VERSION_EDEFAULT == null ? protocolVersion != null : !PROTOCOL_VERSION_EDEFAULT.equals(protocolVersion);
			case 4:
				// The default is false, so explicitly setting false is indistinguishable from
				// never setting it. Anything that consults eIsSet, such as serialization, treats
				// it as absent.
				return autoAck != AUTO_ACK_EDEFAULT;
			case 5:
				return durable != DURABLE_EDEFAULT;
			case 6:
				return ACK_MODE_EDEFAULT == null ? ackMode != null : !ACK_MODE_EDEFAULT.equals(ackMode);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// An unresolved proxy's attributes carry no loaded state, so only the superclass text is
		// returned.
		if (eIsProxy()) return super.toString();

		// Unset string attributes print as "null".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (queueName: ");
		result.append(queueName);
		result.append(", amqpConnection: ");
		result.append(amqpConnection);
		result.append(", messageType: ");
		result.append(messageType);
		result.append(", protocolVersion: ");
		result.append(protocolVersion);
		result.append(", autoAck: ");
		result.append(autoAck);
		result.append(", durable: ");
		result.append(durable);
		result.append(", AckMode: ");
		result.append(ackMode);
		result.append(')');
		return result.toString();
	}

} //AmqpReceiverImpl
