// Stand-in for the older designer's reference from a resource to another resource's path.
package com.tibco.ae.designerapi;

public class DesignerResourceReference {

	private final AEResource from;

	private final String path;

	public DesignerResourceReference(AEResource from, String path) {
		this.from = from;
		this.path = path;
	}

	public DesignerResourceReference(String path) {
		this(null, path);
	}

	public AEResource getFrom() {
		return from;
	}

	public String getPath() {
		return path;
	}
}
