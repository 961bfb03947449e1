// Stand-in for the FTL messaging client (not served by Maven Central): only what the project calls; realms are in-process (see LocalRealm).
package com.tibco.ftl;

import java.util.HashMap;

/** Named settings. */
public class TibProperties extends HashMap<String, Object> {

	private static final long serialVersionUID = 1L;

	public void set(String name, Object value) {
		put(name, value);
	}

	public boolean exists(String name) {
		return containsKey(name);
	}

	public String getString(String name) {
		Object v = get(name);
		return v == null ? null : v.toString();
	}

	public void destroy() {
		clear();
	}
}
