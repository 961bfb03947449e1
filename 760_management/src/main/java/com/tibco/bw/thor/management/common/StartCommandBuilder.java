/*
 * Builds the text of one start command from values set through chained setters, starting with
 * newCmd. build reads whatever fields are set at the time it is called.
 */
package com.tibco.bw.thor.management.common;

public final class StartCommandBuilder   {

	public static StartCommandBuilder newCmd() {
		return new StartCommandBuilder();
	}

	private StartCommandBuilder() {
	}

	private String domain;
	private String entity;
	private String name;
	private String comment;
	private String version;
	private String appspace;
	private String appnode;

	public StartCommandBuilder entity(String entity) {
		this.entity = entity;
		return this;
	}

	public StartCommandBuilder name(String name) {
		this.name = name;
		return this;
	}

	public StartCommandBuilder comment(String comment) {
		this.comment = comment;
		return this;
	}
	public StartCommandBuilder version(String version) {
		this.version = version;
		return this;
	}
	
	public StartCommandBuilder domain(String domainName) {
		this.domain = domainName;
		return this;
	}
	
	public StartCommandBuilder appspace(String appspace) {
		this.appspace = appspace;
		return this;
	}
	
	public StartCommandBuilder appnode(String appnode) {
		this.appnode = appnode;
		return this;
	}
	
	public String build() {
		final StringBuilder sb = new StringBuilder();
		if (comment != null) {
			// Each newline in the comment is followed by "#", so "a\nb" becomes "# a\n#b" and
			// every line stays commented.
			sb.append("# ").append(comment.replace("\n", "\n#")).append("\n");
		}
		sb.append("start");
		if ( domain != null) {
			sb.append(" -domain ").append(domain);
		}
		if ( appspace != null) {
			sb.append(" -appspace ").append(appspace);
		}
		if ( appnode != null) {
			sb.append(" -appnode ").append(appnode);
		}
		// Entity and name are always written, as "null" when unset, and the command has no
		// trailing newline. With domain "D", appspace "S", entity "E", name "N" and version "1.0",
		// the result is "start -domain D -appspace S E N 1.0".
		sb.append(" ").append(entity);
		sb.append(" ").append(name);
		if (version != null) {
			sb.append(" ").append(version);
		}
		return sb.toString();
	}
}
