// Stand-in for the process engine's management aide (the engine is not rebuilt): running a sub-process directly
// needs the engine's own scheduler, which is not here, so the call fails with that reason.
package com.tibco.bx.management;

import com.tibco.pvm.api.session.PmContext;

public class BxManagementAideImpl {

	private final PmContext context;

	public BxManagementAideImpl(PmContext context, ClassLoader classLoader) {
		this.context = context;
	}

	public String createDirectSubprocess(String appName, String appVersion, String moduleName, String moduleVersion,
			String subProcessName, String input, boolean wait) throws Exception {
		if (context == null) {
			throw new IllegalStateException("No process engine session");
		}
		throw new UnsupportedOperationException("The process engine that runs " + subProcessName + " of " + appName + " "
				+ appVersion + " directly is not part of this build");
	}
}
