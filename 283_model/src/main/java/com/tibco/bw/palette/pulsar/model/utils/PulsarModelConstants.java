/*
 * Groups the string values for send, access, receive and subscription modes, compression types,
 * message formats and Avro encodings, and converts compression codes to and from their localized
 * labels. The label constants are read from Messages while this class initializes, which forces
 * Messages to load first. The two converter methods are instance methods, reached through the
 * shared INSTANCE.
 */
package com.tibco.bw.palette.pulsar.model.utils;

public class PulsarModelConstants {

	/**
	 * Shared instance used to call the non-static converter methods.
	 */
	public static final PulsarModelConstants INSTANCE = new PulsarModelConstants();

	public static final String JSON_ENCODING = "JSON Encoding";

	public static final String BINARY_ENCODING = "Binary Encoding";

	public static final String SINGLE_OBJECT_ENCODING = "Single Object Encoding";

	public static final String SEND_MODE_SYNC = "Sync";

	public static final String SEND_MODE_ASYNC = "Async";

	public static final String ACCESS_MODE_SHARED = "Shared";

	public static final String ACCESS_MODE_EXCLUSIVE = "Exclusive";

	public static final String ACCESS_MODE_WAITFOREXCLUSIVE = "WaitForExclusive";

	public static final String COMPRESS_NONE = "none";

	public static final String COMPRESS_LZ4 = "lz4";

	public static final String COMPRESS_ZLIB = "zlib";

	public static final String COMPRESS_ZSTD = "zstd";

	public static final String COMPRESS_SNAPPY = "snappy";

	public static final String RECEIVE_MODE_SYNC = "Sync";

	public static final String RECEIVE_MODE_ASYNC = "Async";

	public static final String SUBSCRIPTION_MODE_EXCLUSIVE = "Exclusive";

	public static final String SUBSCRIPTION_MODE_SHARED = "Shared";

	public static final String SUBSCRIPTION_MODE_FAILOVER = "Failover";

	public static final String SUBSCRIPTION_MODE_KEYSHARED = "Key_Shared";

	public static final String MESSAGE_FORMAT_NONE = "None";

	public static final String MESSAGE_FORMAT_STRING = "String";

	public static final String MESSAGE_FORMAT_JSON = "JSON";

	public static final String MESSAGE_FORMAT_AVRO = "Avro";

	public static final String[] SEND_MODES = { SEND_MODE_SYNC };

	public static final String[] ACCESS_MODES = { ACCESS_MODE_SHARED, ACCESS_MODE_EXCLUSIVE,
			ACCESS_MODE_WAITFOREXCLUSIVE };

	public static final String[] COMPRESS_MODES = { COMPRESS_NONE, COMPRESS_SNAPPY, COMPRESS_LZ4, COMPRESS_ZSTD,
			COMPRESS_ZLIB };

	/**
	 * These are not compile-time constants: their values come from Messages at run time, so they
	 * hold the texts of the locale active when this class initializes.
	 */
	public static final String COMPRESS_NONE_DISPLAY = Messages.PulsarModelHelper_compression_type_none_label;

	public static final String COMPRESS_ZLIB_DISPlAY = Messages.PulsarModelHelper_compression_type_zlib_label;

	public static final String COMPRESS_SNAPPY_DISPlAY = Messages.PulsarModelHelper_compression_type_snappy_label;

	public static final String COMPRESS_LZ4_DISPLAY = Messages.PulsarModelHelper_compression_type_lz4_label;

	public static final String COMPRESS_ZSTD_DISPLAY = Messages.PulsarModelHelper_compression_type_zstd_label;

	public static final String[] MESSAGE_FORMATS = { MESSAGE_FORMAT_NONE, MESSAGE_FORMAT_STRING, MESSAGE_FORMAT_JSON,
			MESSAGE_FORMAT_AVRO };

	public static final String[] RECEIVE_MODES = { RECEIVE_MODE_SYNC };

	public static final String[] SUBSCRIPTION_MODES = { SUBSCRIPTION_MODE_EXCLUSIVE, SUBSCRIPTION_MODE_SHARED,
			SUBSCRIPTION_MODE_FAILOVER, SUBSCRIPTION_MODE_KEYSHARED };

	public static final String[] AVRO_ENCODING_TYPES = { JSON_ENCODING, BINARY_ENCODING, SINGLE_OBJECT_ENCODING };

	/**
	 * Compares the input with each of the five compression codes, case-sensitively, and returns
	 * the matching label; anything else, including null or an already-displayed label, comes back
	 * unchanged, e.g. "lz4" gives COMPRESS_LZ4_DISPLAY and "gzip" gives "gzip".
	 */
	public String getDisplayValue(final String compressionType) {
		if (COMPRESS_NONE.equals(compressionType)) {
			return COMPRESS_NONE_DISPLAY;
		} else if (COMPRESS_ZLIB.equals(compressionType)) {
			return COMPRESS_ZLIB_DISPlAY;
		} else if (COMPRESS_SNAPPY.equals(compressionType)) {
			return COMPRESS_SNAPPY_DISPlAY;
		} else if (COMPRESS_LZ4.equals(compressionType)) {
			return COMPRESS_LZ4_DISPLAY;
		} else if (COMPRESS_ZSTD.equals(compressionType)) {
			return COMPRESS_ZSTD_DISPLAY;
		}
		return compressionType;
	}

	/**
	 * Inverse of getDisplayValue: checks the labels in the order none, zlib, snappy, lz4, zstd and
	 * returns the code of the first match, so if two labels were equal the earlier one wins;
	 * unknown text, such as a code that is already internal, is returned as is, so
	 * getValue(getDisplayValue("zstd")) gives "zstd".
	 */
	public String getValue(final String compressionType) {
		if (COMPRESS_NONE_DISPLAY.equals(compressionType)) {
			return COMPRESS_NONE;
		} else if (COMPRESS_ZLIB_DISPlAY.equals(compressionType)) {
			return COMPRESS_ZLIB;
		} else if (COMPRESS_SNAPPY_DISPlAY.equals(compressionType)) {
			return COMPRESS_SNAPPY;
		} else if (COMPRESS_LZ4_DISPLAY.equals(compressionType)) {
			return COMPRESS_LZ4;
		} else if (COMPRESS_ZSTD_DISPLAY.equals(compressionType)) {
			return COMPRESS_ZSTD;
		}
		return compressionType;
	}

}
