package com.tibco.bw.palette.zendesk.runtime;

/**
 * The records that a batch delete removes: their ids and their kind ("ticket" or "user").
 */
public class DeleteData {
	private long[] listOfIds;
	private String deleteType;

	public long[] getListOfIds() {
		return listOfIds;
	}

	public void setListOfIds(long[] listOfIds) {
		this.listOfIds = listOfIds;
	}

	public String getDeleteType() {
		return deleteType;
	}

	public void setDeleteType(String deleteType) {
		this.deleteType = deleteType;
	}
}
