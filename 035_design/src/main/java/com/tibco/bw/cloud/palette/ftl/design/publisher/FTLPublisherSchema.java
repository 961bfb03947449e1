/*
 * Gives access to the four message element declarations that can serve as the publisher's input:
 * OpaqueMessage, KeyedOpaqueMessage, CustomMessage and PredefinedMessage. Each accessor resolves
 * its element by name in the schema that INSTANCE loads from the classpath resource
 * /schema/FTLPublisher.xsd.
 */
package com.tibco.bw.cloud.palette.ftl.design.publisher;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;

import org.eclipse.xsd.XSDElementDeclaration;

public class FTLPublisherSchema extends BWExtensionActivitySchema {

	private static final String schemaPath = "/schema/FTLPublisher.xsd";

    public static final FTLPublisherSchema INSTANCE = new FTLPublisherSchema();

    /**
     * @return the opaque message element
     */
    public XSDElementDeclaration getOpaqueMessageElement() {
    	return INSTANCE.loadSchema().resolveElementDeclaration("OpaqueMessage");
    }
    
    /**
     * @return the keyed opaque message element
     */
    public XSDElementDeclaration getKeyedOpaqueMessageElement() {
    	return INSTANCE.loadSchema().resolveElementDeclaration("KeyedOpaqueMessage");
    }
    
    /**
     * @return the custom message element
     */
    public XSDElementDeclaration getCustomMessageElement() {
    	return INSTANCE.loadSchema().resolveElementDeclaration("CustomMessage");
    }

    /**
     * @return the predefined message element
     */
    public XSDElementDeclaration getPredefinedMessageElement() {
    	return INSTANCE.loadSchema().resolveElementDeclaration("PredefinedMessage");
    }

    @Override
    protected InputStream getSchemaAsInputStream() {
        // The leading slash makes the path absolute on the classpath; getResourceAsStream returns
        // null when the resource is absent.
        return this.getClass().getResourceAsStream(schemaPath);
    }

}
