// Stand-in for the older engine's service agent resources (the engine is not here): it would load the
// project's shared service resources; with no engine there are none to load.
package com.tibco.bw.service.serviceAgent;

import com.tibco.bw.store.RepoAgent;

public final class GlobalResources {

	private GlobalResources() {
	}

	public static void init(RepoAgent repoAgent) {
	}
}
