/*
 * Checks the maps that getSetValues builds from the JSON file. Each validate method edits the
 * given map in place and returns it, replacing a value it cannot accept with an empty string.
 * Client inputs are normalised to palette enum names and integer ranges, while advanced and
 * workflow inputs must be true or false.
 */
package com.tibco.bw.tools.migrator.v6.palette.siebel.json;

import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.palette.siebel.sblcom.SblJDBCompressionType;
import com.tibco.bw.palette.siebel.sblcom.SblJDBEncodingType;
import com.tibco.bw.palette.siebel.sblcom.SblJDBEncryptionType;
import com.tibco.bw.palette.siebel.sblcom.SblJDBTransportType;
import com.tibco.bw.tools.migrator.v6.palette.siebel.Messages;
import com.tibco.bw.tools.migrator.v6.palette.siebel.utils.SiebelMigratorUtil;

import java.text.MessageFormat;
import java.util.Map;

public class JsonUtils {

	
	/**
	 * Empty values fail without a log; a global variable reference passes with no range check;
	 * anything else must parse as an int within min..max inclusive. Only a parse failure is
	 * logged, and only with a non-null logger. Example with min -1: "-1" passes, "-2" fails
	 * silently, "abc" is logged.
	 */
	public static Boolean validateValue(String key, String value, Integer min, Integer max, ILogger logger){

		try {

			if (SiebelMigratorUtil.isEmpty(value)) {
				return false;
			}

			if (MigrationUtils.isGlobalVariableReference(value)) {
				return true;
			}

			Integer actualVal = Integer.parseInt(value);
			if (actualVal >= min && actualVal <= max) {
				return true;
			}

		} catch (NumberFormatException e) {
			String logMsg = MessageFormat
					.format(Messages.getString("migration.subtask.json.invalid.input.error"), key, value);

			if (logger != null) {
				logger.info(logMsg);
			}
		}

		return false;
	
	}
	
	public static Map<String, String> validateClientInputs(Map<String, String> jsonMap,ILogger logger){

		//transport
		String value = jsonMap.get(JsonConstants.TRANSPORT);
		if (!SiebelMigratorUtil.isEmpty(value)) {
			// Unknown names clear the value and known ones are rewritten to the enum's name; empty
			// values are left untouched.
			SblJDBTransportType transport = SblJDBTransportType.get(value);
			if (transport == null) {
				jsonMap.put(JsonConstants.TRANSPORT, "");
			} else {
				jsonMap.put(JsonConstants.TRANSPORT, transport.getName()
						.toString());
			}
		}

		// encryption
		value = jsonMap.get(JsonConstants.ENCRYPTION);
		if (!SiebelMigratorUtil.isEmpty(value)) {
			SblJDBEncryptionType encryption = SblJDBEncryptionType.get(value);
			if (encryption == null) {
				jsonMap.put(JsonConstants.ENCRYPTION, "");
			} else {
				jsonMap.put(JsonConstants.ENCRYPTION, encryption.getName()
						.toString());
			}
		}

		// compression
		value = jsonMap.get(JsonConstants.COMPRESSION);
		if (!SiebelMigratorUtil.isEmpty(value)) {
			SblJDBCompressionType compression = SblJDBCompressionType
					.get(value);

			if (compression == null) {
				jsonMap.put(JsonConstants.COMPRESSION, "");
			} else {
				jsonMap.put(JsonConstants.COMPRESSION, compression.getName()
						.toString());
			}
		}

		// maxreconnectattempts
		value = jsonMap.get(JsonConstants.MAX_RECONNECT_ATTEMPTS);
		// The lower bound is -1 here but 0 for the interval below; a value validateValue rejects,
		// including an empty one, is set to "".
		if (!validateValue(JsonConstants.MAX_RECONNECT_ATTEMPTS, value, -1,
				Integer.MAX_VALUE, logger)) {
			jsonMap.put(JsonConstants.MAX_RECONNECT_ATTEMPTS, "");
		}

		// intervalbetnreconnectattempts
		value = jsonMap.get(JsonConstants.INTERVAL_BETN_RECONNECT_ATTEMPTS);
		if (!validateValue(JsonConstants.INTERVAL_BETN_RECONNECT_ATTEMPTS,
				value, 0, Integer.MAX_VALUE, logger)) {
			jsonMap.put(JsonConstants.INTERVAL_BETN_RECONNECT_ATTEMPTS, "");
		}

		// encoding
		value = jsonMap.get(JsonConstants.ENCODING);
		if (!SiebelMigratorUtil.isEmpty(value)) {
			// Encoding is looked up with getByName, unlike the other enums, which use get.
			SblJDBEncodingType lang = SblJDBEncodingType.getByName(value);
			if (lang == null) {
				jsonMap.put(JsonConstants.ENCODING, "");
			} else {
				jsonMap.put(JsonConstants.ENCODING, lang.getName().toString());
			}
		} 

		return jsonMap;
		
	}
	
	public static Map<String, String> validateAdvancedInputs(Map<String, String> jsonMap, ILogger logger){
		
		//enabledsqltrace
		String value = jsonMap.get(JsonConstants.ENABLED_SQL_TRACE);
		// isBoolean fails on null too, so a missing enabledsqltrace is logged and added as "".
		if (!isBoolean(value)) {
			logger.info(MessageFormat
					.format(Messages
							.getString("migration.subtask.json.invalid.key.value"),
							JsonConstants.ENABLED_SQL_TRACE.toUpperCase(),value));
			jsonMap.put(JsonConstants.ENABLED_SQL_TRACE, "");
		}

	return jsonMap;
		
	}
	
	public static Map<String, String> validateInvokeWorkflowInputs(Map<String, String> jsonMap, ILogger logger){
		
		
		//serverrequest
		String value = jsonMap.get(JsonConstants.SERVER_REQUEST);
		if (!isBoolean(value)) {
			logger.info(MessageFormat
					.format(Messages
							.getString("migration.subtask.json.invalid.key.value"),
							JsonConstants.SERVER_REQUEST.toUpperCase(),value));
			jsonMap.put(JsonConstants.SERVER_REQUEST, "");
		}

		//asyncwfrequest
		value = jsonMap.get(JsonConstants.ASYNC_WF_REQUEST);
		if (!isBoolean(value)) {
			logger.info(MessageFormat
					.format(Messages
							.getString("migration.subtask.json.invalid.key.value"),
							JsonConstants.ASYNC_WF_REQUEST.toUpperCase(),value));
			jsonMap.put(JsonConstants.ASYNC_WF_REQUEST, "");
		}

	return jsonMap;
		
	}

	/**
	 * Case-insensitive: "TRUE" and "False" pass, while null, "", "yes" and "1" do not.
	 */
	public static boolean isBoolean(String condition) {
		
		if (!("true".equalsIgnoreCase(condition) || "false".equalsIgnoreCase(condition) )) {
			return false;
		}

		return true;
	}
}
