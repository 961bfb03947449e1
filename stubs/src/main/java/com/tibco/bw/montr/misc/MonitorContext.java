// Stand-in for the engine's monitoring framework (montr): only what the project calls.
package com.tibco.bw.montr.misc;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** One monitoring pass: the data that conditions set, and their validation messages. */
public class MonitorContext {

    private final Map<String, Object> data = new LinkedHashMap<String, Object>();
    private final List<String> messages = new ArrayList<String>();

    public void setData(String id, Object value) {
        data.put(id, value);
    }

    public Map<String, Object> getData() {
        return data;
    }

    public void addValidationMessage(String id, String dataType, int level, String message) {
        messages.add(id + " " + level + " " + message);
    }

    public List<String> getValidationMessages() {
        return messages;
    }
}
