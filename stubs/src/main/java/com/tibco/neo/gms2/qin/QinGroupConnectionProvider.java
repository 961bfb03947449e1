// Stand-in for the platform group-membership service over EMS: only what the project calls; no group can be joined.
package com.tibco.neo.gms2.qin;

import com.tibco.neo.gms2.GroupConnection;

import java.util.Map;
import java.util.Properties;

public class QinGroupConnectionProvider {

	private final Map<String, Object> environment;

	public QinGroupConnectionProvider(Properties props, Map<String, Object> environment) {
		this.environment = environment;
	}

	public GroupConnection createGroupConnection(String groupName, String memberName, GroupConnection.MemberType type)
			throws Exception {
		throw new Exception("Group membership over EMS is not available: cannot join group " + groupName);
	}
}
