/*
 * Loads named sections of an SAP migration JSON file into string maps for shared resources,
 * activities and JMS settings, and reads the mapper-enabled flag. Each method creates a reader
 * object, reads the file at the given path and picks out the requested section by name. It
 * collects the values for a fixed key list and, for some sections, passes the map through the
 * matching JsonUtils validator. When a requested section is missing, an error naming it is logged
 * through the context's logger.
 */
package com.tibco.bw.tools.migrator.v6.palette.sap.json;

import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.tools.migrator.v6.palette.sap.Messages;

import java.text.MessageFormat;
import java.util.Map;

import javax.json.JsonObject;
import javax.json.JsonValue;

public class SAPJSONConfigurationReader {
	
	/**
	 * Get the SAP Shared Resource Properties (client, server or TID manager) from JSON file 
	 * @param jsonFilePath
	 * @param context
	 * @param jsonElement
	 * @return
	 */
	public static Map<String, String> getSAPSharedResourceFromJSON(String jsonFilePath, IMigrationContext context, String jsonElement) {
		// The logger is taken from the context before anything else, so a null context fails here.
		// The same logger is handed to the readers and used for the missing-section error.
		ILogger logger = context.getLogger();
		Map<String, String> hmap = null;
		JsonSharedResourceReader sharedObject = new JsonSharedResourceReader();
		JsonObject adp2pluginObject = sharedObject.readJSONFile(jsonFilePath, logger);
		JsonObject sobj = sharedObject.getObject(adp2pluginObject, jsonElement);
		// The key list and validator are chosen by comparing jsonElement with the client, server
		// and TID manager constants. Any other name matches no branch, so null is returned even
		// when the section exists.
		if(sobj != null) {
			if(JsonConstants.C_CLIENT_CONN.equals(jsonElement)) {
				hmap = sharedObject.getSetValues(sobj, JsonConstants.JSON_CLIENT_KEYS, logger);
				hmap = JsonUtils.validateClientInputs(hmap, logger);
			} else if (JsonConstants.SERVER_CONN.equals(jsonElement)) {
				hmap = sharedObject.getSetValues(sobj, JsonConstants.JSON_SERVER_KEYS, logger);
				hmap = JsonUtils.validateServerInputs(hmap, logger);
			} else if (JsonConstants.SAP_TIDMANAGER.equals(jsonElement)) {
				hmap = sharedObject.getSetValues(sobj, JsonConstants.JSON_TID_KEYS, logger);
				hmap = JsonUtils.validateTIDInputs(hmap, logger);
			}
		} else {
			// The message template receives the requested element name as its argument.
			String logMsg = MessageFormat.format(Messages.getString("migration.subtask.json.missing.object.error"), jsonElement);
			logger.error(logMsg);
		}
		return hmap;
	}
	
	/**
	 * Get the Activity Values from JSON file
	 * @param jsonFilePath
	 * @param context
	 * @param jsonElement
	 * @return
	 */
	public static Map<String, String> getActivityValuesFromJSON(String jsonFilePath, IMigrationContext context, String jsonElement) {
		ILogger logger = context.getLogger();
		Map<String, String> hmap = null;
		JsonActivityReader activityObject = new JsonActivityReader();
		JsonObject adp2pluginObject = activityObject.readJSONFile(jsonFilePath, logger);
		JsonObject actObj = activityObject.getObject(adp2pluginObject, jsonElement);
		if(actObj != null) {
			// RFC listener values are returned as collected, with no validation pass, unlike the
			// IDOC reader and Invoke RFC BAPI sections.
			if(JsonConstants.RFC_LISTENER.equals(jsonElement)) {
				hmap = activityObject.getSetValues(actObj, JsonConstants.JSON_RFC_ACTIVTIY_KEYS, logger);
			} else if (JsonConstants.IDOC_READER.equals(jsonElement)) {
				hmap = activityObject.getSetValues(actObj, JsonConstants.JSON_IDOC_READER_ACTIVTIY_KEYS, logger);
				hmap = JsonUtils.validateIdocReaderInputs(hmap, logger);
			} else if (JsonConstants.INVOKE_RFC_BAPI_INSAP.equals(jsonElement)) {
				hmap = activityObject.getSetValues(actObj, JsonConstants.JSON_INVOKE_RFC_BAPI_ACTIVTIY_KEYS, logger);
				hmap = JsonUtils.validateInvokeRFCBAPIInputs(hmap, logger);
			}
		} else {
			String logMsg = MessageFormat.format(Messages.getString("migration.subtask.json.missing.object.error"), jsonElement);
			logger.error(logMsg);
		}
		return hmap;
	}
	
