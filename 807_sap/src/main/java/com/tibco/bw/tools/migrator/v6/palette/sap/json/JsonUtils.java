/*
 * Range-checks string values read from SAP migration JSON configuration maps and blanks out any
 * value that fails. validateValue accepts a global variable reference as it stands, or an integer
 * within inclusive bounds. Each group validator looks up fixed keys in the caller's map and
 * applies validateValue, a case-insensitive TRUE/FALSE test or a language-code lookup. It
 * overwrites rejected entries with an empty string. The map is changed in place and the same
 * instance is returned.
 */
package com.tibco.bw.tools.migrator.v6.palette.sap.json;

import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.sharedresource.sapconnection.design.SapConnectionHelper;
import com.tibco.bw.tools.migrator.v6.palette.sap.Messages;
import com.tibco.bw.tools.migrator.v6.palette.sp.Utils;

import java.text.MessageFormat;
import java.util.Map;

public class JsonUtils {
	
	/**
	 * validate the given value is a global variable reference or an integer in range [min, max]
	 * @param key
	 * @param value
	 * @param min
	 * @param max
	 * @param logger
	 * @return
	 */
	public static Boolean validateValue(String key, String value, Integer min, Integer max, ILogger logger) {
		// Checks run in order: empty first, then global variable reference, so a reference is
		// accepted without any numeric check. Only a parsed integer is tested against the
		// inclusive bounds.
		try {
			if (Utils.isEmpty(value)) {
				return false;
			}
			if(MigrationUtils.isGlobalVariableReference(value))
			{
				return true;
			}
			// parseInt throws for non-digit text and for values beyond the int range, such as
			// "99999999999" checked against a max of Integer.MAX_VALUE, and both cases land in the
			// catch below.
			Integer actualVal = Integer.parseInt(value);
			// Bounds are inclusive: with min 1 and max 99, "99" passes while "100" and "0" fall
			// through to false without any log message.
			if(actualVal >= min && actualVal <= max) {
				return true;
			}
		}catch (NumberFormatException e) {
			// Only parse failures are logged, at info level and only when a logger is supplied;
			// the method still returns false.
			String logMsg = MessageFormat.format(Messages.getString("migration.subtask.json.invalid.input.error"), key, value);
			if(logger != null) {
				logger.info(logMsg);
			}
		}
		return false;
	}
	
	/**
	 * validate the given client inputs are in rang or not
	 * @param hmap
	 * @param logger
	 * @return
	 */
	public static Map<String, String> validateClientInputs(Map<String, String> hmap, ILogger logger) {
    	String key = JsonConstants.C_MAX_CONNCTIONS;
    	String value = hmap.get(key);
    	// A rejected value is replaced by an empty string rather than removed, so the key stays in
    	// the map.
    	if(! validateValue(key, value, 1, 99, logger)) {
			hmap.put(key, "");
		}
		
    	key = JsonConstants.C_RFC_TRACE;
		value = hmap.get(key);
		if(! validateValue(key, value, 0, 1, logger)) {
			hmap.put(key, "");
		}
		
		key = JsonConstants.C_USE_SAPGUI;
		value = hmap.get(key);
		if(! validateValue(key, value, 0, 2, logger)) {
			hmap.put(key, "");
		}
		
		key = JsonConstants.C_RETRY_INTERVAL;
		value = hmap.get(key);
		if(! validateValue(key, value, 0, Integer.MAX_VALUE, logger)) {
			hmap.put(key, "");
		}
		
		key = JsonConstants.C_MAX_ATTEMPTS;
		value = hmap.get(key);
		// The lower bound here is -1, so "-1" is kept while "-2" is cleared.
		if(! validateValue(key, value, -1, Integer.MAX_VALUE, logger)) {
			hmap.put(key, "");
		}
		
		key = JsonConstants.C_IS_CONNECTIONLESS;
		value = hmap.get(key);
		// equalsIgnoreCase returns false for null, so an absent key is added to the map with an
		// empty value.
		if(! ("FALSE".equalsIgnoreCase(value) || 
			  "TRUE".equalsIgnoreCase(value) )) {
			hmap.put(key, "");
		}
		
		key = JsonConstants.C_LANGUAGE;
		value = hmap.get(key);
		int index;
		// An empty language is left untouched; only a non-empty code is looked up, and a lookup
		// result of -1 clears it.
		if(! Utils.isEmpty(value)) {
			index = SapConnectionHelper.INSTANCE.getLanguageIndexByLanguageCode(value);
			if (index == -1) {
				hmap.put(key, "");
			}
		}
		
		return hmap;
	}
	
