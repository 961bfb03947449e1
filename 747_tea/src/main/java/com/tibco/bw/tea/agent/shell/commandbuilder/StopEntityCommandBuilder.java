/*
 * Holds the target of a stop request, set through chained methods that each return this and read
 * back through get accessors. The target is given by domain, app space, app node, version, and
 * entity name and type. No field is validated or required; unset fields read as null and repeated
 * setter calls overwrite earlier values.
 */
package com.tibco.bw.tea.agent.shell.commandbuilder;

public class StopEntityCommandBuilder {
	private String domainName;
	private String appSpaceName;
	private String appNodeName;
	private String version;
	private String entityName;
	private String entityType;

	/**
	 * Package-private; other packages create instances only via newStopEntityCommandBuilder.
	 */
	StopEntityCommandBuilder() {
	}

	public static StopEntityCommandBuilder newStopEntityCommandBuilder() {
		return new StopEntityCommandBuilder();
	}

	public StopEntityCommandBuilder withDomainName(final String domainName) {
		this.domainName = domainName;
		return this;

	}

	public StopEntityCommandBuilder withAppSpaceName(final String appSpaceName) {
		this.appSpaceName = appSpaceName;
		return this;

	}

	public StopEntityCommandBuilder withAppNodeName(final String appNodeName) {
		this.appNodeName = appNodeName;
		return this;

	}

	public StopEntityCommandBuilder withVersion(final String version) {
		this.version = version;
		return this;

	}

	public StopEntityCommandBuilder withEntityName(final String entityName) {
		this.entityName = entityName;
		return this;

	}

	public StopEntityCommandBuilder withEntityType(final String entityType) {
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

}
