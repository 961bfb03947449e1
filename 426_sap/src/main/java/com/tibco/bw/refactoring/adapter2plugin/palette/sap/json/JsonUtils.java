package com.tibco.bw.refactoring.adapter2plugin.palette.sap.json;

import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.logger.ILogger;
import com.tibco.bw.refactoring.adapter2plugin.palette.sap.util.SAPMigrationHelper;
import com.tibco.bw.sharedresource.sapconnection.design.SAPConnectionUtil;

import java.util.Map;

/**
 * Helpers that check values read from the JSON configuration. A value that fails a check is
 * replaced with "" under the same key rather than removed. The map passed in is changed in place
 * and then returned.
 */
public class JsonUtils {

	/**check the value of the input parameter passed and validate with the provided bounds
	 * @param key																-input parameter key name
	 * @param value																-input parameter value
	 * @param min																-minimum bound(inclusive)
	 * @param max																-maximum bound(inclusive)
	 * @param logger															-logger for logging the message
	 * @return																	-true if input parameter falls within bounds, false otherwise*/
	public static Boolean validateValue(String key,String value,Integer min,Integer max,ILogger logger){
		try{
			// An empty value counts as invalid. It is not logged, because the logger is only
			// reached through the NumberFormatException branch.
			if(SAPMigrationHelper.isEmpty(value)){
				return false;
			}
			// A global variable reference is accepted as is, without any range check.
			if(MigrationUtils.isGlobalVariableReference(value)){
				return true;
			}
			// parseInt rejects decimals, surrounding spaces and values beyond the int range, so
			// "1.5" or "2147483648" goes to the catch and is logged.
			Integer actualVal=Integer.parseInt(value);
			// Both bounds are inclusive. With 1..99, "99" passes, while "100" or "0" returns false
			// without a log message.
			if(actualVal>=min && actualVal<=max){
				return true;
			}
		}catch(NumberFormatException e){
			// Only non-numeric text is reported, and only when a logger is given.
			if(logger!=null)
				SAPMigrationHelper.logMsg(logger, "ERROR", "migration.subtask.json.invalid.input.error", new Object[]{key,value});
		}
		return false;
	}

	
	/**validates client input parameters
	 * @param hmap																-Map containing key value pair of all input parameters
	 * @param logger															-logger for logging the message
	 * @return																	-returns hmap after making modifications*/
	public static Map<String,String> validateClientInputs(Map<String,String> hmap,ILogger logger){
		// Every check follows the same pattern: on failure the key is set to "". A key that was
		// absent from the map may therefore be added with "".
		String value=hmap.get(JsonConstants.C_MAX_CONNCTIONS);
		if(!validateValue(JsonConstants.C_MAX_CONNCTIONS, value, 1, 99, logger)){
			hmap.put(JsonConstants.C_MAX_CONNCTIONS, "");
		}
		value=hmap.get(JsonConstants.C_RFC_TRACE);
		if(!validateValue(JsonConstants.C_RFC_TRACE, value, 0, 1, logger)){
			hmap.put(JsonConstants.C_RFC_TRACE, "");
		}
		value=hmap.get(JsonConstants.C_USE_SAPGUI);
		if(!validateValue(JsonConstants.C_USE_SAPGUI, value, 0, 2, logger)){
			hmap.put(JsonConstants.C_USE_SAPGUI, "");
		}
		value=hmap.get(JsonConstants.C_RETRY_INTERVAL);
		if(!validateValue(JsonConstants.C_RETRY_INTERVAL, value, 0, Integer.MAX_VALUE, logger)){
			hmap.put(JsonConstants.C_RETRY_INTERVAL, "");
		}
		value=hmap.get(JsonConstants.C_MAX_ATTEMPTS);
		// The lower bound here is -1, not 0, so "-1" is kept.
		if(!validateValue(JsonConstants.C_MAX_ATTEMPTS, value, -1, Integer.MAX_VALUE, logger)){
			hmap.put(JsonConstants.C_MAX_ATTEMPTS, "");
		}
		value=hmap.get(JsonConstants.C_IS_CONNECTIONLESS);
		// Only TRUE or FALSE in any letter case passes. A null or missing value fails without a
		// log message and is set to "".
		if(!"FALSE".equalsIgnoreCase(value) && !"TRUE".equalsIgnoreCase(value)){
			hmap.put(JsonConstants.C_IS_CONNECTIONLESS, "");
		}
		value=hmap.get(JsonConstants.C_LANGUAGE);
		// An empty language is left untouched. Only a code that the lookup cannot find (index -1)
		// is blanked.
		if(!SAPMigrationHelper.isEmpty(value)){
			int index = SAPConnectionUtil.getLanguageIndexByLanguageCode(value);
			if(index==-1){
				hmap.put(JsonConstants.C_LANGUAGE, "");
			}
		}
		return hmap;
	}

	/**validates server input parameters
	 * @param hmap																-Map containing key value pair of all input parameters
	 * @param logger															-logger for logging the message
	 * @return																	-returns hmap after making modifications*/
	public static Map<String,String> validateServerInputs(Map<String,String> hmap,ILogger logger){
		String value=hmap.get(JsonConstants.S_MAX_CONNECTIONS);
		if(!validateValue(JsonConstants.S_MAX_CONNECTIONS, value, 1, 99, logger)){
			hmap.put(JsonConstants.S_MAX_CONNECTIONS, "");
		}
		value=hmap.get(JsonConstants.S_RFCTRACE);
		if(!validateValue(JsonConstants.S_RFCTRACE, value, 0, 1, logger)){
			hmap.put(JsonConstants.S_RFCTRACE, "");
		}
		value=hmap.get(JsonConstants.S_MAXRETRY_INTERVAL);
		if(!validateValue(JsonConstants.S_MAXRETRY_INTERVAL, value, 0, Integer.MAX_VALUE, logger)){
			hmap.put(JsonConstants.S_MAXRETRY_INTERVAL, "");
		}
		return hmap;
	}
	
