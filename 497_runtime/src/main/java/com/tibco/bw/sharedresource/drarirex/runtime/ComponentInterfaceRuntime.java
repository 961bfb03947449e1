package com.tibco.bw.sharedresource.drarirex.runtime;

/**
 * Connection-time description of one component interface, built by
 * DrariRexConfigurationResourceFactory from the schema configuration.
 */
public class ComponentInterfaceRuntime {

	private java.lang.String name;

	private java.lang.String ciName;

	/**
	 * Entries whose dummyNode is true are skipped by the factory, so objects it builds always hold
	 * false here.
	 */
	private boolean isDummyNode;

	private CreateKeysRuntime createKeys;

	private FindKeysRuntime findKeys;

	private GetKeysRuntime getKeys;
	
	private CIPropertiesRuntime ciProperties;
	
	private FindKeysSeqRuntime findKeysSeqRuntime;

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

	/**Get method for ciName.
	*/
	public java.lang.String getCiName() {
		return ciName;
	}

	/**
	 * Set method for ciName.
	 */
	public void setCiName(java.lang.String ciName) {
		this.ciName = ciName;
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

	/**Get method for createKeys.
	*/
	public CreateKeysRuntime getCreateKeys() {
		// The factory always sets createKeys, findKeys, getKeys and ciProperties, even when the
		// configuration lacks those sections.
		return createKeys;
	}

	/**
	 * Set method for createKeys.
	 */
	public void setCreateKeys(CreateKeysRuntime createKeys) {
		this.createKeys = createKeys;
	}

	/**Get method for findKeys.
	*/
	public FindKeysRuntime getFindKeys() {
		return findKeys;
	}

	/**
	 * Set method for findKeys.
	 */
	public void setFindKeys(FindKeysRuntime findKeys) {
		this.findKeys = findKeys;
	}

	/**Get method for getKeys.
	*/
	public GetKeysRuntime getGetKeys() {
		return getKeys;
	}

	/**
	 * Set method for getKeys.
	 */
	public void setGetKeys(GetKeysRuntime getKeys) {
		this.getKeys = getKeys;
	}
	
	/**Get method for ciProperties 
	*/
	public CIPropertiesRuntime getCiProperties() {
		return ciProperties;
	}

	/**
	 * Set method for ciProperties.
	 */
	public void setCiProperties(CIPropertiesRuntime ciProperties) {
		this.ciProperties = ciProperties;
	}

	/**
	 * Unlike the key lists, this value has no lazy default and stays null until set.
	 */
	public FindKeysSeqRuntime getFindKeysSeqRuntime() {
		return findKeysSeqRuntime;
	}

	public void setFindKeysSeqRuntime(FindKeysSeqRuntime findKeysSeqRuntime) {
		this.findKeysSeqRuntime = findKeysSeqRuntime;
	}

	
	
}
