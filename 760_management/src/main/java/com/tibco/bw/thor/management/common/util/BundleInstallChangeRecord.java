/*
 * Tracks one bundle installation within a larger change. If the change fails, the bundle is
 * uninstalled, and an uninstall error is only logged. If the change succeeds, the bundle key is
 * added to the set kept for its category in the caller's installed-bundles map. Either outcome
 * then clears the bundle, logger and map references.
 */
package com.tibco.bw.thor.management.common.util;

import com.tibco.neo.exception.BaseException;
import com.tibco.neo.util.ChangeRecord;

import java.util.Map;
import java.util.Set;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleException;
import org.slf4j.Logger;

public class BundleInstallChangeRecord extends ChangeRecord {

    private final String bundlekey;
    private Map<String, Set<String>> installedBundles;
    private final String category;
    private Logger      logger;
    private Bundle      bundle;

    public BundleInstallChangeRecord(final Bundle bundle, String bundlekey, Map<String, Set<String>> installedBundles,
            String category, Logger logger) {
        this.bundle = bundle;
        this.logger = logger;
        this.bundlekey = bundlekey;
        this.category = category;
        this.installedBundles = installedBundles;
    }

    @Override
    public void onFailure() {
        try {
            bundle.uninstall();
            if (logger.isTraceEnabled()) {
                logger.trace("uninstalled " + bundle);
            }
        } catch (BundleException e) {
            logger.error("Failed to uninstall " + bundle, e);
        }
        // With these fields now null, a second call to either callback on this record would throw
        // NullPointerException.
        bundle = null;
        logger = null;
        installedBundles = null;
    }

    @Override
    public void onSuccess() throws BaseException {
        // The map must already hold a set for this category, or get returns null and add throws
        // NullPointerException.
        installedBundles.get(category).add(bundlekey);
        bundle = null;
        logger = null;
        installedBundles = null;
    }

}
