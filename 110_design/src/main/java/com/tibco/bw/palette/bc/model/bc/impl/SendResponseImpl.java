/*
 * Typed accessors for SEND_RESPONSE's five attributes, kept in BcObjectImpl's array at their
 * feature ids; the strings start as null and the booleans as false.
 */
package com.tibco.bw.palette.bc.model.bc.impl;

import com.tibco.bw.palette.bc.model.bc.BcPackage;
import com.tibco.bw.palette.bc.model.bc.SendResponse;

import org.eclipse.emf.ecore.EClass;

public class SendResponseImpl extends BcObjectImpl implements SendResponse {

	protected SendResponseImpl() {
	}

	@Override
	protected EClass eStaticClass() {
		// This literal's attribute order must match the SEND_RESPONSE feature constants that the
		// accessors use.
		return BcPackage.Literals.SEND_RESPONSE;
	}

	public String getServerDetails() {
		return (String) get(BcPackage.SEND_RESPONSE__SERVER_DETAILS);
	}

	public void setServerDetails(String value) {
		set(BcPackage.SEND_RESPONSE__SERVER_DETAILS, value);
	}

	public String getOperationName() {
		return (String) get(BcPackage.SEND_RESPONSE__OPERATION_NAME);
	}

	public void setOperationName(String value) {
		set(BcPackage.SEND_RESPONSE__OPERATION_NAME, value);
	}

	public boolean isParseXmlPayload() {
		return (Boolean) get(BcPackage.SEND_RESPONSE__PARSE_XML_PAYLOAD);
	}

	public void setParseXmlPayload(boolean value) {
		set(BcPackage.SEND_RESPONSE__PARSE_XML_PAYLOAD, value);
	}

	public boolean isCustomRequest() {
		// Unboxes the stored Boolean; the false default means a fresh object reads false.
		return (Boolean) get(BcPackage.SEND_RESPONSE__CUSTOM_REQUEST);
	}

	public void setCustomRequest(boolean value) {
		set(BcPackage.SEND_RESPONSE__CUSTOM_REQUEST, value);
	}

	public String getRequestName() {
		return (String) get(BcPackage.SEND_RESPONSE__REQUEST_NAME);
	}

	/**
	 * A null request name equals the default, so eIsSet reads false for it afterwards.
	 */
	public void setRequestName(String value) {
		set(BcPackage.SEND_RESPONSE__REQUEST_NAME, value);
	}
}
