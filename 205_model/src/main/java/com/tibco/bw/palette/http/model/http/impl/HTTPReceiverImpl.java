package com.tibco.bw.palette.http.model.http.impl;

import com.tibco.bw.palette.http.model.http.HTTPReceiver;
import com.tibco.bw.palette.http.model.http.HttpPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>HTTP Receiver</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.http.model.http.impl.HTTPReceiverImpl#getSequencingKey <em>Sequencing Key</em>}</li>
 *   <li>{@link com.tibco.bw.palette.http.model.http.impl.HTTPReceiverImpl#getCustomId <em>Custom Id</em>}</li>
 * </ul>
 */
public class HTTPReceiverImpl extends HTTPEventSourceImpl implements HTTPReceiver {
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
	 * This class inherits all HTTPEventSourceImpl features, with IDs up to 14, and adds sequencing
	 * key as 15 and custom ID as 16. Any other ID falls through to HTTPEventSourceImpl.
	 */
	protected HTTPReceiverImpl() {
		super();
	}

	/**
	 * Without this override, eClass() on a receiver would return the event source class.
	 */
	@Override
	protected EClass eStaticClass() {
		return HttpPackage.Literals.HTTP_RECEIVER;
	}

	@Override
	public String getSequencingKey() {
		return sequencingKey;
	}

	/**
	 * The old value is kept for the notification. It is sent only when eNotificationRequired() is
	 * true, even if the value is unchanged.
	 */
	@Override
	public void setSequencingKey(String newSequencingKey) {
		String oldSequencingKey = sequencingKey;
		sequencingKey = newSequencingKey;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, oldSequencingKey, sequencingKey));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 16, oldCustomId, customId));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 15:
				return getSequencingKey();
			case 16:
				return getCustomId();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 15:
				setSequencingKey((String)newValue);
				return;
			case 16:
				setCustomId((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 15:
				setSequencingKey(SEQUENCING_KEY_EDEFAULT);
				return;
			case 16:
				setCustomId(CUSTOM_ID_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 15:
				return SEQUENCING_KEY_EDEFAULT == null ? sequencingKey != null : !SEQUENCING_KEY_EDEFAULT.equals(sequencingKey);
			case 16:
				return CUSTOM_ID_EDEFAULT == null ? customId != null : !CUSTOM_ID_EDEFAULT.equals(customId);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * The super call already appends the event source's parenthesized list, so the result has two
	 * groups, e.g. "... populateStandardHeaders: false) (sequencingKey: null, customId: null)".
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (sequencingKey: ");
		result.append(sequencingKey);
		result.append(", customId: ");
		result.append(customId);
		result.append(')');
		return result.toString();
	}

} //HTTPReceiverImpl
