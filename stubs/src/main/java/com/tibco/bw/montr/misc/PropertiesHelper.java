// Stand-in for the engine's monitoring framework (montr): only what the project calls.
package com.tibco.bw.montr.misc;

import java.util.Map;

/** Reads typed values from an extension's properties, with a default for a missing one. */
public class PropertiesHelper {

    public static final PropertiesHelper INSTANCE = new PropertiesHelper();

    private Object value(Map<String, Object> properties, String key) {
        return properties == null ? null : properties.get(key);
    }

    public boolean getBooleanValue(Map<String, Object> properties, String key, Boolean defaultValue) {
        Object value = value(properties, key);
        return value == null ? defaultValue : Boolean.parseBoolean(value.toString());
    }

    public double getDoubleValue(Map<String, Object> properties, String key, double defaultValue) {
        Object value = value(properties, key);
        return value == null ? defaultValue : Double.parseDouble(value.toString());
    }

    public int getIntValue(Map<String, Object> properties, String key, int defaultValue) {
        Object value = value(properties, key);
        return value == null ? defaultValue : Integer.parseInt(value.toString());
    }

    public String getStringValue(Map<String, Object> properties, String key, String defaultValue) {
        Object value = value(properties, key);
        return value == null ? defaultValue : value.toString();
    }
}
