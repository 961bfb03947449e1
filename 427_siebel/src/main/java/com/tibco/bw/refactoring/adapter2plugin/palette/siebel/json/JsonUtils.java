package com.tibco.bw.refactoring.adapter2plugin.palette.siebel.json;

import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.palette.siebel.sblcom.SblJDBCompressionType;
import com.tibco.bw.palette.siebel.sblcom.SblJDBEncodingType;
import com.tibco.bw.palette.siebel.sblcom.SblJDBEncryptionType;
import com.tibco.bw.palette.siebel.sblcom.SblJDBTransportType;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.logger.ILogger;
import com.tibco.bw.refactoring.adapter2plugin.palette.siebel.util.SiebelMigrationHelper;
import com.tibco.bw.sharedresource.trinity.securityprovider.SSLCipherStrength;

import java.util.Map;

/**
 * 
 * To create a utilty that would be used by both JsonSharedResourceReader and JsonActivityReader
 *
 */
public class JsonUtils {
	
	/**
	 * Checks that the value is a global variable reference or an integer within [min, max]
	 */
	public static Boolean validateValue(String key, String value, Integer min, Integer max, ILogger logger) {
		// Empty gives false without a log; a global variable reference passes with no range check;
		// a non-integer is logged when a logger is given and fails; an out-of-range integer fails
		// silently. Bounds are inclusive.
		try {
			if(SiebelMigrationHelper.isEmpty(value)){
				return false;
			}
			if(MigrationUtils.isGlobalVariableReference(value)) {
				return true;
			}
			// parseInt accepts no spaces, decimals or values beyond int range, so " 5", "5.0" and
			// "2147483648" all reach the NumberFormatException branch.
			Integer actualVal = Integer.parseInt(value);
			if(actualVal >= min && actualVal <= max) {
				return true;			
			}
		}catch(NumberFormatException e) {
			if(logger != null) {
				SiebelMigrationHelper.logMsg(logger, "INFO", "migration.subtask.json.invalid.input.error", new Object[]{key, value});
			}
		}
		return false;
	}
	
	/**
	 * This method will validate the json client inputs
	 * It will check if the given value is part of the defined values or not
	 * if not defined then it will set the value to "" so that the model
	 * would provide the default value
	 * 
	 * @param jsonMap
	 * @return the validated map
	 */
	public static Map<String, String> validateClientInputs(Map<String, String> jsonMap, ILogger logger) {
		//TRANSPORT
		String value = jsonMap.get(JsonConstants.TRANSPORT);
		// For enum settings an empty value stays as is, an unknown name becomes "" so the model
		// default applies, and a known one is replaced by the enum's own name.
		if(!SiebelMigrationHelper.isEmpty(value)) {
			SblJDBTransportType transport = SblJDBTransportType.get(value);
			if (transport == null) {
				jsonMap.put(JsonConstants.TRANSPORT, "");
			}else {
				jsonMap.put(JsonConstants.TRANSPORT, transport.getName().toString());
			}
		}
		
		//ENCRYPTION
		value = jsonMap.get(JsonConstants.ENCRYPTION);
		if(!SiebelMigrationHelper.isEmpty(value)) {
			SblJDBEncryptionType encryption = SblJDBEncryptionType.get(value);
			if (encryption == null) {
				jsonMap.put(JsonConstants.ENCRYPTION, "");
			}else {
				jsonMap.put(JsonConstants.ENCRYPTION, encryption.getName().toString());
			}
		}
		
		//COMPRESSION
		value = jsonMap.get(JsonConstants.COMPRESSION);
		if(!SiebelMigrationHelper.isEmpty(value)) {
			SblJDBCompressionType compression = SblJDBCompressionType.get(value);
			if (compression == null) {
				jsonMap.put(JsonConstants.COMPRESSION, "");
			}else {
				jsonMap.put(JsonConstants.COMPRESSION, compression.getName().toString());
			}
		}
		
		//MAX_RECONNECT_ATTEMPTS
		value = jsonMap.get(JsonConstants.MAX_RECONNECT_ATTEMPTS);
		// Range is -1 to Integer.MAX_VALUE; an empty or invalid value is rewritten to "".
		if (!validateValue(JsonConstants.MAX_RECONNECT_ATTEMPTS, value, -1, Integer.MAX_VALUE, logger)){
			jsonMap.put(JsonConstants.MAX_RECONNECT_ATTEMPTS, "");
		}
	     
	    //INTERVAL_BETN_RECONNECT_ATTEMPTS
	    value = jsonMap.get(JsonConstants.INTERVAL_BETN_RECONNECT_ATTEMPTS);
		if(!validateValue(JsonConstants.INTERVAL_BETN_RECONNECT_ATTEMPTS, value, 0, Integer.MAX_VALUE, logger)){
			jsonMap.put(JsonConstants.INTERVAL_BETN_RECONNECT_ATTEMPTS, "");
	     }
	    
	    //ENCODING
	    value = jsonMap.get(JsonConstants.ENCODING);
		if(!SiebelMigrationHelper.isEmpty(value)) {
			// Looked up with getByName, unlike the get lookups above.
			SblJDBEncodingType lang = SblJDBEncodingType.getByName(value);
			if (lang == null) {
				jsonMap.put(JsonConstants.ENCODING, "");
			}else {
				jsonMap.put(JsonConstants.ENCODING, lang.getName().toString());
			}
		}
	    
		//CONNECTION_POOL_SIZE
		value = jsonMap.get(JsonConstants.CONNECTION_POOL_SIZE);
		// Accepts 1 to 65535, e.g. 0 or 70000 become "".
		if(!validateValue(JsonConstants.CONNECTION_POOL_SIZE, value, 1, 65535, logger)){
			jsonMap.put(JsonConstants.CONNECTION_POOL_SIZE, "");
		}
	     
		return jsonMap;
	}
	
