package com.tibco.bw.palette.zendesk.runtime;

/**
 * The one record that a delete removes: its id or external id, and its kind ("ticket" or "user").
 */
public class DeleteSingleData {
	private Long id;
	private String externalId;
	private String deleteType;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getExternalId() {
		return externalId;
	}

	public void setExternalId(String externalId) {
		this.externalId = externalId;
	}

	public String getDeleteType() {
		return deleteType;
	}

	public void setDeleteType(String deleteType) {
		this.deleteType = deleteType;
	}
}
