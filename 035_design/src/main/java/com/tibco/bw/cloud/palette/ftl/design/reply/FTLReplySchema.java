/*
 * Loads the reply input XSD from the classpath and exposes its four message elements, one per
 * message format, for FTLReplySignature to choose from. Each getter goes through the shared
 * INSTANCE and returns whatever resolveElementDeclaration yields for its fixed element name.
 */
package com.tibco.bw.cloud.palette.ftl.design.reply;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;

import org.eclipse.xsd.XSDElementDeclaration;

public class FTLReplySchema extends BWExtensionActivitySchema {

    private static final String SCHEMA_PATH = "/schema/FTLReply.xsd";

    public static final FTLReplySchema INSTANCE = new FTLReplySchema();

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
        // The path starts with a slash, so it is resolved from the classpath root rather than from
        // this class's package.
        return getClass().getResourceAsStream(SCHEMA_PATH);
    }

}
