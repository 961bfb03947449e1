/*
 * Collects the domain, app space, entity name and type, and version for an undeploy request.
 * Unlike DeployCommandBuilder and StartEntityCommandBuilder, it has no app node field. Each setter
 * stores its argument and returns this for chaining, and the getters return the stored values.
 * Unset fields read as null and nothing is checked.
 */
package com.tibco.bw.tea.agent.shell.commandbuilder;

public class UndeployCommandBuilder {

	private String domainName;
	private String appSpaceName;
	private String entityName;
	private String entityType;
	private String version;

	/**
	 * Package-private; use newUndeployCommandBuilder outside this package.
	 */
	UndeployCommandBuilder() {
	}

	public static UndeployCommandBuilder newUndeployCommandBuilder() {
		return new UndeployCommandBuilder();
	}

	public UndeployCommandBuilder withDomainName(final String domainName) {
		this.domainName = domainName;
		return this;

	}

	public UndeployCommandBuilder withAppSpaceName(final String appSpaceName) {
		this.appSpaceName = appSpaceName;
		return this;

	}

	public UndeployCommandBuilder withEntityName(final String entityName) {
		this.entityName = entityName;
		return this;

	}

	public UndeployCommandBuilder withEntityType(final String entityType) {
		this.entityType = entityType;
		return this;

	}

	public UndeployCommandBuilder withVersion(final String version) {
		this.version = version;
		return this;

	}

	public String getDomainName() {
		return domainName;
	}

	public String getAppSpaceName() {
		return appSpaceName;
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

}
