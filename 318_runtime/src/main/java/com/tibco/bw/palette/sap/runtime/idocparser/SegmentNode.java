package com.tibco.bw.palette.sap.runtime.idocparser;

import com.tibco.bw.palette.sap.runtime.DataRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * A data record of an IDoc in the segment tree: its child segments are the records whose parent
 * segment number is this record's segment number.
 */
public class SegmentNode {

	private DataRecord node;
	private final List<SegmentNode> children = new ArrayList<SegmentNode>();

	public DataRecord getNode() {
		return node;
	}

	public void setNode(DataRecord node) {
		this.node = node;
	}

	public List<SegmentNode> getChildren() {
		return children;
	}
}
