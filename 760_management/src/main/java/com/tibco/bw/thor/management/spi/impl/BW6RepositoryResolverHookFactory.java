/*
 * Restricts OSGi resolver wiring for bundles installed from one named repository, whose locations
 * take the form "repo:<name>:<category>:...". The factory hands the framework a fresh hook for
 * each resolve operation, and only filterMatches acts: it trims candidate capabilities offered to
 * requirements of this repository's bundles. An "apps" requirer loses candidates from apps bundles
 * that map to a different table value or come from another repository. A "shared" requirer loses
 * candidates from any apps or palettes bundle, and system bundle capabilities are always kept.
 */
package com.tibco.bw.thor.management.spi.impl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import org.osgi.framework.Bundle;
import org.osgi.framework.hooks.resolver.ResolverHook;
import org.osgi.framework.hooks.resolver.ResolverHookFactory;
import org.osgi.framework.wiring.BundleCapability;
import org.osgi.framework.wiring.BundleRequirement;
import org.osgi.framework.wiring.BundleRevision;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BW6RepositoryResolverHookFactory implements ResolverHookFactory {

    private final Logger logger = LoggerFactory.getLogger(getClass());
    private final String name;
    /**
     * Maps category to location to value; filterMatches reads only the "apps" entry, keyed by full
     * bundle location, and lets two apps locations with equal values wire to each other.
     */
    private final Map<String, Map<String, String>> bundles;

    BW6RepositoryResolverHookFactory(final String name, final Map<String, Map<String, String>> bundles) {
        super();
        this.name = name;
        this.bundles = bundles;
    }

    @Override
    public ResolverHook begin(Collection<BundleRevision> triggers) {
        // The triggers are ignored; every hook reads the same name and bundles table.
        return new BWRepositoryResolverHook();
    }

    class BWRepositoryResolverHook implements ResolverHook {
        private final String prefix;

        BWRepositoryResolverHook() {
            // For name "core" the prefix is "repo:core:", so "repo:core:apps:x" matches while
            // "repo:core2:apps:x" does not, because of the trailing colon.
            prefix = new StringBuilder("repo:").append(name).append(":").toString();
        }

        @Override
        public void filterResolvable(Collection<BundleRevision> candidates) {}

        @Override
        public void filterSingletonCollisions(BundleCapability singleton, Collection<BundleCapability> collisionCandidates) {}

        @Override
        public void filterMatches(BundleRequirement requirement, Collection<BundleCapability> candidates) {
            try {
                Bundle bundle = requirement.getRevision().getBundle();
                String location = bundle.getLocation();
                if (location.startsWith(prefix)) {
                    // The limit of 4 keeps later colons in the last field, so "repo:core:apps:a:b"
                    // gives category "apps".
                    String category = location.split(":", 4)[2];

                    Collection<BundleCapability> toberemoved = null;
                    if ("apps".equals(category)) { // remove matching candidates from other apps
                        for (BundleCapability bc : candidates) {
                            Bundle b = bc.getRevision().getBundle();
                            if (b.getBundleId() == 0) {
                                continue; // keep candidates of the system bundle
                            }
                            String bcloc = b.getLocation();
                            String[] split = bcloc.split(":", 4);
                            // Example: requirer "repo:core:apps:a" keeps candidate
                            // "repo:core:apps:b" only when both locations map to the same value,
                            // and always drops "repo:other:apps:b"; non-apps candidates such as
                            // "repo:core:shared:s" pass.
                            if (split.length > 2 && "apps".equals(split[2])
                                    && (!bundles.get(category).get(location).equals(bundles.get(category).get(bcloc))
                                        || !bcloc.startsWith(prefix))) {
                                if (toberemoved == null) toberemoved = new ArrayList<BundleCapability>();
                                toberemoved.add(bc);
                                if (logger.isDebugEnabled()) logger.debug("removing app candidate {} for bundle {}", bcloc, bundle);
                            }
                        }
                    } else if ("shared".equals(category)) { // remove all candidates from apps/palettes
                        for (BundleCapability bc : candidates) {
                            Bundle b = bc.getRevision().getBundle();
                            if (b.getBundleId() == 0) {
                                continue; // keep candidates of the system bundle
                            }
                            String bcloc = b.getLocation();
                            String[] split = bcloc.split(":", 4);
                            if (split.length > 2 && ("apps".equals(split[2]) || "palettes".equals(split[2]))) {
                                if (toberemoved == null) toberemoved = new ArrayList<BundleCapability>();
                                toberemoved.add(bc);
                                if (logger.isDebugEnabled()) logger.debug("removing candidate {} for bundle {}", bcloc, bundle);
                            }
                        }
                    }

                    // Removal waits until after the loop, so candidates is not changed while it is
                    // being iterated; if nothing is left, the requiring bundle is stopped.
                    if (toberemoved != null) {
                        candidates.removeAll(toberemoved);
                        if (candidates.isEmpty()) {
                            logger.warn("bundle {} was not fully resolved, because its dependencies were invalid and therefore removed", bundle);
                            bundle.stop();
                        }
                    }
                }
            } catch (Throwable t) {
                // Any Throwable is logged and swallowed, so the resolve goes on with whatever
                // candidates remain at that point.
                logger.error("uncaught error in BW6RepositoryResolverHook", t);
            }
        }

        /**
         * The hook keeps no per-operation state, so there is nothing to clear.
         */
        @Override
        public void end() {}
    }

}
