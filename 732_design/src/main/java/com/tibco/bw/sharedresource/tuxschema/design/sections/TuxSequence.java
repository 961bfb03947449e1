package com.tibco.bw.sharedresource.tuxschema.design.sections;

import java.util.ArrayList;
import java.util.List;

/**
 * A repeating group of a header file's fields (those marked SEQNAME_...): the group's type name and
 * the names of its fields, in the order that the header gives them.
 */
public class TuxSequence {

	private String name;
	private final List<String> children = new ArrayList<String>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<String> getChildren() {
		return children;
	}
}
