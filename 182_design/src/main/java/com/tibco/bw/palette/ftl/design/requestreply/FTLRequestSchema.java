/*
 * Loads the request XSD from the classpath and resolves its four top-level message elements by
 * name. FTLRequestReplySignature uses these elements as the activity's input type. Every getter
 * goes through the shared INSTANCE, and FTLRequestReplySchema does the same for output.
 */
package com.tibco.bw.palette.ftl.design.requestreply;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;

import org.eclipse.xsd.XSDElementDeclaration;

public class FTLRequestSchema extends BWExtensionActivitySchema {
	
	private static final String schemaPath = "/schema/FTLRequest.xsd";

	
	public static final FTLRequestSchema INSTANCE = new FTLRequestSchema();
	
	
	
	public XSDElementDeclaration getOpaqueMessageElement() {
		return INSTANCE.loadSchema().resolveElementDeclaration("OpaqueMessage");
	}
	
	
	public XSDElementDeclaration getKeyedOpaqueMessageElement() {
		return INSTANCE.loadSchema().resolveElementDeclaration("KeyedOpaqueMessage");
	}
	
	public XSDElementDeclaration getCustomMessageElement() {
		return INSTANCE.loadSchema().resolveElementDeclaration("CustomMessage");
	}
	
	public XSDElementDeclaration getPredefinedMessageElement() {
		return INSTANCE.loadSchema().resolveElementDeclaration("PredefinedMessage");
	}
	
	@Override
	protected InputStream getSchemaAsInputStream() {
		// Yields null if "/schema/FTLRequest.xsd" is not on the classpath.
		return getClass().getResourceAsStream(schemaPath);
	}
	
	

}
