package com.tibco.bw.palette.smartmapper.common.xref;

import com.tibco.bw.palette.smartmapper.common.xref.schema.Participant;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance of an entity (participant): its field values, by key part name.
 */
public class XRefObject {

	private final Participant participant;
	private final Map<String, String> keyValues = new LinkedHashMap<String, String>();

	public XRefObject(Participant participant, Map<String, String> keyValues) {
		this.participant = participant;
		if (keyValues != null) {
			this.keyValues.putAll(keyValues);
		}
	}

	public Participant getParticipant() {
		return participant;
	}

	public void addKeyValue(String name, String value, boolean isKey, boolean isRequired) {
		keyValues.put(name, value);
	}

	public String getKeyValue(String name) {
		return keyValues.get(name);
	}

	/** The field values, in the order they were given. */
	public List<KeyValue> getKeyValues() {
		List<KeyValue> values = new ArrayList<KeyValue>();
		for (Map.Entry<String, String> e : keyValues.entrySet()) {
			values.add(new KeyValue(e.getKey(), e.getValue()));
		}
		return values;
	}

	/** The field values by key part name. */
	public Map<String, String> getValues() {
		return keyValues;
	}

	/** The values of the participant's key parts, in their order, that identify the instance. */
	public String getKey() {
		StringBuilder key = new StringBuilder();
		if (participant.isAutomatic()) {
			return String.valueOf(keyValues.get("id"));
		}
		for (com.tibco.bw.palette.smartmapper.common.xref.schema.KeyPart kp : participant.getKeyParts()) {
			if ("Y".equals(kp.getIsKey())) {
				String value = keyValues.get(kp.getName());
				key.append(value == null ? "" : value.replace("\\", "\\\\").replace("|", "\\|")).append('|');
			}
		}
		return key.toString();
	}

	public String toString() {
		return participant.getName() + keyValues;
	}
}
