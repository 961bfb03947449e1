package com.tibco.bw.sharedresource.adbplugin.design.procedure.structure;

import java.util.ArrayList;
import java.util.List;

/**
 * Top node of a requester's operations tree: one row per operation.
 */
public class Root {

	private String name;

	private List<ProcedureRow> childs = new ArrayList<ProcedureRow>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<ProcedureRow> getChilds() {
		return childs;
	}
}
