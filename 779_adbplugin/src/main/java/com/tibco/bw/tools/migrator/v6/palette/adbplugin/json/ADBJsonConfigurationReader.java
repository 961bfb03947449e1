/*
 * Reads parts of the adapter2plugin JSON configuration into maps of upper-cased keys and string
 * values. Each method opens the file through a reader subclass, takes one object from it, and
 * keeps only the keys allowed for that kind of object. A missing object is logged as an error and
 * gives null.
 */
package com.tibco.bw.tools.migrator.v6.palette.adbplugin.json;

import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.tools.migrator.v6.palette.adbplugin.Messages;

import java.text.MessageFormat;
import java.util.Map;

import javax.json.JsonObject;

public class ADBJsonConfigurationReader {
	/**
	 * jsonElement picks both the object to read and the key set used. Example: "dbPoller" is read
	 * with JSON_DBPOLLER_KEYS.
	 */
	public static Map<String, String> getADBSharedResourceFromJSON(String jsonFilePath, IMigrationContext context,String jsonElement) {
		ILogger logger = context.getLogger();		
		Map<String, String> hmap=null;	
		JsonSharedResourceReader sharedObject = new JsonSharedResourceReader();
		JsonObject adp2pluginObject = sharedObject.readJSONFile(jsonFilePath,logger);
		JsonObject sobj = sharedObject.getObject(adp2pluginObject,jsonElement);
		if(sobj!=null)
		{
			// "dbRequester" and any unlisted name match no key set, so the map stays null even
			// though the object was found.
			switch(jsonElement){
			case "adbResource":
				hmap=sharedObject.getSetValues(sobj,JsonConstants.JSON_SR_KEYS,logger);
				break;
			case "dbMerger":
				hmap=sharedObject.getSetValues(sobj,JsonConstants.JSON_DBMERGER_KEYS,logger);
				break;
			case "dbPoller":
				hmap=sharedObject.getSetValues(sobj,JsonConstants.JSON_DBPOLLER_KEYS,logger);
				break;
			case "dbRequester":
				break;
			}
		}
		else
		{
			String logMsg = MessageFormat.format(
					Messages.getString("migration.subtask.json.missing.object.error"),jsonElement);
			logger.error(logMsg);
		}
		return hmap;
	}
	/**
	 * The JDBC reader is called with no element name. If it finds nothing, the logged error names
	 * "jdbcConnection".
	 */
	public static Map<String, String> getJDBCConfigurationFromJSON(String jsonFilePath, IMigrationContext context) {

		ILogger logger = context.getLogger();		
		Map<String, String> hmap=null;
		JsonJDBCResourceReader jdbcObject  = new JsonJDBCResourceReader();
		JsonObject adp2pluginObject = jdbcObject.readJSONFile(jsonFilePath,logger);
		JsonObject clientObj = jdbcObject.getObject(adp2pluginObject,null);			
		if(clientObj!=null)
		{
			hmap=jdbcObject.getSetValues(clientObj,JsonConstants.JSON_JDBC_KEYS,logger);
		}
		else
		{
			final String logMsg = MessageFormat.format(
					Messages.getString("migration.subtask.json.missing.object.error"),
					"jdbcConnection");
			logger.error(logMsg);
		}
		return hmap;
	}
	/**
	 * Only "DataMerger", "DataEventPoller" and "DataRequester" produce a map; any other name
	 * returns null without an error once the object is found.
	 */
	public static Map<String, String> getActivityValuesFromJSON(String jsonFilePath, IMigrationContext context,String jsonElement) {

		ILogger logger = context.getLogger();		
		Map<String, String> hmap=null;		
		JsonActivityReader activityObject = new JsonActivityReader();
		JsonObject adp2pluginObject = activityObject.readJSONFile(jsonFilePath,logger);

		JsonObject actObj = activityObject.getObject(adp2pluginObject,jsonElement);			
		if(actObj!=null)
		{
			if("DataMerger".equals(jsonElement))
			{
				hmap=activityObject.getSetValues(actObj,JsonConstants.DATA_MERGER_ACT_KEYS,logger);
			}else if ("DataEventPoller".equals(jsonElement))
			{
				hmap=activityObject.getSetValues(actObj,JsonConstants.DATA_POLLER_ACT_KEYS,logger);
			}else if ("DataRequester".equals(jsonElement))
			{
				hmap=activityObject.getSetValues(actObj,JsonConstants.DATA_REQUESTER_ACT_KEYS,logger);
			}

		}
		else
		{
			final String logMsg = MessageFormat.format(
					Messages.getString("migration.subtask.json.missing.object.error"),
					jsonElement);
			logger.error(logMsg);
		}
		// Each call reads the JSON file again; nothing is cached between calls.
		return hmap;
	}
}
