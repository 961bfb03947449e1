/*
 * Describes a domain as a JAXB root element so it can be marshalled to and from XML. It carries
 * descriptive strings, a type that defaults to enterprise, and collections of domain
 * configurations and appspaces. Under JAXB's default public-member access, getType and
 * getDomainHome are also bound through their public getter/setter pairs even without @XmlElement.
 */
package com.tibco.bw.thor.management.model.domain;

import java.util.Collection;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Representation of a BW Domain.
 *
 */
@XmlRootElement
public class Domain {
	/**
	 * The two known type values; setType stores any string without checking it against these.
	 */
	public static final String TYPE_LOCAL = "local";
	public static final String TYPE_ENTERPRISE = "enterprise";
	
	private String name;
	private String type = TYPE_ENTERPRISE;
	private String description;
	/**
	 * Kept as a plain string, so no date format is parsed or enforced here.
	 */
	private String date;
	private String owner;
	private String domainHome;
	
	/**
	 * Unlike the collections in BWComponent, both stay null until their setters are called.
	 */
	private Collection<DomainConfig> domainConfigs;
	private Collection<AppSpace> appspaces;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@XmlElement
	public String getName() {
		return name;
	}
	@XmlElement
	public String getOwner() {
		return owner;
	}
	@XmlElement
	public String getDate() {
		return date;
	}
	@XmlElement
	public String getDescription() {
		return description;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public void setOwner(String owner) {
		this.owner = owner;
	}

	@XmlElement
	public Collection<DomainConfig> getDomainConfigs() {
		return domainConfigs;
	}

	public void setDomainConfigs(Collection<DomainConfig> domainConfigs) {
		this.domainConfigs = domainConfigs;
	}
		
	@XmlElement
	public Collection<AppSpace> getAppspaces() {
		return appspaces;
	}
	
	public void setAppspaces(Collection<AppSpace> appSpaces) {
		this.appspaces = appSpaces;
	}

	@Override
	public String toString() {
		// Shows only the name, for example
		// "com.tibco.bw.thor.management.model.domain.Domain(dev)"; a null name prints as "null".
		return String.format("com.tibco.bw.thor.management.model.domain.Domain(%s)", name);
	}

	public String getDomainHome() {
		return domainHome;
	}

	public void setDomainHome(String domainHome) {
		this.domainHome = domainHome;
	}
}
