/*
 * Carries the result of matching a stored service node to an entity set: the stored node name, the
 * matched raw set name, whether the match needed the entity's key properties, and a metadata URL.
 * useKey stays false unless a key-based match sets it.
 */
package com.tibco.bw.palette.successfactors.design.refactoring.participant;

public class ServiceParameter {
	private String metadataUrl;
	private String existingServiceNode;
	private String rawServiceNode;
	private boolean useKey = false;

	public String getRawServiceNode() {
		return rawServiceNode;
	}

	public void setRawServiceNode(String rawServiceNode) {
		this.rawServiceNode = rawServiceNode;
	}

	public String getMetadataUrl() {
		return metadataUrl;
	}

	public void setMetadataUrl(String metadataUrl) {
		this.metadataUrl = metadataUrl;
	}

	public String getExistingServiceNode() {
		return existingServiceNode;
	}

	public void setExistingServiceNode(String existingServiceNode) {
		this.existingServiceNode = existingServiceNode;
	}

	public boolean isUseKey() {
		return useKey;
	}

	public void setUseKey(boolean useKey) {
		this.useKey = useKey;
	}
}
