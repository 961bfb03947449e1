// Stand-in for the DTP SQL builder's dialect description (not served by Maven Central): the
// database vendor and version that a statement is written for.
package org.eclipse.datatools.sqltools.sqlbuilder.model;

public class SQLDialectInfo {

	private final String vendor;
	private final String version;

	public SQLDialectInfo(String vendor, String version, Object connectionInfo) {
		this.vendor = vendor;
		this.version = version;
	}
}
