/*
 * Abstract base for a deployable unit's runtime state, exposing name, version, state, detail
 * messages and module infos as JAXB elements. It declares Cloneable but leaves clone abstract, so
 * each subclass must build its own copy.
 */
package com.tibco.bw.thor.management.model.node;

import javax.xml.bind.annotation.XmlElement;

public abstract class DeploymentUnitRuntimeState implements Cloneable {
	protected DeploymentUnitRuntimeState() {
	}

	private String name;
	private String version;
	private String state;
	private String[] details;
	private ModuleInfo[] modules;

	@XmlElement
	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	@XmlElement
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@XmlElement
	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	@XmlElement
	public ModuleInfo[] getModules() {
		return modules;
	}

	public void setModules(ModuleInfo[] infos) {
		this.modules = infos;
	}

	@XmlElement
	public String[] getDetails() {
		return details;
	}

	/**
	 * Varargs setter that stores the array as given; a call with no arguments stores an empty
	 * array, not null.
	 */
	public void setDetails(String... ss) {
		this.details = ss;

	}

	public abstract Object clone();

	@Override
	public String toString() {
		// Appends each detail followed by a space, e.g. state Impaired with details a and b gives
		// Impaired {a b }; null details give Impaired {}.
		String s = "";
		if (details != null) {
			for (String string : details) {
				s += string + " ";
			}
		}
		return String.format("%s {%s}", state, s);
	}
}
