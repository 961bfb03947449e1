/*
 * Describes a named component's version, build, vendor and date as a JAXB root element. Each
 * getter is marked @XmlElement, so every property is written as its own child element.
 */
package com.tibco.bw.thor.management.model.domain;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class Version {

	private String name;
	private String version;
	private String build;
	private String vendor;
	private String date;

	/**
	 * JAXB needs this no-argument constructor to build an instance before it fills the fields
	 * through the setters.
	 */
	public Version() {
		super();
	}

	

	public Version(String name, String version, String build, String vendor,
			String date) {
		super();
		this.name = name;
		this.version = version;
		this.build = build;
		this.vendor = vendor;
		this.date = date;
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
	public String getBuild() {
		return build;
	}

	public void setBuild(String build) {
		this.build = build;
	}

	@XmlElement
	public String getVendor() {
		return vendor;
	}

	public void setVendor(String vendor) {
		this.vendor = vendor;
	}

	@XmlElement
	public String getDate() {
		// The date is kept as a String with no format imposed, so whatever text a caller sets is
		// emitted unchanged.
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}
}
