/*
 * Loads the publisher activity's fault schema from a classpath resource and returns the
 * declarations for the three fault names it lists.
 */
package com.tibco.bw.palette.ftl.design.publisher;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;

public class FTLPublisherFaultSchema extends BWExtensionActivitySchema {

	private static String SCHEMA_PATH = "/schema/FTLPublisherFault.xsd";//$NON-NLS-1$
	public static final String[] FTL_PUBLISHER_FAULT_NAMES = new String[] { "FTLPublisherActivityFault",
																			"FTLCreateMessageFault",
																			"FTLSendMessageFault", };
	public static final FTLPublisherFaultSchema INSTANCE = new FTLPublisherFaultSchema();

	@Override
	protected InputStream getSchemaAsInputStream() {
		return getClass().getResourceAsStream( SCHEMA_PATH );
	}

	public List<XSDElementDeclaration> getFaultTypes() {
		List<XSDElementDeclaration> result = new ArrayList<XSDElementDeclaration>();
		// Names are resolved in array order, and any that resolve to null are skipped, so the list
		// can be shorter than the array; a new list is built on each call.
		for (String element : FTL_PUBLISHER_FAULT_NAMES) {
			XSDElementDeclaration decl = INSTANCE.loadSchema().resolveElementDeclaration(element);
			if (decl != null) {
				result.add(decl);
			}
		}
		return result;
	}
}
