/*
 * Gives the input and output element declarations of bulk operations, read from the bundled
 * salesforceBulkOperationInoutSchema.xsd through the shared name lookup in the abstract base.
 */
package com.tibco.bw.palette.sfbulk.design.schema;

import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.sfbulk.design.exception.SalesforceBulkException;

import java.io.InputStream;

import org.eclipse.xsd.XSDElementDeclaration;

public class SalesforceBulkOperationInoutSchema extends SalesforceBulkAbstractInoutSchema
{

    /**
     * Single shared instance whose schema serves both lookups.
     */
    private static SalesforceBulkOperationInoutSchema INSTANCE = new SalesforceBulkOperationInoutSchema();

    @Override
    protected InputStream getSchemaAsInputStream()
    {
        return this.getClass().getResourceAsStream("/schema/salesforceBulkOperationInoutSchema.xsd");
    }
    
    /**
     * The input lookup passes requiresImport as true, the only such call among the four inout
     * schema classes; the output lookup passes false.
     */
    public static XSDElementDeclaration getInputType(Configuration config) throws SalesforceBulkException
    {
        return getElementSchemaByName(INSTANCE, "SalesforceBulkOperationInput", config, true);
    }
    
    public static XSDElementDeclaration getOutputType(Configuration config) throws SalesforceBulkException
    {
        return getElementSchemaByName(INSTANCE, "SalesforceBulkOperationOutput", config, false);
    }
}
