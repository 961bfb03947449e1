/*
 * Looks up the element declarations that serve as the activity's input, output and fault types in
 * an XSD schema kept as a classpath resource. All three static lookups call loadSchema on one
 * shared instance, whose getSchemaAsInputStream override opens that resource. When loadSchema
 * returns null, the input and output lookups return null and the fault lookup returns an empty
 * list, so callers must handle both results.
 */
package com.tibco.bw.palette.edi.design.iserrorrefiner;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

/** * The ISErrorRefiner activity schema. */
public class ISErrorRefinerSchema
    extends BWExtensionActivitySchema {

    // path of the schema file.
    private static final String SCHEMA_FILE_PATH = "/schema/ISErrorRefinerSchema.xsd";
    
    /**
     * Created eagerly when the class loads; every static lookup below goes through this one
     * instance.
     */
    private static ISErrorRefinerSchema INSTANCE = new ISErrorRefinerSchema();
    
    private static final String INPUT_TYPE_ELEMENT_NAME = "ISErrorRefinerInput";
    private static final String OUTPUT_TYPE_ELEMENT_NAME = "ISErrorRefinerOutput";
    /**
     * Each name here is resolved on its own, and a null result is left out of the fault list.
     */
    private static final String[] EDI_PLUGIN_FAULT_TYPE_ELEMENT_NAMES = {
        "ISErrorRefinerFault"};
    
    public static XSDElementDeclaration getInputType() {
        XSDSchema activitySignatureSchema = INSTANCE.loadSchema();
        XSDElementDeclaration activityInputType = null;

        // A null schema gives a null input type instead of an exception.
        if (activitySignatureSchema != null) {
            activityInputType = activitySignatureSchema
                .resolveElementDeclaration(INPUT_TYPE_ELEMENT_NAME);
        }

        return activityInputType;
    }

    public static XSDElementDeclaration getOutputType() {
        XSDSchema activitySignatureSchema = INSTANCE.loadSchema();
        XSDElementDeclaration activityOutputType = null;

        if (activitySignatureSchema != null) {
            activityOutputType = activitySignatureSchema
                .resolveElementDeclaration(OUTPUT_TYPE_ELEMENT_NAME);
        }

        return activityOutputType;
    }

    public static List<XSDElementDeclaration> getFaultElements() {

        List<XSDElementDeclaration> faultTypeElements = new ArrayList<XSDElementDeclaration>();
        XSDSchema faultSchema = INSTANCE.loadSchema();

        if (faultSchema != null) {
            for (String faultElementName : EDI_PLUGIN_FAULT_TYPE_ELEMENT_NAMES) {
                XSDElementDeclaration faultTypesElement = faultSchema
                    .resolveElementDeclaration(faultElementName);

                if (faultTypesElement != null) {
                    faultTypeElements.add(faultTypesElement);
                }
            }

            return faultTypeElements;
        }

        return faultTypeElements;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.tibco.bw.design.api.BWExtensionActivitySchema#
     * getSchemaAsInputStream()
     */
    @Override
    protected InputStream getSchemaAsInputStream() {
        // The leading '/' makes Class.getResourceAsStream resolve the path from the classpath
        // root, not from this class's package; the call returns null if the resource is absent.
        return this.getClass().getResourceAsStream(SCHEMA_FILE_PATH);
    }
}
