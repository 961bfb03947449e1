/*
 * JAXB root bean describing a dependency as three strings: name, type and state. The empty
 * constructor serves unmarshalling, and the three-argument one fills every field at once.
 */
package com.tibco.bw.thor.management.model.node;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class Dependency {
	public Dependency() {
	}

	public Dependency(String name, String type, String state) {
		this.name = name;
		this.type = type;
		this.state = state;
	}

	private String name;
	private String type;
	private String state;

	@XmlElement
	public String getName() {
		return name;
	}

	@XmlElement
	public String getState() {
		return state;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setState(String state) {
		this.state = state;
	}

	@XmlElement
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Null fields print as the text null, e.g. Dep[name=a, type=null, state=x].
	 */
	public String toString() {
		return String.format("Dep[name=%s, type=%s, state=%s]", name, type, state);
	}
}
