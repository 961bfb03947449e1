package com.tibco.bw.palette.smartmapper.common.xref;

import com.tibco.bw.palette.smartmapper.common.xref.schema.Participant;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One instance of an entity (participant): its field values, by key part name.
 */
public class XRefObject {

	private final Participant participant;
	private final Map<String, String> keyValues = new LinkedHashMap<String, String>();
	/** The fields given as nil (xsi:nil), whose value stands for none. */
	private final Set<String> nils = new HashSet<String>();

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

	public void addKeyValue(String name, String value, boolean isKey, boolean isRequired, boolean isNil) {
		addKeyValue(name, value, isKey, isRequired);
		if (isNil) {
			nils.add(name);
		}
	}

	/** Drops the values of the fields that are not key parts and hold nothing: none, empty, or nil. */
	public void removeNullNonKeys() {
		for (com.tibco.bw.palette.smartmapper.common.xref.schema.KeyPart kp : participant.getKeyParts()) {
			String value = keyValues.get(kp.getName());
			if (!"Y".equals(kp.getIsKey()) && (value == null || value.isEmpty() || nils.contains(kp.getName()))) {
				keyValues.remove(kp.getName());
			}
		}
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
