package com.tibco.bw.tools.migrator.v6.impl;

import com.tibco.bw.migration.IBw5GlobalVariable;

/**
 * One global variable of the older project: its name (with the folders it is nested in, joined by
 * "/"), its type and its default value (null when it has none).
 */
public class Bw5GlobalVariable implements IBw5GlobalVariable {

	private final String name;

	private final String type;

	private final String defaultValue;

	public Bw5GlobalVariable(String name, String type, String defaultValue) {
		this.name = name;
		this.type = type;
		this.defaultValue = defaultValue;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public String getDefaultValue() {
		return defaultValue;
	}
}
