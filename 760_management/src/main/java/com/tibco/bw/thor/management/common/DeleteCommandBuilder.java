/*
 * Builds one delete command line, optionally preceded by a # comment line, from values set through
 * chained setters starting at newCmd. Flags follow a fixed order, version, domain, appspace, path,
 * lax, force, and the command always ends with the entity and then the name.
 */
package com.tibco.bw.thor.management.common;

public final class DeleteCommandBuilder {
	private String name;
	private String version;
	private String domain;
	private String appspace;
	private String entity;
	private String path;
	private String comment;
	private boolean lax;	
	private boolean force;
	
	public static DeleteCommandBuilder newCmd() {
		return new DeleteCommandBuilder();
	}
	private DeleteCommandBuilder() {}
	public String build() {
		StringBuilder sb = new StringBuilder();
		// Each newline in the comment gains a # so later lines also stay comment lines.
		if (comment != null) {
			//put comment out on the line by itself
			sb.append("# ").append(comment.replace("\n", "\n#")).append("\n");
		}
		sb.append("delete");
		if (version != null) sb.append(" -version ").append(version);
		if (domain != null) sb.append(" -domain ").append(domain);
		if (appspace != null) sb.append(" -appspace ").append(appspace);
		// A null or whitespace-only path drops the flag; otherwise the path is quoted as given,
		// untrimmed.
		if (path != null && !"".equals(path.trim())) sb.append(" -path \"").append(path).append("\"");
		if (lax) sb.append(" -lax");
		if (force) sb.append(" -force");
		sb.append(" ").append(entity);
		sb.append(" ").append(name);
		
		return sb.toString();
	}

	public DeleteCommandBuilder name(String name) {
		this.name = name;
		return this;
	}
	public DeleteCommandBuilder entity(String entity) {
		this.entity = entity;
		return this;
	}
	public DeleteCommandBuilder comment(String comment) {
		this.comment = comment;
		return this;
	}
	public DeleteCommandBuilder path(String path) {
		this.path = path;
		return this;
	}
	public DeleteCommandBuilder version(String version) {
		this.version = version;
		return this;
	}
	public DeleteCommandBuilder domain(String domain) {
		this.domain = domain;
		return this;
	}
	public DeleteCommandBuilder appspace(String appspace) {
		this.appspace = appspace;
		return this;
	}
	public DeleteCommandBuilder lax(boolean relaxed) {
		this.lax = relaxed;
		return this;
	}
	public DeleteCommandBuilder force(boolean force) {
		this.force = force;
		return this;
	}
}
