// Stand-in for the ActiveSpaces data grid client (not served by Maven Central): only what the project calls; spaces are kept in memory (see impl/LocalSpace).
package com.tibco.as.space;

import java.util.Collection;

public interface Metaspace {

	static String version() {
		return "stand-in";
	}

	void defineSpace(SpaceDef spaceDef) throws ASException;

	Space getSpace(String name, Member.DistributionRole role) throws ASException;

	Collection<Member> getMetaspaceMembers() throws ASException;

	Collection<Member> getMetaspaceRemoteMembers() throws ASException;

	void recoverSpace(String name, RecoveryOptions options) throws ASException;

	void closeAll() throws ASException;
}
