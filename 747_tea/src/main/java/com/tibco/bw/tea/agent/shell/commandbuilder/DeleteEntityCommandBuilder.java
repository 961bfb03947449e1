/*
 * Holds the parameters of a delete request through methods that each return this for chaining;
 * getters read the values back. These are the domain and app space names, version, a path, entity
 * name and type, plus force and relaxed flags. Values are stored without checks, the last call per
 * field wins, and any field never set is null or, for the two flags, false.
 */
package com.tibco.bw.tea.agent.shell.commandbuilder;

public class DeleteEntityCommandBuilder {
	private String domainName;
	private String appSpaceName;
	private String version;
	private String path;
	/**
	 * Set by withForce but read by isForced; false unless withForce(true) is called.
	 */
	private boolean force;
	private String entityName;
	private String entityType;
	private boolean relaxed;


	/**
	 * Package-private; instances outside this package come from newDeleteEntityCommandBuilder.
	 */
	DeleteEntityCommandBuilder() {
	}

	public static DeleteEntityCommandBuilder newDeleteEntityCommandBuilder() {
		return new DeleteEntityCommandBuilder();
	}

	public DeleteEntityCommandBuilder withDomainName(final String domainName) {
		this.domainName = domainName;
		return this;
	}

	public DeleteEntityCommandBuilder withAppSpaceName(final String appSpaceName) {
		this.appSpaceName = appSpaceName;
		return this;
	}	

	public DeleteEntityCommandBuilder withVersion(final String version) {
		this.version = version;
		return this;
	}
	
	public DeleteEntityCommandBuilder withPath(final String path) {
		this.path = path;
		return this;
	}	

	public DeleteEntityCommandBuilder isRelaxed(final boolean relaxed) {
		this.relaxed = relaxed;
		return this;
	}	

	public DeleteEntityCommandBuilder withForce(final boolean force) {
		this.force = force;
		return this;
	}	


	public DeleteEntityCommandBuilder withEntityName(final String entityName) {
		this.entityName = entityName;
		return this;
	}	
	
	public DeleteEntityCommandBuilder withEntityType(final String entityType) {
		this.entityType = entityType;
		return this;
	}
	
	public String getDomainName() {
		return domainName;
	}

	public String getAppSpaceName() {
		return appSpaceName;
	}

	public String getPath() {
		return path;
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

	public boolean isForced() {
		return force;
	}
	
	public boolean isRelaxed() {
		return relaxed;
	}	
}
