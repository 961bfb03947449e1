/*
 * Converts raw Kafka setting values to user-facing labels and back. Raw strings for acks, key and
 * value serializers and deserializers, Avro encodings, compression, offset reset and isolation
 * level are grouped into option arrays, while the label fields are read from Messages.
 * getDisplayValue and getValue each run a fixed sequence of equals checks, return the result for
 * the first match, and otherwise return the input unchanged. Several raw strings repeat across
 * groups, so the order of the checks decides which label a shared string receives.
 */
package com.tibco.bw.palette.kafka.model.utils;

public class KafkaModelConstants {
	
	/**
	 * Shared instance for callers of the two conversion methods; the class has no instance fields,
	 * so every instance gives the same results.
	 */
	public static final KafkaModelConstants INSTANCE = new KafkaModelConstants();
	
	//String constants	
	public static final String ACKS_0								 = "0";  
	/**
	 * The acks choices are "0", "1" and "all", and ACKS_MODES keeps that order.
	 */
	public static final String ACKS_1								 = "1";
	public static final String ACKS_ALL 							 = "all";
	
	/**
	 * The same four plain strings, plus "Avro Schema", recur in the value serializer group and in
	 * both deserializer groups, so a raw value alone does not show which group it came from.
	 */
	public static final String KEY_SERIALIZER_STRING   				 = "String"; 
	public static final String KEY_SERIALIZER_BYTE 					 = "Bytes";
	public static final String KEY_SERIALIZER_LONG                   = "Long";
	public static final String KEY_SERIALIZER_INTEGER                = "Integer";
	public static final String KEY_SERIALIZER_AVRO                   = "Avro Schema";
	
	public static final String VALUE_SERIALIZER_STRING 				 = "String";
	public static final String VALUE_SERIALIZER_BYTE 				 = "Bytes";
	public static final String VALUE_SERIALIZER_LONG 				 = "Long";
	public static final String VALUE_SERIALIZER_INTEGER 			 = "Integer";
	public static final String VALUE_SERIALIZER_AVRO                 = "Avro Schema";	
	/**
	 * Avro encoding names, listed in AVRO_ENCODING_TYPES; neither conversion method has a branch
	 * for them, so they pass through both unchanged.
	 */
	public static final String JSON_ENCODING                         = "JSON Encoding";
	public static final String BINARY_ENCODING                       = "Binary Encoding";
	public static final String SINGLE_OBJECT_ENCODING                = "Single Object Encoding";
	
	public static final String KEY_DESERIALIZER_STRING   			 = "String";
	public static final String KEY_DESERIALIZER_BYTE 				 = "Bytes";
	public static final String KEY_DESERIALIZER_LONG                 = "Long";
	public static final String KEY_DESERIALIZER_INTEGER              = "Integer";
	public static final String KEY_DESERIALIZER_AVRO                 = "Avro Schema";
	
	public static final String VALUE_DESERIALIZER_STRING 			 = "String";
	public static final String VALUE_DESERIALIZER_BYTE 				 = "Bytes";
	public static final String VALUE_DESERIALIZER_LONG 				 = "Long";
	public static final String VALUE_DESERIALIZER_INTEGER 			 = "Integer";
	public static final String VALUE_DESERIALIZER_AVRO               = "Avro Schema";	
	
	/**
	 * Not placed in any option array and not handled by either conversion method.
	 */
	public static final String SHA256HASH                             ="sha256hash";	
	/**
	 * Compression "none" is the same string as AUTO_OFFSET_RESET_NONE, and that overlap decides
	 * the result of getDisplayValue("none").
	 */
	public static final String COMPRESS_NONE 						 ="none";  
	public static final String COMPRESS_GZIP 						 ="gzip";
	public static final String COMPRESS_SNAPPY 						 ="snappy";
	public static final String COMPRESS_LZ4 						 ="lz4";
	public static final String COMPRESS_ZSTD 						 ="zstd";
	
	public static final String AUTO_OFFSET_RESET_EARLIEST			 = "earliest";
	public static final String AUTO_OFFSET_RESET_LATEST				 = "latest";
	public static final String AUTO_OFFSET_RESET_NONE				 = "none";
	
