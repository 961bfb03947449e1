/*
 * Gives Kafka activities the fault element declarations defined in the bundled
 * KafkaExceptions.xsd. The shared INSTANCE loads the schema through the inherited loadSchema, and
 * each public getter passes its own array of element names to getFaultElements. That method
 * resolves each name in the loaded schema and skips names it cannot resolve. It returns an empty
 * list when the schema does not load.
 */
package com.tibco.bw.palette.kafka.design;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class kafkaExceptionsSchema extends BWExtensionActivitySchema{

	/**
	 * The leading slash makes the path resolve from the classpath root rather than from this
	 * class's package.
	 */
	private static String SCHEMA_FILE_PATH = "/schema/KafkaExceptions.xsd";
	
	/**
	 * getFaultElements always reads through this instance, whichever instance the getter was
	 * called on.
	 */
	public static kafkaExceptionsSchema INSTANCE = new kafkaExceptionsSchema();

	private static final String[] KAFKA_PLUGIN_FAULT_TYPE_ELEMENT_NAMES = new String[] {"KafkaCreatedProducerException",
		"KafkaPluginException"};
	
	private static final String[] GET_MESSAGES_KAFKA_PLUGIN_FAULT_TYPE_ELEMENT_NAMES = new String[] {"KafkaPluginException"};
		
	private static final String[] RECEIVER_KAFKA_PLUGIN_FAULT_TYPE_ELEMENT_NAMES = new String[] {"KafkaEventSourceFaultException"};
	
	protected InputStream getSchemaAsInputStream() {
		return getClass().getResourceAsStream(SCHEMA_FILE_PATH);
	}
		
	public List<XSDElementDeclaration> getkafkaPluginFaultTypes() {
		return getFaultElements(KAFKA_PLUGIN_FAULT_TYPE_ELEMENT_NAMES);
	}
	
	public List<XSDElementDeclaration> getkafkaPluginFaultTypesForGetMessages() {
		return getFaultElements(GET_MESSAGES_KAFKA_PLUGIN_FAULT_TYPE_ELEMENT_NAMES);
	}
	
	public List<XSDElementDeclaration> getkafkaPluginFaultTypesForReceiver() {
		return getFaultElements(RECEIVER_KAFKA_PLUGIN_FAULT_TYPE_ELEMENT_NAMES);
	}   
	
	private static List<XSDElementDeclaration> getFaultElements(String[] faultNames) {
		List<XSDElementDeclaration> faultTypeElements = new ArrayList<XSDElementDeclaration>();
		// The schema is loaded again on each request.
		XSDSchema fileExceptionsSchema = INSTANCE.loadSchema();
		if (fileExceptionsSchema != null) {
			for (String faultElementName : faultNames) {
				// Names that do not resolve yield null and are left out, so the list can be
				// shorter than the name array.
				XSDElementDeclaration faultTypesElement = fileExceptionsSchema.resolveElementDeclaration(faultElementName);
				if (faultTypesElement != null) {
					faultTypeElements.add(faultTypesElement);
				}
			}
			return faultTypeElements;
		}
		return faultTypeElements;
	}
}
