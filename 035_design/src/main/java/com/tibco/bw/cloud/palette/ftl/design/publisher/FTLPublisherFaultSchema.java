/*
 * Supplies the fault element declarations for the FTL publisher activity, read from the classpath
 * resource /schema/FTLPublisherFault.xsd through the shared INSTANCE. getFaultTypes resolves each
 * name in FTL_PUBLISHER_FAULT_NAMES in array order and keeps only the ones the schema declares, so
 * a missing element shortens the list rather than adding null.
 */
package com.tibco.bw.cloud.palette.ftl.design.publisher;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;

public class FTLPublisherFaultSchema extends BWExtensionActivitySchema {

    private static String schemaPath = "/schema/FTLPublisherFault.xsd";
    
    /**
     * The order of these names sets the order of the fault list returned by getFaultTypes.
     */
    public final static String[] FTL_PUBLISHER_FAULT_NAMES = new String[] {
        "FTLPublisherActivityFault",
        "FTLCreateMessageFault",
        "FTLSendMessageFault"
    };
    
    public static final FTLPublisherFaultSchema INSTANCE = new FTLPublisherFaultSchema();
    
    @Override
    protected InputStream getSchemaAsInputStream() {
        return this.getClass().getResourceAsStream(schemaPath);
    }

    public List<XSDElementDeclaration> getFaultTypes(){
        List<XSDElementDeclaration> eleDecls = new ArrayList<XSDElementDeclaration>();
        for (String name : FTL_PUBLISHER_FAULT_NAMES) {
            XSDElementDeclaration eleDecl = INSTANCE.loadSchema().resolveElementDeclaration(name);
            if (eleDecl != null) {
                eleDecls.add(eleDecl);
            }
        }
        return eleDecls;
    }
    
}
