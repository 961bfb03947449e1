package com.tibco.bw.palette.s4hana.design;

import java.util.LinkedList;
import java.util.List;

/**
 * A node of an S/4HANA service: an entity set, with the operations its schema offers.
 */
public class S4ServiceNode {

	private String name = null;
	private final List<S4Operation> operations = new LinkedList<S4Operation>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<S4Operation> getOperations() {
		return operations;
	}
}
