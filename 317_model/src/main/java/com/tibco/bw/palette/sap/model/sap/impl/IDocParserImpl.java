package com.tibco.bw.palette.sap.model.sap.impl;

import com.tibco.bw.palette.sap.model.sap.AckMode;
import com.tibco.bw.palette.sap.model.sap.IDocParser;
import com.tibco.bw.palette.sap.model.sap.MessagingSource;
import com.tibco.bw.palette.sap.model.sap.SapPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>ID Doc Parser</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.IDocParserImpl#getDestination <em>Destination</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.IDocParserImpl#getConnectionReference <em>Connection Reference</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.IDocParserImpl#getIdocName <em>Idoc Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.IDocParserImpl#getJmsConnection <em>Jms Connection</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.IDocParserImpl#getMessagingSource <em>Messaging Source</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.IDocParserImpl#getMessageSelector <em>Message Selector</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.IDocParserImpl#getMaxSession <em>Max Session</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.IDocParserImpl#getOriginalSelector <em>Original Selector</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.IDocParserImpl#getAckMode <em>Ack Mode</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class IDocParserImpl extends SAPActivityImpl implements IDocParser {
	/**
	 * The default value of the '{@link #getDestination() <em>Destination</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDestination()
	 * @generated
	 * @ordered
	 */
	protected static final String DESTINATION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDestination() <em>Destination</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDestination()
	 * @generated
	 * @ordered
	 */
	protected String destination = DESTINATION_EDEFAULT;

	/**
	 * The default value of the '{@link #getConnectionReference() <em>Connection Reference</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getConnectionReference()
	 * @generated
	 * @ordered
	 */
	protected static final String CONNECTION_REFERENCE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getConnectionReference() <em>Connection Reference</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getConnectionReference()
	 * @generated
	 * @ordered
	 */
	protected String connectionReference = CONNECTION_REFERENCE_EDEFAULT;

	/**
	 * The default value of the '{@link #getIdocName() <em>Idoc Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getIdocName()
	 * @generated
	 * @ordered
	 */
	protected static final String IDOC_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getIdocName() <em>Idoc Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getIdocName()
	 * @generated
	 * @ordered
	 */
	protected String idocName = IDOC_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getJmsConnection() <em>Jms Connection</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getJmsConnection()
	 * @generated
	 * @ordered
	 */
	protected static final String JMS_CONNECTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getJmsConnection() <em>Jms Connection</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getJmsConnection()
	 * @generated
	 * @ordered
	 */
	protected String jmsConnection = JMS_CONNECTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getMessagingSource() <em>Messaging Source</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMessagingSource()
	 * @generated
	 * @ordered
	 */
	protected static final MessagingSource MESSAGING_SOURCE_EDEFAULT = MessagingSource.JMS;

	/**
	 * The cached value of the '{@link #getMessagingSource() <em>Messaging Source</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMessagingSource()
	 * @generated
	 * @ordered
	 */
	protected MessagingSource messagingSource = MESSAGING_SOURCE_EDEFAULT;

	/**
	 * The default value of the '{@link #getMessageSelector() <em>Message Selector</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMessageSelector()
	 * @generated
	 * @ordered
	 */
	protected static final String MESSAGE_SELECTOR_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMessageSelector() <em>Message Selector</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMessageSelector()
	 * @generated
	 * @ordered
	 */
	protected String messageSelector = MESSAGE_SELECTOR_EDEFAULT;

	/**
	 * The default value of the '{@link #getMaxSession() <em>Max Session</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMaxSession()
	 * @generated
	 * @ordered
	 */
	protected static final int MAX_SESSION_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getMaxSession() <em>Max Session</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMaxSession()
	 * @generated
	 * @ordered
	 */
	protected int maxSession = MAX_SESSION_EDEFAULT;

	/**
	 * The default value of the '{@link #getOriginalSelector() <em>Original Selector</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getOriginalSelector()
	 * @generated
	 * @ordered
	 */
	protected static final String ORIGINAL_SELECTOR_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOriginalSelector() <em>Original Selector</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getOriginalSelector()
	 * @generated
	 * @ordered
	 */
	protected String originalSelector = ORIGINAL_SELECTOR_EDEFAULT;

	/**
	 * The default value of the '{@link #getAckMode() <em>Ack Mode</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAckMode()
	 * @generated
	 * @ordered
	 */
	protected static final AckMode ACK_MODE_EDEFAULT = AckMode.AUTO;

	/**
	 * The cached value of the '{@link #getAckMode() <em>Ack Mode</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAckMode()
	 * @generated
	 * @ordered
	 */
	protected AckMode ackMode = ACK_MODE_EDEFAULT;

	protected IDocParserImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SapPackage.Literals.IDOC_PARSER;
	}

	public String getDestination() {
		return destination;
	}

	public void setDestination(String newDestination) {
		String oldDestination = destination;
		destination = newDestination;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldDestination, destination));
	}

	public String getConnectionReference() {
		return connectionReference;
	}

	public void setConnectionReference(String newConnectionReference) {
		String oldConnectionReference = connectionReference;
		connectionReference = newConnectionReference;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldConnectionReference, connectionReference));
	}

	public String getIdocName() {
		return idocName;
	}

	public void setIdocName(String newIdocName) {
		String oldIdocName = idocName;
		idocName = newIdocName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldIdocName, idocName));
	}

	public String getJmsConnection() {
		return jmsConnection;
	}

	public void setJmsConnection(String newJmsConnection) {
		String oldJmsConnection = jmsConnection;
		jmsConnection = newJmsConnection;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldJmsConnection, jmsConnection));
	}

	public MessagingSource getMessagingSource() {
		return messagingSource;
	}

	public void setMessagingSource(MessagingSource newMessagingSource) {
		MessagingSource oldMessagingSource = messagingSource;
		messagingSource = newMessagingSource == null ? MESSAGING_SOURCE_EDEFAULT : newMessagingSource;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldMessagingSource, messagingSource));
	}

	public String getMessageSelector() {
		return messageSelector;
	}

	public void setMessageSelector(String newMessageSelector) {
		String oldMessageSelector = messageSelector;
		messageSelector = newMessageSelector;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldMessageSelector, messageSelector));
	}

	public int getMaxSession() {
		return maxSession;
	}

	public void setMaxSession(int newMaxSession) {
		int oldMaxSession = maxSession;
		maxSession = newMaxSession;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldMaxSession, maxSession));
	}

	public String getOriginalSelector() {
		return originalSelector;
	}

	public void setOriginalSelector(String newOriginalSelector) {
		String oldOriginalSelector = originalSelector;
		originalSelector = newOriginalSelector;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldOriginalSelector, originalSelector));
	}

	public AckMode getAckMode() {
		return ackMode;
	}

	public void setAckMode(AckMode newAckMode) {
		AckMode oldAckMode = ackMode;
		ackMode = newAckMode == null ? ACK_MODE_EDEFAULT : newAckMode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldAckMode, ackMode));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 5:
				return getDestination();
			case 6:
				return getConnectionReference();
			case 7:
				return getIdocName();
			case 8:
				return getJmsConnection();
			case 9:
				return getMessagingSource();
			case 10:
				return getMessageSelector();
			case 11:
				return getMaxSession();
			case 12:
				return getOriginalSelector();
			case 13:
				return getAckMode();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 5:
				setDestination((String)newValue);
				return;
			case 6:
				setConnectionReference((String)newValue);
				return;
			case 7:
				setIdocName((String)newValue);
				return;
			case 8:
				setJmsConnection((String)newValue);
				return;
			case 9:
				setMessagingSource((MessagingSource)newValue);
				return;
			case 10:
				setMessageSelector((String)newValue);
				return;
			case 11:
				setMaxSession((Integer)newValue);
				return;
			case 12:
				setOriginalSelector((String)newValue);
				return;
			case 13:
				setAckMode((AckMode)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 5:
				setDestination(DESTINATION_EDEFAULT);
				return;
			case 6:
				setConnectionReference(CONNECTION_REFERENCE_EDEFAULT);
				return;
			case 7:
				setIdocName(IDOC_NAME_EDEFAULT);
				return;
			case 8:
				setJmsConnection(JMS_CONNECTION_EDEFAULT);
				return;
			case 9:
				setMessagingSource(MESSAGING_SOURCE_EDEFAULT);
				return;
			case 10:
				setMessageSelector(MESSAGE_SELECTOR_EDEFAULT);
				return;
			case 11:
				setMaxSession(MAX_SESSION_EDEFAULT);
				return;
			case 12:
				setOriginalSelector(ORIGINAL_SELECTOR_EDEFAULT);
				return;
			case 13:
				setAckMode(ACK_MODE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 5:
				return DESTINATION_EDEFAULT == null ? destination != null : !DESTINATION_EDEFAULT.equals(destination);
			case 6:
				return CONNECTION_REFERENCE_EDEFAULT == null ? connectionReference != null : !CONNECTION_REFERENCE_EDEFAULT.equals(connectionReference);
			case 7:
				return IDOC_NAME_EDEFAULT == null ? idocName != null : !IDOC_NAME_EDEFAULT.equals(idocName);
			case 8:
				return JMS_CONNECTION_EDEFAULT == null ? jmsConnection != null : !JMS_CONNECTION_EDEFAULT.equals(jmsConnection);
			case 9:
				return messagingSource != MESSAGING_SOURCE_EDEFAULT;
			case 10:
				return MESSAGE_SELECTOR_EDEFAULT == null ? messageSelector != null : !MESSAGE_SELECTOR_EDEFAULT.equals(messageSelector);
			case 11:
				return maxSession != MAX_SESSION_EDEFAULT;
			case 12:
				return ORIGINAL_SELECTOR_EDEFAULT == null ? originalSelector != null : !ORIGINAL_SELECTOR_EDEFAULT.equals(originalSelector);
			case 13:
				return ackMode != ACK_MODE_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (destination: ");
		result.append(destination);
		result.append(", connectionReference: ");
		result.append(connectionReference);
		result.append(", idocName: ");
		result.append(idocName);
		result.append(", jmsConnection: ");
		result.append(jmsConnection);
		result.append(", messagingSource: ");
		result.append(messagingSource);
		result.append(", messageSelector: ");
		result.append(messageSelector);
		result.append(", maxSession: ");
		result.append(maxSession);
		result.append(", originalSelector: ");
		result.append(originalSelector);
		result.append(", ackMode: ");
		result.append(ackMode);
		result.append(')');
		return result.toString();
	}

} //IDocParserImpl
