/*
 * Loads the reply fault XSD from the classpath and resolves the three fault element names in
 * FTL_REPLY_FAULT_NAMES against it. FTLReplySignature uses the result as the activity's fault
 * types. getSchemaAsInputStream supplies the stream that the inherited loadSchema reads, and
 * getFaultTypes walks the names in array order.
 */
package com.tibco.bw.cloud.palette.ftl.design.reply;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;

public class FTLReplyFaultSchema extends BWExtensionActivitySchema {

	private static String schemaPath = "/schema/FTLReplyFault.xsd";

	public final static String[] FTL_REPLY_FAULT_NAMES = new String[] {
			"FTLReplyActivityFault", "FTLCreateReplyMessageFault",
			"FTLSendReplyMessageFault" };

	public final static FTLReplyFaultSchema INSTANCE = new FTLReplyFaultSchema();

	protected InputStream getSchemaAsInputStream() {
		return getClass().getResourceAsStream(schemaPath);
	}

	/**
	 * Returns list of XSDElementDeclaration of FTLReply fault elements.
	 */
	public List<XSDElementDeclaration> getFaultTypes() {
		List<XSDElementDeclaration> faultTypes = new ArrayList<XSDElementDeclaration>();
		for (String ftlReplyFaultName : FTL_REPLY_FAULT_NAMES) {
			// The schema is loaded through the shared INSTANCE rather than this, so every caller
			// works against the same schema object.
			XSDElementDeclaration ftlReplyFaultElement = FTLReplyFaultSchema.INSTANCE
					.loadSchema().resolveElementDeclaration(
							ftlReplyFaultName);
			// A name that the schema does not declare is skipped, so the list can hold fewer than
			// three entries, and it is empty if none resolve.
			if (ftlReplyFaultElement != null) {
				faultTypes.add(ftlReplyFaultElement);
			}
		}
		return faultTypes;
	}
}
