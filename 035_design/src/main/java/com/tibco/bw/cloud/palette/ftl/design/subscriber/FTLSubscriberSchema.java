/*
 * Singleton that loads the FTL subscriber XSD from the classpath and looks up its message element
 * declarations by name.
 */
package com.tibco.bw.cloud.palette.ftl.design.subscriber;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;

import org.eclipse.xsd.XSDElementDeclaration;

public class FTLSubscriberSchema extends BWExtensionActivitySchema {
	public static final FTLSubscriberSchema INSTANCE = new FTLSubscriberSchema();
	private static final String SCHEMA_PATH = "/schema/FTLSubscriber.xsd"; //$NON-NLS-1$
	
	/**
	 * Each getter resolves its element through the shared INSTANCE's loadSchema(); the name must
	 * match a declaration in the XSD.
	 */
	public XSDElementDeclaration getOpaqueMessageElement() {
		return INSTANCE.loadSchema().resolveElementDeclaration("OpaqueMessage"); //$NON-NLS-1$
	}	
	public XSDElementDeclaration getKeyedOpaqueMessageElement() {
		return INSTANCE.loadSchema().resolveElementDeclaration("KeyedOpaqueMessage"); //$NON-NLS-1$
	}
	public XSDElementDeclaration getCustomMessageElement() {
		return INSTANCE.loadSchema().resolveElementDeclaration("CustomMessage"); //$NON-NLS-1$
	}	
	public XSDElementDeclaration getPredefinedMessageElement() {
		return INSTANCE.loadSchema().resolveElementDeclaration("PredefinedMessage"); //$NON-NLS-1$
	}
	
	@Override
	protected InputStream getSchemaAsInputStream() {
		// The leading slash makes the path absolute, so it resolves from the classpath root rather
		// than this class's package.
		return getClass().getResourceAsStream(SCHEMA_PATH);
	}

}
