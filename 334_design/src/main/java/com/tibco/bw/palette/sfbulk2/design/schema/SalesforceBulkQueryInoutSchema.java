package com.tibco.bw.palette.sfbulk2.design.schema;

import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.sfbulk.design.exception.SalesforceBulkException;

import java.io.InputStream;

import org.eclipse.xsd.XSDElementDeclaration;

/**
 * The Class SalesforceBulkQueryInoutSchema.
 * 
 *         Salesforce Bulk Query Schema Generator (create one time use )
 */
public class SalesforceBulkQueryInoutSchema extends SalesforceBulkAbstractInoutSchema {

    /**
     * A shared instance created at class load. The static getters pass it to the inherited lookup
     * helper.
     */
    private static SalesforceBulkQueryInoutSchema INSTANCE = new SalesforceBulkQueryInoutSchema();

    /*
     * (non-Javadoc)
     * 
     * @see com.tibco.bw.design.api.BWAbstractSchema#getSchemaAsInputStream()
     */
    @Override
    protected InputStream getSchemaAsInputStream() {
        // The path is read from this class's package (bulk 1.0 holds /schema/ files of this name).
        // The stream is null when the file is missing from the bundle.
        return this.getClass().getResourceAsStream("salesforceBulkQueryInoutSchema.xsd");
    }

    /**
     * Gets the input type.
     * 
     * @param config
     *            the config
     * @return the input type
     * @throws SalesforceBulkException
     *             the salesforce bulk exception
     */
    public static XSDElementDeclaration getInputType(final Configuration config) throws SalesforceBulkException {
        // The result is null if the schema cannot be loaded. The element name must match the XSD
        // exactly.
        return getElementSchemaByName(INSTANCE, "SalesforceBulkQueryInput", config, false);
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
        // The output element is resolved from the same XSD as the input.
        return getElementSchemaByName(INSTANCE, "SalesforceBulkQueryOutput", config, false);
    }

}
