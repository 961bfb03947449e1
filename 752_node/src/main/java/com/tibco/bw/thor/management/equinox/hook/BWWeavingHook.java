package com.tibco.bw.thor.management.equinox.hook;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.osgi.framework.hooks.weaving.WeavingHook;
import org.osgi.framework.hooks.weaving.WovenClass;

/**
 * Registered when bw.appnode.bundles.perf.enabled is true: logs each class that a bundle loads,
 * with its bundle, and leaves the bytes as they are.
 */
public class BWWeavingHook implements WeavingHook {

	private final Logger logger = LoggerFactory.getLogger(BWWeavingHook.class);

	@Override
	public void weave(WovenClass wovenClass) {
		logger.info("loading {} from {}", wovenClass.getClassName(), wovenClass.getBundleWiring().getBundle().getSymbolicName());
	}
}
