package com.tibco.bw.palette.sap.model.sap.impl;

import com.tibco.bw.palette.sap.model.sap.IDocConfirmation;
import com.tibco.bw.palette.sap.model.sap.SapPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>IDoc Confirmation</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.IDocConfirmationImpl#getSapConnection <em>Sap Connection</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.IDocConfirmationImpl#getSource <em>Source</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.IDocConfirmationImpl#getJmsConnection <em>Jms Connection</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.IDocConfirmationImpl#getJmsDestination <em>Jms Destination</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.IDocConfirmationImpl#getMaxSession <em>Max Session</em>}</li>
 * </ul>
 *
 * @generated
 */
public class IDocConfirmationImpl extends SAPActivityImpl implements IDocConfirmation {
	/**
	 * The default value of the '{@link #getSapConnection() <em>Sap Connection</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSapConnection()
	 * @generated
	 * @ordered
	 */
	protected static final String SAP_CONNECTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSapConnection() <em>Sap Connection</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSapConnection()
	 * @generated
	 * @ordered
	 */
	protected String sapConnection = SAP_CONNECTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getSource() <em>Source</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSource()
	 * @generated
	 * @ordered
	 */
	protected static final String SOURCE_EDEFAULT = "JMS";

	/**
	 * The cached value of the '{@link #getSource() <em>Source</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSource()
	 * @generated
	 * @ordered
	 */
	protected String source = SOURCE_EDEFAULT;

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
	 * The default value of the '{@link #getJmsDestination() <em>Jms Destination</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getJmsDestination()
	 * @generated
	 * @ordered
	 */
	protected static final String JMS_DESTINATION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getJmsDestination() <em>Jms Destination</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getJmsDestination()
	 * @generated
	 * @ordered
	 */
	protected String jmsDestination = JMS_DESTINATION_EDEFAULT;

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
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected IDocConfirmationImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return SapPackage.Literals.IDOC_CONFIRMATION;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getSapConnection() {
		return sapConnection;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setSapConnection(String newSapConnection) {
		String oldSapConnection = sapConnection;
		sapConnection = newSapConnection;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldSapConnection, sapConnection));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getSource() {
		return source;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setSource(String newSource) {
		String oldSource = source;
		source = newSource;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldSource, source));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getJmsConnection() {
		return jmsConnection;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setJmsConnection(String newJmsConnection) {
		String oldJmsConnection = jmsConnection;
		jmsConnection = newJmsConnection;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldJmsConnection, jmsConnection));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getJmsDestination() {
		return jmsDestination;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setJmsDestination(String newJmsDestination) {
		String oldJmsDestination = jmsDestination;
		jmsDestination = newJmsDestination;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldJmsDestination, jmsDestination));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public int getMaxSession() {
		return maxSession;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setMaxSession(int newMaxSession) {
		int oldMaxSession = maxSession;
		maxSession = newMaxSession;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldMaxSession, maxSession));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 5:
				return getSapConnection();
			case 6:
				return getSource();
			case 7:
				return getJmsConnection();
			case 8:
				return getJmsDestination();
			case 9:
				return getMaxSession();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 5:
				setSapConnection((String)newValue);
				return;
			case 6:
				setSource((String)newValue);
				return;
			case 7:
				setJmsConnection((String)newValue);
				return;
			case 8:
				setJmsDestination((String)newValue);
				return;
			case 9:
				setMaxSession((Integer)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 5:
				setSapConnection(SAP_CONNECTION_EDEFAULT);
				return;
			case 6:
				setSource(SOURCE_EDEFAULT);
				return;
			case 7:
				setJmsConnection(JMS_CONNECTION_EDEFAULT);
				return;
			case 8:
				setJmsDestination(JMS_DESTINATION_EDEFAULT);
				return;
			case 9:
				setMaxSession(MAX_SESSION_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 5:
				return SAP_CONNECTION_EDEFAULT == null ? sapConnection != null : !SAP_CONNECTION_EDEFAULT.equals(sapConnection);
			case 6:
				return SOURCE_EDEFAULT == null ? source != null : !SOURCE_EDEFAULT.equals(source);
			case 7:
				return JMS_CONNECTION_EDEFAULT == null ? jmsConnection != null : !JMS_CONNECTION_EDEFAULT.equals(jmsConnection);
			case 8:
				return JMS_DESTINATION_EDEFAULT == null ? jmsDestination != null : !JMS_DESTINATION_EDEFAULT.equals(jmsDestination);
			case 9:
				return maxSession != MAX_SESSION_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (sapConnection: ");
		result.append(sapConnection);
		result.append(", source: ");
		result.append(source);
		result.append(", jmsConnection: ");
		result.append(jmsConnection);
		result.append(", jmsDestination: ");
		result.append(jmsDestination);
		result.append(", maxSession: ");
		result.append(maxSession);
		result.append(')');
		return result.toString();
	}

} //IDocConfirmationImpl
