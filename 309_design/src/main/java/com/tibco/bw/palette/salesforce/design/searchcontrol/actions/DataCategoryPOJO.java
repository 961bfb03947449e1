package com.tibco.bw.palette.salesforce.design.searchcontrol.actions;

import java.util.List;

/**
 * Holds one group name and the category names under it. The cell editors read it to fill their
 * combo choices.
 */
public class DataCategoryPOJO {

	
	private String dataCatGroupName;
	private List<String> dataCatNames;
	
	public void setDataCatGroupName(String dataCatGroupName) {
		this.dataCatGroupName = dataCatGroupName;
	}
	public void setDataCatNames(List<String> dataCatNames) {
		this.dataCatNames = dataCatNames;
	}
	public String getDataCatGroupName() {
		return dataCatGroupName;
	}
	public List<String> getDataCatNames() {
		return dataCatNames;
	}
	
	
	
}
