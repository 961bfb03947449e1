/*
 * Loads the request-reply XSD from the classpath and resolves its four top-level message elements
 * (opaque, keyed opaque, custom, predefined) by name. FTLRequestReplySignature uses these elements
 * as the activity's output type. Every getter reloads through the shared INSTANCE, whichever
 * instance it is called on.
 */
package com.tibco.bw.palette.ftl.design.requestreply;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;

import org.eclipse.xsd.XSDElementDeclaration;

public class FTLRequestReplySchema extends BWExtensionActivitySchema {
	
	/**
	 * Classpath resource path, resolved relative to this class's loader by getSchemaAsInputStream.
	 */
	private static final String schemaPath = "/schema/FTLRequestReply.xsd";

	
	public static final FTLRequestReplySchema INSTANCE = new FTLRequestReplySchema();
	
	
	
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
		// Returns null if the resource is absent, as Class.getResourceAsStream does.
		return getClass().getResourceAsStream(schemaPath);
	}
	
	

}
