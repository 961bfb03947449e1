// Stand-in for the platform group-membership service over FTL: only what the project calls; no group can be joined.
package com.tibco.neo.gms2.ftl;

import com.tibco.neo.gms2.GroupConnection;
import com.tibco.neo.gms2.GroupConnectionProvider;

import java.util.Properties;

public class TibFtlGroupConnectionProvider implements GroupConnectionProvider {

	private final Properties properties;

	public TibFtlGroupConnectionProvider(Properties properties) {
		this.properties = properties;
	}

	public GroupConnection createGroupConnection(String groupName, String memberName, GroupConnection.MemberType type) throws Exception {
		throw new Exception("Group membership over FTL is not available (realm " + properties.get("realmServer") + ")");
	}
}
