/*
 * Cuts a file holding a JSON array of objects into batches of a given number of top-level objects.
 * It reads one character at a time and tracks brace depth and whether it is inside a string.
 * setFileReader drops the opening bracket, and each getNextBatch call continues from where the
 * last one stopped. Each batch is re-wrapped as an array and passed through sanitizeBatch, which
 * renames the keys in nameReplaceMap and keeps only fields whose renamed key is a map value.
 * getFieldsFromFile clears the map, reads one record and lists its field names.
 */
package com.tibco.bw.palette.sfbulk.rest.parser.impl;

import com.tibco.bw.palette.sfbulk.rest.exception.ErrorCode;
import com.tibco.bw.palette.sfbulk.rest.exception.SalesforceBulkParseException;
import com.tibco.bw.palette.sfbulk.rest.parser.ContentParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.json.Json;
import javax.json.JsonArray;
import javax.json.JsonArrayBuilder;
import javax.json.JsonObject;
import javax.json.JsonObjectBuilder;
import javax.json.JsonReader;
import javax.json.JsonValue;

public class JSONContentParser extends ContentParser
{
	/**
	 * Opened by setFileReader and advanced by every getNextBatch call; closeFileReader releases
	 * it.
	 */
	private BufferedReader reader;

	/**
	 * @see com.tibco.bw.palette.sfbulk.rest.parser.ContentParser#setFileReader(java.lang.String)
	 */
	public void setFileReader(String filePath) throws SalesforceBulkParseException
	{
		try
		{
			reader = new BufferedReader(new FileReader(new File(filePath)));
			// Assumes the array bracket is the very first character; leading whitespace or a
			// byte-order mark would be consumed instead.
			reader.read(); // to read the first [
		}
		catch (IOException e)
		{
			throw new SalesforceBulkParseException(ErrorCode.JSON_FILE_NOT_FOUND,
					e, "jsonFileError", e.getMessage());

		}
	}

	/**
	 * @see com.tibco.bw.palette.sfbulk.rest.parser.ContentParser#closeFileReader()
	 */
	public void closeFileReader() throws SalesforceBulkParseException
	{
		if (reader != null)
		{
			try
			{
				reader.close();
			}
			catch (IOException e)
			{
				throw new SalesforceBulkParseException(ErrorCode.UNABLE_TO_PARSE_DOCUMENT,
						e, "docAccessError", e.getMessage());
			}

		}

	}

	/**
	 * @see com.tibco.bw.palette.sfbulk.rest.parser.ContentParser#getNextBatch(long)
	 */
	public String getNextBatch(long batchSize) throws SalesforceBulkParseException
	{
		// Brace depth; a record is complete when it returns to zero.
		int counter = 0;
		// inString and escaped keep quoted text from changing the depth, so a value such as "a}b"
		// does not end a record.
		boolean inString = false;
		boolean escaped = false;
		String batch = "";
		boolean endOfFile = false;
		do
		{
			int readInt = 0;
			try
			{
				readInt = reader.read();
			}
			catch (IOException e)
			{
				throw new SalesforceBulkParseException(ErrorCode.JSON_FILE_NOT_FOUND,
						e, "docAccessError", e.getMessage());
			}
			if (readInt == -1)
			{
				endOfFile = true;
				break;
			}
			char c = (char) readInt;
			batch += c;
			// Braces and quotes inside a string value are text, not structure.
			if (inString)
			{
				if (escaped)
				{
					escaped = false;
				}
				else if (c == '\\')
				{
					escaped = true;
				}
				else if (c == '"')
				{
					inString = false;
				}
				continue;
			}
			if (c == '"')
			{
				inString = true;
			}
			if (c == '{')
			{
				counter++;
			}
			if (c == '}')
			{
				counter--;
			}
			// After the opening bracket, for input {"a":1},{"b":2}] with batchSize 1, the '}'
			// bringing depth to zero ends the first call. The next call skips the comma and stops
			// after the second object. The third reads only ']', which is also counted at depth
			// zero.
			if (counter == 0 && c != ',' && c != ' ' && c != '\n' && c != '\r' && c != '\t' && c != 0x17)
			{
				batchSize--;
			}
		}
		while (batchSize != 0);

		// the requested number of records was read before the end of the file
		if (!endOfFile)
		{
			// Later batches begin with the comma that separated them from the previous object.
			batch = batch.startsWith(",") ? batch.substring(1) : batch;
			batch = "[" + batch + "]";
			// Only the closing array bracket was read, so the array has no records left.
			if (batch.replaceAll("\\s", "").equals("[]]"))
			{
				return null;
			}
			batch = sanitizeBatch(batch);
			return batch;
		}

		// At end of file the text usually already ends with the closing bracket, so only a missing
		// opening bracket is added.
		if (batch != null && !batch.trim().isEmpty())
		{
			batch = batch.startsWith(",") ? batch.substring(1) : batch;
			batch = batch.trim();
			batch = batch.startsWith("{") ? batch = "[" + batch : batch;
			batch = batch.trim();
			batch = sanitizeBatch(batch);
			return batch;
		}
		else
		{
			return null;
		}
	}

