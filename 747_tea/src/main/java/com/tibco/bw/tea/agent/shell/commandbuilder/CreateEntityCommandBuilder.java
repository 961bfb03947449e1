/*
 * Accumulates the settings for creating an entity through chained setters and returns them through
 * getters. The settings run from domain and app space names to agent, login, version, node count
 * and two port numbers. Each setter assigns its field and returns this, so a chain such as
 * newCommandBuilder().withEntity(...).withName(...) fills one instance whose last value per field
 * wins. Nothing is range-checked: the int fields keep 0 and the relax flag keeps false when their
 * setters are never called. A reader therefore cannot tell an unset port from an explicit 0.
 */
package com.tibco.bw.tea.agent.shell.commandbuilder;

public class CreateEntityCommandBuilder {

	private String description;
	private boolean relax;
	private String domainName;
	private String domainHome;
	private String appSpaceName;
	private String agentName;
	/**
	 * Defaults to 0 when withMinNodes is not called; any int, including a negative one, is
	 * accepted as given.
	 */
	private int minNodes;
	private String version;
	private String login;
	private int httpPort;
	private int osgiPort;
	
	
	/**
	 * entity and name back getEntityType and getEntityName, so the getters carry different names
	 * from their setters withEntity and withName.
	 */
	private String entity;
	private String name;

	/**
	 * Package-private; code outside this package uses newCommandBuilder.
	 */
	CreateEntityCommandBuilder() {
	}

	public static CreateEntityCommandBuilder newCommandBuilder() {
		return new CreateEntityCommandBuilder();
	}

	public CreateEntityCommandBuilder withDescription(final String description) {
		this.description = description;
		return this;
	}

	public CreateEntityCommandBuilder isRelaxed(final boolean relax) {
		this.relax = relax;
		return this;
	}

	public CreateEntityCommandBuilder withDomainName(final String domainName) {
		this.domainName = domainName;
		return this;
	}

	public CreateEntityCommandBuilder withDomainHome(final String domainHome) {
		this.domainHome = domainHome;
		return this;
	}

	public CreateEntityCommandBuilder withAppSpace(final String appSpaceName) {
		this.appSpaceName = appSpaceName;
		return this;
	}

	public CreateEntityCommandBuilder withAgentName(final String agentName) {
		this.agentName = agentName;
		return this;
	}

	public CreateEntityCommandBuilder withMinNodes(final int minNodes) {
		this.minNodes = minNodes;
		return this;
	}

	public CreateEntityCommandBuilder withVersion(final String version) {
		this.version = version;
		return this;
	}

	public CreateEntityCommandBuilder withLogin(final String login) {
		this.login = login;
		return this;
	}

	public CreateEntityCommandBuilder withHttpPort(final int httpPort) {
		this.httpPort = httpPort;
		return this;
	}

	public CreateEntityCommandBuilder withOsgiPort(final int osgiPort) {
		this.osgiPort = osgiPort;
		return this;
	}	

	public CreateEntityCommandBuilder withEntity(final String entity) {
		this.entity = entity;
		return this;
	}
	
	public CreateEntityCommandBuilder withName(final String name) {
		this.name = name;
		return this;
	}

	public String getEntityType() {
		return entity;
	}

	public String getEntityName() {
		return name;
	}

	public int getMinNodes() {
		return minNodes;
	}

	public int getHttpPort() {
		return httpPort;
	}

	public String getLogin() {
		return login;
	}

	public String getAgentName() {
		return agentName;
	}

	public String getAppSpaceName() {
		return appSpaceName;
	}

	public String getDomainName() {
		return domainName;
	}

	public String getDomainHome() {
		return domainHome;
	}

	public boolean isRelaxed() {
		return relax;
	}

	public String getDescription() {
		return description;
	}

	public String getVersion() {
		return version;
	}

	public int getOsgiPort() {
		return osgiPort;
	}
}