	/**
	 * validate the given server inputs are in rang or not
	 * @param hmap
	 * @param logger
	 * @return
	 */
	public static Map<String, String> validateServerInputs(Map<String, String> hmap, ILogger logger) {
    	String key = JsonConstants.S_MAX_CONNECTIONS;
		String value = hmap.get(key);
    	if(! validateValue(key, value, 1, 99, logger)) {
			hmap.put(key, "");
		}
		
    	key = JsonConstants.S_RFCTRACE;
		value = hmap.get(key);
		if(! validateValue(key, value, 0, 1, logger)) {
			hmap.put(key, "");
		}
		
		key = JsonConstants.S_MAXRETRY_INTERVAL;
		value = hmap.get(key);
		if(! validateValue(key, value, 0, Integer.MAX_VALUE, logger)) {
			hmap.put(key, "");
		}
		
		return hmap;
	}
	
	/**
	 * validate the given TID Inputs are in rang or not
	 * @param hmap
	 * @param logger
	 * @return
	 */
	public static Map<String, String> validateTIDInputs(Map<String, String> hmap, ILogger logger) {
    	String key = JsonConstants.TID_TIMEOUT;
		String value = hmap.get(key);
    	if(! validateValue(key, value, 0, Integer.MAX_VALUE, logger)) {
			hmap.put(key, "");
		}
		
    	key = JsonConstants.TID_MAXCONN;
		value = hmap.get(key);
		// Unlike the other TID values, the connection count must be at least 1, so "0" is cleared.
		if(! validateValue(key, value, 1, Integer.MAX_VALUE, logger)) {
			hmap.put(key, "");
		}
		
		key = JsonConstants.TID_RETRY_COUNT;
		value = hmap.get(key);
		if(! validateValue(key, value, 0, Integer.MAX_VALUE, logger)) {
			hmap.put(key, "");
		}
		
		key = JsonConstants.TID_RETRY_INTERVAL;
		value = hmap.get(key);
		if(! validateValue(key, value, 0, Integer.MAX_VALUE, logger)) {
			hmap.put(key, "");
		}
		
		return hmap;
	}
	
	/**
	 * validate the given Invoke RFC BAPI Inputs are in rang or not
	 * @param hmap
	 * @param logger
	 * @return
	 */
	public static Map<String, String> validateInvokeRFCBAPIInputs(Map<String, String> hmap, ILogger logger) {
    	String key = JsonConstants.INVOKE_RFC_BTRANSACTIONAL;
		String value = hmap.get(key);
    	// The three flags share the same case-insensitive test: "true" or "False" are kept, while
    	// "yes" or "1" become empty.
    	if(! ("FALSE".equalsIgnoreCase(value) || 
    		  "TRUE".equalsIgnoreCase(value) )) {
			hmap.put(key, "");
		}
		
    	key = JsonConstants.INVOKE_RFC_BCONTEXTEND;
		value = hmap.get(key);
		if(! ("FALSE".equalsIgnoreCase(value) || 
	    		  "TRUE".equalsIgnoreCase(value) )) {
				hmap.put(key, "");
			}
		
		key = JsonConstants.INVOKE_RFC_BAUTOCOMMIT;
		value = hmap.get(key);
		if(! ("FALSE".equalsIgnoreCase(value) || 
	    		  "TRUE".equalsIgnoreCase(value) )) {
				hmap.put(key, "");
			}
		
		key = JsonConstants.INVOKE_RFC_COMMITEXPIRY;
		value = hmap.get(key);
		if(! validateValue(key, value, 0, Integer.MAX_VALUE, logger)) {
			hmap.put(key, "");
		}
		
		return hmap;
	}
	
	/**
	 * validate the given IDOC Reader Inputs are in rang or not
	 * @param hmap
	 * @param logger
	 * @return
	 */
	public static Map<String, String> validateIdocReaderInputs(Map<String, String> hmap, ILogger logger) {
    	String key = JsonConstants.IDOC_R_MAXSESSION;
		String value = hmap.get(key);
    	if(! validateValue(key, value, 1, Integer.MAX_VALUE, logger)) {
			hmap.put(key, "");
		}
		
    	key = JsonConstants.IDOC_R_IDOCCONFIRMATION;
		value = hmap.get(key);
		if(! ("FALSE".equalsIgnoreCase(value) || 
	    		  "TRUE".equalsIgnoreCase(value) )) {
				hmap.put(key, "");
			}
		
		key = JsonConstants.IDOC_R_IDOCERRORJMSEXPIRATION;
		value = hmap.get(key);
		if(! validateValue(key, value, 0, Integer.MAX_VALUE, logger)) {
			hmap.put(key, "");
		}
		
		return hmap;
	}
}
