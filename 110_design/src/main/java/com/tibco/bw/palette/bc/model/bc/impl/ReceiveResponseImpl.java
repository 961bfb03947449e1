/*
 * Typed accessors for RECEIVE_RESPONSE, whose six attributes have the same names and types as
 * RECEIVE_REQUEST_NOTIFICATION's; each call reads or writes BcObjectImpl's array slot for its
 * feature id.
 */
package com.tibco.bw.palette.bc.model.bc.impl;

import com.tibco.bw.palette.bc.model.bc.BcPackage;
import com.tibco.bw.palette.bc.model.bc.ReceiveResponse;

import org.eclipse.emf.ecore.EClass;

public class ReceiveResponseImpl extends BcObjectImpl implements ReceiveResponse {

	protected ReceiveResponseImpl() {
	}

	@Override
	protected EClass eStaticClass() {
		// Decides the array's length and starting values through BcObjectImpl's lazy setup.
		return BcPackage.Literals.RECEIVE_RESPONSE;
	}

	public String getServerDetails() {
		return (String) get(BcPackage.RECEIVE_RESPONSE__SERVER_DETAILS);
	}

	public void setServerDetails(String value) {
		set(BcPackage.RECEIVE_RESPONSE__SERVER_DETAILS, value);
	}

	public String getOperationName() {
		return (String) get(BcPackage.RECEIVE_RESPONSE__OPERATION_NAME);
	}

	public void setOperationName(String value) {
		set(BcPackage.RECEIVE_RESPONSE__OPERATION_NAME, value);
	}

	public boolean isParseXmlPayload() {
		// The cast unboxes the stored Boolean, which starts as false from the package's default.
		return (Boolean) get(BcPackage.RECEIVE_RESPONSE__PARSE_XML_PAYLOAD);
	}

	public void setParseXmlPayload(boolean value) {
		set(BcPackage.RECEIVE_RESPONSE__PARSE_XML_PAYLOAD, value);
	}

	public boolean isUseSmartRouting() {
		return (Boolean) get(BcPackage.RECEIVE_RESPONSE__USE_SMART_ROUTING);
	}

	public void setUseSmartRouting(boolean value) {
		set(BcPackage.RECEIVE_RESPONSE__USE_SMART_ROUTING, value);
	}

	public boolean isSharedSmartId() {
		return (Boolean) get(BcPackage.RECEIVE_RESPONSE__SHARED_SMART_ID);
	}

	public void setSharedSmartId(boolean value) {
		set(BcPackage.RECEIVE_RESPONSE__SHARED_SMART_ID, value);
	}

	public String getSmartRoutingId() {
		// The smart routing id is a string defaulting to null, unlike the two boolean routing
		// flags before it.
		return (String) get(BcPackage.RECEIVE_RESPONSE__SMART_ROUTING_ID);
	}

	public void setSmartRoutingId(String value) {
		set(BcPackage.RECEIVE_RESPONSE__SMART_ROUTING_ID, value);
	}
}
