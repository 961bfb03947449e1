/*
 * Loads the activity's XML schema through a shared singleton and picks out the element
 * declarations that describe the activity's input, output and faults. Each static getter calls
 * loadSchema on that instance, which reads the bundled XSD through getSchemaAsInputStream, and
 * then resolves fixed element names against it. When loading yields null, the input and output
 * getters return null and the fault getter returns an empty list.
 */
package com.tibco.bw.palette.edi.design.responsegenerator;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class ResponseGeneratorSchema extends BWExtensionActivitySchema {

	/**
	 * Created when the class loads; the static getters have no instance of their own and go
	 * through this one.
	 */
	private static ResponseGeneratorSchema INSTANCE = new ResponseGeneratorSchema();

	/**
	 * The leading slash makes Class.getResourceAsStream look the path up from the classpath root
	 * rather than from this package.
	 */
	private static final String SCHEMA_FILE_PATH = "/schema/responseGeneratorSchema.xsd";

	private static final String INPUT_TYPE_ELEMENT_NAME = "responseGeneratorInput";

	private static final String OUTPUT_TYPE_ELEMENT_NAME = "responseGeneratorOutput";

	private static final String[] EDI_PLUGIN_FAULT_TYPE_ELEMENT_NAMES = new String[] { "responseGeneratorFault" };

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

	/**
	 * Collects one declaration for each name in the fault list and skips any that resolve to null.
	 * The result is never null, only possibly empty.
	 */
	public static List<XSDElementDeclaration> getFaultElements() {
		List<XSDElementDeclaration> faultTypeElements = new ArrayList<XSDElementDeclaration>();
		XSDSchema faultSchema = INSTANCE.loadSchema();
		if (faultSchema != null) {
			for (String faultElementName : EDI_PLUGIN_FAULT_TYPE_ELEMENT_NAMES) {
				XSDElementDeclaration faultTypesElement = faultSchema.resolveElementDeclaration(faultElementName);
				if (faultTypesElement != null) {
					faultTypeElements.add(faultTypesElement);
				}
			}
			return faultTypeElements;
		} else {
			return faultTypeElements;
		}
	}

	/**
	 * Supplies the stream that loadSchema parses; getResourceAsStream returns null if the file is
	 * not on the classpath.
	 */
	protected InputStream getSchemaAsInputStream() {
		return getClass().getResourceAsStream(SCHEMA_FILE_PATH);
	}

}
