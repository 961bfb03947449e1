/*
 * Opens EMF input streams, fully decoding URIs with the bundleresource scheme before handing them
 * to the standard extensible converter. URIs with any other scheme go to the superclass unchanged.
 */
package com.tibco.bw.thor.common.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.impl.ExtensibleURIConverterImpl;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BWURIConverter extends ExtensibleURIConverterImpl {

    private final Logger logger = LoggerFactory.getLogger(getClass());

    /*
     * Extend createInputStream so that we can decode bundle resources such as "bundleresource://1328:0/META-INF/MANIFEST.MF"
     * 
     * @see org.eclipse.emf.ecore.resource.impl.ExtensibleURIConverterImpl#createInputStream(org.eclipse.emf.common.util. URI, java.util.Map)
     */
    @Override
    public InputStream createInputStream(URI uri, Map<?, ?> options) throws IOException {
        // The guard skips building the concatenated message when trace logging is off.
        if (logger.isTraceEnabled()) {
            logger.trace("createInputStream for " + uri);
        }
        if ("bundleresource".equals(uri.scheme())) {
            // URI.decode turns escape sequences such as %20 back into plain characters in the
            // whole URI text. The URI is then rebuilt from the decoded string, so the superclass
            // looks up the unescaped path.
            String decoded = URI.decode(uri.toString());
            URI newuri = URI.createURI(decoded);
            return super.createInputStream(newuri, options);
        }
        return super.createInputStream(uri, options);
    }

}
