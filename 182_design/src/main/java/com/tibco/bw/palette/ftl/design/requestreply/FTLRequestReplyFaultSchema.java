/*
 * Loads the request-reply fault schema from the classpath and returns the element declarations for
 * four fixed fault names, in array order.
 */
package com.tibco.bw.palette.ftl.design.requestreply;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;

public class FTLRequestReplyFaultSchema extends BWExtensionActivitySchema {

	
	/**
	 * The string builds to "/schema/FTLRequestReplyFault.xsd", and the leading slash makes
	 * getResourceAsStream resolve it from the classpath root.
	 */
	private static String schemaPath = (new StringBuilder("/schema/")).append("FTLRequestReplyFault").append(".xsd")
			.toString();
	/**
	 * Each name must match a top-level element in the schema file to be returned as a fault.
	 */
	public static final String FTL_REQUESTREPLY_FAULT_NAMES[] = { "FTLRequestReplyActivityFault", "FTLCreateRequestMessageFault",
			"FTLSendRequestMessageFault", "FTLProcessReplyMessageFault" };
	public static final FTLRequestReplyFaultSchema INSTANCE = new FTLRequestReplyFaultSchema();

	protected InputStream getSchemaAsInputStream() {
		return getClass().getResourceAsStream(schemaPath);
	}
	
	public List<XSDElementDeclaration> getFaultTypes() {
		List<XSDElementDeclaration> list = new ArrayList<XSDElementDeclaration>();
		String faultNames[] = FTL_REQUESTREPLY_FAULT_NAMES;
		int length = faultNames.length;
		for (int i = 0; i < length; i++) {
			String name = faultNames[i];
			// The schema is loaded again for each name, through the singleton rather than this. A
			// name with no matching element is skipped, so the list holds at most four entries and
			// may be empty.
			XSDElementDeclaration declaration = FTLRequestReplyFaultSchema.INSTANCE.loadSchema().resolveElementDeclaration(name);
			if (declaration != null) {
				list.add(declaration);
			}
		}

		return list;
	}

}
