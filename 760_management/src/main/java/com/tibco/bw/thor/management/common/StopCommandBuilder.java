/*
 * Builds the text of one stop command from values set through chained setters, starting with
 * newCmd, using the same layout as the start command.
 */
package com.tibco.bw.thor.management.common;

public final class StopCommandBuilder {

	public static StopCommandBuilder newCmd() {
		return new StopCommandBuilder();
	}

	private StopCommandBuilder() {
	}

	private String domain;
	private String entity;
	private String name;
	private String comment;
	private String version;
	private String appspace;
	private String appnode;

	public StopCommandBuilder entity(String entity) {
		this.entity = entity;
		return this;
	}

	public StopCommandBuilder name(String name) {
		this.name = name;
		return this;
	}

	public StopCommandBuilder comment(String comment) {
		this.comment = comment;
		return this;
	}
	public StopCommandBuilder version(String version) {
		this.version = version;
		return this;
	}
	
	public StopCommandBuilder domain(String domainName) {
		this.domain = domainName;
		return this;
	}
	
	public StopCommandBuilder appspace(String appspace) {
		this.appspace = appspace;
		return this;
	}
	
	public StopCommandBuilder appnode(String appnode) {
		this.appnode = appnode;
		return this;
	}
	
	public String build() {
		final StringBuilder sb = new StringBuilder();
		if (comment != null) {
			// Newlines inside the comment become "\n#", which keeps each continuation line
			// commented; for example, "x\ny" gives "# x\n#y" followed by a newline.
			sb.append("# ").append(comment.replace("\n", "\n#")).append("\n");
		}
		sb.append("stop");
		// Options go in a fixed order, domain, appspace and appnode, each only when set. Entity
		// and name follow always, as "null" if unset, then version if present. For example,
		// appnode "A", entity "E" and name "N" yield "stop -appnode A E N".
		if ( domain != null) {
			sb.append(" -domain ").append(domain);
		}
		if ( appspace != null) {
			sb.append(" -appspace ").append(appspace);
		}
		if ( appnode != null) {
			sb.append(" -appnode ").append(appnode);
		}
		sb.append(" ").append(entity);
		sb.append(" ").append(name);
		if (version != null) {
			sb.append(" ").append(version);
		}
		return sb.toString();
	}
}
