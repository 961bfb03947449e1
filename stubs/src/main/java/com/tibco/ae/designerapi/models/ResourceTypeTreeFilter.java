// Stand-in for the older designer's project-tree filter that offers the resources of one type.
package com.tibco.ae.designerapi.models;

public class ResourceTypeTreeFilter implements TreeFilter {

	private final String resourceType;

	public ResourceTypeTreeFilter(String resourceType) {
		this.resourceType = resourceType;
	}

	public boolean accept(String type) {
		return resourceType.equals(type);
	}
}
