/*
 * Static helpers that decode a UTF-8 JSON string in three ways: into a given class, into a map, or
 * by pulling out the text of one named field. The mapper and the factory are created on first use
 * and then shared by later calls. Every failure, including null input, prints a stack trace and
 * returns null rather than throwing.
 */
package com.tibco.bw.tea;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;

public class JsonDecoder {
	
	private static JsonFactory factory = null;
	
	private static ObjectMapper mapper = null;
	
	public static <T> T getObject(String json, Class<T> t) {
		
		if(mapper == null) {
			mapper = new ObjectMapper();
		}
		try {
			return mapper.readValue(new ByteArrayInputStream(json.getBytes("UTF-8")), t);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}
	
	public static String getField(String jsonContent, String fieldName) {
		
		JsonParser jp;
		String returnValue = null;
		
		if(factory == null) {
			factory = new JsonFactory();
		}
		
		try {
			jp = factory.createJsonParser(new ByteArrayInputStream(jsonContent.getBytes("UTF-8")));
			
			// Finds the first field with the given name at any depth. For {"a":{"b":1},"b":2} and
			// name "b", the nested "b" comes first, so the result is "1". A value that is an
			// object or array yields only its opening bracket. If the name never appears, the
			// result is null.
			while(returnValue == null && jp.nextToken() != null) {
				
				// skip ahead to the next field name, stopping at the end of input
				JsonToken token;
				while ((token = jp.nextToken()) != JsonToken.FIELD_NAME && token != null) {}
				if (token == null) {
					break;
				}
				
				String field = jp.getCurrentName();
				
				if (field.equals(fieldName)) {
					jp.nextToken();
					returnValue = jp.getText();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		return returnValue;
	}
	
	public static Map<String,Object> getValueMap(String json){
		
		if(mapper == null) {
			mapper = new ObjectMapper();
		}
		try {
			// The top level must be a JSON object; a top-level array fails to map to HashMap, and
			// the call returns null.
			return mapper.readValue(new ByteArrayInputStream(json.getBytes("UTF-8")), HashMap.class);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}
}
