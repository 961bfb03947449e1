/*
 * Holds one row of the data category table: a condition, a group and a category. The three cell
 * editors and the row actions read and change it in place, and the SOSL model keeps these rows in
 * its getDataCats list.
 */
package com.tibco.bw.palette.salesforce.design.searchcontrol.actions;

/**
 * A pojo class for holding a data category filter
 *
 */
public class DataCategory {

	/**
	 * One of BELOW, AT or ABOVE once chosen, or the placeholder text a new row starts with.
	 */
	private String condition;
	private String dataCatGroup;
	private String dataCat;
	
	
	public DataCategory(){
		
	}
	
	public DataCategory(String condition, String dataCatGroup, String dataCat) {
		this.condition = condition;
		this.dataCatGroup = dataCatGroup;
		this.dataCat = dataCat;
	}
	
	public String getCondition() {
		return condition;
	}
	
	public String getDataCatGroup() {
		return dataCatGroup;
	}
	
	public void setCondition(String preCond) {
		this.condition = preCond;
	}
	
	public void setDataCatGroup(String dataCatGroup) {
		this.dataCatGroup = dataCatGroup;
	}

	public String getDataCat() {
		return dataCat;
	}

	public void setDataCat(String dataCat) {
		this.dataCat = dataCat;
	}
	
	
}
