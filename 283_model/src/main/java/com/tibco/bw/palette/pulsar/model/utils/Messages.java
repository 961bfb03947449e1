/*
 * Exposes localized texts as static String fields that the Eclipse NLS mechanism fills from a
 * properties bundle when the class is first used; getBundle gives direct access to the same bundle
 * for lookups by key.
 */
package com.tibco.bw.palette.pulsar.model.utils;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

/**
 *
 * Loads the message keys defined in messages.properties
 *
 */

public class Messages extends NLS {
	/**
	 * Base name of the properties file; NLS and ResourceBundle both resolve locale-specific
	 * variants from it.
	 */
	private static final String BUNDLE_NAME = "com.tibco.bw.palette.pulsar.model.utils.messages"; //$NON-NLS-1$

	/**
	 * Each field name must equal a key in the bundle, and the fields stay public, static and
	 * non-final so NLS can assign them by reflection.
	 */
	public static String PRODUCER_TOPICNAME;
	public static String PRODUCER_SENDMODE;
	public static String PULSAR_CONNECTION;
	public static String PRODUCER_ACCESSMODE;
	public static String PRODUCER_BATCHING;
	public static String PRODUCER_CHUNKING;
	public static String PRODUCER_COMPRESSIONTYPE;
	public static String SELECT_AVRO_SCHEMA;
	public static String SELECT_AVRO_SCHEMA_TOOLTIP;
	public static String PRODUCER_CHUNKMAXMESSAGESIZE;
	public static String PRODUCER_BATCHINGMAXMESSAGES;
	public static String PRODUCER_BATCHINGMAXPUBLISHDELAY;
	public static String PRODUCER_SENDTIMEOUTMS;
	public static String PRODUCER_PAYLOAD;
	public static String PRODUCER_MESSAGEFORMAT;
	public static String PRODUCER_SCHEMAJSONVALUE;
	public static String PRODUCER_PROPERTIES;
	
	public static String CONSUMER_PULSAR_CONNECTION;
	public static String CONSUMER_TOPICNAME;
	public static String CONSUMER_RECEIVEMODE;
	public static String CONSUMER_SUBSCRIPTIONNAME; 
	public static String CONSUMER_SUBSCRIPTIONTYPE;
	public static String CONSUMER_MESSAGEFORMAT;
	public static String CONSUMER_SCHEMAJSONVALUE;
	public static String CONSUMER_PROPERTIES;
	public static String CONSUMER_AUTOACK;
	public static String SCHEMA_DEFINITION;
	public static String TOPICNAMES_TOOLTIP;
	public static String CUSTOMPARTITIONS_TOOLTIP;
	public static String AVRO_SAMPLE_JSON;
	public static String AVRO_SAMPLE_JSON_TOOLTIP;
	
	public static String PulsarModelHelper_compression_type_none_label;
	public static String PulsarModelHelper_compression_type_zlib_label;
	public static String PulsarModelHelper_compression_type_snappy_label;
	public static String PulsarModelHelper_compression_type_lz4_label;
	public static String PulsarModelHelper_compression_type_zstd_label;
	
	public static String PALETTE_PARAMETER_VALUE_INVALID;
	
	// initializing nationalized messages from messages.properties
	static {
		// Runs once, before any field can be read; a field without a matching key gets NLS's
		// missing-message text instead of staying null.
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Gets the bundle.
	 *
	 * @return the bundle
	 */
	public static ResourceBundle getBundle() {
		// Loads the bundle for the default locale through the caller's class loader, separately
		// from the field values set above.
		return ResourceBundle.getBundle(BUNDLE_NAME);
	}
}
