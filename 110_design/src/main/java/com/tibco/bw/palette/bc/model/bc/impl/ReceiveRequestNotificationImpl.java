/*
 * Typed accessors for RECEIVE_REQUEST_NOTIFICATION's six attributes, each a get or set of
 * BcObjectImpl's array at that feature id; setters box primitives and notify listening adapters
 * through BcObjectImpl.set.
 */
package com.tibco.bw.palette.bc.model.bc.impl;

import com.tibco.bw.palette.bc.model.bc.BcPackage;
import com.tibco.bw.palette.bc.model.bc.ReceiveRequestNotification;

import org.eclipse.emf.ecore.EClass;

public class ReceiveRequestNotificationImpl extends BcObjectImpl implements ReceiveRequestNotification {

	protected ReceiveRequestNotificationImpl() {
	}

	@Override
	protected EClass eStaticClass() {
		// The array's length and defaults both come from this class literal, read lazily on first
		// access.
		return BcPackage.Literals.RECEIVE_REQUEST_NOTIFICATION;
	}

	public String getServerDetails() {
		// String attributes default to null, so untouched server details read as null rather than
		// empty.
		return (String) get(BcPackage.RECEIVE_REQUEST_NOTIFICATION__SERVER_DETAILS);
	}

	public void setServerDetails(String value) {
		set(BcPackage.RECEIVE_REQUEST_NOTIFICATION__SERVER_DETAILS, value);
	}

	public String getOperationName() {
		return (String) get(BcPackage.RECEIVE_REQUEST_NOTIFICATION__OPERATION_NAME);
	}

	public void setOperationName(String value) {
		set(BcPackage.RECEIVE_REQUEST_NOTIFICATION__OPERATION_NAME, value);
	}

	public boolean isParseXmlPayload() {
		return (Boolean) get(BcPackage.RECEIVE_REQUEST_NOTIFICATION__PARSE_XML_PAYLOAD);
	}

	public void setParseXmlPayload(boolean value) {
		set(BcPackage.RECEIVE_REQUEST_NOTIFICATION__PARSE_XML_PAYLOAD, value);
	}

	public boolean isUseSmartRouting() {
		return (Boolean) get(BcPackage.RECEIVE_REQUEST_NOTIFICATION__USE_SMART_ROUTING);
	}

	/**
	 * Autoboxed to Boolean; setting the same value again still sends a SET notification when
	 * adapters listen, since set does not compare old and new.
	 */
	public void setUseSmartRouting(boolean value) {
		set(BcPackage.RECEIVE_REQUEST_NOTIFICATION__USE_SMART_ROUTING, value);
	}

	public boolean isSharedSmartId() {
		return (Boolean) get(BcPackage.RECEIVE_REQUEST_NOTIFICATION__SHARED_SMART_ID);
	}

	public void setSharedSmartId(boolean value) {
		set(BcPackage.RECEIVE_REQUEST_NOTIFICATION__SHARED_SMART_ID, value);
	}

	public String getSmartRoutingId() {
		return (String) get(BcPackage.RECEIVE_REQUEST_NOTIFICATION__SMART_ROUTING_ID);
	}

	public void setSmartRoutingId(String value) {
		set(BcPackage.RECEIVE_REQUEST_NOTIFICATION__SMART_ROUTING_ID, value);
	}
}
