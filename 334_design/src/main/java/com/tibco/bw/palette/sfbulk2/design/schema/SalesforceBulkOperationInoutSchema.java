package com.tibco.bw.palette.sfbulk2.design.schema;

import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.sfbulk.design.exception.SalesforceBulkException;

import java.io.InputStream;

import org.eclipse.xsd.XSDElementDeclaration;

/**
 * The Class SalesforceBulkOperationInoutSchema.
 * 
 *         Salesforce Bulk Schema Generator (create one time use )
 */
public class SalesforceBulkOperationInoutSchema extends SalesforceBulkAbstractInoutSchema {

    /**
     * A shared instance created at class load. The static getters pass it to the inherited lookup
     * helper.
     */
    private static SalesforceBulkOperationInoutSchema INSTANCE = new SalesforceBulkOperationInoutSchema();

    /*
     * (non-Javadoc)
     * 
     * @see com.tibco.bw.design.api.BWAbstractSchema#getSchemaAsInputStream()
     */
    @Override
    protected InputStream getSchemaAsInputStream() {
        // The path is read from this class's package (bulk 1.0 holds /schema/ files of this name).
        // The stream is null when the file is missing from the bundle.
        return this.getClass().getResourceAsStream("salesforceBulkOperationInoutSchema.xsd");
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
        // Unlike the output lookup, this one passes true for requiresImport. The result is null if
        // the schema cannot be loaded.
        return getElementSchemaByName(INSTANCE, "SalesforceBulkOperationInput", config, true);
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
        // The element name must match the declaration in the XSD exactly.
        return getElementSchemaByName(INSTANCE, "SalesforceBulkOperationOutput", config, false);
    }

}
