/*
 * Exposes localized display strings for the Kafka palette's send, receive and get-messages
 * settings as public static String fields. These include tooltips, validation messages and choice
 * labels. When the class is first loaded, its static initializer passes the bundle base name and
 * this class to Eclipse NLS.initializeMessages. That call reads the matching properties file and
 * assigns each entry to the public static field whose name equals the key. Callers then read
 * fields such as Messages.SEND_ACKS directly, while getBundle gives key-string lookup through the
 * standard ResourceBundle API.
 */
package com.tibco.bw.palette.kafka.model.utils;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages  extends NLS {
	
	/**
	 * Dotted base name, resolved as messages.properties (plus any locale variants) in this
	 * package. Both the NLS initialization and getBundle use it, so moving or renaming the
	 * properties file only needs this constant changed.
	 */
	private static final String BUNDLE_NAME = "com.tibco.bw.palette.kafka.model.utils.messages";//$NON-NLS-1$
	
	/**
	 * Each field's name is its key in the properties file, and matching is exact and
	 * case-sensitive. A field with no matching key is not left null: NLS reports it and assigns a
	 * placeholder text naming the missing key.
	 */
	public static String SEND_TOPICNAME;
	
	public static String SEND_ISASYNC;
	
	public static String KAFKA_CONNECTION;

	public static String SEND_ISCUSTOMER_PARTITIONER;
	
	public static String SEND_KEYSERIALIZER;
	
	public static String SEND_VALUESERIALIZER;
	
	public static String SEND_USE_REGISTRY;

	public static String SEND_AVRO_SCHEMA_KEY;

	public static String SEND_AVRO_SCHEMA_VALUE;

	public static String SEND_AVRO_SCHEMA_WO_REG_KEY;

	public static String SEND_AVRO_SCHEMA_WO_REG_VALUE;

	public static String SELECT_AVRO_SCHEMA;

	public static String SELECT_AVRO_SCHEMA_TOOLTIP;

	public static String SEND_CUSTOMERPARTITIONER;
	
	public static String SEND_ACKS;
	
	public static String SEND_COMPRESSIONTYPE;
	
	public static String SEND_BUFFER_MEMORY;
	
	public static String SEND_RETRIES;
	
	/**
	 * The properties entry must be spelled exactly SEND_BATCH_SIZZE, the same as this field, or
	 * the field gets the missing-message placeholder instead of its text.
	 */
	public static String SEND_BATCH_SIZZE;
	
	public static String SEND_LINGER;

	public static String SEND_CLIENTID;
	
	public static String SEND_TRANSACTIONAL_ID;
	
	public static String SEND_ENABLE_IDEMPOTENCE;
	
	public static String SEND_OVERRIDE_TXN_BEHAVIOR;
	
	public static String SEND_TIMEOUT;
	
	public static String SEND_MAX_REQUEST_SIZE;
			
	public static String ENCODING_TYPE;
	
	/* Receiver Config */
	public static String RECEIVER_GROUPID;
	
	public static String RECEIVER_TOPICNAMES;
	
	public static String RECEIVER_ISCUSTOMER_PARTITIONER;
	
	/**
	 * The double underscore is part of the key, as in the GETMESSAGES__ fields below. Renaming any
	 * such field without renaming its properties entry breaks the link.
	 */
	public static String RECEIVER__CUSTOMERPARTITIONER;
	
	public static String RECEIVER__CONSUMER_COUNT;
	
	public static String RECEIVER_KEYDESERIALIZER;
	
	public static String  RECEIVER_VALUEDESERIALIZER;
	
	public static String PALETTE_PARAMETER_VALUE_INVALID;
	
	public static String CUSTOM_PARTITION_VALUE_INCORRECT;
	
	public static String RECEIVER_FETCH_TIMEOUT;
	
	public static String RECEIVER_FETCH_MIN_BYTES;
	
	public static String RECEIVER_FETCH_MAX_WAIT_MS;
	
	public static String RECEIVER_HEARTBEAT_INTERVAL;
	
	public static String RECEIVER_MAX_PARTITION_FETCH_BYTES;
	
	public static String RECEIVER_SESSION_TIMEOUT;
	
	public static String RECEIVER_ENABLE_AUTO_COMMIT;

	public static String RECEIVER_ENABLE_BATCH_OUTPUT;

	public static String RECEIVER_USE_EXCEPTION_HANDLING_DESERIALIZER;
	
	public static String RECEIVER_AUTO_COMMIT_INTERVAL;

	public static String RECEIVER_MANUAL_COMMIT_INTERVAL;

	public static String RECEIVER_AUTO_OFFSET_RESET;

	public static String RECEIVER_ISOLATION_LEVEL;

	public static String PALETTE_PARAMETER_VALUE_CONTAINS_SPECIAL_CHARACTER;

	public static String RECEIVER_MAX_POLL_RECORDS;

	/*GetMessages Config */ 
	public static String GETMESSAGES_GROUPID;
	
	public static String GETMESSAGES_TOPICNAMES;
	
	public static String GETMESSAGES_ISCUSTOMER_PARTITIONER;
	
	public static String GETMESSAGES__CUSTOMERPARTITIONER;
	
	public static String GETMESSAGES__CONSUMER_COUNT;
	
	public static String GETMESSAGES_KEYDESERIALIZER;
	
	public static String GETMESSAGES_VALUEDESERIALIZER;
	
	public static String GETMESSAGES_FETCH_TIMEOUT;
	
	public static String GETMESSAGES_MAX_POLL_RECORDS;
	
	public static String GETMESSAGES_ENABLE_MANUAL_COMMIT;
	
	public static String GETMESSAGES_MANUAL_COMMIT_INTERVAL;
	
	public static String GETMESSAGES_AUTO_OFFSET_RESET;
	
	public static String GETMESSAGES_ISOLATION_LEVEL;
	
	public static String GETMESSAGES_POLL_ITERATIONS ;
	
	public static String GETMESSAGES_USE_EXCEPTION_HANDLING_DESERIALIZER;

	public static String TOPICNAMES_TOOLTIP;

	public static String CUSTOMPARTITIONS_TOOLTIP;
	
	public static String AVRO_SAMPLE_JSON;
	
	public static String AVRO_SAMPLE_JSON_TOOLTIP;

	/**
	 * From here on the names are mixed-case labels for choice values such as acks, serializers,
	 * compression types and offset reset. Because matching is case-sensitive, the properties keys
	 * must keep exactly this casing.
	 */
	public static String KafkaModelHelper_ack_0_label;
	
	public static String KafkaModelHelper_ack_1_label;
	
	public static String KafkaModelHelper_ack_All_label;
	
	public static String KafkaModelHelper_key_serialzer_string_label;
	
	public static String KafkaModelHelper_key_serialzer_byte_label;
	
	public static String KafkaModelHelper_key_serialzer_long_label;
	
	public static String KafkaModelHelper_key_serialzer_integer_label;
	
	public static String KafkaModelHelper_value_serialzer_string_label;
	
	public static String KafkaModelHelper_value_serialzer_byte_label;
	
	public static String KafkaModelHelper_value_serialzer_long_label;
	
	public static String KafkaModelHelper_value_serialzer_integer_label;
	
	public static String KafkaModelHelper_compression_type_none_label;
	
	public static String KafkaModelHelper_compression_type_gzip_label;
	
	public static String KafkaModelHelper_compression_type_snappy_label;
	
	public static String KafkaModelHelper_compression_type_lz4_label;
	
	public static String KafkaModelHelper_compression_type_zstd_label;
	
	public static String KafkaModelHelper_key_deserialzer_string_label;
	
	public static String KafkaModelHelper_key_deserialzer_byte_label;
	
	public static String KafkaModelHelper_key_deserialzer_long_label;
	
	public static String KafkaModelHelper_key_deserialzer_integer_label;
	
	public static String KafkaModelHelper_value_deserialzer_string_label;
	
	public static String KafkaModelHelper_value_deserialzer_byte_label;
	
	public static String KafkaModelHelper_value_deserialzer_long_label;
	
	public static String KafkaModelHelper_value_deserialzer_integer_label;
	
	public static String KafkaModelHelper_auto_offset_reset_earliest_label;
	
	public static String KafkaModelHelper_auto_offset_reset_latest_label;
	
	public static String KafkaModelHelper_auto_offset_reset_none_label;


	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
	
	/**
	 * Looks the bundle up with java.util.ResourceBundle for the default locale, independently of
	 * the static fields. This suits callers that build a key string at runtime. The JDK caches
	 * loaded bundles, so repeated calls do not reread the file. If no properties file exists for
	 * the base name, the call throws MissingResourceException.
	 */
	public static ResourceBundle getBundle() {
		return ResourceBundle.getBundle(BUNDLE_NAME);
	}

		
}
