/*
 * Holds a minimum and a maximum version string as given. Nothing checks their format or that the
 * minimum is not greater than the maximum.
 */
package com.tibco.bw.migration.impl;

import com.tibco.bw.migration.IVersion;

public class Version implements IVersion {

	private String mimimumVersion;
	private String maximumVersion;
	public Version(String minimumVersion, String maximumVersion) {
		super();
		this.mimimumVersion = minimumVersion;
		this.maximumVersion = maximumVersion;
	}
	@Override
	public String getMinimumVersion() {
		return mimimumVersion;
	}

	@Override
	public String getMaximumVersion() {
		return maximumVersion;
	}

}
