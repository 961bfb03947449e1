/*
 * Gives access to the element declarations in the FTLSubscriber.xsd schema bundled with the
 * classes, with one getter for each of the opaque, keyed opaque, custom and predefined message
 * elements.
 */
package com.tibco.bw.palette.ftl.design.subscriber;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;

import org.eclipse.xsd.XSDElementDeclaration;

public class FTLSubscriberSchema extends BWExtensionActivitySchema {
	  
    /**
     * The leading slash makes the path absolute on the classpath rather than relative to this
     * class's package.
     */
    private static final String schemaPath = "/schema/FTLSubscriber.xsd"; //$NON-NLS-1$
    public static final FTLSubscriberSchema INSTANCE = new FTLSubscriberSchema();

    public XSDElementDeclaration getOpaqueMessageElement(){
    	// Each getter calls loadSchema on the shared INSTANCE and resolves the declaration by
    	// element name.
    	return INSTANCE.loadSchema().resolveElementDeclaration("OpaqueMessage"); //$NON-NLS-1$
    }
    public XSDElementDeclaration getKeyedOpaqueMessageElement(){
    	return INSTANCE.loadSchema().resolveElementDeclaration("KeyedOpaqueMessage"); //$NON-NLS-1$
    }
    public XSDElementDeclaration getCustomMessageElement(){
    	return INSTANCE.loadSchema().resolveElementDeclaration("CustomMessage"); //$NON-NLS-1$
    }
    public XSDElementDeclaration getPredefinedMessageElement(){
    	return INSTANCE.loadSchema().resolveElementDeclaration("PredefinedMessage"); //$NON-NLS-1$
    }

	@Override
	protected InputStream getSchemaAsInputStream() {
        // Class.getResourceAsStream returns null when the file is not on the classpath.
        return getClass().getResourceAsStream(schemaPath);
	}

}
