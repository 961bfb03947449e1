/*
 * Enumerates the five Swagger parameter locations, each printing as its lowercase name.
 */
package com.tibco.bw.swagger.model.mixins;

public enum ParamType {
	PATH("path"), QUERY("query"), BODY("body"), HEADER("header"), FORM("form");
	private String paramType;

	private ParamType(String m) {
		paramType = m;
	}

	public String toString() {
		return paramType;
	}

	/**
	 * Trims the input and compares it case-insensitively with each constant's text, so " Header "
	 * gives HEADER. Unmatched text returns null, and a null argument throws NullPointerException.
	 */
	public static ParamType valueOfIgnoreCase(String valueStr) {
		ParamType value = null;
		if (valueStr.trim().equalsIgnoreCase(QUERY.toString())) {
			value = QUERY;
		} else if (valueStr.trim().equalsIgnoreCase(PATH.toString())) {
			value = PATH;
		} else if (valueStr.trim().equalsIgnoreCase(BODY.toString())) {
			value = BODY;
		} else if (valueStr.trim().equalsIgnoreCase(HEADER.toString())) {
			value = HEADER;
		} else if (valueStr.trim().equalsIgnoreCase(FORM.toString())) {
			value = FORM;
		}
		return value;
	}

}
