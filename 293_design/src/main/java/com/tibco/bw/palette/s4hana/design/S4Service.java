/*
 * Plain holder for one service's name, base path and list of S4ServiceNode entries; the getters
 * hand back the stored values as they are.
 */
package com.tibco.bw.palette.s4hana.design;

import java.util.LinkedList;
import java.util.List;

public class S4Service {

	private String name = null;
	private String basePath = null;
	/**
	 * Starts as an empty LinkedList, so getServiceNodes returns a list rather than null until
	 * setServiceNodes replaces it.
	 */
	private List<S4ServiceNode> serviceNodes = new LinkedList<S4ServiceNode>();
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<S4ServiceNode> getServiceNodes() {
		return serviceNodes;
	}

	public void setServiceNodes(List<S4ServiceNode> serviceNodes) {
		this.serviceNodes = serviceNodes;
	}

	public String getBasePath() {
		return basePath;
	}

	public void setBasePath(String basePath) {
		this.basePath = basePath;
	}
	
}
