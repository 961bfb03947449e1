/*
 * Loads the bundled MarketoExceptions XSD through the framework base class and returns the fault
 * element declarations found in it. A single static instance supplies the schema stream.
 * getMarketoPluginFaultTypes passes the fixed name list to getFaultElements, which loads the
 * schema and resolves each name in turn.
 */
package com.tibco.bw.palette.marketorest.design;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class MarketoExceptionsSchema extends BWExtensionActivitySchema{
   
    private static String SCHEMA_FILE_PATH = "/schema/MarketoExceptions.xsd";
    
    private static final String[] MARKETO_PLUGIN_FAULT_TYPE_ELEMENT_NAMES = new String[] {
        "MarketoPluginException" };
    		
    private static MarketoExceptionsSchema INSTANCE = new MarketoExceptionsSchema();

    @Override
    protected InputStream getSchemaAsInputStream() {
        return getClass().getResourceAsStream(SCHEMA_FILE_PATH);
    }
    
    public static List<XSDElementDeclaration> getMarketoPluginFaultTypes() {
        return getFaultElements(MARKETO_PLUGIN_FAULT_TYPE_ELEMENT_NAMES);
    }
    
    private static List<XSDElementDeclaration> getFaultElements(final String[] faultNames) {
        
        List<XSDElementDeclaration> faultTypeElements = new ArrayList<XSDElementDeclaration>();
        // A null schema yields an empty list rather than null.
        XSDSchema fileExceptionsSchema = INSTANCE.loadSchema();
        if (fileExceptionsSchema != null) {

            for (String faultElementName : faultNames) {
                XSDElementDeclaration faultTypesElement = fileExceptionsSchema.resolveElementDeclaration(faultElementName);
                // Names the schema does not declare are dropped, so the list can be shorter than
                // the name array.
                if (faultTypesElement != null)
                    faultTypeElements.add(faultTypesElement);
            }
            return faultTypeElements;
        }
        return faultTypeElements;

    }

}
