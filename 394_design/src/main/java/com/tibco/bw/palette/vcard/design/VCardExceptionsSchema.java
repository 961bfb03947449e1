/*
 * Loads the VCardExceptions XSD bundled on the classpath and resolves fault element declarations
 * from it. The public static getter passes a fixed list of fault names to a private helper. The
 * helper loads the schema through a shared static instance and returns the declarations that
 * resolve.
 */
package com.tibco.bw.palette.vcard.design;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class VCardExceptionsSchema extends BWExtensionActivitySchema {
    private static String SCHEMA_FILE_PATH = "/schema/VCardExceptions.xsd";
    private static final String[] VCARD_PLUGIN_FAULT_TYPE_ELEMENT_NAMES = {
            "VCardPluginException"
    };

    /**
     * Shared instance that the static methods use, because loadSchema is called on an object, not
     * statically.
     */
    private static VCardExceptionsSchema INSTANCE = new VCardExceptionsSchema();

    @Override
    protected InputStream getSchemaAsInputStream() {
        // The leading slash makes the path relative to the classpath root; getResourceAsStream
        // returns null when the resource is absent.
        return this.getClass().getResourceAsStream(SCHEMA_FILE_PATH);
    }

    public static List<XSDElementDeclaration> getVCardPluginFaultTypes() {

        // With the single name listed here, the returned list holds at most one declaration.
        return getFaultElements(VCARD_PLUGIN_FAULT_TYPE_ELEMENT_NAMES);
    }

    private static List<XSDElementDeclaration> getFaultElements(String[] faultNames) {
        // resolve the named fault types from the VCardExceptions schema; names that don't resolve are skipped
        List<XSDElementDeclaration> faultTypeElements = new ArrayList<XSDElementDeclaration>();
        XSDSchema fileExceptionsSchema = INSTANCE.loadSchema();

        // A null schema falls through to return the empty list, so callers get an empty list of
        // faults rather than null.
        if (fileExceptionsSchema != null) {

            for (String faultElementName : faultNames) {

                XSDElementDeclaration faultTypesElement = fileExceptionsSchema
                        .resolveElementDeclaration(faultElementName);

                if (faultTypesElement != null) {

                    faultTypeElements.add(faultTypesElement);
                }
            }

            return faultTypeElements;

        } else {

            return faultTypeElements;
        }

    }
}
