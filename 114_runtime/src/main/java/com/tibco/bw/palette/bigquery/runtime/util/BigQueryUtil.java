package com.tibco.bw.palette.bigquery.runtime.util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.apache.commons.lang.StringUtils;

public class BigQueryUtil {

	/**
	 * checks if object is empty or null
	 * 
	 * @param obj
	 * @return true if object is null or empty string
	 */
	public static boolean checkObjectIsNullOrEmpty(final Object obj) {
		if (obj == null) {
			return true;
		} else if (obj instanceof String) {
			return checkStringIsNullorEmpty((String) obj);
		}
		return false;
	}

	/**
	 * checks if string is empty or null
	 * 
	 * @param value
	 * @return true if string is null or empty string
	 */
	public static boolean checkStringIsNullorEmpty(String value) {
		if (value == null || value.trim().length() == 0) {
			return true;
		}
		return false;
	}

	/**
	 * generates SearchPattern by providing escape value for _ (underscore)
	 * 
	 * @param srcStr
	 *            input search string
	 * @param escapeStr
	 * @return SearchPattern value
	 */
	public static String generateSearchPattern(String srcStr, String escapeStr) {
		// Blank input and a null escape both return srcStr unchanged. With escape "\", "my_tab"
		// becomes "my\_tab".
		if (srcStr == null || srcStr.trim().length() == 0) {
			return srcStr;
		}
		if (escapeStr == null) {
			return srcStr;
		}
		StringBuilder patternStr = new StringBuilder();
		int startPos = 0;
		int endPos = srcStr.indexOf('_');
		if (endPos == -1) {
			return srcStr;
		}
		while (endPos != -1) {
			patternStr.append(srcStr.substring(startPos, endPos));
			patternStr.append(escapeStr);
			patternStr.append('_');
			startPos = endPos + 1;
			endPos = srcStr.indexOf('_', startPos);
		}
		patternStr.append(srcStr.substring(startPos));
		return patternStr.toString();
	}	
	
	/**Replace each underScore with two underscore 
	 * 
	 * @param string
	 * @return String
	 */
	public static String repeatUnderScore(String string) {
		// This is undone by removeUnderScore. For example, "a_b" becomes "a__b".
		return string.replaceAll("_", "__");
	}
	
	/**Replace two underScore with one underscore 
	 * 
	 * @param string
	 * @return String
	 */
	public static String removeUnderScore(String string) {
		// Pairs are matched left to right, so "___" becomes "__", not "_".
		return string.replaceAll("__", "_");
	}
	

	/**converting a comma separated string to list of string
	 * 
	 * @param schemaString
	 * @return list of strings
	 */
	public static List<String> convertStringToList(String schemaString) {
		List<String> schemaList = new ArrayList<>();
		if (!StringUtils.isEmpty(schemaString)) {
			// Parts are not trimmed, so "a, b" gives "a" and " b". Whitespace-only input is still
			// split.
			String[] schemaArray = schemaString.split(",");			
			// This list is fixed-size, unlike the empty ArrayList returned for empty input.
			schemaList = Arrays.asList(schemaArray);
		}

		return schemaList;
	}
	
	/**removes the substring of given query from the last occurrence 
	 * e.g. removeLastSubstring("Tibco world 2019","w") output is "Tibco ".
	 * @param query
	 * @param subString
	 * @return query up to the last occurrence, or null if subString is not found
	 */
	public static String removeLastSubstring(String query,String subString) {
		  int index = query.lastIndexOf(subString); 
	      if( index != -1 ) { 
	    	  query = query.substring( 0, index);   
	            return query;
	        } 
	      return null;
	}
	
	/**Validates the given opcode
	 * 
	 * @param opcode
	 * @return true if opcode is 1, 2 or 3
	 */
	public static boolean isValidOpcode(int opcode) {
		List<String> opcodes = Arrays.asList("1","2","3");
		String temp = String.valueOf(opcode);
		if (opcodes.contains(temp)) {
			return true;
		}
		return false;
	}
	
	/**
	 * return timestamp string in readable format if timestampStr is numeric
	 * otherwise timestampstr unchanged.
	 * 
	 * @param timestampStr
	 * @return timestamp
	 */
	public static Object getTimestampObject(String timestampStr) {
		Object timestamp = (Object) timestampStr;
		try {
			// A new formatter is made on each call, so no instance is shared between threads.
			SimpleDateFormat dateFormatUTC = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			dateFormatUTC.setTimeZone(TimeZone.getTimeZone("UTC"));

			boolean isNum = isNumeric(timestampStr);
			if (isNum) {
				// numeric value is seconds since epoch
				timestamp = dateFormatUTC.format(new Date((long) (new BigDecimal(timestampStr).doubleValue() * 1000)));
			}
		} catch (Exception e) {
			// do nothing
		}
		return timestamp;
	}
	
