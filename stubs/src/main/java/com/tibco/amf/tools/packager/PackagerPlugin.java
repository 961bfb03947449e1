// Stand-in for the SCA designer's packager plug-in: only what the project calls. There is no workspace here, so no
// shared resource is found in a project.
package com.tibco.amf.tools.packager;

public class PackagerPlugin {

	private static final PackagerPlugin PLUGIN = new PackagerPlugin();

	public static PackagerPlugin getDefault() {
		return PLUGIN;
	}

	public IPackagerService getPackagerService() {
		return project -> name -> null;
	}
}
