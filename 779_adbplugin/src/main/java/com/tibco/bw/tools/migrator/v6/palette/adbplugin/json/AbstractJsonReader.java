package com.tibco.bw.tools.migrator.v6.palette.adbplugin.json;

import com.tibco.bw.migration.ILogger;
import com.tibco.bw.tools.migrator.v6.palette.adbplugin.Messages;
import com.tibco.bw.tools.migrator.v6.palette.adbplugin.utils.ADBMigratorUtil;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.json.Json;
import javax.json.JsonException;
import javax.json.JsonObject;
import javax.json.JsonReader;
import javax.json.JsonString;
import javax.json.JsonValue;

/**
 * Base for readers that load the adapter2plugin object from a JSON file and pick known keys from a
 * sub-object chosen by getObject.
 */
public abstract class AbstractJsonReader {

	protected InputStream fis = null;	

	/**
	 * Returns the top-level "adapter2plugin" object. It returns null when the file is missing or
	 * unparsable or has no such object. Errors, including a missing file, are logged.
	 */
	protected JsonObject readJSONFile(String jsonFilePath, ILogger logger)
	{
		JsonObject adp2pluginObject  = null;
		try {
			fis = new FileInputStream(jsonFilePath);
			JsonReader jsonReader = Json.createReader(fis);
			if(jsonReader==null) {
				return adp2pluginObject;
			}
			JsonObject jsonObject = jsonReader.readObject();
			if(jsonObject==null) {
				return adp2pluginObject;
			}
			adp2pluginObject = jsonObject.getJsonObject("adapter2plugin");
			return adp2pluginObject;
		} catch (FileNotFoundException e) {
			final String logMsg = MessageFormat.format(Messages.getString("migration.subtask.migrateADBConfigProps.json.error"), e.getMessage());
			logger.error(logMsg);
		}	catch(JsonException e){
			final String logMsg = MessageFormat.format(Messages.getString("migration.subtask.json.error"),e.getMessage());
			logger.error(logMsg);			
		}
		catch(Exception e){
			final String logMsg = MessageFormat.format(Messages.getString("migration.subtask.migrateADBConfigProps.json.error"), e.getMessage());
			logger.error(logMsg);			
		}
		finally
		{
			try {
				// Runs whether or not parsing succeeded, so the file is closed on every path.
				if (fis != null) {
					fis.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return adp2pluginObject;
	}

	
	protected abstract JsonObject getObject(JsonObject adp2pluginObject, String jsonObjectName);

	protected Map<String, String> getSetValues(JsonObject serverObject, Set<String> keySet, ILogger logger) {
		return getSetValues(serverObject, keySet, logger,null);
	}

	/**
	 * Copies entries whose upper-cased key is in keySet, so keySet must hold upper-case names.
	 * "comment" keys are ignored silently, and other keys are logged. Entries are added to map
	 * when it is given, or to a new map otherwise.
	 */
	protected Map<String, String> getSetValues(JsonObject jsonObject, Set<String> keySet, ILogger logger,Map<String, String> map) {
		Map<String, String> hmap= null;
		if(map==null)
		{
			hmap=new HashMap<String, String>();
		}
		else
		{
			hmap=map;
		}

		for (Iterator<Map.Entry<String, JsonValue>> itr = jsonObject.entrySet().iterator();itr.hasNext();) {
			Map.Entry<String, JsonValue> jsonEntry = itr.next();
			// Strings are taken unescaped and JSON null as "". Other values use toString, which
			// returns JSON text: nested objects keep their braces but lose every quote.
			String value = jsonEntry.getValue() instanceof JsonString ? ((JsonString) jsonEntry.getValue()).getString()
					: jsonEntry.getValue().getValueType() == JsonValue.ValueType.NULL ? "" : jsonEntry.getValue().toString();			
			if(!ADBMigratorUtil.isEmpty(value)) {
				// A string keeps its quotes. In other values' JSON text, escaped quotes go first so
				// that no stray backslash remains once the plain quotes are removed.
				if(!(jsonEntry.getValue() instanceof JsonString)) {
					value = value.replaceAll("\\\\\"","");
					value = value.replaceAll("\"","");
				}
			}
			else {
				value = "";
			}

			boolean keyIdentified = false;
			String key = jsonEntry.getKey();
			key = key.toUpperCase();

			if(keySet.contains(key)) {
				keyIdentified = true;
				hmap.put(key, value);
			}
			else if("comment".equalsIgnoreCase(jsonEntry.getKey())) {
				// If this is 'Comment' ok no issues
				keyIdentified = true;
			}
			if(!keyIdentified) {
				String logMsg = MessageFormat.format(
						Messages.getString("migration.subtask.json.unexpectedKey"),
						jsonEntry.getKey(), value);
				logger.info(logMsg);				
			}
		}
		for(Map.Entry<String, String> entry:hmap.entrySet())
		{
			String logMsg = MessageFormat.format(Messages.getString("migration.subtask.json.info"), entry.getKey(), entry.getKey().contains("PASSWORD") ? "********" : entry.getValue());
			logger.info(logMsg);
		}
		return hmap;
	}

}
