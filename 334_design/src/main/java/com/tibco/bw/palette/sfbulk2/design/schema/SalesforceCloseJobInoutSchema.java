package com.tibco.bw.palette.sfbulk2.design.schema;

import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.sfbulk.design.exception.SalesforceBulkException;

import java.io.InputStream;

import org.eclipse.xsd.XSDElementDeclaration;

/**
 * The Class SalesforceCloseJobInoutSchema.
 * 
 *         Salesforce Close Job Schema Generator (create one time use )
 */
public class SalesforceCloseJobInoutSchema extends SalesforceBulkAbstractInoutSchema {

    /**
     * A shared instance created at class load and passed to the inherited lookup helper.
     */
    private static SalesforceCloseJobInoutSchema INSTANCE = new SalesforceCloseJobInoutSchema();

    /*
     * (non-Javadoc)
     * 
     * @see com.tibco.bw.design.api.BWAbstractSchema#getSchemaAsInputStream()
     */
    @Override
    protected InputStream getSchemaAsInputStream() {
        // The path is read from this class's package (bulk 1.0 holds /schema/ files of this name).
        // The stream is null when the file is missing from the bundle.
        return this.getClass().getResourceAsStream("salesforceCloseJobInoutSchema.xsd");
    }

    /**
     * Gets the output type.
     * 
     * @param config
     *            the config
     * @return the output type
     * @throws SalesforceBulkException
     *             the salesforce bulk exception
     */
    public static XSDElementDeclaration getOutputType(final Configuration config) throws SalesforceBulkException {
        // This schema exposes only an output element. The result is null if the schema cannot be
        // loaded.
        return getElementSchemaByName(INSTANCE, "SalesforceCloseJobOutput", config, false);
    }

}
