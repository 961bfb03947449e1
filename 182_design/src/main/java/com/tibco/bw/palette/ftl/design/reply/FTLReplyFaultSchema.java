/*
 * Loads the reply fault XSD from the classpath and resolves the three named fault elements from
 * it, for use as the activity's fault types.
 */
package com.tibco.bw.palette.ftl.design.reply;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;

public class FTLReplyFaultSchema extends BWExtensionActivitySchema {

	/**
	 * The leading slash makes the path absolute from the classpath root.
	 */
	private static String schemaPath = "/schema/FTLReplyFault.xsd";//$NON-NLS-1$

	/**
	 * The order here is the order of the list that getFaultTypes returns.
	 */
	public static final String[] FTL_REPLY_FAULT_NAMES = new String[] { "FTLReplyActivityFault",
			"FTLCreateReplyMessageFault", "FTLSendReplyMessageFault" };

	public static final FTLReplyFaultSchema INSTANCE = new FTLReplyFaultSchema();

	@Override
	protected InputStream getSchemaAsInputStream() {
		return getClass().getResourceAsStream(schemaPath);
	}

	public List<XSDElementDeclaration> getFaultTypes() {
		List<XSDElementDeclaration> list = new ArrayList<XSDElementDeclaration>();
		for (String name : FTL_REPLY_FAULT_NAMES) {
			// A name that does not resolve is skipped, so the list can hold fewer than three
			// entries.
			XSDElementDeclaration element = INSTANCE.loadSchema().resolveElementDeclaration(name);
			if (element != null)
				list.add(element);
		}
		return list;
	}
}
