// Stand-in for the ActiveSpaces data grid client (not served by Maven Central): only what the project calls; spaces are kept in memory (see impl/LocalSpace).
package com.tibco.as.space;

/** The settings a member joins a metaspace with. */
public class MemberDef {

	private final java.util.Map<String, Object> settings = new java.util.LinkedHashMap<String, Object>();

	public static MemberDef create() {
		return new MemberDef();
	}

	private MemberDef set(String name, Object value) {
		settings.put(name, value);
		return this;
	}

	public MemberDef setMemberName(String name) {
		return set("memberName", name);
	}

	public String getMemberName() {
		return (String) settings.get("memberName");
	}

	public MemberDef setConnectTimeout(long timeout) {
		return set("connectTimeout", timeout);
	}

	public MemberDef setDiscovery(String url) {
		return set("discovery", url);
	}

	public MemberDef setListen(String url) {
		return set("listen", url);
	}

	public MemberDef setDataStore(String location) {
		return set("dataStore", location);
	}

	public MemberDef setRemoteListen(String url) {
		return set("remoteListen", url);
	}

	public MemberDef setRemoteDiscovery(String url) {
		return set("remoteDiscovery", url);
	}

	public MemberDef setContext(Tuple context) {
		return set("context", context);
	}
}
