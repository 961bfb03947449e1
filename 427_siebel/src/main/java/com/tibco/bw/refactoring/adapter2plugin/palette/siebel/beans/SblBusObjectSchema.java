/*
 * Groups an object name and a component name with an attribute list. setAttri stores the caller's
 * list reference itself, and getAttri returns null until it is called.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.siebel.beans;

import java.util.List;

public class SblBusObjectSchema {
	
	private String objName;

	private String componentName;

	private List<SblBusObjectAttribute> attri;

	public String getObjName() {
		return objName;
	}

	public void setObjName(String objName) {
		this.objName = objName;
	}
	
	public String getComponentName() {
		return componentName;
	}

	public void setComponentName(String componentName) {
		this.componentName = componentName;
	}
	
	public List<SblBusObjectAttribute> getAttri() {
		return attri;
	}

	public void setAttri(List<SblBusObjectAttribute> attri) {
		this.attri = attri;
	}

}
