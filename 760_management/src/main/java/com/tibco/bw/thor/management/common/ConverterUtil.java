/*
 * Converts configuration dictionaries to and from a self-describing JSON form, and wraps a shared
 * Jackson mapper for plain maps, lists and domain beans. Writing copies each Dictionary into a map
 * and wraps every non-null value as an object of name, value and an inferred type name, recursing
 * into arrays, collections and maps. Reading walks those wrappers and lets toObject use the type
 * name to rebuild collections, maps, typed arrays and narrowed numbers. Both sides depend on the
 * wrapper keys name, value and type, and on the type names inferType produces.
 */
package com.tibco.bw.thor.management.common;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.tibco.bw.thor.management.model.domain.BWComponent;
import com.tibco.bw.thor.management.model.domain.Module;

import java.io.IOException;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

public final class ConverterUtil {
	/**
	 * Configured once in the static block to skip JSON fields with no matching bean property, so
	 * reads into Module or BWComponent do not fail on extra keys.
	 */
	static ObjectMapper objectMapper;

	static {
		objectMapper = new ObjectMapper();
		objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
	}
	
	/**
	 * Writes {"pid": pid, "properties": {...}} indented by two spaces; toDictionary(String) reads
	 * it back but ignores the pid. Jettison errors surface as IOException.
	 */
	public static String toJSONString(String pid, Dictionary dict) throws IOException {
		JSONObject json = new JSONObject();
		try {
			json.put("pid", pid);

			Map<String, Object> props = toMap(dict);

			JSONObject jo = toJSONObject(props);
			json.put("properties", jo);

			return json.toString(2);
		} catch (JSONException je) {
			throw new IOException(je);
		}
	}

	/**
	 * Builds one wrapper: name is left out when key is null, as for array and collection elements,
	 * and type is left out when type is null. Collections and maps recurse into element and entry
	 * wrappers to any depth; other values are put as they are.
	 */
	private static JSONObject toJSONObject(String key, Object obj, Object type)
	throws JSONException {
		JSONObject o = new JSONObject();
		if (key != null)
			o.put("name", key);
		// Object and primitive arrays are read element by element. Each element is wrapped on its own,
		// while the array's own "type" is its class name, such as "[Ljava.lang.String;", which
		// toObject recognises as an array.
		if (obj.getClass().isArray()) {
			JSONArray ja = new JSONArray();
			for (int i = 0; i < Array.getLength(obj); i++) {
				Object s = Array.get(obj, i);
				ja.put(toJSONObject(null, s, inferType(s)));
			}
			o.put("value", ja);
		} else if (Collection.class.isAssignableFrom(obj.getClass())) {
			Collection<Object> collection = (Collection<Object>) obj;
			o.put("value", toJSONArray(collection));
		} else if (Map.class.isAssignableFrom(obj.getClass())) {
			Map<String, Object> map = (Map<String, Object>) obj;
			o.put("value", toJSONObject(map));
		} else {
			o.put("value", obj);
		}
		if (type != null)
			o.put("type", type);
		return o;
	}

	/**
	 * A list of 1 and "a" becomes
	 * [{"value":1,"type":"java.lang.Integer"},{"value":"a","type":"java.lang.String"}];
	 * toCollection reverses this.
	 */
	private static JSONArray toJSONArray(Collection<Object> collection) throws JSONException {
		JSONArray ja = new JSONArray();
		for (Object value : collection) {
			String type = inferType(value);
			ja.put(toJSONObject(null, value, type));
		}
		return ja;
	}

	/**
	 * The wrapper repeats the key as name, which toDictionary uses as the dictionary key. Null
	 * values are skipped, so they are absent after a round trip.
	 */
	private static JSONObject toJSONObject(Map<String, Object> props) throws JSONException {
		HashMap<String, Object> mod = new HashMap<String, Object>(props);
		JSONObject jo = new JSONObject();
		Set<String> keys = props.keySet();
		for (String key : keys) {
			mod.remove(key);
			Object value = props.get(key);
			if (value == null) 
				continue;
			JSONObject o1 = toJSONObject(key, value, inferType(value));
			jo.put(key, o1);
		}
		return jo;
	}

