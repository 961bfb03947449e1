/*
 * Handles an OSGi bundle event for a target Constituent and returns a result whose code is
 * continue, warning or abort; onAbort takes the same three arguments.
 */
package com.tibco.bw.thor.runtime.api;

import com.tibco.bw.thor.runtime.model.Constituent;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleEvent;

public interface BundleEventHandler {

	public BundleEventHandlerResult handleBundleEvent(Bundle bundle, BundleEvent event, Constituent targetMP);

	public void onAbort(Bundle bundle, BundleEvent event, Constituent targetMP);
}
