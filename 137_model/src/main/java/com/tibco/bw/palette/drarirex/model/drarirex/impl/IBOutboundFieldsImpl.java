package com.tibco.bw.palette.drarirex.model.drarirex.impl;

import com.tibco.bw.palette.drarirex.model.drarirex.IBOutboundFields;
import com.tibco.bw.palette.drarirex.model.drarirex.DrarirexPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>IB Outbound Fields</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.drarirex.model.drarirex.impl.IBOutboundFieldsImpl#getSubcriberTransport <em>Subcriber Transport</em>}</li>
 *   <li>{@link com.tibco.bw.palette.drarirex.model.drarirex.impl.IBOutboundFieldsImpl#getHttpPort <em>Http Port</em>}</li>
 *   <li>{@link com.tibco.bw.palette.drarirex.model.drarirex.impl.IBOutboundFieldsImpl#isPublishCurrentRecord <em>Publish Current Record</em>}</li>
 * </ul>
 */
public class IBOutboundFieldsImpl extends DrarirexImpl implements IBOutboundFields {
	/**
	 * The default value of the '{@link #getSubcriberTransport() <em>Subcriber Transport</em>}' attribute.
	 * @see #getSubcriberTransport()
	 */
	protected static final String SUBCRIBER_TRANSPORT_EDEFAULT = "HTTP";

	/**
	 * The cached value of the '{@link #getSubcriberTransport() <em>Subcriber Transport</em>}' attribute.
	 * @see #getSubcriberTransport()
	 */
	protected String subcriberTransport = SUBCRIBER_TRANSPORT_EDEFAULT;

	/**
	 * The default value of the '{@link #getHttpPort() <em>Http Port</em>}' attribute.
	 * @see #getHttpPort()
	 */
	protected static final int HTTP_PORT_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getHttpPort() <em>Http Port</em>}' attribute.
	 * @see #getHttpPort()
	 */
	protected int httpPort = HTTP_PORT_EDEFAULT;

	/**
	 * The default value of the '{@link #isPublishCurrentRecord() <em>Publish Current Record</em>}' attribute.
	 * @see #isPublishCurrentRecord()
	 */
	protected static final boolean PUBLISH_CURRENT_RECORD_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isPublishCurrentRecord() <em>Publish Current Record</em>}' attribute.
	 * @see #isPublishCurrentRecord()
	 */
	protected boolean publishCurrentRecord = PUBLISH_CURRENT_RECORD_EDEFAULT;

	/**
	 * Protected so instances come from DrarirexFactoryImpl.createIBOutboundFields, which
	 * create() reaches through classifier ID 5.
	 */
	protected IBOutboundFieldsImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return DrarirexPackage.Literals.IB_OUTBOUND_FIELDS;
	}

	@Override
	public String getSubcriberTransport() {
		return subcriberTransport;
	}

	@Override
	public void setSubcriberTransport(String newSubcriberTransport) {
		String oldSubcriberTransport = subcriberTransport;
		subcriberTransport = newSubcriberTransport;
		// Listeners are notified only when some are attached. Feature ID 2 here must match the ID
		// that eGet, eSet, eUnset and eIsSet use for this attribute.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldSubcriberTransport, subcriberTransport));
	}

	@Override
	public int getHttpPort() {
		return httpPort;
	}

	@Override
	public void setHttpPort(int newHttpPort) {
		int oldHttpPort = httpPort;
		httpPort = newHttpPort;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldHttpPort, httpPort));
	}

	@Override
	public boolean isPublishCurrentRecord() {
		return publishCurrentRecord;
	}

	@Override
	public void setPublishCurrentRecord(boolean newPublishCurrentRecord) {
		boolean oldPublishCurrentRecord = publishCurrentRecord;
		publishCurrentRecord = newPublishCurrentRecord;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldPublishCurrentRecord, publishCurrentRecord));
	}

	// Feature IDs 0 and 1 belong to DrarirexImpl; this class adds 2 to 4.
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 2:
				return getSubcriberTransport();
			case 3:
				return getHttpPort();
			case 4:
				return isPublishCurrentRecord();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 2:
				setSubcriberTransport((String)newValue);
				return;
			case 3:
				// A null value fails on unboxing with a NullPointerException, and a value of
				// another type fails the cast.
				setHttpPort((Integer)newValue);
				return;
			case 4:
				setPublishCurrentRecord((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 2:
				// Unsetting writes the default back through the setter, so listeners receive a SET
				// notification, not an UNSET one.
				setSubcriberTransport(SUBCRIBER_TRANSPORT_EDEFAULT);
				return;
			case 3:
				setHttpPort(HTTP_PORT_EDEFAULT);
				return;
			case 4:
				setPublishCurrentRecord(PUBLISH_CURRENT_RECORD_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 2:
				// The default is "HTTP", so a transport explicitly set to "HTTP" reports as unset,
				// while null reports as set.
				return SUBCRIBER_TRANSPORT_EDEFAULT == null ? subcriberTransport != null : !SUBCRIBER_TRANSPORT_EDEFAULT.equals(subcriberTransport);
			case 3:
				// A port of 0 cannot be told apart from a port that was never set.
				return httpPort != HTTP_PORT_EDEFAULT;
			case 4:
				return publishCurrentRecord != PUBLISH_CURRENT_RECORD_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass form, without attribute values.
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (SubcriberTransport: ");
		result.append(subcriberTransport);
		result.append(", HttpPort: ");
		result.append(httpPort);
		result.append(", publishCurrentRecord: ");
		result.append(publishCurrentRecord);
		result.append(')');
		return result.toString();
	}

} //IBOutboundFieldsImpl
