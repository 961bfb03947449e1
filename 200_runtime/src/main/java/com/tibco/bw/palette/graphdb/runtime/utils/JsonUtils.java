/*
 * Parses a JSON object string into a map with Jackson; main prints each key and value of a sample
 * object.
 */
package com.tibco.bw.palette.graphdb.runtime.utils;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

public class JsonUtils {
	public static Map<String, Object> fromJSON(String jsonString) {
		Map<String, Object> map = null;
		ObjectMapper objectMapper = new ObjectMapper();
		try {
			// Nested objects and arrays come back as untyped maps and lists; a JSON array or
			// malformed text raises a Jackson exception, which is an IOException.
			map = objectMapper.readValue(jsonString, Map.class);
		} catch (IOException e) {
			// Parse failures return null, so callers must check the result before use.
			return null;
		}
		return map;


	}

	public static void main(String[] args) {
		String jsonString = "{\"title\":\"The Matrix\",\"year\":\"1999-03-31\"}";
		Map<String, Object> map = fromJSON(jsonString);
		Set<String> keys = map.keySet();
		for (String key : keys) {
			System.out.println(key + " = " + map.get(key));
		}
	}

	
}
