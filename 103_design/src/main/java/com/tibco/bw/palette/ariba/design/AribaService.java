package com.tibco.bw.palette.ariba.design;

import java.util.LinkedList;
import java.util.List;

/**
 * An Ariba API as the activity's section shows it: its name and the service nodes (paths) read from
 * the API's schema.
 */
public class AribaService {

	private String name;
	private List<AribaServiceNode> serviceNodes = new LinkedList<AribaServiceNode>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<AribaServiceNode> getServiceNodes() {
		return serviceNodes;
	}
}
