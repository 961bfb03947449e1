// Stand-in for the engine's monitoring framework (montr): only what the project calls.
package com.tibco.bw.montr.misc;

import java.util.Map;

/** Reads the data of one provider, and one value of it, from the data that the providers gave. */
public class MonitorDataHelper {

    public static final MonitorDataHelper INSTANCE = new MonitorDataHelper();

    @SuppressWarnings("unchecked")
    public Map<String, Object> getProviderData(Map<String, Object> allData, String providerId) {
        Object data = allData == null ? null : allData.get(providerId);
        return data instanceof Map ? (Map<String, Object>) data : null;
    }

    private Object value(Map<String, Object> allData, String providerId, String key) {
        Map<String, Object> data = getProviderData(allData, providerId);
        return data == null ? null : data.get(key);
    }

    public Double getDoubleValue(Map<String, Object> allData, String providerId, String key, Double defaultValue) {
        Object value = value(allData, providerId, key);
        return value instanceof Number ? Double.valueOf(((Number) value).doubleValue()) : defaultValue;
    }

    public Long getLongValue(Map<String, Object> allData, String providerId, String key, Long defaultValue) {
        Object value = value(allData, providerId, key);
        return value instanceof Number ? Long.valueOf(((Number) value).longValue()) : defaultValue;
    }

    public Integer getIntValue(Map<String, Object> allData, String providerId, String key, Integer defaultValue) {
        Object value = value(allData, providerId, key);
        return value instanceof Number ? Integer.valueOf(((Number) value).intValue()) : defaultValue;
    }
}