	/**
	 * Renames the mapped fields, closes the array and drops fields that are not mapped.
	 * 
	 * @param batch
	 * @return
	 */
	private String sanitizeBatch(String batch)
	{

		// Keys are renamed on the raw text before parsing, so the filter below compares the new
		// names against the map values.
		if (nameReplaceMap != null && !nameReplaceMap.isEmpty())
		{
			for (Map.Entry<String, String> entry : nameReplaceMap.entrySet())
			{
				batch = changeTagName(batch, entry.getKey(), entry.getValue());
			}
		}
		
		// Happens when the end-of-file path received only the closing bracket.
		if(batch.equals("]"))
		{
			return null;
		}

		// Each pass drops two characters before the closing bracket, so [{"a":1}\n] becomes
		// [{"a":1}]; the check runs twice to cover one more trailing character.
		if(!batch.endsWith("}]"))
		{
			batch = batch.substring(0, batch.length()-2) + "]";
		}
		 if(!batch.endsWith("}]"))
		 {
			batch = batch.substring(0, batch.length()-2) + "]";
		 }

		// Logic for filtering
		JsonReader jsonReader = Json.createReader(new StringReader(batch));
		JsonArray jsonArray = jsonReader.readArray();
		
		JsonArrayBuilder jsonArrayBuilder = Json.createArrayBuilder();
		// Array elements that are not objects are left out of the result.
		for (JsonValue jsonValue : jsonArray)
		{
			if (jsonValue instanceof JsonObject)
			{
				JsonObject object = (JsonObject) jsonValue;
		
				JsonObjectBuilder builder = Json.createObjectBuilder();
				for (Map.Entry<String, JsonValue> entry : object.entrySet())
				{
					// With no mapping, every field of every object is kept.
					if (nameReplaceMap == null || (nameReplaceMap != null && nameReplaceMap.isEmpty()))
					{
						builder.add(entry.getKey(), entry.getValue());
					}
					else if(parseCheckRecursive(nameReplaceMap, entry))
					{
						builder.add(entry.getKey(), entry.getValue());
					}
				}
				jsonArrayBuilder.add(builder);
			}
		}
		
		jsonArray = jsonArrayBuilder.build();
		batch = jsonArray.toString();
		return batch;
	}

	/**
	 *This function helps filter the whole batch against the map
	 * 
	 * @param nameReplaceMap
	 * @param e
	 * @return
	 */
	private boolean parseCheckRecursive(Map<String, String> nameReplaceMap, Map.Entry<String, JsonValue> e)
	{
		// A nested object is kept if any of its entries is mapped, and an empty one is dropped.
		if(e.getValue() instanceof JsonObject)
		{
			JsonObject j = (JsonObject) e.getValue();
			for (Map.Entry<String, JsonValue> ent : j.entrySet()){
				if (parseCheckRecursive(nameReplaceMap, ent))
				{
					return true;
				}
			}
		}
		else
		{
			// Non-object values, arrays included, count as leaves and are matched by their own key
			// against the target names.
			if(nameReplaceMap.containsValue(e.getKey()))
			{
				return true;
			}
			return false;
		}
		return false;
	}

