package com.tibco.bw.palette.mail.model.mail.impl;

import com.tibco.bw.palette.mail.model.mail.MailPackage;
import com.tibco.bw.palette.mail.model.mail.ReceiveMail;
import com.tibco.bw.palette.mail.model.mail.WriteToFilePolicy;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Receive Mail</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.mail.model.mail.impl.ReceiveMailImpl#getHost <em>Host</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mail.model.mail.impl.ReceiveMailImpl#getPort <em>Port</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mail.model.mail.impl.ReceiveMailImpl#getUserName <em>User Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mail.model.mail.impl.ReceiveMailImpl#getPassword <em>Password</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mail.model.mail.impl.ReceiveMailImpl#getPollingInterval <em>Polling Interval</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mail.model.mail.impl.ReceiveMailImpl#isDeleteMail <em>Delete Mail</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mail.model.mail.impl.ReceiveMailImpl#isProvideRawMessage <em>Provide Raw Message</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mail.model.mail.impl.ReceiveMailImpl#getWriteToFilePolicy <em>Write To File Policy</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mail.model.mail.impl.ReceiveMailImpl#getSequencingKey <em>Sequencing Key</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mail.model.mail.impl.ReceiveMailImpl#getCustomId <em>Custom Id</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mail.model.mail.impl.ReceiveMailImpl#getOutputHeadersQName <em>Output Headers QName</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mail.model.mail.impl.ReceiveMailImpl#isWriteToFile <em>Write To File</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mail.model.mail.impl.ReceiveMailImpl#getSslClientProperty <em>Ssl Client Property</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mail.model.mail.impl.ReceiveMailImpl#isRequiresConfidentiality <em>Requires Confidentiality</em>}</li>
 * </ul>
 */