	/**validates TID manager inputs parameters
	 * @param hmap																-Map containing key value pair of all input parameters
	 * @param logger															-logger for logging the message
	 * @return																	-returns hmap after making modifications*/
	public static Map<String,String> validateTIDInputs(Map<String,String> hmap,ILogger logger){
		String value=hmap.get(JsonConstants.TID_TIMEOUT);
		if(!validateValue(JsonConstants.TID_TIMEOUT, value, 0, Integer.MAX_VALUE, logger)){
			hmap.put(JsonConstants.TID_TIMEOUT, "");
		}
		value=hmap.get(JsonConstants.TID_MAXCONN);
		if(!validateValue(JsonConstants.TID_MAXCONN, value, 1, Integer.MAX_VALUE, logger)){
			hmap.put(JsonConstants.TID_MAXCONN, "");
		}
		value=hmap.get(JsonConstants.TID_RETRY_COUNT);
		if(!validateValue(JsonConstants.TID_RETRY_COUNT, value, 0, Integer.MAX_VALUE, logger)){
			hmap.put(JsonConstants.TID_RETRY_COUNT, "");
		}
		value=hmap.get(JsonConstants.TID_RETRY_INTERVAL);
		if(!validateValue(JsonConstants.TID_RETRY_INTERVAL, value, 0, Integer.MAX_VALUE, logger)){
			hmap.put(JsonConstants.TID_RETRY_INTERVAL, "");
		}
		return hmap;
	}
	
	/**validates InvokeRFCBAPI inputs parameters
	 * @param hmap																-Map containing key value pair of all input parameters
	 * @param logger															-logger for logging the message
	 * @return																	-returns hmap after making modifications*/
	public static Map<String, String> validateInvokeRFCBAPIInputs(Map<String,String> hmap,ILogger logger){
		String value=hmap.get(JsonConstants.INVOKE_RFC_BTRANSACTIONAL);
		// Unlike validateValue, these boolean checks log every failure, including a missing value.
		// The key is upper-cased in the message.
		if(!ValidateBoolean(value)){
			SAPMigrationHelper.logMsg(logger,"ERROR", "migration.subtask.json.invalid.input.error", new Object[]{JsonConstants.INVOKE_RFC_BTRANSACTIONAL.toUpperCase(),value});
			hmap.put(JsonConstants.INVOKE_RFC_BTRANSACTIONAL, "");
		}
		value=hmap.get(JsonConstants.INVOKE_RFC_BCONTEXTEND);
		if(!ValidateBoolean(value)){
			SAPMigrationHelper.logMsg(logger,"ERROR", "migration.subtask.json.invalid.input.error", new Object[]{JsonConstants.INVOKE_RFC_BCONTEXTEND.toUpperCase(),value});
			hmap.put(JsonConstants.INVOKE_RFC_BCONTEXTEND, "");
		}
		value=hmap.get(JsonConstants.INVOKE_RFC_BAUTOCOMMIT);
		if(!ValidateBoolean(value)){
			SAPMigrationHelper.logMsg(logger,"ERROR", "migration.subtask.json.invalid.input.error", new Object[]{JsonConstants.INVOKE_RFC_BAUTOCOMMIT.toUpperCase(),value});
			hmap.put(JsonConstants.INVOKE_RFC_BAUTOCOMMIT, "");
		}
		value=hmap.get(JsonConstants.INVOKE_RFC_COMMITEXPIRY);
		if(!validateValue(JsonConstants.INVOKE_RFC_COMMITEXPIRY, value, 0, Integer.MAX_VALUE, logger)){
			hmap.put(JsonConstants.INVOKE_RFC_COMMITEXPIRY, "");
		}
		return hmap;
	}
	
	/**validates IDOC reader inputs parameters
	 * @param hmap																-Map containing key value pair of all input parameters
	 * @param logger															-logger for logging the message
	 * @return																	-returns hmap after making modifications */
	public static Map<String,String> validateIdocReaderInputs(Map<String,String> hmap,ILogger logger){
		String value=hmap.get(JsonConstants.IDOC_R_MAXSESSION);
		if(!validateValue(JsonConstants.IDOC_R_MAXSESSION, value, 1, Integer.MAX_VALUE, logger)){
			hmap.put(JsonConstants.IDOC_R_MAXSESSION, "");
		}
		value=hmap.get(JsonConstants.IDOC_R_IDOCCONFIRMATION);
		if(!"FALSE".equalsIgnoreCase(value) && !"TRUE".equalsIgnoreCase(value)){
			hmap.put(JsonConstants.IDOC_R_IDOCCONFIRMATION, "");
		}
		value=hmap.get(JsonConstants.IDOC_R_IDOCERRORJMSEXPIRATION);
		if(!validateValue(JsonConstants.IDOC_R_IDOCERRORJMSEXPIRATION, value, 0, Integer.MAX_VALUE, logger)){
			hmap.put(JsonConstants.IDOC_R_IDOCERRORJMSEXPIRATION, "");
		}
		return hmap;
	}
	
	/**
	 * Case-insensitive check; a null value returns false.
	 */
	public static boolean ValidateBoolean(String value){
		if(!"FALSE".equalsIgnoreCase(value) && !"TRUE".equalsIgnoreCase(value)){
			return false;
		}
		return true;
	}
}
