/*
 * Holds one module property: its name and QName type, fixed at construction, plus a mutable value,
 * two flags and a modification time.
 */
package com.tibco.bw.thor.management.module.model;

import javax.xml.namespace.QName;

public class ModuleProperty {
	private final String name;
	private String value;
	private boolean deployable = false;
	private boolean serviceable = false;
	private final QName type;
	private long modtime;

	public long getModtime() {
		return modtime;
	}

	public ModuleProperty(String name, String value, QName type, long modtime) {
		this.name = name;
		this.value = value;
		this.type = type;
		this.modtime = modtime;
	}

	public boolean isDeployable() {
		return deployable;
	}

	public void setDeployable(boolean deployable) {
		// Each setter except setModtime stamps modtime with the current clock, so a caller
		// restoring a stored time must call setModtime afterwards, as Profile does.
		this.modtime = System.currentTimeMillis();
		this.deployable = deployable;
	}

	public boolean isServiceable() {
		return serviceable;
	}

	public void setServiceable(boolean serviceable) {
		this.modtime = System.currentTimeMillis();
		this.serviceable = serviceable;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	public QName getType() {
		return type;
	}

	public void setValue(String value) {
		this.modtime = System.currentTimeMillis();
		this.value = value;
	}

	public void setModtime(long modtime) {
		this.modtime = modtime;

	}

}
