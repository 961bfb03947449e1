// Stand-in for the FTL messaging client (not served by Maven Central): only what the project calls; realms are in-process (see LocalRealm).
package com.tibco.ftl.group;

public interface Group {

	enum GroupMemberEvent { JOINED, LEFT, DISCONNECTED }

	enum GroupMemberServerConnection { UNAVAILABLE, AVAILABLE }

	void leave() throws com.tibco.ftl.FTLException;
}
