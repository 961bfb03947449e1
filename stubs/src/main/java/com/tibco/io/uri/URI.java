// Stand-in for the older engine's URI class: only what the project calls (a file's URI, by its full name).
package com.tibco.io.uri;

import java.io.File;

public class URI {

	private final String fullName;

	public URI(File file) {
		this.fullName = file.toURI().toString();
	}

	/** The whole URI, e.g. file:/work/Orders/AESchemas/ae/Order.aeschema. */
	public String getFullName() {
		return fullName;
	}
}
