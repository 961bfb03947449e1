/*
 * Loads the bundled PulsarExceptions.xsd schema through one shared instance and resolves the fault
 * element declarations listed in FAULT_TYPE_NAMES. getApachePulsarPluginFaultTypes returns them in
 * list order. Names the schema does not declare are skipped, and a schema that fails to load gives
 * an empty list.
 */
package com.tibco.bw.palette.pulsar.design;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class ApachePulsarExceptionsSchema extends BWExtensionActivitySchema {
    /**
     * The leading slash makes getResourceAsStream look up the path from the classpath root, not
     * relative to this class's package.
     */
    private static String SCHEMA_PATH="/schema/PulsarExceptions.xsd";
    private static final String[] FAULT_TYPE_NAMES ={"PulsarCreatedProducerOrConsumerException","PulsarPluginException","PulsarEventSourceFaultException"};
    /**
     * Created when the class loads, so the static lookup always has an instance to call loadSchema
     * on.
     */
    private static ApachePulsarExceptionsSchema INSTANCE=new ApachePulsarExceptionsSchema();
    
    @Override
    protected InputStream getSchemaAsInputStream()
    {
        return getClass().getResourceAsStream(SCHEMA_PATH);
    }
    
    
    public static List<XSDElementDeclaration> getApachePulsarPluginFaultTypes() {
        return resolveFaultTypes(FAULT_TYPE_NAMES);
    }
    
    private static List<XSDElementDeclaration> resolveFaultTypes(String[] faultTypeNames) {
        List<XSDElementDeclaration> preDefinedXsdElements = new ArrayList<XSDElementDeclaration>();
        // loadSchema is called on every request.
        XSDSchema xsdSchema = INSTANCE.loadSchema();
        if (xsdSchema != null) {
            for (String element: faultTypeNames) {
                XSDElementDeclaration exception = xsdSchema.resolveElementDeclaration(element);
                if (exception != null) {
                    preDefinedXsdElements.add(exception);
                }
            }
        }
        return preDefinedXsdElements;
    }
    
}
