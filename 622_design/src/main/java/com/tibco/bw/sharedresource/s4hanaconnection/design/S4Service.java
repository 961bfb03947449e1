package com.tibco.bw.sharedresource.s4hanaconnection.design;

import java.util.ArrayList;
import java.util.List;

/**
 * A service of the S/4HANA system as the connection's schema tables list it: its name, type,
 * version and description, where its metadata is read and its base path.
 */
public class S4Service {

	private String name = null;
	private String type = null;
	private String version = null;
	private String description = null;
	private String metadataUrl = null;
	private String basePath = null;
	private List<S4ServiceNode> children = new ArrayList<S4ServiceNode>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getMetadataUrl() {
		return metadataUrl;
	}

	public void setMetadataUrl(String metadataUrl) {
		this.metadataUrl = metadataUrl;
	}

	public String getBasePath() {
		return basePath;
	}

	public void setBasePath(String basePath) {
		this.basePath = basePath;
	}

	/** The service's entity set nodes, read when the service is selected. */
	public List<S4ServiceNode> getChildren() {
		return children;
	}
}
