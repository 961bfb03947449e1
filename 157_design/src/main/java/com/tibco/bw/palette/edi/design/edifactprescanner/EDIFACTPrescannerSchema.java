/*
 * Loads the EDIFACT prescanner XSD from the classpath through one shared instance and resolves the
 * input, output and fault element declarations that EDIFACTPrescannerSignature reports. Each
 * static getter asks that instance for the schema again. When loading yields nothing, the input
 * and output getters return null and the fault getter returns an empty list.
 */
package com.tibco.bw.palette.edi.design.edifactprescanner;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class EDIFACTPrescannerSchema extends BWExtensionActivitySchema {

    /**
     * Static shared instance; its inherited loadSchema reads the stream supplied by
     * getSchemaAsInputStream.
     */
    private static EDIFACTPrescannerSchema INSTANCE = new EDIFACTPrescannerSchema();
    private static final String SCHEMA_FILE_PATH = "/schema/EDIFACTPrescannerSchema.xsd";
    private static final String INPUT_TYPE_ELEMENT_NAME = "EDIFACTPrescannerInput";
    private static final String OUTPUT_TYPE_ELEMENT_NAME = "EDIFACTPrescannerOutput";
    /**
     * Only one fault element is listed, so the fault list holds zero or one declaration.
     */
    private static final String[] EDI_PLUGIN_FAULT_TYPE_ELEMENT_NAMES = { "EDIFACTPrescannerFault" };

    public static XSDElementDeclaration getInputType() {
        XSDSchema activitySignatureSchema = INSTANCE.loadSchema();
        XSDElementDeclaration activityInputType = null;

        if (activitySignatureSchema != null) {
            activityInputType = activitySignatureSchema.resolveElementDeclaration(INPUT_TYPE_ELEMENT_NAME);
        }
        return activityInputType;
    }

    public static XSDElementDeclaration getOutputType() {
        XSDSchema activitySignatureSchema = INSTANCE.loadSchema();
        XSDElementDeclaration activityOutputType = null;

        if (activitySignatureSchema != null) {
            activityOutputType = activitySignatureSchema.resolveElementDeclaration(OUTPUT_TYPE_ELEMENT_NAME);
        }

        return activityOutputType;
    }

    public static List<XSDElementDeclaration> getFaultElements() {
        List<XSDElementDeclaration> faultTypeElements = new ArrayList<XSDElementDeclaration>();

        XSDSchema faultSchema = INSTANCE.loadSchema();
        if (faultSchema != null) {
            // Names are resolved in array order and a null result is skipped, so the list contains
            // only resolved declarations.
            for (String faultElementName : EDI_PLUGIN_FAULT_TYPE_ELEMENT_NAMES) {
                XSDElementDeclaration faultTypesElement = faultSchema
                                .resolveElementDeclaration(faultElementName);
                if (faultTypesElement != null)
                    faultTypeElements.add(faultTypesElement);
            }
            return faultTypeElements;
        }
        // A missing schema yields an empty list rather than null.
        return faultTypeElements;
    }

    @Override
    protected InputStream getSchemaAsInputStream() {
        // The absolute path is looked up from the classpath root; if the file is not packaged, the
        // stream is null.
        return this.getClass().getResourceAsStream(SCHEMA_FILE_PATH);
    }

}
