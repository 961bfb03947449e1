// Stand-in for the Eclipse BPEL model's plug-in (not on Maven Central): its resource locator, here the plug-in itself.
package org.eclipse.bpel.model;

public final class BPELPlugin {

	public static final BPELPlugin INSTANCE = new BPELPlugin();

	private BPELPlugin() {
	}

	public Object getPluginResourceLocator() {
		return this;
	}
}
