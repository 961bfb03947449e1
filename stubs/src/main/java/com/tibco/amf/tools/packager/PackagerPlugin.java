// Stand-in for the SCA designer's packager plug-in: only what the project calls. A project's shared resources are
// found by name among its files under Resources, as the designer's shared resource resolver finds them.
package com.tibco.amf.tools.packager;

import com.tibco.bw.sharedresource.common.design.sr.SharedResourceResolver;

public class PackagerPlugin {

	private static final PackagerPlugin PLUGIN = new PackagerPlugin();

	public static PackagerPlugin getDefault() {
		return PLUGIN;
	}

	public IPackagerService getPackagerService() {
		return project -> new SharedResourceResolver(project)::resolveSharedResource;
	}
}
