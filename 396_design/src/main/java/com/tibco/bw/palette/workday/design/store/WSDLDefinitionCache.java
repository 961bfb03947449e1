/*
 * Plain mutable holder for a name, a boxed Double version that stays null until set, and a boolean
 * flag that defaults to false, reached only through getters and setters.
 */
package com.tibco.bw.palette.workday.design.store;

public class WSDLDefinitionCache {

	private String name;

	private Double version;

	private boolean workdayWsdl;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Double getVersion() {
		return version;
	}

	public void setVersion(Double version) {
		this.version = version;
	}

	public boolean isWorkdayWdsl() {
		return workdayWsdl;
	}

	public void setWorkdayWdsl(boolean workdayWDSL) {
		this.workdayWsdl = workdayWDSL;
	}

}
