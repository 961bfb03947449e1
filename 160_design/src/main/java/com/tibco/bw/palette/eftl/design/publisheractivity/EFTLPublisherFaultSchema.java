/*
 * Loads the publisher fault schema from a classpath resource and returns the fault element
 * declarations named in EFTL_PUBLISHER_FAULT_NAMES, in array order. PublisherActivitySignature
 * uses the result as its fault list.
 */
package com.tibco.bw.palette.eftl.design.publisheractivity;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;

public class EFTLPublisherFaultSchema extends BWExtensionActivitySchema
{
    /**
     * Starts with a slash, so getResourceAsStream resolves it from the classpath root and not
     * relative to this package.
     */
    private static String SCHEMA_PATH = "/schema/EFTLPublisherFault.xsd";
    /**
     * The order of this array sets the order of the returned list. Any name whose lookup returns
     * null is left out.
     */
    public static final String[] EFTL_PUBLISHER_FAULT_NAMES = new String[] { "EFTLPublisherActivityFault", "EFTLCreateMessageFault", "EFTLConnectionFault" };
    public static final EFTLPublisherFaultSchema INSTANCE = new EFTLPublisherFaultSchema();
    @Override
    protected InputStream getSchemaAsInputStream()
    {
        return getClass().getResourceAsStream(SCHEMA_PATH);
    }
    public List<XSDElementDeclaration> getFaultTypes()
    {
    	List<XSDElementDeclaration> faultTypeElements = new ArrayList<XSDElementDeclaration>();
        String[] faultNames;
        int length;
        int i;
        for( faultNames = EFTL_PUBLISHER_FAULT_NAMES, length = faultNames.length, i = 0; i < length; i++)
        {
            String faultElementName = faultNames[i];
            // loadSchema is called once per name, so a single getFaultTypes call makes three
            // loadSchema calls for the three names.
            XSDElementDeclaration faultTypesElement = INSTANCE.loadSchema().resolveElementDeclaration(faultElementName);
            if(faultTypesElement != null)
                faultTypeElements.add(faultTypesElement);
        }
        return faultTypeElements;
    }
}
