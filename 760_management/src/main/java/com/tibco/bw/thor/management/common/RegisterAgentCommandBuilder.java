/*
 * Builds the text of one registeragent command from values set through chained setters, starting
 * with newCmd.
 */
package com.tibco.bw.thor.management.common;

public final class RegisterAgentCommandBuilder {

	public static RegisterAgentCommandBuilder newCmd() {
		return new RegisterAgentCommandBuilder();
	}

	private RegisterAgentCommandBuilder() {
	}

	private String domain;
	private String domainHome;
	private String entity;
	private String name;
	private String comment;

	/**
	 * Domain and domainHome are written only when set, but entity and name are always appended, so
	 * an unset one prints as "null". With domain "D", entity "E" and name "N", the result is
	 * "registeragent -domain D E N" followed by a newline. The comment goes on its own "# " line
	 * exactly as given.
	 */
	public String build() {
		StringBuilder sb = new StringBuilder();
		if (comment != null) {
			sb.append("# ").append(comment).append("\n");
		}
		sb.append("registeragent");

		if (domain != null) {
			sb.append(" -domain ").append(domain);
		}
		if (domainHome != null) {
			sb.append(" -domainHome ").append(domainHome);
		}
		sb.append(" ").append(entity);
		sb.append(" ").append(name);
		sb.append("\n");
		return sb.toString();
	}

	public RegisterAgentCommandBuilder name(String name) {
		this.name = name;
		return this;
	}

	public RegisterAgentCommandBuilder entity(String entity) {
		this.entity = entity;
		return this;
	}

	public RegisterAgentCommandBuilder home(String home) {
		this.domainHome = home;
		return this;
	}

	public RegisterAgentCommandBuilder domain(String domain) {
		this.domain = domain;
		return this;
	}

	public RegisterAgentCommandBuilder comment(String comment) {
		this.comment = comment;
		return this;
	}
}
