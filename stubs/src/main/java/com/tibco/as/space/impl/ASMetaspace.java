// Stand-in for the ActiveSpaces data grid client (not served by Maven Central): only what the project calls; spaces are kept in memory (see LocalSpace).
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
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A metaspace of this JVM: members that join the same metaspace name share its spaces. */
public class ASMetaspace implements Metaspace {

	private static final Map<String, Map<String, Space>> METASPACES = new ConcurrentHashMap<String, Map<String, Space>>();

	private final Map<String, Space> spaces;
	private final Member self;

	public ASMetaspace(String name, MemberDef memberDef, Object options) throws ASException {
		spaces = METASPACES.computeIfAbsent(String.valueOf(name), k -> new ConcurrentHashMap<String, Space>());
		final String memberName = memberDef.getMemberName();
		self = new Member() {
			public String getName() {
				return memberName;
			}

			public String getHostAddress() {
				return java.net.InetAddress.getLoopbackAddress().getHostAddress();
			}
		};
	}

	public void defineSpace(SpaceDef spaceDef) {
		spaces.putIfAbsent(spaceDef.getName(), new LocalSpace(spaceDef, self));
	}

	public Space getSpace(String name, Member.DistributionRole role) throws ASException {
		Space space = spaces.get(name);
		if (space == null) {
			throw new ASException(ASStatus.INVALID_ARG, "space " + name + " is not defined");
		}
		return space;
	}

	public Collection<Member> getMetaspaceMembers() {
		return Collections.singletonList(self);
	}

	public Collection<Member> getMetaspaceRemoteMembers() {
		return Collections.emptyList();
	}

	/** Nothing is kept on disk, so there is nothing to recover. */
	public void recoverSpace(String name, RecoveryOptions options) {
	}

	public void closeAll() {
	}
}