	/**
	 * Isolation levels have an option array but no label field and no conversion branch.
	 */
	public static final String ISOLATION_LEVEL_READ_COMMITTED = "read_committed";
	public static final String ISOLATION_LEVEL_READ_UNCOMMITTED = "read_uncommitted";
	
	//Constants	
	public static final String[] ACKS_MODES = new String[]{
			ACKS_0, ACKS_1, ACKS_ALL
	};
	
	/**
	 * Each serializer and deserializer array lists String, Bytes, Long and Integer, then Avro
	 * Schema at index 4.
	 */
	public static final String[] KEY_SERIALIZER_MODES = new String[]{
			KEY_SERIALIZER_STRING, KEY_SERIALIZER_BYTE, KEY_SERIALIZER_LONG, KEY_SERIALIZER_INTEGER,
			KEY_SERIALIZER_AVRO
	};	
	
	public static final String[] VALUE_SERIALIZER_MODES = new String[]{
			VALUE_SERIALIZER_STRING, VALUE_SERIALIZER_BYTE, VALUE_SERIALIZER_LONG, VALUE_SERIALIZER_INTEGER,
			VALUE_SERIALIZER_AVRO
	};
	
	/**
	 * Five compression choices, with "none" at index 0.
	 */
	public static final String[] COMPRESS_MODES = new String[]{
			COMPRESS_NONE, COMPRESS_GZIP, COMPRESS_SNAPPY, COMPRESS_LZ4,
			COMPRESS_ZSTD
	};
	
	public static final String[] KEY_DESERIALIZER_MODES = new String[]{
			KEY_DESERIALIZER_STRING, KEY_DESERIALIZER_BYTE, KEY_DESERIALIZER_LONG, KEY_DESERIALIZER_INTEGER,
			KEY_DESERIALIZER_AVRO
	};	
	
	public static final String[] VALUE_DESERIALIZER_MODES = new String[]{
			VALUE_DESERIALIZER_STRING, VALUE_DESERIALIZER_BYTE, VALUE_DESERIALIZER_LONG, VALUE_DESERIALIZER_INTEGER,
			VALUE_DESERIALIZER_AVRO
	};
	
	
	public static final String[] AUTO_OFFSET_RESET_MODES = new String[]{
			AUTO_OFFSET_RESET_EARLIEST, AUTO_OFFSET_RESET_LATEST, AUTO_OFFSET_RESET_NONE
	};
	
	/**
	 * This array lists read_uncommitted first, the reverse of the declaration order above.
	 */
	public static final String[] ISOLATION_LEVEL_MODES = new String[]{
		ISOLATION_LEVEL_READ_UNCOMMITTED, ISOLATION_LEVEL_READ_COMMITTED
	};
	
	public static final String[] AVRO_ENCODING_TYPES = new String[]{
			JSON_ENCODING, BINARY_ENCODING, SINGLE_OBJECT_ENCODING
	};
	
	// String display values
	public static final String ACK_0_DISPLAY = Messages.KafkaModelHelper_ack_0_label; 
	/**
	 * Labels exist only for acks, the four non-Avro serializer and deserializer types, compression
	 * and offset reset; the Avro, encoding and isolation strings have none.
	 */
	public static final String ACK_1_DISPLAY = Messages.KafkaModelHelper_ack_1_label;
	public static final String ACK_ALL_DISPLAY = Messages.KafkaModelHelper_ack_All_label;
	
	public static final String KEY_SERIALIZER_STRING_DISPLAY = Messages.KafkaModelHelper_key_serialzer_string_label;
	public static final String KEY_SERIALIZER_BYTE_DISPLAY = Messages.KafkaModelHelper_key_serialzer_byte_label;
	public static final String KEY_SERIALIZER_LONG_DISPLAY = Messages.KafkaModelHelper_key_serialzer_long_label;
	public static final String KEY_SERIALIZER_INTEGER_DISPLAY = Messages.KafkaModelHelper_key_serialzer_integer_label;
	
