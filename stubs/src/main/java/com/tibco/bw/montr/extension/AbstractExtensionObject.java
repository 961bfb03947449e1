// Stand-in for the engine's monitoring framework (montr): only what the project calls.
package com.tibco.bw.montr.extension;

import com.tibco.bw.montr.misc.InputSignature;

import java.util.HashMap;
import java.util.Map;

/** What every monitoring extension object holds: its id, metadata, properties and input signature. */
public abstract class AbstractExtensionObject {

    protected String id;
    private Map<String, Object> metadata = new HashMap<String, Object>();
    private Map<String, Object> properties = new HashMap<String, Object>();
    private InputSignature inputSignature;

    protected AbstractExtensionObject() {
    }

    protected AbstractExtensionObject(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setMetadata(Map<String, Object> metadata) {
        this.metadata = metadata;
    }

    public Map<String, Object> getMetadata() {
        return metadata;
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    public void setProperties(Map<String, Object> properties) {
        this.properties = properties;
    }

    public void setInputSignature(InputSignature inputSignature) {
        this.inputSignature = inputSignature;
    }

    public InputSignature getInputSignature() {
        return inputSignature;
    }

    /** The data of all providers that a pass gathered, handed in its arguments as "allData". */
    @SuppressWarnings("unchecked")
    protected Map<String, Object> getAllData(Map<String, Object> args) {
        Object data = args == null ? null : args.get("allData");
        return data instanceof Map ? (Map<String, Object>) data : null;
    }

    /** Whether the pass is a single snapshot rather than a running watch ("snapshotMode"). */
    protected boolean isSnapshotMode(Map<String, Object> args) {
        return args != null && Boolean.TRUE.equals(args.get("snapshotMode"));
    }

    protected void handleException(Exception e) {
        e.printStackTrace();
    }

    public void clear() {
    }
}
