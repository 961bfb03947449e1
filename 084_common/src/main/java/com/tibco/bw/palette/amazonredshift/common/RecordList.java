/*
 * Holds a list of records, starting empty, beside a separate count; setRecords leaves count
 * unchanged, so count and list size can differ.
 */
package com.tibco.bw.palette.amazonredshift.common;

import java.util.ArrayList;
import java.util.List;

public class RecordList {
	public void RecordLsit() {
		
	}
	private int count=0;
	private List<Record> records = new ArrayList<Record>();
	
	public void setCount(int ct) {
		this.count = ct;
	}
	public int getCount() {
		return this.count;
	}
	public void setRecords(List<Record> rec) {
		this.records = rec;
	}
	public List<Record> getRecords() {
		return this.records;
	}
}
