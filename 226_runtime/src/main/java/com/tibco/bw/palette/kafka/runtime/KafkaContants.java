/*
 * Shared string constants for the Kafka palette runtime: labels for choices, Kafka and Java
 * property names, record header names and message texts. Interface fields are implicitly public,
 * static and final, so each is a compile-time constant.
 */
package com.tibco.bw.palette.kafka.runtime;

public interface KafkaContants {

	public static final String ACTIVITY_OUTPUT_ROOT_ELEMENT_NAME = "ActivityOutputType";

	public static final String ACTIVITY_OUTPUT_ELEMENT_NAME = "output";

	public static final String ACTIVITY_INPUT_REQUIRED_ELEMENT_NAME = "required";

	public static final String ACTIVITY_INPUT_OPTIONAL_ELEMENT_NAME = "optional";

	public static final String START_RUN_SUCCESSFULLY = "Succeed";

	public static final String START_RUN_STATUS = "Status";

	public static final String START_RUN_SLEEP_TIME = "SleepTime";

	/**
	 * These labels are display text for authentication choices. The SASL_MECHANISM values below
	 * are the mechanism names Kafka itself uses, so the two sets are not interchangeable.
	 */
	public static final String AUTH_USERNAMEPASSWORD_PLAIN = "Simple Username & Password (PLAIN)";

	public static final String AUTH_USERNAMEPASSWORD_SCRAM_SHA_256 = "Modern Username & Password with Challenge (SCRAM-SHA-256)";

	public static final String AUTH_USERNAMEPASSWORD_SCRAM_SHA_512 = "Modern Username & Password with Challenge (SCRAM-SHA-512)";
	
	public static final String AUTH_KERBEROS = "Kerberos (GSSAPI)";
	
	public static final String AUTH_OAUTHBEARER = "OAuthBearer";

	public static final String KERBEROS_SERVICE_NAME = "kafka";

	public static final String SASL_MECHANISM_GSSAPI = "GSSAPI";
	
	public static final String SASL_MECHANISM_OAUTHBEARER = "OAUTHBEARER";

	public static final String SASL_MECHANISM_SCRAM_SHA_256 = "SCRAM-SHA-256";

	public static final String SASL_MECHANISM_SCRAM_SHA_512 = "SCRAM-SHA-512";

	public static final String SASL_MECHANISM_PLAIN = "PLAIN";

	/**
	 * This is the standard JDK system property naming the Kerberos configuration file, not a file
	 * path itself.
	 */
	public static final String KERBEROS_KRB5CONF_FILE = "java.security.krb5.conf";
	
	public static final String NONE_SCHEMA_REG = "None";

	public static final String CONFLUENT_SCHEMA_REG = "Confluent Schema Registry";
	
	public static final String TIBCO_SCHEMA_REG = "TIBCO Schema Registry";
	
	/**
	 * Property keys carrying Avro schema text for keys and values, with separate keys for the
	 * writer schema.
	 */
	public static final String KEY_AVRO_SCHEMA_STRING_PROP = "key.avro.schema.string";
	
	public static final String VALUE_AVRO_SCHEMA_STRING_PROP = "value.avro.schema.string";
	
	public static final String KEY_WRITER_AVRO_SCHEMA_STRING_PROP = "key.writer.avro.schema.string";
	
	public static final String VALUE_WRITER_AVRO_SCHEMA_STRING_PROP = "value.writer.avro.schema.string";
	
	public static final String BINARY_ENCODING = "Binary Encoding";
	
	public static final String SINGLE_OBJECT_ENCODING = "Single Object Encoding";
	
	public static final String JSON_ENCODING = "JSON Encoding";
	
	public static final String SEEK_BEGINNING = "Beginning";
	
	public static final String SEEK_END = "End";
	
	public static final String SEEK_OFFSET = "Offset";
	
	public static final String SEEK_LAST_OFFSET = "LastOffset";
	
	public static final String EVENT_CONTEXT = "EventContext";
	
	public static final String BUNDLE_WIRING_NAMESPACE = "com.tibco.bw.module";
	
	/**
	 * Property keys naming the delegate deserializer class for keys and values.
	 */
	public static final String KEY_DESERIALIZER_CLASS = "key.deserializer.delegate.class";
	
	public static final String VALUE_DESERIALIZER_CLASS = "value.deserializer.delegate.class";
		
	/**
	 * GetMessagesOutputConstructor recognizes these four header names and moves their values into
	 * errorInfo instead of listing them as ordinary headers. The .exception headers are read as
	 * text and the .exception.record headers as raw bytes written out in base64.
	 */
	public static final String KEY_DESERIALIZER_EXCEPTION_HEADER = "key.deserializer.exception";
	
	public static final String VALUE_DESERIALIZER_EXCEPTION_HEADER = "value.deserializer.exception";
	
	public static final String KEY_DESERIALIZER_EXCEPTION_PAYLOAD_HEADER = "key.deserializer.exception.record";
	
	public static final String VALUE_DESERIALIZER_EXCEPTION_PAYLOAD_HEADER = "value.deserializer.exception.record";

	/**
	 * Fixed message texts for admin client, credential and timeout failures.
	 */
	public static final String KAFKA_ADMIN_CLIENT_ERROR = "Failed to create new KafkaAdminClient";

	/**
	 * This and the other com.tibco.bw names below are system property names, not their values.
	 */
	public static final String KAFKA_SYSTEM_PROPERTY_VALIDATE_CRED = "com.tibco.bw.palette.kafka.runtime.validateCredentials";

	public static final String KAFKA_SYSTEM_PROPERTY_VALIDATE_TIMEOUT = "com.tibco.bw.palette.kafka.runtime.validateConnection";

	public static final String KAFKA_INVALID_CREDENTIALS = "Authentication failed: Invalid username or password";

	public static final String KAFKA_TIMEOUT_ERROR = "Timed out waiting for a node assignment";

	public static final String OUTPUT_VALIDATION_ENABLED = "com.tibco.bw.palette.kafka.enableOutputValidation";
}