	private static boolean isNumeric(String timestampStr) {
		if (timestampStr == null) {
			return false;
		}
		try {
			Double.parseDouble(timestampStr);
		} catch (NumberFormatException nfe) {
			return false;
		}
		return true;
	}
	

	/**replace firstOccurrence of oldDataSetName with newDataSetName in the given query
	 * 
	 * @param oldDataSetName
	 * @param newDataSetName
	 * @param query
	 * @return String New Query
	 */
	public static String reformQuery(String oldDataSetName, String newDataSetName, String query) {
		// oldDataSetName is read as a regular expression, and only its first match is replaced.
		return query.replaceFirst(oldDataSetName, newDataSetName);
	}


	/**checks if list is empty or null
	 * 
	 * @param obj
	 * @return true if list is null or empty
	 */
	public static boolean checkListIsNullOrEmpty(List obj) {
		if (obj == null) {
			return true;
		} else if(obj.size() == 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * parses a JSON array of records into a list of maps; nested objects and arrays become nested maps
	 * 
	 * @param valueStringJson
	 * @return list of record maps
	 */
	public static List<Map<String, Object>> parseRecordData(String valueStringJson) {

		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		JsonArray records = new Gson().fromJson(valueStringJson, JsonArray.class);

		Iterator<JsonElement> itr = records.iterator();
		while (itr != null && itr.hasNext()) {
			Map<String, Object> structObj = new LinkedHashMap<String, Object>();

			// Each array element must be a JSON object.
			JsonObject record = itr.next().getAsJsonObject();

			// LinkedHashMap keeps the record's field order.
			for (Map.Entry<String, JsonElement> entrySet : record.entrySet()) {
				String key = entrySet.getKey();
				if (entrySet.getValue() instanceof JsonObject) {
					JsonObject record1 = (JsonObject) entrySet.getValue();
					// The object is wrapped as a one-element array so getRecordDataMap can parse
					// it.
					String strRecord1 = new StringBuilder("[").append(record1.toString()).append("]").toString();
					Map<String, Object> structObj1 = getRecordDataMap(strRecord1);
					structObj.put(key, structObj1);
				} else if (entrySet.getValue() instanceof JsonArray) {
					JsonArray record1 = (JsonArray) entrySet.getValue();
					// All elements of a nested array merge into one map, and a later key
					// overwrites an earlier one. For example, [{"a":1},{"a":2}] gives {a=2}.
					Map<String, Object> structObj1 = getRecordDataMap(record1.toString());
					structObj.put(key, structObj1);
				} else {
					// Numbers and booleans are stored as their text, so 5 becomes "5".
					String value = entrySet.getValue().isJsonNull() ? null : entrySet.getValue().getAsString();
					structObj.put(key, value);
				}
			}
			list.add(structObj);
		}
		return list;
	}

	/**
	 * merges all records of a JSON array into a single map; nested objects and arrays become nested maps
	 * 
	 * @param valueStringJson
	 * @return Map
	 */
	public static Map<String, Object> getRecordDataMap(String valueStringJson) {
		Map<String, Object> structObj = new LinkedHashMap<String, Object>();
		JsonArray records = new Gson().fromJson(valueStringJson, JsonArray.class);

		Iterator<JsonElement> itr = records.iterator();
		while (itr != null && itr.hasNext()) {

			JsonObject record = itr.next().getAsJsonObject();
			for (Map.Entry<String, JsonElement> entrySet : record.entrySet()) {
				String key = entrySet.getKey();
				if (entrySet.getValue() instanceof JsonObject) {
					JsonObject record1 = (JsonObject) entrySet.getValue();
					String strRecord1 = new StringBuilder("[").append(record1.toString()).append("]").toString();
					Map<String, Object> structObj1 = getRecordDataMap(strRecord1);
					structObj.put(key, structObj1);
				} else if (entrySet.getValue() instanceof JsonArray) {
					JsonArray record1 = (JsonArray) entrySet.getValue();
					Map<String, Object> structObj1 = getRecordDataMap(record1.toString());
					structObj.put(key, structObj1);
				} else {
					String value = entrySet.getValue().isJsonNull() ? null : entrySet.getValue().getAsString();
					structObj.put(key, value);
				}
			}
		}
		return structObj;
	}

}
