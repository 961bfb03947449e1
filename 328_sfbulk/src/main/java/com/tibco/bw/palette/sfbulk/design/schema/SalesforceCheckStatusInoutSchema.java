/*
 * Gives the input and output element declarations for the check-status activity from the bundled
 * salesforceCheckStatusInoutSchema.xsd, via the base class lookup by element name.
 */
package com.tibco.bw.palette.sfbulk.design.schema;

import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.sfbulk.design.exception.SalesforceBulkException;

import java.io.InputStream;

import org.eclipse.xsd.XSDElementDeclaration;

public class SalesforceCheckStatusInoutSchema extends SalesforceBulkAbstractInoutSchema
{
	/**
	 * Single shared instance whose schema serves both lookups; either may return null if the
	 * schema or the element is missing.
	 */
	private static SalesforceCheckStatusInoutSchema INSTANCE = new SalesforceCheckStatusInoutSchema();

    @Override
    protected InputStream getSchemaAsInputStream()
    {
        return this.getClass().getResourceAsStream("/schema/salesforceCheckStatusInoutSchema.xsd");
    }
    
    public static XSDElementDeclaration getInputType(Configuration config) throws SalesforceBulkException
    {
        return getElementSchemaByName(INSTANCE, "SalesforceCheckStatusInput", config, false);
    }
    
    public static XSDElementDeclaration getOutputType(Configuration config) throws SalesforceBulkException
    {
        return getElementSchemaByName(INSTANCE, "SalesforceCheckStatusOutput", config, false);
    }
}
