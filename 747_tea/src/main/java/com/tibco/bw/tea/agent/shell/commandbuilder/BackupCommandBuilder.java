/*
 * Collects the parameters of a backup request through chained setters and returns them through
 * plain getters; no command text is built and nothing is checked here. Each with, noArchives or
 * isZipped setter stores its argument and returns the same instance, so calls can be chained in
 * any order and a repeated call keeps only the last value. Fields never set stay null, or false
 * for the two boolean flags.
 */
package com.tibco.bw.tea.agent.shell.commandbuilder;

public class BackupCommandBuilder {
	private String domainName;

	private String appSpaceName;

	private String entityType;
	private String entityName;
	private boolean noArchives;

	private String destination;
	private boolean zipped;
	private String version;

	/**
	 * Package-private, so code outside this package gets instances only through
	 * newBackupCoammandBuilder.
	 */
	BackupCommandBuilder() {
	}

	public static BackupCommandBuilder newBackupCoammandBuilder() {
		return new BackupCommandBuilder();
	}

	public BackupCommandBuilder withDomainName(final String domainName) {
		this.domainName = domainName;
		return this;

	}

	public BackupCommandBuilder withVersion(String version) {
		this.version = version;
		return this;
	}

	public BackupCommandBuilder withAppSpaceName(final String appSpaceName) {
		this.appSpaceName = appSpaceName;
		return this;

	}

	public BackupCommandBuilder withEntityName(final String entityName) {
		this.entityName = entityName;
		return this;

	}

	public BackupCommandBuilder withEntityType(final String entityType) {
		this.entityType = entityType;
		return this;

	}

	public BackupCommandBuilder noArchives(final boolean noarchives) {
		this.noArchives = noarchives;
		return this;

	}

	public BackupCommandBuilder withDestination(final String destination) {
		this.destination = destination;
		return this;

	}

	public BackupCommandBuilder isZipped(final boolean zipped) {
		this.zipped = zipped;
		return this;

	}

	public String getDomainName() {
		return domainName;
	}

	public String getAppSpaceName() {
		return appSpaceName;
	}

	public boolean isZipped() {
		return zipped;
	}

	public String getDestination() {
		return destination;
	}

	public String getEntityType() {
		return entityType;
	}

	public String getEntityName() {
		return entityName;
	}

	/**
	 * Shares its name with the setter above; this overload takes no argument and reads the flag,
	 * which is false until noArchives(true) is called.
	 */
	public boolean noArchives() {
		return noArchives;
	}

	public String getVersion() {
		return version;
	}
}
