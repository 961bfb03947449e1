/*
 * Loads the Spark exceptions XSD bundled beside this class and looks up the fault element
 * declarations that Spark activities can report. A single static instance loads the schema through
 * the inherited loadSchema, and the two fixed element names are resolved against it.
 */
package com.tibco.bw.palette.spark.design;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

/**
 * The exception schema MetaData for schema/SparkExceptions.xsd plug-in fault exception types
 */
public class SparkExceptionsSchema extends BWExtensionActivitySchema {
	private static String SCHEMA_FILE_PATH = "/schema/SparkExceptions.xsd";

	private static SparkExceptionsSchema INSTANCE = new SparkExceptionsSchema();

	private static final String[] SPARK_PLUGIN_FAULT_TYPE_ELEMENT_NAMES = 
	{
		"SparkPluginException",
		"LivyInvokeException"
	};

	@Override
	protected InputStream getSchemaAsInputStream() {
		return this.getClass().getResourceAsStream(SCHEMA_FILE_PATH);
	}

	/**
	 * @return the Spark plug-in Fault Types which can be reported from plug-in Spark Activities
	 */
	public static List<XSDElementDeclaration> getSparkPluginFaultTypes() {
		return getFaultElements(SPARK_PLUGIN_FAULT_TYPE_ELEMENT_NAMES);
	}

	/**
	 * Returns the declarations in the order of faultNames and keeps only non-null results. If the
	 * schema fails to load, the returned list is empty.
	 */
	private static List<XSDElementDeclaration> getFaultElements(String[] faultNames) {
		List<XSDElementDeclaration> faultTypeElements = new ArrayList<XSDElementDeclaration>();
		XSDSchema fileExceptionsSchema = INSTANCE.loadSchema();
		if (fileExceptionsSchema != null) {
			for (String faultElementName : faultNames) {
				XSDElementDeclaration faultTypesElement = fileExceptionsSchema.resolveElementDeclaration(faultElementName);
				if (faultTypesElement != null) {
					faultTypeElements.add(faultTypesElement);
				}
			}
		}
		return faultTypeElements;
	}
}
