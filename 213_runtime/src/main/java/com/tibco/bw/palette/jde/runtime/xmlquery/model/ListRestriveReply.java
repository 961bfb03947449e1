package com.tibco.bw.palette.jde.runtime.xmlquery.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The reply to a list retrieve request: the list handle and the rows.
 */
public class ListRestriveReply extends ListReply {
	private String handle;

	public String getHandle() {
		return handle;
	}

	public void setHandle(String handle) {
		this.handle = handle;
	}

	/** One map a row, column name to value. */
	private List<HashMap<String, String>> result = new ArrayList<HashMap<String, String>>();

	public List<HashMap<String, String>> getResult() {
		return result;
	}
}
