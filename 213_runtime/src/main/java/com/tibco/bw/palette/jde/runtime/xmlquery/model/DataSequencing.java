/*
 * Pairs a sort setting with the column it applies to; both start null and are only set through the
 * setters.
 */
package com.tibco.bw.palette.jde.runtime.xmlquery.model;

public class DataSequencing {
	
	private String sort;
	private ColumAttribute colAttribute;
	public String getSort() {
		return sort;
	}
	public void setSort(String sort) {
		this.sort = sort;
	}
	public ColumAttribute getColAttribute() {
		return colAttribute;
	}
	public void setColAttribute(ColumAttribute colAttribute) {
		this.colAttribute = colAttribute;
	}

}
