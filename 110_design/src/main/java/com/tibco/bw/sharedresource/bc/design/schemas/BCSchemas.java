package com.tibco.bw.sharedresource.bc.design.schemas;

import org.eclipse.core.resources.IProject;

/**
 * The schemas of the messages that the activities exchange through a project's BusinessConnect connection: a
 * request, response or miscellaneous message of an operation or message of the connection, and the fault.
 */
public class BCSchemas {

	private static final BCFaultSchema FAULT_SCHEMA = new BCFaultSchema();

	/**
	 * The schemas of the connection of that name (the activity's connection property's value) in the project. The
	 * connection's model names its operations and messages only, so the messages are built from what the activity
	 * names and the same for every connection.
	 */
	public static BCSchemas create(IProject project, String connection) {
		return new BCSchemas();
	}

	public static BCFaultSchema getBcFaultSchema() {
		return FAULT_SCHEMA;
	}

	/**
	 * The schema of a message of that type (BCInitiatorRequest, BCInitiatorResponse, BCResponderRequest, or the
	 * miscellaneous message's name) for the operation; see {@link BCIOSchema} for what each flag adds.
	 */
	public BCIOSchema getBcioSchema(String typeName, String operationName, boolean parseXmlPayload, boolean notWaitForResponse,
			boolean generateTransactionID, boolean request, boolean miscMessage) {
		return new BCIOSchema(typeName, miscMessage ? typeName : operationName, parseXmlPayload, notWaitForResponse,
				generateTransactionID, request, miscMessage);
	}
}
