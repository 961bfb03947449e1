/*
 * Gathers the inputs of a configuration request through chained setters and exposes them through
 * getters. The inputs are the domain, app space and app node names, a profile name, two DataSource
 * payloads, entity name and type, a version and a description. Every with method stores its
 * argument as given and returns this, so order does not matter and the last call for a field wins.
 * No field is validated or defaulted, so any value never supplied reads back as null.
 */
package com.tibco.bw.tea.agent.shell.commandbuilder;

import javax.activation.DataSource;

public class ConfigCommandBuilder {
	private String domainName;
	private String appSpaceName;
	private String appNodeName;
	private String profileName;
	/**
	 * Holds the DataSource reference passed to withProfileFile; this class never opens or reads
	 * its stream, and configFile is handled the same way.
	 */
	private DataSource profileFile;
	private DataSource configFile;
	private String entityName;
	private String entityType;
	private String version;
	private String description;
	
	/**
	 * Package-private constructor; other packages obtain an instance through
	 * newConfigCommandBuilder.
	 */
	ConfigCommandBuilder() {
	}

	public static ConfigCommandBuilder newConfigCommandBuilder() {
		return new ConfigCommandBuilder();
	}

	public ConfigCommandBuilder withDomainName(final String domainName) {
		this.domainName = domainName;
		return this;

	}

	public ConfigCommandBuilder withDescription(String description) {
		this.description = description;
		return this;

	}
	public ConfigCommandBuilder withAppSpaceName(final String appSpaceName) {
		this.appSpaceName = appSpaceName;
		return this;

	}

	public ConfigCommandBuilder withAppNodeName(final String appNodeName) {
		this.appNodeName = appNodeName;
		return this;

	}

	public ConfigCommandBuilder withProfileName(final String profileName) {
		this.profileName = profileName;
		return this;

	}

	public ConfigCommandBuilder withProfileFile(final DataSource profileFile) {
		this.profileFile = profileFile;
		return this;

	}

	public ConfigCommandBuilder withConfigFile(final DataSource configFile) {
		this.configFile = configFile;
		return this;

	}

	public ConfigCommandBuilder withEntityType(final String entityType) {
		this.entityType = entityType;
		return this;

	}

	public ConfigCommandBuilder withEntityName(final String entityName) {
		this.entityName = entityName;
		return this;

	}

	public ConfigCommandBuilder withVersion(final String version) {
		this.version = version;
		return this;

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

	public String getProfileName() {
		return profileName;
	}

	public DataSource getProfileFile() {
		return profileFile;
	}

	public DataSource getConfigFile() {
		return configFile;
	}

	public String getEntityName() {
		return entityName;
	}

	public String getEntityType() {
		return entityType;
	}

	public String getVersion() {
		return version;
	}

	public String getDescription() {
		return description;
	}
}
