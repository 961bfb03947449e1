/*
 * Holds the parameters of a restore request: an agent name beside the domain, app space, app node,
 * entity name and type, and version fields. Each with method assigns one field and returns this,
 * so calls chain in any order. Getters hand the values back unchanged, null where never set, with
 * no checks.
 */
package com.tibco.bw.tea.agent.shell.commandbuilder;

public class RestoreCommandBuilder {

	private String domainName;
	private String appSpaceName;
	private String appNodeName;
	private String version;
	private String entityName;
	private String entityType;
	/**
	 * Set by withAgentName and returned by getAgentName, although the field itself is named agent.
	 */
	private String agent;

	/**
	 * Package-private; use newRestoreCommandBuilder from other packages.
	 */
	RestoreCommandBuilder() {
	}

	public static RestoreCommandBuilder newRestoreCommandBuilder() {
		return new RestoreCommandBuilder();
	}

	public RestoreCommandBuilder withDomainName(final String domainName) {
		this.domainName = domainName;
		return this;

	}

	public RestoreCommandBuilder withAppSpaceName(final String appSpaceName) {
		this.appSpaceName = appSpaceName;
		return this;

	}

	public RestoreCommandBuilder withAppNodeName(final String appNodeName) {
		this.appNodeName = appNodeName;
		return this;

	}

	public RestoreCommandBuilder withVersion(final String version) {
		this.version = version;
		return this;

	}

	public RestoreCommandBuilder withAgentName(final String agent) {
		this.agent = agent;
		return this;

	}

	public RestoreCommandBuilder withEntityName(final String entityName) {
		this.entityName = entityName;
		return this;

	}

	public RestoreCommandBuilder withEntityType(final String entityType) {
		this.entityType = entityType;
		return this;

	}
	
	public String getEntityType() {
		return entityType;
	}

	public String getEntityName() {
		return entityName;
	}

	public String getDomainName() {
		return domainName;
	}

	public String getAppSpaceName() {
		return appSpaceName;
	}

	public String getAppNodeName() {
		return appNodeName;
	}

	public String getVersion() {
		return version;
	}

	public String getAgentName() {
		return agent;
	}

}
