// Stand-in for the engine's monitoring framework (montr): only what the project calls.
package com.tibco.bw.montr.service;

import java.util.HashMap;
import java.util.Map;

import org.osgi.framework.BundleContext;

/** A monitoring web service's base: its metadata (id, name, context root); no web server serves it here. */
public abstract class AbstractWSService implements WSService {

    protected Map<String, Object> serviceMetadata = new HashMap<String, Object>();

    public void start(BundleContext bundleContext) throws Exception {
    }

    public void stop(BundleContext bundleContext) throws Exception {
    }
}
