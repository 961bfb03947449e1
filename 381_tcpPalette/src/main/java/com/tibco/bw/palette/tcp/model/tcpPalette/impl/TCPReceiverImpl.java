package com.tibco.bw.palette.tcp.model.tcpPalette.impl;

import com.tibco.bw.palette.tcp.model.tcpPalette.TCPReceiver;
import com.tibco.bw.palette.tcp.model.tcpPalette.TcpPalettePackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>TCP Receiver</b></em>'.
 *
 * @generated
 */
public class TCPReceiverImpl extends TCPEventSourceImpl implements TCPReceiver {
	/**
	 * The default value of the '{@link #getSequencingKey() <em>Sequencing Key</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String SEQUENCING_KEY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSequencingKey() <em>Sequencing Key</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String sequencingKey = SEQUENCING_KEY_EDEFAULT;

	/**
	 * The default value of the '{@link #getCustomId() <em>Custom Id</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String CUSTOM_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCustomId() <em>Custom Id</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String customId = CUSTOM_ID_EDEFAULT;

	/**
	 * @generated
	 */
	protected TCPReceiverImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return TcpPalettePackage.Literals.TCP_RECEIVER;
	}

	/**
	 * @generated
	 */
	public String getSequencingKey() {
		return sequencingKey;
	}

	/**
	 * @generated
	 */
	public void setSequencingKey(String newSequencingKey) {
		String oldSequencingKey = sequencingKey;
		sequencingKey = newSequencingKey;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TcpPalettePackage.TCP_RECEIVER__SEQUENCING_KEY, oldSequencingKey, sequencingKey));
	}

	/**
	 * @generated
	 */
	public String getCustomId() {
		return customId;
	}

	/**
	 * @generated
	 */
	public void setCustomId(String newCustomId) {
		String oldCustomId = customId;
		customId = newCustomId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TcpPalettePackage.TCP_RECEIVER__CUSTOM_ID, oldCustomId, customId));
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case TcpPalettePackage.TCP_RECEIVER__SEQUENCING_KEY:
				return getSequencingKey();
			case TcpPalettePackage.TCP_RECEIVER__CUSTOM_ID:
				return getCustomId();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case TcpPalettePackage.TCP_RECEIVER__SEQUENCING_KEY:
				setSequencingKey((String)newValue);
				return;
			case TcpPalettePackage.TCP_RECEIVER__CUSTOM_ID:
				setCustomId((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case TcpPalettePackage.TCP_RECEIVER__SEQUENCING_KEY:
				setSequencingKey(SEQUENCING_KEY_EDEFAULT);
				return;
			case TcpPalettePackage.TCP_RECEIVER__CUSTOM_ID:
				setCustomId(CUSTOM_ID_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case TcpPalettePackage.TCP_RECEIVER__SEQUENCING_KEY:
				return SEQUENCING_KEY_EDEFAULT == null ? sequencingKey != null : !SEQUENCING_KEY_EDEFAULT.equals(sequencingKey);
			case TcpPalettePackage.TCP_RECEIVER__CUSTOM_ID:
				return CUSTOM_ID_EDEFAULT == null ? customId != null : !CUSTOM_ID_EDEFAULT.equals(customId);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (sequencingKey: ");
		result.append(sequencingKey);
		result.append(", customId: ");
		result.append(customId);
		result.append(')');
		return result.toString();
	}

} //TCPReceiverImpl
