package com.tibco.bw.tools.install.task;

/**
 * A release unit of a baseline: a feature id and its version, as read from an import or target
 * element.
 */
class ReleaseUnit {
	String feature;
	String version;
}
