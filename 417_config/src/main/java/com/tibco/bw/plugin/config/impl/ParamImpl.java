package com.tibco.bw.plugin.config.impl;

import com.tibco.bw.plugin.config.Param;

/**
 * One entry of a parameter list: its name, type code and default value; optional and single unless set.
 */
public class ParamImpl implements Param {

	private final String name;
	private final int type;
	private final String defaultValue;
	private boolean required;
	private boolean repeating;

	public ParamImpl(String name, int type, String defaultValue) {
		this.name = name;
		this.type = type;
		this.defaultValue = defaultValue;
	}

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public boolean isRequired() {
		return required;
	}

	public void setRequired(boolean required) {
		this.required = required;
	}

	public boolean isRepeating() {
		return repeating;
	}

	public void setRepeating(boolean repeating) {
		this.repeating = repeating;
	}
}
