// Stand-in for the older designer's error of a resource: a message, kept in the designer's error log.
package com.tibco.ae.designerapi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DesignerError {

	private static final List<DesignerError> LOG = new ArrayList<DesignerError>();

	private final AEResource resource;

	private final String message;

	public DesignerError(AEResource resource, String message) {
		this.resource = resource;
		this.message = message;
	}

	public AEResource getResource() {
		return resource;
	}

	public String getMessage() {
		return message;
	}

	public static synchronized void addToErrorLog(DesignerError[] errors) {
		LOG.addAll(Arrays.asList(errors));
	}

	/** Logs a message (or a message key) that no resource owns. */
	public static synchronized void logError(String message) {
		LOG.add(new DesignerError(null, message));
	}

	public static synchronized void logError(Throwable failure) {
		LOG.add(new DesignerError(null, String.valueOf(failure)));
	}
}