	/**
	 * @param batch
	 * @param fromTag
	 * @param toTag
	 */
	private String changeTagName(String batch, String fromTag, String toTag)
	{
		// fromTag is used as a regular expression and toTag as a replacement string, so characters
		// such as . or $ in names keep their regex meaning.
		return batch.replaceAll("\"" + fromTag + "\":", "\"" + toTag + "\":");
	}

	/**
	 * @see com.tibco.bw.palette.sfbulk.rest.parser.ContentParser#getFieldsFromFile(java.lang.String)
	 */
	public String[] getFieldsFromFile(String filepath)
	{
		Set<String> fieldSet = new HashSet<String>();
		String[] fieldCast = new String[]{};
		JsonReader jsonReader = null;
		try
		{
			// The map is cleared so that the sample record is not renamed or filtered; it stays
			// null after this call.
			this.setNameReplaceMap(null);
			this.setFileReader(filepath);
			// Field names come from the first record only; fields that appear only in later
			// records are not listed.
			String nextBatch = this.getNextBatch(1);
	
			if (nextBatch != null)
			{
					jsonReader = Json.createReader(new StringReader(nextBatch));
					JsonArray arr = jsonReader.readArray();
					
					for (int i = 0; i < arr.size(); i++)
					{
						JsonObject obj = arr.getJsonObject(i);
						Set<Map.Entry<String, JsonValue>> set = obj.entrySet();
						for (Map.Entry<String, JsonValue> entry : set)
						{
							// Errors from parsing are printed and not rethrown, so callers may get
							// an empty array for an unreadable file.
							recursiveParseEntry(entry, fieldSet);
					}
				}
				
			}
		}
		catch (SalesforceBulkParseException e)
		{
			e.printStackTrace();
		}
		finally
		{
			try
			{
				this.closeFileReader();
			}
			catch (SalesforceBulkParseException e)
			{
				e.printStackTrace();
			}
		}

		return fieldSet.toArray(fieldCast);
		
	}

	/**
	 * Helper method which recursively parses json values
	 * @param entry
	 * @param fieldSet
	 */
	private void recursiveParseEntry(Map.Entry<String, JsonValue> entry, Set<String> fieldSet)
	{
		if(entry.getValue() instanceof JsonObject)
		{

			JsonObject j = (JsonObject) entry.getValue();
			Set<Map.Entry<String, JsonValue>> s = j.entrySet();
			for (Map.Entry<String, JsonValue> e : s)
			{
				if (e.getValue() instanceof JsonObject)
				{
					recursiveParseEntry(e, fieldSet);
				}
				else if (e.getValue() instanceof JsonValue)
				{
					// The prefix is the key of the directly enclosing object, so
					// {"a":{"b":{"c":1}}} gives b:c, not a:b:c.
					fieldSet.add(entry.getKey() + ":" + e.getKey());
				}
			}
		}
		else if (entry.getValue() instanceof JsonValue)
		{
			fieldSet.add(entry.getKey());
		}
	}
	
	/**
	 * @param batchesOutput
	 * @return
	 * @throws FileNotFoundException
	 */
	public List<String> getBatchIds(String batchesOutput) throws FileNotFoundException
	{
		// Expects an object with a batchInfo array of objects, each with a string id, and returns
		// the ids in array order.
		final JsonReader jsonReader = Json.createReader(new StringReader(batchesOutput));
		JsonObject o = jsonReader.readObject();
		JsonArray ar = o.getJsonArray("batchInfo");
		final List<String> batchIds = new ArrayList<String>();
		for (int i = 0; i < ar.size(); i++)
		{
			JsonObject v = (JsonObject) ar.get(i);
			batchIds.add(v.getString("id"));
		}
		return batchIds;
	}


}
