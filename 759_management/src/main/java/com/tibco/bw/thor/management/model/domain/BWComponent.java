/*
 * Holds one component's description as a plain mutable bean: its name, the process and module it
 * belongs to, the names of the services and references it exposes, and whether it starts
 * automatically. It has no logic beyond field access.
 */
package com.tibco.bw.thor.management.model.domain;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Represent BW component
 *
 */
public class BWComponent {

	private String name;
	private String processName;
	private String moduleName;
	/**
	 * Both name collections start as empty lists, so getters return non-null until a setter is
	 * passed null. Getters hand back the live collection, and setters store the caller's
	 * collection itself, so later changes on either side show through.
	 */
	private Collection<String> services = new ArrayList<String>();	
	private Collection<String> references = new ArrayList<String>();
	/**
	 * Defaults to false until setAutoStart is called.
	 */
	private boolean autoStart;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getProcessName() {
		return processName;
	}
	public void setProcessName(String processName) {
		this.processName = processName;
	}
	public Collection<String> getServices() {
		return services;
	}
	public void setServices(Collection<String> services) {
		this.services = services;
	}
	public Collection<String> getReferences() {
		return references;
	}
	public void setReferences(Collection<String> references) {
		this.references = references;
	}
	public String getModuleName() {
		return moduleName;
	}
	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}
	public boolean isAutoStart() {
		return autoStart;
	}
	public void setAutoStart(boolean autoStart) {
		this.autoStart = autoStart;
	}
	
}
