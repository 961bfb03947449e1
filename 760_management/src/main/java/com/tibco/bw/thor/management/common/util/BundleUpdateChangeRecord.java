/*
 * Delays an OSGi bundle update until the surrounding change succeeds: onSuccess calls update with
 * trace logging, and onFailure drops its references.
 */
package com.tibco.bw.thor.management.common.util;

import com.tibco.neo.exception.BaseException;
import com.tibco.neo.util.ChangeRecord;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleException;
import org.slf4j.Logger;

public class BundleUpdateChangeRecord extends ChangeRecord {

    private Bundle bundle;
    private Logger logger;

    public BundleUpdateChangeRecord(final Bundle bundle, Logger logger) {
        this.bundle = bundle;
        this.logger = logger;
    }

    @Override
    public void onFailure() {
        // No update has been made before success, so failure only releases the references.
        bundle = null;
        logger = null;
    }

    @Override
    public void onSuccess() throws BaseException {
        try {
            if (this.logger.isTraceEnabled()) {
                this.logger.trace("updating " + bundle);
            }
            // A BundleException is logged rather than rethrown, so a failed update never makes
            // onSuccess throw.
            bundle.update();
            if (this.logger.isTraceEnabled()) {
                this.logger.trace("updated " + bundle);
            }
        } catch (BundleException e) {
            logger.error("Failed to update " + bundle, e);
        }

    }
}
