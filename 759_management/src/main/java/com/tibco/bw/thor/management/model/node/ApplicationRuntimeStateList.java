/*
 * JAXB root wrapper that marshals an array of ApplicationRuntimeState as one document, with each
 * entry written as a repeated states element. The setter stores the caller's array by reference,
 * not a copy.
 */
package com.tibco.bw.thor.management.model.node;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/*
 * This class defines an ApplicationRuntimeState list.
 */

@XmlRootElement
public class ApplicationRuntimeStateList {
	private ApplicationRuntimeState[] states;
	
	public void setStates(ApplicationRuntimeState[] list) {
		states = list;
	}
	
	@XmlElement
    public ApplicationRuntimeState[] getStates() {
       return states;
	}
}
