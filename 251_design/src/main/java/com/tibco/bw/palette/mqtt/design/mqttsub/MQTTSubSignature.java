/*
 * Describes the subscriber event source's output and faults to the designer. getOutputType reloads
 * the bundled XSD on each call through the private loadSchema and selects the output root element
 * by name through a helper. Only output is declared here, and getFaultTypes returns null.
 */
package com.tibco.bw.palette.mqtt.design.mqttsub;

import com.tibco.bw.design.api.BWEventSourceSignature;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.mqtt.design.util.MQTTSchemaHelper;
import com.tibco.bw.palette.mqtt.model.constants.MqttPaletteConstants;

import java.util.HashMap;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDResourceImpl;

/**
 *
 * MQTTSubSignature used to load the xsd schema and have signature method
 * implementation.
 *
 */
public class MQTTSubSignature extends BWEventSourceSignature {

    public static final String TARGET_NS = "http://www.tibco.com/bwmqtt/sub";
    private static final String SCHEMA_FILE_PATH = "/schema/MQTTSub.xsd";

    @Override
    public boolean hasOutput() {
        return true;
    }

    /**
     * The configuration is not read; the output element is fixed by the schema file and reparsed
     * each call.
     */
    public XSDElementDeclaration getOutputType(Configuration config) {
        XSDElementDeclaration outPutType = null;
        XSDSchema activitySignatureSchema = loadSchema(SCHEMA_FILE_PATH);

        outPutType = MQTTSchemaHelper.getElementByName(activitySignatureSchema,
                MqttPaletteConstants.SUB_OUTPUT_ELEMENT_ROOT);

        return outPutType;
    }

    @Override
    public List<XSDElementDeclaration> getFaultTypes(Configuration oldConfig) {
        List<XSDElementDeclaration> faultType = null;
        return faultType; // no faults listed.
    }

    /**
     * Follows the same steps as the publisher's loader. It parses the file into a new resource
     * set, takes the first root object as the schema, and resolves each import's namespace before
     * returning.
     */
    private XSDSchema loadSchema(String schemaFilePath) {
        XSDSchema schema = null;

        try {
            // A new resource set per call keeps each load independent.
            ResourceSet resourceSet = new ResourceSetImpl();
            XSDResourceImpl xsdMainResource = (XSDResourceImpl) resourceSet
                    .createResource(URI.createURI(this.getClass().getResource(schemaFilePath).toString()));

            // An empty options map makes the load use the resource's defaults.
            HashMap<String, String> options = new HashMap<String, String>();

            xsdMainResource.load(options);
            // The first content of a loaded XSD resource is its root schema.
            schema = (XSDSchema) xsdMainResource.getContents().get(0);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        for (Object content : schema.getContents()) {
            if (content instanceof XSDImport) {
                XSDImport xsdImport = (XSDImport) content;
                // Resolves within the import's own namespace so imported definitions are available
                // when elements are looked up.
                xsdImport.resolveTypeDefinition(xsdImport.getNamespace(), "");
            }
        }
        return schema;
    }

}