	/**
	 * Boxed primitives give their wrapper class name (a Long 5 gives java.lang.Long), any
	 * collection or map gives the interface name java.util.Collection or java.util.Map so toObject
	 * can route it, and anything else gives its runtime class name. The value must not be null,
	 * since its class is read.
	 */
	@SuppressWarnings("rawtypes")
	private static String inferType(Object obj) {
		if (obj instanceof String)
			return String.class.getName();
		if (obj instanceof Integer || obj.getClass().equals(int.class))
			return Integer.class.getName();
		if (obj instanceof Long || obj.getClass().equals(long.class))
			return Long.class.getName();
		if (obj instanceof Float || obj.getClass().equals(float.class))
			return Float.class.getName();
		if (obj instanceof Double || obj.getClass().equals(double.class))
			return Double.class.getName();
		if (obj instanceof Byte || obj.getClass().equals(byte.class))
			return Byte.class.getName();
		if (obj instanceof Short || obj.getClass().equals(short.class))
			return Short.class.getName();
		if (obj instanceof Character || obj.getClass().equals(char.class))
			return Character.class.getName();
		if (obj instanceof Boolean || obj.getClass().equals(boolean.class)) 
			return Boolean.class.getName();

		if (Collection.class.isAssignableFrom(obj.getClass())) {
			return Collection.class.getName();
		} else if (Map.class.isAssignableFrom(obj.getClass())) { 
			return Map.class.getName();
		}

		return obj.getClass().getName();
	}


	/**
	 * Any failure, including malformed text, a missing properties key or an unknown type name, is
	 * rethrown as IOException.
	 */
	@SuppressWarnings("rawtypes")
	public static Dictionary toDictionary(String jsonString) throws IOException {
		try {
			JSONObject o = new JSONObject(jsonString);
			JSONObject jproperties = o.getJSONObject("properties");

			return toDictionary(jproperties);
		} catch (Exception e) {
			throw new IOException(e);
		}		
	}

	/**
	 * Each entry must be a wrapper object, and the dictionary key comes from its name field, not
	 * from the JSON key. Wrappers without a type keep the raw parsed value.
	 */
	@SuppressWarnings({ "rawtypes" })
	private static Dictionary toDictionary(JSONObject jproperties) throws Exception {
		Hashtable<String, Object> dict = new Hashtable<String, Object>();
		for (Iterator<String> keys = jproperties.keys(); keys.hasNext(); ) {
			String key = keys.next();
			JSONObject jo = jproperties.getJSONObject(key);
			if (jo.has("type")) {
				Object obj = toObject(jo);
				dict.put(jo.getString("name"), obj);
			} else {
				dict.put(jo.getString("name"), jo.get("value"));
			}
		}	
		return dict;
	}

	/**
	 * A missing type defaults to java.lang.String. The two interface names from inferType pick the
	 * collection and map readers, a name that Class.forName resolves to an array class picks
	 * toArray, and the rest go to castTo; an unknown class name throws ClassNotFoundException.
	 */
	@SuppressWarnings("rawtypes")
	private static Object toObject(JSONObject jo) throws JSONException, ClassNotFoundException {
		String type = jo.optString("type", String.class.getName());
		if (Collection.class.getName().equals(type)) {
			return toCollection(jo.getJSONArray("value"));
		} else if (Map.class.getName().equals(type)) {
			return toMap(jo.getJSONObject("value"));
		} else if (Class.forName(type).isArray()) {
			return toArray(jo.getJSONArray("value"));
		} else { //singleton
			return castTo(jo.get("value"), type);
		}
	}



	/**
	 * Each element is narrowed by its own type before castToTypedArray picks a component class
	 * taken from an element object, so a primitive array such as int[] never comes back as int[];
	 * it comes back as an array of its boxed values or as Object[].
	 */
	private static Object toArray(JSONArray ja) throws JSONException {
		Collection<Object> collection = new ArrayList<Object>();
		for (int i = 0; i < ja.length(); i++) {
			JSONObject o = ja.getJSONObject(i);
			collection.add(castTo(o.get("value"), o.getString("type")));
		}
		return castToTypedArray(collection.toArray());
	}

	/**
	 * Chooses by the shape of each value: a JSON array is either a nested collection, kept
	 * unmodifiable, or an array rebuilt as a typed array; a JSON object goes to toObject; anything
	 * else goes to castTo. The outer list stays a modifiable ArrayList.
	 */
	@SuppressWarnings("rawtypes")
	private static Collection toCollection(JSONArray ja) throws JSONException, ClassNotFoundException {
		Collection<Object> collection = new ArrayList<Object>();
		for (int i = 0; i < ja.length(); i++) { 
			JSONObject o = ja.getJSONObject(i);
			//deserialize arrays
			JSONArray ar = o.optJSONArray("value");
			if (ar != null) {
				String type = o.getString("type");
				// Only the Collection type name marks a nested list; any other type on an array
				// value is read as an array.
				if (Collection.class.getName().equals(type)) {
					Collection<Object> c = new ArrayList<Object>();
					for (int j = 0; j < ar.length(); j++) {
						c.add(toObject(ar.getJSONObject(j)));
					}
					collection.add(Collections.unmodifiableCollection(c));
				} else {
					Object[] oa = new Object[ar.length()];
					for (int j = 0; j < ar.length(); j++) {
						oa[j] = toObject(ar.getJSONObject(j));
					}
					collection.add(castToTypedArray(oa));
				}
			} else { //not an array
				JSONObject jo = o.optJSONObject("value");
				if (jo == null) { //singleton types
					collection.add(castTo(o.get("value"), o.getString("type")));
				} else {
					Object obj = toObject(o);
					collection.add(obj);
				}
			}
		}

		return collection;
	}