public class ReceiveMailImpl extends EObjectImpl implements ReceiveMail {
	/**
	 * The default value of the '{@link #getHost() <em>Host</em>}' attribute.
	 * @see #getHost()
	 */
	protected static final String HOST_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getHost() <em>Host</em>}' attribute.
	 * @see #getHost()
	 */
	protected String host = HOST_EDEFAULT;

	/**
	 * The default value of the '{@link #getPort() <em>Port</em>}' attribute.
	 * @see #getPort()
	 */
	protected static final int PORT_EDEFAULT = 110;

	/**
	 * The cached value of the '{@link #getPort() <em>Port</em>}' attribute.
	 * @see #getPort()
	 */
	protected int port = PORT_EDEFAULT;

	/**
	 * The default value of the '{@link #getUserName() <em>User Name</em>}' attribute.
	 * @see #getUserName()
	 */
	protected static final String USER_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getUserName() <em>User Name</em>}' attribute.
	 * @see #getUserName()
	 */
	protected String userName = USER_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getPassword() <em>Password</em>}' attribute.
	 * @see #getPassword()
	 */
	protected static final String PASSWORD_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPassword() <em>Password</em>}' attribute.
	 * @see #getPassword()
	 */
	protected String password = PASSWORD_EDEFAULT;

	/**
	 * The default value of the '{@link #getPollingInterval() <em>Polling Interval</em>}' attribute.
	 * @see #getPollingInterval()
	 */
	protected static final int POLLING_INTERVAL_EDEFAULT = 5;

	/**
	 * The cached value of the '{@link #getPollingInterval() <em>Polling Interval</em>}' attribute.
	 * @see #getPollingInterval()
	 */
	protected int pollingInterval = POLLING_INTERVAL_EDEFAULT;

	/**
	 * The default value of the '{@link #isDeleteMail() <em>Delete Mail</em>}' attribute.
	 * @see #isDeleteMail()
	 */
	protected static final boolean DELETE_MAIL_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isDeleteMail() <em>Delete Mail</em>}' attribute.
	 * @see #isDeleteMail()
	 */
	protected boolean deleteMail = DELETE_MAIL_EDEFAULT;

	/**
	 * The default value of the '{@link #isProvideRawMessage() <em>Provide Raw Message</em>}' attribute.
	 * @see #isProvideRawMessage()
	 */
	protected static final boolean PROVIDE_RAW_MESSAGE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isProvideRawMessage() <em>Provide Raw Message</em>}' attribute.
	 * @see #isProvideRawMessage()
	 */
	protected boolean provideRawMessage = PROVIDE_RAW_MESSAGE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getWriteToFilePolicy() <em>Write To File Policy</em>}' containment reference.
	 * @see #getWriteToFilePolicy()
	 */
	protected WriteToFilePolicy writeToFilePolicy;

	/**
	 * The default value of the '{@link #getSequencingKey() <em>Sequencing Key</em>}' attribute.
	 * @see #getSequencingKey()
	 */
	protected static final String SEQUENCING_KEY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSequencingKey() <em>Sequencing Key</em>}' attribute.
	 * @see #getSequencingKey()
	 */
	protected String sequencingKey = SEQUENCING_KEY_EDEFAULT;

	/**
	 * The default value of the '{@link #getCustomId() <em>Custom Id</em>}' attribute.
	 * @see #getCustomId()
	 */
	protected static final String CUSTOM_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCustomId() <em>Custom Id</em>}' attribute.
	 * @see #getCustomId()
	 */
	protected String customId = CUSTOM_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getOutputHeadersQName() <em>Output Headers QName</em>}' attribute.
	 * @see #getOutputHeadersQName()
	 */
	protected static final QName OUTPUT_HEADERS_QNAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOutputHeadersQName() <em>Output Headers QName</em>}' attribute.
	 * @see #getOutputHeadersQName()
	 */
	protected QName outputHeadersQName = OUTPUT_HEADERS_QNAME_EDEFAULT;

	/**
	 * The default value of the '{@link #isWriteToFile() <em>Write To File</em>}' attribute.
	 * @see #isWriteToFile()
	 */
	protected static final boolean WRITE_TO_FILE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isWriteToFile() <em>Write To File</em>}' attribute.
	 * @see #isWriteToFile()
	 */
	protected boolean writeToFile = WRITE_TO_FILE_EDEFAULT;

	/**
	 * The default value of the '{@link #getSslClientProperty() <em>Ssl Client Property</em>}' attribute.
	 * @see #getSslClientProperty()
	 */
	protected static final String SSL_CLIENT_PROPERTY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSslClientProperty() <em>Ssl Client Property</em>}' attribute.
	 * @see #getSslClientProperty()
	 */
	protected String sslClientProperty = SSL_CLIENT_PROPERTY_EDEFAULT;

	/**
	 * The default value of the '{@link #isRequiresConfidentiality() <em>Requires Confidentiality</em>}' attribute.
	 * @see #isRequiresConfidentiality()
	 */
	protected static final boolean REQUIRES_CONFIDENTIALITY_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isRequiresConfidentiality() <em>Requires Confidentiality</em>}' attribute.
	 * @see #isRequiresConfidentiality()
	 */
	protected boolean requiresConfidentiality = REQUIRES_CONFIDENTIALITY_EDEFAULT;

	/**
	 * The numbers 0 to 13 are this class's feature IDs. Every setter's notification and eGet,
	 * eSet, eUnset, eIsSet and eInverseRemove use the same IDs. Reordering or inserting an
	 * attribute means renumbering all of these together, or reflective access will reach the wrong
	 * field. The constructor is protected, so only this package and subclasses can call it.
	 */
	protected ReceiveMailImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Reflective access resolves the feature IDs above against this class, so their numbering
		// has to follow the order of its features.
		return MailPackage.Literals.RECEIVE_MAIL;
	}

	@Override
	public String getHost() {
		return host;
	}

	@Override
	public void setHost(String newHost) {
		// The field is always assigned, and a SET is sent even when old and new values are equal.
		// The notification object is built only when some adapter is listening. The other plain
		// setters below follow the same rule.
		String oldHost = host;
		host = newHost;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldHost, host));
	}

	@Override
	public int getPort() {
		return port;
	}

	@Override
	public void setPort(int newPort) {
		// There is no range check: 0 or a negative port is stored as given.
		int oldPort = port;
		port = newPort;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldPort, port));
	}

	@Override
	public String getUserName() {
		return userName;
	}

	@Override
	public void setUserName(String newUserName) {
		String oldUserName = userName;
		userName = newUserName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldUserName, userName));
	}

	@Override
	public String getPassword() {
		return password;
	}

	@Override
	public void setPassword(String newPassword) {
		String oldPassword = password;
		password = newPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldPassword, password));
	}

	@Override
	public int getPollingInterval() {
		return pollingInterval;
	}

	@Override
	public void setPollingInterval(int newPollingInterval) {
		// Stored as given; zero or a negative interval is not rejected here.
		int oldPollingInterval = pollingInterval;
		pollingInterval = newPollingInterval;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldPollingInterval,
					pollingInterval));
	}

	@Override
	public boolean isDeleteMail() {
		return deleteMail;
	}

	@Override
	public void setDeleteMail(boolean newDeleteMail) {
		boolean oldDeleteMail = deleteMail;
		deleteMail = newDeleteMail;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldDeleteMail, deleteMail));
	}

	@Override
	public boolean isProvideRawMessage() {
		return provideRawMessage;
	}

	@Override
	public void setProvideRawMessage(boolean newProvideRawMessage) {
		boolean oldProvideRawMessage = provideRawMessage;
		provideRawMessage = newProvideRawMessage;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldProvideRawMessage,
					provideRawMessage));
	}

	@Override
	public WriteToFilePolicy getWriteToFilePolicy() {
		return writeToFilePolicy;
	}

	/**
	 * Swaps only the field and queues the notification. The container links of the old and new
	 * policy are left to the caller. It is safe to call with a null chain.
	 */
	public NotificationChain basicSetWriteToFilePolicy(WriteToFilePolicy newWriteToFilePolicy, NotificationChain msgs) {
		WriteToFilePolicy oldWriteToFilePolicy = writeToFilePolicy;
		writeToFilePolicy = newWriteToFilePolicy;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
					7, oldWriteToFilePolicy, newWriteToFilePolicy);
			// A null chain is replaced by this notification rather than allocated, so callers must
			// keep the returned value.
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setWriteToFilePolicy(WriteToFilePolicy newWriteToFilePolicy) {
		// This swaps the contained policy in a fixed order. The old policy is detached from this
		// container first, then the new one is attached, and only then does the field change. All
		// resulting notifications gather in one chain that is dispatched at the end, so listeners
		// see the final state. Passing the policy already held changes no links and sends one SET
		// with equal old and new values.
		if (newWriteToFilePolicy != writeToFilePolicy) {
			NotificationChain msgs = null;
			// EOPPOSITE_FEATURE_BASE minus the feature ID marks a containment with no opposite
			// reference. The child records this object as its container under feature 7, which is
			// how eInverseRemove below is reached with 7.
			if (writeToFilePolicy != null)
				msgs = ((InternalEObject)writeToFilePolicy).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 7, null, msgs);
			if (newWriteToFilePolicy != null)
				msgs = ((InternalEObject)newWriteToFilePolicy).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 7, null, msgs);
			msgs = basicSetWriteToFilePolicy(newWriteToFilePolicy, msgs);
			// The chain is null when nobody listens and neither child produced a notification.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, newWriteToFilePolicy, newWriteToFilePolicy));
	}

	@Override
	public String getSequencingKey() {
		return sequencingKey;
	}

	@Override
	public void setSequencingKey(String newSequencingKey) {
		String oldSequencingKey = sequencingKey;
		sequencingKey = newSequencingKey;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldSequencingKey,
					sequencingKey));
	}

	@Override
	public String getCustomId() {
		return customId;
	}

	@Override
	public void setCustomId(String newCustomId) {
		String oldCustomId = customId;
		customId = newCustomId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldCustomId, customId));
	}

	@Override
	public QName getOutputHeadersQName() {
		return outputHeadersQName;
	}

	@Override
	public void setOutputHeadersQName(QName newOutputHeadersQName) {
		QName oldOutputHeadersQName = outputHeadersQName;
		outputHeadersQName = newOutputHeadersQName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldOutputHeadersQName,
					outputHeadersQName));
	}

	@Override
	public boolean isWriteToFile() {
		return writeToFile;
	}

	@Override
	public void setWriteToFile(boolean newWriteToFile) {
		boolean oldWriteToFile = writeToFile;
		writeToFile = newWriteToFile;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldWriteToFile,
					writeToFile));
	}

	@Override
	public String getSslClientProperty() {
		return sslClientProperty;
	}

	@Override
	public void setSslClientProperty(String newSslClientProperty) {
		String oldSslClientProperty = sslClientProperty;
		sslClientProperty = newSslClientProperty;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldSslClientProperty,
					sslClientProperty));
	}

	@Override
	public boolean isRequiresConfidentiality() {
		return requiresConfidentiality;
	}

	@Override
	public void setRequiresConfidentiality(boolean newRequiresConfidentiality) {
		boolean oldRequiresConfidentiality = requiresConfidentiality;
		requiresConfidentiality = newRequiresConfidentiality;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldRequiresConfidentiality,
					requiresConfidentiality));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// Reached when the contained policy is moved or removed from this container. The field is
		// cleared without calling back into the child, so the removal does not recurse.
		switch (featureID) {
			case 7:
				return basicSetWriteToFilePolicy(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// Primitive values come back boxed. The resolve and coreType flags matter only for IDs
		// passed on to the superclass.
		switch (featureID) {
			case 0:
				return getHost();
			case 1:
				return getPort();
			case 2:
				return getUserName();
			case 3:
				return getPassword();
			case 4:
				return getPollingInterval();
			case 5:
				return isDeleteMail();
			case 6:
				return isProvideRawMessage();
			case 7:
				return getWriteToFilePolicy();
			case 8:
				return getSequencingKey();
			case 9:
				return getCustomId();
			case 10:
				return getOutputHeadersQName();
			case 11:
				return isWriteToFile();
			case 12:
				return getSslClientProperty();
			case 13:
				return isRequiresConfidentiality();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		// Primitive features are unboxed from Integer or Boolean. A null value therefore throws
		// NullPointerException, and a value of another type throws ClassCastException. IDs not
		// listed go to the superclass.
		switch (featureID) {
			case 0:
				setHost((String)newValue);
				return;
			case 1:
				setPort((Integer)newValue);
				return;
			case 2:
				setUserName((String)newValue);
				return;
			case 3:
				setPassword((String)newValue);
				return;
			case 4:
				setPollingInterval((Integer)newValue);
				return;
			case 5:
				setDeleteMail((Boolean)newValue);
				return;
			case 6:
				setProvideRawMessage((Boolean)newValue);
				return;
			case 7:
				setWriteToFilePolicy((WriteToFilePolicy)newValue);
				return;
			case 8:
				setSequencingKey((String)newValue);
				return;
			case 9:
				setCustomId((String)newValue);
				return;
			case 10:
				setOutputHeadersQName((QName)newValue);
				return;
			case 11:
				setWriteToFile((Boolean)newValue);
				return;
			case 12:
				setSslClientProperty((String)newValue);
				return;
			case 13:
				setRequiresConfidentiality((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Defaults are restored through the setters, so listeners are notified. For example, port
		// returns to 110 and pollingInterval to 5. Case 7 sets the policy to null, which also
		// detaches it as a contained child.
		switch (featureID) {
			case 0:
				setHost(HOST_EDEFAULT);
				return;
			case 1:
				setPort(PORT_EDEFAULT);
				return;
			case 2:
				setUserName(USER_NAME_EDEFAULT);
				return;
			case 3:
				setPassword(PASSWORD_EDEFAULT);
				return;
			case 4:
				setPollingInterval(POLLING_INTERVAL_EDEFAULT);
				return;
			case 5:
				setDeleteMail(DELETE_MAIL_EDEFAULT);
				return;
			case 6:
				setProvideRawMessage(PROVIDE_RAW_MESSAGE_EDEFAULT);
				return;
			case 7:
				setWriteToFilePolicy((WriteToFilePolicy)null);
				return;
			case 8:
				setSequencingKey(SEQUENCING_KEY_EDEFAULT);
				return;
			case 9:
				setCustomId(CUSTOM_ID_EDEFAULT);
				return;
			case 10:
				setOutputHeadersQName(OUTPUT_HEADERS_QNAME_EDEFAULT);
				return;
			case 11:
				setWriteToFile(WRITE_TO_FILE_EDEFAULT);
				return;
			case 12:
				setSslClientProperty(SSL_CLIENT_PROPERTY_EDEFAULT);
				return;
			case 13:
				setRequiresConfidentiality(REQUIRES_CONFIDENTIALITY_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		// Set means different from the default, not ever assigned. Calling setPort(110) or
		// setDeleteMail(false) on a fresh object still reports unset. For the attributes whose
		// default is null, any non-null value counts as set.
		switch (featureID) {
			case 0:
				// HOST_EDEFAULT is null, so the first branch always applies. The equals branch
				// matters only if the default changes.
				return HOST_EDEFAULT == null ? host != null : !HOST_EDEFAULT.equals(host);
			case 1:
				return port != PORT_EDEFAULT;
			case 2:
				return USER_NAME_EDEFAULT == null ? userName != null : !USER_NAME_EDEFAULT.equals(userName);
			case 3:
				return PASSWORD_EDEFAULT == null ? password != null : !PASSWORD_EDEFAULT.equals(password);
			case 4:
				return pollingInterval != POLLING_INTERVAL_EDEFAULT;
			case 5:
				return deleteMail != DELETE_MAIL_EDEFAULT;
			case 6:
				return provideRawMessage != PROVIDE_RAW_MESSAGE_EDEFAULT;
			case 7:
				return writeToFilePolicy != null;
			case 8:
				return SEQUENCING_KEY_EDEFAULT == null ? sequencingKey != null : !SEQUENCING_KEY_EDEFAULT.equals(sequencingKey);
			case 9:
				return CUSTOM_ID_EDEFAULT == null ? customId != null : !CUSTOM_ID_EDEFAULT.equals(customId);
			case 10:
				return OUTPUT_HEADERS_QNAME_EDEFAULT == null ? outputHeadersQName != null : !OUTPUT_HEADERS_QNAME_EDEFAULT.equals(outputHeadersQName);
			case 11:
				return writeToFile != WRITE_TO_FILE_EDEFAULT;
			case 12:
				return SSL_CLIENT_PROPERTY_EDEFAULT == null ? sslClientProperty != null : !SSL_CLIENT_PROPERTY_EDEFAULT.equals(sslClientProperty);
			case 13:
				return requiresConfidentiality != REQUIRES_CONFIDENTIALITY_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// The fields of a proxy are not loaded until it is resolved, so only the superclass text,
		// which carries the proxy URI, is returned.
		if (eIsProxy()) return super.toString();

		// The contained writeToFilePolicy is not part of this text.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (host: ");
		result.append(host);
		result.append(", port: ");
		result.append(port);
		result.append(", userName: ");
		result.append(userName);
		result.append(", password: ");
		result.append(password);
		result.append(", pollingInterval: ");
		result.append(pollingInterval);
		result.append(", deleteMail: ");
		result.append(deleteMail);
		result.append(", provideRawMessage: ");
		result.append(provideRawMessage);
		result.append(", sequencingKey: ");
		result.append(sequencingKey);
		result.append(", customId: ");
		result.append(customId);
		result.append(", outputHeadersQName: ");
		result.append(outputHeadersQName);
		result.append(", writeToFile: ");
		result.append(writeToFile);
		result.append(", sslClientProperty: ");
		result.append(sslClientProperty);
		result.append(", requiresConfidentiality: ");
		result.append(requiresConfidentiality);
		result.append(')');
		return result.toString();
	}

} //ReceiveMailImpl
