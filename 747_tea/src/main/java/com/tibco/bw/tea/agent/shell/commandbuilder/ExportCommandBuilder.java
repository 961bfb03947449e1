/*
 * Collects the parameters of an export request through chained setters that return this. Beside
 * the domain, app space and app node names, entity name and type, and version, it holds a path and
 * a profile name. Getters return the stored values unchanged; nothing is validated, unset fields
 * are null, and a setter called twice keeps its second argument.
 */
package com.tibco.bw.tea.agent.shell.commandbuilder;

public class ExportCommandBuilder {
	private String domainName;
	private String appSpaceName;
	private String appNodeName;
	private String entityType;
	private String entityName;
	/**
	 * Path and profile are kept as plain strings, with no check here that the path exists or that
	 * the profile is known.
	 */
	private String path;
	private String profile;
	private String version;

	/**
	 * Package-private; other packages create instances through newExportCommandBuider.
	 */
	ExportCommandBuilder() {
	}

	public static ExportCommandBuilder newExportCommandBuider() {
		return new ExportCommandBuilder();
	}

	public ExportCommandBuilder withDomainName(final String domainName) {
		this.domainName = domainName;
		return this;

	}

	public ExportCommandBuilder withAppSpaceName(final String appSpaceName) {
		this.appSpaceName = appSpaceName;
		return this;

	}

	public ExportCommandBuilder withAppNodeName(final String appNodeName) {
		this.appNodeName = appNodeName;
		return this;

	}

	public ExportCommandBuilder withEntityName(final String entityName) {
		this.entityName = entityName;
		return this;

	}

	public ExportCommandBuilder withEntityType(final String entityType) {
		this.entityType = entityType;
		return this;

	}

	public ExportCommandBuilder withPath(final String path) {
		this.path = path;
		return this;

	}

	public ExportCommandBuilder withProfile(final String profile) {
		this.profile = profile;
		return this;

	}

	public ExportCommandBuilder withVersion(final String version) {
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

}