	/**
	 * The returned map is unmodifiable; values must be wrapper objects.
	 */
	@SuppressWarnings("rawtypes")
	private static Map<String, ?> toMap(JSONObject o) throws JSONException, ClassNotFoundException {
		Map<String, Object> map = new HashMap<String, Object>();
		for (Iterator<String> keys = o.keys(); keys.hasNext(); ) {
			String key = keys.next();
			Object obj = toObject(o.optJSONObject(key));
			map.put(key, obj);
		}			
		return Collections.unmodifiableMap(map);
	}
	/**
	 * Each top-level key is a pid whose object holds property wrappers directly, the form
	 * configMapToJSONString writes. Null or empty input gives an empty modifiable map; other
	 * failures become IOException.
	 */
	@SuppressWarnings("rawtypes")
	public static Map<String, Dictionary<String, Object>> toConfigMap(String jsonString) throws IOException {
		Map<String, Dictionary<String, Object>> map = new HashMap<String, Dictionary<String, Object>>();
		if (jsonString == null || "".equals(jsonString))
			return map;

		try {
			JSONObject o = new JSONObject(jsonString);
			Iterator<String> it = o.keys();
			while (it.hasNext()) {
				String pid = it.next();
				JSONObject configJO = o.getJSONObject(pid);
				Dictionary dict = toDictionary(configJO);
				map.put(pid, dict);
			}			
			return map;
		} catch (Exception e) {
			throw new IOException(e);
		}
	}
	/**
	 * Writes {pid: {key: wrapper}} per entry, indented by two spaces, with no properties level.
	 */
	public static String configMapToJSONString(Map<String, Dictionary<String, Object>> map) throws IOException {
		JSONObject json = new JSONObject();
		try {
			for (Map.Entry<String, Dictionary<String, Object>> entry : map.entrySet()) {
				String pid = entry.getKey();
				Dictionary<String, Object> dict = entry.getValue();
				Map<String, Object> props = toMap(dict);
				JSONObject o = toJSONObject(props);
				json.put(pid, o);
			}
			return json.toString(2);
		} catch (JSONException je) {
			throw new IOException(je);
		}
	}


	/**
	 * Every key must be a String, or the cast throws ClassCastException.
	 */
	private static Map<String, Object> toMap(Dictionary<?, ?> dict) {
		Map<String, Object> map = new HashMap<String, Object>();
		Enumeration<?> en = dict.keys();
		while (en.hasMoreElements()) {
			String key = (String) en.nextElement();
			map.put(key, dict.get(key));
		}
		return map;
	}


	/**
	 * Narrows a parsed value to its recorded type. Long, Byte and Short convert only an Integer
	 * value, so Integer 7 with java.lang.Short gives Short 7 and Integer 300 with java.lang.Byte
	 * wraps to 44; Float and Double convert any Number; Character takes the first char of a
	 * String, which must not be empty. Every other case, including a null type, String, Integer,
	 * Boolean, unknown names or another value class, returns the value unchanged.
	 */
	private static Object castTo(Object obj, String type) {
		if (type == null) 
			return obj;
		if (String.class.getName().equals(type) || 
				int.class.getName().equals(type) || Integer.class.getName().equals(type)) {
			return obj; //No need to cast
		} else if (long.class.getName().equals(type) || Long.class.getName().equals(type)) {
			if (Integer.class.isAssignableFrom(obj.getClass())) 
				return ((Integer) obj).longValue();
		} else if (float.class.getName().equals(type) || Float.class.getName().equals(type)) {
			if (obj instanceof Number) 
				return ((Number) obj).floatValue();
		} else if (double.class.getName().equals(type) || Double.class.getName().equals(type)) {
			if (obj instanceof Number) 
				return ((Number) obj).doubleValue();
		} else if (byte.class.getName().equals(type) || Byte.class.getName().equals(type)) {
			if (Integer.class.isAssignableFrom(obj.getClass())) 
				return ((Integer) obj).byteValue();
		} else if (short.class.getName().equals(type) || Short.class.getName().equals(type)) {
			if (Integer.class.isAssignableFrom(obj.getClass())) 
				return ((Integer) obj).shortValue();
		} else if (char.class.getName().equals(type) || Character.class.getName().equals(type)) {
			if (String.class.isAssignableFrom(obj.getClass())) 
				return ((String) obj).charAt(0);
		} else if (boolean.class.getName().equals(type) || Boolean.class.getName().equals(type)) {
			return obj; //No need to cast
		}
		return obj;
	}


