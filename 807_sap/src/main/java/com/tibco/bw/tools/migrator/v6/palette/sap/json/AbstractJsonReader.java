/*
 * Provides the shared machinery for reading SAP migration settings from a JSON file. Each subclass
 * reads the "adapter2plugin" object from the file with readJSONFile. Its own getObject then walks
 * that object down to one section. getSetValues flattens the section into a map of upper-cased
 * keys to string values. The stream field is set and closed inside readJSONFile, so one instance
 * should not run two reads at once.
 */
package com.tibco.bw.tools.migrator.v6.palette.sap.json;

import com.tibco.bw.migration.ILogger;
import com.tibco.bw.tools.migrator.v6.palette.sap.Messages;
import com.tibco.bw.tools.migrator.v6.palette.sp.Utils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import javax.json.Json;
import javax.json.JsonException;
import javax.json.JsonObject;
import javax.json.JsonReader;
import javax.json.JsonString;
import javax.json.JsonValue;

/**
 * <p>Abstract class for JSON Reader involved in SAP migration</p file = "AbstractJsonReader.java"
 */
public abstract class AbstractJsonReader {

	/**
	 * Holds only the stream of the current readJSONFile call; it is closed in that call's finally
	 * block but still refers to the closed stream afterwards.
	 */
	protected InputStream fis = null;
	/**
	 * <p>This API would read the json file and return adapter2plugin object of the file json
	 * @param jsonFilePath
	 * @param logger
	 * @return
	 */
	protected JsonObject readJSONFile(String jsonFilePath, ILogger logger) {

		// Stays null on every failure path, so callers get null both when the file is unreadable
		// and when it has no "adapter2plugin" member.
		JsonObject adp2pluginObject = null;
		JsonReader jsonReader = null;
		JsonObject jsonObject = null;
		try {	
			fis = new FileInputStream(jsonFilePath);
			jsonReader = Json.createReader(fis);
			if(jsonReader != null){
				jsonObject = jsonReader.readObject();
				if(jsonObject != null){
					// A missing member casts to null without error; a member that is not an object
					// throws ClassCastException, which the generic catch below logs.
					adp2pluginObject = (JsonObject)jsonObject.get(JsonConstants.ADAPTER_2_PLUGIN);
				}
			}
		} catch (FileNotFoundException e) {
			final String logMsg = MessageFormat.format(Messages.getString("migration.subtask.migrateSAPConnectionProps.json.error"), e.getMessage());
			logger.error(logMsg);
		} catch (JsonException e) {
			final String logMsg = MessageFormat.format(Messages.getString("migration.subtask.json.error"), e.getMessage());
			logger.error(logMsg);
		} catch (Exception ex) {
			final String logMsg = MessageFormat.format(Messages.getString("migration.subtask.migrateSAPConnectionProps.json.error"), ex.getMessage());
			logger.error(logMsg);
		} finally{
			// Closing here covers both success and every caught failure; a file that never opened
			// leaves fis null and is skipped.
			try {
				if(fis != null){
					fis.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return adp2pluginObject;
	}
	
	
	/**
	 * @param serverObject
	 * @param keySet
	 * @param logger
	 * @return Map<String, String>
	 */
	protected Map<String, String> getSetValues(JsonObject serverObject, Set<String> keySet, ILogger logger) {
		// Passing null makes the worker build a fresh map instead of adding to an existing one.
		return getSetValues(serverObject, keySet, logger, null);
	}
	
	
	/**
	 * @param jsonObject
	 * @param keySet
	 * @param logger
	 * @param map
	 * @return Map<String, String>
	 */
	protected Map<String, String> getSetValues(JsonObject jsonObject, Set<String> keySet, ILogger logger, Map<String, String> map) {

		// A caller-supplied map is filled in place and returned, so several sections can be
		// merged; a later entry overwrites an earlier one with the same upper-cased key.
		Map<String, String> hmap = null;
		
		if(map == null){
			hmap = new HashMap<String, String>();
		}else{
			hmap = map;
		}
		
		// jsonObject must not be null; entrySet on null throws NullPointerException, which is not
		// caught here.
		for(Iterator<Entry<String, JsonValue>> itr = jsonObject.entrySet().iterator(); itr.hasNext();)
		{
			Entry<String, JsonValue> e1 = itr.next();
			// Strings are taken unescaped and JSON null as ""; other values use toString, which
			// yields JSON text: 30 and true arrive bare.
			String value = e1.getValue() instanceof JsonString ? ((JsonString) e1.getValue()).getString()
					: e1.getValue().getValueType() == JsonValue.ValueType.NULL ? "" : e1.getValue().toString();
			if(Utils.isEmpty(value) == false){
				if(!(e1.getValue() instanceof JsonString)){
					// Removes escaped and plain quotes from non-string values, so the array
					// ["a","b"] becomes [a,b].
					value = value.replaceAll("\\\\\"", "");
					value = value.replaceAll("\"", "");
				}
			}else{
				value = "";
			}
			boolean keyIdentified = false;
			String key = e1.getKey();
			// Matching is case-insensitive only because keySet holds upper-case names; for example
			// "maxConnections" becomes MAXCONNECTIONS, which JSON_CLIENT_KEYS contains.
			key = key.toUpperCase();
			if(keySet.contains(key)){
				keyIdentified = true;
				hmap.put(key, value);
			}else if(JsonConstants.COMMENT.equalsIgnoreCase(e1.getKey())){
				keyIdentified = true;
			}
			if(keyIdentified == false){
				final String logMsg = MessageFormat.format(Messages.getString("migration.subtask.json.info"), e1.getKey(), value);
				logger.info(logMsg);
			}

		}
		
		// Logs every map entry, including ones put there by earlier calls; a value whose key
		// contains PASSWORD is shown as asterisks.
		for(Entry<String, String> entery : hmap.entrySet()) {
			final String logMsg = MessageFormat.format(Messages.getString("migration.subtask.json.debug"), entery.getKey(), entery.getKey().contains("PASSWORD") ? "********" : entery.getValue());
			logger.debug(logMsg);
		}
		return hmap;
	}
	
	/**
	 * @param adp2pluginObject
	 * @param jsonEle
	 * @return
	 */
	protected abstract JsonObject getObject(JsonObject adp2pluginObject, String jsonEle);

}
