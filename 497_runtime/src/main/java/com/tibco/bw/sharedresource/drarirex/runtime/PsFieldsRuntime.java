package com.tibco.bw.sharedresource.drarirex.runtime;

/**
 * A field of a component interface's keys, properties or records, built by
 * DrariRexConfigurationResourceFactory; the value is the one an activity read or writes.
 */
public class PsFieldsRuntime {

	private String name;

	private String dataType;

	private boolean key;

	private boolean trigger;

	private boolean runtimeInput;

	private String value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public boolean isKey() {
		return key;
	}

	public void setKey(boolean key) {
		this.key = key;
	}

	public boolean isTrigger() {
		return trigger;
	}

	public void setTrigger(boolean trigger) {
		this.trigger = trigger;
	}

	public boolean isRuntimeInput() {
		return runtimeInput;
	}

	public void setRuntimeInput(boolean runtimeInput) {
		this.runtimeInput = runtimeInput;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
