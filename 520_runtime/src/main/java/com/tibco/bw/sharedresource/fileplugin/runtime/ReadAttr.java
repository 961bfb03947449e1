/*
 * Describes one field of a read schema: name, data type, constant, use flag, date-time locale and
 * pattern, and position. The factory fills it from an attribute map and sets locale and pattern
 * only for dateTime fields; a locale of a single space stands for the default choice.
 */
package com.tibco.bw.sharedresource.fileplugin.runtime;

public class ReadAttr {

	private String name;
	private String type;
	private String constant;
	private boolean use;
	private String dateTimeLocale;
	private String dateTimePattern;
	private int pos;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getConstant() {
		return constant;
	}

	public void setConstant(String constant) {
		this.constant = constant;
	}

	public boolean isUse() {
		return use;
	}

	public void setUse(boolean use) {
		this.use = use;
	}

	public String getDateTimeLocale() {
		return dateTimeLocale;
	}

	public void setDateTimeLocale(String dateTimeLocale) {
		this.dateTimeLocale = dateTimeLocale;
	}

	public String getDateTimePattern() {
		return dateTimePattern;
	}

	public void setDateTimePattern(String dateTimePattern) {
		this.dateTimePattern = dateTimePattern;
	}

	public int getPos() {
		return pos;
	}

	public void setPos(int pos) {
		this.pos = pos;
	}

	/**
	 * pos is left out of the text, so two attributes that differ only in position print the same.
	 */
	@Override
	public String toString() {
		return "Attributes [Name=" + name + ", Type=" + type + ", Constant="
				+ constant + ", Use=" + use + ", Datetime Locale="
				+ dateTimeLocale + ", Datetime Pattern=" + dateTimePattern
				+ "]";
	}


}
