/*
 * Holds the lookup keys for an existence check, set by chained methods that each return this and
 * read back through getters. The keys are domain, app space, app node, entity name and type, and
 * version. Nothing is checked or defaulted, so any key never set reads as null and the last call
 * per key wins.
 */
package com.tibco.bw.tea.agent.shell.commandbuilder;

public class ExistsCommandBuilder {
	private String domainName;
	private String appSpaceName;
	private String appNodeName;
	private String entityName;
	private String entityType;
	private String version;
	

	/**
	 * Package-private; outside this package, instances come from newExistsCommandBuilder.
	 */
	ExistsCommandBuilder() {
	}

	public static ExistsCommandBuilder newExistsCommandBuilder() {
		return new ExistsCommandBuilder();
	}

	public ExistsCommandBuilder withDomainName(final String domainName) {
		this.domainName = domainName;
		return this;

	}

	public ExistsCommandBuilder withAppSpaceName(final String appSpaceName) {
		this.appSpaceName = appSpaceName;
		return this;

	}

	public ExistsCommandBuilder withAppNodeName(final String appNodeName) {
		this.appNodeName = appNodeName;
		return this;

	}

	public ExistsCommandBuilder withVersion(final String version) {
		this.version = version;
		return this;

	}


	public ExistsCommandBuilder withEntityName(final String entityName) {
		this.entityName = entityName;
		return this;

	}

	public ExistsCommandBuilder withEntityType(final String entityType) {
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
