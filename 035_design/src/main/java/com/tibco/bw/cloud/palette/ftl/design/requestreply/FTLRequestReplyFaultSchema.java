/*
 * Loads the request-reply fault schema from a classpath resource and resolves the activity's fault
 * element declarations from it by name.
 */
package com.tibco.bw.cloud.palette.ftl.design.requestreply;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;

public class FTLRequestReplyFaultSchema extends BWExtensionActivitySchema{

    private static String schemaPath = "/schema/FTLRequestReplyFault.xsd";
    /**
     * Element names looked up in the fault schema, in the order getFaultTypes returns them.
     */
    public static final String[] FTL_REQUESTREPLY_FAULT_NAMES = 
        {"FTLRequestReplyActivityFault", "FTLCreateRequestMessageFault",
        "FTLSendRequestMessageFault", "FTLProcessReplyMessageFault"};
      
        public static final FTLRequestReplyFaultSchema INSTANCE =
                new FTLRequestReplyFaultSchema();
        
        @Override
        protected InputStream getSchemaAsInputStream() {
            return getClass().getResourceAsStream(schemaPath);
        }
        
        public List<XSDElementDeclaration> getFaultTypes(){
            List<XSDElementDeclaration> fts = new ArrayList<XSDElementDeclaration>();
            XSDElementDeclaration decla;
            for(String ftName : FTL_REQUESTREPLY_FAULT_NAMES){
                // Resolves through the shared INSTANCE rather than this object. A null result is
                // skipped, so the list holds at most four entries and may be empty.
                decla = INSTANCE.loadSchema().resolveElementDeclaration(ftName);
                if(decla != null){
                    fts.add(decla);
                }
                
            }
            return fts;
        }
}
