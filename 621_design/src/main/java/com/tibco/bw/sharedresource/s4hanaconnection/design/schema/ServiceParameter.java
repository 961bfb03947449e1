package com.tibco.bw.sharedresource.s4hanaconnection.design.schema;

/**
 * What ODataAPIManager finds for a service node of an older schema: the metadata URL, the node as
 * the older schema named it, the entity set that it stands for, and whether it was the node of one
 * entity (named with the set's key).
 */
public class ServiceParameter {

	private String metadataUrl;
	private String existingServiceNode;
	private String rawServiceNode;
	private boolean useKey;

	public void setMetadataUrl(String metadataUrl) {
		this.metadataUrl = metadataUrl;
	}

	public void setExistingServiceNode(String existingServiceNode) {
		this.existingServiceNode = existingServiceNode;
	}

	public String getRawServiceNode() {
		return rawServiceNode;
	}

	public void setRawServiceNode(String rawServiceNode) {
		this.rawServiceNode = rawServiceNode;
	}

	public boolean isUseKey() {
		return useKey;
	}

	public void setUseKey(boolean useKey) {
		this.useKey = useKey;
	}
}
