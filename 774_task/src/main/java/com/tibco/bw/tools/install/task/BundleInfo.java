package com.tibco.bw.tools.install.task;

import java.net.URI;

/**
 * A bundle found for the runtime configuration: its id (name*version), version, location, start
 * level, whether it came from a hotfix folder and whether a scan has fixed it.
 */
class BundleInfo {
	String id;
	Version version;
	URI location;
	String startLevel;
	boolean hotfix = false;
	boolean scanned = false;
}
