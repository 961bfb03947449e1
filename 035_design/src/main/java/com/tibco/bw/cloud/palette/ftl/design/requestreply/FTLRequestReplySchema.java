/*
 * Loads the request-reply message schema from a classpath resource and exposes lookups for its
 * four message elements: opaque, keyed opaque, custom and predefined.
 */
package com.tibco.bw.cloud.palette.ftl.design.requestreply;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;

import org.eclipse.xsd.XSDElementDeclaration;

public class FTLRequestReplySchema extends BWExtensionActivitySchema{

	private static final String SCHEMA_PATH = "/schema/FTLRequestReply.xsd";

	public static final FTLRequestReplySchema INSTANCE = new FTLRequestReplySchema();

	/**
	 * Each getter calls loadSchema on the shared INSTANCE and resolves one element by its fixed
	 * local name.
	 */
	public XSDElementDeclaration getOpaqueMessageElement(){
		return INSTANCE.loadSchema().resolveElementDeclaration("OpaqueMessage");
	}

	public XSDElementDeclaration getKeyedOpaqueMessageElement(){
		return INSTANCE.loadSchema().resolveElementDeclaration("KeyedOpaqueMessage");
	}
	
	public XSDElementDeclaration getCustomMessageElement(){
		return INSTANCE.loadSchema().resolveElementDeclaration("CustomMessage");
	}
	
	public XSDElementDeclaration getPredefinedMessageElement(){
		return INSTANCE.loadSchema().resolveElementDeclaration("PredefinedMessage");
	}
	
	@Override
	protected InputStream getSchemaAsInputStream() {
		// getResourceAsStream returns null when the resource is not on the classpath.
		return getClass().getResourceAsStream(SCHEMA_PATH);
	}
	

}
