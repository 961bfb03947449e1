/*
 * Groups the SiebelObject entries that belong to one configuration, identified by a file path and
 * a config type.
 */
package com.tibco.bw.palette.siebel.design.comm;

import java.util.List;

public class SiebelObjectConfig {
	
	private String filePath;
	private String configType;
	List<SiebelObject> bizObjects;	
	public String getFilePath() {
		return filePath;
	}
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
	public String getConfigType() {
		return configType;
	}
	
	public List<SiebelObject> getBizObjects() {
		return bizObjects;
	}
	public void setBizObjects(List<SiebelObject> bizObjects) {
		this.bizObjects = bizObjects;
	}
	public void setConfigType(String configType) {
		this.configType = configType;
	}
	/**
	 * setBizObjects must be called first, because the list is not created here.
	 */
	public boolean hasObjects(){
		if(bizObjects.size()>0)
		return true;
		return false;
	}
	
	
	
	
}
