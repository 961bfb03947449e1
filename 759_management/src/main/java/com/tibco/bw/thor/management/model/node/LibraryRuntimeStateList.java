/*
 * JAXB root wrapper that carries an array of LibraryRuntimeState objects, so the whole set
 * marshals as one document.
 */
package com.tibco.bw.thor.management.model.node;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class LibraryRuntimeStateList {
	private LibraryRuntimeState[] states;

	public void setStates(LibraryRuntimeState[] states) {
		this.states = states;
	}

	@XmlElement
	public LibraryRuntimeState[] getStates() {
		return states;
	}
}
