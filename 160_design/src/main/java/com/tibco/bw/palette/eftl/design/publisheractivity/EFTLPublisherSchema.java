/*
 * Loads the publisher message schema from a classpath resource and returns its compiled
 * EFTLMessage element. PublisherActivitySignature uses this as the base input element and retypes
 * its Message child to the chosen message type.
 */
package com.tibco.bw.palette.eftl.design.publisheractivity;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class EFTLPublisherSchema extends BWExtensionActivitySchema
{
    private static final String EFTL_PUBLISHER_SCHEMA_PATH = "/schema/EFTLMessage.xsd";
    public static final EFTLPublisherSchema INSTANCE = new EFTLPublisherSchema();

  	public static final String EFTL_MESSAGE_ELEMENT = "EFTLMessage";
	/**
	 * Name of the child of EFTLMessage whose type PublisherActivitySignature replaces with the
	 * type chosen in the designer.
	 */
	public static final String CHILD_MESSAGE_ELEMENT = "Message";
    
    @Override
    protected InputStream getSchemaAsInputStream()
    {
        return getClass().getResourceAsStream(EFTL_PUBLISHER_SCHEMA_PATH);
    }
    
    public XSDElementDeclaration getInputType(){    
        XSDSchema inputSchema = INSTANCE.loadSchema();
        // Compiles the loaded schema before the element lookup, so the declaration comes from a
        // compiled schema.
        inputSchema = compileSchema(inputSchema);
        return inputSchema.resolveElementDeclaration(EFTL_MESSAGE_ELEMENT);
    }  
}
