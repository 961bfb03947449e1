// Stand-in for the platform group-membership service over EMS: only what the project calls; members meet on a topic of the message server.
package com.tibco.neo.gms2;

import java.util.Map;

public interface GroupListener {

	void onMessage(String sourceMemberName, Map<String, String> map);

	void onMemberDown(String memberName);

	void onMemberUp(String memberName);

	void onMemberFailed(String memberName);
}
