/*
 * Supplies the Kafka palette with fault element declarations from a bundled XSD. The schema is
 * read as a class-path resource through the shared INSTANCE, and getkafkaPluginFaultTypes resolves
 * two fixed element names against it.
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

		@Override
		protected InputStream getSchemaAsInputStream() {
			// The leading slash makes the path absolute on the class path rather than relative to
			// this class's package.
			return this.getClass().getResourceAsStream(SCHEMA_FILE_PATH);
		}

		private static final String KAFKA_PLUGIN_FAULT_TYPE_ELEMENT_NAMES[] = new String[] { "KafkaCreatedProducerException","KafkaPluginException" };

		public List<XSDElementDeclaration> getkafkaPluginFaultTypes() {
			return getFaultElements(KAFKA_PLUGIN_FAULT_TYPE_ELEMENT_NAMES);
		}

		/**
		 * Names not found in the schema are skipped, and a schema that fails to load yields an
		 * empty list. The result can therefore hold fewer entries than names, in the order of the
		 * names array.
		 */
		private static List<XSDElementDeclaration> getFaultElements(String[] faultNames) {
			List<XSDElementDeclaration> faultTypeElements = new ArrayList<XSDElementDeclaration>();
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
