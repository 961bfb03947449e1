/*
 * Gives access to the element declarations of the FTL request message schema, loaded from the
 * classpath resource at schemaPath. Each getter resolves one of four message element names against
 * the schema through the shared INSTANCE.
 */
package com.tibco.bw.palette.ftl.design.requestreply;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;

import org.eclipse.xsd.XSDElementDeclaration;

public class FTLRequestSchema extends BWExtensionActivitySchema {

	public static final FTLRequestSchema INSTANCE = new FTLRequestSchema();
	private static final String schemaPath = "/schema/FTLRequest.xsd";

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
		// The leading slash resolves the path from the classpath root; the stream is null if the
		// resource is absent.
		return getClass().getResourceAsStream(schemaPath);
	}

}
