/*
 * Resolves job settings for a component from OSGi framework properties and system properties, and
 * reads autostart overrides from a JSON config file that sits next to the application bundle. Job
 * lookups try names from most to least specific, and each name is first tried with the engine name
 * as a prefix. The JSON reader walks each top-level entry, keeps only keys that start with
 * ".disable.component", and turns their typed values into Java objects through toObject,
 * toCollection, toMap, toArray, castTo and castToTypedArray. All members are static and keep no
 * state between calls.
 */
package com.tibco.bw.frwk.util;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.osgi.framework.BundleContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ComponentPropertyUtil {

	/**
	 * Property-name prefixes that getProperty reads from system properties rather than from the
	 * bundle context, once the engine-prefixed lookup has found nothing.
	 */
	enum ApplicationPropertiesEnum {
		FLOWLIMIT("bw.application.job.flowlimit"),
		JOBPRIORITY("bw.application.job.priority"),
		PAGETHRESHOLD("bw.application.job.pageThreshold"),
		RETAINFAULTEDJOB("bw.application.checkpoint.retainFaultedJob"),
		RECOVERONRESTART("bw.application.checkpoint.recoverOnRestart"),
		PAGINGSTRATEGY("bw.application.job.paging.strategy");
		
		private final String property;
		
		ApplicationPropertiesEnum(String property) {
			this.property = property;
		}
		
		public String getProperty() {
			return this.property;
		}
		
		/**
		 * isAppProperty uses this length to cut the candidate name down to the prefix before
		 * comparing.
		 */
		public int getPropertyLength() {
			return this.property.length();
		}
	}
	
	/**
	 * Returns the first value found, trying four names in order: name.app.version.component, then
	 * name.app.component, then name.app.version, then name.app. For example, with name
	 * "bw.application.job.flowlimit", app "A", version "1.0" and component "C", the first try is
	 * "bw.application.job.flowlimit.A.1.0.C". If none of the four has a value, the result is the
	 * literal text "None", never null.
	 */
	public static String getComponentJobPropertyValue(String bwEngineName, 
			String bwApplicationName, 
			String bwApplicationVersion, 
			String bwComponentName, 
			String bwComponentVersion,
			BundleContext bundleContext,
			String applicationPropertyName) {
		StringBuilder jobPropertyName = new StringBuilder()
		.append(applicationPropertyName)
		.append(".")
		.append(bwApplicationName)
		.append(".")
		.append(bwApplicationVersion)
		.append(".")
		.append(bwComponentName);
		
		String jobPropertyValue = getProperty(bwEngineName, jobPropertyName.toString(), bundleContext);
		
		if (jobPropertyValue != null) {
			return jobPropertyValue;
		} 
		
		jobPropertyName = new StringBuilder()
		.append(applicationPropertyName)
		.append(".")
		.append(bwApplicationName)
		.append(".")
		.append(bwComponentName);
		
		jobPropertyValue = getProperty(bwEngineName, jobPropertyName.toString(), bundleContext);
		
		if (jobPropertyValue != null) {
			return jobPropertyValue;
		} 
		
		jobPropertyName = new StringBuilder()
		.append(applicationPropertyName)
		.append(".")
		.append(bwApplicationName)
		.append(".")
		.append(bwApplicationVersion);
		
		jobPropertyValue = getProperty(bwEngineName, jobPropertyName.toString(), bundleContext);
		
		if (jobPropertyValue != null) {
			return jobPropertyValue;
		} 
		
		jobPropertyName = new StringBuilder()
		.append(applicationPropertyName)
		.append(".")
		.append(bwApplicationName);
		
		jobPropertyValue = getProperty(bwEngineName, jobPropertyName.toString(), bundleContext);
		
		if (jobPropertyValue != null) {
			return jobPropertyValue;
		} 
		
		// Callers see "None" rather than null when no name matched.
		return "None";
	}
	
	/**
	 * Tries engineName + "." + propertyName in the bundle context first, so an engine-specific
	 * setting wins over the general one. String.valueOf turns a null engine name into the text
	 * "null", which becomes part of the key.
	 */
	private static String getProperty(String engineName, String propertyName, BundleContext bundleContext) {
		String value = bundleContext.getProperty(new StringBuilder(String.valueOf(engineName))
			.append(".")
			.append(propertyName).toString());
		
		if(value == null && propertyName!= null) {
			// For names with a known job or checkpoint prefix, the fallback is System.getProperty;
			// for any other name, it is the bundle context without the engine prefix.
			if(isAppProperty(propertyName)) {
				value=System.getProperty(propertyName);
			}else {
				value = bundleContext.getProperty(propertyName);
			}
		}
		
		return value;
	}

	 /**
	  * True only when prop is strictly longer than one of the six enum prefixes and starts with
	  * that prefix, ignoring case. For example, "bw.application.job.flowlimit.A" matches, but
	  * "bw.application.job.flowlimit" on its own does not, because its length is not greater than
	  * the prefix length.
	  */
	 private static boolean isAppProperty(String prop) {
			boolean isAppProperty = false ;
			if(prop.length() > ApplicationPropertiesEnum.FLOWLIMIT.getPropertyLength() &&
					prop.substring(0, ApplicationPropertiesEnum.FLOWLIMIT.getPropertyLength())
						.equalsIgnoreCase(ApplicationPropertiesEnum.FLOWLIMIT.getProperty())) {
				isAppProperty = true;
			} else 	if(prop.length() > ApplicationPropertiesEnum.JOBPRIORITY.getPropertyLength() &&
				prop.substring(0, ApplicationPropertiesEnum.JOBPRIORITY.getPropertyLength())
					.equalsIgnoreCase(ApplicationPropertiesEnum.JOBPRIORITY.getProperty())) {
				isAppProperty = true;
			} else  	if(prop.length() > ApplicationPropertiesEnum.PAGETHRESHOLD.getPropertyLength() &&
					prop.substring(0, ApplicationPropertiesEnum.PAGETHRESHOLD.getPropertyLength())
						.equalsIgnoreCase(ApplicationPropertiesEnum.PAGETHRESHOLD.getProperty())) {
					isAppProperty = true;
			} else  if(prop.length() > ApplicationPropertiesEnum.RECOVERONRESTART.getPropertyLength() &&
						prop.substring(0, ApplicationPropertiesEnum.RECOVERONRESTART.getPropertyLength())
							.equalsIgnoreCase(ApplicationPropertiesEnum.RECOVERONRESTART.getProperty())) {
						isAppProperty = true;	
			} else  if(prop.length() > ApplicationPropertiesEnum.RETAINFAULTEDJOB.getPropertyLength() &&
							prop.substring(0, ApplicationPropertiesEnum.RETAINFAULTEDJOB.getPropertyLength())
								.equalsIgnoreCase(ApplicationPropertiesEnum.RETAINFAULTEDJOB.getProperty())) {
						isAppProperty = true;
				}else  if(prop.length() > ApplicationPropertiesEnum.PAGINGSTRATEGY.getPropertyLength() &&
								prop.substring(0, ApplicationPropertiesEnum.PAGINGSTRATEGY.getPropertyLength())
									.equalsIgnoreCase(ApplicationPropertiesEnum.PAGINGSTRATEGY.getProperty())) {
							isAppProperty = true;	
					}
			return isAppProperty;
	 }
	
	@SuppressWarnings("unchecked")
	public static Map<String, String> getComponentAutoStartValue(String appnodeName, String appName, String appVersion,
			String bundleLocation, Map<String, String> autoStartvalues) {
		// The file is read only when the eclipse flag is set to "false" (in any case) and neither
		// of the other two system properties is set; in every other case the map is returned
		// unchanged.
		if(System.getProperty("bw.engine.appnode.running.in.eclipse") != null && System.getProperty("bw.engine.appnode.running.in.eclipse").equalsIgnoreCase("false") && System.getProperty("bwce.edition") == null && System.getProperty("TIBCO_INTERNAL_TCI_SUBSCRIPTION_ID") == null ) {

			File bundle = null;
			File configFile = null;
			String contents[] = null;
			
			Logger log = LoggerFactory.getLogger(ComponentPropertyUtil.class.getName());
			
			try {
				if (bundleLocation == null) {
					log.debug("BundleLocation cannot be null, ignore if not running in Enterprise flavour.");
					// Every early exit returns the caller's map. It may already hold entries added
					// before a later failure.
					return autoStartvalues;
				}
				
				// The limit of 4 keeps any further colons inside the fourth part. For example,
				// "a:b:c:file:/x/y.jar" splits into "a", "b", "c" and "file:/x/y.jar".
				contents = bundleLocation.split(":", 4);
				
				if (contents.length > 3) {
					String bundlePath = contents[3];

					if (bundlePath.startsWith("file:")) {
						bundlePath = bundlePath.substring(5);
					}

					// Backslashes are turned into forward slashes so that a Windows-style path can
					// be parsed as a URI. A path that is still not a valid URI throws, and the
					// outer catch handles it.
					bundlePath = bundlePath.replace("\\", "/");
					URI bundleUri = new URI(bundlePath);
					bundle = new File(bundleUri.getPath());

					if (appnodeName != null) {
						// The config file sits in the bundle's directory and is named
						// app_version_node.config. Without a node name it is app_version_.config,
						// which keeps the trailing underscore.
						configFile = new File(bundle.getParent() + "/" + appName + "_" + appVersion + "_" + appnodeName + ".config");
					} else {
						configFile = new File(bundle.getParent() + "/" + appName + "_" + appVersion + "_" + ".config");
					}


					List<String> lines = null;
					
					StringBuilder sb = new StringBuilder();

					try {
						lines = Files.readAllLines(configFile.toPath(), StandardCharsets.UTF_8);
					} catch (IOException e) {
						log.debug("Failed to read Configuration file content, ignore if not running in Enterprise flavour.");
						return autoStartvalues;
					}

					// A newline is added only after non-empty lines, so blank lines are dropped
					// from the JSON text.
					for (String line : lines) {
						sb.append(line);
						if (!("".equals(line))) {
							sb.append("\n");
						}
					}
					String jsonString = sb.toString();
					
					if(jsonString != null && !("".equals(jsonString))) {
						try {
							JSONObject o = new JSONObject(jsonString);
							// Each top-level key names a configuration whose value must be a JSON
							// object. Entries from every configuration are merged into one map,
							// and a later key overwrites an earlier one.
							Iterator<String> it = o.keys();
							while(it.hasNext()) {
								String pid = it.next();
								JSONObject configJO = o.getJSONObject(pid);
								HashMap<String, Object> properties = toAutoStartPropertyMap(configJO);
								Iterator<String> iterator = properties.keySet().iterator();
								while (iterator.hasNext()) {
									String key = iterator.next();
									// Each value is cast to String, so a non-string value throws
									// here. The inner catch then returns the map with only the
									// entries put before that point.
									autoStartvalues.put(key, (String)properties.get(key));
								}
							}
						} catch (Exception e) {
							log.debug("Error parsing configuration file content, ignore if not running in Enterprise flavour.");
							return autoStartvalues;
						}
					}
				} else {
					log.debug("Failed to parse application bundle location, ignore if not running in Enterprise flavour.");
					return autoStartvalues;
				}
			} catch (Exception e) {
				// Catches failures outside the inner handlers, such as a malformed URI, and logs
				// only the exception's cause.
				log.debug("Error parsing configuration file content, ignore if not running in Enterprise flavour." + e.getCause());
			}
		}
		
		return autoStartvalues;
	}

	/**
	 * Keeps only keys that start with ".disable.component". Each such key maps to an object whose
	 * "name" becomes the map key. The value is converted through toObject when a "type" is given,
	 * or taken as is otherwise.
	 */
	private static HashMap<String, Object> toAutoStartPropertyMap(JSONObject jproperties) throws Exception {
		HashMap<String, Object> dict = new HashMap<String, Object>();
		Iterator<String> keys = jproperties.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			if (key.startsWith(".disable.component")) {
				JSONObject jo = jproperties.getJSONObject(key);
				if (jo.has("type")) {
					Object obj = toObject(jo);
					dict.put(jo.getString("name"), obj);
				} else
					dict.put(jo.getString("name"), jo.get("value"));
			}
		}
		
		return dict;
	}
	
	/**
	 * When "type" is absent, it defaults to java.lang.String. Collection and Map are matched by
	 * exact interface name. Any other type must load through Class.forName, which throws
	 * ClassNotFoundException for unknown names, before the array check or the scalar cast.
	 */
	private static Object toObject(JSONObject jo) throws JSONException, ClassNotFoundException {

		String type = jo.optString("type", String.class.getName());
		
		Object obj;
		
		if (Collection.class.getName().equals(type))
			obj = toCollection(jo.getJSONArray("value"));
		else if (Map.class.getName().equals(type))
			obj = toMap(jo.getJSONObject("value"));
		else if (Class.forName(type).isArray())
			obj = toArray(jo.getJSONArray("value"));
		else
			obj = castTo(jo.get("value"), type);
		
		return obj;
	}
	
	/**
	 * Each element must be an object with its own "value" and "type". The results are packed into
	 * an array typed by their shared runtime class.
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
	 * An element whose "value" is an array becomes an unmodifiable collection when its type is
	 * Collection, or a typed array otherwise. An element whose "value" is an object is passed to
	 * toObject whole. A scalar "value" is narrowed by castTo.
	 */
	private static Collection<?> toCollection(JSONArray ja) throws JSONException, ClassNotFoundException {

		Collection<Object> collection = new ArrayList<Object>();
		
		for (int i = 0; i < ja.length(); i++) {
			
			JSONObject o = ja.getJSONObject(i);
			
			JSONArray ar = o.optJSONArray("value");
			
			if (ar != null) {
				
				String type = o.getString("type");
				
				if (Collection.class.getName().equals(type)) {
					
					Collection<Object> c = new ArrayList<Object>();
					
					for (int j = 0; j < ar.length(); j++)
						c.add(toObject(ar.getJSONObject(j)));
					
					collection.add(Collections.unmodifiableCollection(c));
				} else {
					
					Object[] oa = new Object[ar.length()];
					
					for (int j = 0; j < ar.length(); j++)
						oa[j] = toObject(ar.getJSONObject(j));
					
					collection.add(castToTypedArray(oa));
				}

			} else {
				JSONObject jo = o.optJSONObject("value");
				Object obj;
				if (jo == null)
					obj = castTo(o.get("value"), o.getString("type"));
				else
					obj = toObject(o);
				collection.add(obj);
			}
		}
				
		return collection;
	}
	
	/**
	 * Each key's value is converted through toObject, and the result is wrapped so that callers
	 * cannot change it.
	 */
	private static Map<String, ?> toMap(JSONObject o) throws JSONException, ClassNotFoundException {

		Map<String, Object> map = new HashMap<String, Object>();
		
		Iterator<String> keys = o.keys(); 
		
		while (keys.hasNext()) {
			
			String key = keys.next();
			Object obj = toObject(o.optJSONObject(key));
			map.put(key, obj);
		}
			
		return Collections.unmodifiableMap(map);
	}
	
	/**
	 * Narrows the Integer, Double and String values that the JSON parser produces to the declared
	 * type. For example, 3 with type java.lang.Long becomes 3L, 2.5 with type float becomes 2.5f,
	 * and "xyz" with type char becomes 'x'. Any other pairing, such as String, double or boolean,
	 * returns the value unchanged.
	 */
	private static Object castTo(Object obj, String type) {
		
		if (type == null)
			return obj;
		
		if (String.class.getName().equals(type))
			;
		else if (int.class.getName().equals(type) || Integer.class.getName().equals(type)) {
		} else if (long.class.getName().equals(type) || Long.class.getName().equals(type)) {
			if (Integer.class.isAssignableFrom(obj.getClass()))
				return ((Integer)obj).longValue();
		} else if (float.class.getName().equals(type) || Float.class.getName().equals(type)) {
			if (Double.class.isAssignableFrom(obj.getClass()))
				return ((Double)obj).floatValue();
		} else if (double.class.getName().equals(type) || Double.class.getName().equals(type))
			;
		else if (byte.class.getName().equals(type) || Byte.class.getName().equals(type)) {
			if (Integer.class.isAssignableFrom(obj.getClass()))
				return ((Integer)obj).byteValue();
		} else if (short.class.getName().equals(type) || Short.class.getName().equals(type)) {
			if (Integer.class.isAssignableFrom(obj.getClass()))
				return ((Integer)obj).shortValue();
		} else if (char.class.getName().equals(type) || Character.class.getName().equals(type)) {
			if (String.class.isAssignableFrom(obj.getClass()))
				return ((String)obj).charAt(0);
		} else if (boolean.class.getName().equals(type) || Boolean.class.getName().equals(type))
			;
		
		return obj;
	}
	
	/**
	 * Builds an array typed by the runtime class of the elements when they all share one class.
	 * For example, two Integers give an Integer[], while an Integer and a String leave the
	 * Object[] as it is. An empty input also comes back unchanged, because no class was found.
	 */
	private static Object castToTypedArray(Object[] objs) {
		
		Class<?> clazz = null;
		
		boolean multi = false;
		
		for (Object obj : objs) {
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
		
		for (Object obj : objs)
			Array.set(array, idx++, obj);
		
		return array;
	}
}