	/**
	 * This method will validate the json advanced inputs
	 * It will check if the given value is part of the defined values or not
	 * if not defined then it will set the value to "" so that the model
	 * would provide the default value
	 * 
	 * @param jsonMap
	 * @return the validated map
	 */
	public static Map<String, String> validateAdvancedInputs(Map<String, String> jsonMap, ILogger logger) {
		//ENABLED_SQL_TRACE
		String value = jsonMap.get(JsonConstants.ENABLED_SQL_TRACE);
	     // A missing value is null and fails validateBoolean, so an absent flag is also logged as
	     // invalid and stored as "".
	     if(!validateBoolean(value)){
	    	 SiebelMigrationHelper.logMsg(logger, "INFO", "migration.subtask.json.invalid.input.error", new Object[]{JsonConstants.ENABLED_SQL_TRACE.toUpperCase(), value});
	    	 jsonMap.put(JsonConstants.ENABLED_SQL_TRACE, "");
	     }
	     
	     //NUMBER_OF_THREADS
		value = jsonMap.get(JsonConstants.NUMBER_OF_THREADS);
		if(!validateValue(JsonConstants.NUMBER_OF_THREADS, value, 1, Integer.MAX_VALUE, logger)){
			jsonMap.put(JsonConstants.NUMBER_OF_THREADS, "");
	     }
	     
	     return jsonMap;
	}

	/**
	 * This method will validate the json server inputs
	 * It will check if the given value is part of the defined values or not
	 * if not defined then it will set the value to "" so that the model
	 * would provide the default value
	 * 
	 * @param jsonMap
	 * @return the validated map
	 */
	public static Map<String, String> validateServerInputs(Map<String, String> jsonMap, ILogger logger) {
		//USE_SSL
		String value = jsonMap.get(JsonConstants.USE_SSL);
		if(!validateBoolean(value)){
	    	 SiebelMigrationHelper.logMsg(logger, "INFO", "migration.subtask.json.invalid.input.error", new Object[]{JsonConstants.USE_SSL.toUpperCase(), value});
	    	 jsonMap.put(JsonConstants.USE_SSL, "");
	     }
		
		//SIEBEL_PORT
		value = jsonMap.get(JsonConstants.SIEBEL_PORT);
		// Any positive int passes; there is no 65535 cap here. A non-numeric port is logged both
		// inside validateValue and on the next line.
		if( !validateValue(JsonConstants.SIEBEL_PORT, value, 1, Integer.MAX_VALUE, logger)){
			SiebelMigrationHelper.logMsg(logger, "INFO", "migration.subtask.json.invalid.input.error", new Object[]{JsonConstants.SIEBEL_PORT.toUpperCase(), value});
			jsonMap.put(JsonConstants.SIEBEL_PORT, "");
		}
		
		//OUTBOUND_TRANSPORT
		value = jsonMap.get(JsonConstants.OUTBOUND_TRANSPORT);
		// Only HTTP in any case passes; an accepted value keeps its original case, e.g. "http".
		if(!validateOutboundTransport(value)){
			SiebelMigrationHelper.logMsg(logger, "INFO", "migration.subtask.json.invalid.input.error", new Object[]{JsonConstants.OUTBOUND_TRANSPORT.toUpperCase(), value});
	    	 jsonMap.put(JsonConstants.OUTBOUND_TRANSPORT, "");
	     }
		
		//NUMBER_OF_CONN_TO_SIEBEL
		value = jsonMap.get(JsonConstants.NUMBER_OF_CONN_TO_SIEBEL);
		if( !validateValue(JsonConstants.NUMBER_OF_CONN_TO_SIEBEL, value, 1, 65535, logger)){
			jsonMap.put(JsonConstants.NUMBER_OF_CONN_TO_SIEBEL, "");
		}
	     
		return jsonMap;
	}

