/*
 * Holds the options for a domain lookup: name, owner, date, filter and agent name, plus flags for
 * status, deep copy, domain configuration and browsing. Its constructor and the name, owner and
 * date setters are package-private, so code outside the package builds it through
 * DomainQueryBuilder.
 */
package com.tibco.bw.thor.management.data.query;

public class DomainQuery {

	private String name;
	private String owner;
	private String date;
	private boolean status;
	private String filter;
	private String agentName;
	private boolean deepCopy;
	private boolean domainConfig;
	private boolean browseDomain;

	/**
	 * Status and domain configuration start on, while deep copy and browsing start off;
	 * browseDomain relies on Java's false default.
	 */
	DomainQuery() {
		this.status = true;
		this.deepCopy = false;
		this.domainConfig = true;
	}

	public String getName() {
		return name;
	}

	public String getOwner() {
		return owner;
	}

	public String getDate() {
		return date;
	}

	void setName(String name) {
		this.name = name;
	}

	void setOwner(String owner) {
		this.owner = owner;
	}

	/**
	 * DomainQueryBuilder has no method that calls this, and the setter is package-private, so date
	 * can only be set from within this package.
	 */
	void setDate(String date) {
		this.date = date;
	}

	public boolean isStatus() {
		return status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

	public boolean isBrowseDomain() {
		return browseDomain;
	}

	public void setBrowseDomain(boolean browseDomain) {
		this.browseDomain = browseDomain;
	}

	public boolean isDeepCopy() {
		return deepCopy;
	}

	public void setDeepCopy(boolean deepCopy) {
		this.deepCopy = deepCopy;
	}

	public void setFilter(String filter) {
		this.filter = filter;
	}

	public String getFilter() {
		return filter;
	}

	public void setAgentName(String agentName) {
		this.agentName = agentName;
	}

	public String getAgentName() {
		return agentName;
	}

	public boolean hasDomainConfig() {
		return domainConfig;
	}

	public void setDomainConfig(boolean domainConfig) {
		this.domainConfig = domainConfig;
	}
}
