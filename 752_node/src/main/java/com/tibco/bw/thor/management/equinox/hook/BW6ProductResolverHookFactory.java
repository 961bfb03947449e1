package com.tibco.bw.thor.management.equinox.hook;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

import org.osgi.framework.hooks.resolver.ResolverHook;
import org.osgi.framework.hooks.resolver.ResolverHookFactory;
import org.osgi.framework.wiring.BundleCapability;
import org.osgi.framework.wiring.BundleRevision;
import org.osgi.framework.wiring.BundleRequirement;

/**
 * Resolver hook of the application node, given the locations of the bundles it installed per
 * category. It leaves every resolution as the framework finds it.
 */
public class BW6ProductResolverHookFactory implements ResolverHookFactory {

	public BW6ProductResolverHookFactory(Map<String, Set<String>> installedBundles) {
	}

	@Override
	public ResolverHook begin(Collection<BundleRevision> triggers) {
		return new ResolverHook() {
			@Override
			public void filterResolvable(Collection<BundleRevision> candidates) {
			}

			@Override
			public void filterSingletonCollisions(BundleCapability singleton, Collection<BundleCapability> collisionCandidates) {
			}

			@Override
			public void filterMatches(BundleRequirement requirement, Collection<BundleCapability> candidates) {
			}

			@Override
			public void end() {
			}
		};
	}
}
