package com.tibco.bw.palette.sap.model.sap.impl;

import com.tibco.bw.palette.sap.model.sap.IDocListener;
import com.tibco.bw.palette.sap.model.sap.MessagingSource;
import com.tibco.bw.palette.sap.model.sap.SapPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>ID Doc Listener</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.IDocListenerImpl#getDestination <em>Destination</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.IDocListenerImpl#getConnectionReference <em>Connection Reference</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.IDocListenerImpl#getIdocName <em>Idoc Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.IDocListenerImpl#getTidManager <em>Tid Manager</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.IDocListenerImpl#getJmsConnection <em>Jms Connection</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.IDocListenerImpl#getMessagingSource <em>Messaging Source</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.IDocListenerImpl#getFtlConnection <em>Ftl Connection</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.IDocListenerImpl#getIDocExpiration <em>IDoc Expiration</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class IDocListenerImpl extends SAPActivityImpl implements IDocListener {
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
	 * The default value of the '{@link #getTidManager() <em>Tid Manager</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTidManager()
	 * @generated
	 * @ordered
	 */
	protected static final String TID_MANAGER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTidManager() <em>Tid Manager</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTidManager()
	 * @generated
	 * @ordered
	 */
	protected String tidManager = TID_MANAGER_EDEFAULT;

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
	 * The default value of the '{@link #getFtlConnection() <em>Ftl Connection</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFtlConnection()
	 * @generated
	 * @ordered
	 */
	protected static final String FTL_CONNECTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFtlConnection() <em>Ftl Connection</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFtlConnection()
	 * @generated
	 * @ordered
	 */
	protected String ftlConnection = FTL_CONNECTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getIDocExpiration() <em>IDoc Expiration</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getIDocExpiration()
	 * @generated
	 * @ordered
	 */
	protected static final int IDOC_EXPIRATION_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getIDocExpiration() <em>IDoc Expiration</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getIDocExpiration()
	 * @generated
	 * @ordered
	 */
	protected int iDocExpiration = IDOC_EXPIRATION_EDEFAULT;

	protected IDocListenerImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SapPackage.Literals.IDOC_LISTENER;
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

	public String getTidManager() {
		return tidManager;
	}

	public void setTidManager(String newTidManager) {
		String oldTidManager = tidManager;
		tidManager = newTidManager;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldTidManager, tidManager));
	}

	public String getJmsConnection() {
		return jmsConnection;
	}

	public void setJmsConnection(String newJmsConnection) {
		String oldJmsConnection = jmsConnection;
		jmsConnection = newJmsConnection;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldJmsConnection, jmsConnection));
	}

	public MessagingSource getMessagingSource() {
		return messagingSource;
	}

	public void setMessagingSource(MessagingSource newMessagingSource) {
		MessagingSource oldMessagingSource = messagingSource;
		messagingSource = newMessagingSource == null ? MESSAGING_SOURCE_EDEFAULT : newMessagingSource;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldMessagingSource, messagingSource));
	}

	public String getFtlConnection() {
		return ftlConnection;
	}

	public void setFtlConnection(String newFtlConnection) {
		String oldFtlConnection = ftlConnection;
		ftlConnection = newFtlConnection;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldFtlConnection, ftlConnection));
	}

	public int getIDocExpiration() {
		return iDocExpiration;
	}

	public void setIDocExpiration(int newIDocExpiration) {
		int oldIDocExpiration = iDocExpiration;
		iDocExpiration = newIDocExpiration;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldIDocExpiration, iDocExpiration));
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
				return getTidManager();
			case 9:
				return getJmsConnection();
			case 10:
				return getMessagingSource();
			case 11:
				return getFtlConnection();
			case 12:
				return getIDocExpiration();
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
				setTidManager((String)newValue);
				return;
			case 9:
				setJmsConnection((String)newValue);
				return;
			case 10:
				setMessagingSource((MessagingSource)newValue);
				return;
			case 11:
				setFtlConnection((String)newValue);
				return;
			case 12:
				setIDocExpiration((Integer)newValue);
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
				setTidManager(TID_MANAGER_EDEFAULT);
				return;
			case 9:
				setJmsConnection(JMS_CONNECTION_EDEFAULT);
				return;
			case 10:
				setMessagingSource(MESSAGING_SOURCE_EDEFAULT);
				return;
			case 11:
				setFtlConnection(FTL_CONNECTION_EDEFAULT);
				return;
			case 12:
				setIDocExpiration(IDOC_EXPIRATION_EDEFAULT);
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
				return TID_MANAGER_EDEFAULT == null ? tidManager != null : !TID_MANAGER_EDEFAULT.equals(tidManager);
			case 9:
				return JMS_CONNECTION_EDEFAULT == null ? jmsConnection != null : !JMS_CONNECTION_EDEFAULT.equals(jmsConnection);
			case 10:
				return messagingSource != MESSAGING_SOURCE_EDEFAULT;
			case 11:
				return FTL_CONNECTION_EDEFAULT == null ? ftlConnection != null : !FTL_CONNECTION_EDEFAULT.equals(ftlConnection);
			case 12:
				return iDocExpiration != IDOC_EXPIRATION_EDEFAULT;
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
		result.append(", tidManager: ");
		result.append(tidManager);
		result.append(", jmsConnection: ");
		result.append(jmsConnection);
		result.append(", messagingSource: ");
		result.append(messagingSource);
		result.append(", ftlConnection: ");
		result.append(ftlConnection);
		result.append(", iDocExpiration: ");
		result.append(iDocExpiration);
		result.append(')');
		return result.toString();
	}

} //IDocListenerImpl
