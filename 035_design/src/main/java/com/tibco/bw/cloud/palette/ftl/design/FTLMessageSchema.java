/*
 * Builds the default XSD schema for an FTL message. The schema holds one complex type with a
 * sequence of a single string element named "data", and it is compiled through the inherited
 * schema support before it is returned.
 */
package com.tibco.bw.cloud.palette.ftl.design;

import com.tibco.bw.design.api.BWExtensionActivitySchema;
import com.tibco.bw.design.util.XSDUtility;

import java.io.InputStream;

import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDSchema;

public class FTLMessageSchema extends BWExtensionActivitySchema {

    public static final String OPAQUE_MESSAGE_ELEMENT = "OpaqueMessage";
    public static final String KEYED_OPAQUE_MESSAGE_ELEMENT = "KeyedOpaqueMessage";
    public static final String CUSTOM_MESSAGE_ELEMENT = "CustomMessage";
    public static final String PREDEFINED_MESSAGE_ELEMENT = "PredefinedMessage";

    private static final String NAMESPACE = "http://tns.tibco.com/bw/ftl/message";

    public static final FTLMessageSchema INSTANCE = new FTLMessageSchema();

    public XSDSchema createSchemaWithSimpleMessageType() {
        // The target namespace is the fixed base followed by a slash and the current time in
        // milliseconds, so schemas created at different moments get different namespaces.
        final XSDSchema schema = XSDUtility.createSchema(NAMESPACE + "/" + System.currentTimeMillis());
        final XSDModelGroup complexType = XSDUtility.addComplextTypeDefinition(schema, "FTLMessageType",
                XSDCompositor.SEQUENCE_LITERAL);
        XSDUtility.addSimpleTypeElement(complexType, "data", "string", 0, 1);
        // The returned schema is the compiled result, not the raw schema built above.
        return compileSchema(schema);
    }

    /**
     * Returning null tells the base class there is no schema resource, because the schema is
     * assembled in code.
     */
    @Override
    protected InputStream getSchemaAsInputStream() {
        // the schema is built in code, there is no schema resource
        return null;
    }
}
