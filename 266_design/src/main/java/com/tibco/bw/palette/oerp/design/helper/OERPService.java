package com.tibco.bw.palette.oerp.design.helper;

import java.util.ArrayList;
import java.util.List;

/**
 * A service read from its schema: its name and its service nodes (paths), one list for the
 * section's life.
 */
public class OERPService {

	private String name;
	private final List<OERPServiceNode> serviceNodes = new ArrayList<OERPServiceNode>();

	public void setName(String name) {
		this.name = name;
	}

	public List<OERPServiceNode> getServiceNodes() {
		return serviceNodes;
	}
}
