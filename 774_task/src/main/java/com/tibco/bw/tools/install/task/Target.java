package com.tibco.bw.tools.install.task;

/**
 * A target of a baseline file or a requested release unit: a feature id and its version.
 */
class Target {
	String feature;
	String version;
}
