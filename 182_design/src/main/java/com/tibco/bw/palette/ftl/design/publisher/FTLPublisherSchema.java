/*
 * Loads the publisher XSD from a classpath resource and looks up its message element declarations
 * by name. There is one getter each for opaque, keyed opaque, custom and predefined messages.
 */
package com.tibco.bw.palette.ftl.design.publisher;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;

import org.eclipse.xsd.XSDElementDeclaration;

public class FTLPublisherSchema extends BWExtensionActivitySchema {
    private static final String schemaLocation = "/schema/FTLPublisher.xsd";
    public static final FTLPublisherSchema INSTANCE = new FTLPublisherSchema();

    /**
     * Each getter loads the schema through the shared INSTANCE rather than this, then resolves the
     * element by its name.
     */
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
    

    /**
     * The leading slash makes the path absolute on the classpath rather than relative to this
     * class's package. Class.getResourceAsStream returns null if the resource is absent.
     */
    protected InputStream getSchemaAsInputStream() {
        return this.getClass().getResourceAsStream(schemaLocation);
    }
}
