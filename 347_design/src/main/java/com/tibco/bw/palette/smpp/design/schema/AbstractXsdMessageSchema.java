/*
 * Base for activity schemas that read one XSD from the classpath and expose its input and output
 * element declarations. Subclasses supply the resource path and both element names. The schema and
 * each declaration are resolved on first request and then kept in fields.
 */
package com.tibco.bw.palette.smpp.design.schema;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public abstract class AbstractXsdMessageSchema extends BWExtensionActivitySchema 
{
    private XSDSchema schema = null;
    private XSDElementDeclaration inputType = null;
    private XSDElementDeclaration outputType = null;

	/**
	 * 
	 * @return the input type element declaration, resolved once and cached
	 */				
	public XSDElementDeclaration getInputType()
	{
		if (inputType == null) 
		{
        	// A null result is not cached, so the lookup runs again on the next call.
        	inputType = getSchema().resolveElementDeclaration(getInputTypeElementName());
        }

        return inputType;
	}

	/**
	 * 
	 * @return the output type element declaration, resolved once and cached
	 */				
	public XSDElementDeclaration getOutputType() 
	{
        if (outputType == null) 
        {
        	outputType = getSchema().resolveElementDeclaration(getOutputTypeElementName());
        }

        return outputType;
	}

    @Override
    protected InputStream getSchemaAsInputStream() 
    {
        // Because the path is resolved through getClass(), a leading slash makes it absolute from
        // the classpath root of the concrete subclass's loader.
        return getClass().getResourceAsStream(getSchemaFilePath());
    }


    private XSDSchema getSchema() 
    {
        if (schema == null) 
        {
        	schema = this.loadSchema();
        }
        return schema;
    }

    protected abstract String getSchemaFilePath();
    protected abstract String getInputTypeElementName();
    protected abstract String getOutputTypeElementName();
}
