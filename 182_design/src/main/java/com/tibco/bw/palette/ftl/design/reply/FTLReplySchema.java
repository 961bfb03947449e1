package com.tibco.bw.palette.ftl.design.reply;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;

import org.eclipse.xsd.XSDElementDeclaration;

/**
 * Class represents FTL reply activity schema
 */
public class FTLReplySchema extends BWExtensionActivitySchema {

    private static final String SCHEMA_PATH = "/schema/FTLReply.xsd";//$NON-NLS-1$

    /**
     * Shared instance. Each element getter calls loadSchema on it again.
     */
    public static final FTLReplySchema INSTANCE = new FTLReplySchema();

    /**
     * Returns the OpaqueMessage element of the schema
     */
    public XSDElementDeclaration getOpaqueMessageElement() {
        // The element names passed here must match the declarations in FTLReply.xsd.
        return FTLReplySchema.INSTANCE.loadSchema().resolveElementDeclaration("OpaqueMessage"); //$NON-NLS-1$
    }
    
    /**
     * Returns the Keyed Opaque Message element of the schema
     */
    public XSDElementDeclaration getKeyedOpaqueMessageElement() {
        return FTLReplySchema.INSTANCE.loadSchema().resolveElementDeclaration("KeyedOpaqueMessage"); //$NON-NLS-1$
    }
    
    /**
     * Returns the CustomMessage element of the schema
     */
    public XSDElementDeclaration getCustomMessageElement() {
        return FTLReplySchema.INSTANCE.loadSchema().resolveElementDeclaration("CustomMessage"); //$NON-NLS-1$
    }
    
    public XSDElementDeclaration getPredefinedMessageElement() {
        return FTLReplySchema.INSTANCE.loadSchema().resolveElementDeclaration("PredefinedMessage");
    }
 
    /**
     * Returns the schema as an InputStream
     */
    @Override
    protected InputStream getSchemaAsInputStream() {
        // The leading "/" makes the path absolute from the classpath root, not relative to this
        // package.
        return getClass().getResourceAsStream(SCHEMA_PATH);//$NON-NLS-1$
    }
}
