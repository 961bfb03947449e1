// Stand-in for the ActiveSpaces data grid client (not served by Maven Central): only what the project calls; no grid can be joined.
package com.tibco.as.space.impl;

import com.tibco.as.space.ASException;
import com.tibco.as.space.ASStatus;
import com.tibco.as.space.Member;
import com.tibco.as.space.MemberDef;
import com.tibco.as.space.Metaspace;
import com.tibco.as.space.RecoveryOptions;
import com.tibco.as.space.Space;
import com.tibco.as.space.SpaceDef;

import java.util.Collection;

/** Connecting always fails: there is no data grid to join. */
public class ASMetaspace implements Metaspace {

	public ASMetaspace(String name, MemberDef memberDef, Object options) throws ASException {
		throw unavailable();
	}

	private static ASException unavailable() {
		return new ASException(ASStatus.NOT_AVAILABLE, "ActiveSpaces is not available");
	}

	public void defineSpace(SpaceDef spaceDef) throws ASException {
		throw unavailable();
	}

	public Space getSpace(String name, Member.DistributionRole role) throws ASException {
		throw unavailable();
	}

	public Collection<Member> getMetaspaceMembers() throws ASException {
		throw unavailable();
	}

	public Collection<Member> getMetaspaceRemoteMembers() throws ASException {
		throw unavailable();
	}

	public void recoverSpace(String name, RecoveryOptions options) throws ASException {
		throw unavailable();
	}

	public void closeAll() throws ASException {
		throw unavailable();
	}
}
