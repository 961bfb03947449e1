/*
 * Builds one deploy command line for an archive, optionally preceded by a # comment line, from
 * values set through chained setters; the private constructor means instances come only from
 * newCmd. Domain and appspace are always written, so unset ones appear as null, and the archive
 * file name comes last.
 */
package com.tibco.bw.thor.management.common;

public class DeployCommandBuilder {
	private String comment;
	private String appspace;
	private String domain;
	private String profile;
	private String profileFile;
	private String earFileName;
	private String earFilePath;
	private boolean replace;
	private boolean autoStart;
	
	public static DeployCommandBuilder newCmd() {
		return new DeployCommandBuilder();
	}
	private DeployCommandBuilder() {}
	
	public String build() {
		StringBuilder sb = new StringBuilder();
		if (comment != null) {
			//put comment out on the line by itself
			sb.append("# ").append(comment.replace("\n", "\n#")).append("\n");
		}		
		sb.append("deploy -domain ").append(domain)
		  .append(" -appspace ").append(appspace);
		// A profile file wins over a named profile: with both set, only -profilefile is written.
		if (profileFile != null) {
			sb.append(" -profilefile \"").append(profileFile).append("\"");
		} else if (profile != null) {
			sb.append(" -profile ").append(profile);
		}
		// An empty path drops the flag, but a path of only spaces is still written, quoted.
		if (earFilePath != null && !"".equals(earFilePath)) sb.append(" -path \"").append(earFilePath).append("\"");
		if (replace) sb.append(" -replace");
		// autoStart is written as the -startondeploy flag.
		if (autoStart) sb.append(" -startondeploy");
		sb.append(" ").append(earFileName);
		return sb.toString();
	}
	public DeployCommandBuilder comment(String comment) {
		this.comment = comment;
		return this;
	}
	public DeployCommandBuilder domain(String domain) {
		this.domain = domain;
		return this;
	}
	public DeployCommandBuilder appspace(String appspace) {
		this.appspace = appspace;
		return this;
	}
	public DeployCommandBuilder profile(String profile) {
		this.profile = profile;
		return this;
	}
	public DeployCommandBuilder profileFile(String profileFile) {
		this.profileFile = profileFile;
		return this;
	}
	public DeployCommandBuilder earFileName(String earFileName) {
		this.earFileName = earFileName;
		return this;
	}
	public DeployCommandBuilder earFilePath(String earFilePath) {
		this.earFilePath = earFilePath;
		return this;
	}
	public DeployCommandBuilder replace(boolean replace) {
		this.replace = replace;
		return this;
	}
	public DeployCommandBuilder autoStart(boolean autoStart) {
		this.autoStart = autoStart;
		return this;
	}
}
