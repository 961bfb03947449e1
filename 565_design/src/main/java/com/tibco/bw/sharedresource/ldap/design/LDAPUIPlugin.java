/*
 * Keeps the running LDAP design plug-in reachable through a static field: start sets it after the
 * framework's own start, stop clears it before the framework's stop, and getDefault returns it or
 * null.
 */
package com.tibco.bw.sharedresource.ldap.design;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/** The activator of the LDAP connection shared resource's design plug-in. */
public class LDAPUIPlugin extends AbstractUIPlugin {

	private static LDAPUIPlugin instance;

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		instance = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		instance = null;
		super.stop(context);
	}

	public static LDAPUIPlugin getDefault() {
		return instance;
	}
}
