package com.tibco.bw.palette.successfactors.design;

import java.util.LinkedList;
import java.util.List;

/** A SuccessFactors service as the activity's section shows it: its name and its service nodes (entity sets and paths). */
public class SFService {

	private String name;
	private List<SFServiceNode> serviceNodes = new LinkedList<SFServiceNode>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<SFServiceNode> getServiceNodes() {
		return serviceNodes;
	}
}
