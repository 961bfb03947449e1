package com.tibco.bw.refactoring.adapter2plugin.palette.sap.json;

import com.tibco.bw.refactoring.adapter2plugin.palette.common.logger.ILogger;
import com.tibco.bw.refactoring.adapter2plugin.palette.sap.util.SAPMigrationHelper;

import java.util.Map;

import javax.json.JsonObject;

/**Class that composes functionalities to read different entities like activity details,JMS details etc
 * from a given JSON file name and provide valid inputs, if needed. */
public class SAPJsonConfigurationReader {

	/**The function reads configuration details of all different types of shared resources intended to migrate based 
	 * on jsonElement provided and returns a map
	 * containing key value pair of all parameters its respective values
	 * @param jsonFilePath																-The file path of JSON
	 * @param logger																	-logger for logging the message
	 * @param jsonElement																-The JSON element that needs to be read
	 * @return																			-map containing all parameters and its respective values of a shared resource*/
	public static Map<String,String> getSAPSharedResourceFromJSON(String jsonFilePath, ILogger logger,String jsonElement){
		// Stays null when the object is missing or when jsonElement matches none of the branches
		// below.
		Map<String,String> hmap=null;
		JsonSharedResourceReader sharedObject=new JsonSharedResourceReader();
		// Each call builds a new reader and reads the file at jsonFilePath.
		JsonObject adp2pluginObject=sharedObject.readJSONFile(jsonFilePath, logger);
		JsonObject sobj = sharedObject.getObject(adp2pluginObject, jsonElement);// fetch a shared resource object
		if(sobj!=null){
			// "sapconnection" and "clientConn" read the same client keys and apply the same
			// validation.
			if("sapconnection".equals(jsonElement)){
				hmap=sharedObject.getSetValues(sobj, JsonConstants.JSON_CLIENT_KEYS, logger);// get all client values
				hmap=JsonUtils.validateClientInputs(hmap, logger);
			} else if("clientConn".equals(jsonElement)){
				hmap=sharedObject.getSetValues(sobj, JsonConstants.JSON_CLIENT_KEYS, logger);// get all client values
				hmap=JsonUtils.validateClientInputs(hmap, logger);
			}else if("serverConn".equals(jsonElement)){
				hmap=sharedObject.getSetValues(sobj, JsonConstants.JSON_SERVER_KEYS, logger);// get all server values
				hmap=JsonUtils.validateServerInputs(hmap, logger);
			}
			else if(JsonConstants.SAP_TIDMANAGER.equals(jsonElement)){
				hmap=sharedObject.getSetValues(sobj, JsonConstants.JSON_TID_KEYS, logger);
				hmap=JsonUtils.validateTIDInputs(hmap, logger);
			}
		}
		else{
			// Only a missing object is logged. An object found under an unhandled name still
			// returns null, with no message.
			SAPMigrationHelper.logMsg(logger, "ERROR", "migration.subtask.json.missing.object.error", new Object[]{jsonElement});
		}
		return hmap;
	}
	
	/**This function will read the configuration details of all different types of activity listener and returns
	 * a map containing key value pair of all the activities parameters and its respective values
	 * @param jsonFilePath																-The file path of JSON
	 * @param logger																	-logger for logging the message
	 * @param jsonElement																-The JSON element that needs to be read
	 * @return																			-a map containing all properties and its values */
	public static Map<String,String> getActivityValuesFromJSON(String jsonFilePath, ILogger logger, String jsonElement){
		Map<String,String> hmap=null;
		JsonActivityReader activityObject=new JsonActivityReader();
		JsonObject adp2pluginObject=activityObject.readJSONFile(jsonFilePath, logger);
		JsonObject actObj=activityObject.getObject(adp2pluginObject, jsonElement);// getting object of the requested activity
		if(actObj!=null){
			// RFC listener values are returned without any validation, unlike the IDOC reader and
			// InvokeRFCBAPI branches.
			if(JsonConstants.RFC_LISTENER.equals(jsonElement)){
				hmap=activityObject.getSetValues(actObj, JsonConstants.JSON_RFC_ACTIVTIY_KEYS,logger);// fetch all the properties and their respective values
			}else if(JsonConstants.IDOC_READER.equals(jsonElement)){
				hmap=activityObject.getSetValues(actObj, JsonConstants.JSON_IDOC_READER_ACTIVTIY_KEYS,logger);//fetch all the properties and their respective values
				hmap=JsonUtils.validateIdocReaderInputs(hmap, logger);
			}else if(JsonConstants.INVOKE_RFC_BAPI_INSAP.equals(jsonElement)){
				hmap=activityObject.getSetValues(actObj, JsonConstants.JSON_INVOKE_RFC_BAPI_ACTIVTIY_KEYS,logger);// fetch all the properties and their respective values
				hmap=JsonUtils.validateInvokeRFCBAPIInputs(hmap, logger);
			}
		}
		else{
			SAPMigrationHelper.logMsg(logger, "ERROR", "migration.subtask.json.missing.object.error", new Object[]{jsonElement});
		}
		return hmap;
	}
	
