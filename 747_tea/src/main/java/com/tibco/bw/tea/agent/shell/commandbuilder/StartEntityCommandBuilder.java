/*
 * Gathers the target of a start request through chained setters that return this, and exposes it
 * through accessors. The target is given by domain, app space, app node, version, and entity name
 * and type. Values are stored unchecked, unset ones read as null, and the last setter call per
 * field wins.
 */
package com.tibco.bw.tea.agent.shell.commandbuilder;

public class StartEntityCommandBuilder {

	private String domainName;
	private String appSpaceName;
	private String appNodeName;
	private String version;
	private String entityName;
	private String entityType;

	/**
	 * Package-private; outside callers use newStartEntityCommandBuilder.
	 */
	StartEntityCommandBuilder() {
	}

	public static StartEntityCommandBuilder newStartEntityCommandBuilder() {
		return new StartEntityCommandBuilder();
	}

	public StartEntityCommandBuilder withDomainName(final String domainName) {
		this.domainName = domainName;
		return this;

	}

	public StartEntityCommandBuilder withAppSpaceName(final String appSpaceName) {
		this.appSpaceName = appSpaceName;
		return this;

	}

	public StartEntityCommandBuilder withAppNodeName(final String appNodeName) {
		this.appNodeName = appNodeName;
		return this;

	}

	public StartEntityCommandBuilder withVersion(final String version) {
		this.version = version;
		return this;

	}

	public StartEntityCommandBuilder withEntityName(final String entityName) {
		this.entityName = entityName;
		return this;

	}

	public StartEntityCommandBuilder withEntityType(final String entityType) {
		this.entityType = entityType;
		return this;

	}

	/**
	 * The entity accessors here are entityType and entityName, without the get prefix used by the
	 * other accessors in this class.
	 */
	public String entityType() {
		return entityType;
	}

	public String entityName() {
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

}
