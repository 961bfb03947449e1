/*
 * Loads the Kafka exception XSD from the classpath through the shared INSTANCE and returns fault
 * element declarations from it. Callers get two named faults for general Kafka activities, or only
 * KafkaPluginException for the GetMessages activity.
 */
package com.tibco.bw.palette.kafka.design;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class kafkaExceptionsSchema extends BWExtensionActivitySchema {

	private static String SCHEMA_FILE_PATH = "/schema/KafkaExceptions.xsd";
	public static kafkaExceptionsSchema INSTANCE = new kafkaExceptionsSchema();
	private static final String[] KAFKA_PLUGIN_FAULT_TYPE_ELEMENT_NAMES = new String[] { "KafkaCreatedProducerException", "KafkaPluginException" };
	private static final String[] GET_MESSAGES_KAFKA_PLUGIN_FAULT_TYPE_ELEMENT_NAMES = new String[] {"KafkaPluginException"};

	@Override
	protected InputStream getSchemaAsInputStream() {
		// The path starts with a slash, so it is resolved from the classpath root rather than from
		// this class's package.
		return getClass().getResourceAsStream(SCHEMA_FILE_PATH);
	}

	public List<XSDElementDeclaration> getkafkaPluginFaultTypes() {
		return getFaultElements(KAFKA_PLUGIN_FAULT_TYPE_ELEMENT_NAMES);
	}
	
	public List<XSDElementDeclaration> getkafkaPluginFaultTypesForGetMessages() {
		return getFaultElements(GET_MESSAGES_KAFKA_PLUGIN_FAULT_TYPE_ELEMENT_NAMES);
	}
	/**
	 * Resolves each name in array order and keeps only the names the schema declares. If the
	 * schema fails to load, or no name resolves, the returned list is empty rather than null.
	 */
	private static List<XSDElementDeclaration> getFaultElements(String[] faultNames) {
		final List<XSDElementDeclaration> faultTypeElements = new ArrayList<XSDElementDeclaration>();
		XSDSchema fileExceptionsSchema = INSTANCE.loadSchema();
		if (fileExceptionsSchema != null) {
			for (String faultElementName : faultNames) {
				final XSDElementDeclaration faultTypesElement = fileExceptionsSchema.resolveElementDeclaration(faultElementName);
				if (faultTypesElement != null) {
					faultTypeElements.add(faultTypesElement);
				}
			}

			return faultTypeElements;
		}
		return faultTypeElements;
	}

}
