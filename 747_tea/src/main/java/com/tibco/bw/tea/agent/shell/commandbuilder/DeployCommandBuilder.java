/*
 * Carries the inputs of a deploy request. These are domain, app space and app node names, entity
 * name and type, path, profile, version, description, an ear file name with a DataSource, and
 * auto-start and replace flags. Each with method stores its argument unchanged and returns this
 * for chaining, and the matching getter returns it. No command string is produced and no field is
 * checked or required. Unset strings and the DataSource stay null, unset flags stay false, and a
 * repeated setter call overwrites the earlier value.
 */
package com.tibco.bw.tea.agent.shell.commandbuilder;

import javax.activation.DataSource;

public class DeployCommandBuilder {
	private String domainName;
	private String appSpaceName;
	private String appNodeName;
	private String entityType;
	private String entityName;
	private String path;
	private String profile;
	private String version;
	/**
	 * Backs withAutoStart and autoStart; the short name appears only inside this class.
	 */
	private boolean as;
	private boolean replace;
	private String earFileName;
	/**
	 * Stored as the reference passed to withDataSource; the builder never reads its content.
	 */
	private DataSource datasource;
	private String description;
	
	/**
	 * Package-private; callers in other packages go through newDeployCommandBuilder.
	 */
	DeployCommandBuilder() {
	}

	public static DeployCommandBuilder newDeployCommandBuilder() {
		return new DeployCommandBuilder();
	}

	public DeployCommandBuilder withDescription(final String description) {
		this.description = description;
		return this;

	}
	
	public DeployCommandBuilder withDomainName(final String domainName) {
		this.domainName = domainName;
		return this;

	}

	public DeployCommandBuilder withAppSpaceName(final String appSpaceName) {
		this.appSpaceName = appSpaceName;
		return this;

	}

	public DeployCommandBuilder withAppNodeName(final String appNodeName) {
		this.appNodeName = appNodeName;
		return this;

	}

	public DeployCommandBuilder withEntityName(final String entityName) {
		this.entityName = entityName;
		return this;

	}

	public DeployCommandBuilder withEntityType(final String entityType) {
		this.entityType = entityType;
		return this;

	}

	public DeployCommandBuilder withPath(final String path) {
		this.path = path;
		return this;

	}

	public DeployCommandBuilder withProfile(final String profile) {
		this.profile = profile;
		return this;

	}
	
	public DeployCommandBuilder withVersion(final String version) {
		this.version = version;
		return this;

	}
	
	public DeployCommandBuilder withEarFileName(final String earFileName) {
		this.earFileName = earFileName;
		return this;

	}
	public DeployCommandBuilder withDataSource(final DataSource datasouce) {
		this.datasource = datasouce;
		return this;

	}
	

	public DeployCommandBuilder withAutoStart(final boolean as) {
		this.as = as;
		return this;

	}
	
	public DeployCommandBuilder withReplace(final boolean replace) {
		this.replace = replace;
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

	public String getPath() {
		return path;
	}

	public String getProfile() {
		return profile;
	}

	
	public String getVersion() {
		return version;
	}	
	
	public String getEntityName() {
		return entityName;
	}

	public String getEntityType() {
		return entityType;
	}

	/**
	 * Reads the replace flag, which is false unless withReplace(true) was called.
	 */
	public boolean replace() {
		return replace;
	}

	public boolean autoStart() {
		return as;
	}
	
	public String getEarFileName() {
		return earFileName;
	}
	
	public DataSource getDataSource() {
		return datasource;
	}

	public String getDescription() {
		return description;
	}
}
