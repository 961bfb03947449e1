package com.tibco.bw.palette.sfbulk2.requests;

/**
 * The body of the request that sets an ingest job's state (UploadComplete, Aborted).
 */
public class CloseOperJobRequestBody {
	private String state;

	public CloseOperJobRequestBody(String state) {
		this.state = state;
	}

	public String getState() {
		return state;
	}
}
