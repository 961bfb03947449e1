package com.tibco.bw.palette.amqp.design;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class AmqpExceptionsSchema extends BWExtensionActivitySchema {
	
	/** Resource path of the AMQP exceptions schema file.*/
    public static String SCHEMA_FILE_PATH = "/schemas/AmqpExceptions.xsd";

    
	/** An array of the AMQP XSD element names to look up. */
	public static final String[] AMQP_PLUGIN_FAULT_TYPE_ELEMENT_NAMES =  { "AMQPPluginException", "AMQPConnectionException" };

    /**
     * The single instance of the global palette elements schema utility.
     */
    public static AmqpExceptionsSchema INSTANCE = new AmqpExceptionsSchema();
	
	/**
	 * Gets the activity schema input file as an input stream.
	 * 
	 * @return The input stream.
	 */
	@Override
	protected InputStream getSchemaAsInputStream() {
		// The leading slash makes the path resolve from the classpath root, not from this class's
		// package. A missing file yields a null stream.
		return getClass().getResourceAsStream(SCHEMA_FILE_PATH);
	}
	 
	/**
	 * Returns the list of amqp Plugin fault types.
	 * 
	 * @return The amqp Plugin fault types.
	 */
	public List<XSDElementDeclaration> getamqpPluginFaultTypes() {
		// Returns at most two declarations, in the order of AMQP_PLUGIN_FAULT_TYPE_ELEMENT_NAMES.
		return getFaultElements(AMQP_PLUGIN_FAULT_TYPE_ELEMENT_NAMES);
	}
	
	/**
	 * Names the schema does not resolve are skipped, so the list can be shorter than the input. It
	 * is empty, never null, when the schema fails to load.
	 */
	private static List<XSDElementDeclaration> getFaultElements(String[] faultNames) {
		List<XSDElementDeclaration> faultTypeElements = new ArrayList<XSDElementDeclaration>();
		// Always loads through the shared INSTANCE, whatever object called the public getter.
		XSDSchema fileExceptionsSchema = INSTANCE.loadSchema();
		if (fileExceptionsSchema != null) {
			for (String faultElementName : faultNames) {
				XSDElementDeclaration faultTypesElement = fileExceptionsSchema
						.resolveElementDeclaration(faultElementName);
				if (faultTypesElement != null) {
					faultTypeElements.add(faultTypesElement);
				}
			}
		}
		return faultTypeElements;
	}

	
}
