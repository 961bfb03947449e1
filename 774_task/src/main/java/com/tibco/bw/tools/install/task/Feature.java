package com.tibco.bw.tools.install.task;

/**
 * A feature read from a feature.xml, an update site or a GA baseline: its id, its version and the
 * file it was read from (set for feature.xml files only).
 */
class Feature {
	String id;
	String version;
	String path;
}