	/**This function will read the configuration details of JMS and returns a map containing key value pair
	 * of all the JMS parameters and its respective values
	 * @param jsonFilePath																-The file path of JSON
	 * @param logger																	-logger for logging the message
	 * @param jsonElement																-The JSON element that needs to be read
	 * @return																			-a map containing JMS properties and its values */
	public static Map<String, String> getJMSConfigurationFromJSON(String jsonFilePath, ILogger logger,String jsonElement){
		Map<String,String> hmap=null;
		JsonJMSReader jmsObject=new JsonJMSReader();
		JsonObject adp2pluginObject=jmsObject.readJSONFile(jsonFilePath, logger);
		// The JMS object is looked up with a null element name. jsonElement is used only in the
		// error message.
		JsonObject clientObj = jmsObject.getObject(adp2pluginObject, null);// select JMS to get its object-(client connection)
		if(clientObj!=null){
			hmap=jmsObject.getSetValues(clientObj, JsonConstants.JSON_JMS_KEYS,logger);
		}
		else{
			SAPMigrationHelper.logMsg(logger, "ERROR", "migration.subtask.json.missing.object.error", new Object[]{jsonElement});
		}
		return hmap;
	}
	
	/**This function will read the configuration details of IDOC listener/SAP Parser and returns a map
	 * containing key value pair of all its parameters and its respective values
	 * @param jsonFilePath																-The file path of JSON
	 * @param logger																	-logger for logging the message
	 * @return																			-a map containing IDOC listener/parser properties and its values */
	public static Map<String, String> getIdocListenerParserPropertiesFromJSON(String jsonFilePath, ILogger logger){
		Map<String,String> hmap=null;
		JsonActivityReader activityObject=new JsonActivityReader();
		JsonObject adp2pluginObject=activityObject.readJSONFile(jsonFilePath, logger);
		// Listener and parser properties end up in one map, with the listener read first.
		String jsonElement = JsonConstants.IDOC_LISTENER;//select IDOCLISTENER to get its objects
		JsonObject idocListenerObj=activityObject.getObject(adp2pluginObject, jsonElement);
		if(idocListenerObj!=null){
			hmap=activityObject.getSetValues(idocListenerObj, JsonConstants.JSON_ACTIVTIY_KEYS, logger);
		}
		else{
			SAPMigrationHelper.logMsg(logger, "ERROR", "migration.subtask.json.missing.object.error", new Object[]{JsonConstants.IDOC_LISTENER});
		}

		jsonElement=JsonConstants.IDOC_PARSER;// select SAPPARSER
		JsonObject idocParserObj=activityObject.getObject(adp2pluginObject, jsonElement);
		if(idocParserObj!=null){
			// The overload that takes hmap receives the listener values. If the listener object
			// was missing, hmap is still null here.
			hmap=activityObject.getSetValues(idocParserObj, JsonConstants.JSON_ACTIVTIY_KEYS,logger,hmap);
		}
		else{
			SAPMigrationHelper.logMsg(logger, "ERROR", "migration.subtask.json.missing.object.error", new Object[]{JsonConstants.IDOC_PARSER});
		}
		return hmap;
	}
}