	/**
	 * Scanning stops at the first class mismatch, and classes must match exactly, so an Integer
	 * and a Long together give Object[]. {"a", "b"} becomes a String[], while mixed or empty input
	 * returns the given Object[] itself. Elements must not be null.
	 */
	private static Object castToTypedArray(Object[] objs) {
		Class<?> clazz = null;
		//inspect all objects in the collection - if not all the same then return Object[]
		boolean multi = false;
		for (Object obj: objs) {
			if (clazz == null) {
				clazz = obj.getClass();
			} else if (clazz != obj.getClass()) {
				multi = true;
				break;
			}
		}
		if (multi || clazz == null) 
			return objs;
		Object array = Array.newInstance(clazz, objs.length);
		int idx = 0;
		for (Object obj: objs) {
			Array.set(array, idx++, obj);
		}
		return array;
	}
	
	public static String mapToJSONString(Map<String, Object> map) throws Exception {
		String jsonString = objectMapper.writeValueAsString(map);
		return jsonString;
	}
	public static Map<String, Object> jsonStringToMap(String jsonString) throws Exception {
		JsonFactory jasonFactory = new JsonFactory();
		JsonParser jsonParser = jasonFactory.createParser(jsonString);
		
		Map<String, Object> mapObject = objectMapper.readValue(jsonParser, new TypeReference<Map<String, Object>>() {});
		return mapObject;
	}
	public static String collectionToJSONString(Collection<?> collection) throws Exception {
		String jsonString = objectMapper.writeValueAsString(collection);
		return jsonString;
	}
	
	/**
	 * Null gives an immutable empty list. T is not known at run time, so elements bind as
	 * Jackson's untyped defaults, such as strings, numbers, maps or lists; toStringCollection thus
	 * yields strings only when the JSON array holds only strings.
	 */
	public static <T extends Object> Collection<T> jsonStringToCollection(String jsonString) throws Exception {
		if (jsonString != null) {
			JsonFactory jasonFactory = new JsonFactory();
			JsonParser jsonParser = jasonFactory.createParser(jsonString);
			Collection<T> mapObject = objectMapper.readValue(jsonParser, new TypeReference<Collection<T>>() {});
			return mapObject;
		}
		return Collections.emptyList();
	}
	/**
	 * Binds elements to Module and closes the parser if reading left it open; null gives an
	 * immutable empty list.
	 */
	public static Collection<Module> jsonStringToModuleCollection(String jsonString) throws Exception {
		if (jsonString != null) {
			JsonFactory jasonFactory = new JsonFactory();
			JsonParser jsonParser = jasonFactory.createParser(jsonString);
			Collection<Module> mapObject = objectMapper.readValue(jsonParser, new TypeReference<Collection<Module>>() {});
			if (!jsonParser.isClosed()) {
				jsonParser.close();
			}
			return mapObject;
		}
		return Collections.emptyList();
	}
	public static Collection<BWComponent> jsonStringToBWComponentCollection(String jsonString) throws Exception {
		if (jsonString != null) {
			JsonFactory jasonFactory = new JsonFactory();
			JsonParser jsonParser = jasonFactory.createParser(jsonString);
			Collection<BWComponent> mapObject = objectMapper.readValue(jsonParser, new TypeReference<Collection<BWComponent>>() {});
			return mapObject;
		}
		return Collections.emptyList();
	}
	public static Collection<Map<String, Object>> jsonStringToMaps(String jsonString) throws Exception {
		JsonFactory jasonFactory = new JsonFactory();
		JsonParser jsonParser = jasonFactory.createParser(jsonString);
		Collection<Map<String, Object>> mapObject = objectMapper.readValue(jsonParser, new TypeReference<Collection<Map<String, Object>>>() {});
		return mapObject;
	}
	public static String mapsToJSONString(Collection<Map<String, Object>> collection) throws Exception {
		String jsonString = objectMapper.writeValueAsString(collection);
		return jsonString;
	}
	public static Collection<String> toStringCollection(String jsonString) throws Exception {
		return jsonStringToCollection(jsonString);
	}
	public static String toJSONString(Collection<String> collection) throws Exception {
		String jsonString = objectMapper.writeValueAsString(collection);
		return jsonString;
	}
}
