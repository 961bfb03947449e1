package com.tibco.bw.palette.sap.model.sap.impl;

import com.tibco.bw.palette.sap.model.sap.ConfirmationMode;
import com.tibco.bw.palette.sap.model.sap.PostIDoc;
import com.tibco.bw.palette.sap.model.sap.SapPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Post IDoc</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.PostIDocImpl#getSapConnection <em>Sap Connection</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.PostIDocImpl#getJmsConnection <em>Jms Connection</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.PostIDocImpl#getIDocSchemaName <em>IDoc Schema Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.PostIDocImpl#getSource <em>Source</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.PostIDocImpl#getIDocMode <em>IDoc Mode</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.PostIDocImpl#getConfirmIDocDestination <em>Confirm IDoc Destination</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.PostIDocImpl#getSapQueueName <em>Sap Queue Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.PostIDocImpl#getIdocConfirmationMode <em>Idoc Confirmation Mode</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.PostIDocImpl#isRawFormat <em>Raw Format</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.PostIDocImpl#getMaxSession <em>Max Session</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.PostIDocImpl#getOldJmsConnection <em>Old Jms Connection</em>}</li>
 * </ul>
 */
public class PostIDocImpl extends SAPActivityImpl implements PostIDoc {
	/**
	 * The default value of the '{@link #getSapConnection() <em>Sap Connection</em>}' attribute.
	 * @see #getSapConnection()
	 */
	protected static final String SAP_CONNECTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSapConnection() <em>Sap Connection</em>}' attribute.
	 * @see #getSapConnection()
	 */
	protected String sapConnection = SAP_CONNECTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getJmsConnection() <em>Jms Connection</em>}' attribute.
	 * @see #getJmsConnection()
	 */
	protected static final String JMS_CONNECTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getJmsConnection() <em>Jms Connection</em>}' attribute.
	 * @see #getJmsConnection()
	 */
	protected String jmsConnection = JMS_CONNECTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getIDocSchemaName() <em>IDoc Schema Name</em>}' attribute.
	 * @see #getIDocSchemaName()
	 */
	protected static final String IDOC_SCHEMA_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getIDocSchemaName() <em>IDoc Schema Name</em>}' attribute.
	 * @see #getIDocSchemaName()
	 */
	protected String iDocSchemaName = IDOC_SCHEMA_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getSource() <em>Source</em>}' attribute.
	 * @see #getSource()
	 */
	protected static final String SOURCE_EDEFAULT = "JMS";

	/**
	 * The cached value of the '{@link #getSource() <em>Source</em>}' attribute.
	 * @see #getSource()
	 */
	protected String source = SOURCE_EDEFAULT;

	/**
	 * The default value of the '{@link #getIDocMode() <em>IDoc Mode</em>}' attribute.
	 * @see #getIDocMode()
	 */
	protected static final String IDOC_MODE_EDEFAULT = "tRFC";

	/**
	 * The cached value of the '{@link #getIDocMode() <em>IDoc Mode</em>}' attribute.
	 * @see #getIDocMode()
	 */
	protected String iDocMode = IDOC_MODE_EDEFAULT;

	/**
	 * The default value of the '{@link #getConfirmIDocDestination() <em>Confirm IDoc Destination</em>}' attribute.
	 * @see #getConfirmIDocDestination()
	 */
	protected static final String CONFIRM_IDOC_DESTINATION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getConfirmIDocDestination() <em>Confirm IDoc Destination</em>}' attribute.
	 * @see #getConfirmIDocDestination()
	 */
	protected String confirmIDocDestination = CONFIRM_IDOC_DESTINATION_EDEFAULT;

	/**
	 * The default value of the '{@link #getSapQueueName() <em>Sap Queue Name</em>}' attribute.
	 * @see #getSapQueueName()
	 */
	protected static final String SAP_QUEUE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSapQueueName() <em>Sap Queue Name</em>}' attribute.
	 * @see #getSapQueueName()
	 */
	protected String sapQueueName = SAP_QUEUE_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getIdocConfirmationMode() <em>Idoc Confirmation Mode</em>}' attribute.
	 * @see #getIdocConfirmationMode()
	 */
	protected static final ConfirmationMode IDOC_CONFIRMATION_MODE_EDEFAULT = ConfirmationMode.NONE;

	/**
	 * The cached value of the '{@link #getIdocConfirmationMode() <em>Idoc Confirmation Mode</em>}' attribute.
	 * @see #getIdocConfirmationMode()
	 */
	protected ConfirmationMode idocConfirmationMode = IDOC_CONFIRMATION_MODE_EDEFAULT;

	/**
	 * The default value of the '{@link #isRawFormat() <em>Raw Format</em>}' attribute.
	 * @see #isRawFormat()
	 */
	protected static final boolean RAW_FORMAT_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isRawFormat() <em>Raw Format</em>}' attribute.
	 * @see #isRawFormat()
	 */
	protected boolean rawFormat = RAW_FORMAT_EDEFAULT;

	/**
	 * The default value of the '{@link #getMaxSession() <em>Max Session</em>}' attribute.
	 * @see #getMaxSession()
	 */
	protected static final int MAX_SESSION_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getMaxSession() <em>Max Session</em>}' attribute.
	 * @see #getMaxSession()
	 */
	protected int maxSession = MAX_SESSION_EDEFAULT;

	/**
	 * The default value of the '{@link #getOldJmsConnection() <em>Old Jms Connection</em>}' attribute.
	 * @see #getOldJmsConnection()
	 */
	protected static final String OLD_JMS_CONNECTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOldJmsConnection() <em>Old Jms Connection</em>}' attribute.
	 * @see #getOldJmsConnection()
	 */
	protected String oldJmsConnection = OLD_JMS_CONNECTION_EDEFAULT;

	/**
	 * Protected, so only subclasses and code in this package create instances; every attribute
	 * starts at its EDEFAULT value.
	 */
	protected PostIDocImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// This class handles feature IDs 5 to 15 itself; the reflective methods below pass any
		// other ID to SAPActivityImpl.
		return SapPackage.Literals.POST_IDOC;
	}

	@Override
	public String getSapConnection() {
		return sapConnection;
	}

	@Override
	public void setSapConnection(String newSapConnection) {
		// The previous value is kept so the notification carries both old and new values; no event
		// is built while no adapter is listening.
		String oldSapConnection = sapConnection;
		sapConnection = newSapConnection;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldSapConnection, sapConnection));
	}

	@Override
	public String getJmsConnection() {
		return jmsConnection;
	}

	@Override
	public void setJmsConnection(String newJmsConnection) {
		// This local shadows the oldJmsConnection field. Here the name means the previous
		// jmsConnection value (feature 6), and the field of that name (feature 15) is not touched.
		String oldJmsConnection = jmsConnection;
		jmsConnection = newJmsConnection;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldJmsConnection, jmsConnection));
	}

	@Override
	public String getIDocSchemaName() {
		return iDocSchemaName;
	}

	@Override
	public void setIDocSchemaName(String newIDocSchemaName) {
		String oldIDocSchemaName = iDocSchemaName;
		iDocSchemaName = newIDocSchemaName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldIDocSchemaName, iDocSchemaName));
	}

	@Override
	public String getSource() {
		return source;
	}

	@Override
	public void setSource(String newSource) {
		// Source defaults to "JMS", so eIsSet reports it unset whenever it equals "JMS", even
		// after an explicit set.
		String oldSource = source;
		source = newSource;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldSource, source));
	}

	@Override
	public String getIDocMode() {
		return iDocMode;
	}

	@Override
	public void setIDocMode(String newIDocMode) {
		// iDocMode defaults to "tRFC"; storing that exact string makes eIsSet false again.
		String oldIDocMode = iDocMode;
		iDocMode = newIDocMode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldIDocMode, iDocMode));
	}

	@Override
	public String getConfirmIDocDestination() {
		return confirmIDocDestination;
	}

	@Override
	public void setConfirmIDocDestination(String newConfirmIDocDestination) {
		String oldConfirmIDocDestination = confirmIDocDestination;
		confirmIDocDestination = newConfirmIDocDestination;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldConfirmIDocDestination, confirmIDocDestination));
	}

	@Override
	public String getSapQueueName() {
		return sapQueueName;
	}

	@Override
	public void setSapQueueName(String newSapQueueName) {
		String oldSapQueueName = sapQueueName;
		sapQueueName = newSapQueueName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldSapQueueName, sapQueueName));
	}

	@Override
	public int getMaxSession() {
		return maxSession;
	}

	@Override
	public void setMaxSession(int newMaxSession) {
		// maxSession uses ID 14 and rawFormat uses 13, so setter order in this file does not
		// follow the IDs. Each setter's ID must match its case in eGet, eSet, eUnset and eIsSet.
		int oldMaxSession = maxSession;
		maxSession = newMaxSession;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldMaxSession, maxSession));
	}

	@Override
	public String getOldJmsConnection() {
		return oldJmsConnection;
	}

	@Override
	public void setOldJmsConnection(String newOldJmsConnection) {
		// Feature 15; the local holds the previous value of this attribute, not of jmsConnection.
		String oldOldJmsConnection = oldJmsConnection;
		oldJmsConnection = newOldJmsConnection;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, oldOldJmsConnection, oldJmsConnection));
	}

	@Override
	public ConfirmationMode getIdocConfirmationMode() {
		return idocConfirmationMode;
	}

	@Override
	public void setIdocConfirmationMode(ConfirmationMode newIdocConfirmationMode) {
		ConfirmationMode oldIdocConfirmationMode = idocConfirmationMode;
		// Null is replaced by NONE, so the field is never null and eIsSet can compare by identity.
		// Listeners see NONE, not null, as the new value.
		idocConfirmationMode = newIdocConfirmationMode == null ? IDOC_CONFIRMATION_MODE_EDEFAULT : newIdocConfirmationMode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldIdocConfirmationMode, idocConfirmationMode));
	}

	@Override
	public boolean isRawFormat() {
		return rawFormat;
	}

	@Override
	public void setRawFormat(boolean newRawFormat) {
		boolean oldRawFormat = rawFormat;
		rawFormat = newRawFormat;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldRawFormat, rawFormat));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// Each case must use the same ID as the matching setter's notification; the boolean and
		// int attributes (13 and 14) come back boxed.
		switch (featureID) {
			
			case 5:
				return getSapConnection();
			case 6:
				return getJmsConnection();
			case 7:
				return getIDocSchemaName();
			case 8:
				return getSource();
			case 9:
				return getIDocMode();
			case 10:
				return getConfirmIDocDestination();
			case 11:
				return getSapQueueName();
			case 12:
				return getIdocConfirmationMode();
			case 13:
				return isRawFormat();
			case 14:
				return getMaxSession();
			case 15:
				return getOldJmsConnection();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		// newValue must match the attribute type. For 13 and 14, a null value or one that is not a
		// Boolean or Integer fails during the cast or the unboxing.
		switch (featureID) {
			
			case 5:
				setSapConnection((String)newValue);
				return;
			case 6:
				setJmsConnection((String)newValue);
				return;
			case 7:
				setIDocSchemaName((String)newValue);
				return;
			case 8:
				setSource((String)newValue);
				return;
			case 9:
				setIDocMode((String)newValue);
				return;
			case 10:
				setConfirmIDocDestination((String)newValue);
				return;
			case 11:
				setSapQueueName((String)newValue);
				return;
			case 12:
				setIdocConfirmationMode((ConfirmationMode)newValue);
				return;
			case 13:
				setRawFormat((Boolean)newValue);
				return;
			case 14:
				setMaxSession((Integer)newValue);
				return;
			case 15:
				setOldJmsConnection((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Resetting goes through the setters, so listeners are notified. Source returns to "JMS",
		// iDocMode to "tRFC" and the confirmation mode to NONE, not to null.
		switch (featureID) {
			
			case 5:
				setSapConnection(SAP_CONNECTION_EDEFAULT);
				return;
			case 6:
				setJmsConnection(JMS_CONNECTION_EDEFAULT);
				return;
			case 7:
				setIDocSchemaName(IDOC_SCHEMA_NAME_EDEFAULT);
				return;
			case 8:
				setSource(SOURCE_EDEFAULT);
				return;
			case 9:
				setIDocMode(IDOC_MODE_EDEFAULT);
				return;
			case 10:
				setConfirmIDocDestination(CONFIRM_IDOC_DESTINATION_EDEFAULT);
				return;
			case 11:
				setSapQueueName(SAP_QUEUE_NAME_EDEFAULT);
				return;
			case 12:
				setIdocConfirmationMode(IDOC_CONFIRMATION_MODE_EDEFAULT);
				return;
			case 13:
				setRawFormat(RAW_FORMAT_EDEFAULT);
				return;
			case 14:
				setMaxSession(MAX_SESSION_EDEFAULT);
				return;
			case 15:
				setOldJmsConnection(OLD_JMS_CONNECTION_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		// "Set" means different from the default, not ever assigned. A null string, NONE, false or
		// 0 all read as unset, while an empty string counts as set.
		switch (featureID) {
			
			case 5:
				return SAP_CONNECTION_EDEFAULT == null ? sapConnection != null : !SAP_CONNECTION_EDEFAULT.equals(sapConnection);
			case 6:
				return JMS_CONNECTION_EDEFAULT == null ? jmsConnection != null : !JMS_CONNECTION_EDEFAULT.equals(jmsConnection);
			case 7:
				return IDOC_SCHEMA_NAME_EDEFAULT == null ? iDocSchemaName != null : !IDOC_SCHEMA_NAME_EDEFAULT.equals(iDocSchemaName);
			case 8:
				return SOURCE_EDEFAULT == null ? source != null : !SOURCE_EDEFAULT.equals(source);
			case 9:
				return IDOC_MODE_EDEFAULT == null ? iDocMode != null : !IDOC_MODE_EDEFAULT.equals(iDocMode);
			case 10:
				return CONFIRM_IDOC_DESTINATION_EDEFAULT == null ? confirmIDocDestination != null : !CONFIRM_IDOC_DESTINATION_EDEFAULT.equals(confirmIDocDestination);
			case 11:
				return SAP_QUEUE_NAME_EDEFAULT == null ? sapQueueName != null : !SAP_QUEUE_NAME_EDEFAULT.equals(sapQueueName);
			case 12:
				// Identity comparison holds because enum literals are single instances and the
				// setter never stores null.
				return idocConfirmationMode != IDOC_CONFIRMATION_MODE_EDEFAULT;
			case 13:
				return rawFormat != RAW_FORMAT_EDEFAULT;
			case 14:
				return maxSession != MAX_SESSION_EDEFAULT;
			case 15:
				return OLD_JMS_CONNECTION_EDEFAULT == null ? oldJmsConnection != null : !OLD_JMS_CONNECTION_EDEFAULT.equals(oldJmsConnection);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy's attributes are not loaded, so only the base description is printed.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (sapConnection: ");
		result.append(sapConnection);
		result.append(", jmsConnection: ");
		result.append(jmsConnection);
		result.append(", iDocSchemaName: ");
		result.append(iDocSchemaName);
		result.append(", source: ");
		result.append(source);
		result.append(", iDocMode: ");
		result.append(iDocMode);
		result.append(", confirmIDocDestination: ");
		result.append(confirmIDocDestination);
		result.append(", sapQueueName: ");
		result.append(sapQueueName);
		result.append(", idocConfirmationMode: ");
		result.append(idocConfirmationMode);
		result.append(", rawFormat: ");
		result.append(rawFormat);
		result.append(", maxSession: ");
		result.append(maxSession);
		result.append(", oldJmsConnection: ");
		result.append(oldJmsConnection);
		
		result.append(')');
		return result.toString();
	}

} //PostIDocImpl
