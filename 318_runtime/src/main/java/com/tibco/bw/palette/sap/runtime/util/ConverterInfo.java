/*
 * A mutable bean of settings for conversion code, filled through setters and read back through
 * getters.
 */
package com.tibco.bw.palette.sap.runtime.util;

import com.tibco.bw.runtime.ActivityLogger;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ConverterInfo {	
	/**
	 * Client and release start as empty strings, while inputMode and activityLogger start null.
	 * The getters return these defaults until a setter runs.
	 */
	private String connClient =  "";
	private String connRelease = "";
	private String inputMode = null;
	private ActivityLogger activityLogger = null;

	/**
	 * The maps start null and are stored by reference: setters keep the caller's map and getters
	 * return that same object, so a change on either side shows on both.
	 */
	private Map<String, String> typeByDefinition;
	/**
	 * One type can map to several definition names, held in a list.
	 */
	private Map<String, List<String>> definitionsByType;
	/**
	 * LinkedHashMap keeps insertion order, so iterating yields fields in the order they were
	 * added; lengths are kept as strings.
	 */
	private LinkedHashMap<String, String> lengthByControlField;
	private LinkedHashMap<String, String> lengthByDataField;
	/**
	 * Defaults to false until setUnicode is called.
	 */
	private boolean isUnicode = false;
	
	public boolean isUnicode() {
		return isUnicode;
	}

	public void setUnicode(boolean isUnicode) {
		this.isUnicode = isUnicode;
	}

	public String getInputMode() {
		return inputMode;
	}

	public void setInputMode(String inputMode) {
		this.inputMode = inputMode;
	}

	public ActivityLogger getActivityLogger() {
		return activityLogger;
	}

	public void setActivityLogger(ActivityLogger activityLogger) {
		this.activityLogger = activityLogger;
	}

	public Map<String, String> getTypeByDefinition() {
		return typeByDefinition;
	}

	public void setTypeByDefinition(Map<String, String> typeByDefinition) {
		this.typeByDefinition = typeByDefinition;
	}

	public Map<String, List<String>> getDefinitionsByType() {
		return definitionsByType;
	}

	public void setDefinitionsByType(Map<String, List<String>> definitionsByType) {
		this.definitionsByType = definitionsByType;
	}

	public String getConnClient() {
		return connClient;
	}

	public void setConnClient(String connClient) {
		this.connClient = connClient;
	}

	public String getConnRelease() {
		return connRelease;
	}

	public void setConnRelease(String connRelease) {
		this.connRelease = connRelease;
	}

	public LinkedHashMap<String, String> getLengthByControlField() {
		return lengthByControlField;
	}

	public void setLengthByControlField(LinkedHashMap<String, String> lengthByControlField) {
		this.lengthByControlField = lengthByControlField;
	}

	public LinkedHashMap<String, String> getLengthByDataField() {
		return lengthByDataField;
	}

	public void setLengthByDataField(LinkedHashMap<String, String> lengthByDataField) {
		this.lengthByDataField = lengthByDataField;
	}
}
