/*
 * MimePart subclass whose constructors delegate unchanged to MimePart and whose getBoundary always
 * reports no boundary.
 */
package com.tibco.bw.sharedresource.http.api.mime;

import java.io.InputStream;
import java.util.Map;

public class FakeMimePart extends MimePart {
	public FakeMimePart(Map headers, InputStream content) {
		super(headers, content);
	}

	public FakeMimePart(ContainerMimePart parent, Map headers, PartInputStream pstream, int ls) {
		super(parent, headers, pstream, ls);
	}

	public FakeMimePart(ContainerMimePart parent, String ct) {
		super(parent, ct);
	}

	public String getBoundary() {
		return null;
	}
}
