/*
 * Wraps a WSDL operation as an operation definition, taking its local name and a one-way flag
 * derived from its output messages.
 */
package com.tibco.bw.service.config.impl;

import com.tibco.bw.service.config.OperationDefinition;
import com.tibco.xml.ws.wsdl.WsMessageKind;
import com.tibco.xml.ws.wsdl.WsOperation;
import com.tibco.xml.ws.wsdl.WsOperationMessage;

public class WsOperationDefinition extends DefaultOperationDefinition
									implements OperationDefinition {
	protected WsOperation operation;
	
	public WsOperation getOperation() {
		return this.operation;
	}
	
	/**
	 * Returns 1 when there are no output messages (null or an empty array) and 0 otherwise; a
	 * request-response operation with one output gives 0.
	 */
	private static int oneWayFlag(WsOperation op) {
		int oneWay = 1;
		WsOperationMessage[] outputMessages = op.getMessages(WsMessageKind.OUTPUT);
		if(outputMessages != null && outputMessages.length > 0) {
			oneWay = 0;
		}
		return oneWay;
	}
	
	public WsOperationDefinition(WsOperation operation) {
		super(operation.getLocalName(), oneWayFlag(operation));
		this.operation = operation;
	}
}
