// Stand-in for the older engine's configuration error of an activity: a message code and its text.
package com.tibco.pe.plugin;

public class ConfigError {

	private final String code;

	private final String message;

	public ConfigError(String code, String message) {
		this.code = code;
		this.message = message;
	}

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	/** What is wrong, as the error's text tells it. */
	public String getDetails() {
		return message;
	}
}