	public static final String VALUE_SERIALIZER_STRING_DISPLAY = Messages.KafkaModelHelper_value_serialzer_string_label;
	public static final String VALUE_SERIALIZER_BYTE_DISPLAY = Messages.KafkaModelHelper_value_serialzer_byte_label;
	public static final String VALUE_SERIALIZER_LONG_DISPLAY = Messages.KafkaModelHelper_value_serialzer_long_label;
	public static final String VALUE_SERIALIZER_INTEGER_DISPLAY = Messages.KafkaModelHelper_value_serialzer_integer_label;
	
	public static final String COMPRESS_NONE_DISPLAY=Messages.KafkaModelHelper_compression_type_none_label;
	public static final String COMPRESS_GZIP_DISPlAY=Messages.KafkaModelHelper_compression_type_gzip_label;
	public static final String COMPRESS_SNAPPY_DISPlAY=Messages.KafkaModelHelper_compression_type_snappy_label;
	public static final String COMPRESS_LZ4_DISPLAY=Messages.KafkaModelHelper_compression_type_lz4_label;
	public static final String COMPRESS_ZSTD_DISPLAY=Messages.KafkaModelHelper_compression_type_zstd_label;	
	
	public static final String KEY_DESERIALIZER_STRING_DISPLAY = Messages.KafkaModelHelper_key_deserialzer_string_label;
	public static final String KEY_DESERIALIZER_BYTE_DISPLAY = Messages.KafkaModelHelper_key_deserialzer_byte_label;
	public static final String KEY_DESERIALIZER_LONG_DISPLAY = Messages.KafkaModelHelper_key_deserialzer_long_label;
	public static final String KEY_DESERIALIZER_INTEGER_DISPLAY = Messages.KafkaModelHelper_key_deserialzer_integer_label;
	
	public static final String VALUE_DESERIALIZER_STRING_DISPLAY = Messages.KafkaModelHelper_value_deserialzer_string_label;
	public static final String VALUE_DESERIALIZER_BYTE_DISPLAY = Messages.KafkaModelHelper_value_deserialzer_byte_label;
	public static final String VALUE_DESERIALIZER_LONG_DISPLAY = Messages.KafkaModelHelper_value_deserialzer_long_label;
	public static final String VALUE_DESERIALIZER_INTEGER_DISPLAY = Messages.KafkaModelHelper_value_deserialzer_integer_label;
	
	public static final String AUTO_OFFSET_RESET_EARLIEST_DISPLAY = Messages.KafkaModelHelper_auto_offset_reset_earliest_label; 
	public static final String AUTO_OFFSET_RESET_LATEST_DISPLAY = Messages.KafkaModelHelper_auto_offset_reset_latest_label;
	public static final String AUTO_OFFSET_RESET_NONE_DISPLAY = Messages.KafkaModelHelper_auto_offset_reset_none_label;
	
		
	/**
	 * Public constructor alongside INSTANCE; since there is no instance state, creating more
	 * instances changes nothing.
	 */
	public KafkaModelConstants() {
	}
	
