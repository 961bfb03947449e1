package com.tibco.bw.sharedresource.s4hanaconnection.design;

/**
 * An entity node of an S/4HANA service, shown by its name in the connection's schema tables.
 */
public class S4ServiceNode {

	private String name = null;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
