/*
 * Builds the text of one create command line from optional settings given through chained setters,
 * starting from newCmd. build writes the flags in a fixed order regardless of the order the
 * setters were called in, quotes only the description and domain home, and always ends with the
 * entity and then the name.
 */
package com.tibco.bw.thor.management.common;

public final class CreateCommandBuilder {
	
	private String description;
	private String comment;
	private String version;
	private String domain;
	private String appspace;
	private String agentName;
	private boolean relaxed;
	/**
	 * Stays -1 unless set; build writes -minNodes only for values above zero, so 0 or any negative
	 * value leaves the flag out.
	 */
	private int minNodes = -1;
	private String httpPort;
	private String osgiPort;
	private String domainHome;
	private String name;
	private String entity;
	private String login;
	private String username;
	
	public static CreateCommandBuilder newCmd() {
		return new CreateCommandBuilder();
	}
	private CreateCommandBuilder() {}
	/**
	 * Example: newCmd().domain("D").minNodes(2).entity("appspace").name("A").build() gives "create
	 * -domain D -minNodes 2 appspace A". An unset entity or name is appended as the text null.
	 */
	public String build() {
		StringBuilder sb = new StringBuilder();
		// Each newline inside the comment is followed by # so every continuation line stays a
		// comment line; only the first line gets "# " with a space.
		if (comment != null) {
			//put comment out on the line by itself
			sb.append("# ").append(comment.replace("\n", "\n#")).append("\n");
		}
		sb.append("create");
		if (domain != null) sb.append(" -domain ").append(domain);
		if (appspace != null) sb.append(" -appspace ").append(appspace);
		if (agentName != null) sb.append(" -agent ").append(agentName);
		if (description != null)sb.append(" -description \"").append(description).append("\"");
		if (domainHome != null) sb.append(" -domainHome \"").append(domainHome).append("\"");
		if (minNodes > 0) sb.append(" -minNodes ").append(minNodes);
		if (version != null) sb.append(" -version ").append(version);
		if (httpPort != null) sb.append(" -httpPort ").append(httpPort);
		if (osgiPort != null) sb.append(" -osgiPort ").append(osgiPort);
		if (login != null) sb.append(" -login ").append(login);
		if (relaxed) sb.append(" -relaxed");
		sb.append(" ").append(entity);
		sb.append(" ").append(name);
		return sb.toString();
	}
	public CreateCommandBuilder description(String description) {
		this.description = description;
		return this;
	}
	public CreateCommandBuilder name(String name) {
		this.name = name;
		return this;
	}
	public CreateCommandBuilder entity(String entity) {
		this.entity = entity;
		return this;
	}
	public CreateCommandBuilder home(String home) {
		this.domainHome = home;
		return this;
	}
	public CreateCommandBuilder agent(String agent) {
		this.agentName = agent;
		return this;
	}
	public CreateCommandBuilder comment(String comment) {
		this.comment = comment;
		return this;
	}
	public CreateCommandBuilder version(String version) {
		this.version = version;
		return this;
	}
	public CreateCommandBuilder minNodes(int minNodes) {
		this.minNodes = minNodes;
		return this;
	}
	public CreateCommandBuilder domain(String domain) {
		this.domain = domain;
		return this;
	}
	public CreateCommandBuilder appspace(String appspace) {
		this.appspace = appspace;
		return this;
	}
	public CreateCommandBuilder httpPort(String httpPort) {
		this.httpPort = httpPort;
		return this;
	}
	public CreateCommandBuilder osgiPort(String osgiPort) {
		this.osgiPort = osgiPort;
		return this;
	}
	public CreateCommandBuilder login(String login) {
		this.login = login;
		return this;
	}
	public CreateCommandBuilder relaxed(boolean relaxed) {
		this.relaxed = relaxed;
		return this;
	}	
	public CreateCommandBuilder username(String username) {
		this.username = username;
		return this;
	}
}
