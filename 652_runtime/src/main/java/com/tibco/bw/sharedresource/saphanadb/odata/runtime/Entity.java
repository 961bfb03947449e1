package com.tibco.bw.sharedresource.saphanadb.odata.runtime;

import java.util.List;

/**
 * An entity configured on the shared resource, built from the configuration maps by
 * ODataResource.traverseEntityList.
 */
public class Entity {
	private String entityName;
	private boolean dummyNode;
	private String dummyNodeName;
	/**
	 * The setter stores the list it is given without copying, so callers sharing that list see
	 * each other's changes.
	 */
	private List<Property> properties;
	/**
	 * @return the entityName
	 */
	public String getEntityName() {
		return entityName;
	}
	/**
	 * @param entityName the entityName to set
	 */
	public void setEntityName(String entityName) {
		this.entityName = entityName;
	}
	/**
	 * @return the dummyNode
	 */
	public boolean isDummyNode() {
		return dummyNode;
	}
	/**
	 * @param dummyNode the dummyNode to set
	 */
	public void setDummyNode(boolean dummyNode) {
		this.dummyNode = dummyNode;
	}
	/**
	 * @return the dummyNodeName
	 */
	public String getDummyNodeName() {
		return dummyNodeName;
	}
	/**
	 * @param dummyNodeName the dummyNodeName to set
	 */
	public void setDummyNodeName(String dummyNodeName) {
		this.dummyNodeName = dummyNodeName;
	}
	/**
	 * @return the properties
	 */
	public List<Property> getProperties() {
		return properties;
	}
	/**
	 * @param properties the properties to set
	 */
	public void setProperties(List<Property> properties) {
		this.properties = properties;
	}
	
}
