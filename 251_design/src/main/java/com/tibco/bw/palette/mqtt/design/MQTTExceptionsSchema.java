/*
 * Supplies the fault element declarations for the MQTT activities by loading a bundled XSD through
 * the inherited schema loader and resolving a fixed list of element names in it. One shared
 * instance does the loading, and callers reach it only through the static accessor, which returns
 * whichever of the listed elements resolve.
 */
package com.tibco.bw.palette.mqtt.design;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class MQTTExceptionsSchema extends BWExtensionActivitySchema {

    private static String SCHEMA_FILE_PATH = "/schema/MQTTExceptions.xsd";

    /**
     * Needed because loadSchema is instance behaviour inherited from the base class; it is created
     * when the class is initialised.
     */
    private static MQTTExceptionsSchema INSTANCE = new MQTTExceptionsSchema();

    private static final String[] MQTT_PLUGIN_FAULT_TYPE_ELEMENT_NAMES = { "MQTTInvalidInputException",
            "MQTTConnectionException", "MQTTPublicationException" };

    @Override
    protected InputStream getSchemaAsInputStream() {
        return this.getClass().getResourceAsStream(SCHEMA_FILE_PATH);
    }

    public static List<XSDElementDeclaration> getMQTTPluginFaultTypes() {
        return getFaultElements(MQTT_PLUGIN_FAULT_TYPE_ELEMENT_NAMES);
    }

    /**
     * Resolves each name in array order; a name that resolves to null is skipped, and a null
     * schema gives an empty list rather than null, so callers can iterate without checking.
     */
    private static List<XSDElementDeclaration> getFaultElements(String[] faultNames) {
        List<XSDElementDeclaration> faultTypeElements = new ArrayList<XSDElementDeclaration>();
        XSDSchema fileExceptionsSchema = INSTANCE.loadSchema();

        if (fileExceptionsSchema != null) {
            XSDElementDeclaration faultTypesElement;
            for (String faultElementName : faultNames) {
                faultTypesElement = fileExceptionsSchema.resolveElementDeclaration(faultElementName);
                if (faultTypesElement != null) {
                    faultTypeElements.add(faultTypesElement);
                }
            }
        }

        return faultTypeElements;
    }

}
