package com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl;

/**
 * A parameter of a REST resource or request as the older project's WADL declares it: its name,
 * style (template, query, header, form, ...), whether it is required, its default or type
 * value, its type (string unless set) and its documentation.
 */
public class Param {

	private String name;

	private String style;

	private boolean required;

	private String value;

	private String type;

	private String description;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public boolean isRequired() {
		return required;
	}

	public void setRequired(boolean required) {
		this.required = required;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
