/*
 * Loads the bundled CompositeTreeSchema.xsd through the BWExtensionActivitySchema base and
 * resolves named element declarations from it. One static instance serves all three static
 * lookups, and each lookup calls loadSchema on it. Input and output return null when the schema
 * cannot be loaded or the element is absent, while the fault lookup returns an empty list in those
 * cases.
 */
package com.tibco.bw.palette.salesforce.composite.design.compositetree;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class CompositeTreeSchema extends BWExtensionActivitySchema {

	/**
	 * This shared instance is the one whose loadSchema the static methods use;
	 * getSchemaAsInputStream supplies its source.
	 */
	private static CompositeTreeSchema INSTANCE = new CompositeTreeSchema();
	private static final String SCHEMA_FILE_PATH = "/schema/CompositeTreeSchema.xsd";
	private static final String INPUT_TYPE_ELEMENT_NAME = "CompositeTreeInput";
	private static final String OUTPUT_TYPE_ELEMENT_NAME = "CompositeTreeOutput";
	private static final String[] SALESFORCECOMPOSITE_PLUGIN_FAULT_TYPE_ELEMENT_NAMES = { 
		"CompositeTreeFault" };

	public static XSDElementDeclaration getInputType() {
		XSDSchema activitySignatureSchema = INSTANCE.loadSchema();
		XSDElementDeclaration activityInputType = null;
		if (activitySignatureSchema != null)
			activityInputType = activitySignatureSchema.resolveElementDeclaration(INPUT_TYPE_ELEMENT_NAME);
		return activityInputType;
	}

	public static XSDElementDeclaration getOutputType() {
		XSDSchema activitySignatureSchema = INSTANCE.loadSchema();
		XSDElementDeclaration activityOutputType = null;
		if (activitySignatureSchema != null)
			activityOutputType = activitySignatureSchema.resolveElementDeclaration(OUTPUT_TYPE_ELEMENT_NAME);
		return activityOutputType;
	}

	public static List<XSDElementDeclaration> getFaultElements() {
		List<XSDElementDeclaration> faultTypeElements = new ArrayList<XSDElementDeclaration>();
		XSDSchema faultSchema = INSTANCE.loadSchema();
		if (faultSchema != null) {
			// Names that do not resolve are skipped, so with the single configured name the list
			// holds zero or one entry.
			for (String faultElementName : SALESFORCECOMPOSITE_PLUGIN_FAULT_TYPE_ELEMENT_NAMES) {
				XSDElementDeclaration faultTypesElement = faultSchema.resolveElementDeclaration(faultElementName);
				if (faultTypesElement != null)
					faultTypeElements.add(faultTypesElement);
			}
		}
		return faultTypeElements;
	}

	protected InputStream getSchemaAsInputStream() {
		// The leading slash makes the path resolve from the classpath root rather than from this
		// class's package.
		return getClass().getResourceAsStream(SCHEMA_FILE_PATH);
	}

}
