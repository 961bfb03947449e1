/*
 * Describes the publish activity's input, output and faults to the designer. getInputType and
 * getOutputType each reload the bundled XSD through the private loadSchema and pick a root element
 * by name through a helper. getFaultTypes delegates to the shared exceptions schema. Nothing is
 * cached, so every call parses the file again.
 */
package com.tibco.bw.palette.mqtt.design.mqttpub;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.mqtt.design.MQTTExceptionsSchema;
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

public class MQTTPubSignature extends BWActivitySignature {

	public static final String TARGET_NS = "http://www.tibco.com/bwmqtt/pub";
	private static final String SCHEMA_FILE_PATH = "/schema/MQTTPub.xsd";

	@Override
	public boolean hasInput() {
		return true;
	}

	@Override
	public boolean hasOutput() {
		return true;
	}

	/**
	 * The configuration is not read; the input element is fixed by the schema file.
	 */
	public XSDElementDeclaration getInputType(Configuration config) {

		XSDElementDeclaration inputType = null;
		XSDSchema activitySignatureSchema = loadSchema(SCHEMA_FILE_PATH);

		inputType = MQTTSchemaHelper.getElementByName(activitySignatureSchema,
				MqttPaletteConstants.PUB_INPUT_ELEMENT_ROOT);

		return inputType;
	}

	/**
	 * Same as getInputType but selects the output root element.
	 */
	@Override
	public XSDElementDeclaration getOutputType(Configuration config) {
		XSDElementDeclaration outPutType = null;
		XSDSchema activitySignatureSchema = loadSchema(SCHEMA_FILE_PATH);

		outPutType = MQTTSchemaHelper.getElementByName(activitySignatureSchema,
				MqttPaletteConstants.PUB_OUTPUT_ELEMENT_ROOT);

		return outPutType;
	}

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration oldConfig) {
		List<XSDElementDeclaration> faultType = null;

		faultType = MQTTExceptionsSchema.getMQTTPluginFaultTypes();

		return faultType;
	}

	/**
	 * Loads the classpath resource at the given path into a new resource set, takes its first root
	 * object as the schema, then resolves each import's namespace so imported definitions are
	 * available before the caller looks up elements.
	 */
	private XSDSchema loadSchema(String schemaFilePath) {
		XSDSchema schema = null;

		try {
			// A fresh resource set per call means loaded schemas are not shared between calls.
			ResourceSet resourceSet = new ResourceSetImpl();
			XSDResourceImpl xsdMainResource = (XSDResourceImpl) resourceSet
					.createResource(URI.createURI(this.getClass().getResource(schemaFilePath).toString()));

			// An empty options map makes the load use the resource's defaults.
			HashMap<String, String> options = new HashMap<>();

			xsdMainResource.load(options);
			// The first content of a loaded XSD resource is its root schema.
			schema = (XSDSchema) xsdMainResource.getContents().get(0);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		for (Object content : schema.getContents()) {
			if (content instanceof XSDImport) {
				XSDImport xsdImport = (XSDImport) content;

				xsdImport.resolveTypeDefinition(xsdImport.getNamespace(), "");
			}
		}

		return schema;
	}
}
