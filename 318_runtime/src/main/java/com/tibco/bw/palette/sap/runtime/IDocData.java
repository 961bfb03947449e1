/*
 * Serializable holder that pairs an IDoc's control records with its data records, each kept as a
 * list.
 */
package com.tibco.bw.palette.sap.runtime;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IDocData implements Serializable {

	private static final long serialVersionUID = -4759932416458454041L;
	
	/**
	 * Both lists start empty rather than null, but the setters store whatever list they get, null
	 * included, by reference.
	 */
	private List<Record> controlRecords = new ArrayList<Record>();
	
	private List<DataRecord> dataRecords = new ArrayList<DataRecord>();

	public List<Record> getControlRecords() {
		return controlRecords;
	}

	public void setControlRecords(List<Record> controlRecords) {
		this.controlRecords = controlRecords;
	}

	public List<DataRecord> getDataRecords() {
		return dataRecords;
	}

	public void setDataRecords(List<DataRecord> dataRecords) {
		this.dataRecords = dataRecords;
	}

}
