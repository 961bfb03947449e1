package com.tibco.bw.palette.sap.model.sap.impl;

import com.tibco.bw.palette.sap.model.sap.IDocReader;
import com.tibco.bw.palette.sap.model.sap.SapPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>IDoc Reader</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.IDocReaderImpl#getSapConnection <em>Sap Connection</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.IDocReaderImpl#getJmsConnection <em>Jms Connection</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.IDocReaderImpl#getIDocSchemaName <em>IDoc Schema Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.IDocReaderImpl#getSource <em>Source</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.IDocReaderImpl#isIDocAcknowledgeMode <em>IDoc Acknowledge Mode</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.IDocReaderImpl#getIDocMode <em>IDoc Mode</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.IDocReaderImpl#getPostIDocDestination <em>Post IDoc Destination</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.IDocReaderImpl#getConfirmIDocDestination <em>Confirm IDoc Destination</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.IDocReaderImpl#getSapQueueName <em>Sap Queue Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.IDocReaderImpl#getErrorDestination <em>Error Destination</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.IDocReaderImpl#getMaxSession <em>Max Session</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.IDocReaderImpl#isIdocConfirmation <em>Idoc Confirmation</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.IDocReaderImpl#isRawFormat <em>Raw Format</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.IDocReaderImpl#getIDocErrorJMSExpiration <em>IDoc Error JMS Expiration</em>}</li>
 * </ul>
 */
