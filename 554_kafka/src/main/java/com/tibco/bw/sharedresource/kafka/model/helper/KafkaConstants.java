/*
 * Fixed names, labels, an icon path and a qualified XML name that identify the Kafka Connection
 * shared resource and title its creation pages.
 */
package com.tibco.bw.sharedresource.kafka.model.helper;

import javax.xml.namespace.QName;

/**
 * This class provide the constant for Kafka Connection Shared Resource.
 */
public class KafkaConstants {
	// Title image path
	public static final String IMAGE_PATH = "icons/obj48/kafka_48x48.png";//$NON-NLS-N$

	public static final String KAFKACONNECTION_SHARED_RESOURCE_NAME = "KafkaConnection";//$NON-NLS-N$

	/**
	 * The local part reuses KAFKACONNECTION_SHARED_RESOURCE_NAME, so renaming that constant also
	 * changes this QName; the namespace URI and the prefix are set here.
	 */
	public static final QName KAFKACONNECTION_QNAME = new QName(
			"http://ns.tibco.com/bw/sharedresource/kafka",
			KafkaConstants.KAFKACONNECTION_SHARED_RESOURCE_NAME, "kafka");//$NON-NLS-N$

	/**
	 * The file extension and the default file name hold the same text, but changing one does not
	 * change the other.
	 */
	public static final String KAFKACONNECTION_FILE_NAME_EXTENSION = "KafkaConnectionResource";
	
	public static final String KAFKACONNECTION_FILE_NAME_DEFAULT = "KafkaConnectionResource";

	public static final String KAFKACONNECTION_PAGE_TITLE = "Kafka Connection";

	public static final String KAFKACONNECTION_PAGE_DESCRIPTION = "Creates a new kafka Connection";

	public static final String KAFKACONNECTION_LABEL = "Kafka Connection";

	public static final String KAFKACONNECTION_PAGE_HEADER = "Kafka Connection";

	public static final String KAFKACONNECTION_MAIN = "Kafka connection.main";

	public static final String KAFKACONNECTION_CONFIGURATION_LABEL = "Kafka Connection Resource Configuration";

}
