// Stand-in for the designer's shared-resource plug-in: only what the project calls.
package com.tibco.bw.sharedresource.common.design;

import com.tibco.bw.sharedresource.common.design.sr.ISharedResourceExtensionService;

import java.util.Collections;

public class SharedResourceCommonActivator {

	private static final SharedResourceCommonActivator plugin = new SharedResourceCommonActivator();

	public static SharedResourceCommonActivator getDefault() {
		return plugin;
	}

	/** The designer registers its shared resource types; without the designer there are none. */
	public ISharedResourceExtensionService getSharedResourceExtensionService() {
		return Collections::emptySet;
	}
}
