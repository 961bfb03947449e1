/*
 * Pairs an object name and a component name with a list of SblIntObjectAttribute. setAttri stores
 * the caller's list reference, and getAttri returns null until it is set, as in
 * SblBusObjectSchema.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.siebel.beans;

import java.util.List;

public class SblIntObjectSchema {
	
	private String objName;

	private String componentName;
	
	private List<SblIntObjectAttribute> attri;
	
	public String getObjName() {
		return objName;
	}

	public void setObjName(String objName) {
		this.objName = objName;
	}

	public List<SblIntObjectAttribute> getAttri() {
		return attri;
	}

	public void setAttri(List<SblIntObjectAttribute> attri) {
		this.attri = attri;
	}

	public String getComponentName() {
		return componentName;
	}

	public void setComponentName(String componentName) {
		this.componentName = componentName;
	}
	
	

}
