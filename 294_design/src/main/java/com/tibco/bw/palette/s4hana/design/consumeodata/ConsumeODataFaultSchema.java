/*
 * Loads the activity schema from the classpath location given in S4Constants and picks out the
 * fault element declarations the activity can raise. getFaultTypes resolves each name in
 * FAULT_SCHEMA against the schema of the shared INSTANCE, so it gives the same result whichever
 * object it is called on.
 */
package com.tibco.bw.palette.s4hana.design.consumeodata;

import com.tibco.bw.design.api.BWExtensionActivitySchema;
import com.tibco.bw.palette.s4hana.design.S4Constants;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;

public class ConsumeODataFaultSchema extends BWExtensionActivitySchema implements S4Constants{

    public final static ConsumeODataFaultSchema INSTANCE = new ConsumeODataFaultSchema();
    private String[] FAULT_SCHEMA = new String[] { "S4HanaSystemException", "S4HanaPluginException"};
    
    @Override
    protected InputStream getSchemaAsInputStream()
    {
        return getClass().getResourceAsStream(CONSUME_ODATA_SCHEMA_PATH);
    }

    public List<XSDElementDeclaration> getFaultTypes() {
       List<XSDElementDeclaration> faultTypeElements = new ArrayList<XSDElementDeclaration>();
       for (int i = 0; i < FAULT_SCHEMA.length; i++) {
          String name = FAULT_SCHEMA[i];
          XSDElementDeclaration faultTypesElement = INSTANCE.loadSchema().resolveElementDeclaration(name);
          // A name the schema does not resolve is skipped, so the list can be shorter than
          // FAULT_SCHEMA or empty; the order follows FAULT_SCHEMA.
          if (faultTypesElement != null) {
             faultTypeElements.add(faultTypesElement);
          }
       }
       return faultTypeElements;
    }

}
