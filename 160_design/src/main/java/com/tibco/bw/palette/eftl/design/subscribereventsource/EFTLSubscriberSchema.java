/*
 * Loads the bundled EFTLSubscriberMessage.xsd from the classpath, compiles it and returns its
 * top-level EFTLMessage element. The subscriber signature builds its output from that element, and
 * a single shared INSTANCE serves every caller.
 */
package com.tibco.bw.palette.eftl.design.subscribereventsource;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class EFTLSubscriberSchema extends BWExtensionActivitySchema {

	private static final String EFTL_SUBSCRIBER_SCHEMA_PATH = "/schema/EFTLSubscriberMessage.xsd";
	
	public static final String EFTL_MESSAGE_ELEMENT 		= "EFTLMessage";
	public static final String CHILD_MESSAGE_ELEMENT		= "Message";
	
	public static final EFTLSubscriberSchema INSTANCE = new EFTLSubscriberSchema();
	
	protected InputStream getSchemaAsInputStream() {
		return getClass().getResourceAsStream(EFTL_SUBSCRIBER_SCHEMA_PATH);
	}
	
	/**
	 * Always loads through INSTANCE, so the result does not depend on which object this is called
	 * on. The element is resolved by local name in the schema's own target namespace.
	 */
	public XSDElementDeclaration getInputType() {
		XSDSchema inputSchema = EFTLSubscriberSchema.INSTANCE.loadSchema();
		inputSchema = compileSchema(inputSchema);
		return inputSchema.resolveElementDeclaration(EFTL_MESSAGE_ELEMENT);
	}
}
