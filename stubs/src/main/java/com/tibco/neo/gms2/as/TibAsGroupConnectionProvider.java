// Stand-in for the platform group-membership service over ActiveSpaces: only what the project calls; no group can be joined.
package com.tibco.neo.gms2.as;

import com.tibco.as.space.Metaspace;
import com.tibco.neo.gms2.GroupConnection;

import java.util.Properties;

import org.slf4j.Logger;

public class TibAsGroupConnectionProvider {

	private final Properties properties;
	private Logger logger;

	public TibAsGroupConnectionProvider(Properties properties) {
		this.properties = properties;
	}

	public void setLogger(Logger logger) {
		this.logger = logger;
	}

	public GroupConnection createGroupConnection(Metaspace metaspace, GroupConnection.MemberType type) throws Exception {
		throw new Exception("Group membership over ActiveSpaces is not available");
	}
}
