/*
 * Builds an in-memory XSD schema holding one complex type, FTLMessageType, whose sequence has a
 * single string element named data, as a default FTL message shape.
 */
package com.tibco.bw.palette.ftl.design;

import com.tibco.bw.design.api.BWExtensionActivitySchema;
import com.tibco.bw.design.util.XSDUtility;

import java.io.InputStream;

import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDSchema;

public class FTLMessageSchema extends BWExtensionActivitySchema {
    /**
     * Element names for the four message formats; the schema method below does not use them.
     */
    public static final String OPAQUE_MESSAGE_ELEMENT	=	"OpaqueMessage";
    public static final String KEYED_OPAQUE_MESSAGE_ELEMENT	=	"KeyedOpaqueMessage";
    public static final String CUSTOM_MESSAGE_ELEMENT	=	"CustomMessage";
    public static final String PREDEFINED_MESSAGE_ELEMENT	=	"PredefinedMessage";
    
    private static final String namespace = "http://tns.tibco.com/bw/ftl/message"; //$NON-NLS-1$
  

    public final static FTLMessageSchema INSTANCE = new FTLMessageSchema();

    public XSDSchema createSchemaWithSimpleMessageType() {

	// The current time in milliseconds is appended to the target namespace, so schemas made in
	// different milliseconds get different namespaces; two calls within the same millisecond would
	// share one.
	XSDSchema schema = XSDUtility.createSchema(namespace + "/" //$NON-NLS-1$
		+ System.currentTimeMillis());
	XSDModelGroup ctd = XSDUtility.addComplextTypeDefinition(
		schema, "FTLMessageType", XSDCompositor.SEQUENCE_LITERAL); //$NON-NLS-1$
	XSDUtility.addSimpleTypeElement(ctd, "data", "string", 0, 1); //$NON-NLS-1$ //$NON-NLS-2$
	return compileSchema(schema);
    }

    protected InputStream getSchemaAsInputStream() {
    	return null;
    }
}
