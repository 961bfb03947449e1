/*
 * Typed accessors for SEND_REQUEST_NOTIFICATION's six attributes: two strings, three booleans and
 * one integer, each kept in BcObjectImpl's array at its feature id and changed through set, which
 * notifies listening adapters.
 */
package com.tibco.bw.palette.bc.model.bc.impl;

import com.tibco.bw.palette.bc.model.bc.BcPackage;
import com.tibco.bw.palette.bc.model.bc.SendRequestNotification;

import org.eclipse.emf.ecore.EClass;

public class SendRequestNotificationImpl extends BcObjectImpl implements SendRequestNotification {

	protected SendRequestNotificationImpl() {
	}

	@Override
	protected EClass eStaticClass() {
		// The class literal sizes the array to six and gives defaults of null, false or 0 by type.
		return BcPackage.Literals.SEND_REQUEST_NOTIFICATION;
	}

	public String getServerDetails() {
		return (String) get(BcPackage.SEND_REQUEST_NOTIFICATION__SERVER_DETAILS);
	}

	public void setServerDetails(String value) {
		set(BcPackage.SEND_REQUEST_NOTIFICATION__SERVER_DETAILS, value);
	}

	public String getOperationName() {
		return (String) get(BcPackage.SEND_REQUEST_NOTIFICATION__OPERATION_NAME);
	}

	public void setOperationName(String value) {
		set(BcPackage.SEND_REQUEST_NOTIFICATION__OPERATION_NAME, value);
	}

	public boolean isParseXmlPayload() {
		return (Boolean) get(BcPackage.SEND_REQUEST_NOTIFICATION__PARSE_XML_PAYLOAD);
	}

	public void setParseXmlPayload(boolean value) {
		set(BcPackage.SEND_REQUEST_NOTIFICATION__PARSE_XML_PAYLOAD, value);
	}

	public boolean isGenerateUniqueTransactionID() {
		return (Boolean) get(BcPackage.SEND_REQUEST_NOTIFICATION__GENERATE_UNIQUE_TRANSACTION_ID);
	}

	public void setGenerateUniqueTransactionID(boolean value) {
		set(BcPackage.SEND_REQUEST_NOTIFICATION__GENERATE_UNIQUE_TRANSACTION_ID, value);
	}

	public boolean isNotWaitForResponse() {
		return (Boolean) get(BcPackage.SEND_REQUEST_NOTIFICATION__NOT_WAIT_FOR_RESPONSE);
	}

	public void setNotWaitForResponse(boolean value) {
		set(BcPackage.SEND_REQUEST_NOTIFICATION__NOT_WAIT_FOR_RESPONSE, value);
	}

	public int getResponseWaitTime() {
		// Stored as Integer with default 0, so the cast unboxes even on a fresh object; after
		// setResponseWaitTime(30), eIsSet on this feature turns true, and setting 0 back makes it
		// false.
		return (Integer) get(BcPackage.SEND_REQUEST_NOTIFICATION__RESPONSE_WAIT_TIME);
	}

	/**
	 * Boxed to Integer before it is stored.
	 */
	public void setResponseWaitTime(int value) {
		set(BcPackage.SEND_REQUEST_NOTIFICATION__RESPONSE_WAIT_TIME, value);
	}
}
