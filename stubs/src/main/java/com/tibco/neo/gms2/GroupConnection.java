// Stand-in for the platform group-membership service over EMS: only what the project calls; members meet on a topic of the message server.
package com.tibco.neo.gms2;

import java.util.Collection;

public interface GroupConnection {

	enum MemberType { MEMBER, OBSERVER, PARTICIPANT }

	void registerListener(GroupListener listener);

	void unregisterListener(GroupListener listener);

	void start() throws Exception;

	Collection<String> getMembers() throws Exception;

	void close();

	/** Leaves the group; here the same as close(). */
	default void stop() {
		close();
	}
}
