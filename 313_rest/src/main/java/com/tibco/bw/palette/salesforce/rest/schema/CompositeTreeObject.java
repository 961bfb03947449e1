package com.tibco.bw.palette.salesforce.rest.schema;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One record of a composite tree request: its object type, reference id, the name of its input
 * element, fields, and child records by relationship name.
 */
public class CompositeTreeObject {
	private String type;
	private String refId;
	private String childNodeName;
	private final Map<String, Object> fields = new LinkedHashMap<String, Object>();
	private final Map<String, List<CompositeTreeObject>> childObjects = new LinkedHashMap<String, List<CompositeTreeObject>>();

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getRefId() {
		return refId;
	}

	public void setRefId(String refId) {
		this.refId = refId;
	}

	public String getChildNodeName() {
		return childNodeName;
	}

	public void setChildNodeName(String childNodeName) {
		this.childNodeName = childNodeName;
	}

	public Map<String, Object> getFields() {
		return fields;
	}

	public Map<String, List<CompositeTreeObject>> getChildObjects() {
		return childObjects;
	}
}
