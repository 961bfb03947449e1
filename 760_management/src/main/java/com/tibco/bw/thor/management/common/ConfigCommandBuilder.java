/*
 * Builds the text of one "config" command line through a fluent builder. Each setter stores one
 * value and returns the same builder. build emits only the flags whose values are non-null, then
 * entity, name and an optional version. Properties, when present, are first written as a named
 * list variable, which the command then references through -inline.
 */
package com.tibco.bw.thor.management.common;

import java.util.Properties;

public final class ConfigCommandBuilder {

	private Properties properties;
	private String entity;
	private String name;
	private String version;
	private String comment;
	private String domain;
	private String appspace;
	private String appnode;
	private String profile;
	private String profileFile;
	private Integer minNodes;
	private String configFile;
	private String osgiPort;
	private String httpPort;
	private String description;

	/**
	 * This is the only way to get an instance, since the constructor is private.
	 */
	public static ConfigCommandBuilder newCmd() {
		return new ConfigCommandBuilder();
	}

	private ConfigCommandBuilder() {
	}

	public ConfigCommandBuilder properties(Properties config) {
		this.properties = config;
		return this;
	}

	public ConfigCommandBuilder entity(String entity) {
		this.entity = entity;
		return this;
	}

	public ConfigCommandBuilder name(String name) {
		this.name = name;
		return this;
	}

	public ConfigCommandBuilder version(String version) {
		this.version = version;
		return this;
	}

	public ConfigCommandBuilder comment(String comment) {
		this.comment = comment;
		return this;
	}

	public ConfigCommandBuilder description(String description) {
		this.description = description;
		return this;
	}

	public ConfigCommandBuilder domain(String domainName) {
		this.domain = domainName;
		return this;
	}

	public ConfigCommandBuilder appspace(String appspace) {
		this.appspace = appspace;
		return this;
	}

	public ConfigCommandBuilder appnode(String appnode) {
		this.appnode = appnode;
		return this;
	}

	public ConfigCommandBuilder profile(String profile) {
		this.profile = profile;
		return this;
	}

	public ConfigCommandBuilder configFile(String configFile) {
		this.configFile = configFile;
		return this;
	}

	public ConfigCommandBuilder minNodes(Integer minNodes) {
		this.minNodes = minNodes;
		return this;
	}

	public ConfigCommandBuilder profileFile(String profileFile) {
		this.profileFile = profileFile;
		return this;
	}

	public ConfigCommandBuilder httpPort(String httpPort) {
		this.httpPort = httpPort;
		return this;
	}

	public ConfigCommandBuilder osgiPort(String osgiPort) {
		this.osgiPort = osgiPort;
		return this;
	}

	/**
	 * name is used without a null check. An unset entity is appended as the text "null".
	 */
	public String build() {
		StringBuilder sb = new StringBuilder();
		if (this.comment != null) {
			// Continues each line of a multi-line comment with '#'.
			sb.append("# ").append(comment.replace("\n", "\n#")).append("\n");
		}
		// For example, name "my-app" gives the variable suffix "my_app"; the name itself is still
		// written unchanged at the end.
		String normalizedName = name.replaceAll("-", "_");
		if (this.properties != null && !this.properties.isEmpty()) {
			// Entity "application", name "my-app" and properties {a=1} give
			// configprops_application_my_app = [["a" "1"]]. Entries follow the Properties key
			// iteration order, which is unsorted.
			sb.append("configprops_").append(entity).append("_").append(normalizedName).append(" = [");
			for (Object key : this.properties.keySet()) {
				sb.append("[\"").append(key).append("\" \"")
				.append(this.properties.get(key)).append("\"]");
			}
			sb.append("]\n");
		}

		sb.append("config");
		if (this.domain != null) {
			sb.append(" -domain ").append(this.domain);
		}
		if (this.appspace != null) {
			sb.append(" -appspace ").append(this.appspace);
		}
		if (this.appnode != null) {
			sb.append(" -appnode ").append(this.appnode);
		}
		if(this.description!=null){
			sb.append(" -description ").append("\"").append(this.description).append("\"");
		}
		if (this.properties != null && !this.properties.isEmpty()) {
			// This refers to the variable defined above. Both blocks use the same non-empty test,
			// so the variable exists exactly when it is referenced.
			sb.append(" -inline $configprops_").append(entity).append("_").append(normalizedName);
		}
		// At most one of -profilefile and -profile is written, and a profile file wins over a
		// profile name.
		if (this.profileFile != null) {
			sb.append(" -profilefile \"").append(this.profileFile).append("\"");
		} else if (this.profile != null) {
			sb.append(" -profile ").append(this.profile);
		}
		if (this.minNodes != null) {
			sb.append(" -minNodes ").append(this.minNodes);
		}
		if (this.configFile != null) {
			sb.append(" -configfile \"").append(this.configFile).append("\"");
		}
		if (this.httpPort != null) {
			sb.append(" -httpPort ").append(this.httpPort);
		}
		if (this.osgiPort != null) {
			sb.append(" -osgiPort ").append(this.osgiPort);
		}
		// Positional arguments come last, for example "config -domain d1 application my-app 1.0".
		sb.append(" ").append(this.entity);
		sb.append(" ").append(this.name);
		if (this.version != null) {
			sb.append(" ").append(this.version);
		}

		return sb.toString();
	}
}
