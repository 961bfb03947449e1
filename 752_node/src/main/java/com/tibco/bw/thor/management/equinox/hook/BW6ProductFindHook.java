package com.tibco.bw.thor.management.equinox.hook;

import java.util.Collection;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.hooks.bundle.FindHook;

/** Find hook of the application node: every bundle sees every other bundle. */
public class BW6ProductFindHook implements FindHook {

	@Override
	public void find(BundleContext context, Collection<Bundle> bundles) {
	}
}
