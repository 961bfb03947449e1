package com.tibco.bw.palette.sfbulk2.design.schema;

import com.tibco.bw.design.api.BWExtensionActivitySchema;
import com.tibco.bw.palette.sfbulk.design.util.Bulk1_0PaletteConstants;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

/**
 * The Class SalesforceBulkExceptionsSchema.
 * 
 *         Salesforce Bulk Exception Schema Generator (create one time use )
 */
public class SalesforceBulkExceptionsSchema extends BWExtensionActivitySchema {

    /**
     * A single eagerly created instance. Every fault lookup calls loadSchema on it again.
     */
    private static SalesforceBulkExceptionsSchema INSTANCE = new SalesforceBulkExceptionsSchema();

    /*
     * (non-Javadoc)
     * 
     * @see com.tibco.bw.design.api.BWAbstractSchema#getSchemaAsInputStream()
     */
    @Override
    protected InputStream getSchemaAsInputStream() {
        // The path resolves in this class's package (bulk 1.0 holds /schema/ files of this name).
        // The stream is null when the file is not packaged.
        return this.getClass().getResourceAsStream("salesforceBulkExceptions.xsd");
    }

    /**
     * Returns a list of fault elements that are common for processing.
     *
     * @return a list of fault elements that are common for processing
     */
    public static List<XSDElementDeclaration> getCommonFaultTypes() {
        // The result is a new list on every call and is empty if the schema fails to load.
        return getFaultElements(Bulk1_0PaletteConstants.SALESFORCE_2_0_FAULT_TYPE_ELEMENT_NAMES);
    }

    /**
     * Returns a list of fault elements that are to be processed for the
     * getSession operation.
     *
     * @return a list of fault elements that are to be processed for the getSession operation
     */
    public static List<XSDElementDeclaration> getGetSessionFaultTypes() {
        return getFaultElements(Bulk1_0PaletteConstants.SALESFORCE_GET_SESSION_FAULT_TYPE_ELEMENT_NAMES);
    }

    /**
     * Returns a list of fault elements with the provided names.
     *
     * @param faultNames
     *            an array of fault element names
     * @return a list of fault elements with the provided names
     */
    private static List<XSDElementDeclaration> getFaultElements(final String[] faultNames) {
        // A fresh list per call, so a caller that modifies it does not affect later results.
        final List<XSDElementDeclaration> faultTypeElements = new ArrayList<XSDElementDeclaration>();
        final XSDSchema salesforceBulkExceptionsSchema = INSTANCE.loadSchema();
        if (salesforceBulkExceptionsSchema != null) {
            for (final String faultElementName : faultNames) {
                final XSDElementDeclaration faultTypesElement = salesforceBulkExceptionsSchema
                        .resolveElementDeclaration(faultElementName);
                // Names that do not resolve are skipped. The list can therefore be shorter than
                // the name array, but it keeps the array's order.
                if (faultTypesElement != null) {
                    faultTypeElements.add(faultTypesElement);
                }
            }
        }
        return faultTypeElements;
    }
}
