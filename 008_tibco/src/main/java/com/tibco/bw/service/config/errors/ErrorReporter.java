package com.tibco.bw.service.config.errors;

import java.util.List;

/**
 * Each node of the configuration tree implements this, so errors can be gathered by walking the
 * tree. Every node appends to the one list the caller passes in.
 */
public interface ErrorReporter {
	/**
	 * @param severity
	 *            one of the values ServiceConfigException.FATAL,
	 *            ServiceConfigException.ERROR, ServiceConfigException.WARNING
	 * @param errors
	 *            List of ServiceConfigException instances
	 * @param context
	 *            The current context This is part of a chain-of-responsibility
	 *            design pattern to allow various objects in a tree
	 *            representation of the configuration model to report errors. The
	 *            list includes only those exceptions that are associated with
	 *            the current object. The current object must call reportErrors
	 *            on each of its non-null subobjects and add the
	 *            ServiceConfigException objects to the list.
	 */
	public void reportErrors(int severity, List errors,
			ErrorReporterContext context);
}
