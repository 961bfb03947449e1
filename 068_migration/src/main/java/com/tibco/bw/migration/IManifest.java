/*
 * Holds bundle class path entries, read as a list and added one at a time.
 */
package com.tibco.bw.migration;

import java.util.List;

public interface IManifest {
	
	public List<String> getBundleClassPaths();
	

	public void addBundleClassPath(final String bundleClassPath);

}