	/**
	 * Checks the input against each known raw string in a fixed order and returns the label of the
	 * first match. Unknown values come back unchanged. A null input returns null, because each
	 * check calls equals on a constant, and that returns false for null.
	 */
	public  String getDisplayValue(String value) {
		
		// Acks come first, so "0", "1" and "all" always map to the acks labels.
		if (ACKS_0.equals(value)) {
			return ACK_0_DISPLAY;		
		}
		if (ACKS_1.equals(value)) {
			return ACK_1_DISPLAY;		
		}
		if (ACKS_ALL.equals(value)) {
			return ACK_ALL_DISPLAY;		
		}
		// Key serializer checks run before the value serializer and deserializer groups. Each of
		// "String", "Bytes", "Long" and "Integer" therefore receives the key serializer label
		// whichever setting it came from; getDisplayValue("Long"), for example, returns
		// KEY_SERIALIZER_LONG_DISPLAY.
		if (KEY_SERIALIZER_STRING.equals(value)) {
			return KEY_SERIALIZER_STRING_DISPLAY;		
		}
		if (KEY_SERIALIZER_BYTE.equals(value)) {
			return KEY_SERIALIZER_BYTE_DISPLAY;		
		}
		if (KEY_SERIALIZER_LONG.equals(value)) {
			return KEY_SERIALIZER_LONG_DISPLAY;		
		}
		if (KEY_SERIALIZER_INTEGER.equals(value)) {
			return KEY_SERIALIZER_INTEGER_DISPLAY;		
		}
		// These raw strings are the same as the key serializer strings checked above, and those
		// checks match first.
		if (VALUE_SERIALIZER_STRING.equals(value)) {
			return VALUE_SERIALIZER_STRING_DISPLAY;		
		}
		if (VALUE_SERIALIZER_BYTE.equals(value)) {
			return VALUE_SERIALIZER_BYTE_DISPLAY;		
		}
		if (VALUE_SERIALIZER_LONG.equals(value)) {
			return VALUE_SERIALIZER_LONG_DISPLAY;		
		}
		if (VALUE_SERIALIZER_INTEGER.equals(value)) {
			return VALUE_SERIALIZER_INTEGER_DISPLAY;		
		}
		
		if (KEY_DESERIALIZER_STRING.equals(value)) {
			return KEY_DESERIALIZER_STRING_DISPLAY;		
		}
		if (KEY_DESERIALIZER_BYTE.equals(value)) {
			return KEY_DESERIALIZER_BYTE_DISPLAY;		
		}
		if (KEY_DESERIALIZER_LONG.equals(value)) {
			return KEY_DESERIALIZER_LONG_DISPLAY;		
		}
		if (KEY_DESERIALIZER_INTEGER.equals(value)) {
			return KEY_DESERIALIZER_INTEGER_DISPLAY;		
		}
		if (VALUE_DESERIALIZER_STRING.equals(value)) {
			return VALUE_DESERIALIZER_STRING_DISPLAY;		
		}
		if (VALUE_DESERIALIZER_BYTE.equals(value)) {
			return VALUE_DESERIALIZER_BYTE_DISPLAY;		
		}
		if (VALUE_DESERIALIZER_LONG.equals(value)) {
			return VALUE_DESERIALIZER_LONG_DISPLAY;		
		}
		if (VALUE_DESERIALIZER_INTEGER.equals(value)) {
			return VALUE_DESERIALIZER_INTEGER_DISPLAY;		
		}
		// Compression "none" is tested before offset reset "none", so getDisplayValue("none")
		// returns COMPRESS_NONE_DISPLAY even when the value came from an offset reset setting.
		if (COMPRESS_NONE.equals(value)) {
			return COMPRESS_NONE_DISPLAY;		
		}
		
		if (COMPRESS_GZIP.equals(value)) {
			return COMPRESS_GZIP_DISPlAY;		
		}
		if (COMPRESS_SNAPPY.equals(value)) {
			return COMPRESS_SNAPPY_DISPlAY;		
		}
		if (COMPRESS_LZ4.equals(value)) {
			return COMPRESS_LZ4_DISPLAY;		
		}	
		if (COMPRESS_ZSTD.equals(value)) {
			return COMPRESS_ZSTD_DISPLAY;
		}
		
		// Through this method, "earliest" and "latest" reach their labels, while "none" has
		// already matched the compression check.
		if (AUTO_OFFSET_RESET_EARLIEST.equals(value)) {
			return AUTO_OFFSET_RESET_EARLIEST_DISPLAY;		
		}	
		if (AUTO_OFFSET_RESET_LATEST.equals(value)) {
			return AUTO_OFFSET_RESET_LATEST_DISPLAY;		
		}
		if (AUTO_OFFSET_RESET_NONE.equals(value)) {
			return AUTO_OFFSET_RESET_NONE_DISPLAY;		
		}
		// Values without a label, such as "Avro Schema", "read_committed" or "sha256hash", are
		// returned as given.
		return value;
	}