public class IDocReaderImpl extends SAPActivityImpl implements IDocReader {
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
	 * The default value of the '{@link #isIDocAcknowledgeMode() <em>IDoc Acknowledge Mode</em>}' attribute.
	 * @see #isIDocAcknowledgeMode()
	 */
	protected static final boolean IDOC_ACKNOWLEDGE_MODE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isIDocAcknowledgeMode() <em>IDoc Acknowledge Mode</em>}' attribute.
	 * @see #isIDocAcknowledgeMode()
	 */
	protected boolean iDocAcknowledgeMode = IDOC_ACKNOWLEDGE_MODE_EDEFAULT;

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
	 * The default value of the '{@link #getPostIDocDestination() <em>Post IDoc Destination</em>}' attribute.
	 * @see #getPostIDocDestination()
	 */
	protected static final String POST_IDOC_DESTINATION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPostIDocDestination() <em>Post IDoc Destination</em>}' attribute.
	 * @see #getPostIDocDestination()
	 */
	protected String postIDocDestination = POST_IDOC_DESTINATION_EDEFAULT;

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
	 * The default value of the '{@link #getErrorDestination() <em>Error Destination</em>}' attribute.
	 * @see #getErrorDestination()
	 */
	protected static final String ERROR_DESTINATION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getErrorDestination() <em>Error Destination</em>}' attribute.
	 * @see #getErrorDestination()
	 */
	protected String errorDestination = ERROR_DESTINATION_EDEFAULT;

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
	 * The default value of the '{@link #isIdocConfirmation() <em>Idoc Confirmation</em>}' attribute.
	 * @see #isIdocConfirmation()
	 */
	protected static final boolean IDOC_CONFIRMATION_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isIdocConfirmation() <em>Idoc Confirmation</em>}' attribute.
	 * @see #isIdocConfirmation()
	 */
	protected boolean idocConfirmation = IDOC_CONFIRMATION_EDEFAULT;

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
	 * The default value of the '{@link #getIDocErrorJMSExpiration() <em>IDoc Error JMS Expiration</em>}' attribute.
	 * @see #getIDocErrorJMSExpiration()
	 */
	protected static final int IDOC_ERROR_JMS_EXPIRATION_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getIDocErrorJMSExpiration() <em>IDoc Error JMS Expiration</em>}' attribute.
	 * @see #getIDocErrorJMSExpiration()
	 */
	protected int iDocErrorJMSExpiration = IDOC_ERROR_JMS_EXPIRATION_EDEFAULT;

	/**
	 * Protected, so only this package and subclasses can construct instances.
	 */
	protected IDocReaderImpl() {
		super();
	}

	/**
	 * Ties this object to the IDOC_READER class in SapPackage, which EMF uses for reflective
	 * feature lookup.
	 */
	@Override
	protected EClass eStaticClass() {
		return SapPackage.Literals.IDOC_READER;
	}

	public String getSapConnection() {
		return sapConnection;
	}

	/**
	 * Accepts null. Every setter below repeats this capture, assign, notify order with its own
	 * feature ID.
	 */
	public void setSapConnection(String newSapConnection) {
		String oldSapConnection = sapConnection;
		sapConnection = newSapConnection;
		// The old value is captured before assignment so the notification carries both values. It
		// is sent only when adapters are attached, and it is sent even if the new value equals the
		// old one.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldSapConnection, sapConnection));
	}

	public String getJmsConnection() {
		return jmsConnection;
	}

	public void setJmsConnection(String newJmsConnection) {
		String oldJmsConnection = jmsConnection;
		jmsConnection = newJmsConnection;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldJmsConnection, jmsConnection));
	}

	public String getIDocSchemaName() {
		return iDocSchemaName;
	}

	public void setIDocSchemaName(String newIDocSchemaName) {
		String oldIDocSchemaName = iDocSchemaName;
		iDocSchemaName = newIDocSchemaName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldIDocSchemaName, iDocSchemaName));
	}

	public String getSource() {
		return source;
	}

	/**
	 * Unlike the null-default strings, source starts as "JMS", and eUnset restores that value
	 * rather than null.
	 */
	public void setSource(String newSource) {
		String oldSource = source;
		source = newSource;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldSource, source));
	}

	public boolean isIDocAcknowledgeMode() {
		return iDocAcknowledgeMode;
	}

	public void setIDocAcknowledgeMode(boolean newIDocAcknowledgeMode) {
		boolean oldIDocAcknowledgeMode = iDocAcknowledgeMode;
		iDocAcknowledgeMode = newIDocAcknowledgeMode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldIDocAcknowledgeMode, iDocAcknowledgeMode));
	}

	public String getIDocMode() {
		return iDocMode;
	}

	public void setIDocMode(String newIDocMode) {
		String oldIDocMode = iDocMode;
		iDocMode = newIDocMode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldIDocMode, iDocMode));
	}

	public String getPostIDocDestination() {
		return postIDocDestination;
	}

	public void setPostIDocDestination(String newPostIDocDestination) {
		String oldPostIDocDestination = postIDocDestination;
		postIDocDestination = newPostIDocDestination;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldPostIDocDestination, postIDocDestination));
	}

	public String getConfirmIDocDestination() {
		return confirmIDocDestination;
	}

	public void setConfirmIDocDestination(String newConfirmIDocDestination) {
		String oldConfirmIDocDestination = confirmIDocDestination;
		confirmIDocDestination = newConfirmIDocDestination;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldConfirmIDocDestination, confirmIDocDestination));
	}

	public String getSapQueueName() {
		return sapQueueName;
	}

	public void setSapQueueName(String newSapQueueName) {
		String oldSapQueueName = sapQueueName;
		sapQueueName = newSapQueueName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldSapQueueName, sapQueueName));
	}

	public String getErrorDestination() {
		return errorDestination;
	}

	public void setErrorDestination(String newErrorDestination) {
		String oldErrorDestination = errorDestination;
		errorDestination = newErrorDestination;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldErrorDestination, errorDestination));
	}

	public int getMaxSession() {
		return maxSession;
	}

	public void setMaxSession(int newMaxSession) {
		int oldMaxSession = maxSession;
		maxSession = newMaxSession;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, oldMaxSession, maxSession));
	}

	public boolean isIdocConfirmation() {
		return idocConfirmation;
	}

	public void setIdocConfirmation(boolean newIdocConfirmation) {
		boolean oldIdocConfirmation = idocConfirmation;
		idocConfirmation = newIdocConfirmation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 16, oldIdocConfirmation, idocConfirmation));
	}

	public boolean isRawFormat() {
		return rawFormat;
	}

	public void setRawFormat(boolean newRawFormat) {
		boolean oldRawFormat = rawFormat;
		rawFormat = newRawFormat;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 17, oldRawFormat, rawFormat));
	}

	public int getIDocErrorJMSExpiration() {
		return iDocErrorJMSExpiration;
	}

	public void setIDocErrorJMSExpiration(int newIDocErrorJMSExpiration) {
		int oldIDocErrorJMSExpiration = iDocErrorJMSExpiration;
		iDocErrorJMSExpiration = newIDocErrorJMSExpiration;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 18, oldIDocErrorJMSExpiration, iDocErrorJMSExpiration));
	}

	/**
	 * Reflective getter. The resolve and coreType flags matter only to the superclass, since every
	 * feature here is a plain attribute.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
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
				// Primitive values come back boxed as Boolean or Integer, which are the types eSet
				// casts to.
				return isIDocAcknowledgeMode();
			case 10:
				return getIDocMode();
			case 11:
				return getPostIDocDestination();
			case 12:
				return getConfirmIDocDestination();
			case 13:
				return getSapQueueName();
			case 14:
				return getErrorDestination();
			case 15:
				return getMaxSession();
			case 16:
				return isIdocConfirmation();
			case 17:
				return isRawFormat();
			case 18:
				return getIDocErrorJMSExpiration();
		}
		// Any ID not listed here, including those below 5, is left to the superclass.
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		// Feature IDs 5 to 18 must match the number passed in each setter's notification and the
		// cases in eGet, eUnset and eIsSet. Renumbering one place without the others sends
		// notifications for the wrong feature or reads the wrong field.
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
				// The cast unboxes to a primitive, so a null value throws NullPointerException and
				// a non-Boolean throws ClassCastException before the setter runs; the field keeps
				// its old value.
				setIDocAcknowledgeMode((Boolean)newValue);
				return;
			case 10:
				setIDocMode((String)newValue);
				return;
			case 11:
				setPostIDocDestination((String)newValue);
				return;
			case 12:
				setConfirmIDocDestination((String)newValue);
				return;
			case 13:
				setSapQueueName((String)newValue);
				return;
			case 14:
				setErrorDestination((String)newValue);
				return;
			case 15:
				// Same unboxing rule as feature 9: null fails with NullPointerException, and only
				// an Integer is accepted, not a Long or Short.
				setMaxSession((Integer)newValue);
				return;
			case 16:
				setIdocConfirmation((Boolean)newValue);
				return;
			case 17:
				setRawFormat((Boolean)newValue);
				return;
			case 18:
				setIDocErrorJMSExpiration((Integer)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Unset goes through the setters rather than writing fields, so listeners get a SET
	 * notification carrying the default as the new value.
	 */
	@Override
	public void eUnset(int featureID) {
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
				setIDocAcknowledgeMode(IDOC_ACKNOWLEDGE_MODE_EDEFAULT);
				return;
			case 10:
				// Resets to "tRFC", not null; after this, eIsSet for feature 10 returns false.
				setIDocMode(IDOC_MODE_EDEFAULT);
				return;
			case 11:
				setPostIDocDestination(POST_IDOC_DESTINATION_EDEFAULT);
				return;
			case 12:
				setConfirmIDocDestination(CONFIRM_IDOC_DESTINATION_EDEFAULT);
				return;
			case 13:
				setSapQueueName(SAP_QUEUE_NAME_EDEFAULT);
				return;
			case 14:
				setErrorDestination(ERROR_DESTINATION_EDEFAULT);
				return;
			case 15:
				setMaxSession(MAX_SESSION_EDEFAULT);
				return;
			case 16:
				setIdocConfirmation(IDOC_CONFIRMATION_EDEFAULT);
				return;
			case 17:
				setRawFormat(RAW_FORMAT_EDEFAULT);
				return;
			case 18:
				setIDocErrorJMSExpiration(IDOC_ERROR_JMS_EXPIRATION_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 5:
				// With a null default, any non-null string counts as set. Every string feature
				// uses this same form, so a non-null default falls through to equals.
				return SAP_CONNECTION_EDEFAULT == null ? sapConnection != null : !SAP_CONNECTION_EDEFAULT.equals(sapConnection);
			case 6:
				return JMS_CONNECTION_EDEFAULT == null ? jmsConnection != null : !JMS_CONNECTION_EDEFAULT.equals(jmsConnection);
			case 7:
				return IDOC_SCHEMA_NAME_EDEFAULT == null ? iDocSchemaName != null : !IDOC_SCHEMA_NAME_EDEFAULT.equals(iDocSchemaName);
			case 8:
				// Source defaults to "JMS", so storing "JMS" explicitly still reports unset, while
				// null reports set because the default is not null.
				return SOURCE_EDEFAULT == null ? source != null : !SOURCE_EDEFAULT.equals(source);
			case 9:
				return iDocAcknowledgeMode != IDOC_ACKNOWLEDGE_MODE_EDEFAULT;
			case 10:
				return IDOC_MODE_EDEFAULT == null ? iDocMode != null : !IDOC_MODE_EDEFAULT.equals(iDocMode);
			case 11:
				return POST_IDOC_DESTINATION_EDEFAULT == null ? postIDocDestination != null : !POST_IDOC_DESTINATION_EDEFAULT.equals(postIDocDestination);
			case 12:
				return CONFIRM_IDOC_DESTINATION_EDEFAULT == null ? confirmIDocDestination != null : !CONFIRM_IDOC_DESTINATION_EDEFAULT.equals(confirmIDocDestination);
			case 13:
				return SAP_QUEUE_NAME_EDEFAULT == null ? sapQueueName != null : !SAP_QUEUE_NAME_EDEFAULT.equals(sapQueueName);
			case 14:
				return ERROR_DESTINATION_EDEFAULT == null ? errorDestination != null : !ERROR_DESTINATION_EDEFAULT.equals(errorDestination);
			case 15:
				// Primitive features compare with their default. A max session of 0, an expiration
				// of 0 or a false flag cannot be told apart from never having been set.
				return maxSession != MAX_SESSION_EDEFAULT;
			case 16:
				return idocConfirmation != IDOC_CONFIRMATION_EDEFAULT;
			case 17:
				return rawFormat != RAW_FORMAT_EDEFAULT;
			case 18:
				return iDocErrorJMSExpiration != IDOC_ERROR_JMS_EXPIRATION_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy is an unresolved placeholder, so its attribute fields are left out.
		if (eIsProxy()) return super.toString();

		// The result looks like the superclass text followed by " (sapConnection: X,
		// jmsConnection: null, ..., iDocErrorJMSExpiration: 0)". Null strings print as "null".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (sapConnection: ");
		result.append(sapConnection);
		result.append(", jmsConnection: ");
		result.append(jmsConnection);
		result.append(", iDocSchemaName: ");
		result.append(iDocSchemaName);
		result.append(", source: ");
		result.append(source);
		result.append(", iDocAcknowledgeMode: ");
		result.append(iDocAcknowledgeMode);
		result.append(", iDocMode: ");
		result.append(iDocMode);
		result.append(", postIDocDestination: ");
		result.append(postIDocDestination);
		result.append(", confirmIDocDestination: ");
		result.append(confirmIDocDestination);
		result.append(", sapQueueName: ");
		result.append(sapQueueName);
		result.append(", errorDestination: ");
		result.append(errorDestination);
		result.append(", maxSession: ");
		result.append(maxSession);
		result.append(", idocConfirmation: ");
		result.append(idocConfirmation);
		result.append(", rawFormat: ");
		result.append(rawFormat);
		result.append(", iDocErrorJMSExpiration: ");
		result.append(iDocErrorJMSExpiration);
		result.append(')');
		return result.toString();
	}

} //IDocReaderImpl