	/**
	 * Get the JMS Configuration from JSON file
	 * @param jsonFilePath
	 * @param context
	 * @return
	 */
	public static Map<String, String> getJMSConfigurationFromJSON(String jsonFilePath, IMigrationContext context) {
		ILogger logger = context.getLogger();
		Map<String, String> hmap = null;
		JsonJMSReader jmsObject = new JsonJMSReader();
		JsonObject adp2pluginObject = jmsObject.readJSONFile(jsonFilePath, logger);
		// The section is fetched with a null element name, and the error below names the JMS
		// connection constant instead.
		JsonObject clientObj = jmsObject.getObject(adp2pluginObject, null);
		if(clientObj != null) {
			hmap = jmsObject.getSetValues(clientObj, JsonConstants.JSON_JMS_KEYS, logger);
		} else {
			String logMsg = MessageFormat.format(Messages.getString("migration.subtask.json.missing.object.error"), JsonConstants.JMS_CONNECTION);
			logger.error(logMsg);
		}
		return hmap;
	}
	
	/**
	 * Get the IDOC Listener and Parser Properties from JSON file 
	 * @param jsonFilePath
	 * @param context
	 * @return
	 */
	public static Map<String, String> getIdocListenerParserPropertiesFromJSON(String jsonFilePath, IMigrationContext context) {
		ILogger logger = context.getLogger();
		Map<String, String> hmap = null;
		JsonActivityReader activityObject = new JsonActivityReader();
		JsonObject adp2pluginObject = activityObject.readJSONFile(jsonFilePath, logger);
		JsonObject idocListenerObj = activityObject.getObject(adp2pluginObject, JsonConstants.IDOC_LISTENER);
		if(idocListenerObj != null) {
			hmap = activityObject.getSetValues(idocListenerObj, JsonConstants.JSON_ACTIVTIY_KEYS, logger);
		} else {
			String logMsg = MessageFormat.format(Messages.getString("migration.subtask.json.missing.object.error"), JsonConstants.IDOC_LISTENER);
			logger.error(logMsg);
		}
		// The parser section is read even when the listener section was missing. hmap, which may
		// still be null, is passed to the overload that takes an existing map, and its result
		// replaces hmap. If both sections are missing, two errors are logged and null is returned.
		JsonObject idocParserObj = activityObject.getObject(adp2pluginObject, JsonConstants.IDOC_PARSER);
		if(idocParserObj != null) {
			hmap = activityObject.getSetValues(idocParserObj, JsonConstants.JSON_ACTIVTIY_KEYS, logger, hmap);
		} else {
			String logMsg = MessageFormat.format(Messages.getString("migration.subtask.json.missing.object.error"), JsonConstants.IDOC_PARSER);
			logger.error(logMsg);
		}
		return hmap;
	}
	
	/**
	 * Get the value for mapper Enabled value.
	 * @param jsonFilePath
	 * @param context
	 * @return 
	 */
	public static boolean getmapperEnabledFromJSON(String jsonFilePath, IMigrationContext context) {
		ILogger logger = context.getLogger();
		// Defaults to true when the file holds no mapper-enabled value.
		boolean val = true;
		JsonActivityReader jsonReader =  new JsonActivityReader();
		JsonObject adp2pluginObject = jsonReader.readJSONFile(jsonFilePath, logger);
		JsonValue mapperEnabled = jsonReader.getMapperEnabled(adp2pluginObject);
		if(mapperEnabled != null) {
			// toString on a JSON string keeps its quotes, so they are stripped first. The JSON
			// string "TRUE" becomes TRUE and parses to true, while a JSON literal true already
			// prints as true.
			String value = mapperEnabled.toString().replaceAll("\"", "");
			// parseBoolean yields true only for "true" in any letter case; any other text, such as
			// "yes", gives false.
			val = Boolean.parseBoolean(value);
		}
		return val;
	}
}
