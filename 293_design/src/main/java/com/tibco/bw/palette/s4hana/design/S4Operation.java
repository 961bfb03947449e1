package com.tibco.bw.palette.s4hana.design;

/**
 * An operation of a service node, such as GetCollection, GetSingle, Post, Patch or Delete.
 */
public class S4Operation {

	private String name = null;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
