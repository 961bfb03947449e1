package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.sap.json;

import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.common.logger.ILogger;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.sap.util.RefactoringConstants;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.sap.util.SchemaUpdateHelper;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.sap.util.UpdateSchemaLoggerConstants;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.json.Json;
import javax.json.JsonException;
import javax.json.JsonObject;
import javax.json.JsonString;
import javax.json.JsonValue;

/**
 * This class is used fetch data from JSON.
 * This class is extended by various JSON fetching which is required during Update Schema during Migration
 *
 */
public abstract class AbstractJsonReader implements JsonConstants, UpdateSchemaLoggerConstants, RefactoringConstants
{

	protected InputStream fis = null;

	/**
	 * This  method is used to read the JSON file & retrieve the base JSONObject of name "adapter2plugin".
	 */
	public JsonObject readJSONFile(String jsonFilePath, ILogger logger)
	{
		JsonObject adp2pluginObject = null;
		try
		{
			
			// The stream is kept in the field and closed in the finally block on every path.
			fis = new FileInputStream(jsonFilePath);
			javax.json.JsonReader jsonReader = Json.createReader(fis);
			if (jsonReader != null)
			{
				JsonObject jsonObject = jsonReader.readObject();
				if (jsonObject != null)
				{
					// Null when the file has no adapter2plugin key; a non-object value there fails
					// the cast and is logged like other errors, so null is returned.
					adp2pluginObject = (JsonObject) jsonObject.get(ADAPTER_2_PLUGIN);
				}
			}
		}
		catch (FileNotFoundException e)
		{
			SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception", new Object[]{e.getMessage()});
		}
		catch (JsonException e)
		{
			SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception", new Object[]{e.getMessage()});
		}
		catch (Exception e)
		{
			SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception", new Object[]{e.getMessage()});
		}
		finally
		{
			try
			{
				if (fis != null)
					fis.close();
			}
			catch (IOException e)
			{
				SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception", new Object[]{e.getMessage()});
			}
		}
		return adp2pluginObject;
	}
	
	/**
	 * This  method is used to fetch the JSON child elements & returns the key,values into the map
	 */
	public Map<String, String> getValues(JsonObject jsonObject, ILogger logger)
	{
		String key, value;
		Map<String, String> hmap = new HashMap<String, String>();
		// jsonObject must not be null. Keys named comment, in any case, are left out of the map.
		Iterator<Map.Entry<String, JsonValue>> itr = jsonObject.entrySet().iterator();
		while (itr.hasNext())
		{
			Map.Entry<?, ?> entry = (Map.Entry<?, ?>) itr.next();
			key = entry.getKey().toString();
			// For values that are not strings, the two replacements strip escaped quotes and
			// then plain ones from the toString text. Strings keep their actual text; null maps to "".
			value = entry.getValue().toString();
			if (!SchemaUpdateHelper.isEmpty(value)){
			value = value.replaceAll("\\\\\"", "");
			value = value.replaceAll("\"", "");}
			else
				value="";
			if (entry.getValue() instanceof JsonString)
				value = ((JsonString) entry.getValue()).getString();
			else if (((JsonValue) entry.getValue()).getValueType() == JsonValue.ValueType.NULL)
				value = "";
			if (!COMMENT.equalsIgnoreCase(key))
				hmap.put(key, value);
		}
		return hmap;
	}

	/**
	 * Returns the section with the given name from under the adapter2plugin object.
	 */
	protected abstract JsonObject getObject(JsonObject adp2pluginObject, String jsonElement);


}
