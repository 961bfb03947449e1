/*
 * Library node that names one library and caches object lists per type string; getChild returns
 * null for a type never set or since deleted, which the dialog treats as not yet loaded.
 */
package com.tibco.bw.palette.as400.design.as400data;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AS400Library {
	private String librayName;
	private Map<String,List<AS400ObjectData> > childMap;

	public AS400Library(String libName){
		librayName=libName;
		childMap = new HashMap<String,List<AS400ObjectData> >();
	}
	
	public String getLibrayName() {
		return librayName;
	}

	public void setLibrayName(String librayName) {
		this.librayName = librayName;
	}

	public List<AS400ObjectData> getChild(String type) {
		return childMap.get(type);
	}

	public void setChild(String type,List<AS400ObjectData> dataList) {
		 childMap.put(type,dataList);
	}
	
	public void deleteChild(String type){
		childMap.remove(type);
	}
}
