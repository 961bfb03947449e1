package com.tibco.bw.palette.sfbulk2.design.schema;

import com.tibco.bw.design.api.BWExtensionActivitySchema;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.sfbulk.design.exception.SalesforceBulkException;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

/**
 *         Generic salesforce bulkAbstractSchema class.
 */
public abstract class SalesforceBulkAbstractInoutSchema extends BWExtensionActivitySchema {

    /**
     * Gets the element schema by name.
     * 
     * @param instance
     *            the instance
     * @param elementName
     *            the element name
     * @param config
     *            the config
     * @param requiresImport
     *            the requires import
     * @return the element schema by name
     * @throws SalesforceBulkException
     *             the salesforce bulk exception
     */
    protected static XSDElementDeclaration getElementSchemaByName(final SalesforceBulkAbstractInoutSchema instance,
            final String elementName, final Configuration config, final boolean requiresImport)
                    throws SalesforceBulkException {
        // The result stays null when the schema could not be loaded, so callers must handle a null
        // declaration.
        XSDElementDeclaration elementSchema = null;
        // The passed instance decides which XSD is searched, which lets this one static helper
        // serve every subclass.
        final XSDSchema salesforceBulkOperationInoutSchema = instance.loadSchema();
        if (salesforceBulkOperationInoutSchema != null) {
            elementSchema = salesforceBulkOperationInoutSchema.resolveElementDeclaration(elementName);

        }
        return elementSchema;
    }
}
