/*
 * A plain holder with no logic: each setter stores the reference it is given and each getter
 * returns that same object, so its lists and maps are shared with whoever set them, not copied. N
 * is only the node type of the stored ActivityContext. Every field stays null until its setter
 * runs.
 */
package com.tibco.bw.palette.tux.runtime.requestresponse;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.sharedresource.tuxconnection.runtime.TuxServerConnectionResource;

import java.util.List;
import java.util.Map;

/**
 * What the request/response activity works out in init and hands to each service call.
 */
public class RequestResponseInfo<N> {

	private ActivityContext<N> activityContext;
	private String headerFileName;
	private String localOutputElementName;
	private List<TuxNode> outputElementNodes;
	private TuxServerConnectionResource connResource;
	/**
	 * Field name to field id, both strings, the shape that ActivityHelper.getFieldNameToIdMap
	 * builds and SchemaValidator.validate checks against the Jolt repository.
	 */
	private Map<String, String> inputFieldNameToIdMap;
	private Map<String, String> outputFieldNameToIdMap;
	/**
	 * Field definitions as TuxNode entries, each pairing a name with an int field id, unlike the
	 * string ids of the two maps above.
	 */
	private List<TuxNode> fieldDefinitions;

	public ActivityContext<N> getActivityContext() {
		return activityContext;
	}

	public void setActivityContext(ActivityContext<N> activityContext) {
		this.activityContext = activityContext;
	}

	public String getHeaderFileName() {
		return headerFileName;
	}

	public void setHeaderFileName(String headerFileName) {
		this.headerFileName = headerFileName;
	}

	public String getLocalOutputElementName() {
		return localOutputElementName;
	}

	public void setLocalOutputElementName(String localOutputElementName) {
		this.localOutputElementName = localOutputElementName;
	}

	public void setOutputElementNodes(List<TuxNode> outputElementNodes) {
		this.outputElementNodes = outputElementNodes;
	}

	public void setConnResource(TuxServerConnectionResource connResource) {
		this.connResource = connResource;
	}

	public Map<String, String> getInputFieldNameToIdMap() {
		return inputFieldNameToIdMap;
	}

	public void setInputFieldNameToIdMap(Map<String, String> inputFieldNameToIdMap) {
		this.inputFieldNameToIdMap = inputFieldNameToIdMap;
	}

	public Map<String, String> getOutputFieldNameToIdMap() {
		return outputFieldNameToIdMap;
	}

	public void setOutputFieldNameToIdMap(Map<String, String> outputFieldNameToIdMap) {
		this.outputFieldNameToIdMap = outputFieldNameToIdMap;
	}

	public List<TuxNode> getFieldDefinitions() {
		return fieldDefinitions;
	}

	public void setFieldDefinitions(List<TuxNode> fieldDefinitions) {
		this.fieldDefinitions = fieldDefinitions;
	}
}
