package com.tibco.bw.sharedresource.oerpconnection.design.service;

import java.util.ArrayList;
import java.util.List;

/**
 * One API of the swagger file (a tag), a root row of the schema section's tree: its name, the name
 * indented for display, its description and its paths as ServiceNode children.
 */
public class Service {
	private String name;
	private String transformName;
	private String description;
	private List<ServiceNode> children = new ArrayList<ServiceNode>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTransformName() {
		return transformName;
	}

	public void setTransformName(String transformName) {
		this.transformName = transformName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public List<ServiceNode> getChildren() {
		return children;
	}

	public void setChildren(List<ServiceNode> children) {
		this.children = children;
	}
}
