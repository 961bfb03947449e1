/*
 * Describes one validation finding as a localizable exception whose details live in a string-keyed
 * attribute map; the key constants below name the entries that setAttribute and getAttribute
 * store, and isError and isWarning classify the finding by its severity.
 */
package com.tibco.bw.validation;

import com.tibco.neo.exception.LocalizableException;

import java.util.Map;

public interface Problem extends LocalizableException {

	/**
	 * Severity levels as plain ints, with error as the highest value and info as zero.
	 */
	static final int SEVERITY_ERROR = 2;
	static final int SEVERITY_WARNING = 1;
	static final int SEVERITY_INFO = 0;

	static final String MESSAGE = "message";
	static final String MESSAGE_CODE = "message.id";
	static final String SEVERITY = "severity";
	static final String FIX = "fixMessage";
	static final String RESOURCE_NAME = "resourceName";
	static final String RESOURCE_PATH = "resourcePath";
	static final String ADDRESS_MODEL = "address.model";
	static final String EMF_MODEL = "emf.model";
	static final String LOCATION = "location";

	<T> void setAttribute(String key, T value);

	Map<String, Object> getAttributes();

	<T> T getAttribute(String key);

	<T> T getAttribute(String key, T defaultValue);

	boolean isError();

	boolean isWarning();
}
