/*
 * Names one properties bundle, registers it with NLS when the class first loads, and lets callers
 * such as the label provider fetch it as a ResourceBundle.
 */
package com.tibco.bw.palette.graphdb.design;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
    private static final String BUNDLE_NAME = "com.tibco.bw.palette.graphdb.design.messages"; 

    static {
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    private Messages() {
    }

    public static ResourceBundle getBundle() {
        return ResourceBundle.getBundle(BUNDLE_NAME);
    }
    
}
