package com.tibco.bw.sharedresource.drarirex.runtime;

/**
 * Connection-time description of one integration broker entry, built by
 * DrariRexConfigurationResourceFactory.
 */
public class IntegrationBrokerRuntime {

	private java.lang.String name;

	/**
	 * The factory skips entries flagged as dummy nodes, so objects it builds always hold false
	 * here.
	 */
	private boolean isDummyNode;

	private IBPropertiesRuntime ibProperties;
	

	/**Get method for name.
	*/
	public java.lang.String getName() {
		return name;
	}

	/**
	 * Set method for name.
	 */
	public void setName(java.lang.String name) {
		this.name = name;
	}

	/**Get method for isDummyNode.
	*/
	public boolean isDummyNode() {
		return isDummyNode;
	}

	/**
	 * Set method for isDummyNode.
	 */
	public void setDummyNode(boolean isDummyNode) {
		this.isDummyNode = isDummyNode;
	}

	/**Get method for ibProperties 
	*/
	public IBPropertiesRuntime getIBProperties() {
		return ibProperties;
	}

	/**
	 * Set method for ibProperties.
	 */
	public void setIBProperties(IBPropertiesRuntime ibProperties) {
		this.ibProperties = ibProperties;
	}

}
