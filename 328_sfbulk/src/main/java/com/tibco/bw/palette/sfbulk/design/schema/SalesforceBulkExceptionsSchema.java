/*
 * Reads the fault element declarations for bulk activities from the bundled
 * salesforceBulkExceptions.xsd. Two public lists are offered, common and get-session, each built
 * by resolving a constant array of element names against the schema of the single static instance.
 */
package com.tibco.bw.palette.sfbulk.design.schema;

import com.tibco.bw.design.api.BWExtensionActivitySchema;
import com.tibco.bw.palette.sfbulk.design.util.Bulk1_0PaletteConstants;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class SalesforceBulkExceptionsSchema extends BWExtensionActivitySchema
{
    /**
     * Shared instance whose loadSchema supplies the schema for both static lookups.
     */
    private static SalesforceBulkExceptionsSchema INSTANCE = new SalesforceBulkExceptionsSchema();

    @Override
    protected InputStream getSchemaAsInputStream()
    {
        return this.getClass().getResourceAsStream("/schema/salesforceBulkExceptions.xsd");
    }
    
    public static List<XSDElementDeclaration> getCommonFaultTypes()
    {
        return getFaultElements(Bulk1_0PaletteConstants.SALESFORCE_FAULT_TYPE_ELEMENT_NAMES);
    }

    public static List<XSDElementDeclaration> getGetSessionFaultTypes()
    {
        return getFaultElements(Bulk1_0PaletteConstants.SALESFORCE_GET_SESSION_FAULT_TYPE_ELEMENT_NAMES);
    }
    
    /**
     * Names that do not resolve are skipped, so with three names and one missing the list has two
     * elements; if the schema fails to load, the result is an empty list rather than null.
     */
    private static List<XSDElementDeclaration> getFaultElements(String[] faultNames)
    {
        List<XSDElementDeclaration> faultTypeElements = new ArrayList<XSDElementDeclaration>();        
        XSDSchema salesforceBulkExceptionsSchema = INSTANCE.loadSchema();
        
        if (salesforceBulkExceptionsSchema != null) 
        {
            for (String faultElementName : faultNames) {
                XSDElementDeclaration faultTypesElement = salesforceBulkExceptionsSchema.resolveElementDeclaration(faultElementName);
                if (faultTypesElement != null) {
                    faultTypeElements.add(faultTypesElement);
                }
            }
            return faultTypeElements;
        }
        return faultTypeElements;
    }
}