	/**
	 * Inverse of getDisplayValue. It compares the input with each label, in the same group order,
	 * and returns the raw value of the first label it equals, or the input itself when no label
	 * matches. Every serializer and deserializer label for one type maps to the same raw string,
	 * such as "Long", so it does not matter which of those groups matches first.
	 */
	public String getValue(String displayValue) {
		// The label texts come from Messages, so this class does not fix whether two groups share
		// a label; when they do, the earlier check wins.
		if (ACK_0_DISPLAY.equals(displayValue)) {
			return ACKS_0;		
		}
		if (ACK_1_DISPLAY.equals(displayValue)) {
			return ACKS_1;		
		}	
		if (ACK_ALL_DISPLAY.equals(displayValue)) {
			return ACKS_ALL;		
		}
		if (KEY_SERIALIZER_STRING_DISPLAY.equals(displayValue)) {
			return KEY_SERIALIZER_STRING;		
		}
		if (KEY_SERIALIZER_BYTE_DISPLAY.equals(displayValue)) {
			return KEY_SERIALIZER_BYTE;		
		}
		if (KEY_SERIALIZER_LONG_DISPLAY.equals(displayValue)) {
			return KEY_SERIALIZER_LONG;		
		}
		if (KEY_SERIALIZER_INTEGER_DISPLAY.equals(displayValue)) {
			return KEY_SERIALIZER_INTEGER;		
		}
		if (VALUE_SERIALIZER_STRING_DISPLAY.equals(displayValue)) {
			return VALUE_SERIALIZER_STRING;		
		}
		if (VALUE_SERIALIZER_BYTE_DISPLAY.equals(displayValue)) {
			return VALUE_SERIALIZER_BYTE;		
		}
		if (VALUE_SERIALIZER_LONG_DISPLAY.equals(displayValue)) {
			return VALUE_SERIALIZER_LONG;		
		}
		if (VALUE_SERIALIZER_INTEGER_DISPLAY.equals(displayValue)) {
			return VALUE_SERIALIZER_INTEGER;		
		}
		if (KEY_DESERIALIZER_STRING_DISPLAY.equals(displayValue)) {
			return KEY_DESERIALIZER_STRING;		
		}
		if (KEY_DESERIALIZER_BYTE_DISPLAY.equals(displayValue)) {
			return KEY_DESERIALIZER_BYTE;		
		}
		if (KEY_DESERIALIZER_LONG_DISPLAY.equals(displayValue)) {
			return KEY_DESERIALIZER_LONG;		
		}
		if (KEY_DESERIALIZER_INTEGER_DISPLAY.equals(displayValue)) {
			return KEY_DESERIALIZER_INTEGER;		
		}
		if (VALUE_DESERIALIZER_STRING_DISPLAY.equals(displayValue)) {
			return VALUE_DESERIALIZER_STRING;		
		}
		if (VALUE_DESERIALIZER_BYTE_DISPLAY.equals(displayValue)) {
			return VALUE_DESERIALIZER_BYTE;		
		}
		if (VALUE_DESERIALIZER_LONG_DISPLAY.equals(displayValue)) {
			return VALUE_DESERIALIZER_LONG;		
		}
		if (VALUE_DESERIALIZER_INTEGER_DISPLAY.equals(displayValue)) {
			return VALUE_DESERIALIZER_INTEGER;		
		}
		
		// If the compression and offset reset "none" labels have equal text, this check matches
		// first, but both give the raw value "none" either way.
		if (COMPRESS_NONE_DISPLAY.equals(displayValue)) {
			return COMPRESS_NONE;		
		}	
		if (COMPRESS_GZIP_DISPlAY.equals(displayValue)) {
			return COMPRESS_GZIP;		
		}
		if (COMPRESS_SNAPPY_DISPlAY.equals(displayValue)) {
			return COMPRESS_SNAPPY;		
		}
		if (COMPRESS_LZ4_DISPLAY.equals(displayValue)) {
			return COMPRESS_LZ4;		
		}
		if (COMPRESS_ZSTD_DISPLAY.equals(displayValue)) {
			return COMPRESS_ZSTD;
		}
		
		if (AUTO_OFFSET_RESET_EARLIEST_DISPLAY.equals(displayValue)) {
			return AUTO_OFFSET_RESET_EARLIEST;		
		}
		if (AUTO_OFFSET_RESET_LATEST_DISPLAY.equals(displayValue)) {
			return AUTO_OFFSET_RESET_LATEST;		
		}
		if (AUTO_OFFSET_RESET_NONE_DISPLAY.equals(displayValue)) {
			return AUTO_OFFSET_RESET_NONE;		
		}
	
		// Unmatched input is passed through, so getValue on a value that is already raw, such as
		// "gzip", returns it unchanged unless it equals some label.
		return displayValue;
	}
}
