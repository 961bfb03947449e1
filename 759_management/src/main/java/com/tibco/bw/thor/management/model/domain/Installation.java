/*
 * JAXB root element for one installation: its name, location and installed software. The
 * constructors and setInstalledSoftware replace a null collection with an immutable empty list, so
 * getInstalledSoftware never returns null. That default list rejects additions, so callers who
 * need to add entries must pass in their own collection.
 */
package com.tibco.bw.thor.management.model.domain;

import java.util.Collection;
import java.util.Collections;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class Installation {
	private String name;
	private String location;
	private Collection<InstalledSoftware> installedSoftware;

	public Installation() {
		this.installedSoftware = Collections.emptyList();
	}

	public Installation(String name,
						String location,
						Collection<InstalledSoftware> installedSoftware) {
		this.name = name;
		this.location = location;
		this.installedSoftware = installedSoftware != null ? installedSoftware : Collections.emptyList();
	}

	@XmlElement
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@XmlElement
	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	@XmlElement
	public Collection<InstalledSoftware> getInstalledSoftware() {
		return installedSoftware;
	}

	public void setInstalledSoftware(Collection<InstalledSoftware> installedSoftware) {
		this.installedSoftware = installedSoftware != null ? installedSoftware : Collections.emptyList();
	}
}
