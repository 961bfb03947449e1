/*
 * Describes a version range as minimum and maximum version strings.
 */
package com.tibco.bw.migration;

public interface IVersion {
	public abstract String getMinimumVersion();
	
	public abstract String getMaximumVersion();
}