	/**
	 * This method will validate the outbound transport value 
	 * 
	 * @param value
	 * @return true if the value is HTTP
	 */
	public static boolean validateOutboundTransport(String value) {
		if(!SiebelMigrationHelper.isEmpty(value) && ("HTTP".equalsIgnoreCase(value))){
			return true;
		}
		return false;
	}

	/**
	 * This method will validate the inovkeworkflow inputs 
	 * @param jsonMap
	 * @return the validated map
	 */
	public static Map<String, String> validateInvokeWorkflowInputs(Map<String, String> jsonMap, ILogger logger) {
		String value = jsonMap.get(JsonConstants.SERVER_REQUEST);
		if(!validateBoolean(value)){
	    	 SiebelMigrationHelper.logMsg(logger, "INFO", "migration.subtask.json.invalid.input.error", new Object[]{JsonConstants.SERVER_REQUEST.toUpperCase(), value});
	    	 jsonMap.put(JsonConstants.SERVER_REQUEST, "");
	     }
		value = jsonMap.get(JsonConstants.ASYNC_WF_REQUEST);
		if(!validateBoolean(value)){
	    	 SiebelMigrationHelper.logMsg(logger, "INFO", "migration.subtask.json.invalid.input.error", new Object[]{JsonConstants.ASYNC_WF_REQUEST.toUpperCase(), value});
	    	 jsonMap.put(JsonConstants.ASYNC_WF_REQUEST, "");
	     }
		return jsonMap;
	}
	
	/**
	 * This method will validate the boolean values 
	 * @param value
	 * @return true if the value is TRUE or FALSE, ignoring case
	 */
	public static boolean validateBoolean(String value) {
		// equalsIgnoreCase returns false for null, so null is rejected; accepted values such as
		// "True" keep their case.
		if("FALSE".equalsIgnoreCase(value) || "TRUE".equalsIgnoreCase(value)){
			return true;
		}
		return false;
	}
	
	/**
	 * This method will validate the SSL_PROTOCOL & SSL_CIPHER_CLASS inputs 
	 * and if it is not matching with the specified values
	 * then default values are configured 
	 * @param jsonMap
	 */
	public static void validateSSLSERVERInputs(Map<String, String> jsonMap, ILogger logger) {
		// Updates jsonMap in place; rejected values become "" so the model default applies.
		String value = jsonMap.get(JsonConstants.SSL_CIPHER_CLASS);
		if(!SiebelMigrationHelper.isEmpty(value)){
			// All spaces are removed before lookup, so "a b" and "ab" find the same entry.
			value = value.replaceAll(" ", "");
			SSLCipherStrength sslCipher = SSLCipherStrength.get(value);
			if (sslCipher == null) {
				jsonMap.put(JsonConstants.SSL_CIPHER_CLASS, "");
			}else {
				jsonMap.put(JsonConstants.SSL_CIPHER_CLASS, sslCipher.getName().toString());
			}
		}
		value = jsonMap.get(JsonConstants.SSL_PROTOCOL);
		if(!SiebelMigrationHelper.isEmpty(value)){
			// Exact, case-sensitive match on four names; "tlsv1.2" or "TLSv1.3" become "".
			if(!("TLSv1".equals(value) 
					|| "TLSv1.1".equals(value) 
					|| "TLSv1.2".equals(value) 
					|| "SSLv3".equals(value))) {
				jsonMap.put(JsonConstants.SSL_PROTOCOL, "");
			}
		}
	}

	/**
	 * This method will validate the keystore provider resource inputs
	 * 
	 * @param jsonMap
	 * @param logger
	 */
	public static void validateKeyStoreProviderInputs(Map<String, String> jsonMap, ILogger logger) {
		String value = jsonMap.get(JsonConstants.PROVIDER);
		// Only "none" and "SUN" are kept, case-sensitive; any other non-empty value becomes "".
		if(!SiebelMigrationHelper.isEmpty(value) 
				&& !(("none".equals(value))
						|| (value.isEmpty())
						|| ("SUN".equals(value)))) {
			jsonMap.put(JsonConstants.PROVIDER, "");
		}
		
		value = jsonMap.get(JsonConstants.TYPE);
		// Only "JKS" is kept, case-sensitive; "jks" becomes "".
		if(!SiebelMigrationHelper.isEmpty(value) && !"JKS".equals(value)) {
			jsonMap.put(JsonConstants.TYPE, "");
		}
		
		value = jsonMap.get(JsonConstants.REFRESH_INTERVAL);
		// Accepts 1000 to 3600000 inclusive, e.g. 999 becomes ""; an empty value also fails and is
		// logged.
		if (!validateValue(JsonConstants.REFRESH_INTERVAL, value, 1000, 3600000, logger)){
			SiebelMigrationHelper.logMsg(logger, "INFO", "migration.subtask.json.invalid.input.error", new Object[]{JsonConstants.REFRESH_INTERVAL.toUpperCase(), value});
			jsonMap.put(JsonConstants.REFRESH_INTERVAL, "");
		}
	}
}
