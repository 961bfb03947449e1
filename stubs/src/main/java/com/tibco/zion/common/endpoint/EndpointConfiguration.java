// Stand-in for the designer's endpoint record: one endpoint of a project's service as its endpoint
// view lists it (name, path, port, the connector resource, the specification file and its text).
package com.tibco.zion.common.endpoint;

public class EndpointConfiguration {

	private final String projectName;
	private final String protocol;
	private final String type;
	private String name;
	private String path;
	private String resourceName;
	private Object port;
	private boolean pingable;
	private String specificationFileName;
	private String specification;
	private String ownerName;

	public EndpointConfiguration(String projectName, String protocol, String type) {
		this.projectName = projectName;
		this.protocol = protocol;
		this.type = type;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}

	/** The port number, or the name of the module property that gives it. */
	public void setPort(Object port) {
		this.port = port;
	}

	public void setPingable(boolean pingable) {
		this.pingable = pingable;
	}

	public void setSpecificationFileName(String specificationFileName) {
		this.specificationFileName = specificationFileName;
	}

	public void setSpecification(String specification) {
		this.specification = specification;
	}

	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}

	public String getName() {
		return name;
	}

	public String getPath() {
		return path;
	}

	public Object getPort() {
		return port;
	}
}
