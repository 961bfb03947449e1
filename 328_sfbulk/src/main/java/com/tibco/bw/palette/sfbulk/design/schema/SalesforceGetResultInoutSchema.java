/*
 * Gives the input and output element declarations for the get-result activity from the bundled
 * salesforceGetResultInoutSchema.xsd, via the base class lookup by element name.
 */
package com.tibco.bw.palette.sfbulk.design.schema;

import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.sfbulk.design.exception.SalesforceBulkException;

import java.io.InputStream;

import org.eclipse.xsd.XSDElementDeclaration;

public class SalesforceGetResultInoutSchema extends SalesforceBulkAbstractInoutSchema
{
	private static SalesforceGetResultInoutSchema INSTANCE = new SalesforceGetResultInoutSchema();

    @Override
    protected InputStream getSchemaAsInputStream()
    {
        return this.getClass().getResourceAsStream("/schema/salesforceGetResultInoutSchema.xsd");
    }
    
    public static XSDElementDeclaration getInputType(Configuration config) throws SalesforceBulkException
    {
        return getElementSchemaByName(INSTANCE, "SalesforceGetResultInput", config, false);
    }
    
    /**
     * SalesforceGetResultSignature falls back to this output element when its own outputType is
     * unset; a null here reaches that caller unchanged.
     */
    public static XSDElementDeclaration getOutputType(Configuration config) throws SalesforceBulkException
    {
        return getElementSchemaByName(INSTANCE, "SalesforceGetResultOutput", config, false);
    }
}
